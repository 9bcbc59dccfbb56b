/*
 * Shows a full-width menu of actions for one music item, anchored to the bottom of the screen and
 * titled with the caller's string. The constructor only stores the flags and title. onCreate
 * inflates the layout, sizes the window, applies visibility in initViews and then binds clicks, in
 * that order because bindClicks uses the views initViews looks up. Each row click forwards to the
 * optional OnMenuItemClick listener and then closes the dialog.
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
public class MusicMenuDialog extends Dialog implements View.OnClickListener {

    public static final int MENU_ITEM_1 = 1;
    public static final int MENU_ITEM_2 = 2;
    public static final int MENU_ITEM_3 = 3;
    public static final int MENU_ITEM_4 = 4;

    private LinearLayout downloadLayout, addToSheetLayout, shareLayout, deleteLayout;
    private LinearLayout collectLayout;

    private boolean deleteEnabled = true, downloadEnabled = true,collectEnabled = true;
    private String title = "";
    private TextView titleView;

    private OnMenuItemClick menuItemClickListener;

    /**
     * Views do not exist yet, so the flags and title take effect only later in initViews.
     */
    public MusicMenuDialog(Context context, boolean downloadEnabled, boolean deleteEnabled, boolean collectEnabled, String title) {
        super(context, R.style.PoolBottomDialog);
        this.deleteEnabled = deleteEnabled;
        this.downloadEnabled = downloadEnabled;
        this.collectEnabled = collectEnabled;
        this.title = title;
        //默认不显示
        this.downloadEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_operator_menu);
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
        collectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each handled row calls its listener method only when a listener is set, then dismisses,
        // so the menu closes even without a listener; other ids do nothing.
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
            case R.id.music_menu_clollete:
                if (menuItemClickListener != null)
                    menuItemClickListener.onCollect();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; a missing
     * id leaves a field null, and setText or bindClicks would then throw.
     */
    private void initViews() {
        collectLayout = (LinearLayout) findViewById(R.id.music_menu_clollete);
        deleteLayout = (LinearLayout) findViewById(R.id.music_menu_delete);
        shareLayout = (LinearLayout) findViewById(R.id.music_menu_share);
        downloadLayout = (LinearLayout) findViewById(R.id.music_menu_download);
        addToSheetLayout = (LinearLayout) findViewById(R.id.music_menu_add_sheet);
        titleView = (TextView) findViewById(R.id.music_menu_name);

        titleView.setText(title);
        // The add-to-sheet row is always hidden. The download row is hidden as well, since the
        // constructor sets downloadEnabled to false; delete and collect follow the caller's flags.
        // GONE rows take no space and cannot be tapped, though their listeners are still bound.
        addToSheetLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(downloadEnabled ? View.VISIBLE : View.GONE);
        deleteLayout.setVisibility(deleteEnabled ? View.VISIBLE : View.GONE);
        collectLayout.setVisibility(collectEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the decor view padding so the MATCH_PARENT width reaches both screen edges, and pins
     * the window to the bottom centre.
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
     * The listener is read only when a row is clicked, so it can be set after show().
     */
    public void setMenuItemClickListener(OnMenuItemClick menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public interface OnMenuItemClick {
        void onDelete();
        void onShare();
        void onDownload();
        void onAddToSheet();

        void onCollect();
    }

}
