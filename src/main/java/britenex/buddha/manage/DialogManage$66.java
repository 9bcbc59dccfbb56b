/*
 * Button that dismisses manage.dialog when one is held and then finishes the captured Activity; it
 * checks dialog for null, and the finish runs either way.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManage$66 implements View.OnClickListener {
    final DialogManage manage;
    final Activity activity;

    DialogManage$66(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.manage.dialog != null) {
            this.manage.dialog.dismissCancel();
        }
        this.activity.finish();
    }
}
