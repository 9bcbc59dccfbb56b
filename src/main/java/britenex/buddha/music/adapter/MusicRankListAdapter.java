/*
 * Binds each DtoSanskritSound in a ranked list to a row layout and wires each row's play/pause
 * button and its menu: share, delete the local file, add to a sheet, download and collect. The
 * adapter is the view for both presenters, so their results come back into onCollectResult and
 * onAddResult. Those callbacks show toasts, post EventBusMessage codes and redraw the list. One
 * SheetChooseDialog is created lazily and reused, and it reads the sheetModels list that the
 * constructor receives.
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

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SuperBaseAdapter holds the rows in mData. Each item must be a DtoSanskritSound, because convert
 * and getItemViewLayoutId cast every item to that type.
 */
public class MusicRankListAdapter extends SuperBaseAdapter implements IMusicManagerV, IMusicSheetAddV {

    BaseActivity activity;
    MusicSheetPresenter sheetPresenter;
    MusicManagerPresenter managerPresenter;
    DtoSanskritSoundDao soundDao;
    SheetChooseDialog sheetDialog;
    /**
     * The constructor replaces this empty list with the caller's list. The chooser dialog is built
     * on that same reference, and the index it reports is looked up in it, so both must stay the
     * same list.
     */
    List<SoundSheetModel> sheetModels = new ArrayList<>();
    private int listType = 1;// 1 hides the listen count

    /**
     * Both presenters receive this adapter as their view, so their network results arrive in the
     * callbacks below. The type argument is stored in listType and decides whether the listen
     * count is shown.
     */
    public MusicRankListAdapter(BaseActivity context, List<DtoSanskritSound> dtoSanskritSounds, List<SoundSheetModel> sheetModels, int type) {
        super(context, dtoSanskritSounds);
        this.activity = context;
        soundDao = new DtoSanskritSoundDao(activity);
        sheetPresenter = new MusicSheetPresenter(activity, this);
        managerPresenter = new MusicManagerPresenter(activity, this);
        this.sheetModels = sheetModels;
        this.listType = type;
    }

