/*
 * Shows a full-width sheet pinned to the bottom of the screen, with delete, share, download and
 * add-to-sheet rows under a caption, and passes a tap on any row to an OnMenuItemClick callback
 * before closing. The constructor only stores the two flags and the caption. onCreate inflates the
 * layout, positions the window, looks up the rows, hides download or delete according to the
 * flags, then binds clicks. Android runs onCreate when the dialog is first shown, so the flags and
 * caption must be given to the constructor. The listener can be set at any time before a tap.
 */
package britenex.buddha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

public class BottomOperateDialog extends Dialog implements View.OnClickListener {

    private LinearLayout addSheetLayout;
    private LinearLayout downloadLayout;
    /**
     * Both flags default to true, but the constructor overwrites them. initViews reads them once.
     */
    private boolean showDelete = true;
    private boolean showDownload = true;
    private LinearLayout shareLayout;
    private LinearLayout deleteLayout;
    /**
     * Optional. While it is null, a tap only closes the dialog.
     */
    private OnMenuItemClick listener;
    public static final int MENU_ACTION_1 = 1;
    public static final int MENU_ACTION_2 = 2;
    public static final int MENU_ACTION_3 = 3;
    public static final int MENU_ACTION_4 = 4;
    private TextView menuName;
    private String name = "";

    public BottomOperateDialog(Context context, boolean showDownload, boolean showDelete,
                               String name) {
        super(context, R.style.PoolBottomDialog);
        this.showDelete = showDelete;
        this.showDownload = showDownload;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup and view lookup must come after setContentView. Before that, findViewById
        // has no inflated layout to search and returns null.
        setContentView(R.layout.dialog_modify_image_bottom);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();

    }

    private void bindClicks() {
        deleteLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        addSheetLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The view id of the tapped row selects the callback. The listener runs before dismiss, so
        // it runs while the dialog is still showing. Any other id is ignored and the dialog stays
        // open.
        switch (v.getId()) {
            case R.id.music_menu_delete:
                if (listener != null) {
                    listener.onDelete();
                }
                dismiss();
                break;
            case R.id.music_menu_share:
                if (listener != null) {
                    listener.onShare();
                }
                dismiss();
                break;
            case R.id.music_menu_download:
                if (listener != null) {
                    listener.onDownload();
                }
                dismiss();
                break;

            case R.id.music_menu_add_sheet:
                if (listener != null) {
                    listener.onAddToSheet();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initViews() {
        deleteLayout = (LinearLayout) findViewById(R.id.music_menu_delete);
        shareLayout = (LinearLayout) findViewById(R.id.music_menu_share);
        downloadLayout = (LinearLayout) findViewById(R.id.music_menu_download);
        addSheetLayout = (LinearLayout) findViewById(R.id.music_menu_add_sheet);
        menuName =   findViewById(R.id.music_menu_name);
        menuName.setText(name);
        // GONE is used rather than INVISIBLE, so a hidden row takes no space and the remaining
        // rows close up.
        downloadLayout.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    public void setupWindow() {
        Window w = getWindow();
        // Clearing the decor padding, together with MATCH_PARENT width, lets the sheet reach both
        // screen edges. BOTTOM gravity anchors it to the lower edge.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = w.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The attributes are written back so the window applies the new width and gravity.
        w.setAttributes(params);
    }

    public OnMenuItemClick getListener() {
        return listener;
    }

    public void setListener(OnMenuItemClick listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClick {

        void onShare();

        void onDelete();

        void onAddToSheet();

        void onDownload();
    }

}
