/*
 * Shows a meditation page with an auto-rotating banner of three seat images, a ten-day date strip
 * shown both as a Gallery and as a horizontal RecyclerView, and totals for the selected day.
 * onCreateView fills the shared zenDates list and hands it to both adapters. Selecting a gallery
 * item marks exactly one entry with state 1 and fills the summary text views. Each onResume, and
 * each time the fragment is shown again, starts a MeditationTask unless loading is set. The task
 * fetches meditation records on a background thread, merges their counts into zenDates by matching
 * createTime, and then gives the recycler adapter a fresh list on the UI thread.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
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

/**
 * 坐禅打坐
 */

public class ZenFragment extends BaseFragment {
    /**
     * Also used as the preferences key under which loadMeditations stores the call's ResponseSign.
     */
    private static final String TAG = "ZenFragment";
    @Bind(R.id.zen_photo)
    ImageView zenPhoto;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    @Bind(R.id.my_account)
    TextView my_account;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;

    /**
     * Gets the same zenDates list that the recycler adapter and the background task use, so state
     * changes made by either are visible to both.
     */
    GalleyAdapter galleyAdapter;
    /**
     * Entries are changed in place: state by the two click paths, counts by the background merge.
     */
    List<ZenDate> zenDates = new ArrayList<>();

    /**
     * Stays 1 until onCreateView reads the real display density; every dp size below is multiplied
     * by it.
     */
    float density = 1;

    private CommonAdapter<ZenDate> zenAdapter;
    /**
     * Kept so onDestroyView can cancel a task that is still running.
     */
    private AsyncTask<String, String, String> meditationTask;

