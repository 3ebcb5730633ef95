/*
 * Supplies item views to an AutoHeightListView from a list. The list view registers itself as
 * owner in setAdapter, and notifyDataSetChanged rebuilds every row through that owner, so it needs
 * the adapter to be attached first.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class AutoHeightAdapter<T> {
    private Context context;
    private List<T> datas;
    private AutoHeightListView owner;

    protected int resourceId;

    public AutoHeightAdapter(Context context, int resourceId, List<T> datas) {
        this.datas = datas;
        this.context = context;
        this.resourceId = resourceId;
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        // Positions at or past the end give null; a null list gives null for any position.
        return datas != null && position < datas.size() ? datas.get(position) : null;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public abstract View getView(int position);

    public void setOwner(AutoHeightListView lst) {
        this.owner = lst;
    }

    public void notifyDataSetChanged() {
        owner.refresh();
    }
}
