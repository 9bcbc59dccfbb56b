/*
 * Click handler that flips the manager's appraiseShowing flag and puts the icon for the new state
 * on the left of the gcdialog_select text view.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

// Swaps the check icon of the select view and toggles the flag
class DialogManage$151 implements View.OnClickListener {

    final DialogManage manage;
    final Activity activity;

    DialogManage$151(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    // The view is looked up through manage.dialog on every click, so that dialog must be set while
    // this handler can fire.
    TextView selectView= ((TextView) manage.dialog.getView(R.id.gcdialog_select));
    if (manage.appraiseShowing) {
         Drawable drawable = activity.getResources().getDrawable(R.drawable.gx_add_gou1);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to 64
        // by 64 pixels.
        drawable.setBounds(0, 0, 64, 64);
        selectView.setCompoundDrawables(drawable, null, null, null);
    }else {
         Drawable drawable = activity.getResources().getDrawable(R.drawable.gx_add_gou2);
        drawable.setBounds(0, 0, 64, 64);
        selectView.setCompoundDrawables(drawable, null, null, null);
    }
        // The flag flips after the icon is chosen. A true flag shows gou1 and becomes false; a
        // false flag shows gou2 and becomes true.
        manage.appraiseShowing = !manage.appraiseShowing;


    }

}
