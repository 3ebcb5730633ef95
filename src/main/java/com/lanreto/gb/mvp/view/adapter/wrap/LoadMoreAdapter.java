/*
 * Wraps another adapter and, when a load-more view or layout id is set, appends one extra row
 * after the inner rows. Binding that row makes it visible and calls the listener while more data
 * is reported. Position tests against the inner count pick out the row for view type, binding,
 * grid span size and staggered full span. startPosition and hasMore decide whether the row shows,
 * and callers update hasMore after each load.
 */
package com.lanreto.gb.mvp.view.adapter.wrap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Distinct from EmptyWrapperAdapter's type, so both wrappers can be stacked.
     */
    public static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private RecyclerView.Adapter innerAdapter;
    private View loadMoreView;
    private int loadMoreLayoutId;
    private LoadMoreListener loadMoreListener;
    /**
     * When the inner count is at or below this value, the load-more row is hidden and the listener
     * is not called.
     */
    private int startPosition = 0;
    private boolean hasMore = true;          //默认有更多


    public LoadMoreAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public LoadMoreAdapter(RecyclerView.Adapter innerAdapter, int startPosition) {
        this.startPosition = startPosition;
        this.innerAdapter = innerAdapter;
    }

    private boolean hasLoadMoreView() {
        return loadMoreView != null ||
                loadMoreLayoutId != 0;
    }

    private boolean isLoadMorePosition(int position) {
        // Every position from the inner count upward is the extra row. With 10 inner rows,
        // position 10 is the load-more row.
        return hasLoadMoreView() && position >= innerAdapter.getItemCount();
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Uses the position from holder.getLayoutPosition() to decide whether the row spans all staggered columns.
        int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position)) {
            setFullSpan(holder);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        // Set this to false after the last page; while it stays true, each bind of the row calls
        // onLoadMore.
        this.hasMore = hasMore;
    }

    public void setInnerAdapter(RecyclerView.Adapter innerAdapter) {
        // Does not notify the list; the next count and binding read the new inner adapter.
        this.innerAdapter = innerAdapter;
    }

    public LoadMoreAdapter setLoadMoreLayoutId(int layoutId) {
        this.loadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreAdapter setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        return this;
    }

    public LoadMoreAdapter setLoadMoreListener(LoadMoreListener loadMoreListener) {
        // A null argument is ignored, so an installed listener stays until it is replaced.
        if (null != loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
        }
        return this;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @Override
    public int getItemCount() {
        // 如果有加载更多布局，返回 innerAdapter的总条目数加一
        return innerAdapter.getItemCount() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        //网格布局时加载更多布局占满整行
        WrapUtils.attachSpanSizeLookup(innerAdapter, recyclerView, new WrapUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup old, int position) {
                if (isLoadMorePosition(position)) {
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
        if (isLoadMorePosition(position)) {
            // Hidden with no load requested. With startPosition 0 and an empty inner adapter,
            // position 0 takes this branch.
            if (position <= startPosition) {
                ((WrapViewHolder) holder).getView().setVisibility(View.GONE);
                return;
            } else if (loadMoreListener != null && hasMore) {
                ((WrapViewHolder) holder).getView().setVisibility(View.VISIBLE);
                // Called on each bind of the row while hasMore is true, so binding the row again
                // before new rows arrive calls it again.
                loadMoreListener.onLoadMore();
            } else {
                ((WrapViewHolder) holder).getView().setVisibility(View.GONE);
            }
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The WrapViewHolder casts in binding rely on this branch building the load-more
            // holder.
            return loadMoreView != null ? WrapViewHolder.create(parent.getContext(), loadMoreView) :
                    WrapViewHolder.createFromLayout(parent.getContext(), parent, loadMoreLayoutId);
        } else {
            // Inner types pass through unchanged, so they must differ from TYPE_LOAD_MORE.
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }


    }

}
