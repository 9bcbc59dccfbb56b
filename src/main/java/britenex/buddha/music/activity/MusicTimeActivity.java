/*
 * Builds one tappable row per entry of MINUTES, each tagged with its minutes, and highlights the
 * stored choice. A tap replaces the manager's count-down and stores the new minutes. While the
 * screen is open, events of type 10 carry the remaining milliseconds: a positive value is shown as
 * mm:ss, and zero or less puts the label and selection back to off.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sleep timer: one row per choice, "off" first. A choice starts (or, for off, clears) the play
 * service's count-down, which pauses playback when it ends; the remaining time comes back through
 * event 10. The chosen minutes are kept in "music_time_task", which the service resets to 0.
 */
public class MusicTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row order follows this array, and each value is also that row's tag, which showSelected
     * matches.
     */
    static final int[] MINUTES = {0, 10, 20, 30, 60, 90};

    private LinearLayout optionsLayout;
    private TextView timeTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_time);
        findViewById(R.id.title_back).setOnClickListener(this);
        timeTipView = (TextView) findViewById(R.id.time_tip);
        optionsLayout = (LinearLayout) findViewById(R.id.music_time_options);
        for (int i = 0; i < MINUTES.length; i++) {
            TextView option = (TextView) getLayoutInflater().inflate(R.layout.item_music_time, optionsLayout, false);
            // The 0 entry shows the "not open" text instead of a minute count.
            option.setText(MINUTES[i] == 0 ? getString(R.string.not_open) : MINUTES[i] + getString(R.string.minute));
            option.setTag(MINUTES[i]);
            option.setOnClickListener(this);
            optionsLayout.addView(option);
        }
        // Nothing stored yet gives 0, which highlights the off row.
        showSelected(SpUtil.getInt(this, "music_time_task", 0));
        // The label says off until the first event of type 10 arrives.
        timeTipView.setText(getString(R.string.not_open));
        EventBus.getDefault().register(this);
    }

    private void showSelected(int minutes) {
        for (int i = 0; i < optionsLayout.getChildCount(); i++) {
            View option = optionsLayout.getChildAt(i);
            // Compares the boxed tag with the boxed minutes by value; a stored value that is not
            // in MINUTES highlights no row.
            option.setSelected(option.getTag().equals(minutes));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Every view here other than back is an option row, so its tag is always an Integer.
        int minutes = (Integer) view.getTag();
        // cancelTimeTask cancels a running count-down; startTimeTask starts a new one (0 only clears it)
        MusicPlayerManage.getInstance(this).cancelTimeTask();
        MusicPlayerManage.getInstance(this).startTimeTask(minutes);
        SpUtil.putInt(this, "music_time_task", minutes);
        showSelected(minutes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            if (event.getType() == 10) {
                long time = event.getLongValue();
                if (time > 0) {
                    // For example, 125000 ms shows "02:05".
                    timeTipView.setText(String.format("%02d:%02d", time / 1000 / 60, time / 1000 % 60));
                } else {
                    timeTipView.setText(getString(R.string.not_open));
                    // Once the count-down reaches zero, the off row is highlighted again.
                    showSelected(0);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
