/*
 * Renders a side menu list where exactly the selected item shows a highlight colour and its icon.
 * getView reuses row views through a ViewHolder tag, wires each row's click to the host context,
 * and records which item it drew as selected. select flips the selection flags on the items and
 * redraws the list, which then updates the recorded selection.
 */
package com.lanreto.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanreto.app.model.RightMenuItem;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;

import java.util.List;

public class RightMenuAdapter extends ArrayAdapter<RightMenuItem> {
    private int resourceId;
    private List<RightMenuItem> rightMenuItems;
    private RightMenuItem curSelectedItem;
    private ViewHolder curSelectedViewHolder;
    private Resources resources;

    public RightMenuAdapter(Context context, int resource, List<RightMenuItem> objects) {
        super(context, resource, objects);
        resourceId = resource;
        resources = context.getResources();
        rightMenuItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RightMenuItem item = rightMenuItems.get(position);
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = ((Activity)getContext()).getLayoutInflater().inflate(resourceId, null);
            viewHolder.listItem = (LinearLayout) convertView.findViewById(R.id.list_item);
            viewHolder.listItem.setOnClickListener((android.view.View.OnClickListener) getContext());
            viewHolder.itemText = (HsgbTextView) convertView.findViewById(R.id.item_text);
            viewHolder.itemIcon = (ImageView) convertView.findViewById(R.id.item_icon);
            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemText.setText(item.getItemText());
        if (item.isSelected()) {
            viewHolder.itemText.setTextColor(resources.getColor(R.color.title_icon_color));
            viewHolder.itemIcon.setVisibility(View.VISIBLE);
            // The selection is only recorded when a selected row is drawn, so select relies on
            // getView having run before.
            curSelectedItem = item;
            curSelectedViewHolder = viewHolder;
        } else {
            viewHolder.itemText.setTextColor(resources.getColor(R.color.text_black_s));
            viewHolder.itemIcon.setVisibility(View.INVISIBLE);
        }
        // The click handler can read back the item and its position from these two tags on the
        // clicked row.
        viewHolder.listItem.setTag(R.id.tag_obj, item);
        viewHolder.listItem.setTag(R.id.tag_index, position);
        return convertView;
    }

    /**
     * Selecting the current item again clears and then resets its flag, leaving it selected.
     */
    public void select(View v, RightMenuItem item) {
        if (curSelectedItem != null) {
            curSelectedItem.setIsSelected(false);
        }
        item.setIsSelected(true);
        // 直接刷新当前 list view
        notifyDataSetChanged();
    }
    /**
     * Caches one row's child views; one instance is tied to each inflated row through its tag.
     */
    class ViewHolder {
        public LinearLayout listItem;
        public HsgbTextView itemText;
        public ImageView itemIcon;
    }
}
