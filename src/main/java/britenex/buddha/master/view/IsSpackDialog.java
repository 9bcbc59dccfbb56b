/*
 * Message dialog shown at the bottom of the screen: onCreate inflates dialog_isspack and binds the
 * message view. After that, setMessage writes text into it, and applyBottomPosition pins the
 * window to the bottom edge, centred horizontally.
 */
package britenex.buddha.master.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

public class IsSpackDialog extends Dialog {
    private TextView messageText;
    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_isspack);
        setCanceledOnTouchOutside(true);
        findViews();
        bindClickListeners();
    }

    /**
     * 设置文本
     * @param message
     */
    public void setMessage(String message) {
        // messageText is only assigned in findViews during onCreate, so call this after the dialog
        // has been shown.
        messageText.setText(message);
    }

    //绑定事件
    private void bindClickListeners() {

    }

    // 关联控件
    private void findViews() {
        messageText = findViewById(R.id.isspack_text);
    }

    //回调接口
    public interface onListener {
        void onConfirm();
        void onCancel();
    }

    //构造方法
    public IsSpackDialog(Context context) {
        super(context, R.style.PoolMoreDialog);

    }

    /**
     * 应用底部位置
     */
    public void applyBottomPosition() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The existing layout params are written back unchanged, so only the placement changes,
        // not the size.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(lp);
    }
}
