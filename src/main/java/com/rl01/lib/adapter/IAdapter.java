/*
 * Base list adapter over a List that wires row views and their buttons to a single IAdapterClick.
 * Subclasses build rows in getView and call setAdapterItemClick or setAdapterItemLongClick with a
 * TagBean. That bean is stored on the view and read back by the shared listeners when the view is
 * pressed.
 */
package com.rl01.lib.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rl01.lib.base.R;

import java.util.List;

/**
 * 适配器基类，这里把按钮、条目的监听器统一处理了
 */
public abstract class IAdapter<T extends List> extends BaseAdapter{

    /**
     * Key for View.setTag; Android requires such a key to be an application resource ID, hence the
     * string resource.
     */
    public static final int TAG_KEY = R.string.tag_tag_bean;
    protected T datas = null;
    protected IAdapterClick clicker = null;
    protected Context context = null;
    protected LayoutInflater inflater = null;

    public IAdapter(Context cxt,IAdapterClick clicker,T datas){
        this.datas = datas;
        this.clicker = clicker;
        context = cxt;
        inflater = LayoutInflater.from(cxt);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void updateData(T datas){
        if(datas == null ){
            // A null argument clears the current list in place instead of replacing it; nothing
            // is cleared if no list was ever set.
            if(this.datas != null){
                this.datas.clear();
            }
        }else{
            this.datas = datas;
        }
        this.notifyDataSetChanged();
    }

    protected  Bundle invoke(Bundle data){
        return null;
    }

    public void setAdapterItemClick(View view, TagBean bean){
        if(clicker != null){
            // One listener is created lazily and reused for all views; the per-view tag, not the
            // listener, carries the position.
            if(clickListener == null ){
                clickListener = new AdapterItemClicker(clicker);
            }
            // Both setters write the same tag key, so a view registered for click and long click
            // shares one TagBean, the later call replacing the earlier bean.
            view.setTag(TAG_KEY,bean);
            view.setOnClickListener(clickListener);
        }
    }

    public void setAdapterItemLongClick(View view,TagBean bean){
        if(clicker != null){
            if(longClickListener == null ){
                longClickListener = new AdapterItemLongClicker(clicker);
            }
            view.setTag(TAG_KEY,bean);
            view.setOnLongClickListener(longClickListener);
        }
    }

    private AdapterItemClicker clickListener = null;
    private AdapterItemLongClicker longClickListener = null;

}
