/*
 * Shows a small popup menu at the top right with collection and share entries, and forwards each
 * tap to an onMenuListener. The constructor positions the window. onCreate inflates the layout,
 * finds both text views and attaches click handlers. Because the handlers read the listener only
 * when tapped, it can be set before or after showing, and a tap with no listener does nothing.
 */
package britenex.buddha.lifo.view;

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

public class LifeMoreDialog extends Dialog {
    /**
     * Public so callers can change it directly; it stays null until onCreate has run.
     */
    public TextView collectionText;
    onMenuListener menuListener;
    private TextView shareText;

    public void setMenuListener(onMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_life_more);
        this.setCanceledOnTouchOutside(true);
        initViews();
        setClickListeners();
    }


    private void setClickListeners() {
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onShare();
                }
            }
        });
        collectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onCollection();
                }
            }
        });
    }

    private void initViews() {
        collectionText = (TextView) findViewById(R.id.text_Collection);
        shareText = (TextView) findViewById(R.id.tv_share);
    }

    public LifeMoreDialog(Context context) {
        // Positioning happens here, before onCreate, because it only needs the window's layout
        // attributes.
        super(context, R.style.PoolMoreDialog);
        adjustPosition();
    }

    public void adjustPosition() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 47 dp, converted to pixels for the window's y offset.
        attributes.y = Utils.dipToPx(getContext(), 47);
        // With TOP gravity, y counts from the top edge, so the menu sits 47 dp down at the right
        // edge.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        window.setAttributes(attributes);
    }


    public interface onMenuListener {
        void onCollection();

        void onShare();
    }

}
