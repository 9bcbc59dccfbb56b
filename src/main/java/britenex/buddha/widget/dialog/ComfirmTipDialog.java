/*
 * Shows a centred two-button confirmation with a message and closes after either button is tapped.
 * The choice goes to a ConfirmClicklistener: false for the left button, true for the right one.
 * Texts given to the constructor are applied in onCreate only when non-empty, so a null or empty
 * argument keeps the text defined in the gcdialog_layout_cb2 layout. Unlike ConfirmDialog, it has
 * no title view.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class ComfirmTipDialog extends Dialog implements View.OnClickListener {
    private LinearLayout unusedLayout;
    /**
     * May stay null. Taps then only dismiss the dialog.
     */
    private ConfirmClicklistener listener;
    private String message = "";
    private TextView contentText;
    private String leftText = "";
    private String rightText = "";
    private TextView leftButton;
    private TextView rightButton;

    public ComfirmTipDialog(Context context, String content, String leftText, String rightText) {
        super(context, R.style.PoolMoreDialog);
        message = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcdialog_layout_cb2);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left button (gcdialog_btn1) reports false and the right button (gcdialog_btn2)
        // reports true. The callback runs before dismiss. Other ids do nothing.
        switch (v.getId()) {
            case R.id.gcdialog_btn1:
                if (listener != null)
                    listener.onClick(false);
                dismiss();
                break;
            case R.id.gcdialog_btn2:
                if (listener != null)
                    listener.onClick(true);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        rightButton = findViewById(R.id.gcdialog_btn2);
        leftButton = findViewById(R.id.gcdialog_btn1);
        contentText = findViewById(R.id.gcdialog_content);
        // TextUtils.isEmpty treats null and "" alike. Passing null for a label therefore leaves
        // the layout's default text in place.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        if (!TextUtils.isEmpty(message)) {
            contentText.setText(message);
        }
    }

    public void setupWindow() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // setGravity already updates the window's attributes. Writing lp back reapplies the same
        // attribute object, with only the gravity changed.
        w.setGravity(Gravity.CENTER);
        w.setAttributes(lp);

    }

    public ConfirmClicklistener getListener() {
        return listener;
    }

    public void setListener(ConfirmClicklistener listener) {
        this.listener = listener;
    }

}
