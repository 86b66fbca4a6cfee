/*
 * Draws a four-cell code display on a dark background. Each cell gets an underline, and the
 * character of code at that index is drawn centered above it. setCodeText stores a new string and
 * invalidates the view, so onDraw recomputes all geometry from the current size on every pass.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TeenagerPwdTextView extends View {
    private Paint paint;
    private Paint.FontMetrics fontMetrics;
    private int cellWidth;
    private int textAreaHeight;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    String code = "";
    private Rect cellRect = new Rect(0, 0, 0, 0);
    int cellSpacing = 0;

    public TeenagerPwdTextView(Context context) {
        super(context);
        initPaint();
    }

    public TeenagerPwdTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TeenagerPwdTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        setBackgroundColor(Color.parseColor("#191919"));
        paint = new Paint();
        paint.setAntiAlias(true);
        paddingLeft = 10;
        paddingTop = 10;
        paddingRight = 10;
        paddingBottom = 10;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a width of 400: cellWidth = (400 - 40 - 40) / 4 = 80 and cellSpacing = 100. Each
        // underline spans 100i + 10 to 100i + 90, leaving a 20 px gap between cells.
        cellWidth = (getWidth() - paddingLeft * 4 - paddingRight * 4) / 4;
        textAreaHeight = getHeight() - paddingBottom - paddingTop;
        cellSpacing = getWidth() / 4;

        for (int i = 0; i < 4; i++) {
            cellRect.set(cellSpacing * (i) + paddingLeft, paddingTop, cellSpacing * (i) + paddingLeft + cellWidth, paddingTop + textAreaHeight);
            paint.setStrokeWidth(2f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawLine(cellSpacing * (i) + paddingLeft, paddingTop + textAreaHeight, cellSpacing * (i) + paddingLeft + cellWidth, paddingTop + textAreaHeight, paint);

            paint.setStyle(Paint.Style.FILL);
            // Only the first four characters are drawn, and a null code draws just the underlines.
            if (code != null) {
                if (i < code.length()) {
                    paint.setColor(Color.parseColor("#f42c2c"));
                    paint.setTextSize(36);

                    fontMetrics = paint.getFontMetrics();
                    String text = code.substring(i, (i + 1));
                    // Centers the glyph in its slot. For example, with i = 0, spacing 100 and a 20
                    // px glyph, x = 100 - 50 - 10 = 40. Both halves use integer division for the
                    // spacing.
                    float textWidth = cellSpacing * (i + 1) - cellSpacing / 2 - paint.measureText(code.substring(i, (i + 1))) / 2;
                    // Baseline y: for a height of 80, textAreaHeight is 60, so y = 30 + a quarter
                    // of the font's top-to-bottom span.
                    canvas.drawText(text, textWidth, textAreaHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 4, paint);
                }
            }
        }

    }

    public void setCodeText(String code) {
        this.code = code;
        invalidate();
    }

}
