/*
 * Click handler that closes dialogNew if it is present, then opens WebViewActivity with the
 * integer extra "protocolType" set to 5.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import britenex.buddha.activity.WebViewActivity;

// Closes dialogNew and opens WebViewActivity with protocolType 5
class DialogManage$179 implements View.OnClickListener {

    final DialogManage manage;
    final Context context;

    DialogManage$179(DialogManage manage, Context context) {
        this.manage = manage;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (manage.dialogNew != null) {
            manage.dialogNew.onNegativeClick();

        }
        // The start happens even when dialogNew was null. The extra is an int, so the receiver
        // reads it with getIntExtra.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("protocolType", 5));

    }

}
