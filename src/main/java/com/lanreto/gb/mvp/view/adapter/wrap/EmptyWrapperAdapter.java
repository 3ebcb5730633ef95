/*
 * Wraps another RecyclerView adapter and swaps all of its rows for one full-width placeholder row.
 * This happens when an empty view or layout id is set and the inner adapter's count equals a given
 * padding. Every callback first asks isEmpty(), so the count, view type, creation and binding
 * decisions switch together. Otherwise the inner adapter handles everything. Grid span sizes and
 * staggered full spans are adjusted through WrapUtils.
 */
package com.lanreto.gb.mvp.view.adapter.wrap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理空布局
 */
public class EmptyWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sits one below LoadMoreAdapter's type and far from HeaderFooterAdapter's negative types, so
     * stacked wrappers keep distinct view types.
     */
    public static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter innerAdapter;
    private View emptyView;
    /**
     * The inner count that still counts as empty. With padding 1, an inner adapter holding a
     * single row shows the placeholder instead.
     */
    private int count = 0;
    private int emptyLayoutId;

    public EmptyWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public EmptyWrapperAdapter(RecyclerView.Adapter innerAdapter, int padding) {
        this.count = padding;
        this.innerAdapter = innerAdapter;
    }

    private boolean isEmpty() {
        innerAdapter.getItemCount();
        // Empty only when a placeholder exists. Without an emptyView or a layout id, the wrapper
        // passes everything through, even for zero inner rows.
        return (emptyView != null || emptyLayoutId != 0) && (innerAdapter.getItemCount() == count);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        if (isEmpty()) {
            // In a staggered layout, the placeholder is laid across every column.
            WrapUtils.setFullSpan(holder);
        }
    }

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    /**
     * Set this before the list first asks for views. A view takes precedence over a layout id in
     * onCreateViewHolder.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public int getItemCount() {
        return isEmpty()
                //是空布局返回 1, 否返回集成Adapter的总数
                ? 1
                : innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //网格布局时空布局占满整行
        WrapUtils.attachSpanSizeLookup(innerAdapter, recyclerView, new WrapUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup old, int position) {
                // In a grid, the empty row takes the value from getSpanCount(). Otherwise the previous
                // lookup decides, or 1 when there was none.
                if (isEmpty()) {
                    return gridLayoutManager.getSpanCount();
                } else if (old != null) {
                    return old.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder was not made by the inner adapter, so it is never handed to inner
        // binding.
        if (!isEmpty()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isEmpty()) {
            // An explicit view wins; otherwise the layout id is inflated against the parent.
            return emptyView != null ? WrapViewHolder.create(parent.getContext(), emptyView)
                    : WrapViewHolder.createFromLayout(parent.getContext(), parent, emptyLayoutId);
        } else {
            //如果有数据则显示innerAdapter
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

    }
}
