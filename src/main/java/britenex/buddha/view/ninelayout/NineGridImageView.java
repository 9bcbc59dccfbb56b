/*
 * Keeps at most nine items and one ImageView child for each, made and filled by the adapter in
 * setImagesData, which also picks the column count. onMeasure derives a square cell size from the
 * width and child count, and onLayout places the children row by row from it. Layout therefore
 * uses the cellSize and columns left by the last measure and data calls. With no adapter or no
 * items the view is gone and has no children.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine images in square cells: one image alone at two thirds of the width, four
 * in two columns, any other count in three columns; the adapter shows each image and handles
 * taps.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private NineGridImageViewAdapter<T> adapter;
    private List<T> images = new ArrayList<>();
    /**
     * Space between cells, 4 dp.
     */
    private final int gap;
    /**
     * Set by setImagesData from the item count.
     */
    private int columns = 3;
    /**
     * Written in onMeasure and read in onLayout.
     */
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        images = new ArrayList<>();
        // The adapter must be set before the data, or the grid stays hidden.
        if (list == null || list.isEmpty() || adapter == null) {
            setVisibility(GONE);
            requestLayout();
            return;
        }
        setVisibility(VISIBLE);
        // Items past the ninth are dropped; taps report this trimmed list.
        images.addAll(list.subList(0, Math.min(list.size(), MAX_COUNT)));
        columns = images.size() == 1 ? 1 : images.size() == 4 ? 2 : 3;
        for (int i = 0; i < images.size(); i++) {
            // Final copy of the loop index, so each listener reports its own position.
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), imageView, index, images);
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, images.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            // One child gets two thirds of the width; any other count gets a third of the width
            // less two gaps, so four cells in two columns also use that size. Example: width 300,
            // gap 8 gives (300 - 16) / 3 = 94.
            cellSize = count == 1 ? width * 2 / 3 : (width - gap * 2) / 3;
            // Rows rounded up: 5 items in 3 columns give 2 rows, 4 in 2 give 2.
            int rows = (count + columns - 1) / columns;
            height = rows * cellSize + (rows - 1) * gap;
            int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        // With no children the height is the padding alone.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Example: i 4 with 3 columns is column 1, row 1, one cell plus one gap in from each
            // padding.
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
