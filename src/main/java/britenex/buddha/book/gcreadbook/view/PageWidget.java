package britenex.buddha.book.gcreadbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import britenex.buddha.book.gcreadbook.activity.ReadActivity;

/**
 * The reader's page: shows the current page bitmap and turns to the next one. The page being left
 * slides off to the left with a shadow on its edge (a page going back slides in from the left),
 * following the finger, and is finished by an animation when the finger lifts.
 */
public class PageWidget extends View {
    private final int mWidth;
    private final int mHeight;
    private final Scroller mScroller;
    private final GradientDrawable mShadow;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private Bitmap mCurPageBitmap;
    private Bitmap mNextPageBitmap;
    /** Corner the turn starts from: the right edge turns forward, the left edge back. */
    private float mCornerX;
    private float mTouchX;
    /** True from a turn's first event until it has ended. */
    private boolean mTurning;

    public PageWidget(Context context, int width, int height) {
        super(context);
        mWidth = width;
        mHeight = height;
        mScroller = new Scroller(context);
        mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0x66000000, 0x00000000});
        mCornerX = width;
        mTouchX = width;
    }

    public void setBitmaps(Bitmap cur, Bitmap next) {
        mCurPageBitmap = cur;
        mNextPageBitmap = next;
        postInvalidate();
    }

    /** Chooses the turn's direction from where it starts. */
    public void calcCornerXY(float x, float y) {
        // A start at or left of the middle turns back: at width 1080, x = 540 goes back and x =
        // 541 goes forward.
        mCornerX = x <= mWidth / 2 ? 0 : mWidth;
        mTouchX = mCornerX;
    }

    /** Stops a turn under way, ending it where it would have ended. */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        endTurn();
    }

    private void endTurn() {
        // The check makes the swap happen once per turn, even when abortAnimation and the scroller
        // both end it.
        if (mTurning) {
            mTurning = false;
            // After a back turn, mNextPageBitmap holds the previous page, so that page becomes
            // current too.
            mCurPageBitmap = mNextPageBitmap;
        }
        mTouchX = mCornerX;
        postInvalidate();
    }

    private boolean forward() {
        return mCornerX > 0;
    }

    /**
     * A down and moves drag the page; the up finishes the turn. A move with no down before it (an
     * automatic turn) runs the whole turn as an animation.
     */
    public boolean doTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTurning = true;
                mTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTurning) {
                    mTouchX = event.getX();
                } else {
                    // A move without a down is an automatic turn, which is animated from the
                    // start.
                    mTurning = true;
                    mTouchX = event.getX();
                    startAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up with no turn under way does nothing.
                if (mTurning) {
                    startAnimation();
                }
                break;
            default:
                break;
        }
        postInvalidate();
        return true;
    }

    private void startAnimation() {
        // Forward ends with the page fully off to the left; back ends with the incoming page fully
        // in. Either way the animation lasts 400 ms.
        int target = forward() ? -mWidth : mWidth;
        int startX = (int) mTouchX;
        mScroller.startScroll(startX, 0, target - startX, 0, 400);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the touch point, and the last frame ends the turn instead of asking for
        // another.
        if (mScroller.computeScrollOffset()) {
            mTouchX = mScroller.getCurrX();
            if (mScroller.isFinished()) {
                endTurn();
            } else {
                postInvalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurPageBitmap == null) {
            return;
        }
        // Without a second bitmap no turn is drawn; the current page just stays.
        if (!mTurning || mNextPageBitmap == null) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, mPaint);
            return;
        }
        // Forward: the next page lies below and the current one slides left by the drag.
        // Back: the current page lies below and the previous one slides in from the left.
        Bitmap below = forward() ? mNextPageBitmap : mCurPageBitmap;
        Bitmap above = forward() ? mCurPageBitmap : mNextPageBitmap;
        // Forward: a touch at 1080 gives offset 0 and a touch at 540 gives -540. Back: a touch at
        // 0 gives -1080 (hidden) and a touch at 540 gives -540.
        float offset = forward() ? Math.min(0, mTouchX - mCornerX) : Math.min(0, mTouchX - mWidth);
        canvas.drawBitmap(below, 0, 0, mPaint);
        canvas.drawBitmap(above, offset, 0, mPaint);
        // The shadow runs along the sliding page's right edge and is width / 20 wide: 54 at 1080.
        int edge = (int) (offset + mWidth);
        mShadow.setBounds(edge, 0, edge + mWidth / 20, mHeight);
        mShadow.draw(canvas);
    }

    /**
     * Turns to the next page by itself (read aloud, page after page); true while a page turned,
     * false on the last page.
     */
    public boolean autoNextPage() {
        // Any host other than ReadActivity gives false, so auto-reading stops.
        return getContext() instanceof ReadActivity && !((ReadActivity) getContext()).nextPage();
    }
}
