/*
 * Drives DynamicPulishActivity under Robolectric against the StandIn rule. The rule is started
 * with a JSON map from backend method to canned answer, and it records every call as text. Place,
 * theme and media reach the screen as EventBus messages instead of through their pickers. Each
 * test then taps title_text1 to publish. A success is read from the activity finishing and from
 * the recorded call text. A refusal is read from the latest toast and from the absence of any
 * PostDynamic call.
 */
package britenex.buddha.dynamics;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Publishing a dynamic: text, a photo (uploaded first), a place and a theme go to the backend
 * stand-in as Dynamics.PostDynamicV2; the screen's checks and an error answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicPulishActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void publishesTextPhotoPlaceAndTheme() throws Exception {
        // The canned answer makes PostDynamicV2 succeed, and uploads() is switched on as well
        // because the photo goes up before the post.
        standIn.start("{\"Dynamics.PostDynamicV2\": {\"Result\": {\"Status\": true, \"OpId\": 5}}}");
        standIn.uploads();
        DynamicPulishActivity activity = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.talk_edit)).setText("Rain at the temple");
        ThemeModel theme = new ThemeModel();
        theme.setId(3);
        theme.setContents("Dawn");
        // These messages are posted after setup(), so the screen is already listening when they
        // arrive. The ThemeModel carries id 3, which becomes the first post parameter.
        EventBus.getDefault().post(new EventBusMessage(112, theme));
        EventBus.getDefault().post(new EventBusMessage(111, new PoiItem(new LatLonPoint(30.25, 120.1), "Lingyin")));
        EventBus.getDefault().post(new EventBusMessage(106, Collections.singletonList(photo())));
        // The place row shows the PoiItem's title, not its coordinates.
        assertEquals("Lingyin", ((TextView) activity.findViewById(R.id.dynamic_write_place)).getText().toString());
        // the photo and the add button
        assertEquals(2, ((GridView) activity.findViewById(R.id.dynamic_write_ninelayout)).getAdapter().getCount());

        // On this screen title_text1 is the publish button.
        StandIn.click(activity.findViewById(R.id.title_text1));

        // Publishing runs asynchronously, so waitFor polls until the activity finishes instead of
        // checking at once.
        StandIn.waitFor(() -> activity.isFinishing());
        String calls = standIn.calls();
        // The expected order is theme id, theme text, text, then longitude 120.1 before latitude
        // 30.25, both as strings, then the place name. The match stops at the "15/" prefix of the
        // uploaded photo because the rest of its name is not fixed.
        assertTrue(calls, calls.contains("\"method\":\"Dynamics.PostDynamicV2\",\"params\":[3,\"Dawn\",\"Rain at the temple\",\"120.1\",\"30.25\",\"Lingyin\",\"15/"));
    }

    @Test
    public void aVideoGoesUpWithItsCoverBeforeThePost() throws Exception {
        standIn.start("{\"Dynamics.PostDynamicV2\": {\"Result\": {\"Status\": true, \"OpId\": 6}}}");
        standIn.uploads();
        DynamicPulishActivity activity = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        MediasItem video = new MediasItem();
        // mediaType 2 marks the item as a video, where the photos use 1.
        video.mediaType = 2;
        video.mediaPath = folder.newFile("rain.mp4").getPath();
        video.thumbnailPath = photo().mediaPath;
        // The size is given as the string "2048" but must appear unquoted in the post's
        // parameters.
        video.size = "2048";
        // The video goes out as a single MediasItem, where the photos go out as a list.
        EventBus.getDefault().post(new EventBusMessage(105, video));

        StandIn.click(activity.findViewById(R.id.title_text1));

        StandIn.waitFor(() -> activity.isFinishing());
        String calls = standIn.calls();
        // the post names the uploaded video with its size, then its uploaded cover
        assertTrue(calls, calls.matches("(?s).*\"Dynamics.PostDynamicV2\".*\"15/[^\"]*\\.mp4\",2048,\"15/[^\"]*\\.jpg\",1\\].*"));
    }

    @Test
    public void nothingToSendIsRefusedWithoutACall() throws Exception {
        // No answers are configured because the post must never be attempted.
        standIn.start("{}");
        DynamicPulishActivity activity = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();

        StandIn.click(activity.findViewById(R.id.title_text1));

        // The refusal toast is read straight after the click with no waiting, so the check happens
        // synchronously before any call.
        assertEquals(activity.getString(R.string.dynamics_push_null), ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.calls().contains("PostDynamic"));
    }

    @Test
    public void textOverTheLimitIsRefusedNotSentEmpty() throws Exception {
        standIn.start("{\"Dynamics.PostDynamicV2\": {\"Result\": {\"Status\": true, \"OpId\": 7}}}");
        DynamicPulishActivity activity = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.talk_edit)).setText(new String(new char[1501]).replace('\0', 'a'));

        StandIn.click(activity.findViewById(R.id.title_text1));
        // settle() lets queued work run, so a late call would reach calls() before its absence is
        // checked.
        StandIn.settle();

        assertEquals(activity.getString(R.string.dynamics_push_length_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(standIn.calls().contains("PostDynamic"));
    }

    @Test
    public void anErrorAnswerIsShownAndTheTextStays() throws Exception {
        // An Error answer, in place of a Result, makes the post fail.
        standIn.start("{\"Dynamics.PostDynamicV2\": {\"Error\": \"Posting too often\"}}");
        DynamicPulishActivity activity = Robolectric.buildActivity(DynamicPulishActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.talk_edit)).setText("Rain at the temple");

        StandIn.click(activity.findViewById(R.id.title_text1));

        // The error text from the answer reaches the toast word for word.
        StandIn.waitFor(() -> "Posting too often".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the screen stays open, which keeps the typed text.
        assertFalse(activity.isFinishing());
    }

    /**
     * Writes an 8x8 ARGB bitmap as a JPEG at quality 90, so the upload has real image bytes to
     * send. The media and thumbnail paths point to the same file. The name is fixed, so a second
     * call in one test would fail, because TemporaryFolder.newFile refuses an existing file.
     */
    private MediasItem photo() throws Exception {
        File file = folder.newFile("lotus.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediasItem item = new MediasItem();
        item.itemId = "1";
        item.mediaType = 1;
        item.mediaPath = item.thumbnailPath = file.getPath();
        return item;
    }
}
