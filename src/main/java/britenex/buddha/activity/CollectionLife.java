/*
 * Shows one saved daily record and plays its attached audio. onCreate binds the views, sets up the
 * title bar, a Player tied to the seek bar and the speaker animation, then starts loading. GetPost
 * fetches the record for the intent's id off the UI thread and parses it into dayPush, and
 * showLifeInfo displays it once the task reports success. Taps on the play button move playState
 * between stopped, playing and paused, while share and image viewing use the loaded dayPush.
 * onDestroy releases the player and cancels the load.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class CollectionLife extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.life_title)
    TextView lifeTitle;
    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.ll_life_music)
    LinearLayout llLifeMusic;
    @Bind(R.id.life_content)
    TextView lifeContent;
    @Bind(R.id.layout_life)
    LinearLayout layoutLife;
    @Bind(R.id.title_text1)
    TextView titleText1;
    /**
     * Assigned by the background load and read on the UI thread afterwards; it stays null until a
     * load succeeds.
     */
    DayPush dayPush;
    Player player;  // 播放器
    private static int STATE_PLAYING = 0;   // 播放状态
    static int STATE_PAUSED = 1;
    private static int STATE_STOPPED = 2;
    /**
     * Holds one of the three STATE_ values; it is written only in onCreate, the completion
     * listener and the play-button branch of onClick.
     */
    int playState;  // 播放状态
    private AnimationDrawable musicAnimation;   // 音响动画
    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private AsyncTask loadTask; // 加载数据异步
    private int recordId;   // 记录ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_life);
        ButterKnife.bind(this);
        try {
            initTitleBar();
            // The player is created before the completion listener below, because that listener is
            // set on its mediaPlayer.
            player = new Player(musicProgress);
            PlayerUtil.pauseOthers(player);  // 停止系统播放 并初始化播放控件
            playState = STATE_STOPPED;          // 设置未播放
            musicFrequency.setImageResource(R.drawable.music_paly_anim);   // 设置音响动画资源
            musicAnimation = (AnimationDrawable) musicFrequency.getDrawable();  // 获取音响动画资源
            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());   // 添加进图条通知
            // When a track ends the state becomes paused rather than stopped, so the next tap
            // resumes through player.play() instead of loading the source again.
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // 播放结束通知
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playState = STATE_PAUSED;
                    stopMusicAnimation();
                }
            });
            // Runs last so the views and the player are ready before any result can arrive.
            loadData();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if ( player != null ){
            player.release();
            player = null;
        }
        if ( loadTask != null ){
            // A cancelled AsyncTask does not get onPostExecute, so a load that finishes after the
            // screen is gone does not fill in its views.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        titleName.setText(getString(R.string.collection));
        titleText1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
    }

    /**
     * 数据加载
     */
    private void loadData(){
        // Falls back to 0 when the intent carries no "Id" extra.
        recordId = getIntent().getIntExtra("Id",0);  // 记录id
        // loadPost ignores its parameters and reads recordId instead, so the single empty string
        // only fills the varargs. A fresh cached thread pool runs the task so it does not queue
        // behind other AsyncTasks.
        loadTask = new GetPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
        listenForCalls();
    }

    /**
     * 监听电话
     */
    private void listenForCalls() {
        try {
            // Releases the player whenever TelephonyUtils signals a stop; playState is left as it
            // was.
            new TelephonyUtils(this).setStopListener(new TelephonyUtils.StopListener() {
                @Override
                public void onStop() {
                    if (player != null) {
                        player.release();
                    }
                }
            });
        }catch ( Exception ex ){
            ExCatch.reportException(ex);
        }
    }

    /**
     * 显示每日一记
     */
    private void showLifeInfo() {
        try {
            // The card is shown first, and each text below is filled only when its value is
            // non-empty, so an empty field keeps the layout's default.
            layoutLife.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadImage(dayPush.getPicUrls(), lifeImage);
            if (!TextUtils.isEmpty(dayPush.getContents())) {
                // Contents are converted to half-width characters, then parsed as HTML so markup
                // in the text is rendered rather than shown literally.
                lifeContent.setText(Html.fromHtml(TextViewUtil.toHalfWidth(dayPush.getContents())));
            }
            if ( !TextUtils.isEmpty(dayPush.getTitle()) ){
                lifeTitle.setText(dayPush.getTitle());
            }
            if (!"".equals(dayPush.getAudioTitle()) && dayPush.getAudioTitle() != null) {
                textMusicName.setText(dayPush.getAudioTitle());
                llLifeMusic.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 开始播放动画
     */
    private void startMusicAnimation() {
        try {
            musicAnimation.start();
            lifeMusicState.setImageResource(R.mipmap.player_play_red_bold);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 停止播放动画
     */
    final void stopMusicAnimation() {
        try {
            lifeMusicState.setImageResource(R.mipmap.player_pause_red_bold);
            musicAnimation.stop();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.life_music_state, R.id.title_back, R.id.tv_share,R.id.life_image})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_back:// 返回
                    finish();
                    break;
                case R.id.tv_share: // 分享
                    // The share dialog gets content built from dayPush, its id and title, plus a
                    // callback whose handlers all do nothing.
                    new ShareManage().showShareDialogDynamic(this,
                                    DynamicsConstant.shareDayPush(this, dayPush),
                                    dayPush.getId(), dayPush == null ? "" : dayPush.getTitle(),
                                    new ShareManageAbstr() {
                                    });
                    break;
                case R.id.life_music_state: // 播放音乐
                    // Other players are stopped before every toggle, so only this screen's audio
                    // plays.
                    PlayerUtil.stopOthers(player);
                    if (playState == STATE_STOPPED) {
                        // From stopped, the source is loaded on a new thread to keep the UI thread
                        // free, and the animation starts at once without waiting for loading to
                        // finish.
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.loadSource(dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PLAYING) {
                        // Pausing keeps the position, so the paused branch below resumes with
                        // play() instead of reloading.
                        playState = STATE_PAUSED;
                        player.pause();
                        stopMusicAnimation();
                    } else if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                player.loadSource( dayPush.getAudioUrls());
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PAUSED) {
                        playState = STATE_PLAYING;
                        player.play();
                        startMusicAnimation();
                    }
                    break;
                case R.id.life_image:   // 图片查看
                    // The single picture URL is wrapped in a one-item list and opened at index 0
                    // in the image pager.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(dayPush.getPicUrls());
                    openImagePager(0, list);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API so it can complete share flows started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看图片
     */
    protected void openImagePager(int i, ArrayList<String> imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", i);
        startActivity(intent);
    }

    /**
     * 进图条事件
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds; it is computed on every progress change but applied
         * only when the user lets go.
         */
        int seekPosition;

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Scales the bar position to the track length. For example, a 200000 ms track at
                // progress 50 of max 100 gives 200000 * 50 / 100 = 100000 ms.
                seekPosition = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Seeking only here means a progress value set from code also updates
                // seekPosition, but only a finished drag moves playback.
                player.mediaPlayer.seekTo(seekPosition);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 获取数据
     */
    class GetPost extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a worker thread; the returned String reaches onPostExecute on the UI thread,
            // where the views may be touched.
            return loadPost((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            handlePostResult((String) o);
        }

        protected String loadPost(String... params) {
            // The code stays empty when the call is null or reports an error, so nothing is shown.
            // "10001" is set only after dayPush is parsed, and an exception gives "10004".
            String responseBody = "";
            try {
                AppCall call = LifeRecord.GetPost(recordId);
                if (call != null && "".equals(call.Error)) {
                    // call.Result is written back to JSON and parsed again as DayPush, turning
                    // whatever generic structure it holds into the typed entity.
                    dayPush = new Gson().fromJson(new Gson().toJson(call.Result), DayPush.class);
                    responseBody = "10001";
                }

            } catch (Exception ex) {
                ExCatch.reportException(ex);
                responseBody = "10004";
            }
            return responseBody;
        }

        protected void handlePostResult(String result) {
            super.onPostExecute(result);
            try {
                // Only the success code shows the record; any other code leaves the card as it
                // was.
                if ("10001".equals(result)) {
                    showLifeInfo();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
