/*
 * Builds the music home screen from three presenters: new music fills a vertical list, recommended
 * sheets fill a three-column grid, and the user's own sheets are handed to the list adapter.
 * initData creates the presenters first, then the adapters over the lists returned by getSounds,
 * getSheets and getMySheets, and then starts all three loads. Results come back through the
 * view-interface methods, which redraw those adapters and toggle sections. Pull-down refresh, the
 * empty tip and some EventBus messages trigger reloads, while the header buttons open sub-screens.
 * onDestroyView cancels and clears every presenter, so later callers test them for null.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullNestScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicHomeFJYYFragment extends BaseFragment implements View.OnClickListener, IMusicListV, IMusicMySheetV, IMusicSheetV, PullToRefreshLayout.OnRefreshListener {

    private MusicListAdapter musicListAdapter;
    @Bind(R.id.head_song_sheet)
    LinearLayout mHeadSheet;
    @Bind(R.id.head_song_rank)
    LinearLayout mHeadRank;
    @Bind(R.id.head_random_listen)
    LinearLayout mHeadListen;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.song_sheet)
    RelativeLayout mSongSheetLayout;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    @Bind(R.id.song_news)
    RelativeLayout mSongNewsLayout;
    @Bind(R.id.life_scroll)
    PullNestScrollView mScrollView;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Package-private so that MusicHomeFJYYFragment$1 and $3 can reach it; it is null after
     * onDestroyView.
     */
    NewMusicsPresenter newMusicsPresenter;

    /**
     * MusicHomeFJYYFragment$3 reaches this field as well; it is null after onDestroyView.
     */
    MusicSheetRecomPresenter sheetRecomPresenter;

    private RecyclerViewManage recyclerViewManage;

    private MusicSheetAdapter sheetAdapter;

    private MusicSheetMinePresenter mySheetPresenter;


    public static MusicHomeFJYYFragment newInstance() {
        return new MusicHomeFJYYFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_music_home, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: initData creates the adapters that initListener attaches its click
        // handlers to, and if adapter setup failed, initListener's exception is caught and
        // reported.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Each presenter is cancelled first and then cleared; the refresh paths test these fields
        // for null.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.cancel();
            newMusicsPresenter = null;
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.cancel();
            sheetRecomPresenter = null;
        }
        if (mySheetPresenter != null) {
            mySheetPresenter.cancel();
            mySheetPresenter = null;
        }
    }

    private void initView() {
        // The sheet section starts hidden, and showSheets shows it only once at least one sheet
        // arrives.
        mSongSheetLayout.setVisibility(View.GONE);
    }

    private void initData() {
        try {
            // The presenters must exist before initAdapters runs, because it builds each adapter
            // on a presenter's list.
            newMusicsPresenter = new NewMusicsPresenter(getContext(), this);
            sheetRecomPresenter = new MusicSheetRecomPresenter(getContext(), this);
            mySheetPresenter = new MusicSheetMinePresenter(getContext(), this);
            recyclerViewManage = new RecyclerViewManage(getContext());
            initAdapters();

            // The loading indicator stays up until showSounds, showSheets, onRefreshComplete or
            // onLoadMoreComplete dismisses it.
            showLoading();
            newMusicsPresenter.setPageSize(10);
            newMusicsPresenter.refreshList();
            sheetRecomPresenter.refreshSheets(6);
            mySheetPresenter.refreshMySheets(21);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initAdapters() {
        try {
            // The adapter receives the presenter's sound list and the user's sheet list, and later
            // updates reach it through notifyDataSetChanged instead of new lists.
            musicListAdapter = new MusicListAdapter((BaseActivity) getActivity(), newMusicsPresenter.getSounds(), mySheetPresenter.getMySheets());
            recyclerViewManage.setupStatic(mRecyclerView, musicListAdapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));

            mRecyclerView.setHasFixedSize(true);
            // The list sits inside the PullNestScrollView, so its own nested scrolling is switched
            // off and the outer view scrolls everything together.
            mRecyclerView.setNestedScrollingEnabled(false);

            //精选歌单
            sheetAdapter = new MusicSheetAdapter(getContext(), sheetRecomPresenter.getSheets());

            // Three columns, so six sheets, for example, lay out as two rows of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mHeadRecycleview.setHasFixedSize(true);
            recyclerViewManage.setupStatic(mHeadRecycleview, sheetAdapter, gridLayoutManager);

            // A pull-down on the outer layout calls onRefresh below.
            pullToRefreshLayout.setOnRefreshListener(this);

            mScrollView.setCanPullDown(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListener() {
        try {
            mHeadSheet.setOnClickListener(this);
            mHeadRank.setOnClickListener(this);
            mHeadListen.setOnClickListener(this);
            mSongSheetLayout.setOnClickListener(this);
            mSongNewsLayout.setOnClickListener(this);

            // Tapping a song plays it from the new-music list, and tapping a grid item opens that
            // sheet.
            musicListAdapter.setOnItemClickListener(new MusicHomeFJYYFragment$1(this));

            sheetAdapter.setOnItemClickListener(new MusicHomeFJYYFragment$2(this));
            mEmptyLayout.setOnRefreshlistener(new MusicHomeFJYYFragment$3(this));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Reloads new music and the recommended sheets but not the user's own sheets; each
        // presenter is skipped if onDestroyView has already cleared it.
        if (newMusicsPresenter != null) {
            newMusicsPresenter.refreshList();
        }
        if (sheetRecomPresenter != null) {
            sheetRecomPresenter.refreshSheets(6);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }


    @Override
    public void onClick(View view) {
        try {
            Bundle bundle = new Bundle();
            // Every destination except random listen opens MusicActivityGroupNew with its own
            // music_activity_group value; the header sheet button and the sheet section share one
            // path, which also sets music_sheet_type to 1.
            switch (view.getId()) {
                case R.id.song_news:
                    bundle.putInt("music_activity_group", 15);
                    ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class, bundle);

                    break;
                case R.id.head_song_sheet:
                case R.id.song_sheet:
                    bundle.putInt("music_sheet_type", 1);
                    bundle.putInt("music_activity_group", 11);
                    ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class, bundle);
                    break;
                case R.id.head_song_rank:
                    bundle.putInt("music_activity_group", 16);
                    ActivityUtil.startActivity(getContext(), MusicActivityGroupNew.class, bundle);

                    break;
                case R.id.head_random_listen:
                    // Random listen goes straight to the player with a boolean extra instead of a
                    // chosen sound.
                    startActivity(new Intent(getContext(), MusicPlayerActivity.class).putExtra("music_random_listen", true));
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Types 0, 1 and 3 only redraw the song list, types 210, 221 and 222 reload the user's
            // sheets, and type 224 carries a sheet id in its content; any other type is ignored.
            switch (message.getType()) {
                case 0:
                case 1:

                    musicListAdapter.notifyDataSetChanged();
                    break;
                case 3:

                    musicListAdapter.notifyDataSetChanged();
                    break;

                case 210:
                case 221:
                case 222:
                    if (mySheetPresenter != null) {
                        mySheetPresenter.refreshMySheets(21);
                    }
                    break;
                case 224:
                    int sheet_id = (int) message.getContent();
                    // The recommended sheets reload only when the id matches a sheet in the
                    // current list, so an unknown id changes nothing; each match makes its own
                    // refreshSheets call.
                    for (int i = 0; i < sheetRecomPresenter.getSheets().size(); i++) {
                        SoundSheetModel model = sheetRecomPresenter.getSheets().get(i);
                        if (model.getId() == sheet_id) {
                            sheetRecomPresenter.refreshSheets(6);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean isEnd) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.GONE);
            mSongNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefreshComplete() {
        try {
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        try {
            pullToRefreshLayout.refreshFinish(0);
            mEmptyLayout.setVisibility(View.VISIBLE);
            mSongNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheets(List<SoundSheetModel> sheets, boolean cacheDb) {
        try {
            // A null or empty sheet list hides the section; for example, an empty result after a
            // refresh hides a grid that was shown earlier.
            if (sheets != null && sheets.size() > 0) {
                mSongSheetLayout.setVisibility(View.VISIBLE);
            } else {
                mSongSheetLayout.setVisibility(View.GONE);
            }
            dismissLoading();
            sheetAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean cacheDb) {
        try {

            if (musicListAdapter != null) {
                musicListAdapter.hideSheetDialog();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showSheetsEmpty() {

    }

    @Override
    public void hideMySheetsLoading() {

    }
}
