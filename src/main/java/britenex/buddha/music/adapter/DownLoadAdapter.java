/*
 * Shows sound downloads in a RecyclerView in one of two modes fixed at construction: mode 0 lists
 * downloads in progress with speed, byte counts and a progress bar, and mode 1 lists finished
 * sounds that open the player when tapped. In mode 0 the adapter registers its listener with
 * MusicDownLoadManage. Each bind records which position a sound's URL landed at, and the download
 * callbacks combine that URL map with the LinearLayoutManager's visible range to find the row to
 * refresh. Both modes share a row menu for share, delete and add-to-sheet. Sheet additions go
 * through MusicSheetPresenter, which reports back via the IMusicSheetAddV callbacks.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.abstr.DownLoadAbstr;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.dialog.MusicMenuDialog;
import britenex.buddha.music.dialog.SheetChooseDialog;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载类型适配器
 */
public class DownLoadAdapter extends SuperBaseAdapter implements IMusicSheetAddV {
    private static final String TAG = "DownLoadAdapter";
    Activity activity;
    /**
     * Holds the list passed to the constructor. Every position used by binding, the download
     * callbacks and the removal logic indexes into this list.
     */
    List<DtoSanskritSound> sounds;
    DtoSanskritSoundDao soundDao;
    /**
     * Overwritten in the constructor by the caller's list. The chooser dialog and onSheetChosen
     * index into it, so chosen indexes must match its order.
     */
    List<SoundSheetModel> sheets = new ArrayList<>();
    MusicSheetPresenter musicSheetPresenter;
    //模式0：下载中
    //模式1：下载完成
    private int mode;
    private SheetChooseDialog sheetChooseDialog;
    //用于查找当前可见条目的位置
    private RecyclerView recyclerView;
    /**
     * Maps a sound URL to the adapter position it was last bound at. It is created only in mode 0,
     * so in mode 1 it is null, and every method that uses it checks for null first.
     */
    private HashMap<String, Integer> mViewHolderMap;

    private OnItemClickListener onItemClickListener;

