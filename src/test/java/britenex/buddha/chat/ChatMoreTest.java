/*
 * The rule holds answers for sending text, sending files and fetching messages, and chat() is
 * applied to it. The tests read what was sent through calls(). chatWithHui opens a one-to-one chat
 * with peer u2, and firstGrid finds a face page inside the panel. The voice test holds the record
 * button for over two seconds while writing the clip file itself. The settings test reaches
 * ChatSettingActivity from the settings screen before a ping brings in a message.
 */
package britenex.buddha.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import britenex.buddha.R;
import britenex.buddha.StandIn;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.gongxiu.view.GXAudioText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static britenex.buddha.StandIn.click;
import static britenex.buddha.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one chat against the backend stand-in: a face picked from the panel and a held voice
 * clip are sent to the peer; the chat settings chosen from the settings screen decide how a new
 * message is announced.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreTest {

    @Rule
    public StandIn standIn = new StandIn("{\"Chat.SendMessage\": {\"Result\": \"2024-05-01 08:00:00\"},"
            + "\"Chat.SendFile\": {\"Result\": \"2024-05-01 08:00:00\"},"
            + "\"Chat.GetMessage\": {\"Result\": [{\"MsgId\": 8, \"MsgTypeId\": 1, \"Content\": \"Amitabha\","
            + " \"SendCode\": \"u9\", \"SendName\": \"Ming\", \"SendTime\": \"2024-05-01 08:00:00\"}]}}").chat();

    /**
     * The peer goes into a Bundle under item, and the Bundle goes into the intent under the same
     * key.
     */
    private ChatP2PActivity chatWithHui() {
        ChatMessageBean peer = new ChatMessageBean();
        peer.SendCode = "u2";
        peer.SendName = "Hui";
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", peer);
        return standIn.open(ChatP2PActivity.class, new Intent().putExtra("item", bundle));
    }

    /**
     * Searches depth first in child order. The loop runs only while view is a ViewGroup, so a leaf
     * that is not a grid gives null.
     */
    private static GridView firstGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = firstGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void pickedFaceIsSentAsItsText() throws Exception {
        ChatP2PActivity activity = chatWithHui();

        // Opening the face panel fills vp_contains with grid pages.
        click(activity.findViewById(R.id.talk_detail_expression));
        GridView page = firstGrid(activity.findViewById(R.id.vp_contains));
        page.performItemClick(null, 0, 0); // the first face of the first page
        // The picked face goes into the reply box as its text, not as an image.
        assertEquals("[smile]", ((EditText) activity.findViewById(R.id.talk_detail_reply_edit)).getText().toString());
        activity.findViewById(R.id.send_message).performClick();

        // The exact call must contain the peer code first and the face text second.
        waitFor(() -> standIn.calls().contains("{\"method\":\"Chat.SendMessage\",\"params\":[\"u2\",\"[smile]\"]}"));
    }

    @Test
    public void heldVoiceClipIsUploadedAndSentWithItsLength() throws Exception {
        // uploads() is called on the rule before the chat opens, and the upload then shows in
        // calls().
        standIn.uploads();
        // Recording needs the microphone permission granted beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatP2PActivity activity = chatWithHui();
        activity.findViewById(R.id.show_audio).performClick(); // voice mode
        GXAudioText button = (GXAudioText) activity.findViewById(R.id.audio);

        long now = SystemClock.uptimeMillis();
        // Pressing down starts recording, and the button's audioPath then names the clip file.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // no microphone here: the clip is written where the recorder was told to write it
        File clip = new File((String) ReflectionHelpers.getField(button, "audioPath"));
        // A few bytes are written so the upload has a file to send.
        Files.write(clip.toPath(), "#!AMR\n".getBytes("US-ASCII"));
        // Holding for 2200 ms goes past two seconds. The main looper is then idled so timed work
        // runs before the release.
        Thread.sleep(2200);
        shadowOf(Looper.getMainLooper()).idle();
        // The release keeps the same down time and uses the current event time.
        button.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));

        waitFor(() -> standIn.calls().contains("\"upload\":\"9/"));
        // SendFile must carry the peer, 3, the uploaded path ending in .amr and a positive length.
        waitFor(() -> standIn.calls().matches("(?s).*\\{\"method\":\"Chat.SendFile\",\"params\":\\[\"u2\",3,\"9/[^\"]*\\.amr\",[1-9][0-9]*\\]}.*"));
    }

    @Test
    public void chatSettingsSilenceTheRingAndTurnOnVibration() throws Exception {
        Activity settings = standIn.open(SettingAcitvity.class);
        settings.findViewById(R.id.setting_chat).performClick();
        // follow opens the activity that the settings screen started.
        Activity activity = StandIn.follow(settings, ChatSettingActivity.class);
        View sound = activity.findViewById(R.id.chat_setting_voice_switch);
        View vibration = activity.findViewById(R.id.chat_setting_shock_switch);

        // Sound starts on and vibration starts off, and one tap each flips them.
        click(sound);
        vibration.performClick();
        assertFalse(sound.isSelected());
        assertTrue(vibration.isSelected());

        // a new message from another user
        UdpSocketClient.getInstance(RuntimeEnvironment.getApplication()).sendPing();
        // A new message is announced by vibrating, with the pattern checked below.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        waitFor(() -> shadowOf(vibrator).getPattern() != null);
        // Vibrator patterns alternate off and on durations in milliseconds.
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf(vibrator).getPattern());
    }
}
