/*
 * Reports field 4 to the owning activity on each touch of the view it listens to.
 */
package britenex.buddha.login.activity;

import android.view.MotionEvent;
import android.view.View;

class SetNewPwdActivity$9 implements View.OnTouchListener {
    final SetNewPwdActivity activity;
    int index;

    SetNewPwdActivity$9(SetNewPwdActivity activity)
    {
        this.activity = activity;
        index = 0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        activity.onFieldTouched(4);
        // False leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
