/*
 * Shows the music home screen: a list of new sounds, a three-column grid of recommended sheets and
 * a playback control bar. onCreate binds views, registers for EventBus, then creates three
 * presenters with this activity as their view and starts their loads. Each adapter is built around
 * the list its presenter returns, so the presenters must exist before initAdapters, and the show
 * callbacks then only notify the adapters and toggle section visibility. EventBus messages reload
 * sheets or update the control bar while the screen lives, and onDestroy undoes the binding and
 * registration.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.adapter.MusicSheetAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetRecomPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicHomeActivity extends BaseActivity implements IMusicListV, IMusicMySheetV, IMusicSheetV {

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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;
    @Bind(R.id.song_sheet)
    RelativeLayout mMusicSheetLayout;
    @Bind(R.id.head_recycleview)
    SuperRecyclerView mHeadRecycleview;
    @Bind(R.id.song_news)
    RelativeLayout mMusicNewsLayout;
    @Bind(R.id.recycler_view)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * These two presenters are package-private while the rest are private; they stay null if
     * construction fails in initPresentersAndLoad.
     */
    NewMusicsPresenter newMusicsPresenter;
    MusicSheetRecomPresenter musicSheetRecomPresenter;
    private MusicListAdapter musicListAdapter;
    private MusicSheetMinePresenter musicSheetMinePresenter;
    private MusicSheetAdapter musicSheetAdapter;
    private RecyclerViewManage recyclerViewManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_home);
        // Binding must come before anything below because every later step touches the bound
        // fields.
        ButterKnife.bind(this);
        // Registration happens before any load starts, so sheet-change and player events during
        // the first load are received.
        EventBus.getDefault().register(this);
        initTitleBar();
        updateMusicControlView();
        initPresentersAndLoad();
        // Listeners go on the adapters, so this has to follow initPresentersAndLoad, which creates
        // them.
        initListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.music_library));
        mTitleImg1.setImageResource(R.drawable.search_white_blod_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mMusicNewsLayout.setVisibility(View.GONE);
        mMusicSheetLayout.setVisibility(View.GONE);
        mEmptyLayout.setEmptyTipImage(R.mipmap.music_empty_icon);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the control bar only when the player manager already holds a current sound, such as
     * one started from another screen.
     */
    private void updateMusicControlView() {
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
        } else {
            mMusicControlView.setVisibility(View.GONE);
        }
    }

    /**
     * Any exception here is reported and swallowed, which can leave later presenters and adapters
     * null.
     */
    private void initPresentersAndLoad() {
        try {
            newMusicsPresenter = new NewMusicsPresenter(this, this);
            musicSheetRecomPresenter = new MusicSheetRecomPresenter(this, this);
            musicSheetMinePresenter = new MusicSheetMinePresenter(this, this);
            recyclerViewManage = new RecyclerViewManage(this);
            initAdapters();
            showLoading();
            // The page size is set before refreshList so the first request already uses ten items.
            newMusicsPresenter.setPageSize(10);
            newMusicsPresenter.refreshList();
            musicSheetRecomPresenter.refreshSheets(6);
            // The counts 6 and 21 are passed straight through to the presenters; the same values
            // are repeated in the refresh listener and the event handler, so a change must be made
            // in every place.
            musicSheetMinePresenter.refreshMySheets(21);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initAdapters() {
        // The adapter gets the presenter's sound list and the user's sheets; showSounds never
        // passes its argument on, so new rows appear only through these same list objects.
        musicListAdapter = new MusicListAdapter(this,
                newMusicsPresenter.getSounds(), musicSheetMinePresenter.getMySheets());
        musicListAdapter.setFavoriteMode(true);
        musicListAdapter.setSelectModeValue(false);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerViewManage.setupStatic(mRecyclerView, musicListAdapter, layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);

        // recommended sheets in a three-column grid
        musicSheetAdapter = new MusicSheetAdapter(this, musicSheetRecomPresenter.getSheets());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mHeadRecycleview.setHasFixedSize(true);
        recyclerViewManage.setupStatic(mHeadRecycleview, musicSheetAdapter, gridLayoutManager);
    }

    private void initListeners() {
        musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                onSoundClicked(view, (DtoSanskritSound) item, position);
            }

            // The play list is handed to the player only when MusicAppraise allows this sound;
            // otherwise nothing happens.
            private void onSoundClicked(View view, DtoSanskritSound dtoSanskritSound, int position) {
                if (MusicAppraise.getInstance().checkPlayable(MusicHomeActivity.this, dtoSanskritSound)) {
                    List<DtoSanskritSound> sounds = newMusicsPresenter.getSounds();
                    // position indexes the presenter's list, so it relies on adapter positions
                    // lining up with list indexes.
                    MusicPlayerManage.getInstance(MusicHomeActivity.this).setPlayListAt(sounds, position);
                    startActivity(new Intent(MusicHomeActivity.this, MusicPlayerActivity.class)
                            .putExtra("sanskrit_sound", dtoSanskritSound));
                }
            }
        });

        musicSheetAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                onSheetClicked(view, (SoundSheetModel) o, position);
            }

            // The tapped sheet travels as a Serializable extra under "music_sheet_model".
            public void onSheetClicked(View view, SoundSheetModel soundSheetModel, int position) {
                Bundle options = new Bundle();
                options.putSerializable("music_sheet_model", soundSheetModel);
                ActivityUtil.startActivity(MusicHomeActivity.this, SheetDetailActivity.class, options);
            }
        });

        // Retrying from the empty view reloads new sounds and recommended sheets but not the
        // user's own sheets.
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                if (newMusicsPresenter != null)
                    newMusicsPresenter.refreshList();
                if (musicSheetRecomPresenter != null)
                    musicSheetRecomPresenter.refreshSheets(6);
            }
        });
    }

    /**
     * Without a threadMode this runs on the posting thread, unlike the MusicEventBusMessage
     * handler below.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 210:
                case 221:
                case 222:
                    if (musicSheetMinePresenter != null)
                        musicSheetMinePresenter.refreshMySheets(21);
                    break;
                // The changed sheet's id arrives as the message content and must be an Integer, or
                // the cast throws and is reported.
                case 224:
                    // reload the recommended sheets when the changed sheet is one of them
                    int sheet_id = (int) message.getContent();
                    // Each recommended sheet whose id matches triggers a reload; a change to a
                    // sheet not in the grid does nothing.
                    for (int i = 0; i < musicSheetRecomPresenter.getSheets().size(); i++) {
                        if (musicSheetRecomPresenter.getSheets().get(i).getId() == sheet_id)
                            musicSheetRecomPresenter.refreshSheets(6);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs on the main thread, so the control bar can be changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            switch (event.getType()) {
                // Cases 0 to 4 force the bar visible before updating it, whatever the player's
                // current sound.
                case 0:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.syncCurrentPage();
                    break;
                case 1:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showPlaying();
                    break;
                case 2:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showPaused();
                    break;
                case 3:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.showStopped();
                    break;
                case 4:
                    mMusicControlView.setVisibility(View.VISIBLE);
                    mMusicControlView.onOrderUpdated(event.getIntArray());
                    break;
                // Cases 5, 8 and 9 refresh with true and case 6 with false; showMusicControl then
                // decides visibility from the current sound.
                case 5:
                    showMusicControl(true);
                    break;
                case 6:
                    showMusicControl(false);
                    break;
                case 8:
                    showMusicControl(true);
                    break;
                case 9:
                    showMusicControl(true);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    //显示播放控制View
    private void showMusicControl(boolean play) {
        // The bar is refreshed even when it is about to be hidden, so it does not keep showing a
        // sound that has gone.
        try {
            if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
                mMusicControlView.setVisibility(View.VISIBLE);
                mMusicControlView.refreshCurrent(play);
            } else {
                mMusicControlView.refreshCurrent(play);
                mMusicControlView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Unbinding nulls the view fields, and the EventBus registration is removed right after.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The song_news, song_sheet and title_back ids start screens or close this one; title_img1
     * opens search.
     */
    @OnClick({R.id.song_news, R.id.song_sheet, R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.song_news:
                startActivity(new Intent(MusicHomeActivity.this, NewMusicsActivity.class));
                break;
            case R.id.song_sheet:
                startActivity(new Intent(MusicHomeActivity.this, MusicSheetActivity.class));
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, MusicSearchActivity.class));
                break;
        }
    }

    /**
     * Both arguments are ignored; the adapter already holds the presenter's list, so a notify is
     * enough to show the new rows.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> dtoSanskritSounds, boolean append) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mEmptyLayout.setVisibility(View.GONE);
            mMusicNewsLayout.setVisibility(View.VISIBLE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Finishing a refresh through this callback is treated as an empty result: the tip is shown
     * and the new-music header hidden.
     */
    @Override
    public void onRefreshComplete() {
        try {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mMusicNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Handled exactly like onRefreshComplete, showing the empty tip.
     */
    @Override
    public void onLoadMoreComplete() {
        try {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mMusicNewsLayout.setVisibility(View.GONE);
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The sheet header is shown only for a non-null, non-empty list; for example an empty list
     * hides it but still notifies the adapter.
     */
    @Override
    public void showSheets(List<SoundSheetModel> soundSheetModels, boolean append) {
        try {
            if (soundSheetModels != null && soundSheetModels.size() > 0) {

                mMusicSheetLayout.setVisibility(View.VISIBLE);
            } else {
                mMusicSheetLayout.setVisibility(View.GONE);
            }
            dismissLoading();
            musicSheetAdapter.notifyDataSetChanged();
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

    /**
     * Reloading the user's sheets closes the adapter's sheet dialog; the list itself is not used
     * here.
     */
    @Override
    public void showMySheets(List<SoundSheetModel> list, boolean append) {
        try {
            if (musicListAdapter != null)
                musicListAdapter.hideSheetDialog();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
