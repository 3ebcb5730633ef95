/*
 * Installs its own scroll listener in every constructor and keeps the caller's listener beside it.
 * It forwards both scroll callbacks to the caller's listener before working out which group is at
 * the top. It remembers that group and raises onGroupChanged when it changes, with a flag for
 * whether the change came from setSelectedGroup.
 */
package com.lanreto.app.widget.expandlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * The floating-group library's list, which also tells a listener when the group at the top
 * changes, by scrolling or by setSelectedGroup.
 */
public class FloatingGroupExpandableListView extends com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView {

	public interface OnGroupChangedListener {
		void onGroupChanged(int newGroup, int oldGroup, boolean bySelected);
	}

	private OnGroupChangedListener mOnGroupChangedListener;
	private AbsListView.OnScrollListener mOuterScrollListener;
	private int mTopGroup = -1;
	private boolean mSelecting = false;

	public FloatingGroupExpandableListView(Context context) {
		super(context);
		init();
	}

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// super is called directly because setOnScrollListener is overridden here to store only
		// the outer listener, so callers never replace this one.
		super.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOuterScrollListener != null) {
					mOuterScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOuterScrollListener != null) {
					mOuterScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// The first visible flat position is mapped to its group; a position outside any
				// group gives -1, which is ignored.
				int group = getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
				if (group != mTopGroup && group >= 0) {
					int old = mTopGroup;
					mTopGroup = group;
					if (mOnGroupChangedListener != null) {
						mOnGroupChangedListener.onGroupChanged(group, old, mSelecting);
					}
				}
				// The flag is cleared after every scroll callback, so only the first scroll after
				// setSelectedGroup reports bySelected as true.
				mSelecting = false;
			}
		});
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOuterScrollListener = listener;
	}

	public void setmOnGroupChangedListener(OnGroupChangedListener listener) {
		mOnGroupChangedListener = listener;
	}

	@Override
	public void setSelectedGroup(int groupPosition) {
		mSelecting = true;
		super.setSelectedGroup(groupPosition);
	}
}
