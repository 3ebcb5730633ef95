/*
 * Supplies an ExpandableListView with groups and children read straight from the datas list of
 * sections, and draws each group header by inflating the given layout. Counts and items are read
 * from datas on each call, so a change to the list shows once the adapter is notified.
 */
package com.lanreto.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanreto.app.model.Section;
import com.lanreto.gb.R;

import java.util.List;

/**
 * An expandable list of sections: each section is a group whose sons are its children. The group
 * header shows the section's name in group_header_label of the header layout; subclasses draw
 * the children.
 */
public abstract class NormalExpandableListAdapter extends BaseExpandableListAdapter {
	protected Context context;
	protected List<Section> datas;
	protected LayoutInflater inflater;
	protected int groupHeaderResource;

	public NormalExpandableListAdapter(Context context, List<Section> datas, int groupHeaderResource) {
		this.context = context;
		this.datas = datas;
		this.groupHeaderResource = groupHeaderResource;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return datas.get(groupPosition).sons.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).sons.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, which is why hasStableIds returns false: an id follows the
		// position, not the item.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent and reused when the list passes a view back, so only the
			// label text changes per group.
			convertView = inflater.inflate(groupHeaderResource, null);
		}
		((TextView) convertView.findViewById(R.id.group_header_label)).setText(datas.get(groupPosition).sctionName);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child clicks reach the list's child click listener.
		return true;
	}
}
