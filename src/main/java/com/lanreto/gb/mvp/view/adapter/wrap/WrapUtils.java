/*
 * Shared helpers for the wrapper adapters. One chains a grid span-size rule in front of whatever
 * lookup the layout manager already has; the other makes a staggered-grid row span all columns.
 */
package com.lanreto.gb.mvp.view.adapter.wrap;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapUtils {

    /**
     * The inner adapter attaches first, so its lookup is installed before this one captures it.
     * Stacked wrappers therefore form a chain: the outermost callback decides first and defers
     * inward through oldLookup.
     */
    public static void attachSpanSizeLookup(RecyclerView.Adapter irg, RecyclerView recyclerView,
                                            final SpanSizeCallback callback) {
        //绑定 innerAdapter
        irg.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm =
                recyclerView.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // This may be the default lookup. Callbacks receive it as old and defer to it for
            // ordinary rows.
            final GridLayoutManager.SpanSizeLookup oldLookup =
                    gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, oldLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());//重新定制跨距
        }
    }

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * Only staggered layout params change. A holder whose view has no params yet, or that sits in
     * a linear or grid layout, is left as is.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        //根据布局参数判断
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        //如果是交错排版
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

}
