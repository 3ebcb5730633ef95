/*
 * Lays out every item of an AutoHeightAdapter as a child of a vertical LinearLayout, with a
 * colored strip between neighbours, so the list takes its full content height instead of
 * scrolling. setAdapter links the adapter back to this view and builds the rows. refresh drops all
 * children and asks the adapter for each view again.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanreto.gb.R;

public class AutoHeightListView extends LinearLayout {

    private AutoHeightAdapter adapter;
    private int dividerHeight;
    private int divider;

    public AutoHeightListView(final Context context) {
        super(context);
        init(null);
    }

    public AutoHeightListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoHeightListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OtherAttrs);
            // Styleable index 0 is the divider color, defaulting to line_color; index 1 is its
            // height, defaulting to 1 pixel.
            divider = a.getColor(0, getResources().getColor(R.color.line_color));
            dividerHeight = (int) a.getDimension(1, 1);
        } else {
            divider = getResources().getColor(R.color.line_color);
            dividerHeight = 1;
        }
    }

    public void refresh() {
        removeAllViews();
        // Needs an adapter; calling refresh before setAdapter fails on the null adapter.
        int size = adapter.getCount();
        for (int n = 0; n < size; n++) {
            View v = adapter.getView(n);
            addView(v);
            // Dividers go only between items, so 3 items give 5 children: item, divider, item,
            // divider, item.
            if (n != size - 1) {
                LinearLayout ll = new LinearLayout(getContext());
                ll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, dividerHeight));
                ll.setBackgroundColor(divider);
                addView(ll);
            }
        }
        invalidate();
    }

    public AutoHeightAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AutoHeightAdapter adapter) {
        this.adapter = adapter;
        adapter.setOwner(this);
        refresh();
    }
}
