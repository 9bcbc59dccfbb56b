/*
 * Runs FoTangCustomActivity against a StandIn that answers SetMyPrayHall_V2 with 12 and accepts
 * uploads. The test answers the gallery pick with a real PNG and waits for the upload and for the
 * preview background. It then saves and checks three things: the call's parameters, the success
 * toast, and the hall stored through BuddhaCustomDao. The uploaded value must match across the
 * call and the stored hall.
 */
package britenex.buddha.fotang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.fotang.activity.FoTangCustomActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My Buddha hall: a background picked from the gallery goes up, the hall is saved with it. */
@RunWith(RobolectricTestRunner.class)
public class FoTangCustomActivityTest {
    /**
     * The 12 in the answer comes back later as the stored hall's id.
     */
    @Rule
    public StandIn backend = new StandIn("{\"MyPray.SetMyPrayHall_V2\": {\"Result\": 12}}").uploads();
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    @Test
    public void anUploadedBackgroundIsSavedWithTheHall() throws Exception {
        final FoTangCustomActivity activity = backend.open(FoTangCustomActivity.class);
        File picture = gallery.newFile("lotus.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 40x30 PNG, so the pick returns a real, decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.fotang_custom_upload_bg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is answered with RESULT_OK and a file URI to the PNG, as the gallery would
        // return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The recorded upload's "upload" value is what must later travel as the hall background.
        JSONObject upload = backend.awaitUpload(17);
        final View preview = activity.findViewById(R.id.fotang_custom_bg);
        // Saving waits until the picked image shows as a BitmapDrawable on the preview.
        StandIn.waitFor(() -> preview.getBackground() instanceof BitmapDrawable);
        activity.findViewById(R.id.fotang_custom_save).performClick();

        JSONArray params = backend.awaitCall("MyPray.SetMyPrayHall_V2").getJSONArray("params");
        // The hall name is the default from resources, and the second parameter is the uploaded
        // value.
        assertEquals(activity.getString(R.string.my_pary_default_name), params.getString(0));
        assertEquals(upload.getString("upload"), params.getString(1));
        StandIn.waitFor(() -> activity.getString(R.string.common_save_success).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save the hall is also kept locally, and its first row carries the
        // answered id and the uploaded background.
        BuddhaCustomBean saved = new BuddhaCustomDao(MainApplication.instance).queryAll().get(0);
        assertEquals(12, saved.getId());
        assertEquals(upload.getString("upload"), saved.getBgUrl());
    }
}
