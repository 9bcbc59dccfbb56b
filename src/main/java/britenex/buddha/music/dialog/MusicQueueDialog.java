/*
 * Shows the player's current queue as a bottom sheet. loadQueue copies the list from
 * MusicPlayerManage into queueSounds, QueueListAdapter draws it, and refresh keeps it in step
 * after changes. onCreate runs initViews before initAdapter, because loadQueue writes the count
 * into a view, and initAdapter before bindClicks, because bindClicks sets the adapter's item
 * listener. Tapping a row skips playback to it, a row's delete button removes it, the mode
 * controls cycle the play mode, and the manager icon opens MultipleActivity with the queue.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.util.MusicUtil;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐播放队列
 */
public class MusicQueueDialog extends Dialog implements View.OnClickListener {

    private LinearLayout closeLayout;
    private SuperRecyclerView queueListView;
    private View bottomLine;

    private ImageView managerIcon, playModeIcon;
    private TextView totalNumbersText, playModeText;

    private String placeholder = "";

    private QueueListAdapter adapter;

    /**
     * Shared by reference with the adapter, so it is refilled in place rather than replaced, and
     * notifyDataSetChanged redraws from the same list.
     */
    private List<DtoSanskritSound> queueSounds = new ArrayList<>();

    public MusicQueueDialog(Context context) {
        super(context, R.style.PoolBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_play_queue);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        initAdapter();
        bindClicks();
    }

    private void initAdapter() {
        // Loads first so the adapter is built over a filled list.
        loadQueue();
        adapter = new QueueListAdapter(getContext(), queueSounds);
        final RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupStatic(queueListView, adapter, manage.createLinearLayoutManager(1));
    }

