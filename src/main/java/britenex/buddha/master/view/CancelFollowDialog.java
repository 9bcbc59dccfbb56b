/*
 * Confirmation dialog for cancelling a follow: onCreate inflates the layout, looks up the yes, no
 * and name views, then wires the two buttons to the onListener callbacks. Neither button dismisses
 * the dialog itself, so the listener set through setListener decides what happens next.
 * masterNameText is only non-null once onCreate has run, which happens on the first show.
 */
package britenex.buddha.master.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.utils.Utils;

public class CancelFollowDialog extends Dialog {
    private TextView yesButton,noButton;
    public TextView masterNameText;
    /**
     * May stay null; each click checks it first, so a click with no listener does nothing.
     */
    onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_follow_login);
        setCanceledOnTouchOutside(true);
        findViews();
        bindClickListeners();
    }


    //绑定事件
    private void bindClickListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    // 关联控件
    private void findViews() {
        yesButton = findViewById(R.id.dialog_yes);
        noButton = findViewById(R.id.dialog_no);
        masterNameText = findViewById(R.id.dialog_master_name);
    }

    //取消关注回调接口
    public interface onListener {
        void onConfirm();
        void onCancel();
    }

    //构造方法
    public CancelFollowDialog(Context context) {
        // Only applies the PoolMoreDialog style; no views are touched here because the layout is
        // inflated later, in onCreate.
        super(context, R.style.PoolMoreDialog);

    }

    /**
     * 调整位置
     */
    public void adjustWindowPosition() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets a vertical offset of 47dp, converted to pixels by Utils.dpToPx, which is applied
        // together with the centre gravity below.
        lp.y = Utils.dpToPx(getContext(),47f);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }
}
