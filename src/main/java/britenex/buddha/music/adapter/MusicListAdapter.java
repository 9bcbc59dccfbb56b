/*
 * Binds a list of DtoSanskritSound rows to item_music_list and runs each row's actions: play or
 * pause through the shared MusicPlayerManage, and a menu for share, delete, add to sheet, download
 * and collect. Server work goes through the two presenters, which call back into onAddResult,
 * onRemoveFromSheetResult and onCollectResult on this adapter, and those callbacks edit mData and
 * rebind. The mode flags and sheetId are read when a delete is confirmed, not when the row is
 * bound, so changing them takes effect on the next delete. Row data is the base adapter's mData,
 * which convert and getItemViewLayoutId cast to DtoSanskritSound.
 */
package britenex.buddha.music.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.db.MusicPlayerDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.MusicMenuDialog;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMusicManagerV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicManagerPresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both presenter view interfaces; onRenameResult and onRemoveManyResult are left empty,
 * so those presenter results change nothing in this list.
 */
public class MusicListAdapter extends SuperBaseAdapter implements IMusicManagerV, IMusicSheetAddV {
    BaseActivity activity;
    DtoSanskritSoundDao soundDao;
    MusicPlayerDao playerDao;
    MusicSheetPresenter sheetPresenter;
    MusicManagerPresenter managerPresenter;
    /**
     * The constructor replaces this empty list with the caller's list, and onSheetChosen treats
     * the chosen id as an index into it.
     */
    List<SoundSheetModel> sheetList = new ArrayList<>();
    /**
     * Passed to MusicMenuDialog on each menu tap; isSelectMode/getSelectMode read it and
     * setSelectMode/setSelectModeValue write it, so each pair is interchangeable.
     */
    boolean selectMode = false;
    //本地音乐列表，删除时直接从本地移除
    boolean localMode = false;
    //收藏列表，删除时取消收藏
    boolean favoriteMode = false;
    //取消收藏成功后是否从列表中移除
    boolean removable = true;
    //当前歌单id
    int sheetId = -1;
    /**
     * Built on the first add-to-sheet and reused after that, so it keeps the sheetList reference
     * it was created with; it stays null until then.
     */
    SheetChooseDialog sheetDialog;

    /**
     * The presenters get this adapter as their view, so onAddResult, onRemoveFromSheetResult and
     * onCollectResult run on this instance.
     */
    public MusicListAdapter(BaseActivity activity, List<DtoSanskritSound> datas, List<SoundSheetModel> sheetList) {
        super(activity, datas);
        this.activity = activity;
        soundDao = new DtoSanskritSoundDao(this.activity);
        playerDao = new MusicPlayerDao(this.activity);
        sheetPresenter = new MusicSheetPresenter(this.activity, this);
        managerPresenter = new MusicManagerPresenter(this.activity, this);
        this.sheetList = sheetList;
    }

    public boolean isLocalMode() {
        return localMode;
    }

    public void setLocalMode(boolean localMode) {
        this.localMode = localMode;
    }

