/*
 * Shows a paged list of sounds with a play-all control, a manage entry and a player bar, on a
 * screen whose views are filled by ButterKnife binding. onCreate binds views, registers with
 * EventBus, then builds the presenters and the adapter before the list and listeners are set up.
 * The adapter is built over the list returned by newMusicsPresenter.getSounds(), and showSounds
 * only notifies the adapter, so list updates rely on the presenter changing that same list.
 * Pull-to-refresh, load-more and the empty view's retry call back into the presenter, and EventBus
 * messages reload the user's sheets or update the player bar. onDestroy unbinds, unregisters and
 * cancels and drops each presenter.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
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
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新声乐
 */
public class NewMusicsActivity extends BaseActivity implements IMusicListV, IMusicMySheetV, IMusicSheetAddV,
        SuperRecyclerView.LoadingListener {

    /**
     * Set to null in onDestroy, which is why the refresh, load-more, retry and click paths check
     * it before use.
     */
    NewMusicsPresenter newMusicsPresenter;
    /**
     * These bound fields are filled by NewMusicsActivity$$ViewBinder during ButterKnife.bind and
     * cleared by ButterKnife.unbind in onDestroy.
     */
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
    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.sheet_manager)
    TextView mSheetManager;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mSheetEmptyView;
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlayAllLayout;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;

    /**
     * Built over the presenter's sound list, so an item position is also an index into
     * getSounds(), which the item click relies on.
     */
    private MusicListAdapter musicListAdapter;
    private MusicSheetMinePresenter sheetMinePresenter;
    private MusicSheetPresenter sheetPresenter;
    private RecyclerViewManage recyclerViewManage;

    /**
     * ButterKnife.bind must run before the later steps because they all use bound views.
     * initPresenters must come before initTitle and initListeners, since initRecyclerView and the
     * listeners use the adapter and recyclerViewManage created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_musics);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPresenters();
        refreshMusicControl();
        initTitle();
        initListeners();
    }
    /**
     * The player bar is visible only while the player singleton has a current sound, so a fresh
     * screen with nothing playing hides it.
     */
    private void refreshMusicControl() {
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
        } else {
            mMusicControlView.setVisibility(View.GONE);
        }
    }
    /**
     * Page size 15 is set before the first refreshList so the first request already uses it. An
     * exception here is reported and swallowed, which leaves any presenter or adapter not yet
     * created as null.
     */
    private void initPresenters() {
        try {
            newMusicsPresenter = new NewMusicsPresenter(this, this);
            sheetMinePresenter = new MusicSheetMinePresenter(this, this);
            // The adapter also receives the user's sheet list, which refreshMySheets(21) below
            // loads.
            musicListAdapter = new MusicListAdapter(this,newMusicsPresenter.getSounds(), sheetMinePresenter.getMySheets());
            musicListAdapter.setRemovable(true);
            musicListAdapter.setSelectModeValue(false);
            sheetPresenter = new MusicSheetPresenter(this, this);
            recyclerViewManage = new RecyclerViewManage(this);
            newMusicsPresenter.setPageSize(15);
            newMusicsPresenter.refreshList();
            sheetMinePresenter.refreshMySheets(21);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }


    }

    /**
     * After the title setup, the list is configured and the loading indicator is shown; showSounds
     * dismisses it.
     */
    private void  initTitle() {
        try {
            mTitleName.setText(getString(R.string.music_songs_new));
            mTitleImg1.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            initRecyclerView();
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    private void initRecyclerView() {
        try{
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
            recyclerViewManage.setupLoadMoreOnly(mRecyclerView, musicListAdapter, manager);
            // Routes the list's pull gestures to onRefresh and onLoadMore in this activity.
            mRecyclerView.setLoadingListener(this);
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // re-measuring on each update.
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void initListeners() {
        try{
            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View v, DtoSanskritSound data, int position) {
                    // Playback goes ahead only when checkPlayable accepts the tapped sound;
                    // otherwise the tap does nothing.
                    if (MusicAppraise.getInstance().checkPlayable(
                            NewMusicsActivity.this, data)) {
                        // The player is given the whole list with the tapped position as its
                        // start, and the player screen receives the tapped sound under the key
                        // sanskrit_sound.
                        MusicPlayerManage.getInstance(NewMusicsActivity.this)
                                .setPlayListAt(newMusicsPresenter.getSounds(), position);
                        startActivity(new Intent(NewMusicsActivity.this, MusicPlayerActivity.class)
                                .putExtra("sanskrit_sound", data));
                    }
                }
            });
            // Retry from the empty tip view asks the presenter for the list again, unless
            // onDestroy has already dropped it.
            mSheetEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (newMusicsPresenter != null) {
                        newMusicsPresenter.refreshList();
                    }
                }
            });

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Back key does the same as the title back button: it finishes and posts message type 214.
     * Returning true stops the default back handling. If that throws, the exception is reported
     * and the key falls through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            switch (eventBusMessage.getType()) {
                // Both branches do the same thing: each of these message types makes the sheet
                // presenter run refreshMySheets(21) again.
                case 80:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                case 210:
                case 221:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Types 0 to 4 first make the player bar visible, then forward a state to it: sync, playing,
     * paused, stopped, or a new order array. Types 5, 8 and 9 refresh the bar with true and type 6
     * with false, and these four show or hide it depending on whether a sound is current. Any
     * other type, such as 7, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage musicEventBusMessage) {
        try {
            switch (musicEventBusMessage.getType()) {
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
                    mMusicControlView.onOrderUpdated(musicEventBusMessage.getIntArray());
                    break;
                case 5:
                    updateMusicControlVisibility(true);
                    break;
                case 6:
                    updateMusicControlVisibility(false);
                    break;
                case 8:
                    updateMusicControlVisibility(true);
                    break;
                case 9:
                    updateMusicControlVisibility(true);
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
    /**
     * refreshCurrent runs in both branches; only visibility depends on whether the player has a
     * current sound. Example: type 6 with nothing playing calls refreshCurrent(false) and then
     * hides the bar.
     */
    private void updateMusicControlVisibility(boolean isOnLine) {
        if (MusicPlayerManage.getInstance(NewMusicsActivity.this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
            mMusicControlView.refreshCurrent(isOnLine);
        } else {
            mMusicControlView.refreshCurrent(isOnLine);
            mMusicControlView.setVisibility(View.GONE);
        }
    }
    /**
     * Pull-to-refresh handler; it is skipped once onDestroy has nulled the presenter.
     */
    @Override
    public void onRefresh() {
        if (newMusicsPresenter != null) {
            newMusicsPresenter.refreshList();
        }
    }

    /**
     * Load-more handler for the list, with the same null guard as onRefresh.
     */
    @Override
    public void onLoadMore() {
        if (newMusicsPresenter != null) {
            newMusicsPresenter.loadMoreList();
        }
    }

    /**
     * Switches to dark back and share icons with black title text; applyLightTitleStyle sets the
     * white counterparts.
     */
    public void applyDarkTitleStyle(int backImgResource) {
        mTitleBack.setImageResource(R.drawable.app_back);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleImg2.setImageResource(R.drawable.share_black_common);
    }

    public void applyLightTitleStyle(int backImgResource) {
        mTitleBack.setImageResource(R.drawable.back_white_icon);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleImg2.setImageResource(R.drawable.share_white);
    }

    /**
     * super.onDestroy runs first. ButterKnife.unbind then nulls the view fields through the
     * generated binder, and each presenter is cancelled and nulled so the null checks elsewhere
     * skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (newMusicsPresenter != null) {
                newMusicsPresenter.cancel();
                newMusicsPresenter = null;
            }
            if (sheetMinePresenter != null) {
                sheetMinePresenter.cancel();
                sheetMinePresenter = null;
            }
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * One handler serves the four views that the binder wires to onViewClicked; any failure inside
     * is reported and swallowed.
     */
    @OnClick({R.id.title_back, R.id.music_play_layout, R.id.sheet_manager, R.id.title_img2})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    // Posts the same message type 214 as the back key path in onKeyDown.
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
                case R.id.music_play_layout:
                    // Play-all needs a non-empty sound list; with a missing or empty list only a
                    // toast is shown.
                    if (newMusicsPresenter != null && newMusicsPresenter.getSounds() != null
                            && newMusicsPresenter.getSounds().size()>0) {
                        MusicPlayerManage.getInstance(NewMusicsActivity.this).getPlayListIndex();
                        // When the player's list type is already -1 (this list) it only calls playNextByMode;
                        // any other type replaces the play list with these sounds starting at 0.
                        if (MusicPlayerManage.getInstance(NewMusicsActivity.this).getProgress() == -1) {
                            MusicPlayerManage.getInstance(NewMusicsActivity.this).playNextByMode();
                        } else {
                            // Arguments are the sounds, start index 0, list type -1 and an empty
                            // source string.
                            MusicPlayerManage.getInstance(NewMusicsActivity.this).setPlayListWithSource(newMusicsPresenter.getSounds(), 0,
                                    -1, "");
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.sheet_manager:
                    // The manage screen needs a non-empty list, just like play-all, and shows the
                    // same toast otherwise.
                    if (newMusicsPresenter != null && newMusicsPresenter.getSounds() != null
                        && newMusicsPresenter.getSounds().size() >0) {
                        Bundle bundle = new Bundle();
                        // The manage screen receives list type 15, the presenter's current page
                        // and the sound list. The Serializable cast requires the object returned
                        // by getSounds() to implement Serializable; if it does not, the
                        // ClassCastException is reported by the catch below.
                        bundle.putSerializable("music_list_type",15);
                        bundle.putInt("music_page",newMusicsPresenter.getPage());
                        bundle.putSerializable("music_list", (Serializable) newMusicsPresenter.getSounds());
                        ActivityUtil.startActivity(this, MultipleActivity.class,bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Each completed sheet reload closes the adapter's sheet dialog, provided the adapter was
     * created.
     */
    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean hasData) {
        if (musicListAdapter != null) {
            musicListAdapter.hideSheetDialog();
        }
    }

    @Override
    public void showSheetsEmpty() {

    }

    @Override
    public void hideMySheetsLoading() {

    }

    @Override
    public void onRenameResult(boolean isSucceed, String message) {

    }

    @Override
    public void onAddResult(boolean isSucceed, int sheetId, String message) {

    }

    /**
     * Both the refresh and load-more indicators are completed whichever one led to this call. The
     * empty view is hidden and the loading indicator shown in initTitle is dismissed.
     */
    @Override
    public void showSounds(List<DtoSanskritSound> sounds, boolean hasData) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(hasData);
            mSheetEmptyView.setVisibility(View.GONE);
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), 60));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefreshComplete() {
        // Whenever the presenter reports a finished refresh, the empty view switches to its
        // bad-network tip.
        mSheetEmptyView.showBadNetwork();
    }

    @Override
    public void onLoadMoreComplete() {
        // Whenever the presenter reports a finished load-more, the empty view switches to its
        // empty tip.
        mSheetEmptyView.showEmpty();
    }

}
