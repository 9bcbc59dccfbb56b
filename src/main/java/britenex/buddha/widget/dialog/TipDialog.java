/*
 * Shows a centred notice with a title, a text body and a single confirm button. Tapping the button
 * reports true to a ConfirmClicklistener and closes the dialog. Strings from the constructor are
 * applied in onCreate only when non-empty; otherwise the text in the gcdialog_common_tip layout
 * stays.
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

public class TipDialog extends Dialog implements View.OnClickListener {
    private LinearLayout unusedLayout;
    private ConfirmClicklistener listener;
    private String title = "";
    private String text = "";
    private String buttonText = "";
    private TextView textView;
    private TextView confirmButton;
    private TextView titleView;

    /**
     * Argument order is title, text, buttonText. Watch the order when calling, since all three are
     * Strings and a swap still compiles.
     */
    public TipDialog(Context context, String title, String text,
                         String buttonText) {
        super(context, R.style.PoolMoreDialog);
        this.title = title;
        this.buttonText = buttonText;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcdialog_common_tip);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The single button uses id gcdialog_btn2, the right-button id in the two-button
            // dialogs, and like them it reports true. No path in this dialog reports false.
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
        confirmButton = findViewById(R.id.gcdialog_btn2);
        // The body text lives in gcdialog_text1, not in gcdialog_content as in the confirm
        // dialogs.
        textView = findViewById(R.id.gcdialog_text1);
        titleView = findViewById(R.id.gcdialog_title);
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }


    }

    public void setupWindow() {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Centres the dialog. setGravity already updates the attributes, so writing lp back
        // changes nothing else.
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
