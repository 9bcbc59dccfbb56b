/*
 * Working replacement for the superrecycleview library's ArrowRefreshHeader (not served by the
 * registry), written from its callers (SuperRecyclerView and the project's SRVRefreshHeader): the
 * pull-to-refresh row whose visible height follows the finger. States: 0 idle, 1 release to
 * refresh, 2 refreshing, 3 done.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The inner container's height is the pulled distance: onMove adds finger deltas and switches
 * between idle and release-to-refresh around the container's natural height, and releaseAction
 * animates to that height when a refresh starts, otherwise back to 0. refreshComplete shows the
 * done state and resets after 200 ms. This stub shows only a status text with fixed English
 * strings, with no arrow or progress views.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final LinearLayout container;
    private final TextView statusText;
    private final int measuredHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        statusText.setPadding(0, padding, 0, padding);
        statusText.setText("Pull down to refresh");
        container.addView(statusText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hidden until pulled: the container starts at height 0.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measuredHeight = container.getMeasuredHeight();
    }

    /** Height of the open header: past it a release refreshes, and a refresh shows this much. */
    int refreshingHeight() {
        return measuredHeight;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("Release to refresh");
                break;
            case STATE_REFRESHING:
                statusText.setText("Refreshing...");
                break;
            case STATE_DONE:
                statusText.setText("Refresh complete");
                break;
            default:
                statusText.setText("Pull down to refresh");
                break;
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        return ((LayoutParams) container.getLayoutParams()).height;
    }

    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On the finger's release: returns true when a refresh starts. */
    public boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
        return refreshing;
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 200);
    }

    public void reset() {
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    private void smoothScrollTo(int destHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
