/*
 * Song ranking screen with three pages (day, month and total), each a MusicRanklFragment created
 * with 1, 2 or 3. The pages sit in a ViewPager under a scrollable tab indicator. A loading
 * indicator starts once the pages are set up and is dismissed when an EventBus message of type 225
 * arrives. The title back button and the hardware back key both post type 214 instead of calling
 * finish here.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.music.fragment.MusicRanklFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MuiscRankActivity extends BaseActivity {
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
        setContentView(R.layout.activity_muisc_rank, false);
        ButterKnife.bind(this);
        // Registering here is paired with unregistering in onDestroy. Without the registration the
        // type 225 event could not dismiss loading.
        EventBus.getDefault().register(this);
        initTitleBar();
        initViewPager();
        initReserved();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initTitleBar() {
        mTitleName.setText(R.string.music_songs_rank);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        // The bar shows only the back button and the rank title.
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initViewPager() {
        // The fragments and the titles below must line up by index: position 0 is the day rank, 1
        // the month rank and 2 the total rank.
        Fragment[] fragments = {
                MusicRanklFragment.newInstance(1),
                MusicRanklFragment.newInstance(2),
                MusicRanklFragment.newInstance(3),
        };

        String[] mTitles = {
                getResources().getString(R.string.music_rank_day),
                getResources().getString(R.string.music_rank_month),
                getResources().getString(R.string.music_rank_total)};
        PagerFragmentAdapter mPagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                MuiscRankActivity.this, fragments, mTitles);
        ViewPagerManage manage = new ViewPagerManage();
        manage.showPager(MuiscRankActivity.this, mViewPager, mIndicator, mPagerFragmentAdapter, 0, 4);
        // Stays visible until onEventMainThread receives type 225.
        showLoading();
    }


  
    private void initReserved() {
    }


    /**
     * Posts type 214 instead of finishing directly, the same message the back key sends.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        EventBus.getDefault().post(new EventBusMessage(214));
    }

    /**
     * Only type 225 is handled, and it clears the loading indicator. Other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 225:
                    dismissLoading();
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Consumes the back key by returning true after posting 214. If posting throws, the exception
     * is reported and the key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
        return super.onKeyDown(keyCode,event);
    }
}