    public int getSheetId() {
        return sheetId;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Reads the same field as isSelectMode.
     */
    public boolean getSelectMode() {
        return selectMode;
    }

    /**
     * Writes the same field as setSelectMode.
     */
    public void setSelectModeValue(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * When false, a successful cancel-favourite leaves the row in mData; the value is also handed
     * to MusicMenuDialog on each tap.
     */
    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isFavoriteMode() {
        return favoriteMode;
    }

    public void setFavoriteMode(boolean favoriteMode) {
        this.favoriteMode = favoriteMode;
    }

    /**
     * Called from convert for each bound row. Every step sits in one try, so an exception here is
     * reported through ExCatch and the remaining views of that row stay unbound.
     */
    protected void bindView(BaseViewHolder holder, final DtoSanskritSound soundModel,
                            final int position) {
        try {
            holder.setText(R.id.item_music_name, soundModel.getTitle());
            // A null or empty singer shows as empty text.
            holder.setText(R.id.item_music_type, TextUtils.isEmpty(soundModel.getSinger()) ? "" : soundModel.getSinger());

            // The download badge shows only when soundDao already holds this URL; it is checked on
            // every bind, so a notifyDataSetChanged after a download redraws it.
            if (soundDao.existsByUrl(soundModel.getUrl())) {
                holder.setVisible(R.id.item_music_download, true);
            } else {
                holder.setVisible(R.id.item_music_download, false);
            }
            // Tapping the current sound pauses it if the player is playing, and otherwise
            // resumes it. A different sound plays only if checkPlayable allows it. The list is
            // rebound either way so the play state shows on every row.
            holder.setOnClickListener(R.id.item_stop_or_start_music, v -> {
                if (MusicPlayerManage.getInstance(activity).isCurrentSound(soundModel)) {
                    if (MusicPlayerManage.getInstance(activity).isPlaying()) {
                        MusicPlayerManage.getInstance(activity).pause();
                    } else {
                        MusicPlayerManage.getInstance(activity).resume();
                    }
                } else {
                    if (MusicAppraise.getInstance().checkPlayable(activity, soundModel)) {
                        MusicPlayerManage.getInstance(activity).playSoundNow(soundModel);
                    }
                }
                notifyDataSetChanged();
            });
            // The menu callbacks capture this bind's position, so delete and collect act on the
            // index the row had when it was last bound.
            holder.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundDao.existsByUrl(soundModel.getUrl());
                    // The dialog gets the selectMode and removable values current at the moment of
                    // the tap, along with the sound's title.
                    final MusicMenuDialog dialog = new MusicMenuDialog(activity, false, selectMode, removable, soundModel.getTitle());
                    dialog.show();
                    dialog.setMenuItemClickListener(new MusicMenuDialog.OnMenuItemClick() {
                        @Override
                        public void onShare() {
                            // Shares the sound's id and title with dynamic content built for this
                            // sound; the ShareManageAbstr passed is empty, so no share callback
                            // acts here.
                            new ShareManage().showShareDialogWithDynamic(activity,
                                    DynamicsConstant.shareSanskritSound(activity, soundModel), soundModel.getId(), soundModel.getTitle(), new ShareManageAbstr() {
                                    });
                        }

                        @Override
                        public void onDelete() {
                            confirmDelete(soundModel, position);
                        }

                        @Override
                        public void onAddToSheet() {
                            // Adding to a sheet needs a logged-in user; otherwise the login screen
                            // opens and a no-login toast shows.
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                showSheetChooser(soundModel);
                            }
                        }

                        @Override
                        public void onDownload() {
                            // Login, already-downloaded and Wi-Fi checks all happen inside
                            // downloadSound.
                            downloadSound(soundModel);
                        }

                        @Override
                        public void onCollect() {
                            if (managerPresenter == null) {
                                managerPresenter = new MusicManagerPresenter(activity, MusicListAdapter.this);
                            }
                            // Type 1 means collect. The position goes as a string and comes back
                            // in onCollectResult.
                            managerPresenter.collectSound(1, String.valueOf(soundModel.getId()), String.valueOf(position));
                        }
                    });
                }
            });
            // The last row shows item_bottom_line_match and hides item_bottom_line, every other
            // row the reverse; with 5 rows, only position 4 gets the match line.
            if (position == mData.size() - 1) {
                holder.setVisible(R.id.item_bottom_line_match, true);
                holder.setVisible(R.id.item_bottom_line, false);
            } else {
                holder.setVisible(R.id.item_bottom_line_match, false);
                holder.setVisible(R.id.item_bottom_line, true);
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Calls refresh on the chooser, not dismiss, and does nothing before the chooser has first
     * been created.
     */
    public void hideSheetDialog() {
        if (sheetDialog != null) {
            sheetDialog.refresh();
        }
    }

    /**
     * Exceptions are reported through ExCatch; the listener body itself runs later, outside this
     * try.
     */
    private void showSheetChooser(DtoSanskritSound sound) {
        try {
            if (sheetDialog == null) {
                sheetDialog = new SheetChooseDialog(activity, sheetList, "");
            }
            sheetDialog.show();
            // The listener is replaced on every call, so a chosen sheet always receives the sound
            // passed in this time.
            sheetDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetChosen(int id) {
                    // For a new sheet the sound id travels to CreateSheetActivity in the bundle.
                    // Otherwise id is an index into sheetList and the sheet's own id goes to the
                    // presenter: choosing id 2 adds to sheetList.get(2).getId().
                    if (id <= -1) {//添加到新建的歌单
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("music_sheet_create_add_music", sound.getId());
                        ActivityUtil.startActivity(activity, CreateSheetActivity.class, bundle);
                    } else {
                        sheetPresenter.addSoundToSheet(sound.getId(), sheetList.get(id).getId());
                    }
                    // Runs on both paths except the not-logged-in return above, so the chooser
                    // closes right after an add request is sent, before onAddResult arrives.
                    sheetDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Nothing changes until the user confirms. localMode is checked before favoriteMode, which is
     * checked before the sheet removal, so exactly one of the three actions runs.
     */
    private void confirmDelete(final DtoSanskritSound soundModel, final int position) {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "",
                    activity.getString(R.string.music_songs_delete),
                    activity.getString(R.string.sure),
                    activity.getString(R.string.cancel));
            confirmDialog.show();
            confirmDialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean cancel) {
                    if (!cancel) {
                        try {
                            if (localMode) {//本地音乐移除
                                // Local delete is immediate: the row goes from playerDao by id and
                                // from mData by equals on the object, with no server round trip.
                                playerDao.deleteById(soundModel.getId());
                                mData.remove(soundModel);
                                notifyDataSetChanged();
                                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
                                if (mData.size() <= 0) {
                                }
                            } else if (favoriteMode) {
                                // Type 0 cancels the favourite; the row is removed later in
                                // onCollectResult.
                                managerPresenter.collectSound(0, String.valueOf(soundModel.getId()), String.valueOf(position));
                            } else {//移除歌单歌曲
                                // The row is removed by index in onRemoveFromSheetResult once the server
                                // confirms. The list must not change shape before then, or the
                                // wrong row would go.
                                managerPresenter.removeFromSheet(sheetId, soundModel.getId(), position);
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
     * Checks run in order: login, already downloaded by URL, then MusicAppraise.tryPlay. A sound
     * passing all three is queued at once on Wi-Fi, otherwise only through the no-Wi-Fi dialog.
     */
    private void downloadSound(final DtoSanskritSound soundModel) {
        try {
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                if (soundDao.existsByUrl(soundModel.getUrl())) {
                    Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
                } else {
                    if (MusicAppraise.getInstance().tryPlay(activity, soundModel)) {
                        if (Utils.isWifiConnected(activity)) {
                            MusicDownLoadManage.getInstance(activity).addSound(soundModel);
                            Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                        } else {
                            DialogManage manage = new DialogManage();
                            manage.showTwoButtonDialog(activity, activity.getString(R.string.no_wifi),
                                    activity.getString(R.string.cancel), activity.getString(R.string.sure),
                                    new DialogManage.OnBtn2Listener() {
                                        @Override
                                        public void onConfirm() {

                                        }

                                        // onConfirm above is empty, so this callback is the only
                                        // path that queues the download off Wi-Fi.
                                        @Override
                                        public void onCancel() {
                                            MusicDownLoadManage.getInstance(activity).addSound(soundModel);
                                            Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                }
                // Runs for every logged-in outcome, so the badge is redrawn from soundDao even
                // when nothing was queued.
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 获取布局文件
     */
    protected int getItemLayout(int viewType, DtoSanskritSound item) {
        // Every row uses this one layout, whatever the view type or item.
        return R.layout.item_music_list;
    }

    /**
     * The cast sits outside bindView's try, so an item that is not a DtoSanskritSound throws
     * ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        bindView(helper, (DtoSanskritSound) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getItemLayout(viewType, (DtoSanskritSound) item);
    }

    /**
     * On failure the server message is shown when it has text, else the default error string.
     */
    @Override
    public void onAddResult(boolean success, int sheetId, String msg) {
        try {
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                // Posts event code 223 on the default EventBus before closing the chooser.
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetDialog.dismiss();
            } else {
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Removes by the position sent with the request. An index at or past the list size throws
     * IndexOutOfBoundsException, which goes to ExCatch and no toast shows.
     */
    @Override
    public void onRemoveFromSheetResult(boolean success, int sheetId, int position, String msg) {
        try {
            if (success) {
                mData.remove(position);
                notifyDataSetChanged();
                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.music_songs_delete_error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Type 1 is a collect and anything else a cancel. On success both post an event (317, or 318
     * carrying newName) and rebind; on failure only the toast for that type shows.
     */
    @Override
    public void onCollectResult(boolean success, int type, String newName, String id, String position) {
        try {
            if (success) {
                if (type == 1) {//收藏音频
                    EventBus.getDefault().post(new EventBusMessage(317));
                    Toast.makeText(activity, activity.getString(R.string.music_songs_collected_success), Toast.LENGTH_SHORT).show();
                } else {//取消收藏
                    // The parseInt below must yield a valid index: a non-numeric id or one out of
                    // range throws, which skips the event, toast and rebind and goes to ExCatch.
                    if (removable) {//需移除当前音频
                        // Removes by the index that was sent along with the request, which
                        // comes back in id.
                        mData.remove(Integer.parseInt(id));
                    }
                    EventBus.getDefault().post(new EventBusMessage(318, newName));
                    Toast.makeText(activity, activity.getString(R.string.music_songs_collected_cancel_success), Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            } else {
                if (type == 1) {
                    Toast.makeText(activity, activity.getString(R.string.music_songs_collected_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.music_songs_collected_cancel_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Rename results have no effect in this list.
     */
    @Override
    public void onRenameResult(boolean success, String msg) {

    }

    /**
     * Bulk-removal results have no effect in this list.
     */
    @Override
    public void onRemoveManyResult(boolean success, String name, String type, String id) {

    }
}
