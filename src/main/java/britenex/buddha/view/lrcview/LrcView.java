/*
 * Draws the lyric rows as a vertical stack centred on the view, lineHeight apart, with the row at
 * index current on the vertical centre in the larger gold paint. setLrcData replaces the rows and
 * resets current to 0; seekTo moves current from a playing time; both redraw through invalidate.
 * seekTo gives the intended row only when the rows are in time order, as LrcDataBuilder sorts
 * them.
 */
package britenex.buddha.view.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows lyrics rows centred one under another, the current row in the middle and highlighted;
 * seekTo picks the current row from the playing time.
 */
public class LrcView extends View {

    private List<LrcRow> rows = new ArrayList<>();
    /**
     * Index into rows of the highlighted row; it stays 0 when rows is empty.
     */
    private int current;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance between baselines: 32 dp, for example 64 px at density 2.
     */
    private final float lineHeight;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.argb(140, 255, 255, 255));
        highlightPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setTextSize(16 * density);
        highlightPaint.setColor(Color.argb(230, 251, 220, 90));
        lineHeight = 32 * density;
    }

    public void setLrcData(List<LrcRow> rows) {
        // A null list becomes an empty one, so seekTo and onDraw simply loop zero times.
        this.rows = rows == null ? new ArrayList<LrcRow>() : rows;
        current = 0;
        invalidate();
    }

    /** Makes the last row that starts at or before the time the current one. */
    public void seekTo(long time) {
        // Before the first row's time, index stays 0 and the first row is highlighted. Example:
        // rows at 0, 5000 and 9000 ms with time 7000 give index 1.
        int index = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTime() <= time) {
                index = i;
            }
        }
        if (index != current) {
            current = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < rows.size(); i++) {
            // Example: height 800, current 3, i 5 gives y = 400 + 2 * lineHeight, two rows below
            // the centre.
            float y = centerY + (i - current) * lineHeight;
            // Rows more than one line outside the view are skipped.
            if (y > -lineHeight && y < getHeight() + lineHeight) {
                canvas.drawText(rows.get(i).getRowData(), x, y, i == current ? highlightPaint : normalPaint);
            }
        }
    }
}
