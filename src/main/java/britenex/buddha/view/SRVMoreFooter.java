package britenex.buddha.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import com.superrecycleview.superlibrary.recycleview.LoadingMoreFooter;

/**
 * 类的作用：列表底部的加载更多视图
 * 文件名称：SRVMoreFooter
 */
public class SRVMoreFooter extends LoadingMoreFooter {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    private TextView mTextView;
    private LinearLayout mContainer;
    private AnimationDrawable mAnimationDrawable;
    private int mMeasuredHeight = 0;
    public SRVMoreFooter(Context context) {
        super(context);
    }

    public SRVMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        // The base class may already have added its own children, so they are cleared before the
        // custom layout is added.
        this.removeAllViews();
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, null);
        ImageView img=(ImageView) mContainer.findViewById(R.id.srvmore_footer_img);
        mTextView = (TextView) mContainer.findViewById(R.id.srvmore_footer_text);
        img.setImageResource(R.drawable.animation_loading);
        // This cast requires animation_loading to be an animation drawable, or it throws
        // ClassCastException.
        mAnimationDrawable= (AnimationDrawable) img.getDrawable();
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mContainer);
        // The footer stays hidden until setState(STATE_LOADING) shows it.
        setVisibility(GONE);
        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is recorded once here, after measuring the inflated layout.
        mMeasuredHeight = getMeasuredHeight();
    }

    @Override
    public void setState(int state) {
        // LOADING starts the animation and shows the footer. COMPLETE stops it, restores the
        // loading text and hides the footer. NOMORE stops the animation, sets the "no more" text
        // and shows the footer. Any other
        // value is ignored.
        switch(state){
            case STATE_LOADING:
                mAnimationDrawable.start();
                mTextView.setText(R.string.listview_loading);
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                mTextView.setText(R.string.listview_loading);
                mAnimationDrawable.stop();
                setVisibility(View.GONE);
                break;
            case STATE_NOMORE:
                mTextView.setText(R.string.nomore_loading);
                mAnimationDrawable.stop();
                setVisibility(View.VISIBLE);
                break;
        }
    }
}
