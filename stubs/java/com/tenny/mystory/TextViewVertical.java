/*
 * Working replacement for TextViewVertical (a view from outside this project that the registry does
 * not serve), written from its callers: shows its text in vertical columns, top to bottom, the
 * first column on the right.
 */
package com.tenny.mystory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TextViewVertical extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    private float lineHeight() {
        return paint.getTextSize() * 1.2f;
    }

    private float columnWidth() {
        return paint.getTextSize() * 1.5f;
    }

    private int charsPerColumn(int height) {
        return Math.max(1, (int) ((height - getPaddingTop() - getPaddingBottom()) / lineHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (text.length() * lineHeight()) + getPaddingTop() + getPaddingBottom()
                : MeasureSpec.getSize(heightMeasureSpec);
        int columns = (text.length() + charsPerColumn(height) - 1) / charsPerColumn(height);
        int width = (int) (columns * columnWidth()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int perColumn = charsPerColumn(getHeight());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < text.length(); i++) {
            float x = getWidth() - getPaddingRight() - (i / perColumn + 0.5f) * columnWidth();
            float y = getPaddingTop() + (i % perColumn) * lineHeight() - metrics.ascent;
            canvas.drawText(text, i, i + 1, x, y, paint);
        }
    }
}
