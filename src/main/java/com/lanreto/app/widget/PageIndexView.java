/*
 * Draws a row of dots showing which page is current, placed at the bottom centre of a FrameLayout
 * parent. resetNum sets the dot count and layout params, and resetIndex picks the highlighted dot
 * and redraws. With a height given, dot size and spacing come from that height and the colors are
 * fixed; otherwise radius, gap, margin and colors come from the constructor.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 页码指示
 */
public class PageIndexView extends View {

    private int num;
    /**
     * Highlighted dot; it is not range checked, so an index outside 0 to num-1 highlights none.
     */
    public int curIndex = 0;
    private int radius = 0, divide = 0, marginBottom = 0, height = 0, fontColor, backColor;

    public PageIndexView(Context context, int h) {
        super(context);
        height = h;
        init();
    }

    public PageIndexView(Context context, int r, int d, int mb, int f, int b) {
        super(context);
        radius = r;
        divide = d;
        marginBottom = mb;
        fontColor = f;
        backColor = b;
        init();
    }

    private void init() {
    }


    public void resetNum(int size) {
        num = size;
        if (height != 0) {
            // Example: height 12 and 3 dots give width 12*13/3 = 52 and radius 6; onDraw then
            // centres the dots at 6, 26 and 46, so the last one ends at 52.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(height * (size * 5 - 2) / 3, height);
            radius = height / 2;
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The bottom margin is twice the dot height.
            param.bottomMargin = 2 * height;
            this.setLayoutParams(param);
        } else {
            // Example: radius 5, gap 4 and 3 dots give width 10*3 + 4*2 = 38 and height 10, with
            // dot centres at 5, 19 and 33.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(2 * radius * size + divide * (size - 1), 2 * radius);
            param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            param.bottomMargin = marginBottom;
            this.setLayoutParams(param);
        }
    }

    /**
     * 根据下标重新设置圆点背景色，绘制界面
     */
    public void resetIndex(int index) {
        curIndex = index;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With fewer than two pages nothing is drawn.
        if (num >= 2) {
            super.onDraw(canvas);
            Paint p = new Paint();
            p.setAntiAlias(true);
            if (height != 0) {
                for (int i = 0; i < num; ++i) {
                    if (curIndex == i) {
                        // Height mode uses fixed translucent colors instead of the constructor's.
                        p.setARGB(120, 0, 120, 255);
                    } else {
                        p.setARGB(120, 200, 200, 200);
                    }
                    int rr = radius * ((i * 10) + 3) / 3, r = radius;
                    canvas.drawOval(new RectF(rr - r, r - r, rr + r, r + r), p);
                }
            } else {
                for (int i = 0; i < num; ++i) {
                    if (curIndex == i) {
                        p.setColor(fontColor);
                    } else {
                        p.setColor(backColor);
                    }
                    int rr = radius * (2 * i + 1) + i * divide, r = radius;
                    canvas.drawOval(new RectF(rr - r, r - r, rr + r, r + r), p);
                }
            }
        }
    }
}
