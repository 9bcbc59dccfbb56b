/*
 * Checks that a sheet can be collected from the share panel of its detail screen. A player service
 * is bound and its playlist awaited, a user is set, and the detail screen opens on sheet 5. The
 * panel's save action must then send the collection call with that id and show the success toast.
 */
package britenex.buddha.music;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.music.activity.SheetDetailActivity;
import britenex.buddha.music.service.MusicPlayerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Collecting a sheet from its detail screen's share panel. */
@RunWith(RobolectricTestRunner.class)
public class MusicSheetCollectTest {

    /**
     * Replies are passed to the constructor here rather than to start(): one sound row for the
     * sheet's contents, and a true result for the collection.
     */
    @Rule
    public StandIn support = new StandIn("{\"Sound.SoundListInSheet\": {\"Result\": {\"Rows\": ["
            + "{\"Id\": 11, \"Title\": \"Morning Bell\", \"Url\": \"http://media.example/11.mp3\"}], \"RowCount\": 1}},"
            + "\"Sound.SoundSheetCollection\": {\"Result\": true}}").music();

    @Test
    public void sheetIsCollectedFromTheSharePanel() throws Exception {
        MusicPlayerService service = StandIn.bindPlayer();
        StandIn.waitFor(() -> service.getPlaylist() != null);
        // A user object is set before the screen opens, so the collect action runs as it would for
        // a logged-in user.
        MainApplication.userInfo = new UserInfo();
        SoundSheetModel sheet = new SoundSheetModel();
        sheet.setId(5);
        sheet.setTitle("Calm List");
        SheetDetailActivity detail = support.open(SheetDetailActivity.class, new Intent().putExtra("music_sheet_model", sheet));

        detail.findViewById(R.id.title_img1).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        View save = panel.findViewById(R.id.save_music_sheet);
        assertTrue(save.isShown());
        save.performClick();

        String success = detail.getString(R.string.collection_sheet_success);
        // The toast follows the backend reply, so the test polls for it before checking the
        // recorded calls, where the collection call carries only the sheet id.
        StandIn.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(support.calls(), support.calls().contains("{\"method\":\"Sound.SoundSheetCollection\",\"params\":[5]}"));
    }
}
