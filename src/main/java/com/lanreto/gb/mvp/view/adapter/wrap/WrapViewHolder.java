/*
 * A ViewHolder that keeps its item view and caches child lookups by id. Its factories either wrap
 * a ready view or inflate a layout; the wrapper adapters use them for placeholder and load-more
 * rows.
 */
package com.lanreto.gb.mvp.view.adapter.wrap;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 改造ViewHolder
 */
public class WrapViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private SparseArray<View> views;
    private View view;

    public WrapViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.view = itemView;
        this.views = new SparseArray<View>();
    }

    /**
     * create 有 context 和 itemView 的 WrapViewHolder
     */
    public static WrapViewHolder create(Context context, View itemView) {
        return new WrapViewHolder(context, itemView);
    }

    public static WrapViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new WrapViewHolder(context, view);
    }


    public View getView() {
        return view;
    }


    public <T extends View> T findViewById(int viewId) {
        View v = views.get(viewId);
        // A missing id stores null, which reads back as a miss, so lookups for that id search the
        // tree every time.
        if (v == null) {
            v = view.findViewById(viewId);
            views.put(viewId, v);
        }
        // An unchecked cast: a wrong T fails with ClassCastException where the caller assigns the
        // result.
        return (T) v;
    }
}
