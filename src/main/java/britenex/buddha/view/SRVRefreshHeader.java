/*
 * Pull-to-refresh header for a RecyclerView, whose visible height is the height of an inflated
 * loading container. onMove grows it as the user drags; releaseAction, reset and smoothScrollTo
 * animate it. A state number drives the text, frame animation and progress bar: going by the
 * strings each sets, 0 is the normal hint, 1 release to refresh, 2 refreshing and 3 done.
 * refreshComplete leads through state 3 and reset back to 0 after timed delays.
 */
package britenex.buddha.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.ArrowRefreshHeader;

public class SRVRefreshHeader extends ArrowRefreshHeader {
    private LinearLayout mContainer;
    private TextView mTextView;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Threshold height, captured once in initView; a pull must pass it to reach state 1 or 2, and
     * the header holds it while refreshing.
     */
    private int mMeasuredHeight;
    private int mState = 0;
    private ContentLoadingProgressBar mProgressBar;

    public SRVRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public SRVRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        removeAllViews();
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);
        ImageView imageView = (ImageView) mContainer.findViewById(R.id.srvmore_footer_img);
        mTextView = (TextView) mContainer.findViewById(R.id.srvmore_footer_text);
        imageView.setImageResource(R.drawable.animation_loading);
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        mProgressBar = (ContentLoadingProgressBar) mContainer.findViewById(R.id.srvmore_footer_pro);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container starts at height 0, so the header stays hidden until setVisibleHeight
        // grows it.
        addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mMeasuredHeight = getMeasuredHeight();
    }



    @Override
    public void reset() {
        // Collapse takes 300 ms but the switch to state 0 waits 500 ms, so the current text stays
        // visible while the header shrinks.
        smoothScrollTo(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(0);
            }
        }, 500);
    }

    @Override
    public void refreshComplete() {
        // The done text shows first; reset starts 200 ms later, so state 0 returns about 700 ms
        // after this call.
        setState(3);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    @Override
    public void setVisibleHeight(int height) {
        // Negative heights, such as an upward drag larger than the current height, clamp to 0.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.height;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setState(int state) {
        // onMove calls this on every drag step; a repeated state returns here without restarting
        // the animation or resetting the text.
        if (state == mState) return;
        if(state == 2){
            mAnimationDrawable.start();
            mProgressBar.show();
        }else if(state == 3){
            mAnimationDrawable.stop();
            mProgressBar.hide();
        }else {
            mAnimationDrawable.stop();
            mProgressBar.hide();
        }

        switch (state) {
            case 2: // 显示进度
                mTextView.setText(R.string.refreshing);
                break;
            case 3:
                mTextView.setText(R.string.refresh_done);
                break;
            case 1:
                if (mState != 1) {
                    mAnimationDrawable.stop();
                    mAnimationDrawable.start();
                    mProgressBar.hide();
                    mProgressBar.show();
                    mTextView.setText(R.string.release_to_refresh);
                }
                break;
            case 0:
                // Coming back from state 1 restarts the animation and progress bar that the block
                // above just stopped, so they keep running in state 0.
                if (mState == 1) {
                    mAnimationDrawable.start();
                    mProgressBar.show();
                }
                if (mState == 2) {
                    mAnimationDrawable.stop();
                    mProgressBar.hide();
                }
                mTextView.setText(R.string.listview_header_hint_normal);
                break;
            default:
        }
        mState = state;
    }

    @Override
    public void onMove(float delta) {
        // Only a showing header or a downward drag changes height. With a threshold of 100, height
        // 60 plus delta 50 gives 110 and state 1; a later delta of -20 gives 90 and state 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= 1) { // 未处于刷新状态
                if (getVisibleHeight() > mMeasuredHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // Returns true only when this release starts a refresh: release at 150 with threshold 100
        // gives state 2 and true, while release at 80 gives false.
        if (getVisibleHeight() > mMeasuredHeight && mState < 2) {
            setState(2);
            isOnRefresh = true;
        }
        if (mState == 2 && height <= mMeasuredHeight) {
        }
        // A refreshing header settles at the threshold, so a release at 150 animates down to 100;
        // any other state collapses to 0.
        int destHeight = 0;
        if (mState == 2) {
            destHeight = mMeasuredHeight;
        }
        smoothScrollTo(destHeight);
        return isOnRefresh;
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
