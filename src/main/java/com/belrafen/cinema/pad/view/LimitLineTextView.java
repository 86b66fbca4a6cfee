/*
 * Draws a string in a custom View, cut to a set number of lines with a tappable "...展开" marker at
 * the end of the last line, or fully expanded with an optional "收起" marker. init sets up the
 * paints and the marker sizes once. onMeasure takes the height from computeLineCount,
 * onSizeChanged stores the width, and onDraw breaks the text into lines with Paint.breakText
 * against that width. The open flag is shared by onMeasure, onDraw and onTouchEvent, so each
 * change to it is followed by requestLayout and invalidate. onDraw records the marker hit
 * rectangles that onTouchEvent then tests; with changeLine set, lines are also cut at the
 * paragraph separator.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.belrafen.cinema.pad.R;

public class LimitLineTextView extends View {

    private static final String TAG = "LimitLineTextView";
    /**
     * A newline followed by two full-width spaces, 3 chars in all; the "+ 3" steps in onDraw and
     * computeLineCount skip exactly this length.
     */
    private final String paragraphSeparator = "\n　　";
    private Context context;
    /**
     * 文本内容
     */
    String content = "";
    /**
     * 当前控件宽度
     */
    int viewWidth;
    /**
     * 当前控件高度
     */
    int measuredHeight;
    /**
     * 一行文字的高度
     */
    float lineHeight = 50;
    /**
     * 展开全文
     */
    String expandText = "...展开";
    /**
     * "展开"两字的矩形
     */
    Rect expandTextRect = new Rect();
    /**
     * "展开"两字的矩形
     */
    Rect expandTextBounds = new Rect();
    /**
     * "展开"宽度
     */
    int expandTextWidth;
    /**
     * "展开"高度
     */
    int expandTextHeight;
    /**
     * 收起
     */
    String closeText = "收起";
    /**
     * "收起"两字的矩形
     */
    Rect closeTextBounds = new Rect();
    /**
     * "收起"两字的矩形
     */
    Rect closeTextRect = new Rect();
    /**
     * "收起"宽度
     */
    int closeTextWidth;
    /**
     * "收起"高度
     */
    int closeTextHeight;
    /**
     * Shared out-parameter for Paint.breakText: slot 0 receives the width of the characters that
     * fit. isTextWithinLimit compares it against viewWidth, and onDraw and computeLineCount
     * overwrite it too.
     */
    float measuredWidths[] = new float[1];
    /**
     * 最大显示行数，默认2行
     */
    private int limitLineNumber = 2;
    /**
     * 是否处于打开状态
     */
    private boolean open = false;
    /**
     * 是否允许点击展开的时候收起文字
     */
    private boolean enableShowClosed;
    /**
     * 文字是否按段落分隔符换行
     */
    private boolean changeLine;
    /**
     * Paint for the body text; its color is reapplied from textColor on every draw, and both
     * expandText and closeText are measured with it in init.
     */
    Paint textPaint;
    /**
     * 行数
     */
    private int lineCount;
    /**
     * textColor
     */
    private String textColor;
    /**
     * 回调接口
     */
    private LimitLineTextViewListener listener;
    /**
     * closeTextColor
     */
    private String closeTextColor;
    /**
     * 点击展开时是否直接展开全部内容，否则回调监听
     */
    private boolean keyOpenText = true;
    /**
     * Paint for both markers; it uses the same text size as textPaint, so the widths measured with
     * textPaint in init also fit the markers drawn with this one.
     */
    Paint closeTextPaint;
    /**
     * Extra pixels added on every side of a marker's rectangle when isTouchInRect tests a tap.
     */
    int touchSlop = 20;

    /**
     * Attributes are read first, then init builds the paints and sizes that onMeasure and onDraw
     * depend on.
     */
    public LimitLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        init();
    }

    /**
     * Takes the styleable's attribute at index 0 as limitLineNumber, keeping the default of 2 when
     * it is absent, and recycles the TypedArray as the API requires.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        //load declared attributes
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LimitLineTextView);
        limitLineNumber = array.getInt(0, limitLineNumber);
        array.recycle();
    }

    /**
     * Marks the view clickable so it keeps receiving the gesture up to ACTION_UP, builds both
     * paints at the text_14 dimension, and caches the marker sizes and the line height. textColor
     * and closeTextColor are still null when the constructor calls this, so the default colors
     * apply.
     */
    public void init() {
        setClickable(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        if (TextUtils.isEmpty(textColor)) {
            textPaint.setColor(Color.parseColor("#efefef"));
        } else {
            textPaint.setColor(Color.parseColor(textColor));
        }
        /** 设置文字字号 */
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.text_14));

        closeTextPaint = new Paint();
        closeTextPaint.setAntiAlias(true);
        if (!TextUtils.isEmpty(closeTextColor)) {
            closeTextPaint.setColor(Color.parseColor(closeTextColor));
        } else {
            closeTextPaint.setColor(Color.parseColor("#d29d4c"));
        }
        closeTextPaint.setTextSize(context.getResources().getDimension(R.dimen.text_14));

        // 展开文案
        textPaint.getTextBounds(expandText, 0, expandText.length(), expandTextRect);
        // Width and height come from the tight glyph bounds returned by getTextBounds, not from
        // measureText.
        expandTextWidth = expandTextRect.right - expandTextRect.left;
        expandTextHeight = (expandTextRect.bottom - expandTextRect.top);

        // 收起文案
        textPaint.getTextBounds(closeText, 0, closeText.length(), closeTextBounds);
        closeTextWidth = closeTextBounds.right - closeTextBounds.left;
        closeTextHeight = (closeTextBounds.bottom - closeTextBounds.top);

        // Font spacing is the paint's recommended baseline-to-baseline distance, plus 2 px. A
        // spacing of 38 gives 40, which is the step between baselines in onDraw and the unit of
        // height in onMeasure.
        lineHeight = textPaint.getFontSpacing() + 2;
    }

    /**
     * Draws the text in one of three ways: every line when open; exactly limitLineNumber lines
     * ending in the expand marker when isTextWithinLimit reports the limit is filled; or otherwise
     * just the lines the text needs. Each line's baseline is at lineHeight * (lineNumber + 1), so
     * the first line sits one line height down.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Null or empty content draws nothing, and the marker rectangles keep whatever they held
        // before.
        if (content == null || content.equals("")) {
            return;
        }

        // The color is parsed on each draw, so a bad textColor string falls back to the default
        // here instead of throwing in the setter.
        if (TextUtils.isEmpty(textColor)) {
            textPaint.setColor(Color.parseColor("#efefef"));
        } else {
            try {
                textPaint.setColor(Color.parseColor(textColor));
            } catch (Exception e) {
                e.printStackTrace();
                textPaint.setColor(Color.parseColor("#efefef"));
            }
        }
        // breakText is the number of leading characters that fit in viewWidth; it becomes the
        // first line's length.
        int breakText = textPaint.breakText(content, true, viewWidth, measuredWidths);
        textPaint.breakText(expandText, true, viewWidth, measuredWidths);
        //设置当前需要绘制的文字内容，当处理中包含换行符的情况下需要重置宽度
        if (changeLine) {
            if (content.substring(0,breakText).contains(paragraphSeparator)){
                String[] splits = content.substring(0,breakText).split(paragraphSeparator);
                if (splits.length > 1){
                    for (int i = 0; i < splits.length; i++) {
                        if (splits[i].length() > 0){
                            breakText = splits[i].length();
                            // A piece that still starts with two full-width spaces gets 2 more
                            // chars so the indent counts in the line length.
                            if (splits[i].startsWith("　　")){
                                breakText += 2;
                            }
                            break;
                        }

                    }
                }else {
                    int firstIndexOfLineBreak = content.substring(0,breakText).indexOf(paragraphSeparator);
                    if (firstIndexOfLineBreak > 0){
                        breakText = firstIndexOfLineBreak;
                    }
                }

            }
        }
        //绘制
        //处理需要展开，点击之后展开，然后显示收起按钮
        if (open) {
            // The expanded view draws the lines computeLineCount finds, counted the same way
            // onMeasure sized the view but against viewWidth.
            lineCount = computeLineCount(viewWidth);
            int index = 0;
            int shouldBreakLength = breakText;
            for (int lineNumber = 0; lineNumber < lineCount; lineNumber++) {
                // Every line but the last is a measured chunk starting at index; the last line
                // takes all remaining text.
                if (lineNumber < lineCount - 1) {
                    //每行一个\r
                    if (changeLine) {
                        // The line is cut at the separator and, when there is room, takes its 3
                        // chars too, so the next line starts after it. Example: with breakText 10
                        // and the separator at 4, the line is 7 chars long.
                        if (content.substring(index, shouldBreakLength + index).contains(paragraphSeparator)) {
                            int firstIndexOfLineBreak = content.substring(index, shouldBreakLength + index).indexOf(paragraphSeparator);
                            if (firstIndexOfLineBreak > 0) {
                                shouldBreakLength = firstIndexOfLineBreak;
                            }
                            if (shouldBreakLength + 3 <= breakText) {
                                shouldBreakLength = shouldBreakLength + 3;
                            }
                        }
                    }
                    if (changeLine) {
                        // A line that is exactly "\r" is skipped, and lineNumber steps back so the
                        // next line reuses the same row; an empty line draws nothing but still
                        // uses a row.
                        if (!content.substring(index, shouldBreakLength + index).equals("")) {
                            if (!content.substring(index, shouldBreakLength + index).equals("\r")) {
                                String lineText = content.substring(index, shouldBreakLength + index);
                                canvas.drawText(lineText, 0, lineText.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                            } else {
                                lineNumber = lineNumber - 1;
                            }
                        }
                    } else {
                        canvas.drawText(content, index, index + shouldBreakLength, 0, lineHeight + lineNumber * lineHeight, textPaint);
                    }
                    // index advances by the characters consumed, and the next chunk is broken from
                    // there against the full width.
                    index += shouldBreakLength;
                    float[] measuredWidth = new float[1];
                    breakText = textPaint.breakText(content, index, content.length(), true, viewWidth, measuredWidth);
                    shouldBreakLength = breakText;
                    // The next chunk is trimmed in advance to its first non-empty paragraph piece,
                    // or cut at a trailing separator, before the next pass adds the separator
                    // length.
                    if (changeLine) {
                        if (content.substring(index, shouldBreakLength + index).contains(paragraphSeparator)) {
                            String[] splits = content.substring(index, shouldBreakLength + index).split(paragraphSeparator);
                            if (splits.length > 1) {
                                for (int i = 0; i < splits.length; i++) {
                                    if (splits[i].length() > 0) {
                                        shouldBreakLength = splits[i].length();
                                        break;
                                    }
                                }
                            } else {
                                int firstIndexOfLineBreak = content.substring(index, shouldBreakLength + index).indexOf(paragraphSeparator);
                                if (firstIndexOfLineBreak > 0) {
                                    shouldBreakLength = firstIndexOfLineBreak;
                                }
                            }
                        }
                    }
                } else {
                    //绘制最后一行，并且绘制"收起"按钮
                    if (changeLine) {
                        // On the last line the text is cut at the next separator when some text
                        // comes before it; a separator at the very start leaves the rest drawn
                        // whole.
                        if (content.substring(index).contains(paragraphSeparator)) {
                            int firstIndexOfLineBreak = content.substring(index).indexOf(paragraphSeparator);
                            String lineText = "";
                            if (firstIndexOfLineBreak > 0) {
                                lineText = content.substring(index, firstIndexOfLineBreak + index);
                            } else {
                                lineText = content.substring(index, content.length());
                            }
                            if (!TextUtils.isEmpty(lineText)) {
                                canvas.drawText(lineText, 0, lineText.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                            } else {
                                canvas.drawText(content, index, content.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                            }
                        } else {
                            canvas.drawText(content, index, content.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                        }
                    } else {
                        canvas.drawText(content, index, content.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                    }
                    // The close marker appears only when the text reaches at least limitLineNumber
                    // lines and enableShowClosed is set. Its hit rectangle runs from the right
                    // edge back by closeTextWidth and from the last baseline up by
                    // closeTextHeight.
                    if (lineCount > limitLineNumber - 1 && enableShowClosed) {
                        canvas.drawText(closeText, viewWidth - closeTextWidth, lineHeight + lineNumber * lineHeight, closeTextPaint);
                        closeTextRect.left = viewWidth - closeTextWidth;
                        closeTextRect.top = (int) (lineHeight + lineNumber * lineHeight) - closeTextHeight;
                        closeTextRect.right = viewWidth;
                        closeTextRect.bottom = (int) (lineHeight + lineNumber * lineHeight);
                    }
                }
            }
        } else {
            // isTextWithinLimit is true when every allowed line is full, so the last one must make
            // room for the expand marker.
            if (isTextWithinLimit()) {//文字填满限制行数，最后一行绘制"展开"按钮
                int index = 0;
                int shouldBreakLength = breakText;
                // Exactly limitLineNumber rows are drawn; the rows before the last get the same
                // separator handling as in the expanded branch.
                for (int lineNumber = 0; lineNumber < limitLineNumber; lineNumber++) {
                    if (lineNumber < limitLineNumber - 1) {
                        //每行一个\r
                        if (changeLine) {
                            if (content.substring(index, shouldBreakLength + index).contains(paragraphSeparator)) {
                                int firstIndexOfLineBreak = content.substring(index, shouldBreakLength + index).indexOf(paragraphSeparator);
                                if (firstIndexOfLineBreak > 0) {
                                    shouldBreakLength = firstIndexOfLineBreak;
                                }
                                if (shouldBreakLength + 3 <= breakText) {
                                    shouldBreakLength = shouldBreakLength + 3;
                                }
                            }
                        }
                        if (changeLine) {
                            if (!content.substring(index, shouldBreakLength + index).equals("")) {
                                if (!content.substring(index, shouldBreakLength + index).equals("\r")) {
                                    String lineText = content.substring(index, shouldBreakLength + index);
                                    canvas.drawText(lineText, 0, lineText.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                                } else {
                                    lineNumber = lineNumber - 1;
                                }
                            }
                        } else {
                            canvas.drawText(content, index, index + shouldBreakLength, 0, lineHeight + lineNumber * lineHeight, textPaint);
                        }
                        index += shouldBreakLength;
                        float[] measuredWidth = new float[1];
                        breakText = textPaint.breakText(content, index, content.length(), true, viewWidth, measuredWidth);
                        shouldBreakLength = breakText;
                        if (changeLine) {
                            if (content.substring(index, shouldBreakLength + index).contains(paragraphSeparator)) {
                                String[] splits = content.substring(index, shouldBreakLength + index).split(paragraphSeparator);
                                if (splits.length > 1) {
                                    for (int i = 0; i < splits.length; i++) {
                                        if (splits[i].length() > 0) {
                                            shouldBreakLength = splits[i].length();
                                            // When the chunk began with the separator (empty first
                                            // piece), 2 chars are added to the piece length if
                                            // that still fits in breakText.
                                            if (i - 1 >= 0){
                                                if (splits[i - 1].equals("") && shouldBreakLength + 2 <= breakText){
                                                    shouldBreakLength = splits[i].length() + 2;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    int firstIndexOfLineBreak = content.substring(index, shouldBreakLength + index).indexOf(paragraphSeparator);
                                    if (firstIndexOfLineBreak > 0) {
                                        shouldBreakLength = firstIndexOfLineBreak;
                                    }
                                }
                            }
                        }
                    } else {
                        //绘制最后一行
                        float[] measuredWidth = new float[1];
                        // The last visible line is broken against viewWidth minus the marker
                        // width, so the text stops before the "...展开" drawn at the right edge.
                        // Example: viewWidth 600 and a marker width of 90 leave 510 px.
                        breakText = textPaint.breakText(content, index, content.length(), true, viewWidth - expandTextWidth, measuredWidth);
                        if (changeLine) {
                            if (content.substring(index, breakText + index).contains(paragraphSeparator)) {
                                int firstIndexOfLineBreak = content.substring(index, breakText + index).indexOf(paragraphSeparator);
                                if (firstIndexOfLineBreak > 0) {
                                    breakText = firstIndexOfLineBreak;
                                }
                            }
                        }
                        canvas.drawText(content, index, breakText + index, 0, lineHeight + lineNumber * lineHeight, textPaint);
                        // The marker is drawn with closeTextPaint, and its tap area is recorded
                        // for onTouchEvent.
                        canvas.drawText(expandText, viewWidth - expandTextWidth, lineHeight + lineNumber * lineHeight, closeTextPaint);
                        expandTextBounds.left = viewWidth - expandTextWidth;
                        expandTextBounds.top = (int) (lineHeight + lineNumber * lineHeight) - expandTextHeight;
                        expandTextBounds.right = viewWidth;
                        expandTextBounds.bottom = (int) (lineHeight + lineNumber * lineHeight);
                    }
                }
            } else {
                //文字未填满限制行数时直接绘制文字内容
                int lineIndex = 0;
                boolean needOpen = false;
                // lineIndex is the end of the chunk being drawn and breakText is its length.
                // Content shorter than one line makes lineIndex equal its length on the first
                // pass, so the else branch draws it whole.
                for (int lineNumber = 0; lineNumber < limitLineNumber; lineNumber++) {
                    lineIndex += breakText;
                    if (lineIndex < content.length()) {
                        String s = content.substring(lineIndex - breakText, lineIndex);
                        // The test looks for "\r\n" but the split uses paragraphSeparator. Each
                        // piece that is not blank after removing spaces, newlines, carriage
                        // returns and triple full-width spaces is drawn on its own row.
                        if (changeLine && s.contains("\r\n")) {
                            String[] ts = content.substring(lineIndex - breakText, lineIndex).split(paragraphSeparator);
                            for (int index = 0; index < ts.length; index++) {
                                if (ts[index].replace(" ", "").replace("\n", "").replace("\r", "").replace("　　　", "").length() > 0) {
                                    //如果每行的段落中都是以\r 做断行标识的枚举
                                    String lineText = ts[index];
                                    canvas.drawText(lineText, 0, ts[index].length(), 0, lineHeight + lineNumber * lineHeight, textPaint);
                                    lineNumber = lineNumber + 1;
                                }
                                // Blank pieces do not take up a visible line.
                            }
                            // The loop's own increment moves past the last drawn piece.
                            lineNumber = lineNumber - 1;
                        } else {
                            canvas.drawText(content, lineIndex - breakText, lineIndex, 0, lineHeight + lineNumber * lineHeight, textPaint);
                        }
                        if (lineIndex == content.length()) {
                            return;
                        }
                        float[] measuredWidth = new float[1];
                        // The next chunk is measured from lineIndex against the full width.
                        breakText = textPaint.breakText(content, lineIndex, content.length(), true, viewWidth, measuredWidth);
                    } else {
                        // The first time lineIndex reaches or passes the end, the rest is drawn
                        // from the chunk's start. lineIndex is then rolled back, so the next pass
                        // lands past the end again and returns, and the tail is drawn only once.
                        if (!needOpen) {
                            needOpen = true;
                        } else {
                            return;
                        }
                        lineIndex = lineIndex - breakText;
                        canvas.drawText(content, lineIndex, content.length(), 0, lineHeight + lineNumber * lineHeight, textPaint);

                    }
                }
            }
        }
    }

    /**
     * 文字是否填满限制的全部行数
     *
     * @return
     */
    private boolean isTextWithinLimit() {
        // Checks the first limitLineNumber lines in turn and returns true only if each is full,
        // meaning its fitted width is within one "宽" glyph of viewWidth. Example: viewWidth 600
        // and a glyph width of 28 require each line to measure at least 572 px. Paragraph
        // separators are not considered here.
        int breakText = this.textPaint
                .breakText(content, true, viewWidth, measuredWidths);
        if (measuredWidths[0] < viewWidth - this.textPaint.measureText("宽")) {
            return false;
        }

        for (int i = 1; i < limitLineNumber; i++) {
            int st = breakText;
            int lineBreakText = this.textPaint
                    .breakText(content, st, content.length(), true, viewWidth,
                            measuredWidths);
            // breakText accumulates the start offset of the next line; a line where nothing fits
            // (0 chars) also ends the check with false.
            breakText += lineBreakText;
            if (measuredWidths[0] < viewWidth - this.textPaint.measureText("宽") || lineBreakText == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The width is taken from the spec as given; the height is the content lines plus vertical
     * padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        //当前控件内容高度
        float contentHeight;
        // Lines are counted at the width super.onMeasure just set, since viewWidth is filled in
        // only later, by onSizeChanged.
        int linahh = computeLineCount(getMeasuredWidth());
        //如果是打开状态，显示全部内容，显示实际内容行数
        if (open) {
            // Height is lineHeight * (lines + 0.4): one extra line height less three fifths of
            // one. Example: lineHeight 40 and 3 lines give 120 + 40 - 24 = 136.
            contentHeight = lineHeight * linahh + lineHeight
                    - (lineHeight / 5f * 3);
        } else {
            //如果是未展开状态，绘制指定行数的高度
            if (linahh >= limitLineNumber) {
                // Collapsed, the height is capped at limitLineNumber lines; shorter text uses its
                // own count below.
                contentHeight = lineHeight * limitLineNumber + lineHeight
                        - (lineHeight / 5f * 3);
            } else {
                //如果实际行数小于指定行数，绘制关于实际内容计算出的行数
                contentHeight = lineHeight * linahh + lineHeight
                        - (lineHeight / 5f * 3);
            }
        }

        // measuredHeight is later overwritten by onSizeChanged with the actual height.
        measuredHeight = (int) (getPaddingTop() + contentHeight + getPaddingBottom());
        setMeasuredDimension(widthSize, measuredHeight);
    }

    /**
     * 计算文字所占的行数
     *
     * @return
     */
    private int computeLineCount(int width) {
        // All breaks use the width argument.
        int breakText = this.textPaint.breakText(content, true, width, measuredWidths);
        // Counts lines in one of two ways and gives up after 200 lines, returning 0. Without
        // changeLine, each line is broken from breakCount; a line narrower than width minus
        // closeTextWidth, or one reaching the end of content, counts as the last. Example: full,
        // full, then a half-width line returns 3.
        int breakCount = 0;
        int posiiotn = 0;
        int lineCount = 0;
        for (int i = 0; i < 200; i++) {
            float[] measuredWidth = new float[1];
            //是否以段落分隔符断行换行
            if (changeLine) {
                if (posiiotn <= content.length()) {
                    if (posiiotn + breakText <= content.length()) {
                        if (!content.substring(posiiotn, posiiotn + breakText).equals("")) {
                            String[] ts = content.substring(posiiotn, posiiotn + breakText).split(paragraphSeparator);
                            for (int index = 0; index < ts.length; index++) {
                                if (ts[index].length() > 0) {
                                    int length = ts[index].length();
                                    if (length + 3 <= breakText) {
                                        breakText = length + 3;
                                    } else {
                                        breakText = length;
                                    }
                                    break;
                                }
                            }
                            lineCount++;
                        }
                        posiiotn += breakText;
                        breakText = this.textPaint.breakText(content, posiiotn, content.length(), true, width, measuredWidth);
                    }
                }
            } else {
                breakText = this.textPaint
                        .breakText(content, breakCount, content.length(), true, width, measuredWidth);
                breakCount += breakText;
            }
            // The changeLine count ends once the position reaches the end of content.
            if (changeLine) {
                if (posiiotn >= content.length()) {
                    return lineCount;
                }
            } else if (measuredWidth[0] < width - closeTextWidth || breakCount == content.length()) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //获取当前控件的宽高
        viewWidth = getWidth();
        measuredHeight = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is acted on, and taps are matched against the marker rectangles onDraw
        // last recorded. Expand is tested first, so it wins where the two rectangles overlap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchInRect(event, expandTextBounds)) {
                    //点击了展开
                    if (keyOpenText) {
                        //点击不开启回调，直接展示全部内容
                        open = true;
                        // Expanding needs requestLayout as well as invalidate, because onMeasure
                        // gives the open state more height.
                        requestLayout();
                        invalidate();
                    } else {
                        //点击开启回调
                        if (listener != null) {
                            listener.clickOpenText();
                        }
                    }
                    return true;
                } else if (isTouchInRect(event, closeTextRect)) {
                    //点击了收起
                    open = false;
                    // Closing sets open to false and notifies the listener; expanding calls the
                    // listener only when keyOpenText is false.
                    if (listener != null) {
                        listener.clickCloseText();
                    }
                    requestLayout();
                    invalidate();
                    return true;
                } else {
                    // A tap elsewhere is consumed only when a listener exists; otherwise the
                    // default View handling runs.
                    if (listener != null) {
                        listener.clickContent();
                        return true;
                    }
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Tests the rectangle with touchSlop added on each side and strict bounds. Example: left 510
     * and right 600 accept x strictly between 490 and 620. A rectangle onDraw never set stays at
     * 0,0,0,0 and still matches taps within 20 px of the top-left corner.
     */
    private boolean isTouchInRect(MotionEvent event, Rect bounds) {
        return (event.getX() > bounds.left - touchSlop && event.getX() < bounds.right + touchSlop &&
                event.getY() > bounds.top - touchSlop && event.getY() < bounds.bottom + touchSlop);
    }

    /*************************ExternalControl****************************/

    /**
     * 是否开始换行显示
     *
     * @param changeLine
     */
    public void setChangeLine(boolean changeLine) {
        // Stored only; it takes effect on the next measure and draw, which this setter does not
        // request.
        this.changeLine = changeLine;
    }

    /**
     * closeTextColor
     *
     * @param closeTextColor
     */
    public void setCloseTextColor(String closeTextColor) {
        // The color is applied at once, so an unparsable string throws from Color.parseColor here,
        // unlike textColor, which falls back in onDraw.
        this.closeTextColor = closeTextColor;
        if (closeTextPaint != null) {
            closeTextPaint.setColor(Color.parseColor(closeTextColor));
        }
        invalidate();
    }

    /**
     * 设置显示内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
        // The height depends on the content, so a relayout is requested along with the redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 设置是否允许收起文案
     *
     * @param enableShowClosed
     */
    public void setEnableShowClosed(boolean enableShowClosed) {
        // Read only when the last expanded line is drawn.
        this.enableShowClosed = enableShowClosed;
    }

    /**
     * 点击展开时是否直接展开全部内容，否则回调监听
     *
     * @param keyOpenText
     */
    public void setKeyOpenText(boolean keyOpenText) {
        // true: tapping the marker expands in place; false: the tap only calls clickOpenText and
        // leaves open unchanged.
        this.keyOpenText = keyOpenText;
    }

    /**
     * 最大行数
     *
     * @param limitLineNumber
     */
    public void setLimitLineNumber(int limitLineNumber) {
        // Does not request a new layout; the limit takes effect on the next measure and draw.
        this.limitLineNumber = limitLineNumber;
    }

    /**
     * The listener is called only from onTouchEvent; setTextOpenStatus does not notify it.
     */
    public void setLimitLineTextViewListener(LimitLineTextViewListener listener) {
        this.listener = listener;
    }

    /**
     * textColor
     *
     * @param textColor
     */
    public void setTextColor(String textColor) {
        // Parsed in onDraw rather than here, so a bad value falls back to the default color.
        this.textColor = textColor;
        invalidate();
    }


    /**
     * Sets the open state from code; a call that matches the current state returns early, with no
     * relayout.
     */
    public void setTextOpenStatus(boolean isOpened) {
        if (isOpened) {
            //需要展开
            if (open) {
                return;
            }
            open = true;
            requestLayout();
            invalidate();
        } else {
            //需要关闭
            if (!open) {
                return;
            }
            open = false;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Callbacks raised on ACTION_UP: a tap on the expand marker when keyOpenText is false, a tap
     * on the close marker, or a tap anywhere else.
     */
    public interface LimitLineTextViewListener {
        void clickOpenText();

        void clickCloseText();

        void clickContent();
    }

}
