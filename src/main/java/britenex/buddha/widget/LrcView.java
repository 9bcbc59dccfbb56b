/*
 * Draws lyric lines centred across the view. The line at currentIndex is highlighted at the
 * vertical middle, and the earlier and later lines are stacked above and below it at a fixed
 * spacing. Callers hand over the lines with setmLrcList and move the highlight with setIndex.
 * Neither setter redraws, so a change shows on the next draw. The height is taken once from the
 * screen size, and the width comes from onSizeChanged. If drawing throws, for instance on an empty
 * list or an index out of range, the TextView's own text shows the no-lyrics string instead.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LrcContent;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends TextView {
    private Paint highlightPaint;
    private Paint normalPaint;
    private float viewWidth;//歌词视图宽
    private float viewHeight;//歌词视图高
    /**
     * Vertical distance in pixels between neighbouring lyric baselines.
     */
    private float lineSpacing = 70;//歌词间距
    private float normalTextSize = 38;

    /**
     * Not range-checked here. An index outside lrcList makes onDraw throw into its fallback.
     */
    private int currentIndex = 0;
    private List<LrcContent> lrcList = new ArrayList<>();

    public LrcView(Context context) {
        super(context);
        initView();
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list appear on
     * the next draw.
     */
    public void setmLrcList(List<LrcContent> mLrcList) {
        this.lrcList = mLrcList;
    }

    private void initView() {
        setFocusable(true);
        // Based on the screen height minus a fixed 115 dp, not on the measured view height. The
        // highlighted line therefore sits at half of that figure wherever the view is laid out.
        viewHeight = Utils.getScreenSize(getContext()).y - Utils.dpToPx(getContext(),47) - Utils.dpToPx(getContext(),50) - Utils.dpToPx(getContext(),3)-Utils.dpToPx(getContext(),15);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);                  //抗锯齿
        highlightPaint.setTextAlign(Paint.Align.CENTER);    //居中显示

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) return;

        // Colours, sizes and typefaces are set again on every draw. The highlighted line uses a
        // fixed size of 38, not normalTextSize.
        highlightPaint.setColor(Color.argb(210, 251, 248, 29));     //高亮部分颜色
        normalPaint.setColor(Color.argb(140, 255, 255, 255));       //非高亮部分颜色
        highlightPaint.setTextSize(38);       //字体大小
        highlightPaint.setTypeface(Typeface.SERIF);

        normalPaint.setTextSize(normalTextSize);       //字体大小
        normalPaint.setTypeface(Typeface.DEFAULT);

        try {
            //绘制高亮部分
            canvas.drawText(lrcList.get(currentIndex).getLrcStr(), viewWidth / 2, viewHeight / 2, highlightPaint);

            //绘制歌词
            float tempY = viewHeight / 2;
            //画出本句之前的句子
            for (int i = currentIndex - 1; i >= 0; i--) {
                //向上推移
                tempY = tempY - lineSpacing;                //每行间距
                canvas.drawText(lrcList.get(i).getLrcStr(), viewWidth / 2, tempY, normalPaint);
            }

            tempY = viewHeight / 2;
            //画出本句之后的句子
            for (int i = currentIndex + 1; i <lrcList.size() ; i++) {
                //往下推移
                tempY = tempY + lineSpacing;                //每行间距
                // Later lines go downward in the same way, for example 570 and 640 in that case.
                // Lines that fall past the view's edges are simply not visible.
                canvas.drawText(lrcList.get(i).getLrcStr(), viewWidth / 2, tempY, normalPaint);
            }

            // Clearing the text once lyrics draw means the placeholder set in the catch is removed
            // again; it is only cleared when present, since setText triggers another draw.
            if (getText().length() > 0) setText("");
        }catch (Exception e)
        {
            // Calling setText inside onDraw triggers another draw, so the placeholder is only set
            // when it is not shown already.
            String noLrc = getContext().getString(R.string.no_lrc);
            if (!noLrc.contentEquals(getText())) setText(noLrc);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth is set only here, so before the first size change it is 0 and lines are
        // centred on x = 0.
        viewWidth = w;  //设置view宽
    }

    public void setIndex(int index) {
        // Does not call invalidate, so the caller must trigger a redraw to move the highlight.
        this.currentIndex = index;
    }
}
