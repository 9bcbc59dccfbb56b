package britenex.buddha.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown that shows the time left on a TextView ("29:59") and tells its listener when it
 * has run out.
 */
public class CountDownTime extends CountDownTimer {

    public interface Time {
        /** Called once the countdown has run to its end (isCountDownStop is then true). */
        void onFinished(boolean isCountDownStop);
    }

    private TextView textView;
    private Time listener;

    /**
     * textView must not be null because every tick writes to it. listener may be null.
     */
    public CountDownTime(long millisInFuture, long countDownInterval, TextView textView, Time listener) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so for example 59001 ms shows "01:00" and the last second shows "00:01"
        // rather than "00:00". Minutes are not capped at 59: an hour shows "60:00".
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        // The last tick shows at least "00:01", so the end sets the zero explicitly.
        textView.setText("00:00");
        if (listener != null) {
            listener.onFinished(true);
        }
    }
}
