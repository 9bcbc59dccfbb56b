/*
 * Builds a dialog in code, with a microphone image above a white hint on a translucent black
 * panel, and lets the recorder update it. showRecordingDialog creates a new dialog on each call
 * and shows the recording hint. The other show methods only swap the hint text, and setVolumeLevel
 * changes the image's opacity. Until the first showRecordingDialog the views are null, so these
 * setters do nothing.
 */
package britenex.buddha.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * The overlay shown while a voice message is recorded: the microphone, brighter as the voice
 * gets louder, with a hint under it (slide to cancel, release to cancel, too short, time left).
 */
public class AutoRecordingDialog {

    private Context context;
    private Dialog dialog;
    private ImageView micView;
    private TextView hintView;
    private String startText;
    private String cancelText;

    public AutoRecordingDialog(Context context) {
        this.context = context;
        // Default hints, which setActionText can replace.
        startText = context.getString(R.string.audio_slide_cancel);
        cancelText = context.getString(R.string.audio_release_cancel);
    }

    /** The hints shown while recording and while the finger is on the cancel side. */
    public void setActionText(String start, String cancel) {
        // Takes effect at the next showRecording or showWantToCancel; the hint already shown
        // stays.
        startText = start;
        cancelText = cancel;
    }

    public void showRecordingDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Utils.dpToPx(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xcc000000);
        micView = new ImageView(context);
        micView.setImageResource(R.drawable.gongxiu_mic);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        layout.addView(micView);
        layout.addView(hintView);
        dialog.setContentView(layout);
        // The transparent window background keeps the dialog's own frame from showing around the
        // panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        showRecording();
    }

    public void showRecording() {
        setHint(startText);
    }

    public void showWantToCancel() {
        setHint(cancelText);
    }

    public void showTooShort() {
        setHint(context.getString(R.string.audio_too_short));
    }

    public void setCountdownText(String text) {
        setHint(text);
    }

    /** level 1 (quiet) to 7 (loud). */
    public void setVolumeLevel(int level) {
        if (micView != null) {
            // Alpha rises by 25 per level from 80: level 1 gives 105 and level 7 gives 255, and
            // the min caps higher levels at 255.
            micView.setImageAlpha(Math.min(255, 80 + level * 25));
        }
    }

    private void setHint(String text) {
        if (hintView != null) {
            hintView.setText(text);
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so that each showRecordingDialog builds a
        // new one.
        dialog = null;
    }
}
