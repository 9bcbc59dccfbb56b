/*
 * Follows the avatar through the whole picker path. A 60 by 60 JPEG is written to external
 * storage, and the album is chosen from the image dialog. AlbumActivity's answer carries the path
 * in NORMAL_DATA, a crop request follows, and the test writes the cropped file itself before
 * answering the crop. Robolectric's shadow records each started activity and feeds results back
 * through receiveResult, so no real album or cropper runs. The test ends when User.ModifyFace
 * carries the face code kept in userInfo, and that code must equal the one StandIn recorded for
 * the first upload.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.album.activity.AlbumActivity;
import britenex.buddha.entity.UserInfo;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The avatar chosen through the photo picker: picked from the album, cropped, uploaded and kept as the user's face. */
@RunWith(RobolectricTestRunner.class)
public class UserDataAvatarTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Creates the parent folders first, as neither DCIM nor the crop output folder may exist yet.
     * A blank bitmap compressed to JPEG gives the app a real picture file to read.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedAndKeptAsTheFace() throws Exception {
        MainApplication.userInfo = new Gson().fromJson("{\"Code\": \"u1\", \"Name\": \"Miao\", \"OpenTypeId\": 1}", UserInfo.class);
        standIn.start("{}").uploads();
        // Granted before the screen opens, since the album choice reads external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserDataActivity activity = standIn.open(UserDataActivity.class);
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/lotus.jpg");
        writePicture(picked);

        StandIn.click(activity.findViewById(R.id.ll_user_img));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_albums));
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // Answers the way AlbumActivity does, with the picked file's path under NORMAL_DATA.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("NORMAL_DATA", picked.getPath()));

        // The cropper writes its picture where the app asked and answers.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The Uri in EXTRA_OUTPUT names the file the app reads back, so the picture is written
        // there before RESULT_OK is returned with no data.
        writePicture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);

        StandIn.waitFor(() -> standIn.paramsOf("User.ModifyFace") != null
                && standIn.paramsOf("User.ModifyFace").getString(0).equals(MainApplication.userInfo.getFaceImageCode()));
        // awaitUpload(1) gives the first upload's record, and its upload code must be the face
        // code kept for the user.
        assertEquals(standIn.awaitUpload(1).getString("upload"), MainApplication.userInfo.getFaceImageCode());
    }
}
