/*
 * Click handler that runs dialogNew's negative-click path. dialogNew has no null check, so it must
 * be set.
 */
package britenex.buddha.manage;

import android.view.View;

// Closes dialogNew
class DialogManage$180 implements View.OnClickListener {

    final DialogManage manage;

    DialogManage$180(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View v) {
        manage.dialogNew.onNegativeClick();
    }

}