    /**
     * The cast happens before bindItem's try block, so an item of another type throws a
     * ClassCastException here instead of being reported through ExCatch.
     */
    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (DtoSanskritSound) item, position);
    }

    /**
     * The layout choice is delegated to getItemLayout so that a subclass can pick a layout per
     * row.
     */
    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (DtoSanskritSound) item);
    }

    /**
     * Any exception while binding is reported through ExCatch and does not crash. A row that fails
     * partway keeps whatever was set before the failure.
     */
    protected void bindItem(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, DtoSanskritSound data, int position) {
        try {

            holder.setText(R.id.item_music_name, data.getTitle());
            // A null or empty singer shows as blank text.
            holder.setText(R.id.item_music_type, TextUtils.isEmpty(data.getSinger()) ? "" : data.getSinger());

            // The download marker is checked against the DAO on every bind. After deleteSound or
            // downloadSound calls notifyDataSetChanged, the marker reflects the current state of
            // the database.
            if (soundDao.existsByUrl(data.getUrl())) {
                holder.setVisible(R.id.item_music_download, true);
            } else {
                holder.setVisible(R.id.item_music_download, false);
            }

            // With listType 1 both the tag and the count are hidden. Any other value shows
            // getTotalAudition formatted by Utils.formatCountWanOrEmpty.
            if (1 == listType) {
                holder.setVisible(R.id.item_music_lisenter_tag, false);
                holder.setVisible(R.id.item_music_lisenter, false);
            } else {
                holder.setVisible(R.id.item_music_lisenter_tag, true);
                holder.setVisible(R.id.item_music_lisenter, true);
                holder.setText(R.id.item_music_lisenter, Utils.formatCountWanOrEmpty(activity, data.getTotalAudition()));
            }


            // If the tapped sound is the current one, it pauses when the player is playing and
            // otherwise resumes. A different sound starts only after
            // MusicAppraise.checkPlayable accepts it. The list is redrawn in every case so the
            // play state shown on each row stays in step.
            holder.setOnClickListener(R.id.item_stop_or_start_music, (v) -> {
                if (MusicPlayerManage.getInstance(activity).isCurrentSound(data)) {
                    if (MusicPlayerManage.getInstance(activity).isPlaying()) {
                        MusicPlayerManage.getInstance(activity).pause();
                    } else {
                        MusicPlayerManage.getInstance(activity).resume();
                    }
                } else {
                    if (MusicAppraise.getInstance().checkPlayable(activity, data)) {
                        MusicPlayerManage.getInstance(activity).playSoundNow(data);
                    }
                }
                notifyDataSetChanged();
            });


            // The menu dialog is built on each tap, and its listener captures this row's data and
            // position. Each menu action therefore applies to the sound that was tapped.
            holder.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isDownloaded = soundDao.existsByUrl(data.getUrl());
                    MusicMenuDialog dialog = new MusicMenuDialog(activity, false, false, true, data.getTitle());
                    dialog.show();
                    dialog.setMenuItemClickListener(new MusicMenuDialog.OnMenuItemClick() {
                        @Override
                        public void onShare() {
                            // The share content comes from DynamicsConstant.shareSanskritSound.
                            // The ShareManageAbstr passed in is an anonymous subclass that
                            // overrides nothing.
                            new ShareManage().showShareDialogWithDynamic(activity, DynamicsConstant.shareSanskritSound(activity, data), data.getId(), data.getTitle(), new ShareManageAbstr() {
                            });
                        }

                        @Override
                        public void onDelete() {
                            deleteSound(data);
                        }

                        @Override
                        public void onAddToSheet() {
                            // If the user is not logged in, LoginActivity is opened with a toast
                            // and the chooser is not shown.
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showSheetChooser(data);
                        }

                        @Override
                        public void onDownload() {
                            downloadSound(data);
                        }

                        @Override
                        public void onCollect() {
                            // The constructor always sets managerPresenter, so this only rebuilds
                            // it if it has been set to null since.
                            if (managerPresenter == null) {
                                managerPresenter = new MusicManagerPresenter(activity, MusicRankListAdapter.this);
                            }
                            // The first argument 1 selects collect. onCollectResult receives this
                            // same value as its type, which picks the event and toast. The row
                            // position goes along as a string flag.
                            managerPresenter.collectSound(1, String.valueOf(data.getId()), String.valueOf(position));
                        }
                    });
                }
            });

            // The last row shows the full-width bottom line and the others show the regular one.
            // For example, with 5 items only position 4 gets item_bottom_line_match.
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
     * Does nothing until showSheetChooser has built the dialog at least once. After that it
     * refreshes the same dialog instance, for example after sheetModels changes.
     */
    public void refreshSheetDialog() {
        if (sheetDialog != null)
            sheetDialog.refresh();
    }

    /**
     * 显示歌单选择对话框
     */
    final void showSheetChooser(DtoSanskritSound data) {
        // The dialog is created on the first call only, but the listener is set again on every
        // call. The chosen sheet is therefore always paired with the sound from the latest tap.
        try {
            if (sheetDialog == null)
                sheetDialog = new SheetChooseDialog(activity, sheetModels, "");
            sheetDialog.show();
            sheetDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetChosen(int index) {
                    // A non-negative index selects an existing sheet in sheetModels. A negative
                    // index opens CreateSheetActivity instead, passing the sound id in the bundle
                    // key so the new sheet can include it.
                    if (index > -1) {
                        sheetPresenter.addSoundToSheet(data.getId(), sheetModels.get(index).getId());
                    } else {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("music_sheet_create_add_music", data.getId());
                        ActivityUtil.startActivity(activity, CreateSheetActivity.class, bundle);
                    }
                    // Reached in both branches once the request or screen has started. The
                    // not-logged-in return skips it, so the dialog stays open in that case.
                    sheetDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 删除乐曲
     */
    final void deleteSound(DtoSanskritSound data) {
        try {

            // The dialog has an empty title and the sure/cancel labels. The deletion below runs
            // only when the listener reports isLeft as false.
            ConfirmDialog dialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete), activity.getString(R.string.sure), activity.getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isLeft) {
                    if (!isLeft) {
                        try {
                            // The download manager removes the stored sound. savePath is then
                            // cleared on the in-memory object, and the redraw re-queries
                            // existsByUrl to hide the download marker.
                            MusicDownLoadManage.getInstance(activity).deleteSound(data);
                            data.setSavePath("");
                            Toast.makeText(activity, activity.getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                            notifyDataSetChanged();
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
     * 下载乐曲
     */
    final void downloadSound(DtoSanskritSound data) {
        try {
            // Downloading requires a login. The early return skips the notifyDataSetChanged call
            // at the end.
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            // A sound whose url is already in the DAO only shows a toast and is not queued again.
            if (soundDao.existsByUrl(data.getUrl())) {
                Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            } else {
                // When MusicAppraise.tryPlay returns false, nothing is queued and no toast is
                // shown from this method.
                boolean check = MusicAppraise.getInstance().tryPlay(activity, data);
                if (check) {
                    // On Wi-Fi the download is queued at once. Otherwise a two-button dialog is
                    // shown, and the download is queued from its onCancel callback, while
                    // onConfirm is empty.
                    if (Utils.isWifiConnected(activity)) {
                        MusicDownLoadManage.getInstance(activity).addSound(data);
                        Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                    } else {
                        new DialogManage().showTwoButtonDialog(activity, activity.getString(R.string.no_wifi), activity.getString(R.string.cancel), activity.getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                MusicDownLoadManage.getInstance(activity).addSound(data);
                                Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
            // Runs after every branch past the login check, including the already-downloaded and
            // tryPlay-rejected cases.
            notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * The base version returns the same layout for every row whatever the position or data.
     */
    protected int getItemLayout(int position, DtoSanskritSound data) {
        return R.layout.item_music_rank_list;
    }

    /**
     * onRenameResult, onRemoveManyResult and onRemoveFromSheetResult exist only to satisfy the
     * presenter view interfaces and are left empty here.
     */
    @Override
    public void onRenameResult(boolean isSuccess, String ret) {

    }

    @Override
    public void onRemoveManyResult(boolean type, String result, String flag1, String flag2) {

    }

    @Override
    public void onCollectResult(boolean isSuccess, int type, String id, String name, String flag) {
        try {
            if (isSuccess) {
                if (type == 1) {
                    EventBus.getDefault().post(new EventBusMessage(317));
                    Toast.makeText(activity, activity.getString(R.string.music_songs_collected_success), Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new EventBusMessage(318, id));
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

    @Override
    public void onRemoveFromSheetResult(boolean isSuccess, int from, int to, String data) {

    }

    @Override
    public void onAddResult(boolean isSuccess, int position, String data) {
        try {
            if (isSuccess) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetDialog.dismiss();
            } else {
                if (TextUtils.isEmpty(data)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
}
