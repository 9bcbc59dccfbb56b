/*
 * Fills in the master and temple authentication forms and checks the exact request each one
 * submits. setUp copies the city table from the assets, writes a small JPEG to a temporary file,
 * and points uploads at plain http. pickPhoto taps a photo place, feeds the JPEG back as the album
 * result, and waits for that upload to end; pickCity confirms the city dialog without moving its
 * wheels. After the submit, each test matches the call log against a pattern in which every photo
 * parameter is an upload code ending in .jpg, then waits for the success dialog.
 */
package britenex.buddha.master;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.init.InitData;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static britenex.buddha.StandIn.click;
import static britenex.buddha.StandIn.shows;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The master's and the temple's authentication against the backend stand-in: the papers' photos
 * picked from the album are uploaded, and the filled form reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterAuthTest {

    @Rule
    public StandIn standIn = new StandIn("{\"Master.PostNew\": {\"Result\": true}, \"Temple.PostAuth\": {\"Result\": true}}").chat().uploads();

    private Uri photo;

    @Before
    public void setUp() throws Exception {
        // A plain http address in buddha.upload lets the photos reach the StandIn, which only
        // speaks plain http.
        System.setProperty("buddha.upload", "http://images.example:7010/"); // the stand-in speaks plain http
        // what the start screen does first: the city table comes from the assets
        InitData.getInstance(RuntimeEnvironment.getApplication()).startCopyDb();
        // One solid-colour 40 by 30 JPEG serves as every picked photo; its colour is never
        // checked.
        File file = File.createTempFile("paper", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    @After
    public void tearDown() {
        System.clearProperty("buddha.upload");
    }

    /** Taps the photo's place, picks the photo from the album and waits for its upload. */
    private void pickPhoto(Activity activity, int place) throws Exception {
        choosePhoto(activity, place);
        // After the pick, the latest dialog is the upload's loading dialog, so its closing marks
        // the end of the upload; idling the main looper then runs what the upload posted.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's loading dialog
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the photo's place and picks the photo from the album. */
    private void choosePhoto(Activity activity, int place) {
        // choosePhoto does not wait for an upload, so the https test can use it when no upload
        // will arrive.
        activity.findViewById(place).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_albums).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Picks the first province and its first city: Beijing, Dongcheng (101). */
    private static void pickCity(Activity activity, int place) {
        activity.findViewById(place).performClick();
        // Confirming at once keeps the wheels' first entries, and the chosen city reaches both
        // requests as 101.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_master_city_yes));
    }

    @Test
    public void masterSendsTheFormWithBothIdCardPhotos() throws Exception {
        Activity activity = standIn.open(MasterAuthActivity.class);
        waitFor(() -> standIn.calls().contains("Master.Get"));
        ((EditText) activity.findViewById(R.id.master_auth_realname)).setText("Li Hui");
        ((EditText) activity.findViewById(R.id.master_auth_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.master_auth_wxqq)).setText("wx123");
        ((EditText) activity.findViewById(R.id.master_auth_temple_name)).setText("Lotus Temple");
        ((EditText) activity.findViewById(R.id.master_auth_fahao)).setText("Shi Hui");
        ((EditText) activity.findViewById(R.id.master_auth_person_tag)).setText("Pure Land");
        ((EditText) activity.findViewById(R.id.master_auth_idendifi_num)).setText("110101199001011234");
        pickCity(activity, R.id.master_auth_city);
        activity.findViewById(R.id.master_auth_sex).performClick();
        // The sex dialog's second button is sent as 0 in the third parameter.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn2)); // male
        pickPhoto(activity, R.id.master_auth_identifi_up);
        pickPhoto(activity, R.id.master_auth_identifi_down);

        activity.findViewById(R.id.title_text1).performClick();
        // (?s) lets .* span the log's line breaks. The expected order is city 101, real name, sex,
        // WeChat or QQ, temple, dharma name, phone, tag and id number, followed by the two photo
        // codes.
        waitFor(() -> standIn.calls().matches("(?s).*\\{\"method\":\"Master.PostNew\",\"params\":\\[101,\"Li Hui\",0,\"wx123\",\"Lotus Temple\","
                + "\"Shi Hui\",\"13800000000\",\"Pure Land\",\"110101199001011234\",\"11/[^\"]+\\.jpg\",\"11/[^\"]+\\.jpg\"\\]}.*"));
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.commit_success_master)));
    }

    @Test
    public void templeSendsTheFormWithItsPhotos() throws Exception {
        Activity activity = standIn.open(TempleAuthActivity.class);
        // Waiting for the screen's own Temple.ListContacts load makes sure it has finished setting
        // up before the form is filled.
        waitFor(() -> standIn.calls().contains("Temple.ListContacts"));
        pickCity(activity, R.id.temple_auth_temple_place);
        ((EditText) activity.findViewById(R.id.temple_auth_temple_name)).setText("Lotus Temple");
        ((EditText) activity.findViewById(R.id.temple_auth_contact_name)).setText("Li Hui");
        ((EditText) activity.findViewById(R.id.temple_auth_wx_qq)).setText("123456");
        ((EditText) activity.findViewById(R.id.temple_auth_identifi_num)).setText("110101199001011234");
        pickPhoto(activity, R.id.temple_auth_identifi_up);
        pickPhoto(activity, R.id.temple_auth_identifi_down);
        pickPhoto(activity, R.id.temple_auth_active_place);

        activity.findViewById(R.id.title_text1).performClick();
        // The temple request sends name, city 101, contact, id number and WeChat or QQ, then three
        // photo codes, and ends with an empty string.
        waitFor(() -> standIn.calls().matches("(?s).*\\{\"method\":\"Temple.PostAuth\",\"params\":\\[\"Lotus Temple\",101,\"Li Hui\","
                + "\"110101199001011234\",\"123456\",\"11/[^\"]+\\.jpg\",\"11/[^\"]+\\.jpg\",\"11/[^\"]+\\.jpg\",\"\"\\]}.*"));
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.commit_success_master)));
    }

    @Test
    public void theIdCardPhotosDoNotGoUpInPlainHttp() throws Exception {
        // Without the property, the pick goes over https, so the plain StandIn logs no upload from
        // either screen.
        System.clearProperty("buddha.upload");
        choosePhoto(standIn.open(MasterAuthActivity.class), R.id.master_auth_identifi_up);
        choosePhoto(standIn.open(TempleAuthActivity.class), R.id.temple_auth_identifi_up);
        // settle lets any pending upload attempt run out before the log is checked.
        StandIn.settle(); // https to the plain stand-in gets no answer
        assertFalse(standIn.calls(), standIn.calls().contains("\"upload\""));
    }
}
