/*
 * Working replacement for the superrecycleview library's LoadingMoreFooter (not served by the
 * registry), written from its callers (SuperRecyclerView and the project's SRVMoreFooter): the last
 * row of a list, shown while the next page loads and when there is no more.
 */
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private TextView statusText;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /** Builds the footer's content; called once from the constructor. */
    public void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusText = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        statusText.setPadding(0, padding, 0, padding);
        addView(statusText);
        setVisibility(GONE);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                statusText.setText("Loading...");
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                statusText.setText("No more");
                setVisibility(VISIBLE);
                break;
        }
    }
}