    /**
     * Download callbacks locate their row by task URL and update only rows that are both bound and
     * on screen, except completion, which removes the row wherever it is. Rows off screen get
     * their state when they are bound again.
     */
    private DownLoadAbstr downLoadListener = new DownLoadAbstr() {
        @Override
        public void onPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onPending(task, soFarBytes, totalBytes);
            try {
                LogUtil.getInstance().error(TAG, "pending: "+task.getFilename());
                int position = findItemPosition(task);
                if (position != -1) {
                    // Status callbacks store a display string in downType. bindDownloadingItem
                    // later shows any string without "B/s" as a plain label with the bar hidden.
                    sounds.get(position).setDownType(activity.getString(R.string.down_type_pending2));
                    notifyItemChanged(position);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.onPaused(task, soFarBytes, totalBytes);
            try {

                int position = findItemPosition(task);
                if (position != -1) {
                    sounds.get(position).setDownType(activity.getString(R.string.down_type_paused2));
                    notifyItemChanged(position);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }

        @Override
        public void onCompleted(BaseDownloadTask task) {
            try {
                LogUtil.getInstance().error(TAG, "completed: " + task.getFilename());

                // The row is looked up in the list by URL, whether or not it is on screen. After
                // removal the URL-to-position map is shifted so rows below keep correct positions.
                int position = -1;
                for (int i = 0; sounds != null && i < sounds.size(); i++) {
                    if (task.getUrl().equals(sounds.get(i).getUrl())) {
                        position = i;
                        break;
                    }
                }

                if (position != -1) {
                    sounds.remove(position);
                    notifyItemRemoved(position);
                    shiftPositionsAfterRemoval(task.getUrl(), position);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }

        @Override
        public void onError(BaseDownloadTask task, String e) {

            try {
                LogUtil.getInstance().error(TAG, "error: " + task.getFilename());
                LogUtil.getInstance().error(TAG, "error: " + e);
                int position = findItemPosition(task);
                if (position != -1) {
                    sounds.get(position).setDownType(activity.getString(R.string.down_type_error));
                    notifyItemChanged(position);
                }
            } catch (Exception e1) {
                ExCatch.reportException(e1);
            }
        }

        @Override
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try {
                int position = findItemPosition(task);
                if (position != -1) {
                    // bindDownloadingItem shows the progress bar only when downType contains
                    // "B/s", so the progress layout depends on this formatted speed text carrying
                    // that unit. soFarBytes feeds the byte label and the percentage.
                    sounds.get(position).setDownType(Utils.formatNetworkSpeed(task.getSpeed()));
                    sounds.get(position).setSoFarBytes(soFarBytes);
                    notifyItemChanged(position);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

        }
    };

    /**
     * Keeps mViewHolderMap in step with the list after a removal by dropping the removed URL and
     * moving every later position up by one. Example: with {a=0, b=2, c=5}, removing b at 2 leaves
     * {a=0, c=4}. Entry.setValue is not a structural change, so changing values inside the loop
     * does not raise ConcurrentModificationException. In mode 1 the map is null and nothing
     * happens.
     */
    private void shiftPositionsAfterRemoval(String url, int removed) {
        if (mViewHolderMap == null) {
            return;
        }
        mViewHolderMap.remove(url);
        for (Map.Entry<String, Integer> entry : mViewHolderMap.entrySet()) {
            if (entry.getValue() > removed) {
                entry.setValue(entry.getValue() - 1);
            }
        }
    }

    /**
     * 刷新添加到歌单对话框
     */
    public void dismissSheetChooser() {
        // Refreshes the chooser only if showSheetChooser has already created it; before the first
        // add-to-sheet tap the dialog is null and this call does nothing.
        if (sheetChooseDialog != null) {
            sheetChooseDialog.refresh();
        }
    }

    /**
     * 将视图和数据进行绑定
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast requires every item in the list to be a DtoSanskritSound; any other type throws
        // ClassCastException here.
        bindItem(helper, (DtoSanskritSound) item, position);
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        return getItemLayoutForMode(viewType, (DtoSanskritSound) item);
    }


    /**
     * type becomes mode. In mode 0, recyclerView must be non-null and use a SimpleItemAnimator,
     * because the constructor stores it and casts its animator.
     */
    public DownLoadAdapter(Activity activity, List<DtoSanskritSound> data, int type, RecyclerView recyclerView, List<SoundSheetModel> sheets) {
        super(activity, data);
        this.activity = activity;
        this.mode = type;
        this.sounds = data;
        soundDao = new DtoSanskritSoundDao(activity);
        this.sheets = sheets;

        musicSheetPresenter = new MusicSheetPresenter(activity, this);

        // Only mode 0 follows live downloads, so only mode 0 creates the URL map and registers
        // downLoadListener with the download manager.
        if (mode == 0) {
            LogUtil.getInstance().error(TAG, "initData: ");
            this.recyclerView = recyclerView;
            mViewHolderMap = new HashMap<>();
            ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            MusicDownLoadManage.getInstance(activity).setDownLoadListener(downLoadListener);
        }
    }

    /**
     * Fills the row for the current mode, then wires the overflow menu and the divider, which both
     * modes share. A mode other than 0 or 1 binds no row content but still gets the menu and
     * divider.
     */
    protected void bindItem(BaseViewHolder holder, final DtoSanskritSound sound, final int position) {
        try {
            switch (mode) {
                case 0:
                    bindDownloadingItem(holder, sound, position);
                    break;
                case 1:
                    bindCompleteItem(holder, sound, position);
                    break;
            }
            // A new menu dialog is built on every tap. Share, delete and add-to-sheet each lead to
            // a further dialog or screen for this row's sound.
            holder.setOnClickListener(R.id.download_more, view -> {
                soundDao.existsByUrl(sound.getUrl());
                MusicMenuDialog musicMenuDialog = new MusicMenuDialog(activity, false, true, false, sound.getTitle());
                musicMenuDialog.show();
                musicMenuDialog.setMenuItemClickListener(new MusicMenuDialog.OnMenuItemClick() {
                    @Override
                    public void onDownload() {

                    }

                    @Override
                    public void onShare() {
                        ShareManage shareManage = new ShareManage();
                        shareManage.showShareDialogWithDynamic(activity, DynamicsConstant.shareSanskritSound(activity, sound), sound.getId(), sound.getTitle(), new ShareManageAbstr() {
                        });
                    }

                    @Override
                    public void onDelete() {
                        confirmDelete(sound);
                    }

                    @Override
                    public void onCollect() {

                    }

                    @Override
                    public void onAddToSheet() {
                        showSheetChooser(sound);
                    }
                });
            });
            // The last row shows item_bottom_line_match and hides item_bottom_line, and every
            // other row does the reverse. With 3 sounds, only position 2 takes the first divider.
            if (position == sounds.size() - 1) {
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
     * Creates the sheet dialog once and reuses it with the sheets list it was first given. The
     * listener is replaced on every call, so a choice applies to the sound whose menu opened the
     * dialog most recently.
     */
    private void showSheetChooser(final DtoSanskritSound sound) {
        try {
            if (sheetChooseDialog == null) {
                sheetChooseDialog = new SheetChooseDialog(activity, sheets, "");
            }

            sheetChooseDialog.show();
            sheetChooseDialog.setListener(new SheetChooseDialog.OnMenuItemClick() {
                @Override
                public void onSheetChosen(int chosenIndex) {
                    // A negative index leads to sheet creation. A signed-out user is sent to
                    // LoginActivity with a toast, and a signed-in user opens CreateSheetActivity
                    // with this sound's id under music_sheet_create_add_music.
                    if (chosenIndex <= -1) {
                        if (!UserInfo.isLogin()) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("music_sheet_create_add_music", sound.getId());
                            ActivityUtil.startActivity(activity, CreateSheetActivity.class, bundle);
                        }

                    } else {
                        // Any other index selects from sheets, and the presenter delivers its
                        // outcome through onAddResult.
                        musicSheetPresenter.addSoundToSheet(sound.getId(), sheets.get(chosenIndex).getId());
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Shows a confirmation dialog. On the listener's false branch, it removes the sound through
     * the download manager, drops it from the list and posts an EventBusMessage with code 50.
     */
    final void confirmDelete(DtoSanskritSound sound) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete), activity.getString(R.string.sure), activity.getString(R.string.cancel));
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmClicklistener() {
            @Override
            public void onClick(boolean isConfirmed) {
                if (!isConfirmed) {
                    MusicDownLoadManage.getInstance(activity).deleteSound(sound);
                    sounds.remove(sound);
                    EventBus.getDefault().post(new EventBusMessage(50));
                }
            }
        });
    }

    /**
     * Both arguments are ignored and the layout depends only on mode, so every row in one adapter
     * uses the same layout.
     */
    protected int getItemLayoutForMode(int position, DtoSanskritSound sound) {
        return mode == 0 ? R.layout.adapter_downloading : R.layout.adapter_downloadcomplete;
    }

    private void bindDownloadingItem(final BaseViewHolder holder, final DtoSanskritSound sound, final int position) {
        try {
            holder.setText(R.id.item_music_name, sound.getTitle());
            ProgressBar pb = holder.getView(R.id.download_progress);
            // A downType containing "B/s" is the speed text written by onProgress, so the row
            // shows the speed, a "so far/size" label and the bar. Any other downType, including
            // empty, goes in the type label with the bar hidden.
            if (!TextUtils.isEmpty(sound.getDownType()) && sound.getDownType().contains("B/s")) {
                holder.setText(R.id.tv_download_list_item_bottom, sound.getDownType());
                String total = FileUtil.formatFileSize(activity, sound.getSoFarBytes()) + "/" + FileUtil.formatFileSize(activity, sound.getSize());
                holder.setText(R.id.item_music_type, total);
                try {
                    if (sound.getSize() != 0)
                        pb.setProgress((int) ((sound.getSoFarBytes() / (double) sound.getSize()) * 100));
                    pb.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            } else {
                holder.setText(R.id.tv_download_list_item_bottom, " ");
                holder.setText(R.id.item_music_type, sound.getDownType());
                pb.setVisibility(View.INVISIBLE);
            }

            // findItemPosition relies on this entry. A row that has never been bound has no entry,
            // so its downloads get no live updates until it is bound.
            if (mViewHolderMap != null) {
                mViewHolderMap.put(sound.getUrl(), position);
            }
            holder.setOnClickListener(R.id.item, view -> {
                try {
                    int state = MusicDownLoadManage.getInstance(activity).getDownloadStatus(sound);
                    // A download status of 1 or 3 leads to pause; any other state re-adds the
                    // sound together with its lyrics. Tapping the row therefore toggles the
                    // download.
                    if (state == 1 || state == 3) {
                        MusicDownLoadManage.getInstance(activity).pauseDownload(sound);
                    } else {
                        MusicDownLoadManage.getInstance(activity).addSoundWithLrc(sound);
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }

    /**
     * Shows the title, and the singer or an empty string when the singer is null or empty. A tap
     * first checks playability, then hands the whole list and this row's bind-time position to the
     * player manager before opening MusicPlayerActivity with the sound.
     */
    private void bindCompleteItem(BaseViewHolder holder, final DtoSanskritSound sound, final int position) {
        try {
            holder.setText(R.id.item_music_name, sound.getTitle()).setText(R.id.item_music_type, TextUtils.isEmpty(sound.getSinger()) ? "" : sound.getSinger());
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean checkResult = MusicAppraise.getInstance().checkPlayable(activity, sound);
                    if (checkResult) {
                        MusicPlayerManage.getInstance(activity).setPlayListAt(sounds, position);
                        activity.startActivity(new Intent(activity, MusicPlayerActivity.class).putExtra("sanskrit_sound", sound));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    /**
     * Returns the mapped position only when it is inside the list bounds and inside the
     * LinearLayoutManager's visible range; otherwise it returns -1. Example: the map gives 7 and
     * the list has 10 items; with visible range 3..9 it returns 7, and with range 0..5 it returns
     * -1, so the callback skips the update. With any other layout manager it always returns -1.
     */
    private int findItemPosition(BaseDownloadTask task) {
        try {
            if(mViewHolderMap != null && sounds != null) {
                String url = task.getUrl();
                Integer i = mViewHolderMap.get(url);
                LogUtil.getInstance().error(TAG, "mViewHolderMap: " +i);
                if(i != null && i < sounds.size() ) {

                    if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        if (i >= firstItemPosition && i <= lastItemPosition) {
                            return i;
                        }

                    }

                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

        return -1;


    }

    /**
     * Called by the presenter after addSoundToSheet. On success it shows a toast, posts an
     * EventBusMessage with code 223 and dismisses the chooser, which exists because the add only
     * starts from it. On failure it shows the given message, or a generic one when that is empty.
     */
    @Override
    public void onAddResult(boolean isSuccessful, int sheetID, String errorMessage) {
        try {
            if (isSuccessful) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetChooseDialog.dismiss();
            } else {
                if (TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onRenameResult(boolean isSuccessful, String errorMessage) {

    }

    public interface OnItemClickListener {
        /**
         * ItemView 点击
         * @param view View
         * @param sound 音频
         * @param position Item 位置
         */
        void onItemClick(View view, DtoSanskritSound sound, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
