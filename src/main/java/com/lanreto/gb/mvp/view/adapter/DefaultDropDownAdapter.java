/*
 * Feeds a simple text drop-down from a list of strings, reusing row views through a tagged
 * ViewHolder and colouring the selected row differently from the rest. Selection starts at index
 * 0, so the first item is highlighted until setSelectedPosition is called.
 */
package com.lanreto.gb.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanreto.gb.R;

import java.util.List;

/**
 * 默认的DropDown的Adapter
 */

public class DefaultDropDownAdapter extends BaseAdapter {

    private Context context;
    private int selectedPosition = 0;
    private List<String> items;

    public DefaultDropDownAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    private void bindView(final int position, ViewHolder holder) {
        holder.text.setText(items.get(position));
        // With selectedPosition at -1 the colour is left untouched, so a recycled row keeps
        // whatever colour it last had.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.text.setTextColor(context.getResources().getColor(R.color.app_orange));
            } else {
                holder.text.setTextColor(context.getResources().getColor(R.color.text_222));
            }
        }
    }

    /**
     * Redrawing all rows moves the highlight; passing -1 stops any further recolouring.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            // The holder caches the TextView so later getView calls on a reused view skip
            // findViewById.
            holder = new ViewHolder();
            holder.text = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        }
        bindView(i, holder);
        return view;
    }

    static class ViewHolder {
        TextView text;
    }
}
