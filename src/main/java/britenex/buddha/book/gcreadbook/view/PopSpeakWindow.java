/*
 * Bottom popup that controls text-to-speech reading: the user picks a voice, sets the speed with a
 * seek bar, chooses a timer value of 0, 10, 30 or 60, or stops reading. The constructor loads the
 * voice names from string arrays, looks up the views, then wires the listeners. Each action
 * updates which option is highlighted (activated) and passes the choice to an IPopSpeanListV
 * callback. Voice choices are also saved through ReadManager, and showSpeaker reads that stored
 * number back to pick the highlighted voice button. The chosen timer is kept in mSpeakTimeTag so
 * initPopWindowMic can restore its highlight.
 */
package britenex.buddha.book.gcreadbook.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import butterknife.ButterKnife;

import com.iflytek.cloud.SpeechSynthesizer;

public class PopSpeakWindow extends PopupWindow implements View.OnClickListener{
    TextView mSpeakSpeed,mSpeedSmall,mSpeedBig;
    TextView mSpeakerChoose,mSpeakerOne,mSpeakerTwo,mSpeakerMore;
    TextView mSpeakTime,mTimeNotOpen,mSpeakTime10,mSpeakTime30,mSpeakTime60,mSpeakExitBtn;
    SeekBar mSpeedSeekBar;
    Context mContext;
    IPopSpeanListV mPoPSpeakLisenter;
    private View mContentView;
    /**
     * Last value passed to closeSpeakdTime; it starts at 0, so the 'not open' option is
     * highlighted until another timer is chosen.
     */
    private int mSpeakTimeTag=0;
    private SpeechSynthesizer mTts;
    /**
     * Voice names and values loaded in initMic; an index into the names list is used directly as
     * the speaker number given to setSpeaker and chooseSpeaker.
     */
    private String[] mCloudVoicersEntries,mCloudVoicersValue;
    private int mDefaultVoicerNum;
    ReadManager mReadManager;

    public PopSpeakWindow(Context context, final BookBean mBookBean, IPopSpeanListV mPoPSpeakLisenter) {
        super(context);

        this.mContext=context;
        this.mPoPSpeakLisenter=mPoPSpeakLisenter;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A fresh ReadManager is created here, so CheckReadManager only falls back to the shared
        // instance if this field later becomes null.
        mReadManager = new ReadManager(context);
        mContentView= View.inflate(context, R.layout.popview_read_speak, null);
        setContentView(mContentView);
        ButterKnife.bind(mContentView);

        // initMic must run before initView, which labels the first two voice buttons from the
        // loaded names. initEvent runs last, so the starting seek bar position set in initView is
        // not sent to the listener.
        initMic();
        initView();
        initEvent();

        // ARGB 0x56ffffff is white with partial alpha.
        setBackgroundDrawable(new ColorDrawable(0x56ffffff));
        // Not focusable, so the popup does not take input focus from the reading screen beneath
        // it.
        setFocusable(false);
    }

    private void initView() {
        mSpeakSpeed=(TextView) mContentView.findViewById(R.id.speak_speed);
        mSpeedSmall=(TextView) mContentView.findViewById(R.id.speak_speed_small);
        mSpeedSeekBar=(SeekBar) mContentView.findViewById(R.id.speak_speed_seekBar);
        mSpeedBig=(TextView)mContentView.findViewById(R.id.speak_speed_big);
        mSpeakerChoose=(TextView) mContentView.findViewById(R.id.speaker_choose);
        mSpeakerOne=(TextView) mContentView.findViewById(R.id.speaker_one);
        mSpeakerTwo=(TextView) mContentView.findViewById(R.id.speaker_two);
        mSpeakerMore=(TextView) mContentView.findViewById(R.id.speaker_more);
        mSpeakTime=(TextView) mContentView.findViewById(R.id.speak_time);
        mTimeNotOpen=(TextView) mContentView.findViewById(R.id.speak_time_cut_not_open);
        mSpeakTime10=(TextView) mContentView.findViewById(R.id.speak_time_10);
        mSpeakTime30=(TextView) mContentView.findViewById(R.id.speak_time_30);
        mSpeakTime60=(TextView) mContentView.findViewById(R.id.speak_time_60);

        mSpeakExitBtn=(TextView) mContentView.findViewById(R.id.speak_exit);

        // Only the first two names get fixed buttons; the other voices are reached through the
        // dialog opened by mSpeakerMore.
        mSpeakerOne.setText(mCloudVoicersEntries[0]);
        mSpeakerTwo.setText(mCloudVoicersEntries[1]);

        showSpeaker();
        // Starts the slider mid-range. No listener is attached yet, so this is not forwarded as a
        // speed change.
        mSpeedSeekBar.setProgress(50);

        closeSpeakdTime(mSpeakTimeTag);
    }

    /**
     * 显示当前选中的阅读语音
     */
    public void showSpeaker() {
        CheckReadManager();
        // Turns the stored number into one highlighted button: 0 or below (e.g. -1) selects the
        // first, 1 the second, and 2 or above (e.g. 5, picked in the dialog) the 'more' button.
        int speaker=mReadManager.getSpeaker(mContext,-1);

        if(speaker>=2) {
            mSpeakerMore.setActivated(true);
            mSpeakerTwo.setActivated(false);
            mSpeakerOne.setActivated(false);
        }else if(speaker==1) {
            mSpeakerMore.setActivated(false);
            mSpeakerTwo.setActivated(true);
            mSpeakerOne.setActivated(false);
        }else {
            mSpeakerMore.setActivated(false);
            mSpeakerTwo.setActivated(false);
            mSpeakerOne.setActivated(true);
        }
    }

