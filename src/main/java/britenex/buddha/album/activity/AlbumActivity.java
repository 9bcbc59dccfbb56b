/*
 * Hosts the album screen: a two-page pager of a photos fragment and an albums fragment under a
 * scrolling tab indicator, plus a back button that closes the activity. onCreate must set the
 * layout and bind the views before initViewPager, because the pager setup reads mViewPager and
 * mIndicator. Once the pager is shown, a presenter is asked to load albums. The activity
 * implements the IAlbumActivityF callback, and its onAlbumsLoaded posts an event bus message.
 */
package britenex.buddha.album.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.album.fragment.AlbumFragment;
import britenex.buddha.album.fragment.PhotoFragment;
import britenex.buddha.album.interf.IAlbumActivityF;
import britenex.buddha.album.presenter.AlbumActPresenter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumActivity extends BaseActivity implements IAlbumActivityF {

    @Bind(R.id.title_back)
    ImageView              mTitleBack;
    @Bind(R.id.title_name)
    TextView               mTitleName;
    @Bind(R.id.indicator)
    ScrollIndicatorView    mIndicator;
    @Bind(R.id.viewPager)
    ViewPager              mViewPager;
    private AlbumActPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album);
        ButterKnife.bind(this);
        initView();
        initViewPager();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }

    private void initView() {

    }

    private void initViewPager() {
        try {
            // Fragments and titles are matched by index: page 0 is photos and page 1 is album, so
            // both arrays must keep the same order and length.
            Fragment[] fragments = {
                    PhotoFragment.newInstance(1),
                    AlbumFragment.newInstance(2)
            };
            String[] titles = {
                    getString(R.string.photos),
                    getString(R.string.album),
            };
            PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(
                    getSupportFragmentManager(), this, fragments, titles);
            new ViewPagerManage().showPager(this, mViewPager, mIndicator, pagerAdapter,
                    0, 2);
            // The activity fills both constructor arguments, since it is the context and also the
            // IAlbumActivityF implementation.
            presenter = new AlbumActPresenter(this, this);
            presenter.loadAlbums();
        } catch (Exception e) {
            // Any failure while building the pages or starting the load is reported through
            // ExCatch instead of propagating out of onCreate.
            ExCatch.reportException(e);
        }

    }

    private void initListener() {

    }

    @Override
    public void onAlbumsLoaded(List<MediaBucketItem> test) {
        try {
            // Only message code 188 is posted on the default bus; the loaded list is not passed on
            // with it.
            EventBus.getDefault().post(new EventBusMessage(188));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Switching on the id lets further clickable views share this handler; only title_back is
        // handled, and it ends the activity.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
