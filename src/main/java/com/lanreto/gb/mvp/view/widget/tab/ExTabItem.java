/*
 * Reads a tab's text, icon and custom layout resource from XML attributes once, at construction,
 * and keeps them in package-visible final fields for other code in this package to read.
 */
package com.lanreto.gb.mvp.view.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lanreto.gb.R;

public final class ExTabItem extends View {
    final CharSequence text;
    final Drawable icon;
    final int customLayout;

    public ExTabItem(Context context) {
        this(context, null);
    }

    public ExTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read by raw index into the styleable array, and customLayout falls back to 0
        // when its attribute is absent; recycle must come after all reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExTabItem);
        text = array.getText(2);
        icon = array.getDrawable(0);
        customLayout = array.getResourceId(1, 0);
        array.recycle();
    }
}
