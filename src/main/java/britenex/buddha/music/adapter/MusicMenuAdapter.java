/*
 * Binds DtoSanskritSound rows to item_music_menu_list with two actions per row: play or pause
 * through the shared MusicPlayerManage, and a menu button that downloads the sound. The download
 * path repeats the checks of MusicListAdapter.downloadSound in the same order. Both click handlers
 * run when tapped, after bindView has returned, so bindView's try does not cover them.
 */
package britenex.buddha.music.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MusicMenuAdapter extends SuperBaseAdapter {
    Activity activity;
    private DtoSanskritSoundDao soundDao;

    public MusicMenuAdapter(Activity activity, List<DtoSanskritSound> datas) {
        super(activity, datas);
        this.activity = activity;
        soundDao = new DtoSanskritSoundDao(this.activity);
        // The item click listener is empty, so tapping a row outside its two buttons does nothing.
        setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {

            }
        });
    }

    protected void bindView(BaseViewHolder holder, final DtoSanskritSound soundModel,
                            final int position) {
        try {

            holder.setText(R.id.item_music_name, soundModel.getTitle());
            holder.setText(R.id.item_music_type, TextUtils.isEmpty(soundModel.getSinger()) ? "" : soundModel.getSinger());
            // The badge shows only when the URL is already in soundDao; it is rechecked on every
            // bind, so the rebind after a download updates it.
            if (soundDao.existsByUrl(soundModel.getUrl())) {
                holder.setVisible(R.id.item_music_download, true);
            } else {
                holder.setVisible(R.id.item_music_download, false);
            }

            // Play and pause work as in MusicListAdapter. Tapping the current sound pauses it
            // when playing and otherwise resumes it. The whole list is rebound so the play
            // state updates everywhere.
            holder.setOnClickListener(R.id.item_stop_or_start_music, v -> {
                // Tapping the current sound toggles pause and resume; another sound plays only if
                // checkPlayable allows it.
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
            }).setOnClickListener(R.id.item_music_menu, v -> {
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

                                            // onConfirm above is empty, so only this callback
                                            // queues the download off Wi-Fi.
                                            @Override
                                            public void onCancel() {
                                                MusicDownLoadManage.getInstance(activity).addSound(soundModel);
                                                Toast.makeText(activity, activity.getString(R.string.downloading), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }
                    }
                    // Rebinds after every logged-in outcome so the download badge reflects
                    // soundDao.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while binding; the two click lambdas run later, outside
            // this try.
            ExCatch.reportException(e);
        }
    }

    /**
     * 获取布局文件
     */
    protected int getItemLayout(int viewType, DtoSanskritSound item) {
        return R.layout.item_music_menu_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast runs outside bindView's try, so a non-DtoSanskritSound item throws
        // ClassCastException here.
        bindView(helper, (DtoSanskritSound) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object item) {
        // Every row uses item_music_menu_list; the cast only serves the typed helper.
        return getItemLayout(viewType, (DtoSanskritSound) item);
    }
}