    /**
     * Clears queueSounds, refills it from the player's play list, then writes the size into the
     * total label. Any exception is reported and not passed to the caller; if getPlayList fails,
     * the list stays empty.
     */
    private void loadQueue() {
        try {
            queueSounds.clear();
            queueSounds.addAll(MusicPlayerManage.getInstance(getContext()).getPlayList());
            totalNumbersText.setText(String.format(getContext().getString(R.string.total_music_numbs), queueSounds.size()));
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Runs after the queue changes, for example from a row's delete button. If the reloaded queue
     * is empty, the dialog dismisses itself; otherwise the adapter, if already built, redraws
     * every row.
     */
    public void refresh() {
        try {
            loadQueue();
            totalNumbersText.setText(String.format(getContext().getString(R.string.total_music_numbs), queueSounds.size()));
            if(queueSounds!=null && queueSounds.size()>0){
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }else{
                dismiss();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        closeLayout.setOnClickListener(this);
        playModeText.setOnClickListener(this);
        playModeIcon.setOnClickListener(this);
        managerIcon.setOnClickListener(this);
        //播放列表的点击回调
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, final int position) {
                try {
                    //播放选择的歌曲
                    MusicPlayerManage.getInstance(getContext()).skipTo(position);
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.music_play_queue_close:
                dismiss();
                break;
            case R.id.play_mode_txt:
            // Both the label and the icon cycle the mode. The player picks the next mode and
            // updatePlayMode reads it back, so the view shows the player's value.
            case R.id.play_mode_iv:
                MusicPlayerManage.getInstance(getContext()).changePlayMode();
                updatePlayMode(false);
                break;
            case R.id.music_manager:
                // Opens the other screen only for a non-empty queue, but dismisses in either case.
                // The dialog's own ArrayList is passed, which is Serializable, together with a
                // fixed list-type value.
                if(queueSounds != null && queueSounds.size() > 0){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music_list_type", 19);
                    bundle.putSerializable("music_list", (Serializable) queueSounds);
                    ActivityUtil.startActivity(getContext(), MultipleActivity.class,bundle);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化对象
     */
    private void initViews() {
        closeLayout = (LinearLayout) findViewById(R.id.music_play_queue_close);
        queueListView = (SuperRecyclerView) findViewById(R.id.play_queue_List_view);
        bottomLine = findViewById(R.id.item_bottom_line);
        managerIcon = (ImageView) findViewById(R.id.music_manager);
        playModeText = (TextView) findViewById(R.id.play_mode_txt);
        playModeIcon = (ImageView) findViewById(R.id.play_mode_iv);
        totalNumbersText = (TextView) findViewById(R.id.play_total_numbers);
        // Shows the player's mode as soon as the views exist.
        updatePlayMode(false);
    }

    /**
     * 更新播放模式
     */
    private void updatePlayMode(boolean showToast) {
        try {
            int playMode = MusicPlayerManage.getInstance(getContext()).getPlayMode();
            if (playModeIcon != null) {
                switch (playMode) {
                    case 0:
                        playModeIcon.setImageResource(R.mipmap.player_mode_repeat_one_red);
                        playModeText.setText(getContext().getString(R.string.single_while));
                        break;
                    case 1:
                        playModeIcon.setImageResource(R.mipmap.player_mode_repeat_list_red);
                        playModeText.setText(getContext().getString(R.string.list_while));
                        break;
                    case 2:
                        playModeIcon.setImageResource(R.mipmap.player_mode_random_red);
                        playModeText.setText(getContext().getString(R.string.list_random));
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 设置窗口样式
     */
    public void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * 播放列表的适配器
     */
    class QueueListAdapter extends SuperBaseAdapter<DtoSanskritSound> {
        public QueueListAdapter(Context context, List<DtoSanskritSound> data) {
            super(context, data);
        }
        @Override
        protected void convert(BaseViewHolder holder, DtoSanskritSound item, final int position) {
            try {
                holder.setText(R.id.item_play_queue_music_name, item.getTitle());
                // A null or empty singer falls back to the placeholder field.
                holder.setText(R.id.item_play_queue_music_singer, TextUtils.isEmpty(item.getSinger())
                        ? placeholder : item.getSinger());
                // The current sound gets the theme colour and a visible indicator. The indicator
                // is animated only while the player is playing, so a paused current track shows a
                // still indicator.
                boolean isPlaying = MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).isCurrentSound(item);
                if (isPlaying) {
                    holder.setImageResource(R.id.item_play_queue_music_delete, R.drawable.login_close);
                    holder.setTextColorRes(R.id.item_play_queue_music_name,R.color.color_theme_text);
                    holder.setTextColorRes(R.id.item_play_queue_music_singer,R.color.color_theme_text);
                    holder.setVisible(R.id.item_play_queue_play, true);
                    if (MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).isPlaying()) {
                        MusicUtil.startPlayingAnim((ImageView) holder.getView(R.id.item_play_queue_play));
                    } else {
                        MusicUtil.stopPlayingAnim((ImageView) holder.getView(R.id.item_play_queue_play));
                    }
                }else {
                    holder.setImageResource(R.id.item_play_queue_music_delete, R.drawable.close_grey_blod_icon);
                    holder.setTextColorRes(R.id.item_play_queue_music_name ,R.color.color_4a4a4a);
                    holder.setTextColorRes(R.id.item_play_queue_music_singer,R.color.color_c9c9c9);
                    MusicUtil.stopPlayingAnim((ImageView) holder.getView(R.id.item_play_queue_play));
                    holder.setVisible(R.id.item_play_queue_play, false);
                }

                // position is captured when the row is bound. removeAt uses it, and refresh then
                // reloads the whole list, which rebinds rows with fresh positions and dismisses
                // the dialog if the queue is now empty.
                holder.setOnClickListener(R.id.item_play_queue_music_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).removeAt(position);
                       refresh();
                    }
                });

            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }



        @Override
        protected int getItemViewLayoutId(int viewType, DtoSanskritSound item) {
            return R.layout.item_music_play_queue;
        }
    }

    public interface OnQueueItemClick {
        void onShare();
        void onDelete();
        void onAddToSheet();

        void onDownload();
    }
}
