/*
 * Builds a NineGridImageView with an adapter that records each displayed url and each tapped
 * index, then sets its images. It measures the grid at 308 px wide with free height and lays it
 * out so the children's positions can be compared. shown and tapped are shared across the grids
 * built in one test, so later grids add to the same lists.
 */
package britenex.buddha.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NineGridImageViewTest {

    private final List<String> shown = new ArrayList<>();
    private final List<Integer> tapped = new ArrayList<>();

    private NineGridImageView<String> grid(List<String> urls) {
        NineGridImageView<String> grid = new NineGridImageView<>(RuntimeEnvironment.getApplication());
        grid.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String url) {
                // Called once for each image the grid shows, in order.
                shown.add(url);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                tapped.add(index);
            }
        });
        // Data is set before measuring so the children exist for layout.
        grid.setImagesData(urls);
        grid.measure(View.MeasureSpec.makeMeasureSpec(308, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid;
    }

    @Test
    public void laysOutAtMostNineImagesInRowsAndReportsTaps() {
        NineGridImageView<String> grid = grid(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        // Of ten urls, only the first nine are shown.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9"), shown);
        int cell = grid.getChildAt(0).getWidth();
        int gap = grid.getChildAt(3).getTop() - grid.getChildAt(0).getBottom();
        // The height is three cell widths plus two gaps, so the cells are square and fill three
        // rows.
        assertEquals(cell * 3 + gap * 2, grid.getMeasuredHeight());
        // That height matches the 308 px width within 2 px, so the whole grid is square.
        assertEquals(308, cell * 3 + gap * 2, 2);
        // Children 3 to 5 share a row below children 0 to 2, three to a row.
        assertEquals(grid.getChildAt(3).getTop(), grid.getChildAt(5).getTop());
        assertEquals(true, grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
        grid.getChildAt(4).performClick();
        // Tapping child 4 reports index 4.
        assertEquals(Arrays.asList(4), tapped);

        NineGridImageView<String> four = grid(Arrays.asList("a", "b", "c", "d"));
        // Four images go two to a row.
        assertEquals(four.getChildAt(0).getTop(), four.getChildAt(1).getTop());
        assertEquals(true, four.getChildAt(2).getTop() > four.getChildAt(1).getTop());

        NineGridImageView<String> none = grid(new ArrayList<String>());
        // An empty list hides the grid and adds no children.
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(0, none.getChildCount());
    }
}
