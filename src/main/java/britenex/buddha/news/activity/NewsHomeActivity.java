/*
 * Hosts the news home screen: a title bar with back and search buttons over a view pager of six
 * NewsTypeFragment pages, one per column id from resources, with a scrolling tab indicator. It
 * listens on EventBus for messages that show or hide the loading indicator. It also registers a
 * connectivity receiver that shows a toast when offline and, when the network level changes, posts
 * a message carrying the new level. The receiver and the EventBus registration made in onCreate
 * are both undone in onDestroy.
 */
package britenex.buddha.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.news.fragment.NewsTypeFragment;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯首页
 */
public class NewsHomeActivity extends BaseActivity {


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

    /**
     * Filled from R.array.new_home_column_id in initViewPager; empty until then.
     */
    private int[] columnIds ={};
    private AsyncTaskManage asyncTaskManage;
    private ConnectionChangeReceiver connectionReceiver;
    /**
     * Last network level seen, from Common.getNetworkLevel; the receiver compares against it so it
     * posts only when the level changes.
     */
    private int networkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_hua_chan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initReceiver();
        initTitle();
        initViewPager();

    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.work_news));
        mTitleImg1.setVisibility(View.VISIBLE);
        mTitleImg1.setImageResource(R.drawable.search_white_blod_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initViewPager(){
        columnIds = getResources().getIntArray(R.array.new_home_column_id);
        // Tab to open first, taken from the new_type extra; 0, the first column, when the extra is
        // absent.
        int index = getIntent().getIntExtra("new_type", 0);
        // The id array needs at least six entries or this line throws. The new_home_column string
        // array is passed to the adapter alongside the fragments in the same order.
        Fragment[] fragments = new Fragment[]{
                NewsTypeFragment.newInstance(columnIds[0]),
                NewsTypeFragment.newInstance(columnIds[1]),
                NewsTypeFragment.newInstance(columnIds[2]),
                NewsTypeFragment.newInstance(columnIds[3]),
                NewsTypeFragment.newInstance(columnIds[4]),
                NewsTypeFragment.newInstance(columnIds[5]),

        };
        String[] array = getResources().getStringArray(R.array.new_home_column);
        PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(
                getSupportFragmentManager(), this, fragments, array);
        ViewPagerManage viewPagerManager = new ViewPagerManage();
        viewPagerManager.showPager(this, mViewpager, mFfIndicator, pagerAdapter, index, 6);
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.startFinishLessonItem(this,MainApplication.sVersionCode);
    }
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionReceiver = new ConnectionChangeReceiver();
        // Android delivers the current connectivity broadcast right after registration. Because
        // networkType is already set, that first delivery posts nothing unless the level differs.
        networkType = Common.getNetworkLevel(NewsHomeActivity.this);
        registerReceiver(connectionReceiver, intentFilter);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage type) {
        try {
            // Types 190 and 191 show and hide the loading indicator. Other types are ignored here,
            // including the 233 this activity posts itself.
            if (190 == type.getType()) {
                showLoading();
            } else if (191 == type.getType()) {
                dismissLoading();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(connectionReceiver);
        EventBus.getDefault().unregister(this);
        // Closes any loading indicator left open by a 190 message without a matching 191.
        dismissLoading();
    }

    @OnClick({R.id.title_back, R.id.title_img1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                ActivityUtil.startActivity(this, NewsSearchActivity.class);
                break;
        }
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Offline means neither mobile nor Wi-Fi reports connected. This case shows a
                // toast on every such broadcast and leaves networkType unchanged.
                if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                    // 未连接网络
                    Toast.makeText(getApplicationContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                    Log.e("test", "网咯状态:网络不可用");

                } else {
                    // Stores the new level and posts message 233 with it only when the level
                    // differs from the stored one, so switching between networks of the same level
                    // posts nothing.
                    if (Common.getNetworkLevel(NewsHomeActivity.this)!=networkType){
                        networkType=Common.getNetworkLevel(NewsHomeActivity.this);
                        EventBus.getDefault().post(new EventBusMessage(233,networkType));
                        Log.e("test", "网咯状态:刷新");
                    }
                     Log.e("test", "网咯状态:切换");
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
