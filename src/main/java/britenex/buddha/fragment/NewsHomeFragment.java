/*
 * News home screen: a title bar with a search icon above a scrollable tab strip, and a pager of
 * six NewsTypeFragment pages, one per column id from a resource array. onViewCreated binds nothing
 * itself but relies on the binding done in onCreateView; it registers with EventBus, sets up the
 * title bar, registers a connectivity receiver and builds the pager. onDestroyView undoes the
 * binding, the EventBus registration and the receiver. The receiver shares networkType with the
 * fragment: it shows a toast when both mobile and wifi are down. It posts an EventBusMessage with
 * code 233 when the level from Common differs from the stored one.
 */
package britenex.buddha.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.activity.NewsSearchActivity;
import britenex.buddha.news.fragment.NewsTypeFragment;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsHomeFragment extends BaseFragment {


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
    @Bind(R.id.ff_indicator)
    ScrollIndicatorView mFfIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    /**
     * Empty until setupViewPager loads the resource array. That array must hold at least six ids,
     * or the indexing there throws ArrayIndexOutOfBoundsException.
     */
    private int[] columnIds = new int[]{};
    private IndicatorViewPager indicatorViewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_home, null);
        // Binding has to happen here, before onViewCreated, because initTitleBar and
        // setupViewPager dereference the bound fields.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView. EventBus rejects a subscriber class with no
        // @Subscribe method, and onEventMainThread supplies one.
        EventBus.getDefault().register(this);
        initTitleBar();
        registerNetworkReceiver();//注册网络变化receiver
        setupViewPager();
        initListeners();

        initData();
    }


    private ConnectionChangeReceiver connectionReceiver;

    /**
     * Last network level seen, as returned by Common.getNetworkLevel. It is set at registration
     * and afterwards changed only by the receiver when the level differs.
     */
    private int networkType;

    /**
     * 注册网络状态变化receiver
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        // The baseline is taken before registering. CONNECTIVITY_ACTION is sticky, so registration
        // delivers the current state at once, and that first delivery posts nothing unless the
        // level already changed.
        networkType = Common.getNetworkLevel(getContext());
        // Registered on the activity rather than the fragment, so onDestroyView must unregister it
        // from the same activity.
        getActivity().registerReceiver(connectionReceiver, filter);
    }


    private void setupViewPager() {
        columnIds = getResources().getIntArray(R.array.new_home_column_id);
        // Exactly six pages, each built from the column id at the same index. The titles array is
        // handed to the adapter together with these pages, so index i of each array should
        // describe the same column.
        Fragment[] fragments = new Fragment[]{
                NewsTypeFragment.newInstance(columnIds[0]),
                NewsTypeFragment.newInstance(columnIds[1]),
                NewsTypeFragment.newInstance(columnIds[2]),
                NewsTypeFragment.newInstance(columnIds[3]),
                NewsTypeFragment.newInstance(columnIds[4]),
                NewsTypeFragment.newInstance(columnIds[5]),
        };
        String[] titles = getResources().getStringArray(R.array.new_home_column);
        mFfIndicator.setScrollBar(new LayoutBar(getActivity(), R.layout.layout_gongxiu_slidebar_red, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectedColor = getResources().getColor(R.color.color_theme_text);
        int unSelectColor = getResources().getColor(R.color.black);
        float unSelectSize = 18;
        // Selected tab text is ten percent larger: 18 * 1.1 = 19.8.
        float selectSize = unSelectSize * 1.1f;
        // Both setColor and setSize take the selected value first, then the unselected one.
        mFfIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectColor).setSize(selectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(mFfIndicator, mViewpager);
        // Two pages on each side of the current one stay created, so from page 0 the pages 0, 1
        // and 2 exist.
        indicatorViewPager.setPageOffscreenLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment.
        indicatorViewPager.setAdapter(
                new PagerFragmentAdapter(getChildFragmentManager(), getContext(), fragments, titles));
        // Opens on the first column without a scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
    }


    /**
     * 网络状态监听
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Devices without a mobile or wifi radio return null for that type
                if ((mobNetInfo == null || !mobNetInfo.isConnected())
                        && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                    Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                    Log.e("test", "网咯状态:网络不可用");
                } else {

                    // Only a change of level posts. If the stored level is A and this broadcast
                    // finds B, networkType becomes B and one message (233, B) is posted; a later
                    // broadcast still at B posts nothing.
                    if (Common.getNetworkLevel(getContext()) != networkType) {
                        networkType = Common.getNetworkLevel(getContext());
                        EventBus.getDefault().post(new EventBusMessage(233, networkType));
                        Log.e("test", "网咯状态:刷新");
                    }

                    Log.e("test", "网咯状态:切换");

                }

            } catch (Exception e) {
                // Any failure in the handler is reported and not rethrown to the broadcast
                // dispatcher.
                ExCatch.reportException(e);
            }
        }
    }

    private void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    private void initListeners() {

    }

    /**
     * Of the title-bar controls only mTitleImg2 stays visible, showing the search icon.
     * mStartBarView is given the status-bar height from Common.
     */
    private void initTitleBar() {
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleImg2.setImageResource(R.drawable.search_white_blod_icon);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.news));
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Common.getStatusBarHeight(getActivity())));

    }

    /**
     * Delivered on the main thread, including the 233 messages posted by this fragment's own
     * receiver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
    }

    /**
     * ViewBinder wires this to three title views through debouncing listeners. Only title_img2
     * acts, opening NewsSearchActivity; the other two are hidden by initTitleBar and fall through
     * the switch.
     */
    @OnClick({R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_img2:
                ActivityUtil.startActivity(getContext(),NewsSearchActivity.class);
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each step undoes one made in onViewCreated, so a recreated view can register again
        // without duplicates. unregisterReceiver throws IllegalArgumentException if the receiver
        // is not currently registered.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(connectionReceiver);//注销广播
    }


}
