/*
 * Shows a calendar screen whose date taps go to CalendarClickListener. That listener reads this
 * activity's bound views, its static unit strings and the shared YJDao. onCreate binds the views,
 * sets up the title bar, fills the unit strings and only then attaches the listener, so the
 * strings exist before any tap. On first open it shows a guide dialog once. It also posts a
 * click-count update in the background, and onDestroy cancels that task.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.YJDao;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.KCalendar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

public class CalendarActivity extends BaseActivity {
     private static final String TAG = "CalendarActivity";
    /**
     * One DAO instance shared by the whole class; the click listener queries it for the yi and ji
     * text of a tapped date.
     */
    static YJDao yjDao = new YJDao();
    @Bind(R.id.calendar_month)
    TextView calendar_month;
    @Bind(R.id.calendar_day)
    TextView mCalendarDay;
    @Bind(R.id.calendar)
    KCalendar kCalendar;
    @Bind(R.id.calendar_month_lunar)
    TextView calendarMonthLunar;
    @Bind(R.id.ll_festival)
    View ll_festival;
    @Bind(R.id.calendar_lunarFestival)
    TextView calendarLunarFestival;
    @Bind(R.id.calendar_yi)
    TextView calendarYi;
    @Bind(R.id.calendar_ji)
    TextView calendarJi;
    //今天按钮
    @Bind(R.id.goto_today)
    TextView mGotoToday;
    //标题栏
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
    KCalendar.OnCalendarClickListener calendarClickListener = new CalendarClickListener(this);
    /**
     * Filled from string resources in initUnitStrings and read statically by the listener when it
     * builds the solar and lunar date texts.
     */
    public static String yearUnit, monthUnit, dayUnit;
    private AsyncTask<Void, Void, Void> publishTask;

    /**
     * Raw AsyncTask that sends one click-count update off the main thread and only logs the
     * returned count.
     */
    class PublishTalkPost extends AsyncTask {
        private PublishTalkPost() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The cast holds because onCreate passes a Void[] array as the varargs argument, so
            // the runtime array type is Void[].
            return updateClickCount((Void[]) objects);
        }

        protected Void updateClickCount(Void... params) {
            try {
                // The handle starts with a zero result; appCallPost returns a handle whose result
                // is read as an Integer through the TypeToken, and failures are reported rather
                // than rethrown.
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                dataHandle =
                        dataHandle.appCallPost(AppCallPost.UpdateClick(), new TypeToken<Integer>() {
                        }.getType());
                Integer res = dataHandle.getResult();
                LogUtil.getInstance().error(TAG, "PublishTalkPost: "+res);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        initTitleBar();
        initUnitStrings();
        bindCalendarListener();

        // The guide dialog shows only while the stored flag is false; setting it right after means
        // later launches skip it.
        if (!SpUtil.getBoolean(this, "calendar_guide")) {

            new DialogManage().showPromptCalendarDialog(this);
            SpUtil.putBoolean(this, "calendar_guide", true);
        }

        // Runs on a newly created cached pool rather than the default serial executor; the
        // returned task is kept so onDestroy can cancel it.
        publishTask = new PublishTalkPost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }



    private void initTitleBar() {
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);

        mTitleImg1.setImageResource(R.mipmap.calendar_notice_icon);
        mTitleText1.setText(getString(R.string.remind));
    }

    private void initUnitStrings() {
        yearUnit = getString(R.string.year);
        monthUnit = getString(R.string.month);
        dayUnit = getString(R.string.day);
    }

    @OnClick({R.id.title_text1,R.id.title_back,R.id.title_img1,R.id.goto_today})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
            case R.id.title_img1:
                startActivity(new Intent(this, BuddhaFestivalRemindSet.class));
                break;
            case R.id.goto_today:
                kCalendar.showCalendar();
                break;
            default:
                break;
        }
    }

    private void bindCalendarListener() {

        kCalendar.setOnCalendarClickListener(calendarClickListener);
    }



    /**
     * Formats the current date as yyyy-MM-dd, the shape the click listener compares against its
     * dateFormat argument.
     */
    final String getTodayString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (publishTask != null) {
            // Passing true lets a running request thread be interrupted, and clearing the field
            // drops the reference to the task.
            publishTask.cancel(true);
            publishTask = null;
        }
    }
}
