/*
 * Binds searched sounds to list rows and handles each row's actions: play or pause, and a menu for
 * share, download, delete and add-to-sheet. Every bind asks the local sound DAO, by URL, whether
 * the sound is stored, and the click handlers reach the player, download manager and appraisal
 * singletons through the hosting activity. Adding to a sheet goes through one sheet chooser dialog
 * kept in a field, which either opens sheet creation or hands the sound and sheet ids to the sheet
 * presenter. The adapter registers itself as that presenter's view, and onAddResult handles the
 * add outcome and closes the same dialog on success. Actions that change playback or local files
 * call notifyDataSetChanged so every row is rebound.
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
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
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

public class MusicSearchAdapter extends SuperBaseAdapter implements IMusicSheetAddV {

    BaseActivity activity;
    DtoSanskritSoundDao soundDao;
    MusicSheetPresenter sheetPresenter;
    /**
     * The initial empty list is replaced by the constructor argument; the chooser dialog and the
     * index lookup in showSheetChooser both use this list, so a position picked in the dialog is
     * an index into it.
     */
    List<SoundSheetModel> sheets = new ArrayList<SoundSheetModel>();
    /**
     * Null until showSheetChooser first runs, then reused for every later sound;
     * refreshSheetDialog does nothing while it is still null.
     */
    SheetChooseDialog sheetDialog;

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindSoundItem(viewHolder, (DtoSanskritSound) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (DtoSanskritSound) item);
    }

    public MusicSearchAdapter(BaseActivity activity, List<DtoSanskritSound> data,List<SoundSheetModel> sheets){
        super(activity,data);
        this.activity = activity;
        soundDao = new  DtoSanskritSoundDao(activity);
        // Passing this makes the adapter the presenter's view, which is how onAddResult and
        // onRenameResult come to be part of this class.
        sheetPresenter = new MusicSheetPresenter(activity,this);
        this.sheets = sheets;
    }

    /**
     * Every row uses the same layout whatever its position; the method is protected so a subclass
     * can choose per row.
     */
    protected int getItemLayout(int position, DtoSanskritSound dtoSanskritSound) {
        return R.layout.item_music_list;
    }

    /**
     * The try covers only the binding and the attaching of listeners; code inside the click
     * listeners runs later, outside this try, which is why the helper methods they call each have
     * their own catch.
     */
    protected void bindSoundItem(BaseViewHolder viewHolder, DtoSanskritSound dtoSanskritSound, int position){
        try {
            viewHolder.setText(R.id.item_music_name, dtoSanskritSound.getTitle());
            // A null or empty singer is shown as an empty string instead of being passed straight
            // to setText.
            viewHolder.setText(R.id.item_music_type, TextUtils.isEmpty(dtoSanskritSound.getSinger()) ? "" : dtoSanskritSound.getSinger());

            //是否显示已经下载
            if (soundDao.existsByUrl(dtoSanskritSound.getUrl())){
                // The mark is worked out again on every bind, so after a download or delete calls
                // notifyDataSetChanged it follows the DAO's current state.
                viewHolder.setVisible(R.id.item_music_download,true);

            }else {
                viewHolder.setVisible(R.id.item_music_download,false);

            }
            // Tapping the current sound pauses it if the player is playing, and otherwise
            // resumes it. Any other sound plays only if checkPlayable allows it.
            viewHolder.setOnClickListener(R.id.item_stop_or_start_music, view -> {
                if (MusicPlayerManage.getInstance(activity).isCurrentSound(dtoSanskritSound)) {
                    if (MusicPlayerManage.getInstance(activity).isPlaying()) {
                        MusicPlayerManage.getInstance(activity).pause();
                    } else {
                        MusicPlayerManage.getInstance(activity).resume();
                    }
                } else {
                    if(MusicAppraise.getInstance().checkPlayable(activity, dtoSanskritSound)) {
                        MusicPlayerManage.getInstance(activity).playSoundNow(dtoSanskritSound);
                    }
                }
                // Every row is rebound after any tap, including when checkPlayable refused to play
                // the sound.
                notifyDataSetChanged();
            });
            viewHolder.setOnClickListener(R.id.item_music_menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSounded = soundDao.existsByUrl(dtoSanskritSound.getUrl());
                    MusicMenuDialog menuDialog = new MusicMenuDialog(activity, false, true, false,dtoSanskritSound.getTitle());
                    menuDialog.show();
                    menuDialog.setMenuItemClickListener(new MusicMenuDialog.OnMenuItemClick() {
                        @Override
                        public void onShare() {
                            ShareManage shareManage = new ShareManage();
                            shareManage.showShareDialogWithDynamic(activity,DynamicsConstant.shareSanskritSound(activity,dtoSanskritSound), dtoSanskritSound.getId(),
                                    dtoSanskritSound.getTitle(), new ShareManageAbstr() {

                                    });
                        }

                        @Override
                        public void onCollect() {

                        }

                        @Override
                        public void onDownload() {
                            downloadSound(dtoSanskritSound);
                        }

                        @Override
                        public void onDelete() {
                            confirmDelete(dtoSanskritSound);
                        }

                        @Override
                        public void onAddToSheet() {
                            // Adding to a sheet requires a logged-in user; otherwise the login
                            // screen opens with a short notice and no chooser is shown.
                            if (!UserInfo.isLogin()){
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showSheetChooser(dtoSanskritSound);
                        }
                    });
                }
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }


    }


    public void refreshSheetDialog(){
        if (sheetDialog != null) {
            sheetDialog.refresh();
        }
    }
    /**
     * The dialog is built once, with the sheets list as it is on the first call, but setListener
     * runs on every call. The listener therefore always captures the sound from the latest call,
     * not the one that first built the dialog.
     */
    final void showSheetChooser(DtoSanskritSound dtoSanskritSound){
        try{
            if (sheetDialog == null) {
                sheetDialog = new SheetChooseDialog(activity, sheets, "");
            }
            sheetDialog.show();
            sheetDialog.setListener(position -> {
                // A position of -1 or below opens CreateSheetActivity, with the sound id under
                // "music_sheet_create_add_music" and login checked again. Any other value is a
                // list index; for example, position 2 adds the sound to the sheet at
                // sheets.get(2).
                if (position <= -1) {
                    if (!UserInfo.isLogin()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("music_sheet_create_add_music",dtoSanskritSound.getId());
                    ActivityUtil.startActivity(activity, CreateSheetActivity.class, bundle);
                } else {
                    sheetPresenter.addSoundToSheet(dtoSanskritSound.getId(), sheets.get(position).getId());
                }
                // The dialog is dismissed on either branch right after the choice; onAddResult
                // dismisses it again on success.
                sheetDialog.dismiss();
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }


    }

    /**
     * The sound is deleted only when the dialog reports isCancel false; a failure during the
     * delete is reported and stops before the success toast.
     */
    final void confirmDelete(DtoSanskritSound sound){
        try{
            ConfirmDialog dialog = new ConfirmDialog(activity, "", activity.getString(R.string.music_songs_delete),
                    activity.getString(R.string.sure), activity.getString(R.string.cancel));
            dialog.show();
            dialog.setListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean isCancel) {
                    if (!isCancel) {
                        try {
                            MusicDownLoadManage.getInstance(activity).deleteSound(sound);
                            // Clearing the save path on the in-memory object after the manager
                            // deletes the sound means this row no longer carries the old local
                            // path.
                            sound.setSavePath("");
                            Toast.makeText(activity, activity.getString(R.string.reply_delete_success), Toast.LENGTH_SHORT).show();
                            // Rebinding makes every row query the DAO again, so the downloaded
                            // mark goes away once the delete has taken effect.
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            ExCatch.reportException(e);
                        }
                    }
                }
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }


    }

    /**
     * The checks run in a fixed order: login first, then the DAO check that stops a second
     * download of the same URL, then the tryPlay gate, and only then the network check.
     */
    final void downloadSound(DtoSanskritSound sound){
        try{
            if (!UserInfo.isLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            }
            if (soundDao.existsByUrl(sound.getUrl())) {
                Toast.makeText(activity, activity.getString(R.string.already_download), Toast.LENGTH_SHORT).show();
            }else if(MusicAppraise.getInstance().tryPlay(activity,sound)) {
                // On wifi the sound is queued for download at once. Off wifi a two-button dialog
                // appears first; its onCancel callback is the one that queues the download and
                // shows the downloading toast.
                if (Utils.isWifiConnected(activity)) {
                    //是wifi就自动下载
                    MusicDownLoadManage.getInstance(activity).addSound(sound);
                    Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                } else {
                    new DialogManage().showTwoButtonDialog(activity, activity.getString(R.string.no_wifi), activity.getString(R.string.cancel), activity.getString(R.string.sure),
                            new DialogManage.OnBtn2Listener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {
                                    MusicDownLoadManage.getInstance(activity).addSound(sound);
                                    Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
            // Reached on every path past the login check, including the already-downloaded case,
            // so rows rebind even when nothing was queued.
            notifyDataSetChanged();
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    @Override
    public void onAddResult(boolean success, int addSum, String errorMsg) {
        try{
            if (success) {
                Toast.makeText(activity, activity.getString(R.string.music_add_sheet_success), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(223));
                sheetDialog.dismiss();
            }else{
                if (TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(activity, activity.getString(R.string.music_add_sheet_error), Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            ExCatch.reportException(e);
        }

    }

    @Override
    public void onRenameResult(boolean b, String s) {

    }
}
