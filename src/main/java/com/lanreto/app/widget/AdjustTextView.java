/*
 * Wraps the text character by character into its own list of lines during measurement, then draws
 * those lines itself. onMeasure splits the text on newlines and fills each piece one character at
 * a time until the next character would pass the width left inside the padding, starting a new
 * line there. Under an exact height it stops wrapping a piece once the next line would not fit,
 * although later pieces are still processed. Each line adds text size plus twice LINE_PADDING to
 * the height. onDraw only replays the stored lines with the shared paint, so it depends on a
 * measure pass having run after the last text change.
 */
package com.lanreto.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 自适应文本
 */
public class AdjustTextView extends HsgbTextView {

    /**
     * Gap in pixels above and below each line, so every line takes textSize + 8 of height.
     */
    private static final int LINE_PADDING = 4;
    /**
     * Filled by onMeasure and read by onDraw; cleared at the start of every measure pass.
     */
    private List<String> lines = new ArrayList<String>();
    /**
     * Created lazily by measureString and shared by measuring and drawing.
     */
    private Paint paint;
    private String text;

    public AdjustTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        requestLayout(); // the lines are made in onMeasure
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Taken from the spec size whatever the mode, so under AT_MOST this is an upper bound
        // rather than the final size.
        int availableWidth = widthSize - paddingLeft - paddingRight;
        int availableHeight = heightSize - paddingTop - paddingBottom;

        int width = 0;
        int height = 0;
        // With an exact width the content width starts at the full available width; otherwise it
        // grows to the widest line seen.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = availableWidth;
        }

        lines.clear();
        String text = getText().toString();
        float textSize = getTextSize();
        // String.split drops trailing empty strings, so "a\n\n" gives only ["a"], while "a\n\nb"
        // keeps a blank middle piece.
        String[] tempLines = text.split("\n");
        for (int i = 0; i < tempLines.length; i++) {
            String tempLine = tempLines[i];
            int tempLineLen = tempLine.length();
            String cutLine = "";
            // An empty piece, as between two newlines, still takes one blank line's height.
            if (tempLineLen == 0) {
                lines.add(cutLine);
                height += textSize + LINE_PADDING * 2;
            }
            for (int j = 0; j < tempLineLen; j++) {
                // Example: with 100 available, a line measuring 95 and a next character 10 wide
                // gives 105 > 100, so the line is closed and that character starts the next one.
                float measureWidth = measureString(cutLine + tempLine.charAt(j));
                if (measureWidth > availableWidth) {
                    if (heightMode == MeasureSpec.EXACTLY) {
                        // Under an exact height, checks that the closed line still fits before
                        // adding it.
                        if (height + textSize + LINE_PADDING * 2 > availableHeight) {
                            break;
                        }
                    }
                    lines.add(cutLine);
                    cutLine = "" + tempLine.charAt(j);
                    // Once any piece wraps, the content uses the whole available width.
                    width = availableWidth;
                    height += textSize + LINE_PADDING * 2;
                    if (heightMode == MeasureSpec.EXACTLY) {
                        if (height + textSize + LINE_PADDING * 2 > availableHeight) {
                            break;
                        }
                    }
                    // A last character that wrapped becomes its own final line.
                    if (j == tempLineLen - 1) {
                        lines.add(cutLine);
                        height += textSize + LINE_PADDING * 2;
                    }
                } else {
                    cutLine = cutLine + tempLine.charAt(j);
                    // The last character of a piece closes the line without a wrap.
                    if (j == tempLineLen - 1) {
                        lines.add(cutLine);
                        height += textSize + LINE_PADDING * 2;
                    }
                    if (measureWidth > width) {
                        width = (int) measureWidth;
                    }
                }
            }
        }

        width += paddingLeft + paddingRight;
        height += paddingTop + paddingBottom;

        // Unless a dimension is exact, its measured size is the content size plus padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = height;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = lines.size();
        float textSize = getTextSize();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Refreshes the paint's color and size before drawing, and creates the paint if measuring
        // never did.
        measureString("");
        for (int i = 0; i < size; i++) {
            // Baseline of line i is paddingTop + (i + 1) * textSize + i * 8; for textSize 20 and no
            // top padding, line 2 sits at 76.
            canvas.drawText(lines.get(i), paddingLeft, paddingTop + (i + 1) * textSize + i * LINE_PADDING * 2, paint);
        }
    }

    /**
     * The paint is created on first use and takes the current text color and size on every use;
     * onDraw draws with it.
     */
    private float measureString(String str) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        paint.setColor(getCurrentTextColor());
        paint.setTextSize(getTextSize());
        return paint.measureText(str);
    }

}
