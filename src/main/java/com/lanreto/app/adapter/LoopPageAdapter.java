/*
 * Acts both as the ViewPager's adapter and as its page listener. The constructor builds the views,
 * attaches itself to the pager and starts on the first real page; onPageSelected records the page,
 * and onPageScrollStateChanged does the jump. The runnable next reposts itself, so after
 * restartAutoLoop it keeps running until stopAutoLoop.
 */
package com.lanreto.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanreto.app.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager that loops: with more than one item it holds a copy of the last item before the first
 * and a copy of the first after the last (n + 2 pages), and jumps from a copy to its original when
 * scrolling stops. Pages 1..n are the items; curPosition is the page shown. While autoChange is
 * on it moves to the next page every few seconds.
 */
public class LoopPageAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private static final long AUTO_DELAY = 4000;

	public boolean autoChange = true;

	protected Context context;
	protected List<View> viewList = new ArrayList<View>();
	protected int curPosition;

	private final ViewPager viewPager;
	private final List<T> datas;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			// The move is skipped when autoChange is off or there is at most one page, yet the
			// runnable still reposts, so turning autoChange back on resumes without a restart.
			if (autoChange && viewList.size() > 1) {
				viewPager.setCurrentItem(curPosition + 1, true);
			}
			handler.postDelayed(this, AUTO_DELAY);
		}
	};

	public LoopPageAdapter(ViewPager viewPager, List<T> datas) {
		this.viewPager = viewPager;
		this.datas = datas;
		context = viewPager.getContext();
		buildViews();
		viewPager.setAdapter(this);
		viewPager.setOnPageChangeListener(this);
		// With three items viewList has five pages, and page 1 is the first item; one item gets no
		// copies and sits on page 0.
		curPosition = viewList.size() > 1 ? 1 : 0;
		viewPager.setCurrentItem(curPosition);
	}

	private void buildViews() {
		viewList.clear();
		int n = datas.size();
		if (n > 1) {
			// For data A, B, C the pages are C, A, B, C, A.
			viewList.add(getView(datas.get(n - 1)));
		}
		for (T item : datas) {
			viewList.add(getView(item));
		}
		if (n > 1) {
			viewList.add(getView(datas.get(0)));
		}
	}

	/**
	 * The page of one item: by default its picture, loaded from the item's address.
	 */
	protected View getView(T item) {
		ImageView img = new ImageView(context);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		img.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// The item's String.valueOf text is used as the address; subclasses whose items are not
		// addresses override getView.
		new ImgUtil().load(String.valueOf(item), img);
		return img;
	}

	@Override
	public void notifyDataSetChanged() {
		viewPager.removeAllViews();
		buildViews();
		super.notifyDataSetChanged();
		// Every page is rebuilt and the pager returns to the first real page without animation, so
		// the page shown before the change is not kept.
		curPosition = viewList.size() > 1 ? 1 : 0;
		viewPager.setCurrentItem(curPosition, false);
	}

	public void restartAutoLoop() {
		handler.removeCallbacks(next);
		handler.postDelayed(next, AUTO_DELAY);
	}

	public void stopAutoLoop() {
		handler.removeCallbacks(next);
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// Views are built once and reused, so one already in the container is not added again.
		if (view.getParent() == null) {
			container.addView(view);
		}
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-add every page after notifyDataSetChanged,
		// since all views are new.
		return POSITION_NONE;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		curPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int count = viewList.size();
		if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
			if (curPosition == 0) {
				// With three items (five pages), resting on page 0, the copy of C, jumps to page
				// 3, the real C; resting on page 4, the copy of A, jumps to page 1.
				curPosition = count - 2;
				viewPager.setCurrentItem(curPosition, false);
			} else if (curPosition == count - 1) {
				curPosition = 1;
				viewPager.setCurrentItem(curPosition, false);
			}
		}
	}
}
