/*
 * Settings screen for three reminders: Buddhist festival, feast day, and a daily worship reminder
 * with a chosen time. onCreate binds the views, sets up the title bar, then restores each toggle's
 * selected state and the stored time through SpUtil. A click flips a toggle and writes it back
 * under the same key it was read from. The daily toggle and the time row also call
 * AlarmUtil.setRemindAlarm with the hour and minute kept in the fields.
 */
package britenex.buddha.lifo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.AlarmUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class BuddhaFestivalRemindSet extends BaseActivity {

    @Bind(R.id.iv_buddha_festival_remind)
    ImageView ivBuddhaFestivalRemind;
    @Bind(R.id.iv_feast_day_remind)
    ImageView ivFeastDayRemind;
    @Bind(R.id.everyday_lifo_buddha_remind)
    ImageView everydayLifoBuddhaRemind;
    @Bind(R.id.remind_set_text)
    TextView remindSetText;
    @Bind(R.id.remind_ll_set)
    LinearLayout remindLlSet;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;

    /**
     * Both stay 0 until a time is read from storage or picked in the dialog, so enabling the daily
     * reminder with no stored time passes 0 and 0 to the alarm.
     */
    int hour;
    int minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buddha_festival_remind_set);
        // Must follow setContentView, since binding looks the ids up in the inflated layout; the
        // init calls after it need the bound fields to be non-null.
        ButterKnife.bind(this);

        initTitleBar();
        initRemindState();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.remind));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initRemindState() {
        ivBuddhaFestivalRemind.setSelected(SpUtil.getBoolean(this,"BuddhaFestivalRemind"));
        // These preference keys must match the ones written in onClick exactly, or the toggles
        // would reload as unselected.
        ivFeastDayRemind.setSelected(SpUtil.getBoolean(this,"ivFeastDayRemind"));

        boolean remindEveryday = SpUtil.getBoolean(this,"everydayLifoBuddhaRemind");
        // The time row is visible only while the daily reminder is on, the same rule the toggle
        // handling in onClick follows.
        if (remindEveryday) {
            remindLlSet.setVisibility(View.VISIBLE);
        } else {
            remindLlSet.setVisibility(View.GONE);
        }
        everydayLifoBuddhaRemind.setSelected(remindEveryday);

        String time = SpUtil.getString(this,"everydayLifoBuddhaRemindTime");
        if (!TextUtils.isEmpty(time)) {
            // Expects the "h:m" form written by the time dialog callback. For "7:5", hour is 7 and
            // minute is 5, and the label reads 7:05 because minutes below 10 get a leading zero.
            String[] split = time.split(":");
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
            remindSetText.setText(hour + ":" + (minute < 10 ? "0" + minute : minute));
        }
    }

    @OnClick({R.id.iv_buddha_festival_remind, R.id.iv_feast_day_remind, R.id.everyday_lifo_buddha_remind, R.id.remind_ll_set, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_buddha_festival_remind:
                // The selection is flipped first and the new state stored after it, so the stored
                // value always follows the icon.
                if (ivBuddhaFestivalRemind.isSelected()) {
                    ivBuddhaFestivalRemind.setSelected(false);
                } else {
                    ivBuddhaFestivalRemind.setSelected(true);
                }
                SpUtil.putBoolean(this, "BuddhaFestivalRemind", ivBuddhaFestivalRemind.isSelected());
                break;
            case R.id.iv_feast_day_remind:
                if (ivFeastDayRemind.isSelected()) {
                    ivFeastDayRemind.setSelected(false);
                } else {
                    ivFeastDayRemind.setSelected(true);
                }
                SpUtil.putBoolean(this, "ivFeastDayRemind", ivFeastDayRemind.isSelected());
                break;
            case R.id.everyday_lifo_buddha_remind:    //每天礼佛提醒
                if (everydayLifoBuddhaRemind.isSelected()) {
                    everydayLifoBuddhaRemind.setSelected(false);
                    remindLlSet.setVisibility(View.GONE);
                } else {
                    everydayLifoBuddhaRemind.setSelected(true);
                    remindLlSet.setVisibility(View.VISIBLE);
                }
                SpUtil.putBoolean(this, "everydayLifoBuddhaRemind", everydayLifoBuddhaRemind.isSelected());

                // The alarm is set with the current hour and minute when the daily reminder was just
                // turned on, and cancelled when it was turned off.
                AlarmUtil.setRemindAlarm(this, hour, minute);
                break;
            // Opens the picker preset to the current hour and minute. Its callback updates the
            // fields, stores the time, refreshes the label and sets the alarm.
            case R.id.remind_ll_set:    //每天礼佛提醒 提醒时间设置
                new DialogManage().showWorkDateDialog(this, hour, minute, new DialogManage.OnClickListener() {
                    @Override
                    public void onItemClick(String h, String m) {
                        hour = Integer.valueOf(h);
                        minute = Integer.valueOf(m);
                        SpUtil.putString(BuddhaFestivalRemindSet.this, "everydayLifoBuddhaRemindTime", h + ":" + m);
                        // The label takes h and m exactly as the dialog returned them, rather than
                        // going through the formatting used in initRemindState.
                        remindSetText.setText(h + ":" + m);

                        AlarmUtil.setRemindAlarm(BuddhaFestivalRemindSet.this, Integer.valueOf(h), Integer.valueOf(m));
                    }
                }).show();
                break;
        }
    }
}
