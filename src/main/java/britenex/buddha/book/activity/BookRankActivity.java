/*
 * Hosts three BookRankFragment pages in a ViewPager with a scroll indicator, titled from three
 * string resources, under a title bar whose extra controls are hidden. A loading indicator is
 * shown as the pager is set up. It is dismissed only when an EventBus message of type 266 arrives,
 * so the registration in onCreate must come before any such post, and onDestroy unregisters.
 */
package britenex.buddha.book.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookRankFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookRankActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView      mTitleBack;
    @Bind(R.id.title_name)
    TextView       mTitleName;
    @Bind(R.id.title_img1)
    ImageView      mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView      mTitleImg2;
    @Bind(R.id.title_text1)
    TextView       mTitleText1;
    @Bind(R.id.title_view)
    View           mTitleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rank);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTitleName.setText(R.string.music_songs_rank);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // Unlike the new-books screen, this one also hides mTitleView.
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {

        // Pages and titles pair by array index: the fragment built with 1 gets the first title, 2
        // the second and 3 the third. Both arrays must stay the same length.
        Fragment[] mFragmentArrays = new Fragment[]{
                BookRankFragment.newInstance(1),
                BookRankFragment.newInstance(2),
                BookRankFragment.newInstance(3)
        };
        String[] mTitles = {
                getResources().getString(R.string.music_rank_weekend),
                getResources().getString(R.string.music_rank_month),
                getResources().getString(R.string.music_rank_total)
        };

        PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, mFragmentArrays, mTitles);
        new ViewPagerManage().showPager(this, mViewPager, mIndicator, mAdapter, 0, 4);
        // Nothing in this class dismisses this loader except the type 266 message.
        showLoading();
    }


    private void initEvent() {

    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            // Other message types are ignored, and any exception while handling one is reported
            // rather than thrown.
            switch (messageEvent.getType()) {
                case 266:
                    dismissLoading();

                    break;
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }
}
