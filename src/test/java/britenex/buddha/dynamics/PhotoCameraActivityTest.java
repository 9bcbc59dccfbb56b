/*
 * Fills FakeMediaStore with two photos and one video in one folder and registers it under the
 * "media" authority, which the MediaStore URIs use. The publish screen is built before each test.
 * openPicker taps the photo button, checks the space-left extra, and builds PhotoCameraActivity
 * from that intent. tap clicks a laid-out cell of the picker's grid. Results are read from the
 * picker finishing and from the cell count of the publish screen's grid.
 */
package britenex.buddha.dynamics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.activity.PhotoCameraActivity;
import britenex.buddha.dynamics.fragment.DynamicCameraFragment;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding media to a dynamic: the publish screen's photo button opens PhotoCameraActivity with the
 * room left; a photo picked from the device's media, or one the camera takes, shows on the
 * publish screen; the picker takes no more than the room left.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoCameraActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DynamicPulishActivity publish;
    private PhotoCameraActivity picker;

    @Before
    public void fillMediaStore() throws Exception {
        // The store's rows are static, so they are emptied before each test.
        FakeMediaStore.clear();
        // All three items are in the "Camera" folder, with times 2000, 1000 and 500.
        FakeMediaStore.add(false, 1, folder.newFile("lotus.jpg").getPath(), "Camera", 2000);
        FakeMediaStore.add(true, 2, folder.newFile("rain.mp4").getPath(), "Camera", 1000);
        FakeMediaStore.add(false, 3, folder.newFile("bell.jpg").getPath(), "Camera", 500);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        publish = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
    }

    private void openPicker(int room) throws Exception {
        StandIn.click(publish.findViewById(R.id.dynamic_publish_select_img));
        Intent next = shadowOf(publish).getNextStartedActivity();
        // Reading the extra with default 0 means a missing extra fails every room check except
        // openPicker(0).
        assertEquals(room, next.getIntExtra("publish_dynamic_photo_number", 0));
        picker = Robolectric.buildActivity(PhotoCameraActivity.class, next).setup().get();
    }

    private void tap(int cell) {
        RecyclerView media = picker.findViewById(R.id.photo_camera_recyclerview1);
        // findViewHolderForAdapterPosition returns null for cells that are not laid out, so only
        // cells on screen can be tapped.
        media.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.media_content).performClick();
    }

    @Test
    public void thePickerStopsAtTheRoomLeft() throws Exception {
        List<MediasItem> eight = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MediasItem photo = new MediasItem();
            photo.itemId = "p" + i;
            photo.mediaType = 1;
            eight.add(photo);
        }
        // Eight photos are already on the publish screen. The picker is then expected to open with
        // space for 1, which matches the empty screen's 9 in the other tests.
        EventBus.getDefault().post(new EventBusMessage(106, eight));
        openPicker(1);

        tap(0);
        // The first tap fills the one free space, and the second goes over it.
        tap(2);

        // The limit message is formatted with the space left, 1.
        assertEquals(String.format(picker.getString(R.string.photo_select_limit), 1), ShadowToast.getTextOfLatestToast());
    }

    private int publishCells() {
        return ((GridView) publish.findViewById(R.id.dynamic_write_ninelayout)).getAdapter().getCount();
    }

    @Test
    public void aPickedPhotoShowsOnThePublishScreen() throws Exception {
        openPicker(9);
        // 3 cells means both photos and the video from FakeMediaStore are listed.
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.photo_camera_recyclerview1)).getAdapter().getItemCount());
        tap(0);
        // Confirming hands the picked photo back to the publish screen and closes the picker.
        StandIn.click(picker.findViewById(R.id.photo_camera_confirm));

        assertTrue(picker.isFinishing());
        // the photo and the add button
        assertEquals(2, publishCells());
    }

    @Test
    public void aPhotoTakenWithTheCameraShowsOnThePublishScreen() throws Exception {
        openPicker(9);
        // The camera tab puts DynamicCameraFragment into photo_camera_container, where it is
        // looked up next.
        StandIn.click(picker.findViewById(R.id.photo_camera_tab_camera));
        DynamicCameraFragment camera = (DynamicCameraFragment) picker.getSupportFragmentManager()
                .findFragmentById(R.id.photo_camera_container);

        // what the camera library reports for a photo taken without the editor
        camera.captureConfirmed(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

        assertTrue(picker.isFinishing());
        // As with a picked photo, the publish grid holds the new photo plus the add button.
        assertEquals(2, publishCells());
    }
}