    /**
     * Re-applies the highlight for the timer stored in mSpeakTimeTag without notifying the
     * listener.
     */
    public void initPopWindowMic(){
        closeSpeakdTime(mSpeakTimeTag);
    }
    /**
     * Falls back to the shared ReadManager when the field is null, so callers can use mReadManager
     * right after this call.
     */
    final void CheckReadManager(){
        if(mReadManager==null){
            mReadManager = ReadManager.getInstance(mContext);
        }
    }

    private void initEvent() {

        // Every progress change after this point, whether from the user or from code, is forwarded
        // unchanged as the raw speed value.
        mSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(mPoPSpeakLisenter!=null){
                    mPoPSpeakLisenter.setSpeed(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSpeakExitBtn.setOnClickListener(this);
        mSpeakerOne.setOnClickListener(this);
        mSpeakerTwo.setOnClickListener(this);
        mSpeakerMore.setOnClickListener(this);
        mTimeNotOpen.setOnClickListener(this);
        mSpeakTime10.setOnClickListener(this);
        mSpeakTime30.setOnClickListener(this);
        mSpeakTime60.setOnClickListener(this);
    }

    private void initMic() {
        try{
            mCloudVoicersEntries = mContext.getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = mContext.getResources().getStringArray(R.array.voicer_cloud_values);
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }

    }

    @Override
    public void onClick(View view) {
        // Voice buttons store the number through ReadManager before notifying the listener. Timer
        // buttons update the highlight first and then notify. The exit button only notifies.
        switch (view.getId()){
            case R.id.speaker_one:
                mReadManager.setSpeaker(mContext,0);
                if(mPoPSpeakLisenter!=null){
                    mPoPSpeakLisenter.chooseSpeaker(0);
                    // The highlight is refreshed only inside this check, so with no listener the
                    // stored voice changes but the buttons keep their old state.
                    showSpeaker();
                }

                break;
            case R.id.speaker_two:
                CheckReadManager();
                mReadManager.setSpeaker(mContext,1);
                if(mPoPSpeakLisenter!=null){
                    mPoPSpeakLisenter.chooseSpeaker(1);
                    showSpeaker();
                }

                break;
            case R.id.speaker_more:
                showMoreSpeaker();
                break;
            case R.id.speak_time_10:
                // The same value drives both the highlight and the callback: 10 activates only
                // mSpeakTime10 and sends 10.
                closeSpeakdTime(10);
                if(mPoPSpeakLisenter!=null)
                    mPoPSpeakLisenter.setReadTimeCutDown(10);
                break;
            case R.id.speak_time_30:
                closeSpeakdTime(30);
                if(mPoPSpeakLisenter!=null)
                    mPoPSpeakLisenter.setReadTimeCutDown(30);
                break;
            case R.id.speak_time_60:
                closeSpeakdTime(60);
                if(mPoPSpeakLisenter!=null)
                    mPoPSpeakLisenter.setReadTimeCutDown(60);
                break;
            case R.id.speak_time_cut_not_open:
                closeSpeakdTime(0);
                if(mPoPSpeakLisenter!=null)
                    mPoPSpeakLisenter.setReadTimeCutDown(0);
                break;
            case R.id.speak_exit:
                if(mPoPSpeakLisenter!=null)
                    mPoPSpeakLisenter.exitSpeak();
                break;
            default: break;

        }
    }

    /**
     * 闭合选择的时间
     */
    private void closeSpeakdTime(int time) {
        // The value is kept even when it matches no case; for example 45 is stored while the
        // default branch highlights 'not open'.
        mSpeakTimeTag=time;
        // For any input, exactly one of the four timer buttons ends up activated.
        switch (time){
            case 0:
                mTimeNotOpen.setActivated(true);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
            case 10:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(true);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
            case 30:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(true);
                mSpeakTime60.setActivated(false);
                break;
            case 60:
                mTimeNotOpen.setActivated(false);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(true);
                break;
            default:
                mTimeNotOpen.setActivated(true);
                mSpeakTime10.setActivated(false);
                mSpeakTime30.setActivated(false);
                mSpeakTime60.setActivated(false);
                break;
        }
    }

    /**
     * 显示全部语音选择
     */
    private void showMoreSpeaker() {
            // Single-choice list of all voice names; the tapped index is used as the speaker
            // number, so picking index 3 stores 3 and highlights the 'more' button.
            new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.book_choose_speaker))
                    .setSingleChoiceItems(mCloudVoicersEntries, mDefaultVoicerNum, new DialogInterface.OnClickListener(){

                        public void onClick(DialogInterface dialog, int which) {
                            // If any step throws, the exception is reported and dismiss is
                            // skipped, so the dialog stays open.
                            try{
                                CheckReadManager();
                                mReadManager.setSpeaker(mContext,which);
                                mPoPSpeakLisenter.chooseSpeaker(which);
                                showSpeaker();

                                dialog.dismiss();
                            }catch (Exception ex){
                                ExCatch.reportException(ex);
                            }


                        }
                    }).show();

    }

    /**
     * Callbacks the host implements: chooseSpeaker gets the voice index, setSpeed gets the raw
     * seek bar progress, setReadTimeCutDown gets 0, 10, 30 or 60 (0 comes from the 'not open'
     * button), and exitSpeak asks reading to stop.
     */
    public interface IPopSpeanListV{
        public void chooseSpeaker(int type);
        public void setSpeed(int speed);
        public void setReadTimeCutDown(int timeType);
        public void exitSpeak();
    }

}
