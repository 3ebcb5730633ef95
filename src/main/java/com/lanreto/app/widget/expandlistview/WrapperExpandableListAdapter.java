package com.lanreto.app.widget.expandlistview;

import android.widget.BaseExpandableListAdapter;

/**
 * The adapter of a FloatingGroupExpandableListView: the floating-group library's wrapper.
 */
public class WrapperExpandableListAdapter extends com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter {

	public WrapperExpandableListAdapter(BaseExpandableListAdapter adapter) {
		super(adapter);
	}
}
