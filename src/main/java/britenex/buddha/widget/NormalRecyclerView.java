/*
 * A RecyclerView whose touch interception first asks a gesture listener that every constructor
 * creates. Because MyGestureListener.onDown always returns true, interception normally falls
 * through to RecyclerView's own logic. The false branch applies only if the public gestureListener
 * field is replaced by a listener whose onDown can return false. If the field is set to null, the
 * plain RecyclerView behaviour is used.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 一般列表，不是瀑布流
 */
public class NormalRecyclerView extends RecyclerView {

    //滑动监听
    public MyGestureListener gestureListener;

    public NormalRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGestureListener();
    }

    public NormalRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initGestureListener();
    }

    public NormalRecyclerView(Context context)
    {
        super(context);
        initGestureListener();
    }

    private void initGestureListener()
    {
        gestureListener = new MyGestureListener();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (gestureListener!=null)
        {
            // MyGestureListener.onDown returns true, so RecyclerView's own interception
            // logic decides whether children get the touch stream.
            return gestureListener.onDown(e)?super.onInterceptTouchEvent(e):false;
        }
        else
        {
            // A null listener leaves touch interception exactly as in RecyclerView.
            return super.onInterceptTouchEvent(e);
        }
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {

            super.onDown(e);
            // Returns true for every event, whatever kind of touch it is.
            return true;
        }
    }



}
