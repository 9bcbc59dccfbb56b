/*
 * Click handler that closes dialogNew if it is present. Then, only when UserInfo.isLogin() is
 * false, it opens LoginActivity and shows the no_login toast; a logged-in user only sees the
 * dialog close.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;

// Closes dialogNew and sends a logged-out user to LoginActivity
class DialogManage$178 implements View.OnClickListener {

    final DialogManage manage;
    final Context context;

    DialogManage$178(DialogManage manage, Context context) {
        this.manage = manage;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (manage.dialogNew != null) {
            manage.dialogNew.onNegativeClick();
        }
        if (!UserInfo.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            // The toast uses the stored context and LENGTH_SHORT, and is shown right after the
            // login screen is requested.
            Toast.makeText(context, context.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        }
    }

}
