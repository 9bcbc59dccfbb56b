/*
 * Bottom sheet offering take-photo, choose-from-album and cancel rows. The labels come in through
 * the constructor, or from two string resources in the short constructor. findViews shows each
 * label, or hides its row and divider when the label is empty. setupWindow stretches the window to
 * the full screen width at the bottom, and each row click is forwarded to the listener. Clicks
 * never dismiss the dialog, so the listener has to do it.
 */
package britenex.buddha.master.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

/**
 * 底部拍照或相册选择对话框
 */
public class MasterImageDialog extends Dialog {

    /**
     * 底部拍照文字
     */
    private TextView photoText;

    /**
     * 底部照片文字
     */
    private TextView albumsText;

    /**
     * 底部取消文字
     */
    private TextView cancelText;

    /**
     * 底部拍照文字下方的分割线
     */
    private View photoLine;

    /**
     * 底部照片文字下方的分割线
     */
    private View albumsLine;

    /**
     * 拍照文字
     */
    private String photoLabel;

    /**
     * 照片文字
     */
    private String albumsLabel;

    /**
     * May be null; each click checks it first, so clicks that happen before setListener are
     * ignored.
     */
    MasterImageDialog.OnClickListener listener;

    /**
     * Must be an Activity, because setupWindow casts it to read the display width.
     */
    private final Context context;

    public void setListener(MasterImageDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * [MasterImageDialog] 构造器
     */
    public MasterImageDialog(Context context, String photoLabel, String albumsLabel) {
        super(context, R.style.PoolBottomDialog);
        this.context = context;
        this.photoLabel = photoLabel;
        this.albumsLabel = albumsLabel;
    }

    /**
     * [MasterImageDialog] 构造器
     */
    public MasterImageDialog(Context context) {
        // Delegates with both labels read from string resources, so both rows are shown unless a
        // resource is empty.
        this(context, context.getString(R.string.takeInPicture), context.getString(R.string.photography));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_image_bottom);
        // findViews must come before bindClickListeners, which sets click listeners on the views
        // found here.
        findViews();
        setupWindow();
        bindClickListeners();
    }

    /**
     * 绑定事件监听器
     */
    private void bindClickListeners() {
        photoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTakePhoto();
                }
            }
        });
        albumsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChooseAlbum();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 设置窗口样式
     */
    private void setupWindow() {
        // A touch outside cancels the sheet without calling any listener method.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, combined with
        // the bottom gravity below.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 查找控件
     */
    private void findViews() {
        photoText = findViewById(R.id.text_photo);
        albumsText = (TextView) findViewById(R.id.text_albums);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        photoLine = findViewById(R.id.text_photo_line);
        albumsLine = findViewById(R.id.albums_line);

        // An empty or null label hides both the row and the line beneath it, so a dialog built
        // with one empty label shows only the other option and cancel.
        if (!TextUtils.isEmpty(photoLabel)) {
            photoText.setText(photoLabel);
        } else {
            photoText.setVisibility(View.GONE);
            photoLine.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(albumsLabel)) {
            albumsText.setText(albumsLabel);
        } else {
            albumsText.setVisibility(View.GONE);
            albumsLine.setVisibility(View.GONE);
        }
    }

    public interface OnClickListener {

        /**
         * 拍照回调
         */
        void onTakePhoto();

        /**
         * 相册回调
         */
        void onChooseAlbum();

        /**
         * 取消按钮点击回调
         */
        void onCancel();
    }
}
