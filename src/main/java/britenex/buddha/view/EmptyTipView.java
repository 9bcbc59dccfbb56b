/*
 * Inflates an image, a text and a button into a centred vertical layout and switches it between an
 * empty state and a network-error state. Each show call picks the image, text and button, where a
 * resource id of 0 hides that part, and then makes the whole view visible. One click handler sits
 * on both the view and its button and forwards to the listener set through setOnRefreshlistener.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * Tip shown in place of a list that has no data or could not load: an image, a text and, when a
 * caller names one, a button. A tap on the tip (or its button) calls the refresh listener.
 */
public class EmptyTipView extends LinearLayout {

    public interface onRefreshListener {
        void onRefresh();
    }

    /**
     * Adds no method, so any IEmptyListener can be passed where an onRefreshListener is expected.
     */
    public interface IEmptyListener extends onRefreshListener {
    }

    private ImageView mTipImage;
    private TextView mTipText;
    private TextView mTipButton;
    /**
     * Stays 0 until setEmptyTipImage is called, and while it is 0 showEmpty hides the image.
     */
    private int mEmptyImage;
    private onRefreshListener mListener;

    public EmptyTipView(Context context) {
        this(context, null);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_empty_tip, this, true);
        mTipImage = (ImageView) findViewById(R.id.empty_tip_img);
        mTipText = (TextView) findViewById(R.id.empty_tip_text);
        mTipButton = (TextView) findViewById(R.id.empty_tip_btn);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRefresh();
                }
            }
        };
        setOnClickListener(click);
        // Both taps go to the same handler, so a tap anywhere on the tip refreshes. mListener is
        // read at click time, so a listener set later still applies.
        mTipButton.setOnClickListener(click);
    }

    public void setOnRefreshlistener(onRefreshListener listener) {
        mListener = listener;
    }

    /** The image the empty state shows. */
    public void setEmptyTipImage(int resId) {
        mEmptyImage = resId;
    }

    public void showEmpty() {
        showEmpty(R.string.no_data_error);
    }

    public void showEmpty(int textId) {
        show(mEmptyImage, textId, 0);
    }

    /**
     * Network errors show no image and no button.
     */
    public void showBadNetwork() {
        show(0, R.string.bad_network, 0);
    }

    public void showBadNetwork(int textId, int buttonTextId) {
        show(0, textId, buttonTextId);
    }

    private void show(int imageId, int textId, int buttonTextId) {
        mTipImage.setVisibility(imageId == 0 ? GONE : VISIBLE);
        if (imageId != 0) {
            mTipImage.setImageResource(imageId);
        }
        mTipText.setText(textId);
        mTipButton.setVisibility(buttonTextId == 0 ? GONE : VISIBLE);
        if (buttonTextId != 0) {
            mTipButton.setText(buttonTextId);
        }
        setVisibility(VISIBLE);
    }
}
