package britenex.buddha.manage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.gc.GCDialog;

/**
 * The follow, version and duration dialogs of the user screens, built on DialogManage's dialogs.
 */
public class DialogManger {

    private static DialogManger instance;

    /**
     * Created on the first call and shared afterwards.
     */
    public static DialogManger getInstance() {
        if (instance == null) {
            instance = new DialogManger();
        }
        return instance;
    }

    public interface DialogClick extends DialogManage.OnBtn2Listener {
    }

    public interface BtnClick {
        void onCancel();

        void onDurationSelected(int duration);
    }

    /** Asks whether to stop following a user; the answer goes to the click listener. */
    public GCDialog showConfirmDialog(Context context, DialogClick click) {
        // The same dialog as showUnfollowDialog.
        return showUnfollowDialog(context, click);
    }

    public GCDialog showUnfollowDialog(Context context, DialogClick click) {
        // context must be an Activity, or the cast throws ClassCastException.
        return DialogManage.getInstance().showTwoButtonDialog((Activity) context,
                context.getString(R.string.dialog_unfollow_tip), context.getString(R.string.confirm),
                context.getString(R.string.cancel), click);
    }

    /** Tells that the installed version is the latest. */
    public GCDialog showVersionDialog(Activity activity, String versionName) {
        return DialogManage.getInstance().showNoticeDialog(activity,
                activity.getString(R.string.dialog_version_latest, versionName));
    }

    /** Picks a duration on the day, hour and minute wheels and reports it in minutes. */
    public GCDialog showDurationDialog(Activity activity, final BtnClick click) {
        GCDialog dialog = DialogManage.getInstance().showDurationDialog(activity, new DialogManage.OnTime2ClickListener() {
            @Override
            public void onTimeSelected(String day, String hour, String minute) {
                // Minutes in total: 1 day, 2 hours, 30 minutes gives 1440 + 120 + 30 = 1590.
                click.onDurationSelected(number(day) * 24 * 60 + number(hour) * 60 + number(minute));
            }
        });
        // Shown only when DialogManage returns a dialog; the return value may be null.
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    private static int number(String text) {
        // Null or empty gives 0; spaces are trimmed, but text of only spaces or non-digits throws
        // NumberFormatException.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text.trim());
    }
}
