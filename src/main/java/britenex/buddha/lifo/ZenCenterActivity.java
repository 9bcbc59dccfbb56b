/*
 * Shows a meditation summary screen: a rotating banner of three seat images, a ten-day strip
 * chosen through a Gallery and a RecyclerView, and the session count and minutes for the chosen
 * day. onCreate binds the views, fills the shared dates list and builds both adapters over it.
 * Each onResume starts MeditationTask, which fetches records on a worker thread and merges counts
 * and minutes into matching entries of dates. On the main thread it then gives the recycler
 * adapter a fresh copy. An entry's state of 1 marks the chosen day and 0 the rest; both selection
 * listeners rewrite it across the whole list.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.ScreenUtils;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZenCenterActivity extends BaseActivity {
    private static final String TAG = "ZenCenterActivity";
    /**
     * Shared by the gallery adapter, the recycler adapter and MeditationTask; entries are updated
     * in place, never replaced after initDates.
     */
    List<ZenDate> dates = new ArrayList<>();
    private CommonAdapter<ZenDate> dateAdapter;
    GalleyAdapter galleyAdapter;
    /**
     * Stays 1 until onCreate reads the display density; every dp-to-pixel conversion here
     * multiplies by it.
     */
    float density = 1;
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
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
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.zen_start_zen)
    TextView mZenStartZen;
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;
    /**
     * Keeps onResume from starting a second load while one is running; set in runInBackground and
     * cleared in handleResult.
     */
    private boolean isLoading = false;
    AsyncTask<String, String, String> task;

    @OnClick({R.id.title_back, R.id.zen_start_zen})
    public void click(View v) {
        // Start opens Meditation for a result. The returned result is not used; the data reload
        // happens because onResume runs again when this screen comes back.
        switch (v.getId()) {
            case R.id.zen_start_zen:
                Intent intent = new Intent(this, Meditation.class);
                startActivityForResult(intent, 32);
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds ten entries with day offsets 6 down to -3, passed to DateUtil as days ago. Index 6
     * gets offset 0, which is why the gallery opens at 6 and labels that position as today. Times
     * and minutes stay at their defaults until MeditationTask merges server rows.
     */
    private void initDates() {
        dates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate date = new ZenDate();
            date.setDate(DateUtil.getDateDaysAgo(6 - i));
            date.setCreateTime(DateUtil.getDateStringDaysAgo(6 - i));
            date.setState(0);
            dates.add(date);
        }

    }

    private void initViewFlow() {
        int[] array = {R.drawable.seat_single, R.drawable.seat_double, R.drawable.seat_sat};
        ImageAdapter adapterInfo = new ImageAdapter(this, array);
        viewFlow.setAdapter(adapterInfo);
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000); // 设置初始位置
        viewFlow.startAutoFlow(); // 启动自动播
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zen);
        ButterKnife.bind(this);
        initTitle();
        density = getResources().getDisplayMetrics().density;
        // Fits seven items across the screen with 4dp trimmed from each. For example, 1080 px at
        // density 3 gives 1080 / 7 = 154, minus 12, so 142 px per item.
        final int itemSize = (ScreenUtils.getScreenWidth(this) / 7 - (int) (4 * density));
        // The banner is forced to full screen width and 149dp high; at density 3 that is 447 px.
        ViewGroup.LayoutParams lp = viewFlow.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = (int) (149 * density);
        viewFlow.setLayoutParams(lp);

        initViewFlow();

        // dates must be filled before it is handed to the gallery adapter, and before
        // setSelection(6) picks the entry that initDates placed at today.
        initDates();
        galleyAdapter = new GalleyAdapter(this, density, itemSize);
        gallery.setAdapter(galleyAdapter);
        galleyAdapter.setDates(dates);

        gallery.setSelection(6);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the chosen entry as state 1 and fills the summary texts from it. A
                // day with zero sessions shows the no-session text instead of a minutes sentence.
                // The adapter is then handed the list again so the gallery redraws its highlight.
                // Any exception is reported rather than thrown out of the callback.
                try {
                    for (int i = 0; i < dates.size(); i++) {
                        if (i == position) {
                            dates.get(i).setState(1);
                            zenSelectTime.setText(dates.get(i).getCreateTime() + "");
                            zenCount.setText(String.format(getString(R.string.zuochan_cishu), dates.get(i).getTimes()));
                            zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), dates.get(i).getTotalMinutes()));
                            if (dates.get(i).getTimes() == 0) {
                                zenDateText.setText(getString(R.string.zuochan_no));
                            } else {
                                zenDateText.setText(String.format(getString(R.string.zuochan_chang), dates.get(i).getTotalMinutes()));
                            }
                            if (position == 6) {
                                textToday.setText(getString(R.string.dynamic_user_home_today));
                            } else {
                                textToday.setText("");
                            }
                        } else {
                            dates.get(i).setState(0);
                        }
                    }
                    galleyAdapter.setDates(dates);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dateAdapter = new CommonAdapter<ZenDate>(ZenCenterActivity.this, R.layout.item_zen_date, dates) {
            @Override
            public void convert(ViewHolder holder, final ZenDate nameEntity, final int position) {
                try {
                    // Every row gets the width computed in onCreate and a 45dp height, so seven
                    // rows fill the strip.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, (int) (45 * density));
                    params.gravity = Gravity.CENTER;
                    holder.getConvertView().setLayoutParams(params);
                    TextView text = holder.getView(R.id.item_zen_text);
                    // The label and the selection state below are both read from position, so
                    // row 0 shows the entry at index 0 and takes its state from index 0.
                    text.setText(dates.get(position).getDate());
                    // A selected day is drawn larger, with 20sp text in a 45dp square; other days
                    // use 15sp text in a 36dp square.
                    if (dates.get(position).getState() == 1) {
                        text.setSelected(true);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                        setViewSize(text, 45);
                    } else {
                        text.setSelected(false);
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                        setViewSize(text, 36);
                    }
                    holder.setOnClickListener(R.id.item_zen_text, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row makes it the only state-1 entry, then redraws every
                            // row. The gallery and the summary texts are not updated by this path.
                            for (int i = 0; i < dates.size(); i++) {
                                if (i != position) {
                                    dates.get(i).setState(0);
                                } else {
                                    dates.get(i).setState(1);
                                }
                            }
                            dateAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(dateAdapter);
        // Aims the scroll at the end of the list so the latest days come into view.
        recycle.smoothScrollToPosition(dates.size());
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.meditation_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /**
     * Sets both width and height to ss dp, converted with density; for example, 45 at density 3
     * gives a 135 px square.
     */
    final void setViewSize(View view, int ss) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (ss * density);
        params.height = (int) (ss * density);
        view.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are unbound first, and handleResult still checks recycle for null. Cancelling
        // the task also means AsyncTask skips onPostExecute, so handleResult does not run after
        // destroy.
        ButterKnife.unbind(this);
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading) {
            showLoading();
            // A new cached thread pool is created for each load rather than reusing the default
            // AsyncTask executor.
            task = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MeditationTask extends AsyncTask<String, String, String> {
        String error = "";

        protected String runInBackground(String... params) {
            isLoading = true;
            try {
                MainApplication.sChannel = PreferencesUtils.readPreference(ZenCenterActivity.this, "ZenFragment");
                MainApplication.sChannel = "";
                // Returns "" when the call yields null, when Error is non-empty (its text is kept
                // in error), or when anything throws. "10003" is returned when UsePool is set, and
                // in that case no rows are merged.
                AppCall ret = SitInMeditation.sitInMeditationList(1, 10);
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        if (ret.UsePool) {
                            return "10003";
                        }
                        // Result is serialized back to JSON so its Rows array can be read one row
                        // at a time into ZenDate objects.
                        String json = new Gson().toJson(ret.Result);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("Rows");
                        // The new ResponseSign is stored under the same preference key that is
                        // read at the start of this method.
                        PreferencesUtils.savePreference(ZenCenterActivity.this, "ZenFragment", ret.ResponseSign);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ZenDate date = new Gson().fromJson(jsonArray.getString(i), ZenDate.class);
                            // A server row matches a local day when its createTime contains the
                            // local createTime string, for example a date followed by a time. Only
                            // the first matching day is updated, and rows that match no day are
                            // ignored.
                            for (ZenDate localDay : dates) {
                                if (date.getCreateTime().contains(localDay.getCreateTime())) {
                                    localDay.setTimes(date.getTimes());
                                    localDay.setTotalDuration(date.getTotalDuration());
                                    localDay.setTotalMinutes(date.getTotalMinutes());
                                    break;
                                }
                            }
                        }
                        return "success";
                    } else {
                        error = ret.Error;
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return "";
        }

        /**
         * Runs on the main thread. The adapter gets a copy of dates, so later changes to dates do
         * not show until replaceItems is called again. Any non-empty result, including "10003",
         * refreshes the list.
         */
        protected void handleResult(String session) {
            super.onPostExecute(session);
            try {
                // Clearing the flag here lets the next onResume start a fresh load.
                dismissLoading();
                isLoading = false;
                List<ZenDate> date = new ArrayList<>();
                date.addAll(dates);
                if (!"".equals(session)) {
                    dateAdapter.replaceItems(date);
                    if (recycle != null && dates != null) {
                        recycle.smoothScrollToPosition(dates.size());
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // AsyncTask runs this on a worker thread and delivers its return value to
            // onPostExecute on the main thread.
            return runInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }
    }
}
