/*
 * Shows one sound sheet passed in as a serialized SoundSheetModel: its header, a blurred and
 * palette-tinted background, and a paged list of its sounds. The user can play the list, share it
 * or manage it, and the owner can also edit it. onCreate binds views and registers with EventBus;
 * initData then builds two presenters and the list adapter before initViews fills the header and
 * attaches the RecyclerView. That order matters because each step reads what the earlier one made.
 * The sheet presenter answers through the list callbacks, which end refresh or load-more and
 * switch between the list and the empty views. EventBus messages update the listener count, title,
 * my-sheets list and mini player bar, and onDestroy unbinds, unregisters and cancels both
 * presenters.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.helpers.BlurTransformation;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetMusicListPresenter;
import britenex.buddha.music.view.MusicControlView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheetDetailActivity extends BaseActivity implements IMusicMySheetV, IMusicSheetAddV,
        IMusicSheetListV, SuperRecyclerView.LoadingListener {

    /**
     * The view binder fills these fields at ButterKnife.bind in onCreate and sets them to null
     * again at ButterKnife.unbind in onDestroy, so code running after onDestroy sees null views.
     */
    @Bind(R.id.sheet_bg)
    ImageView mSheetBg;
    @Bind(R.id.sheet_lisenter_number)
    TextView mSheetLisenterNumber;
    @Bind(R.id.sheet_title_author)
    TextView mSheetTitleAuthor;
    @Bind(R.id.sheet_title_edit)
    TextView mSheetTitleEdit;
    @Bind(R.id.sheet_title_edit_icon)
    ImageView mSheetTitleIcon;
    @Bind(R.id.sheet_title_layout)
    RelativeLayout mSheetTitleLayout;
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
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.sheet_manager)
    TextView mSheetManager;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mSheetEmptyView;
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlaytAllLayout;
    @Bind(R.id.overlay)
    View mOverlayView;
    @Bind(R.id.sheet_detail_bg)
    ImageView mSheetBarBg;
    @Bind(R.id.music_control_view)
    MusicControlView mMusicControlView;

    /**
     * Read from the intent extra "music_sheet_model" in initData, and used directly by initData
     * and initViews, so the launching intent must carry it. Events of types 224 and 221 change its
     * listener count and title in place.
     */
    SoundSheetModel sheetModel;
    /**
     * Owns the sound list that the adapter displays. onDestroy sets it to null, which is why the
     * callbacks test it before use.
     */
    SheetMusicListPresenter sheetListPresenter;
    private MusicListAdapter musicListAdapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Supplies getMySheets() to the adapter and reports back through showMySheets. It is cancelled
     * and set to null in onDestroy.
     */
    private MusicSheetMinePresenter sheetMinePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_detail, false);
        // Binding must come before initViews and setListeners, because both write to bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so both onEventMainThread handlers
        // receive events for the activity's created lifetime.
        EventBus.getDefault().register(this);
        // initData must run before initViews, because initViews reads sheetModel and
        // musicListAdapter and setupRecyclerView attaches that adapter.
        initData();
        initViews();
        updateMusicControlVisibility();
        // Listeners come last because setListeners attaches to the adapter and to the RecyclerView
        // that initViews has already set up.
        setListeners();
    }

    /**
     * 更新MusicControlView的显示状态
     */
    private void updateMusicControlVisibility() {
        // The bar stays hidden until the shared player holds a current sound; later
        // MusicEventBusMessage events can make it visible.
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
        } else {
            mMusicControlView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extra is cast straight to SoundSheetModel, so the value under this key must be
            // that type or a ClassCastException is thrown.
            sheetModel = (SoundSheetModel) getIntent().getExtras().getSerializable("music_sheet_model");
        }
        // The presenter is built for this sheet's id and must exist before the adapter. The
        // adapter is given the presenter's getSounds() list, and showSheetList relies on that
        // list.
        sheetListPresenter = new SheetMusicListPresenter(this, this, sheetModel.getId());
        sheetMinePresenter = new MusicSheetMinePresenter(this, this);
        musicListAdapter = new MusicListAdapter(this, sheetListPresenter.getSounds(), sheetMinePresenter.getMySheets());
        // Select mode starts off and initViews turns it on only for the sheet's owner.
        // onViewClicked then uses it as the owner test for editing and passes it on as
        // music_is_my_sheet.
        musicListAdapter.setSelectModeValue(false);
        musicListAdapter.setRemovable(true);
        recyclerViewManage = new RecyclerViewManage(this);
        // Both loads start here; their answers come back through showSheetList, showListEmpty or
        // hideListLoading, and through showMySheets.
        sheetListPresenter.refreshList();
        sheetMinePresenter.refreshMySheets(21);  // 刷新我的歌单
    }

    private void initViews() {
        try {
            mTitleName.setText(getString(R.string.music_sheet_title));
            mTitleImg1.setImageResource(R.drawable.menu_more_white_big);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mSheetTitleEdit.setText(sheetModel.getTitle());
            // The count goes through Utils.formatCountWanOrEmpty, and the same call formats it
            // again when a type 224 event raises the count.
            mSheetLisenterNumber.setText(Utils.formatCountWanOrEmpty(this,sheetModel.getTotalAudition()));
            // Ownership needs all three conditions: a logged-in user, a non-empty sheet code, and
            // the user's code equal to that code. A logged-out viewer, or any sheet with an empty
            // code, takes the else branch.
            if (UserInfo.isLogin() && !TextUtils.isEmpty(sheetModel.getCode())
                    && MainApplication.userInfo.getCode().equals(sheetModel.getCode())) {
                // Only the owner branch sets the author line, so for other viewers
                // mSheetTitleAuthor keeps the text the layout gave it.
                mSheetTitleAuthor.setText(getString(R.string.music_sheet_author) + sheetModel.getName());
                musicListAdapter.setSelectModeValue(true);
                mSheetTitleIcon.setVisibility(View.VISIBLE);
                // The owner view takes both the blurred bar image and the large background from
                // the bundled music_sheet_bg drawable, not from the sheet's bgUrl.
                ImageLoadingManage.loadBlurredResourceImage(getApplicationContext(), R.drawable.music_sheet_bg, mSheetBarBg, new BlurTransformation(this, 50, 3), R.drawable.sheet_default_bar_bg);
                // The SimpleTarget is raw, so onResourceReady receives an Object and passes it on
                // as a Bitmap.
                ImageLoadingManage.loadResourceIntoTarget(getApplicationContext(), R.drawable.music_sheet_bg, new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        onBitmapLoaded((Bitmap) resource, glideAnimation);
                    }

                    public void onBitmapLoaded(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            // Both checks cover late delivery: after unbind mSheetBg is null, and
                            // Palette.from rejects a null bitmap.
                            if (mSheetBg != null && resource != null) {
                                mSheetBg.setImageBitmap(resource);
                                // Palette works in the background and calls paletteListener on the
                                // main thread, which then tints mOverlayView and the toolbar scrim
                                // from the image's colours.
                                Palette.from(resource).generate(paletteListener);
                            }
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load produces no palette pass, so the overlay is hidden instead
                        // of staying untinted over the missing image.
                        if (mOverlayView != null)
                            mOverlayView.setVisibility(View.GONE);
                    }
                }, R.drawable.music_sheet_bg);
            } else {
                mSheetTitleIcon.setVisibility(View.GONE);
                // Viewers other than the owner see the sheet's own bgUrl, loaded blurred into the
                // bar and unblurred into mSheetBg, with the same target logic as the owner branch.
                ImageLoadingManage.loadBlurredImage(getApplicationContext(), sheetModel.getBgUrl(), mSheetBarBg, new BlurTransformation(this, 50, 3), R.drawable.sheet_default_bar_bg);
                ImageLoadingManage.loadImageIntoTarget(getApplicationContext(), sheetModel.getBgUrl(), new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        onBitmapLoaded((Bitmap) resource, glideAnimation);
                    }

                    public void onBitmapLoaded(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            if (mSheetBg != null && resource != null) {
                                mSheetBg.setImageBitmap(resource);
                                Palette.from(resource).generate(paletteListener);
                            }
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (mOverlayView != null)
                            mOverlayView.setVisibility(View.GONE);
                    }
                }, R.drawable.music_sheet_bg);
            }
            setupRecyclerView();
            // The loading indicator stays up until one of the three list callbacks calls
            // dismissLoading.
            showLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setupRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            // The adapter and layout manager are wired through
            // RecyclerViewManage.setupLoadMoreOnly. Registering this activity as the loading
            // listener sends list refresh and paging requests to onRefresh and onLoadMore.
            recyclerViewManage.setupLoadMoreOnly(mRecyclerView, musicListAdapter, linearLayoutManager);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void setListeners() {
        try {
            // The empty view's refresh makes the same refreshList call as onRefresh, and is
            // guarded against the presenter being cleared in onDestroy.
            mSheetEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (sheetListPresenter != null) {
                        sheetListPresenter.refreshList();
                    }
                }
            });
            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound sound, int position) {
                    // MusicAppraise decides whether the tapped sound may be played from this
                    // sheet; when it refuses, nothing is queued and no screen opens.
                    if (MusicAppraise.getInstance().checkPlayableWithIndex(SheetDetailActivity.this, sound, sheetModel.getId())) {
                        // The whole loaded list is queued with the tapped position as start index
                        // and tagged with the sheet id and bgUrl. The player screen then opens
                        // with the tapped sound as extra "sanskrit_sound".
                        MusicPlayerManage.getInstance(SheetDetailActivity.this).setPlayListWithSource(sheetListPresenter.getSounds(), position, sheetModel.getId() , sheetModel.getBgUrl());
                        startActivity(new Intent(SheetDetailActivity.this, MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
                    }
                }
            });
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Nested scrolling is turned off once the last visible row is within two rows
                    // of the end of the loaded list. Example: with 10 sounds and row 8 last
                    // visible, 8 >= 10 - 2, so it is disabled; at row 7 it is enabled again. An
                    // empty list gives -2, so any position, even -1 for none, disables it.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int end = layoutManager.findLastVisibleItemPosition();
                    if (end >= sheetListPresenter.getSounds().size() - 2) {
                        mRecyclerView.setNestedScrollingEnabled(false);
                    } else {
                        mRecyclerView.setNestedScrollingEnabled(true);
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * No threadMode is set, so despite its name this handler runs on the thread that posted the
     * event. Types 80, 210 and 221 each clear the presenter's my-sheets list before
     * refreshMySheets(21) refills it.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 80:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.getMySheets().clear();
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                case 210:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.getMySheets().clear();
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                case 224:
                    // The content is unboxed straight to int, so a type 224 message without an
                    // Integer content throws and the catch below reports it. The count rises by
                    // one only when that value equals this sheet's id, for example from 99 to 100.
                    int movedSongId = (Integer) event.getContent();
                    if (sheetModel != null && sheetModel.getId() == movedSongId) {
                        sheetModel.setTotalAudition(sheetModel.getTotalAudition() + 1);
                        mSheetLisenterNumber.setText(Utils.formatCountWanOrEmpty(this,sheetModel.getTotalAudition()));
                    }
                    break;
                case 221:
                    String title = (String) event.getContent();
                    // An empty title is ignored and the header keeps the old title, but the
                    // my-sheets reload below still runs.
                    if (!TextUtils.isEmpty(title)) {
                        sheetModel.setTitle(title);
                        mSheetTitleEdit.setText(sheetModel.getTitle());
                    }
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.getMySheets().clear();
                        sheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs on the main thread whatever thread posted the event, so the view calls below happen
     * where views may be touched. Types 0 to 4 first make the bar visible. Types 5, 8 and 9 call
     * updateMusicControlState(true), type 6 calls it with false, and type 7 and all other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage event) {
        try {
            switch (event.getType()) {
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
                    int[] progress = event.getIntArray();
                    mMusicControlView.onOrderUpdated(progress);
                    break;
                case 5:
                    updateMusicControlState(true);
                    break;
                case 6:
                    updateMusicControlState(false);
                    break;
                case 8:
                    updateMusicControlState(true);
                    break;
                case 9:
                    updateMusicControlState(true);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 根据当前播放的音乐，更新MusicControlView的状态
     */
    private void updateMusicControlState(boolean success) {
        if (MusicPlayerManage.getInstance(this).getCurrentSound() != null) {
            mMusicControlView.setVisibility(View.VISIBLE);
            if (success) {
                mMusicControlView.refreshCurrent(true);
            } else {
                mMusicControlView.refreshCurrent(false);
            }
        } else {
            if (success) {
                mMusicControlView.refreshCurrent(true);
            } else {
                mMusicControlView.refreshCurrent(false);
            }
            mMusicControlView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onRefresh() {
        // The null check matters after onDestroy, when the presenter field has been cleared but
        // the RecyclerView may still report a pull.
        if (sheetListPresenter != null) {
            sheetListPresenter.refreshList();
        }
    }

    @Override
    public void onLoadMore() {
        if (sheetListPresenter != null) {
            sheetListPresenter.loadMoreList();
        }
    }

    @Override
    protected void onDestroy() {
        // After super.onDestroy, views are unbound, so later image or palette callbacks find null
        // fields. Both presenters are cancelled and set to null, so the guarded entry points above
        // then do nothing.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (sheetListPresenter != null) {
                sheetListPresenter.cancel();
                sheetListPresenter = null;
            }
            if (sheetMinePresenter != null) {
                sheetMinePresenter.cancel();
                sheetMinePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back is consumed here. The activity finishes and posts an EventBusMessage of type
            // 214, the same two steps as the title_back click, and returning true skips the
            // default back handling. Other keys go to super.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                EventBus.getDefault().post(new EventBusMessage(214));
                return true;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.sheet_manager, R.id.sheet_title_edit_icon, R.id.sheet_title_layout, R.id.music_play_layout})
    public void onViewClicked(View view) {
        try {
            // A new Bundle is built on each click, and only the sheet_manager and title-edit
            // branches fill it.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    EventBus.getDefault().post(new EventBusMessage(214));
                    break;
                case R.id.title_img1:
                    try {
                        // Shares by sheet id and title, using an empty ShareManageAbstr subclass
                        // that overrides nothing. Its own try block reports a share failure inside
                        // this case.
                        new ShareManage().showShareDialogWithTextFixed(this, sheetModel.getId(), sheetModel.getTitle(), new ShareManageAbstr() {
                        });
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }
                    break;
                case R.id.sheet_manager:
                    // A null or empty list shows the no-list toast instead of opening
                    // MultipleActivity.
                    if (sheetListPresenter != null && sheetListPresenter.getSounds() != null && sheetListPresenter.getSounds().size() > 0) {
                        bundle.putSerializable("music_list_type", 12);
                        // The cast needs the presenter's list to be Serializable at runtime;
                        // otherwise the ClassCastException reaches the outer catch.
                        bundle.putSerializable("music_list", (Serializable) sheetListPresenter.getSounds());
                        bundle.putInt("music_sheet_id", sheetModel.getId());
                        // music_is_my_sheet reuses the adapter's select mode, which initViews
                        // turned on only for the owner.
                        bundle.putBoolean("music_is_my_sheet", musicListAdapter.getSelectMode());
                        bundle.putInt("music_page", sheetListPresenter.getPage());
                        ActivityUtil.startActivity(this, MultipleActivity.class, bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.sheet_title_edit_icon:
                case R.id.sheet_title_layout:
                    // Select mode is the owner test here, so for other viewers a tap on the title
                    // or its icon does nothing.
                    if (musicListAdapter.getSelectMode()) {
                        bundle.putSerializable("music_sheet_model", sheetModel);
                        ActivityUtil.startActivity(this, CreateSheetActivity.class, bundle);
                    }
                    break;
                case R.id.music_play_layout:
                    if (sheetListPresenter != null && sheetListPresenter.getSounds() != null && sheetListPresenter.getSounds().size() > 0) {
                        // If the player's progress value equals this sheet id, the player
                        // moves on with playNextByMode instead of restarting the queue.
                        // Otherwise the list is queued from index 0.
                        MusicPlayerManage.getInstance(this).getPlayListIndex();
                        // 当前播放的歌单跟本歌单Id一样的时候，点击全部播放不再重新播放
                        if (MusicPlayerManage.getInstance(this).getProgress() == sheetModel.getId()) {
                            MusicPlayerManage.getInstance(this).playNextByMode();
                        } else {
                            // The queue starts at index 0 and is tagged with this sheet's id and
                            // bgUrl, the same tagging used on item click.
                            MusicPlayerManage.getInstance(this).setPlayListWithSource(sheetListPresenter.getSounds(), 0, sheetModel.getId(), sheetModel.getBgUrl());
                        }
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Umeng share API, which needs it to complete
        // share flows started from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSheetList(List<DtoSanskritSound> sounds, int totalRow, boolean noMoreData) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMoreData);
            mSheetEmptyView.setVisibility(View.GONE);
            // total_music is a format string filled with totalRow from the presenter, not with the
            // size of the loaded list.
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), totalRow));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showListEmpty() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mSheetEmptyView.showBadNetwork();
            musicListAdapter.notifyDataSetChanged();
            mSheetTotalNumbers.setText(getString(R.string.total_music_0));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void hideListLoading() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            musicListAdapter.notifyDataSetChanged();
            mSheetEmptyView.showEmpty();
            mSheetTotalNumbers.setText(getString(R.string.total_music_0));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    @Override
    public void onAddResult(boolean success, int code, String msg) {

    }

    @Override
    public void showMySheets(List<SoundSheetModel> sheets, boolean isFirstLoading) {
        if(musicListAdapter != null){
            musicListAdapter.hideSheetDialog();
        }
    }

    @Override
    public void showSheetsEmpty() {

    }

    @Override
    public void onRenameResult(boolean success, String msg) {

    }

    @Override
    public void hideMySheetsLoading() {

    }

    /**
     * Used by both image targets in initViews. The first swatch found, in the order muted, light
     * muted, dark muted, vibrant, dark vibrant, light vibrant, dominant, colours both the overlay
     * and the toolbar's content scrim, and the overlay is set to 30% opacity. When Palette finds
     * none, the color_60919191 resource is used and the overlay's alpha is left as it was.
     */
    Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
        @Override
        public void onGenerated(Palette palette) {
            try {
                if (palette != null) {
                    Palette.Swatch vibrant = palette.getVibrantSwatch();
                    Palette.Swatch vibrantDark = palette.getDarkVibrantSwatch();
                    Palette.Swatch vibrantLight = palette.getLightVibrantSwatch();
                    Palette.Swatch muted = palette.getMutedSwatch();
                    Palette.Swatch mutedDark = palette.getDarkMutedSwatch();
                    Palette.Swatch mutedLight = palette.getLightMutedSwatch();
                    Palette.Swatch colorSpecial = palette.getDominantSwatch();
                    // Once unbind has set mOverlayView to null nothing is tinted, and that
                    // includes the toolbar scrim.
                    if (mOverlayView != null) {
                        if (muted != null) {
                            mOverlayView.setBackgroundColor(muted.getRgb());
                            mToolbarLayout.setContentScrimColor(muted.getRgb());
                            // Each branch logs the chosen swatch's RGB and text colours through
                            // LogUtil at error level, tagged with TAG plus the swatch name.
                            LogUtil.getInstance().error(TAG + "muted", String.valueOf(muted.getRgb()) + "Body" + muted.getBodyTextColor() + "Title" + muted.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (mutedLight != null) {
                            mOverlayView.setBackgroundColor(mutedLight.getRgb());
                            mToolbarLayout.setContentScrimColor(mutedLight.getRgb());
                            LogUtil.getInstance().error(TAG + "mutedLight", String.valueOf(mutedLight.getRgb()) + "Body" + mutedLight.getBodyTextColor() + "Title" + mutedLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (mutedDark != null) {
                            mOverlayView.setBackgroundColor(mutedDark.getRgb());
                            mToolbarLayout.setContentScrimColor(mutedDark.getRgb());
                            LogUtil.getInstance().error(TAG + "mutedDark", String.valueOf(mutedDark.getRgb()) + "Body" + mutedDark.getBodyTextColor() + "Title" + mutedDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrant != null) {
                            mOverlayView.setBackgroundColor(vibrant.getRgb());
                            mToolbarLayout.setContentScrimColor(vibrant.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrant", String.valueOf(vibrant.getRgb()) + "Body" + vibrant.getBodyTextColor() + "Title" + vibrant.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrantDark != null) {
                            mOverlayView.setBackgroundColor(vibrantDark.getRgb());
                            mToolbarLayout.setContentScrimColor(vibrantDark.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrantDark", String.valueOf(vibrantDark.getRgb()) + "Body" + vibrantDark.getBodyTextColor() + "Title" + vibrantDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (vibrantLight != null) {
                            mOverlayView.setBackgroundColor(vibrantLight.getRgb());
                            mToolbarLayout.setContentScrimColor(vibrantLight.getRgb());
                            LogUtil.getInstance().error(TAG + "vibrantLight", String.valueOf(vibrantLight.getRgb()) + "Body" + vibrantLight.getBodyTextColor() + "Title" + vibrantLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else if (colorSpecial != null) {
                            mOverlayView.setBackgroundColor(colorSpecial.getRgb());
                            mToolbarLayout.setContentScrimColor(colorSpecial.getRgb());
                            LogUtil.getInstance().error(TAG + "special", String.valueOf(colorSpecial.getRgb()) + "Body" + colorSpecial.getBodyTextColor() + "Title" + colorSpecial.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);
                        } else {
                            mToolbarLayout.setContentScrimColor(ContextCompat.getColor(SheetDetailActivity.this, R.color.color_60919191));
                            mOverlayView.setBackgroundColor(ContextCompat.getColor(SheetDetailActivity.this, R.color.color_60919191));
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    };
}
