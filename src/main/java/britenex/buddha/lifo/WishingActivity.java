package britenex.buddha.lifo;

import android.content.DialogInterface;
import android.os.Bundle;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.lifo.view.BlessingDialog;

/**
 * Making a wish as a screen of its own (opened from the wish tree's unlock prompt): it shows the
 * wish form and closes with it.
 */
public class WishingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlessingDialog dialog = new BlessingDialog(this);
        // The activity has no layout of its own, so it finishes whenever the dialog goes: on
        // submit, cancel or a tap outside.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }
}
