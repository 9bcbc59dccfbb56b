/*
 * Puts two real JPEG photos on the publish screen through EventBus and taps the first grid cell.
 * It follows the screen into PhotoPreviewActivity and deletes the shown photo there with
 * title_text1. After backing out, it checks that the publish grid kept only the other photo. The
 * StandIn is started with no answers, since no backend call is involved.
 */
package britenex.buddha.dynamics;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.PhotoPreviewActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.view.ninelayout.NineImageBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The preview of the photos picked for a dynamic, opened by tapping one on the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    @Rule
    public StandIn standIn = new StandIn("{}");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPhotoDeletedInThePreviewLeavesThePublishScreen() throws Exception {
        DynamicPulishActivity publish = standIn.open(DynamicPulishActivity.class);
        EventBus.getDefault().post(new EventBusMessage(106, Arrays.asList(photo("1", "lotus.jpg"), photo("2", "pine.jpg"))));
        GridView grid = (GridView) publish.findViewById(R.id.dynamic_write_ninelayout);
        // The cell is clicked at position 0 with a null view, which is enough to open the preview.
        grid.performItemClick(null, 0, 0);

        // follow returns the PhotoPreviewActivity that the publish screen started.
        PhotoPreviewActivity preview = StandIn.follow(publish, PhotoPreviewActivity.class);
        TextView title = (TextView) preview.findViewById(R.id.title_name);
        // The title reads current position over total, 1 of 2 photos.
        assertEquals("1/2", title.getText().toString());
        StandIn.click(preview.findViewById(R.id.title_text1));
        // After the delete the remaining photo is 1 of 1.
        assertEquals("1/1", title.getText().toString());
        // title_back closes the preview, and by then the deletion has reached the publish screen.
        StandIn.click(preview.findViewById(R.id.title_back));

        assertTrue(preview.isFinishing());
        // the photo left and the add button
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 now holds pine.jpg, so the deleted photo was lotus.jpg, the one shown first.
        assertTrue(((NineImageBean) grid.getAdapter().getItem(0)).getUrl().endsWith("pine.jpg"));
    }

    /**
     * Writes an 8x8 JPEG under the given name, so each call in one test needs a distinct name.
     */
    private MediasItem photo(String id, String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediasItem item = new MediasItem();
        item.itemId = id;
        item.mediaType = 1;
        item.mediaPath = item.thumbnailPath = file.getPath();
        return item;
    }
}
