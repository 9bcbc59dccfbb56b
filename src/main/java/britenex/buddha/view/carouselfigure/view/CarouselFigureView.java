/*
 * A RelativeLayout that shows a ViewPager with a row of indicator dots and advances the pager one
 * page at a time on a timer. The constructors inflate the layout and start the timer.
 * setCarouselFigureView installs the adapter and rebuilds the dots, whose page listener maps pager
 * positions onto dot indexes through mSize. The PersonalRunnable/PersonalHandler pair posts a
 * message, moves the pager forward and reschedules itself. Attaching to a window restarts this
 * loop and detaching clears it, while onMeasure forces the height to half the width.
 */
package britenex.buddha.view.carouselfigure.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.carouselfigure.scroller.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * 轮播view
 */

public class CarouselFigureView extends RelativeLayout{

    private ViewPager mViewPager;
    LinearLayout mCircleLayout;
    /**
     * Dot count, used as the modulus for page positions; zero until createDots runs.
     */
    int mSize=0;
    /**
     * Index of the dot currently enabled, so the next selection can disable it first.
     */
    int mPreviousEnabledPointPosition;
    /**
     * Created lazily in startRunImage and shared by the auto-advance loop.
     */
    private PersonalHandler mHandler;
    private Context mContext;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            int defaultWidth=MeasureSpec.getSize(widthMeasureSpec);
            // Height is half the measured width, e.g. 1080 px wide gives 540 px tall, passed on as
            // EXACTLY.
            int defaultHeight=defaultWidth/2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
        // Runs even if the computation above failed, in which case the original height spec is
        // used.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CarouselFigureView(Context context) {
        super(context);
        this.mContext=context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initView();
        initData();
        initEvent();
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        initView();
        initData();
        initEvent();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext=context;
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        // Inflating with this as root attaches the layout's children here, so the lookups below
        // find them.
        View view=View.inflate(getContext(),R.layout.layout_carouselfigure,this);
        mViewPager = (ViewPager)view.findViewById(R.id.viewPager);
        mCircleLayout=(LinearLayout)view.findViewById(R.id.circleLayout);
    }

    private void initData(){
        startRunImage();
    }

    private void initEvent(){

    }

    /**
     * Replaces the adapter and rebuilds one dot per item; size should equal the number of distinct
     * pages the dots represent.
     */
    public void setCarouselFigureView(PagerAdapter pagerAdapter, int size){
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        createDots(size);
    }

    /**
     * Each dot is a 20 by 20 px view with a 10 px gap before all but the first, starting disabled.
     */
    private void createDots(int size){
        try{
            mSize=size;
            mCircleLayout.removeAllViews();
            for (int i=0;i<mSize;i++){
                View view=new View(mContext);
                view.setBackgroundResource(R.drawable.selec_indicator_point_red_white);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(20,20);
                if(i!=0){
                    layoutParams.leftMargin=10;
                }
                view.setLayoutParams(layoutParams);

                view.setEnabled(false);
                mCircleLayout.addView(view);
            }
            // With size 0 there is no child 0, so the failure is reported here and the page
            // listener below is still installed.
            try {
                mPreviousEnabledPointPosition = 0;
                mCircleLayout.getChildAt(mPreviousEnabledPointPosition).setEnabled(true);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }

            // Replaces any listener set by an earlier call.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if(mSize!=0){
                        // Folds pager positions onto dot indexes, e.g. with 3 dots page 7 lights
                        // dot 1; with no dots the position is used as is.
                        position=position%mSize;
                    }
                    mCircleLayout.getChildAt(mPreviousEnabledPointPosition).setEnabled(false);
                    mCircleLayout.getChildAt(position).setEnabled(true);
                    mPreviousEnabledPointPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Clearing pending callbacks first keeps a single loop running; the first advance comes after
     * 3000 ms.
     */
    private void startRunImage(){
        if(null==mHandler) {
            mHandler = new PersonalHandler();
        }else{
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler.postDelayed(new PersonalRunnable(),3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRunImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every queued runnable and message stops the loop while the view is off screen.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private class PersonalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (CarouselFigureView.this.mSize != 0) {
                int currentItem = (mViewPager.getCurrentItem() + 1) % CarouselFigureView.this.mSize;
            }
            // Moves one page forward, then schedules the next advance 5000 ms later.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
            mHandler.postDelayed(new PersonalRunnable(),5000);
        }
    }
    private class PersonalRunnable implements Runnable{
        @Override
        public void run() {
            // The advance runs in handleMessage on the handler's thread rather than here.
            mHandler.sendEmptyMessage(0);
        }
    }


    /**
     * control viewpager scroll duration
     */
    public void setViewPagerSpeed(int scrollDuration){
        // Swaps ViewPager's private mScroller, through reflection, for a FixedSpeedScroller with
        // an accelerating curve, then sets its duration; any exception is dropped, leaving the
        // pager's own scroller.
        Field field = null;
        try {
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            field.set(mViewPager, scroller);
            scroller.setmDuration(scrollDuration);
        } catch (Exception e) {
        }
    }


}
