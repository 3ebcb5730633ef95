package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for UltraViewPager (com.tmall.ultraviewpager, not served by a registry): a ViewPager with
 * a row of dots for its pages and an optional timer that turns to the next page, round to the first.
 */
public class UltraViewPager extends FrameLayout {

    public enum Orientation { HORIZONTAL, VERTICAL }

    /**
     * setScrollMode ignores this value in this stub, so VERTICAL still leaves the pages turning
     * sideways, unlike UltraViewPager, which turns its pages vertically in that mode.
     */
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private Indicator indicator;
    private int autoScrollInterval;

    private final DataSetObserver pagesChanged = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (indicator != null) {
                indicator.requestLayout();
                indicator.invalidate();
            }
        }
    };

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            scheduleTurn();
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = viewPager.getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(pagesChanged);
        }
        adapter.registerDataSetObserver(pagesChanged);
        viewPager.setAdapter(adapter);
        pagesChanged.onChanged();
    }

    /** The pages turn horizontally, the one mode the app asks for. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    /** Turns to the next page every intervalInMillis while the view is attached. */
    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        scheduleTurn();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (autoScrollInterval > 0) {
            postDelayed(turnPage, autoScrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    /** Starts a new indicator, shown once its builder's build() is called. */
    public IUltraIndicatorBuilder initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new Indicator(getContext());
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    /** One dot a page, the current page's in the focus colour. */
    private class Indicator extends View implements IUltraIndicatorBuilder {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor = 0xFFFFFFFF;
        private int normalColor = 0x88FFFFFF;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private final int[] margin = new int[4];
        private int radius = 8;

        Indicator(Context context) {
            super(context);
        }

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            margin[0] = left;
            margin[1] = top;
            margin[2] = right;
            margin[3] = bottom;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public void build() {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
            params.setMargins(margin[0], margin[1], margin[2], margin[3]);
            if (getParent() == null) {
                UltraViewPager.this.addView(this, params);
            } else {
                setLayoutParams(params);
            }
        }

        private int count() {
            PagerAdapter adapter = viewPager.getAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // dots of 2 radii, a radius apart
            int length = count() == 0 ? 0 : count() * 3 * radius - radius;
            int across = count() == 0 ? 0 : 2 * radius;
            if (orientation == Orientation.HORIZONTAL) {
                setMeasuredDimension(length, across);
            } else {
                setMeasuredDimension(across, length);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count(); i++) {
                paint.setColor(i == viewPager.getCurrentItem() ? focusColor : normalColor);
                float along = radius + i * 3f * radius;
                if (orientation == Orientation.HORIZONTAL) {
                    canvas.drawCircle(along, radius, radius, paint);
                } else {
                    canvas.drawCircle(radius, along, radius, paint);
                }
            }
        }
    }
}
