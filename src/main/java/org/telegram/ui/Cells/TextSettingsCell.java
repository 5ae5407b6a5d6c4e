/*
 * Settings row with a label at the start and an optional value at the end of a frame. It draws a
 * one-pixel line along its bottom when asked. setText clears the value, setTextAndValue sets both,
 * and the divider flag is read at draw time.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextSettingsCell extends FrameLayout {
    /**
     * One Paint shared by every cell, with the default colour, black.
     */
    private static final Paint dividerPaint = new Paint();
    private final TextView textView;
    private final TextView valueTextView;
    private boolean needDivider;

    public TextSettingsCell(Context context) {
        super(context);
        // Raw pixels, 30 above and 30 below.
        setPadding(0, 30, 0, 30);
        // The minimum width is the full screen width, so the end-gravity value lands at the
        // screen's right edge.
        setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        addView(textView = new TextView(context));
        // -2 is WRAP_CONTENT in both directions, so the value is only as wide as its text.
        addView(valueTextView = new TextView(context), new LayoutParams(-2, -2, Gravity.END));
    }

    public void setText(CharSequence text, boolean divider) {
        setTextAndValue(text, null, divider);
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // The flag is only stored. The line changes at the next redraw.
        needDivider = divider;
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (needDivider) {
            // Drawn after the children so it lies over them, at y = height - 1, the last pixel
            // row.
            canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, dividerPaint);
        }
    }
}
