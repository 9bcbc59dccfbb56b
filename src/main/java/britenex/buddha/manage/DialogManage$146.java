/*
 * Click handler that closes dialogNew and then routes the user: to WishTreeActivity when UserInfo
 * reports a login, otherwise to LoginActivity with a short no_login toast.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.login.activity.LoginActivity;

class DialogManage$146 implements View.OnClickListener {
    final  DialogManage this$0;

    final  Activity val$activity;

    DialogManage$146(DialogManage dialogManage, Activity activity) {
        this.this$0 = dialogManage;
        this.val$activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.dialogNew != null) {
            this.this$0.dialogNew.dismissDialog();
        }
        // The early return keeps a logged-in user from also being sent to the login screen.
        if (UserInfo.isLogin()) {
            this.val$activity.startActivity(new Intent(this.val$activity, WishTreeActivity.class));
            return;
        }
        this.val$activity.startActivity(new Intent(this.val$activity, LoginActivity.class));
        // The toast is shown after LoginActivity is started, using the captured activity as
        // context.
        Toast.makeText(this.val$activity, this.val$activity.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
    }
}
