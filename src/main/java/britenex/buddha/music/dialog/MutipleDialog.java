/*
 * Shows a bottom-anchored menu of delete, share, download and add-to-sheet actions under a
 * caller-supplied title. Constructor flags decide whether the download and delete rows appear,
 * while share and add-to-sheet always do. onCreate inflates the layout, sizes the window, applies
 * the flags and then binds clicks. Each click calls the optional listener and then closes the
 * dialog.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 音乐菜单
 */
public class MutipleDialog extends Dialog implements View.OnClickListener {

    public static final int MENU_ITEM_1 = 1;
    public static final int MENU_ITEM_2 = 2;
    public static final int MENU_ITEM_3 = 3;
    public static final int MENU_ITEM_4 = 4;

    private LinearLayout downloadLayout, addToSheetLayout, shareLayout, deleteLayout;

    private boolean deleteEnabled = true, downloadEnabled = true;
    private String title = "";
    private TextView titleView;

    private OnMenuItemClick menuItemClickListener;

    /**
     * Only stores the flags and title; they take effect in initViews once the layout is inflated.
     */
    public MutipleDialog(Context context, boolean downloadEnabled, boolean deleteEnabled, String title) {
        super(context, R.style.PoolBottomDialog);
        this.deleteEnabled = deleteEnabled;
        this.downloadEnabled = downloadEnabled;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_mutiple);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindClicks();
    }

    /**
     * 绑定点击事件
     */
    private void bindClicks() {
        deleteLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        addToSheetLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is called first and the dialog is dismissed after, so it closes even with
        // no listener; unlisted ids do nothing.
        switch (view.getId()) {
            case R.id.music_menu_delete:
                if (menuItemClickListener != null)
                    menuItemClickListener.onDelete();
                dismiss();
                break;
            case R.id.music_menu_share:
                if (menuItemClickListener != null)
                    menuItemClickListener.onShare();
                dismiss();
                break;
            case R.id.music_menu_download:
                if (menuItemClickListener != null)
                    menuItemClickListener.onDownload();
                dismiss();
                break;
            case R.id.music_menu_add_sheet:
                if (menuItemClickListener != null)
                    menuItemClickListener.onAddToSheet();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must follow setContentView. Each flag maps true to VISIBLE and false to GONE, so a hidden
     * row takes no space and cannot be tapped.
     */
    private void initViews() {
        deleteLayout = (LinearLayout) findViewById(R.id.music_menu_delete);
        shareLayout = (LinearLayout) findViewById(R.id.music_menu_share);
        downloadLayout = (LinearLayout) findViewById(R.id.music_menu_download);
        addToSheetLayout = (LinearLayout) findViewById(R.id.music_menu_add_sheet);
        titleView = (TextView) findViewById(R.id.music_menu_name);

        titleView.setText(title);
        downloadLayout.setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(deleteEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the decor padding so MATCH_PARENT spans the screen, and pins the window to the bottom
     * centre.
     */
    public void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public OnMenuItemClick getMenuItemClickListener() {
        return menuItemClickListener;
    }

    /**
     * The listener is read only at click time, so it can be set after show().
     */
    public void setMenuItemClickListener(OnMenuItemClick menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface OnMenuItemClick {
        void onDelete();

        void onShare();

        void onDownload();

        void onAddToSheet();
    }

}
