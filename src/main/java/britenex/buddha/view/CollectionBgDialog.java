/*
 * Dialog in the PoolDialog style that inflates its layout in onCreate and passes a tap on its yes
 * button to the registered onListener.
 */
package britenex.buddha.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import britenex.buddha.R;

/** Tip shown after the first collection; its button calls the listener, which closes it. */
public class CollectionBgDialog extends Dialog {

    public interface onListener {
        void onYesClick();
    }

    private onListener listener;

    public CollectionBgDialog(Context context) {
        super(context, R.style.PoolDialog);
    }

    public void setOnListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collection_bg);
        // The button does not dismiss the dialog itself; closing is left to the listener, and with
        // no listener set the tap does nothing.
        findViewById(R.id.collection_bg_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
    }
}
