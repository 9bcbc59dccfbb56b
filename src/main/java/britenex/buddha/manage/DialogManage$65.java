/*
 * Back-key handler for a GCDialog that finishes the Activity captured at construction; the
 * Activity argument passed to onKeyBack is not used.
 */
package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManage$65 implements GCDialog.OnclickListener {
    final DialogManage manage;
    final Activity activity;

    DialogManage$65(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onKeyBack(Activity activity) {
        this.activity.finish();
    }
}
