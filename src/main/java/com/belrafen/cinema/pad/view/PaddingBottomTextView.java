/*
 * A TextView that sizes itself to a single line of its text and draws that text by hand with its
 * own Paint, with the baseline 5 px above the bottom edge. onMeasure rebuilds the Paint from the
 * current text size and default color, and onDraw uses it, so a measure pass must run before the
 * first draw.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 支持下移的textview
 */
public class PaddingBottomTextView extends AppCompatTextView {

    private Paint textPaint;

    private String className = PaddingBottomTextView.class.getName();

    public PaddingBottomTextView(@NonNull Context context) {
        super(context);
    }

    public PaddingBottomTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingBottomTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so this drawText call is the only painting, starting at x 0.
        canvas.drawText((String) getText(), 0, getHeight() - 5, textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);
        textPaint.setColor(getTextColors().getDefaultColor());

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();


        // The width is the text's measured advance; the height is the font's ascent-to-descent
        // span plus 10 px.
        setMeasuredDimension((int) textPaint.measureText((String) getText()), (int) (fontMetrics.descent - fontMetrics.ascent) + 10);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // postInvalidate only queues the redraw, which runs after super.setText has stored the new
        // text.
        postInvalidate();
        super.setText(text, type);
    }
}
