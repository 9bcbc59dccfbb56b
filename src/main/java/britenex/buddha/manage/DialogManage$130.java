/*
 * Back-key callback for a GCDialog whose onKeyBack is empty, so this manager adds no handling for
 * the back key.
 */
package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManage$130 implements GCDialog.OnclickListener {
    final  DialogManage this$0;

    DialogManage$130(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onKeyBack(Activity activity) {
    }
}
