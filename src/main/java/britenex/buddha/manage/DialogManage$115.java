/*
 * Click handler that closes dialog and posts an EventBusMessage with code 82 on the default
 * EventBus, so subscribers react instead of a direct listener.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class DialogManage$115 implements View.OnClickListener {
    final  DialogManage this$0;

    DialogManage$115(DialogManage dialogManage) {
        this.this$0 = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.this$0.dialog.dismissCancel();
        EventBus.getDefault().post(new EventBusMessage(82));
    }
}
