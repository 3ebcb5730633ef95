/*
 * Wraps an adapter for the floating-group list and forwards notifyDataSetChanged to it.
 */
package com.lanreto.app.widget.expandlistview;

import android.widget.BaseExpandableListAdapter;

/**
 * The adapter of a FloatingGroupExpandableListView: the floating-group library's wrapper.
 */
public class WrapperExpandableListAdapter extends com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter {

	private final BaseExpandableListAdapter adapter;

	public WrapperExpandableListAdapter(BaseExpandableListAdapter adapter) {
		super(adapter);
		// Kept so that notifyDataSetChanged can reach the wrapped adapter directly.
		this.adapter = adapter;
	}

	/** The list's observers are registered with the wrapped adapter, so it is the one notified. */
	@Override
	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}
}
