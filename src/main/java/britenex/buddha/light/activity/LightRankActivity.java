/*
 * Hosts the light ranking screen: a title bar with only the name and back button visible, and a
 * pager of two LightRankFragment pages under a scroll indicator. onCreate must inflate the layout
 * before binding views, and must bind before the title and pager setup touch those fields. A
 * loading dialog is shown once the pager is built and is dismissed when an EventBus message of
 * type 240 arrives, which the fragments post after each load ends. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package britenex.buddha.light.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightRankFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点灯排行榜
 */
public class LightRankActivity extends BaseActivity {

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
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_rank);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initViews();
        initListeners();
    }

    private void initTitle() {
        mTitleName.setText(R.string.light_rank);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initViews() {
        setupViewPager();
    }

    private void initListeners() {
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    private void setupViewPager() {
        // The first page gets rank type 0 and the second rank type 1, and each fragment passes its
        // type on to its presenter; the tab titles are read in the same order from the
        // light_rank_title array.
        Fragment[] pages = new Fragment[]{LightRankFragment.newInstance(0),
                LightRankFragment.newInstance(1)
        };
        String[] titles = this.getResources().getStringArray(R.array.light_rank_title);

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, pages, titles);

        ViewPagerManage viewPagerManage = new ViewPagerManage();
        viewPagerManage.showPager(this, mViewPager, mIndicator, adapter, 0, 2);
        // Shown only after both pages exist; whichever page finishes a load first posts the
        // message that closes it.
        showLoading();
    }

    /**
     * No thread mode is given, so this handler runs on whichever thread posts; the fragments post
     * from their view callbacks.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 240:
                    // 排行列表加载结束，关闭加载框
                    dismissLoading();
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