    @OnClick({R.id.my_account,R.id.zen_start_zen,R.id.zen_photo})
    public void click(View view){
        // When the user is not logged in, zen_photo and my_account both open LoginActivity.
        // zen_start_zen opens Meditation without any login check.
        switch (view.getId()){
            case R.id.zen_photo:
                if (UserInfo.isLogin()) {
                    MainActivity main = (MainActivity) getActivity();
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.zen_start_zen:
                startActivity(new Intent(getActivity(), Meditation.class));
                break;
            case R.id.my_account:
                if (UserInfo.isLogin()) {
                    MainActivity main = (MainActivity) getActivity();
                }else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    private void initDates(){
        // Cleared first so that a second onCreateView rebuilds the ten days instead of appending
        // another ten.
        zenDates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate date = new ZenDate();
            // The offset runs from 6 down to -3. For example, i=0 passes 6, i=6 passes 0 (today,
            // which is why the gallery starts at index 6), and i=9 passes -3.
            date.setDate(DateUtil.getDateDaysAgo(6 - i));
            date.setCreateTime(DateUtil.getDateStringDaysAgo(6 - i));
            date.setState(0);
            zenDates.add(date);
        }
    }


    private void initViewFlow() {
        int[] resIds = new int[]{
                R.drawable.seat_single,
                R.drawable.seat_double,
                R.drawable.seat_sat,
        };
        // The three drawables are passed to ImageAdapter, and the indicator is attached to
        // ViewFlow before auto flow is started.
        ImageAdapter imageAdapter = new ImageAdapter(getActivity(), resIds);
        viewFlow.setAdapter(imageAdapter);
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000);
        viewFlow.startAutoFlow();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated without a parent and bound by ButterKnife at once, because every @Bind field is
        // used below.
        View view = View.inflate(getActivity(), R.layout.fragment_zen, null);
        ButterKnife.bind(this, view);
        density = getResources().getDisplayMetrics().density;
        //设置item合适的宽高
        int dp4 = (int) (4 * density);
        // Fits seven items across the screen, each less a 4dp margin. For example, a 1080px-wide
        // screen at density 3 gives 1080/7 = 154, minus 12, which is 142px.
        final int itemWidth = (ScreenUtils.getScreenWidth(getActivity())) / 7 - dp4;
        ViewGroup.LayoutParams layoutParams = viewFlow.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        // The banner fills the screen width at 149dp tall, which is 447px at density 3.
        layoutParams.height = (int) (149 * density);
        viewFlow.setLayoutParams(layoutParams);

        initViewFlow();

        // Must run before either adapter is built, since both are handed zenDates.
        initDates();

        galleyAdapter = new GalleyAdapter(getActivity(), density,itemWidth);
        gallery.setAdapter(galleyAdapter);
        galleyAdapter.setDates(zenDates);
        // Index 6 is the entry for offset 0, so today starts selected.
        gallery.setSelection(6);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Makes the chosen index the only entry with state 1 and fills the count, total
                // and message views from that entry. A day with zero sessions shows zuochan_no
                // instead of a duration. Only index 6 is labelled as today.
                try {
                    for (int j = 0; j < zenDates.size(); j++) {
                        if(j == i){
                            zenDates.get(j).setState(1);
                            zenSelectTime.setText(""+zenDates.get(j).getCreateTime());
                            zenCount.setText(String.format(getString(R.string.zuochan_cishu),zenDates.get(j).getTimes()));
                            zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian),zenDates.get(j).getTotalMinutes()));
                            if(zenDates.get(j).getTimes() == 0){
                                zenDateText.setText(getString(R.string.zuochan_no));
                            }else {
                                zenDateText.setText(String.format(getString(R.string.zuochan_chang),zenDates.get(j).getTotalMinutes()));
                            }
                            if(i == 6){
                                textToday.setText(getString(R.string.dynamic_user_home_today));
                            }else {
                                textToday.setText("");
                            }
                        }else {
                            zenDates.get(j).setState(0);
                        }
                    }
                    // Handing the list back to the gallery adapter makes it redraw with the new
                    // states.
                    galleyAdapter.setDates(zenDates);
                }catch (Exception e){
                    ExCatch.reportException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        zenAdapter =  new CommonAdapter<ZenDate>(getActivity(), R.layout.item_zen_date, zenDates) {
            @Override
            public void convert(ViewHolder holder, final ZenDate zenDate, final int position) {
                // Each cell is itemWidth wide and 45dp tall, centred in the row.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, (int) (45 * density));
                itemParams.gravity = Gravity.CENTER;
                holder.getConvertView().setLayoutParams(itemParams);
                TextView textView = (TextView) holder.getView(R.id.item_zen_text);
                // The label and the selected state below are both read at the same position, so
                // the label shown and the highlight refer to the same day.
                textView.setText(zenDates.get(position).getDate());
                // A selected day gets 20sp text in a 45dp square; every other day gets 15sp text
                // in a 36dp square.
                if(zenDates.get(position).getState() == 1){
                    textView.setSelected(true);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dimen_20_sp));
                    setSquareSize(textView,45);
                }else {
                    textView.setSelected(false);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dimen_15_sp));
                    setSquareSize(textView,36);
                }
                holder.setOnClickListener(R.id.item_zen_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changes only the states and redraws the list; the summary text views are
                        // updated only by the gallery listener.
                        for (int j = 0; j < zenDates.size(); j++) {
                            if (j != position) {
                                zenDates.get(j).setState(0);
                            }else {
                                zenDates.get(j).setState(1);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(zenAdapter);
        // Scrolls toward the end of the strip, where the latest days are.
        recycle.smoothScrollToPosition(zenDates.size());

        return view;
    }

    /**
     * 改变item边长
     */
    final void setSquareSize(View view, int size) {
        // Needs the view to have layout params already. The size is in dp, so 45 at density 3
        // becomes 135px on each side.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (size * density);
        layoutParams.height = (int) (size * density);
        view.setLayoutParams(layoutParams);
    }


    @Override
    public void onDestroyView() {
        // Unbinds the views and cancels any running task. It also clears loading, because a
        // cancelled task never reaches onPostExecute, and without this the next onResume would
        // start no new load.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
            loading = false;
        }
    }

    /**
     * Set to true on the background thread when a load begins and back to false when it finishes
     * or is cancelled. While it is true, onResume and onHiddenChanged start no new task.
     */
    private boolean loading = false;
    @Override
    public void onResume() {
        super.onResume();
        // The account views are hidden again on every resume.
        hideAccountViews();
        if (!loading) {
            // Each start builds a new cached thread pool as its executor.
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, but a reload starts only when the fragment becomes visible
        // and no load is in progress.
        super.onHiddenChanged(hidden);
        hideAccountViews();
        if (!hidden && !loading) {
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    class MeditationTask extends AsyncTask<String, String, String> {
        /**
         * Holds the Error text of a failed call.
         */
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return loadMeditations(params);
        }

        @Override
        protected void onPostExecute(String result) {
            updateZenDates(result);
        }

        /**
         * Runs on the background thread and returns "10003" when the call reports UsePool,
         * "success" after merging the rows, and "" when the call is null, returns an error or
         * throws.
         */
        protected String loadMeditations(String... params) {
            loading = true;
            try {
                MainApplication.sChannel = PreferencesUtils.getString(getActivity(), TAG);
                MainApplication.sChannel = "";
                AppCall call = SitInMeditation.sitInMeditationList(1, 10);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        if (call.UsePool) {
                            return "10003";
                        }
                        // The Gson result is turned back into JSON text so that org.json can read
                        // its Rows array.
                        String result = new Gson().toJson(call.Result);
                        JSONObject object = new JSONObject(result);
                        JSONArray jsonArray = object.getJSONArray("Rows");
                        // The response sign is saved under TAG only after Rows has been read
                        // without error.
                        PreferencesUtils.putString(getActivity(), TAG, call.ResponseSign);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String temp = jsonArray.getString(i);
                            ZenDate date = new Gson().fromJson(temp, ZenDate.class);
                            for (int j = 0; j < zenDates.size(); j++) {
                                // A local day matches when the server's createTime contains the
                                // local createTime string. The first matching day takes the
                                // record's counts and the search stops; a record that matches no
                                // day is dropped.
                                if(date.getCreateTime().contains(zenDates.get(j).getCreateTime())){
                                    zenDates.get(j).setTimes(date.getTimes());
                                    zenDates.get(j).setTotalDuration(date.getTotalDuration());
                                    zenDates.get(j).setTotalMinutes(date.getTotalMinutes());
                                    break;
                                }
                            }
                        }
                        return "success";
                    } else {
                        errorMessage = call.Error;
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return "";
        }

        protected void updateZenDates(String result) {
            // Only runs after doInBackground, so loading is cleared once per finished load; a
            // cancelled task never reaches here, so onDestroyView clears loading instead.
            super.onPostExecute(result);
            try {
                loading = false;
                List<ZenDate> dateList = new ArrayList<>();
                dateList.addAll(zenDates);
                // Any non-empty result, including "10003", replaces the adapter items with a copy
                // of zenDates; an empty result leaves the strip as it was.
                if (!"".equals(result)) {
                    zenAdapter.replaceItems(dateList);
                    recycle.smoothScrollToPosition(zenDates.size());
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    public void hideAccountViews() {
        // INVISIBLE hides both views but keeps their space in the layout.
        zenPhoto.setVisibility(View.INVISIBLE);
        my_account.setVisibility(View.INVISIBLE);
    }
}
