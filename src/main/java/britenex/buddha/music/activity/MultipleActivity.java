/*
 * Shows a list of sounds passed in through the intent, lets the user select several, and applies
 * one action to the selection: add to a sheet, download, collect or delete. MultiplePresenter owns
 * the sounds and the selection. This activity turns its callbacks into title text, button alpha
 * and list redraws, and it reads getSelectedCount, getSelectedIds and getCheckedSounds when a
 * button is pressed. Three more presenters serve the sheet list, adding to a sheet, and collecting
 * or removing, and they answer through the interface methods at the end. EventBus messages keep
 * the selected count and the sheet list current, and posted messages such as 50, 223, 317 and 318
 * announce what changed.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MultipleAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMultipleV;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MultiplePresenter;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for four presenters and as the list's loading listener. Each presenter is
 * constructed with this activity in both arguments.
 */
public class MultipleActivity extends BaseActivity implements IMultipleV
        , IMusicManagerV, IMusicMySheetV, IMusicSheetAddV, SuperRecyclerView.LoadingListener{
    /**
     * Read once from the intent in initData. It decides which buttons show, whether load more is
     * on, and which delete path runs.
     */
    int listType;
    MultiplePresenter multiplePresenter;
    private MultipleAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Created on the first add-to-sheet tap and then reused. New sheet data reaches it only
     * through refresh in showMySheets.
     */
    SheetChooseDialog sheetChooseDialog;
    MusicSheetMinePresenter musicSheetMinePresenter;
    MusicSheetPresenter musicSheetPresenter;
    MusicManagerPresenter musicManagerPresenter;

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
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.join_music_list)
    TextView mJoinMusicList;
    @Bind(R.id.download)
    TextView mDownload;
    @Bind(R.id.delete)
    TextView mDelete;
    @Bind(R.id.multiple_add_sheet_layout)
    LinearLayout mAddSheetLayout;
    @Bind(R.id.multiple_down_layout)
    LinearLayout mDownLayout;
    @Bind(R.id.multiple_delete_layout)
    LinearLayout mDeleteLayout;
    @Bind(R.id.multiple_add_sheet_iv)
    ImageView mAddsheetIV;
    @Bind(R.id.multiple_down_iv)
    ImageView mDowntIV;
    @Bind(R.id.multiple_delete_iv)
    ImageView mDeleteIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. bind sits outside any try, so a missing
        // required id ends onCreate with an error.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. initTitle and initData must
        // run after bind because they use the bound views.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // All three cancels share one try. If multiplePresenter is null because initData failed,
        // the NullPointerException is reported and the other two cancels are skipped.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        try {
            multiplePresenter.cancel();
            musicSheetPresenter.cancel();
            musicSheetMinePresenter.cancel();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Starts with zero selected and the action bars dimmed to 0.6 alpha. showSelectAll and
     * showUnselectAll restore full alpha once something is selected.
     */
    private void initTitle() {
        try {
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.already_choose_0));
            mTitleText1.setText(getString(R.string.choose_all));

            setActionsEnabled(false);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    private void initData() {
        try {
            // Missing extras fall back to listType 0, categoryId -1 and page 1. A missing list
            // becomes an empty one, so the presenter never receives null.
            listType = getIntent().getIntExtra("music_list_type", 0);
            List<DtoSanskritSound> list = (List<DtoSanskritSound>) getIntent().getSerializableExtra("music_list");
            int categoryId = getIntent().getIntExtra("music_sheet_id", -1);
            boolean isMySheet = getIntent().getBooleanExtra("music_is_my_sheet", false);
            int page = getIntent().getIntExtra("music_page", 1);
            if (list == null) {
                list = new ArrayList<>();
            }
            // The presenter owns the sound list and the selection, and the adapter is built on
            // whatever getSounds returns.
            multiplePresenter = new MultiplePresenter(this, this, listType, list, page);
            multiplePresenter.setCategoryId(categoryId);
            recyclerViewManage = new RecyclerViewManage(this);
            adapter = new MultipleAdapter(this, multiplePresenter.getSounds(), listType);
            // Pull-to-refresh is turned off, so onRefresh stays empty and only load more reaches
            // the presenter, through onLoadMore.
            recyclerViewManage.setupRefreshAndLoadMore(mRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
            mRecyclerview.setLoadingListener(this);
            mRecyclerview.setRefreshEnabled(false);

            musicSheetPresenter = new MusicSheetPresenter(this, this);
            musicSheetMinePresenter = new MusicSheetMinePresenter(this, this);
            musicManagerPresenter = new MusicManagerPresenter(this, this);

            // The same refreshMySheets(21) call is repeated on events 80, 210 and 221 so the sheet
            // list stays in step with later changes.
            musicSheetMinePresenter.refreshMySheets(21);

            // For every type, the add-sheet and delete bars start hidden, and the switch then
            // hides more per type. Type 12, for example, also hides the download bar but keeps
            // load more on. A type that is not listed, such as 20, keeps the download and delete
            // text buttons and load more.
            mAddSheetLayout.setVisibility(View.GONE);
            mDeleteLayout.setVisibility(View.GONE);
            switch (listType) {
                case 0:
                    mDownload.setVisibility(View.GONE);
                    mDownLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 12:
                    mDownLayout.setVisibility(View.GONE);
                    break;
                case 16:
                    mDelete.setVisibility(View.GONE);
                    mDeleteLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 17:
                    mDownload.setVisibility(View.GONE);
                    mDownLayout.setVisibility(View.GONE);
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 19:
                    mRecyclerview.setLoadMoreEnabled(false);
                    break;
                case 15:
                    mDelete.setVisibility(View.GONE);
                    mDeleteLayout.setVisibility(View.GONE);
                    mDownLayout.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // A failure here is only reported, so fields assigned after the failing step stay
            // null. The null checks in onEventMainThread guard musicSheetMinePresenter for that
            // case.
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The presenter is null when initData failed before creating it. Loaded results come back
        // through the IMultipleV callbacks below.
        if (multiplePresenter != null) {
            multiplePresenter.loadMoreList();
        }
    }

    private void initListeners() {
    }

    @OnClick({R.id.delete, R.id.title_back, R.id.title_name, R.id.title_text1,
            R.id.multiple_add_sheet_layout, R.id.multiple_down_layout, R.id.multiple_delete_layout,
            R.id.multiple_collected_layout, R.id.collecte_music_list, R.id.download, R.id.join_music_list})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.multiple_add_sheet_layout:
                case R.id.join_music_list:
                    // When not logged in, this opens the login screen and shows a toast instead of
                    // adding. When logged in with zero selected, it shows a tip toast.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        showToast(getString(R.string.no_login), 0);
                    } else {
                        if (multiplePresenter.getSelectedCount() > 0) {
                            showSheetChooser(multiplePresenter.getSelectedIds());
                        } else {
                            showToast(getString(R.string.music_sheet_add_tip));
                        }
                    }
                    break;
                case R.id.multiple_down_layout:
                case R.id.download:
                    // The download button and the download bar share one path, and all checks live
                    // in downloadSelectedMusic.
                    downloadSelectedMusic();
                    break;
                case R.id.multiple_collected_layout:
                case R.id.collecte_music_list:
                    if (multiplePresenter != null && multiplePresenter.getSelectedCount() > 0) {
                        // Sends the presenter's joined selection string with collect flag 1. The
                        // answer arrives in onCollectResult.
                        musicManagerPresenter.collectSound(1, multiplePresenter.getSelectedIds(),"");
                    } else {
                        showToast(getString(R.string.music_songs_collection));
                    }
                    break;
                case R.id.delete:
                case R.id.multiple_delete_layout:
                    // Deletion starts only with at least one sound selected, and it then still
                    // needs the confirm dialog.
                    if (multiplePresenter != null && multiplePresenter.getSelectedCount() > 0) {
                        showDeleteConfirm();
                    } else {
                        showToast(getString(R.string.music_songs_delete_tip));
                    }
                    break;
                case R.id.title_name:
                case R.id.title_back:
                    // Tapping the title or the back arrow closes the screen without acting on the
                    // selection.
                    finish();
                    break;
                // The title text toggles between select-all and cancel. The presenter decides
                // which, then calls back showSelectAll or showUnselectAll.
                case R.id.title_text1:
                    multiplePresenter.toggleSelectAll();
                    break;

            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage busMessage) {
        try {
            switch (busMessage.getType()) {
                case 66:
                    // Type 66 carries a Boolean that is passed to updateSelectedCount. A null or
                    // non-Boolean content throws, and the catch below reports it.
                    multiplePresenter.updateSelectedCount((Boolean) busMessage.getContent());
                    break;
                case 80:
                    // The null check covers the case where initData failed before this presenter
                    // was created.
                    if (musicSheetMinePresenter!=null){
                        musicSheetMinePresenter.refreshMySheets(21);
                    }
                    break;
                case 210:
                case 221:
                    if (musicSheetMinePresenter!=null){
                        musicSheetMinePresenter.refreshMySheets(21);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void downloadSelectedMusic() {
        try {
            if (multiplePresenter != null) {
                // Checks run in order: first that something is selected, then that the user is
                // logged in. Each failure shows a toast and returns before any download.
                if (multiplePresenter.getSelectedCount() <= 0) {
                    showToast(getString(R.string.music_down_tip));
                    return;
                }
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    showToast(getString(R.string.no_login));
                    return;
                }
                DtoSanskritSoundDao soundDao = new DtoSanskritSoundDao(this);
                boolean isNeedDown = false;
                // The scan stops at the first checked sound whose url is not yet stored in the
                // local sound table. If every url is found, music_already_down shows and nothing
                // is queued.
                for (int i = 0; i < multiplePresenter.getCheckedSounds().size(); i++) {
                    if (!soundDao.existsByUrl(multiplePresenter.getCheckedSounds().get(i).getUrl())) {
                        isNeedDown = true;
                        break;
                    }
                }
                // Past the return below, downValue is always 1, so the day counter grows by one
                // per batch, not per sound. With 49 used, 1 <= 50 - 49 passes; with 50 used, 1 <=
                // 0 fails and the limit toast shows.
                int downValue = isNeedDown ? 1 : 0;
                if (!isNeedDown){
                    showToast(getString(R.string.music_already_down));
                    return;
                }
                // daily download limit of 50
                if (downValue<=50- MusicAppraise.getInstance().getTotayDownNums()){
                    // The value is copied to a final local so that the anonymous listener can read
                    // it.
                    final int finalCount = downValue;
                    // Off Wi-Fi, the dialog's onCancel callback bumps the counter and queues the
                    // download, while onConfirm does nothing.
                    if (!Utils.isWifiConnected(this)) {
                        new DialogManage().showTwoButtonDialog(this, getString(R.string.no_wifi), getString(R.string.cancel)
                                , getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                    @Override
                                    public void onCancel() {
                                        MusicAppraise.getInstance().setTotayDownNums(MusicAppraise.getInstance().getTotayDownNums() + finalCount);
                                        MusicDownLoadManage.getInstance(MultipleActivity.this).enqueueSounds(multiplePresenter.getCheckedSounds());
                                        showToast(getString(R.string.downloading));
                                    }
                                });
                    } else {
                        MusicAppraise.getInstance().setTotayDownNums(MusicAppraise.getInstance().getTotayDownNums() + downValue);
                        // All checked sounds are passed to enqueueSounds, not only those found
                        // missing by the scan above.
                        MusicDownLoadManage.getInstance(this).enqueueSounds(multiplePresenter.getCheckedSounds());
                        showToast(getString(R.string.downloading));
                    }
                }else {
                    int todayDownNums = MusicAppraise.getInstance().getTotayDownNums();
                    // The format receives the used count and the remainder, so with 50 used it
                    // shows 50 and 0.
                    showToast(String.format(getString(R.string.music_down_day_limit_tip), todayDownNums, 50 - todayDownNums));
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    private void showSheetChooser(final String id) {
        try {
            if (sheetChooseDialog == null) {
                sheetChooseDialog = new SheetChooseDialog(this, musicSheetMinePresenter.getMySheets(),"");
            }
            sheetChooseDialog.show();
            // The listener is replaced on every call, so it captures the id string passed in this
            // time.
            sheetChooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetChosen(int position) {
                    // A position of zero or more adds the selection to that entry of getMySheets,
                    // and the answer arrives in onAddResult. Any negative position leads to
                    // creating a new sheet instead.
                    if (position > -1) {
                        showLoading();
                        musicSheetPresenter.addSoundsToSheet(id, musicSheetMinePresenter.getMySheets().get(position).getId());
                    } else {
                        if (!UserInfo.isLogin()) {
                            startActivity(new Intent(MultipleActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                            return;
                        } else {
                            // The new sheet screen gets the same joined selection string that
                            // addSoundsToSheet would receive.
                            Bundle bundle = new Bundle();
                            bundle.putString("music_sheet_create_add_musics", multiplePresenter.getSelectedIds());
                            LogUtil.getInstance().error(TAG, "MUSIC_SHEET_CREATE_ADD_MUSICS: " + multiplePresenter.getSelectedIds());
                            ActivityUtil.startActivity(MultipleActivity.this, CreateSheetActivity.class, bundle);
                        }
                    }
                    // This is reached after both branches except the not-logged-in return, which
                    // leaves the dialog open.
                    sheetChooseDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The delete path depends on listType. Types 0, 17 and 19 work locally, then post event 50 and
     * finish after 500 ms. Every other type asks the server and waits for onRemoveManyResult.
     */
    private void showDeleteConfirm() {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "", getString(R.string.music_songs_delete), getString(R.string.sure), getString(R.string.cancel));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isCancel) {
                    if (!isCancel) {
                        try {
                            // For type 0, sounds flagged isSpread are deleted through the download
                            // manager, and every checked sound is removed from the presenter's
                            // list.
                            if (listType ==0) {
                                showLoading();
                                for (DtoSanskritSound dtoSanskritSound : multiplePresenter.getCheckedSounds()) {
                                    if (dtoSanskritSound.isSpread()) {
                                        MusicDownLoadManage.getInstance(MultipleActivity.this)
                                                .deleteSound(dtoSanskritSound);
                                    }
                                    multiplePresenter.getSounds().remove(dtoSanskritSound);
                                }
                                // The runnable runs 500 ms later on the main thread, where it
                                // hides loading, posts event 50 and closes the screen.
                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                },500);
                            } else if (listType ==17) {
                                //从播放器里面删除音乐
                                MusicPlayerDao musicPlayerDao = new MusicPlayerDao(MultipleActivity.this);
                                // For type 17, isSpread sounds are deleted by id from the player
                                // table, and every checked sound is removed from the list.
                                for (DtoSanskritSound dtoSanskritSound : multiplePresenter.getCheckedSounds()) {
                                    if (dtoSanskritSound.isSpread()) {
                                        musicPlayerDao.deleteById(dtoSanskritSound.getId());
                                    }
                                    multiplePresenter.getSounds().remove(dtoSanskritSound);
                                }
                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                },500);
                            }else if (listType ==19){
                                // The checked sounds are removed from the player's list before the
                                // isSpread sounds are removed from the selected list.
                                MusicPlayerManage.getInstance(MultipleActivity.this).removeFromPlaylist(multiplePresenter.getCheckedSounds());
                                for (DtoSanskritSound dtoSanskritSound : multiplePresenter.getCheckedSounds()) {
                                    if (dtoSanskritSound.isSpread()) {
                                        multiplePresenter.getSounds().remove(dtoSanskritSound);
                                    }
                                }
                                mRecyclerview.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        EventBus.getDefault().post(new EventBusMessage(50));
                                        finish();
                                    }
                                },500);
                            }else {
                                // In the server branch, onRemoveManyResult handles the result,
                                // including dismissLoading.
                                String ids = multiplePresenter.getSelectedIds();
                                showLoading();
                                // categoryId is the intent's music_sheet_id, which is -1 when
                                // absent.
                                musicManagerPresenter.removeManyFromSheet(multiplePresenter.getCategoryId(),ids,"");
                            }
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Only alpha changes, so the bars stay clickable at 0.6. Each click path checks the selected
     * count itself.
     */
    private void setActionsEnabled(boolean isEnabled) {
        if (isEnabled) {
            mDeleteLayout.setAlpha(1.0f);
            mAddSheetLayout.setAlpha(1.0f);
            mDownLayout.setAlpha(1.0f);
        } else {
            mDeleteLayout.setAlpha(0.6f);
            mAddSheetLayout.setAlpha(0.6f);
            mDownLayout.setAlpha(0.6f);
        }
    }

    @Override
    public void showSelectAll() {
        try {
            mTitleText1.setText(getString(R.string.choose_all));
            // already_choose is formatted with the count. With 3 selected the bars go to full
            // alpha; with 0 they dim to 0.6.
            mTitleName.setText(String.format(getString(R.string.already_choose), multiplePresenter.getSelectedCount()));
            if (multiplePresenter.getSelectedCount() != 0) {
                setActionsEnabled(true);
            } else {
                setActionsEnabled(false);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showUnselectAll() {
        try {
            // This matches showSelectAll except that the title button reads cancel.
            mTitleText1.setText(getString(R.string.cancel));
            mTitleName.setText(String.format(getString(R.string.already_choose), multiplePresenter.getSelectedCount()));
            if (multiplePresenter.getSelectedCount() != 0) {
                setActionsEnabled(true);
            } else {
                setActionsEnabled(false);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onSelectChanged() {
        // This redraws the rows only. The title count changes through showSelectAll or
        // showUnselectAll.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSheetLoaded() {
        // The loaded-sheet callback closes this screen.
        finish();
    }

    @Override
    public void onAddResult(boolean isSuccess, int sheetId, String msg) {
        try {
            // On success, event 223 is posted and both the chooser and the screen close. On
            // failure, the server message shows when it is non-empty, and otherwise a fixed error
            // shows. Loading is hidden in both cases.
            if (isSuccess) {
                showToast(getString(R.string.music_add_sheet_success));
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooseDialog.dismiss();
                finish();
            } else {
                if (TextUtils.isEmpty(msg)) {
                    showToast(getString(R.string.music_add_sheet_error));
                } else {
                    showToast(msg);
                }
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRenameResult(boolean isSuccess, String msg) {
    }


    @Override
    public void showSounds(List<DtoSanskritSound> list, boolean isFromRefresh) {
        try {
            // setNoMore receives isFromRefresh, so a refresh result stops further loading, while a
            // load-more result leaves it on.
            adapter.notifyDataSetChanged();
            mRecyclerview.completeLoadMore();
            mRecyclerview.setNoMore(isFromRefresh);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRefreshComplete() {
        try {
            // Both completion callbacks mark the list as having no more items and differ only in
            // call order.
            mRecyclerview.setNoMore(true);
            mRecyclerview.completeLoadMore();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        try {
            mRecyclerview.completeLoadMore();
            mRecyclerview.setNoMore(true);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void showMySheets(List<SoundSheetModel> list, boolean isFromRequest) {
        try {
            // The dialog is null until the first add-to-sheet tap. Once it exists, new sheet data
            // reaches it through refresh.
            if (sheetChooseDialog != null) {
                sheetChooseDialog.refresh();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * These callbacks have empty bodies, so the screen takes no action on them.
     */
    @Override
    public void showSheetsEmpty() {
    }

    @Override
    public void hideMySheetsLoading() {
    }

    @Override
    public void onRemoveFromSheetResult(boolean isSuccess, int updatedId, int type, String msg) {
    }

    @Override
    public void onRemoveManyResult(boolean isDelete, String msg, String data, String remark) {
        try {
            if (isDelete) {
                // msg is handed to removeSelectedSounds. Event 50 is the same change notice that
                // the local delete paths post.
                multiplePresenter.removeSelectedSounds(msg);
                EventBus.getDefault().post(new EventBusMessage(50));
                showToast(getString(R.string.music_songs_delete_success));

                adapter.notifyDataSetChanged();
                finish();
            } else {
                showToast(getString(R.string.music_songs_delete_error));
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onCollectResult(boolean isCollect, int collectType, String ids, String msg, String remark) {
        try {
            if (isCollect) {
                // Type 1 is the request sent from onViewClicked, and it posts event 317; any other
                // type posts 318 with the ids. The adapter redraws only on success.
                if (collectType == 1) {
                    EventBus.getDefault().post(new EventBusMessage(317));
                    showToast(getString(R.string.music_songs_collected_success));
                } else {
                    EventBus.getDefault().post(new EventBusMessage(318, ids));
                    showToast(getString(R.string.music_songs_collected_cancel_success));
                }
                adapter.notifyDataSetChanged();
            } else {
                if (collectType == 1) {
                    showToast(getString(R.string.music_songs_collected_error));
                } else {
                    showToast(getString(R.string.music_songs_collected_cancel_error));
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
