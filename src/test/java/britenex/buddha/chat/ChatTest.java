/*
 * Drives ChatP2PActivity and UdpSocketClient under Robolectric against the StandIn rule, which
 * answers each named backend method with the canned JSON given to it and records the calls it
 * receives as text in calls(). Each test triggers a user action or a socket packet, then polls
 * with waitFor until the expected request text appears in calls() or the expected effect shows on
 * screen or in the message table. chatControllerWithHui builds the chat screen for peer u2 that
 * three tests share. Both photo tests call uploads() before the screen exists.
 */
package britenex.buddha.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.talk.publish.Bimp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one chat against the backend stand-in: a UDP notice makes the app fetch and store the new
 * messages, a text typed in the chat screen goes to the chat server, and a picked photo is
 * uploaded and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The canned replies provide one message with MsgId 7 for the UDP test, an Error for
     * SendMessage so the refusal toast can be checked, and a Result for SendFile so the photo
     * tests can see their send.
     */
    @Rule
    public StandIn standIn = new StandIn("{\"Chat.GetMessage\": {\"Result\": [{\"MsgId\": 7, \"MsgTypeId\": 1,"
            + " \"Content\": \"Amitabha\", \"SendCode\": \"u2\", \"SendName\": \"Hui\", \"SendTime\": \"2024-05-01 08:00:00\"}]},"
            + "\"Chat.SendMessage\": {\"Error\": \"You are muted\"},"
            + "\"Chat.SendFile\": {\"Result\": \"2024-05-01 08:00:00\"}}").chat();

    @Test
    public void udpNoticeFetchesTheNewMessagesAndConfirmsThem() throws Exception {
        // The test only sends a ping, and everything after it (the GetMessage call, the stored row
        // and the commit packet) must follow from the exchange that starts here, which the waits
        // below check.
        UdpSocketClient.getInstance(RuntimeEnvironment.getApplication()).sendPing();

        ChatMessageDao dao = new ChatMessageDao(RuntimeEnvironment.getApplication());
        // The message is stored asynchronously, so the ORM table is polled for MsgId 7 before its
        // content is read; reading at once could find the table empty.
        waitFor(() -> !dao.getDao().queryForEq("MsgId", 7).isEmpty());
        assertEquals("Amitabha", dao.getDao().queryForEq("MsgId", 7).get(0).getContent());
        // the newest stored id goes back to the server as the commit packet (type 33)
        waitFor(() -> standIn.calls().contains("\"udp\":33"));
        // This is checked only after the commit packet has been seen, so a plain assert is used
        // with no further polling.
        assertTrue(standIn.calls().contains("Chat.GetMessage"));
    }

    private static ChatP2PActivity chatWithHui() {
        return chatControllerWithHui().get();
    }

    /**
     * ActivityController.setup() takes the activity through create, start and resume. The peer is
     * a ChatMessageBean for u2 named Hui, put as a Serializable in a Bundle under "item", and that
     * Bundle is put as the Intent extra "item". The controller is returned so that a test can
     * recreate the activity.
     */
    private static ActivityController<ChatP2PActivity> chatControllerWithHui() {
        ChatMessageBean peer = new ChatMessageBean();
        peer.SendCode = "u2";
        peer.SendName = "Hui";
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", peer);
        return Robolectric.buildActivity(ChatP2PActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatP2PActivity.class).putExtra("item", bundle)).setup();
    }

    @Test
    public void textGoesToTheChatServerAndItsRefusalIsShown() throws Exception {
        ChatP2PActivity activity = chatWithHui();

        ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).setText("Namo");
        activity.findViewById(R.id.send_message).performClick();

        // The matched text pins both the peer code taken from the bundle and the typed text as the
        // two params, in that order.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Chat.SendMessage\",\"params\":[\"u2\",\"Namo\"]}"));
        // The Error string from the reply must appear verbatim as the latest toast. It is polled
        // because the reply arrives asynchronously.
        waitFor(() -> "You are muted".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickedPhotoIsCompressedUploadedAndSent() throws Exception {
        standIn.uploads();
        ChatP2PActivity activity = chatWithHui();
        // A real 40x30 JPEG is written, so that the screen has a decodable image to compress and
        // upload.
        File photo = File.createTempFile("lotus", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 160, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Bimp.selectedPaths is static and shared with the album picker, so the path is added
        // before the event is posted. The final assert checks that the screen empties it after
        // sending, which also keeps this path out of later tests.
        Bimp.selectedPaths.add(photo.getPath());

        // what the album picker posts once a photo is chosen
        EventBus.getDefault().post(new EventBusMessage(67));

        // The upload is recorded first. SendFile then carries peer u2, the value 2 and a path that
        // begins with the same "9/" as the upload.
        waitFor(() -> standIn.calls().contains("\"upload\":\"9/"));
        waitFor(() -> standIn.calls().contains("{\"method\":\"Chat.SendFile\",\"params\":[\"u2\",2,\"9/"));
        assertTrue(Bimp.selectedPaths.isEmpty());
    }

    @Test
    public void aPhotoTakenWhileTheChatIsMadeAnewIsSent() throws Exception {
        standIn.uploads();
        // Camera and storage permissions are granted and external storage is reported as mounted,
        // so that the camera button goes on to start the capture intent that the next lines read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<ChatP2PActivity> chat = chatControllerWithHui();
        chat.get().findViewById(R.id.camera).performClick();
        // The output path is read from the EXTRA_OUTPUT Uri of the started capture intent. The
        // test writes the JPEG there itself, in place of a camera app.
        File photo = new File(shadowOf(chat.get()).getNextStartedActivity().<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // the chat is made anew (a rotation, or its process killed) while the camera is in front
        chat.recreate();
        // Request code 1 and RESULT_OK reach the recreated instance with a null data Intent. The
        // photo's path therefore has to come from the activity's own state, not from the result.
        shadowOf(chat.get()).callOnActivityResult(1, Activity.RESULT_OK, null);

        waitFor(() -> standIn.calls().contains("{\"method\":\"Chat.SendFile\",\"params\":[\"u2\",2,\"9/"));
    }
}
