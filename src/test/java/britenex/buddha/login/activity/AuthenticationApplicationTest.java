/*
 * Walks a real-name authentication application from its start to its submit, with StandIn
 * answering Master.PostAuth and taking picture uploads. For each of three picture slots, the test
 * taps the slot, chooses the album, checks that an ACTION_PICK activity for result was started,
 * and feeds back a generated PNG. The next slot waits until one more upload has been logged. The
 * filled form then sends Master.PostAuth, whose parameters must hold the form values and the three
 * upload codes in pick order. A second test clears the upload address and checks that no upload
 * arrives.
 */
package britenex.buddha.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LoadingTool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication: the certificate pictures picked from the gallery go up and the application is sent with them. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationApplicationTest {
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();
    @Rule
    public StandIn standIn = new StandIn("{\"Master.PostAuth\": {\"Result\": 1}}").uploads();

    @Before
    public void setUp() {
        // The plain http address in buddha.upload is what lets uploads reach the StandIn, which
        // only speaks plain http.
        System.setProperty("buddha.upload", "http://images.example:7010/"); // the stand-in speaks plain http
    }

    @After
    public void tearDown() {
        // Clearing the property keeps the address from carrying over into later tests in the same
        // JVM.
        System.clearProperty("buddha.upload");
    }

    /** The codes of the uploads the stand-in took, in order. */
    private List<String> uploads() throws Exception {
        // The call log holds one JSON record per line; only the lines with an "upload" key are
        // uploads, and the value under that key is the upload's code.
        List<String> codes = new ArrayList<>();
        for (String line : standIn.calls().split("\n")) {
            if (line.contains("\"upload\":")) {
                codes.add(new JSONObject(line).getString("upload"));
            }
        }
        return codes;
    }

    @Test
    public void thePicturesGoUpAndTheApplicationIsSentWithThem() throws Exception {
        MainApplication.userInfo = new UserInfo();
        // As the master choice of the user centre's dialog starts it.
        Bundle extras = new Bundle();
        extras.putString("userType", "1");
        // The test starts the activity through ActivityUtil and reopens the intent that call
        // produced, so the activity gets the same extras as a real start, here userType "1".
        ActivityUtil.startActivity(RuntimeEnvironment.getApplication(), AuthenticationActivity.class, extras);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final AuthenticationActivity activity = standIn.open(AuthenticationActivity.class, started);
        // The title button's text is polled until it equals the master commit string, so the
        // activity's setup for this user type is done before any slot is tapped.
        StandIn.waitFor(() -> activity.getString(R.string.master_auth_commit).equals(((TextView) activity.findViewById(R.id.title_text1)).getText().toString()));
        File picture = gallery.newFile("card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // One 40 by 30 PNG serves for all three slots; its content is never checked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        int[] slots = {R.id.authentication_up1, R.id.authentication_up2, R.id.authentication_up3};
        for (int i = 0; i < slots.length; i++) {
            StandIn.click(activity.findViewById(slots[i]));
            StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_albums));
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The result returns the picture file's Uri as the picked data, as the gallery would.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            final int count = i + 1;
            // count is a final copy of i + 1 so the lambda can use it; after the second pick, for
            // example, exactly two upload codes must be logged. Waiting for the loading dialog to
            // close as well keeps the next tap from landing while an upload is still running.
            StandIn.waitFor(() -> uploads().size() == count && !LoadingTool.getInstance().dialog.isShowing());
        }
        // The first upload's code must begin with "11/".
        assertTrue(uploads().get(0).startsWith("11/"));

        ((EditText) activity.findViewById(R.id.authentication_etname)).setText("Shi Yan");
        ((EditText) activity.findViewById(R.id.authentication_ettemplename)).setText("White Horse Temple");
        ((EditText) activity.findViewById(R.id.authentication_etreallyname)).setText("Li Hua");
        ((EditText) activity.findViewById(R.id.authentication_etidcard)).setText("110101199003070011");
        ((EditText) activity.findViewById(R.id.authentication_etqq)).setText("12345");
        // title_text1 acts as the submit button on this screen.
        StandIn.click(activity.findViewById(R.id.title_text1));
        // Both conditions are polled because the request and the result dialog arrive at different
        // moments.
        StandIn.waitFor(() -> standIn.paramsOf("Master.PostAuth") != null && ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_text2) != null);

        JSONArray params = standIn.paramsOf("Master.PostAuth");
        assertEquals("Shi Yan", params.getString(0));
        assertEquals("White Horse Temple", params.getString(1));
        assertEquals("Li Hua", params.getString(3));
        assertEquals("110101199003070011", params.getString(4));
        assertEquals("12345", params.getString(5));
        // Parameters 7 to 9 must equal the upload codes in pick order, and parameter 10 must be
        // empty; parameters 2 and 6 are not checked.
        assertEquals(uploads(), Arrays.asList(params.getString(7), params.getString(8), params.getString(9)));
        assertEquals("", params.getString(10));
        assertEquals(activity.getString(R.string.commit_success_master),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_text2)).getText().toString());
        // Confirming the result dialog must finish the activity.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.gcdialog_btn));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCardPictureDoesNotGoUpInPlainHttp() throws Exception {
        // With the property cleared, the upload is made over https. The StandIn answers only plain
        // http, so no upload may be logged.
        System.clearProperty("buddha.upload");
        MainApplication.userInfo = new UserInfo();
        AuthenticationActivity activity = standIn.open(AuthenticationActivity.class, new Intent().putExtra("userType", "1"));
        File picture = gallery.newFile("card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.click(activity.findViewById(R.id.authentication_up1));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_albums));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // settle lets the pending work run out before the log is read.
        StandIn.settle(); // https to the plain stand-in gets no answer
        // The full call log is the assertion's message, so a failure shows what was received.
        assertTrue(standIn.calls(), uploads().isEmpty());
    }
}
