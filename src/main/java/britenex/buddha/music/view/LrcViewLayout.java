/*
 * Shows a lyrics view with two alternative tap targets: one appears when the sound has no lyrics
 * link and the other when it does. Both targets open MusicEditActivity for the current sound. A
 * caller supplies the sound through setSanskritSound, which clears the lyrics and picks the
 * visible target from getSongWordsUrl. setHasLrc can later switch the same pair from a plain flag.
 * The click handlers read the sanskritSound field at tap time, so they pass whichever sound was
 * set last.
 */
package britenex.buddha.music.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicEditActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.lrcview.LrcView;

import java.util.ArrayList;

public class LrcViewLayout extends LinearLayout {
    public LrcView lrcView;
    private TextView editLrcView,noLrcTipView;
    DtoSanskritSound sanskritSound;

    public LrcViewLayout(Context context) {
        this(context, null);
    }

    public LrcViewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAfterViews();
    }

    private void initAfterViews() {

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lrcview_layout, this, true);
        setOrientation(VERTICAL);
        lrcView = (LrcView) findViewById(R.id.music_lrc);
        editLrcView = (TextView) findViewById(R.id.eidt_lrc);
        noLrcTipView = (TextView) findViewById(R.id.no_lrc_tip);

        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on after it, not before.
        noLrcTipView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noLrcTipView.getPaint().setAntiAlias(true);

        editLrcView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sanskrit_sound", sanskritSound);
                ActivityUtil.startActivity(getContext(), MusicEditActivity.class,bundle);
            }
        });
        noLrcTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sanskrit_sound", sanskritSound);
                ActivityUtil.startActivity(getContext(), MusicEditActivity.class,bundle);
            }
        });
    }

    public DtoSanskritSound getSanskritSound() {
        return sanskritSound;
    }

    public void setSanskritSound(DtoSanskritSound sanskritSound) {
        this.sanskritSound = sanskritSound;
        // Old lines are dropped with an empty list, so the view shows nothing until lyrics for the
        // new sound are supplied elsewhere.
        lrcView.setLrcData(new ArrayList<>());
        // sanskritSound is dereferenced here, so it must not be null. A null or empty lyrics URL
        // counts as no lyrics and shows the tip instead of the edit link.
        if(TextUtils.isEmpty(sanskritSound.getSongWordsUrl())){
            noLrcTipView.setVisibility(VISIBLE);
            editLrcView.setVisibility(GONE);
        }else{
            noLrcTipView.setVisibility(GONE);
            editLrcView.setVisibility(VISIBLE);
        }
    }

    /**
     * Exactly one of the two targets is visible after this call: false shows the no-lyrics tip and
     * true shows the edit link.
     */
    public void setHasLrc(boolean isLrc) {
        if(!isLrc){
            noLrcTipView.setVisibility(VISIBLE);
            editLrcView.setVisibility(GONE);
        }else{
            noLrcTipView.setVisibility(GONE);
            editLrcView.setVisibility(VISIBLE);
        }
    }
}
