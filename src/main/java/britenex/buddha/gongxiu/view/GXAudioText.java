/*
 * A TextView that works as a hold-to-record button. Pressing it starts an AMR recording from the
 * microphone into a new file, shows the recording dialog, starts a one-second timer and starts a
 * thread that polls the volume every 100 ms. Dragging out of bounds switches to the cancel state.
 * Lifting the finger, a cancel event or the timer reaching maxSeconds calls stopRecording, which
 * uses the state and elapsedSeconds to choose between passing the path to PathCallBack,
 * cancelling, or showing a too-short hint. The recording flag is shared by touch handling, the
 * polling thread and the stop logic, and elapsedSeconds is written on the timer thread.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.utils.AutoRecordingDialog;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GXAudioText extends TextView{

    private static final int MSG_VOLUME_UPDATE = 0x111;
    /**
     * Vertical tolerance in pixels before a drag counts as leaving the button; horizontally there
     * is none.
     */
    private static final int SLIDE_MARGIN = 50;// 滑动容错距离

    /**
     * Starts at STATE_NORMAL's value, so setState(STATE_NORMAL) does nothing until another state
     * has been entered.
     */
    private int state = 1;                            // 当前状态
    private final static int STATE_NORMAL = 0x01;     // 正常状态
    private final static int STATE_RECORDING = 0x02;  // 录音状态
    private final static int STATE_CANCEL = 0x03;     // 取消状态
    /**
     * Set on ACTION_DOWN and cleared in resetState; it ends the volume polling loop and gates the
     * MOVE and UP handling.
     */
    boolean recording = false;
    private String audioPath;
    /**
     * Incremented once per timer tick, and the first tick runs immediately, so holding for about
     * 1.5 s gives 2 (ticks at 0 s and 1 s), while releasing within the first second gives 1 and
     * counts as too short.
     */
    int elapsedSeconds = 0;  			// 录音时长
    int maxSeconds = 60; 				// 录音最大允许时长

    private Timer timer;  				// 倒计时
    private String normalText = "";     // 默认Text文本
    private String recordingText = "";  // 正在录音Text文本
    private String cancelText = "";

    private MediaRecorder recorder;
    private OnTouchListener touchListener;
    private PathCallBack pathCallBack;

    /**
     * 录音时间倒计时 handler
     */
    Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if(message.what == 10) {
                int secondsLeft = (int) message.obj;
                dialog.setCountdownText(String.format(getContext().getString(R.string.audio_time_long),secondsLeft));
            }else {
                stopRecording(); // 超时结束录音
            }
            return false;
        }
    });

    /**
     * Started on a new thread for each press; it posts a volume message every 100 ms until
     * recording turns false, so the amplitude read and the dialog update happen on volumeHandler's
     * thread.
     */
    private Runnable volumePollTask = new Runnable() {
        @Override
        public void run() {
            while (recording){
                try {
                    Thread.sleep(100);
                    volumeHandler.sendEmptyMessage(MSG_VOLUME_UPDATE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_VOLUME_UPDATE){
                // Maps the current amplitude onto seven volume levels (see getVolumeLevel).
                dialog.setVolumeLevel(getVolumeLevel(7));
            }
        }
    };

    AutoRecordingDialog dialog;

    public GXAudioText(Context context) {
        super(context);

        loadStateTexts();
        if (dialog == null){
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        loadStateTexts();
        if (dialog == null) {
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    public GXAudioText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadStateTexts();
        if (dialog == null){
            dialog = new AutoRecordingDialog(getContext());
        }
    }

    private void loadStateTexts(){
        normalText = getContext().getString(R.string.normal);
        recordingText = getContext().getString(R.string.recording);
        cancelText = getContext().getString(R.string.want_to_cancle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch ((action)) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null)
                    touchListener.onRecordStart();

                // The state is set while recording is still false, so setState does not call
                // showRecording; showRecordingDialog opens the dialog instead.
                setState(STATE_RECORDING);
                dialog.showRecordingDialog();
                startTimer();
                recording = true;
                startRecording(); // 开始录音
                new Thread(volumePollTask).start();
                break;

            case MotionEvent.ACTION_MOVE: {
                if (touchListener != null)
                    touchListener.onRecordMove();

                // Moves only toggle between cancel and recording while a recording is in progress.
                if (recording) {
                    if (isOutsideBounds(x, y))
                        setState(STATE_CANCEL);
                    else
                        setState(STATE_RECORDING);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Marking cancel here makes stopRecording discard the take in the UP branch below.
                if (recording)
                    setState(STATE_CANCEL);
                // fall through
            case MotionEvent.ACTION_UP:
                // After a timeout, stopRecording has already cleared recording, so the later
                // finger lift does not stop a second time.
                if (recording)
                    stopRecording(); // 录音结束
                break;
        }
        // Consuming every event keeps the whole gesture, including MOVE and UP, coming to this
        // view.
        return true;
    }

    /**
     * 结束录音
     */
    final void stopRecording() {
        if (touchListener != null)
            touchListener.onRecordStop();

        // The timer is cancelled first so no further tick can change elapsedSeconds or send
        // another stop message.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        releaseRecorder();

        // A take is reported only when still in the recording state, the file exists and more than
        // one second has elapsed. With elapsedSeconds 1 in the recording state, the third branch
        // shows the too-short hint and dismisses it 300 ms later.
        if (state == STATE_RECORDING && new File(audioPath).exists() && elapsedSeconds > 1) {
            dialog.dismissDialog();
            if (pathCallBack != null)
                pathCallBack.onPathReady(audioPath, elapsedSeconds);
            elapsedSeconds = 0;
        } else if (state == STATE_CANCEL) {
            elapsedSeconds = 0;
            dialog.dismissDialog();
        } else if (elapsedSeconds <= 1){
            elapsedSeconds = 0;
            dialog.showTooShort();
            volumeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismissDialog();
                }
            }, 300);
        } else {
            elapsedSeconds = 0;
            dialog.dismissDialog();
        }

        // Runs after the branches because they read state; it also ends the volume polling loop.
        resetState();
    }


    /**
     * 设置三个状态的文本内容
     *
     * @param normalLabel
     *            正常状态下的文本
     * @param recordingLabel
     *            正在录音状态下的文本
     */
    public void setStateText(String normalLabel, String recordingLabel, String cancelLabel) {
        // A null argument keeps the current text, and new text appears only on the next state
        // change.
        if (normalLabel != null)
            normalText = normalLabel;
        if (recordingLabel != null)
            recordingText = recordingLabel;
        if (cancelLabel != null)
            cancelText = cancelLabel;
    }

    public void setActionText(String start, String cancel){
        dialog.setActionText(start, cancel);
    }

    private void setState(int newState) {
        // Re-entering the current state does nothing, so its text and dialog are not refreshed.
        if (state != newState) {
            state = newState;

            switch (state) {
                case STATE_NORMAL:
                    setText(normalText);
                    break;

                case STATE_RECORDING:
                    setText(recordingText);
                    if (recording)
                        dialog.showRecording();
                    break;

                case STATE_CANCEL:
                    setText(cancelText);
                    dialog.showWantToCancel();
                    break;
            }
        }
    }

    /**
     * 开启倒计时
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                // With maxSeconds 60, the countdown starts showing at tick 50 (time 10). At tick
                // 60 both the stop message and a countdown of 0 are sent.
                int time = maxSeconds - elapsedSeconds;
                if (time <= 0)
                    countdownHandler.sendMessage(countdownHandler.obtainMessage(0));
                if (time <= 10)
                    countdownHandler.sendMessage(countdownHandler.obtainMessage(10, time));
            }
        }, 0, 1000);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // The file name is the MD5 of the current time in milliseconds, stored under the chat
        // audio path with an .amr extension.
        final String audio = "" + System.currentTimeMillis();
        final String audioName = UtilsMd5.encodeByMD5(audio);
        audioPath = PathUtil.getChatAudioPath() + audioName + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(audioPath);
        // If prepare or start fails, the error is only printed; the recorder stays assigned and is
        // released in releaseRecorder.
        try {
            recorder.prepare();
            recorder.start();  // 开启录音
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取录音音量
     */
    public int getVolumeLevel(int maxLevel) {
        try {
            // getMaxAmplitude reports the peak since the previous call, up to 32767. With maxLevel
            // 7, a peak of 16384 gives 7*16384/32768+1 = 4, so results run from 1 to 7. Any
            // exception, such as a poll arriving after the recorder was set to null, yields 1.
            return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
        }catch (Exception ex){
            return 1;
        }
    }

    /**
     * 是否超出容错范围
     */
    private boolean isOutsideBounds(int x, int y) {
        // With a height of 100, y from -50 to 150 stays inside; x must stay within 0 to the width.
        return x < 0 || x > getWidth() || y < -SLIDE_MARGIN || y > getHeight() + SLIDE_MARGIN;
    }

    /**
     * 清理录音器资源
     */
    private void releaseRecorder() {
        try {
            if (recorder != null) {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                // stop throws if recording never started or captured no data; the recorder is
                // still released and dropped in that case.
                try {
                    recorder.stop();
                }catch (RuntimeException ignore){}
                recorder.release();
                recorder = null;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 重置状态
     */
    private void resetState() {
        recording = false;
        setState(STATE_NORMAL);
    }

    public void setOnPathCallBack(PathCallBack callBack) {
        pathCallBack = callBack;
    }

    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface OnTouchListener {
        void onRecordStart();

        void onRecordMove();

        void onRecordStop();
    }

    public interface PathCallBack {
        void onPathReady(String path, int second);
    }
}
