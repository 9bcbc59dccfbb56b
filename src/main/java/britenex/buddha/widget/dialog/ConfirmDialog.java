/*
 * Shows a centred confirmation with a title, a body and two buttons. The left button reports false
 * and the right button reports true to a ConfirmClicklistener, after which the dialog closes. The
 * constructor only stores the four strings. onCreate inflates gcdialog_delete_show, centres the
 * window, copies each non-empty string into its view and binds the buttons. It uses the same
 * button ids and listener type as ComfirmTipDialog, so one listener implementation serves both.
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

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private LinearLayout unusedLayout;
    private ConfirmClicklistener listener;
    private String title = "";
    private String content = "";
    private String leftText = "";
    private String rightText = "";
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private int unusedCount = 0;

    public ConfirmDialog(Context context, String title, String content, String leftText,
                         String rightText) {
        // PoolMoreDialog is the same theme used by the other centred dialogs in this package.
        super(context, R.style.PoolMoreDialog);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain gcdialog_btn1, gcdialog_btn2, gcdialog_content and
        // gcdialog_title, because initViews uses each of them directly.
        setContentView(R.layout.gcdialog_delete_show);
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
        // Ids other than the two buttons fall to default and do nothing. For either button, the
        // callback fires before dismiss, so the listener sees the dialog still showing.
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
        contentView = findViewById(R.id.gcdialog_content);
        titleView = findViewById(R.id.gcdialog_title);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        // Example: a title of "" keeps the layout's own title text, while a title of "Delete?"
        // replaces it. The same rule applies to the body and both labels.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setupWindow() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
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
