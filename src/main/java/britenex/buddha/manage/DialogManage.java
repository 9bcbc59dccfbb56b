/*
 * Builds and shows the app's pop-up dialogs: share sheets, loading spinners, wheel pickers for
 * times, dates, durations, cities and report categories, confirm and notice boxes, and one-time
 * prompt overlays. Most of them use the GCDialog or GCDialogNew helpers, whose chained calls load
 * a layout, set texts and bind click handlers by view id. One shared instance keeps the last built
 * dialog in `dialog` or `dialogNew`, the caller's listener in a field for that kind of listener,
 * and wheel picks in text1 to text5. Button handlers read these fields when clicked, so each
 * dialog relies on being the latest one shown through the manager. Most Activity-taking methods
 * return null without building anything when the activity is null or finishing. The wheel pickers,
 * and a few other dialogs, are returned without show(), so the caller shows them.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.loading.ChasingDots;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DialogManage {
    /**
     * Codes that showNoticeMenuDialog hands to its listener for the add-to-sheet, delete and share
     * buttons; they sit apart from the small codes, 0 to 4, that the other menus report.
     */
    public static final int TYPE_ADD_SHEET = 10;
    public static final int TYPE_DELETE = 11;
    public static final int TYPE_SHARE = 12;
    public static final int TYPE_OTHER = 13;
    /**
     * Font sizes written into every wheel style built here: 15 for ordinary rows and 20 for the
     * row under the selection.
     */
    public static final int WHEEL_TEXT_SIZE = 15;
    public static final int WHEEL_SELECTED_TEXT_SIZE = 20;
    public static final int WHEEL_SELECTED_TEXT_SIZE_LARGE = 21;
    /**
     * Lazily created shared instance. Every caller gets this one object, so the dialog, listener
     * and text fields below are shared by all screens that use it.
     */
    private static DialogManage instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call; no
     * locking is done around the check.
     */
    public static DialogManage getInstance() {
        if (instance == null) {
            instance = new DialogManage();
        }
        return instance;
    }

    /**
     * Last GCDialog built by a show method. Handlers that refer to it, directly or as
     * DialogManage.this.dialog, read it when clicked, so they act on whichever dialog was stored
     * most recently, not necessarily the one they were bound to.
     */
    GCDialog dialog;
    /**
     * Same role as the dialog field for methods built on GCDialogNew; their lambdas call
     * dismissDialog() through this field when clicked.
     */
    GCDialogNew dialogNew;
    /**
     * Listener fields are each set by the method that shows the matching dialog and read only when
     * a button is clicked. A later call that stores a listener of the same kind replaces it before
     * the earlier dialog's buttons are used.
     */
    OnTimeClickListener timeClickListener;
    OnTime1ClickListener time1ClickListener;
    OnTime2ClickListener time2ClickListener;
    /**
     * Used by the one-button dialogs, showTitledOneButtonDialog and showContentOneButtonDialog.
     */
    OnBtnListener btnListener;
    /**
     * Used by the two-button dialogs; which button calls onConfirm depends on the method, see the
     * OnBtn2Listener comment.
     */
    OnBtn2Listener btn2Listener;
    /**
     * Shared by the many menus that report an integer code; showStartNoMainDialog reads it without
     * setting it.
     */
    OnBtnTypeListener btnTypeListener;
    OnClickListener clickListener;
    private int counter;
    /**
     * Wheel selections shared by every picker. Wheel listeners write the picked label here, and in
     * most pickers they strip its last character. Confirm buttons pass these fields on. Each field
     * starts as "" and nothing here clears them between pickers. A confirm pressed before any
     * wheel callback passes the initial value or a value left by an earlier picker.
     */
    String text1 = "";
    String text2 = "";
    String text3 = "";
    String text4 = "";
    String text5 = "";
    /**
     * Set by showCityDialog and called from its confirm button with province name, city name and
     * the city's id.
     */
    OnCityClickListener cityClickListener;
    /**
     * Set by showNoticeEditDialog and showReportUserDialog; the edit dialog calls it through this
     * field, while the report dialog calls its own parameter directly.
     */
    OnNoticeEditListener noticeEditListener;
    private OnCickTouthlistener touchListener;
    private DtoGetGifts gifts;
    private OnGiftListener giftListener;
    boolean appraiseShowing = false;
    private static final String TAG = "DialogManage";

    /**
     * Receives the three labels picked in showDateTimeDialog, each still carrying its year, month
     * or day unit suffix, because those wheel listeners do not strip it.
     */
    public interface OnTimeClickListener {

        void onTimePicked(String year, String month, String day);
    }

    /**
     * Callback of showDateTimeSelectDialog. It receives the day label, the hour and minute digits,
     * and then the month and day parts of the nowList entry at the picked index.
     * showHourMinuteDialog reuses it with the hour and minute in the first two slots.
     */
    public interface OnTime1ClickListener {

        void onDateTimeSelected(String day, String hour, String minute, String month, String date);
    }

    /**
     * Callback of showDurationDialog with the day, hour and minute values, each label with its
     * last character removed.
     */
    public interface OnTime2ClickListener {

        void onTimeSelected(String day, String hour, String minute);
    }

    /**
     * Single-button callback, fired before the dialog dismisses.
     */
    public interface OnBtnListener {

        void onClick();
    }

    /**
     * Two-button callback. The button that calls onConfirm differs between methods. In
     * showConfirmDialog, gcdialog_btn1 calls onCancel and gcdialog_btn2 calls onConfirm. In the
     * two-button, titled, nianfo and delete dialogs, gcdialog_btn1 calls onConfirm and
     * gcdialog_btn2 calls onCancel.
     */
    public interface OnBtn2Listener {

        void onCancel();
        void onConfirm();
    }

    public interface OnCickTouthlistener {

        void onTouch(GCDialog dialog, boolean touched);
    }

    /**
     * Menu callback carrying an integer code. Each method assigns its own code to each button, so
     * one number means different things in different menus. For example, 3 is delete in
     * showNoticeReplyDialog but share in showShareDeleteDialog.
     */
    public interface OnBtnTypeListener {

        void onTypeSelected(int type);
    }

    /**
     * Callback of showWorkDateDialog and showWorkTimeDialog with the picked hour and minute, each
     * as its two-digit text with the unit removed.
     */
    public interface OnClickListener {

        void onItemClick(String hour, String minute);
    }

    /**
     * Text callback. It receives either the edited notice text from showNoticeEditDialog or the
     * report category label picked in showReportUserDialog.
     */
    public interface OnNoticeEditListener {

        void onNoticeEdited(String content);
    }

    /**
     * Callback with the province name, the city name and the id that cityDao returns for the city
     * name.
     */
    public interface OnCityClickListener {

        void onCityPicked(String province, String city, int id);
    }

    public interface OnGiftListener {

        void onGiftSelected(DtoGetGifts gifts, int index);
    }

    /**
     * Operation callback of showDynamicOperationDialog, receiving 1, 2 or 3 for gcdialog_btn1,
     * gcdialog_btn2_layout and gcdialog_btn3.
     */
    public interface OnBtn3Listener {

        void onOperation(int type);
    }

    /**
     * 显示分享dialog
     */
    public GCDialogNew showShareDialog(final Activity activity, final ShareDialogInterf listener) {
        // Delegates with isFull false, so the sheet uses GCDialogNew's default style and keeps the
        // size its style and layout give it.
        return showFullShareDialog(activity, listener, false);
    }

    /**
     * Share sheet whose four targets report indexes 0 to 3 in the order share_qq, share_wechat,
     * share_freind, share_qqzone. Every button, cancel included, calls the listener first and then
     * dismisses through the dialogNew field. isFull picks the GCDialog_Full style and stretches
     * the window.
     */
    public GCDialogNew showFullShareDialog(final Activity activity, final ShareDialogInterf listener, boolean isFull) {
        if (isFull) {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Full);
        } else {
            dialogNew = new GCDialogNew(activity);
        }
        dialogNew.loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_qq, view -> {
                    listener.onItemSelected(0);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_wechat, view -> {
                    listener.onItemSelected(1);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_freind, view -> {
                    listener.onItemSelected(2);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_qqzone, view -> {
                    listener.onItemSelected(3);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_cancel, view -> {
                    listener.onCancel();
                    dialogNew.dismissDialog();
                });
        dialogNew.show();

        // The match-parent size is applied after show() and only for the full style; otherwise the
        // window keeps the size given by its style and layout.
        if (isFull) {
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialogNew;
    }

    /**
     * Same share sheet as showFullShareDialog with the default style, built from any Context. No
     * check is made that an activity is still running before show().
     */
    public GCDialogNew showShareDialogFromContext(final Context context, final ShareDialogInterf listener) {
        dialogNew = new GCDialogNew(context)
                .loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_qq, view -> {
                    listener.onItemSelected(0);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_wechat, view -> {
                    listener.onItemSelected(1);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_freind, view -> {
                    listener.onItemSelected(2);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_qqzone, view -> {
                    listener.onItemSelected(3);
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.share_cancel, view -> {
                    listener.onCancel();
                    dialogNew.dismissDialog();
                });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * Share sheet on GCDialog with the same 0 to 3 indexes and cancel, plus two extra actions:
     * share_dynamic_clicle calls onDynamicClick and save_music_sheet calls onExtraClick. Every
     * handler calls the listener before dismissing.
     */
    public GCDialog showShareOptionsDialog(final Activity activity, final ShareDialogInterNew listener, boolean isMine) {
        this.dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_share).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onDynamicClick();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.save_music_sheet, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onExtraClick();
                DialogManage.this.dialog.dismiss();
            }
        });
        // save_music_sheet and share_layout_bottom are switched on only when isMine is true;
        // otherwise they keep the visibility set in gcdialog_share.
        if (isMine) {
            this.dialog.setVisible(R.id.save_music_sheet, true);
            this.dialog.setVisible(R.id.share_layout_bottom, true);
        }
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Music share sheet with the same four indexes and cancel. Here share_dynamic_clicle calls
     * onDynamicClick and music_time calls onExtraClick. The window is stretched to match-parent
     * after show().
     */
    public GCDialog showShareMusicDialog(final Activity activity, final ShareDialogInterNew listener, boolean isMyselfPublish) {
        this.dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_share_music).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onDynamicClick();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.music_time, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onExtraClick();
                DialogManage.this.dialog.dismiss();
            }
        });

        // The dynamic-share button and the bottom row are switched on only for the user's own
        // publication; otherwise the layout's visibility stands.
        if (isMyselfPublish) {
            this.dialog.setVisible(R.id.share_dynamic_clicle, true);
            this.dialog.setVisible(R.id.share_layout_bottom, true);
        }

        this.dialog.show();
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this.dialog;
    }

    /**
     * Detail share sheet with two configurable slots: share_operation_layout calls onDynamicClick
     * and share_collection_layout calls onExtraClick. The two flags change only the text and icon
     * shown in those slots, not which callback runs.
     */
    public GCDialog showShareDynamicDetailDialog(final Activity activity, final ShareDialogInterNew listener, boolean showDelete, boolean isCollection) {
        this.dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_share_dynamic_detail).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
            public void onClick(View v) {
                if (showDelete) {
                    listener.onDynamicClick();
                } else {
                    listener.onDynamicClick();
                }
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onExtraClick();
                DialogManage.this.dialog.dismiss();
            }
        });
        // isCollection picks between the already-collected text and the collect text for the
        // collection slot, each with its own icon.
        if (isCollection) {
            this.dialog.setText(R.id.share_collection_state, activity.getString(R.string.collection_already));
            this.dialog.setBackgroundResource(R.id.share_collection_icon, R.drawable.collection_menu_normal_icon);
        } else {
            this.dialog.setText(R.id.share_collection_state, activity.getString(R.string.collection));
            this.dialog.setBackgroundResource(R.id.share_collection_icon, R.drawable.collection_menu_success_icon);
        }
        // showDelete labels the operation slot delete with the delete icon, otherwise report with
        // the report icon. The click still goes to onDynamicClick, so the caller tells the two
        // apart by the flag it passed.
        if (showDelete) {
            this.dialog.setText(R.id.share_operation_type, activity.getString(R.string.delete));
            this.dialog.setBackgroundResource(R.id.share_operation_icon, R.drawable.music_delete);
        } else {
            this.dialog.setText(R.id.share_operation_type, activity.getString(R.string.gx_report));
            this.dialog.setBackgroundResource(R.id.share_operation_icon, R.drawable.report_icon);
        }
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Full-style dynamic share sheet: the four share indexes, cancel, and share_dynamic_clicle
     * mapped to onDynamicClick. The window is stretched after show().
     */
    public GCDialog showShareDynamicFullDialog(final Activity activity, final ShareDialogInterNew listener, boolean isDeleted) {
        this.dialog = new GCDialog(activity, R.style.GCDialog_Full).loadLayout(R.layout.gcdialog_share_dynamic).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onDynamicClick();
                DialogManage.this.dialog.dismiss();
            }
        });

        this.dialog.show();
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this.dialog;
    }

    /**
     * Reuses the detail share layout for an image. The operation slot is relabelled save-to-album
     * and still calls onDynamicClick. The collection slot is relabelled set-wallpaper and still
     * calls onExtraClick. share_layout_bottom is hidden, and the window is stretched after show().
     */
    public GCDialog showSaveWallpaperDialog(final Activity activity, final ShareDialogInterNew listener) {
        this.dialog = new GCDialog(activity, R.style.GCDialog_Full).loadLayout(R.layout.gcdialog_share_dynamic_detail).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onDynamicClick();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onExtraClick();
                DialogManage.this.dialog.dismiss();
            }
        });
        this.dialog.setVisible(R.id.share_layout_bottom, false);
        this.dialog.setText(R.id.share_operation_type, activity.getString(R.string.save_to_alum));
        this.dialog.setBackgroundResource(R.id.share_operation_icon, R.drawable.save_icon);
        // 设置壁纸
        this.dialog.setText(R.id.share_collection_state, activity.getString(R.string.setting_secreen));
        this.dialog.setBackgroundResource(R.id.share_collection_icon, R.drawable.wallpaper_setting);

        this.dialog.show();
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this.dialog;
    }

    /**
     * Non-full version of the dynamic share sheet: the same handlers as
     * showShareDynamicFullDialog, with the window left at the size its layout gives it.
     */
    public GCDialog showShareDynamicDialog(final Activity activity, final ShareDialogInterNew listener, boolean isDeleted) {
        this.dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_share_dynamic).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.share_qq, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(0);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_wechat, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(1);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_freind, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(2);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_qqzone, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onShareTypeSelected(3);
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onCancel();
                DialogManage.this.dialog.dismiss();
            }
        }).setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onDynamicClick();
                DialogManage.this.dialog.dismiss();
            }
        });

        this.dialog.show();
        return this.dialog;
    }


    /**
     * Loading spinner. A ChasingDots drawable goes into the layout's image view. The status
     * listener starts its animation in onShown and stops it in onDismissed, so the animation is
     * tied to the dialog's visibility.
     */
    public GCDialog showLoadingDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_loading);
        ImageView imgview = (ImageView) dialog.getView(R.id.gcdialog_loading_image);
        ChasingDots dots = new ChasingDots();
        dots.setColor(activity.getResources().getColor(R.color.color_ffccad52));
        imgview.setImageDrawable(dots);
        dialog.setStatusListener(
                new GCDialogInterf() {
                    @Override
                    public void onShown() {
                        dots.start();
                    }

                    @Override
                    public void onDismissed() {
                        dots.stop();
                    }
                }
        );
        dialog.show();
        return dialog;
    }

    /**
     * Hour and minute picker that opens at hour and min. The confirm button passes text1 and text2
     * to the listener stored in clickListener, and the cancel button only dismisses. The dialog is
     * returned without show(), so the caller must show it.
     */
    public GCDialog showWorkDateDialog(Activity activity, int hour, int min, OnClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            clickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_workdate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(text1, text2);
                    }

                    dialog.dismiss();
                }
            });
            // The shared layout has three wheels; the third is hidden so this picker offers only
            // hours and minutes.
            WheelView wvhour = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvmin = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvNull = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            wvNull.setVisibility(View.GONE);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            // One loop fills both lists. Each value 0 to 59 is zero-padded to two digits and given
            // a unit suffix, and only 0 to 23 also go into the hours list. So every index equals
            // its value, e.g. index 7 holds "07" plus the hour unit, and the hours list has 24
            // items against 60 minutes.
            for (int i = 0; i <= 59; i++) {
                String string = i + "";
                if (string.length() == 1) {
                    string = "0" + string;
                }
                if (i <= 23) {
                    hours.add(string + activity.getString(R.string.hour));
                }
                minutes.add(string + activity.getString(R.string.minutes));
            }
            wvhour.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvhour.setSkin(WheelView.Skin.Holo);
            wvhour.setWheelSize(5);
            wvhour.setWheelData(hours);  // 数据集合
            wvhour.setStyle(style); // 填充样式

            wvmin.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmin.setSkin(WheelView.Skin.Holo);
            wvmin.setWheelSize(5);
            wvmin.setWheelData(minutes);  // 数据集合
            wvmin.setStyle(style); // 填充样式
            // Because index equals value, the raw hour and minute serve directly as wheel
            // positions; callers pass 0 to 23 and 0 to 59.
            wvhour.setSelection(hour);
            wvmin.setSelection(min);

            wvhour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    // Drops the final character of the label to keep the digits, e.g. "07" plus a
                    // one-character hour unit becomes "07". This relies on the unit string being
                    // exactly one character long.
                    text1 = (String) o;
                    text1 = text1.substring(0, text1.length() - 1);
                }
            });
            wvmin.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                    text2 = text2.substring(0, text2.length() - 1);
                }
            });
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * 时间选择弹出框
     */
    public GCDialog showWorkTimeDialog(Activity activity, String timeText, OnClickListener listener) {
        // Same picker as showWorkDateDialog, but its start position comes from timeText. The
        // placeholder string selects the current time, and any other text is parsed as a
        // previously formatted time. The dialog is returned without show().
        if (activity != null && !activity.isFinishing()) {
            this.clickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_workdate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(text1, text2);
                    }
                    dialog.dismiss();
                }
            });
            WheelView wvhour = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvmin = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvNull = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            wvNull.setVisibility(View.GONE);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            for (int i = 0; i <= 59; i++) {
                String string = i + "";
                if (string.length() == 1) {
                    string = "0" + string;
                }
                if (i <= 23) {
                    hours.add(string + activity.getString(R.string.hour));
                }
                minutes.add(string + activity.getString(R.string.minutes));
            }
            wvhour.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvhour.setSkin(WheelView.Skin.Holo);
            wvhour.setWheelSize(5);
            wvhour.setWheelData(hours);  // 数据集合
            wvhour.setStyle(style); // 填充样式

            wvmin.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmin.setSkin(WheelView.Skin.Holo);
            wvmin.setWheelSize(5);
            wvmin.setWheelData(minutes);  // 数据集合
            wvmin.setStyle(style); // 填充样式
            // When timeText equals the setting_your_work_time string, the wheels open at the
            // current hour and minute. Calendar.HOUR_OF_DAY gives 0 to 23, which matches the hour
            // list's indexes.
            if (activity.getString(R.string.setting_your_work_time).equals(timeText)) {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int min = c.get(Calendar.MINUTE);
                wvhour.setSelection(hour);
                wvmin.setSelection(min);
            } else {
                // Otherwise timeText must read digits, the hour unit, digits, the minute unit. The
                // hour is the text before the hour unit, and the minute is the text from one
                // character after the hour unit up to the minute unit. For example, "08" +
                // hourUnit + "30" + minuteUnit yields 8 and 30 when the hour unit is one
                // character. Text missing either unit, or with non-digits there, throws from
                // substring or parseInt.
                int hourUnitIndex = timeText.indexOf(activity.getString(R.string.hour));
                int minuteUnitIndex = timeText.indexOf(activity.getString(R.string.minutes));
                int hour = Integer.parseInt(timeText.substring(0, hourUnitIndex));
                int min = Integer.parseInt(timeText.substring(hourUnitIndex + 1, minuteUnitIndex));
                wvhour.setSelection(hour);
                wvmin.setSelection(min);
            }

            wvhour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text1 = (String) o;
                    text1 = text1.substring(0, text1.length() - 1);
                }
            });
            wvmin.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                    text2 = text2.substring(0, text2.length() - 1);
                }
            });
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Edit dialog prefilled with msg; cancel only dismisses, and confirm passes the field's
     * current text to the listener stored in noticeEditListener.
     */
    public GCDialog showNoticeEditDialog(Activity activity, String msg, OnNoticeEditListener listener) {
        if (activity != null && !activity.isFinishing()) {
            noticeEditListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_noticeedit).setText(R.id.gcdialog_et1, msg).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (noticeEditListener != null) {
                                // The confirm callback passes the current text of the edit field.
                                noticeEditListener.onNoticeEdited(((TextView) dialog.getView(R.id.gcdialog_et1)).getText().toString());
                            }
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            // After show(), the window's not-focusable and alt-focusable-IM flags are cleared so
            // the edit field can take focus and raise the soft keyboard. The input mode then keeps
            // the keyboard hidden at first and resizes the window when the keyboard appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Logout confirmation: the cancel button only dismisses, and the confirm button reports code 1
     * through btnTypeListener before dismissing.
     */
    public GCDialog showLogoutConfirmDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gongxiuclose).setText(R.id.gcdialog_text1, activity.getString(R.string.confirm_login_out)).setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel)).setText(R.id.gcdialog_btn2, activity.getString(R.string.sure)).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Notice with a single button that only dismisses; the message comes from msg and the button
     * text from the sure string.
     */
    public GCDialog showNoticeDialog(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gongxiujinan).setText(R.id.gcdialog_text1, msg).setText(R.id.gcdialog_btn2, activity.getString(R.string.sure)).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Notice that leaves the screen. The button dismisses and then finishes the activity passed
     * in. The back-key callback finishes the activity handed to onKeyBack.
     */
    public GCDialog showNoWorkDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_nowork).setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title)).setText(R.id.gcdialog_text2, activity.getString(R.string.alread_change)).setText(R.id.gcdialog_btn, activity.getString(R.string.know)).setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    DialogManage.this.dialog.dismiss();
                    activity.finish();
                }
            }).setKeyCodeBack(new GCDialog.OnclickListener() {
                @Override
                public void onKeyBack(Activity activity) {
                    activity.finish();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Sex chooser in the PoolBottomDialog2 style: gcdialog_btn2 reports 1, gcdialog_btn3 reports
     * 2, and gcdialog_btn1 only dismisses. Tapping outside cancels it.
     */
    public GCDialog showSexDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity, R.style.PoolBottomDialog2)).loadLayout(R.layout.gcdialog_sex).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Province and city picker loaded from cityDao. Any exception while building is passed to
     * ExCatch.reportException, and the method still returns the dialog field. That field then
     * holds the newly loaded dialog, or, if loading the layout itself failed, whatever an earlier
     * call left there. The dialog is not shown here.
     */
    public GCDialog showCityDialog(final Activity activity, CityDao cityDao, OnCityClickListener listener) {
        try {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            cityClickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_city);
            WheelView wvProvince = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvCity = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_theme_text);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> provinceNameList = new ArrayList<String>();
            HashMap<String, List<String>> provinceNameMap = new HashMap<String, List<String>>();
            // Each province's cities are fetched by first turning the province name into an id
            // with getIdByName, so the map holds one city-name list per province name.
            provinceNameList.addAll(cityDao.getProvinceNames());
            for (String provinceName : provinceNameList) {
                provinceNameMap.put(provinceName, cityDao.getCityNames(cityDao.getIdByName(provinceName)));
            }
            wvProvince.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvProvince.setSkin(WheelView.Skin.Holo);
            wvProvince.setWheelSize(5);
            wvProvince.setWheelData(provinceNameList);  // 数据集合
            wvProvince.setStyle(style); // 填充样式
            wvCity.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvCity.setSkin(WheelView.Skin.Holo);
            wvCity.setWheelSize(5);
            // The city wheel starts with the cities of the province at the province wheel's
            // current position.
            wvCity.setWheelData(provinceNameMap.get(provinceNameList.get(wvProvince.getCurrentPosition())));  // 数据集合
            wvCity.setStyle(style); // 填充样式

            // join and joinDatas tie the city wheel to the province wheel through the map keyed by
            // province name, so the city wheel's data follows the province selection.
            wvProvince.join(wvCity);
            wvProvince.joinDatas(provinceNameMap);
            dialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (cityClickListener != null) {
                        // On confirm, both names are read from the wheels' current positions
                        // rather than from the text fields. The city name is then turned into an
                        // id through cityDao.
                        String province = provinceNameList.get(wvProvince.getCurrentPosition());
                        String city = provinceNameMap.get(province).get(wvCity.getCurrentPosition());
                        cityClickListener.onCityPicked(province, city, cityDao.getIdByName(city));
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return dialog;
    }

    /**
     * Notice with fixed text written inline; both buttons only dismiss and no listener is taken.
     */
    public GCDialog showBuddhistRulesDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_fotangyiguidialog).setText(R.id.gcdialog_text1, "一、称圣号\n南无本师释迦牟尼佛！\n南无甘露王菩萨摩诃萨！\n二、请圣\n香花迎,香花请,一心奉请诸佛菩萨,惟愿不违本誓,怜愍有情,分身现象,居兹莲座。\n三、开光法语\n梦中佛事镜中人,水月空明万象临,\n不待举扬光自现,重重楼阁法王身。\n不开而自开!开!开!开!")
                    .setText(R.id.gcdialog_btn1, "取消").setText(R.id.gcdialog_btn2, "确定").setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    DialogManage.this.dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    DialogManage.this.dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Play settings menu: gx_dialog_item1, gx_plty_tv, gx_dialog_item3 and gx_plty_wenhao report
     * 1, 2, 3 and 4 in that order, each followed by dismiss.
     */
    public GCDialog showPlaySetDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.dialog_gxplay_set).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gx_dialog_item1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gx_plty_tv, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gx_dialog_item3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gx_plty_wenhao, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(4);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Two-action menu on the gcdialog_notice layout with its first button and gcdialog_veiw1
     * hidden. gcdialog_btn2, labelled reply, reports 2, and gcdialog_btn3, labelled delete,
     * reports 3. gcdialog_veiw only dismisses.
     */
    public GCDialog showNoticeReplyDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_notice).setVisible(R.id.gcdialog_veiw1, false).setVisible(R.id.gcdialog_btn1, false).setText(R.id.gcdialog_btn2, activity.getString(R.string.reply)).setText(R.id.gcdialog_btn3, activity.getString(R.string.delete)).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Menu whose three buttons only dismiss; no listener is taken and outside taps cancel it.
     */
    public GCDialog showXuefoMoreDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_xuefomore).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Web menu whose codes do not follow button order: gcdialog_btn1 reports 1, gcdialog_btn2
     * reports 3 and gcdialog_btn3 reports 2. It calls the listener parameter directly, so
     * btnTypeListener is left as it was.
     */
    public GCDialog showWebMenuDialog(Activity activity, final OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_menu_web_common).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Reading summary. The total time and merit are read from SpUtil with 0 as the default and
     * formatted into the content string. The button finishes the activity and then dismisses.
     */
    public GCDialog showReadBookDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            int totalTime = SpUtil.getInt(activity, "total_book_time", 0);
            int totalGongdeValue = SpUtil.getInt(activity, "total_book_meritvalue", 0);
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_normal4).setGCCanceledOnTouchOutside(true).setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title)).setText(R.id.gcdialog_text2, activity.getString(R.string.read_book_5)).setText(R.id.gcdialog_text3, activity.getString(R.string.read_book_5_tip)).setText(R.id.gcdialog_text4, String.format(activity.getString(R.string.read_book_5_content), totalTime, totalGongdeValue)).setText(R.id.gcdialog_btn, activity.getString(R.string.know)).setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    activity.finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Year, month and day picker whose options come from nowList. Confirm passes text1, text2 and
     * text3 as full labels, unit suffix included, to the listener stored in timeClickListener. The
     * dialog is returned without show().
     */
    public GCDialog showDateTimeDialog(Activity activity, List<String> nowList, OnTimeClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            timeClickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_workdate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (timeClickListener != null) {
                        timeClickListener.onTimePicked(text1, text2, text3);
                    }

                    dialog.dismiss();
                }
            });
            WheelView wvyear = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvmonth = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvday = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> years = new ArrayList<String>();
            List<String> months = new ArrayList<String>();
            List<String> days = new ArrayList<String>();
            // Each entry is split on "-" into three parts, and each part becomes a label in its
            // own wheel unless an equal label is already there. Take two entries that share their
            // first and second parts but differ in the third: the year and month wheels get one
            // item each and the day wheel gets two. An entry with fewer than two "-" throws on
            // st[2].
            for (int i = 0; i < nowList.size(); i++) {
                String[] st = nowList.get(i).split("-");
                if (!years.contains(st[0] + activity.getString(R.string.year))) {
                    years.add(st[0] + activity.getString(R.string.year));
                }
                if (!months.contains(st[1] + activity.getString(R.string.month))) {
                    months.add(st[1] + activity.getString(R.string.month));
                }
                if (!days.contains(st[2] + activity.getString(R.string.day))) {
                    days.add(st[2] + activity.getString(R.string.day));
                }
            }

            wvyear.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvyear.setSkin(WheelView.Skin.Holo);
            wvyear.setWheelSize(5);
            wvyear.setWheelData(years);  // 数据集合
            wvyear.setStyle(style); // 填充样式

            wvmonth.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmonth.setSkin(WheelView.Skin.Holo);
            wvmonth.setWheelSize(5);
            wvmonth.setWheelData(months);  // 数据集合
            wvmonth.setStyle(style); // 填充样式

            wvday.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvday.setSkin(WheelView.Skin.Holo);
            wvday.setWheelSize(5);
            wvday.setWheelData(days);  // 数据集合
            wvday.setStyle(style); // 填充样式

            // Each wheel opens at its last item, the last distinct value in list order; with an
            // empty nowList the position passed is -1.
            wvyear.setSelection(years.size() - 1);
            wvmonth.setSelection(months.size() - 1);
            wvday.setSelection(days.size() - 1);

            wvyear.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text1 = (String) o;
                }
            });
            wvmonth.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                }
            });
            wvday.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text3 = (String) o;
                }
            });
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Menu on the gcdialog_notice layout with share and delete labels. gcdialog_btn2, share,
     * reports 3, and gcdialog_btn3, delete, reports 2, the reverse of showNoticeReplyDialog's
     * codes for these buttons.
     */
    public GCDialog showShareDeleteDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_notice).setVisible(R.id.gcdialog_veiw1, false).setVisible(R.id.gcdialog_btn1, false).setText(R.id.gcdialog_btn2, activity.getString(R.string.share)).setText(R.id.gcdialog_btn3, activity.getString(R.string.delete)).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Day, hour and minute picker whose days come from nowList entries split on "-". Confirm
     * passes the day label, the hour and minute digits, and the month and day parts of the picked
     * entry. A tip line names the month of the picked day. The dialog is returned without show().
     */
    public GCDialog showDateTimeSelectDialog(final Activity activity, List<String> nowList, OnTime1ClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            time1ClickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gxdate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (time1ClickListener != null) {
                        time1ClickListener.onDateTimeSelected(text1, text2, text3, text4, text5);
                    }

                    dialog.dismiss();
                }
            });
            WheelView wvday = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvhour = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvmin = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            TextView text = (TextView) dialog.getView(R.id.gcdialog_text);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> days = new ArrayList<String>();
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            String nextMonth = "";
            String oldMonth = "";
            int position = -1;
            // The loop adds one day label per entry and records the first entry's month part as
            // oldMonth. Whenever an entry's month part does not contain the previous entry's, that
            // month and the entry's index become nextMonth and position. For example, five entries
            // where index 3 starts another month give position 3. With no change, position stays
            // -1 and nextMonth stays as initialised.
            for (int i = 0; i < nowList.size(); i++) {
                String[] st = nowList.get(i).split("-");
                if (i > 0) {
                    String[] old = nowList.get(i - 1).split("-");
                    if (!st[1].contains(old[1])) {
                        nextMonth = st[1];
                        position = i;
                    }
                } else {
                    oldMonth = st[1];
                }
                days.add(st[2] + activity.getString(R.string.day));
            }
            // Hours 00 to 23 and minutes 00 to 59, zero-padded so they match the two-digit parts
            // of the formatted current time looked up below.
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    if (i < 10) {
                        hours.add("0" + i + activity.getString(R.string.hour));
                    } else {
                        hours.add(i + activity.getString(R.string.hour));
                    }
                }
                if (i < 10) {
                    minutes.add("0" + i + activity.getString(R.string.minutes));
                } else {
                    minutes.add(i + activity.getString(R.string.minutes));
                }
            }
            wvday.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvday.setSkin(WheelView.Skin.Holo);
            wvday.setWheelSize(5);
            wvday.setWheelData(days);  // 数据集合
            wvday.setStyle(style); // 填充样式
            wvhour.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvhour.setSkin(WheelView.Skin.Holo);
            wvhour.setWheelSize(5);
            wvhour.setWheelData(hours);  // 数据集合
            wvhour.setStyle(style); // 填充样式
            wvmin.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmin.setSkin(WheelView.Skin.Holo);
            wvmin.setWheelSize(5);
            wvmin.setWheelData(minutes);  // 数据集合
            wvmin.setStyle(style); // 填充样式
            // The current time string is split on ":", and its hour and minute parts, with the
            // units appended, are looked up in the lists. A part that is not found gives index -1.
            String time = DateUtil.formatNow(DateUtil.FORMAT_TIME);
            String[] timeParts = time.split(":");
            int hour = hours.indexOf(timeParts[0] + activity.getString(R.string.hour));
            int minute = minutes.indexOf(timeParts[1] + activity.getString(R.string.minutes));

            wvday.setSelection(0);
            wvhour.setSelection(hour);
            // The minute wheel starts ten entries after the current minute, capped at the last
            // entry. For 14:25 that is index 35.
            wvmin.setSelection(Math.min(minute + 10, minutes.size() - 1));
            // The month tip is shown only when nowList crosses into another month.
            if (TextUtils.isEmpty(nextMonth)) {
                text.setVisibility(View.GONE);
            } else {
                text.setVisibility(View.VISIBLE);
            }
            // Effectively final copies, because the anonymous listener below can capture only
            // locals that are not reassigned, and the loop reassigns position, nextMonth and
            // oldMonth.
            int finalPosition = position;
            String finalNextMonth = nextMonth;
            String finalOldMonth = oldMonth;
            wvday.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int itemPosition, Object o) {
                    text1 = (String) o;
                    // Picking an index at or past the month change shows the tip with the new
                    // month, otherwise with the first month. text4 and text5 then take the month
                    // and day parts of the same nowList entry, since each wheel index equals an
                    // entry index.
                    if (finalPosition != -1 && itemPosition >= finalPosition) {
                        text.setText(String.format(activity.getString(R.string.date_next_month_tip), finalNextMonth));
                    } else {
                        text.setText(String.format(activity.getString(R.string.date_next_month_tip), finalOldMonth));
                    }

                    String[] st = nowList.get(itemPosition).split("-");
                    text4 = st[1];
                    text5 = st[2];
                }
            });
            wvhour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                    text2 = text2.substring(0, text2.length() - 1);
                }
            });
            wvmin.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text3 = (String) o;
                    text3 = text3.substring(0, text3.length() - 1);
                }
            });
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Hour and minute picker that opens at the current time. text1 and text2 hold the picked hour
     * and minute digits, and confirm passes them as the first two arguments of onDateTimeSelected,
     * followed by text3 to text5 as they stand. The dialog is returned without show().
     */
    public GCDialog showHourMinuteDialog(Activity activity, Date date, OnTime1ClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            time1ClickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gxdate_yhm).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (time1ClickListener != null) {
                        time1ClickListener.onDateTimeSelected(text1, text2, text3, text4, text5);
                    }
                    dialog.dismiss();
                }
            });
            WheelView wvhour = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvmin = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    if (i < 10) {
                        hours.add("0" + i + activity.getString(R.string.hour));
                    } else {
                        hours.add(i + activity.getString(R.string.hour));
                    }
                }
                if (i < 10) {
                    minutes.add("0" + i + activity.getString(R.string.minutes));
                } else {
                    minutes.add(i + activity.getString(R.string.minutes));
                }
            }

            wvhour.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvhour.setSkin(WheelView.Skin.Holo);
            wvhour.setWheelSize(5);
            wvhour.setWheelData(hours);  // 数据集合
            wvhour.setStyle(style); // 填充样式

            wvmin.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmin.setSkin(WheelView.Skin.Holo);
            wvmin.setWheelSize(5);
            wvmin.setWheelData(minutes);  // 数据集合
            wvmin.setStyle(style); // 填充样式
            String time = DateUtil.formatNow(DateUtil.FORMAT_TIME);
            String[] timeParts = time.split(":");
            int hour = hours.indexOf(timeParts[0] + activity.getString(R.string.hour));
            int minute = minutes.indexOf(timeParts[1] + activity.getString(R.string.minutes));
            wvhour.setSelection(hour);
            wvmin.setSelection(minute);
            wvhour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text1 = (String) o;
                    text1 = text1.substring(0, text1.length() - 1);
                }
            });
            wvmin.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                    text2 = text2.substring(0, text2.length() - 1);
                }
            });
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Checklist of three rows. Each flag picks a tick icon, a text colour and a message for its
     * row. The back-key callback only dismisses, while the button dismisses and then finishes the
     * activity.
     */
    public GCDialog showMeritDialog(final Activity activity, boolean gongde, boolean isstudy, boolean ischeck) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_newevent).setKeyCodeBack(new GCDialog.OnclickListener() {
                @Override
                public void onKeyBack(Activity activity) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            if (gongde) {
                dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.black);
                dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200_error));
            }

            if (isstudy) {
                dialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv2, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv2, activity.getString(R.string.fensi_shaoyu10));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv2, R.color.black);
                dialog.setText(R.id.gcdialog_tv2, activity.getString(R.string.fensi_shaoyu10_error));
            }

            if (ischeck) {
                dialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv3, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv3, activity.getString(R.string.gx_cishu3));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv3, R.color.black);
                dialog.setText(R.id.gcdialog_tv3, activity.getString(R.string.gx_cishu3_error));
            }
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Countdown dialog that does not cancel on outside taps; only its close button, which reports
     * code 0 before dismissing, closes it from inside the layout.
     */
    public GCDialog showCountdownDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_counttime).setGCCanceledOnTouchOutside(false).setOnClickListener(R.id.gcdialog_close, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(0);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * 时间选择框
     */
    public GCDialog showDurationDialog(Activity activity, OnTime2ClickListener listener) {
        // Duration picker with 0 to 7 days, 0 to 23 hours and 0 to 59 minutes, without zero
        // padding. It opens at 0 days, 0 hours and 10 minutes. Confirm passes text1 to text3 to
        // the listener stored in time2ClickListener. The dialog is returned without show().
        if (activity != null && !activity.isFinishing()) {
            time2ClickListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_workdate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (time2ClickListener != null) {
                        time2ClickListener.onTimeSelected(text1, text2, text3);
                    }

                    dialog.dismiss();
                }
            });
            WheelView wvday = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView wvhour = (WheelView) dialog.getView(R.id.gcdialog_wv2);
            WheelView wvmin = (WheelView) dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;
            List<String> days = new ArrayList<String>();
            List<String> hours = new ArrayList<String>();
            List<String> minutes = new ArrayList<String>();
            // A single loop fills all three lists. Every value lands at the index equal to itself:
            // i = 5 goes into all three lists, i = 8 only into hours and minutes, and i = 30 only
            // into minutes.
            for (int i = 0; i < 60; i++) {
                if (i <= 7) {
                    days.add(i + activity.getString(R.string.tian));
                }
                if (i < 24) {
                    hours.add(i + activity.getString(R.string.hour));
                }
                minutes.add(i + activity.getString(R.string.minutes));
            }

            wvday.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvday.setSkin(WheelView.Skin.Holo);
            wvday.setWheelSize(5);
            wvday.setWheelData(days);  // 数据集合
            wvday.setStyle(style); // 填充样式
            wvhour.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvhour.setSkin(WheelView.Skin.Holo);
            wvhour.setWheelSize(5);
            wvhour.setWheelData(hours);  // 数据集合
            wvhour.setStyle(style); // 填充样式
            wvmin.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wvmin.setSkin(WheelView.Skin.Holo);
            wvmin.setWheelSize(5);
            wvmin.setWheelData(minutes);  // 数据集合
            wvmin.setStyle(style); // 填充样式
            wvday.setSelection(0);
            wvhour.setSelection(0);
            wvmin.setSelection(10);

            wvday.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    // Dropping the last character keeps the number: "10" plus a one-character unit
                    // becomes "10", and the unpadded "5" plus unit becomes "5".
                    text1 = (String) o;
                    text1 = text1.substring(0, text1.length() - 1);
                }
            });
            wvhour.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text2 = (String) o;
                    text2 = text2.substring(0, text2.length() - 1);
                }
            });
            wvmin.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text3 = (String) o;
                    text3 = text3.substring(0, text3.length() - 1);
                }
            });
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Confirm dialog on gcdialog_gxyuding: gcdialog_btn1 calls onCancel and gcdialog_btn2 calls
     * onConfirm, each then dismissing.
     */
    public GCDialog showConfirmDialog(Activity activity, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gxyuding).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }


    public GCDialog showPromptDialog(Activity activity, final int backgroundResourceId, String key) {
        // Delegates with isFull false, so the prompt uses the Main_Theme_dialog style at its
        // layout size.
        return showPromptDialogWithStyle(activity, backgroundResourceId, key, false);
    }

    /**
     * One-time prompt keyed by key in SpUtil. On the first call, the background image is set from
     * backgroundResourceId, a tap on it dismisses, and the key is stored as true after show().
     * Later calls show nothing and return the current shared dialog field, which may belong to an
     * unrelated earlier dialog or be null.
     */
    public GCDialog showPromptDialogWithStyle(Activity activity, final int backgroundResourceId, String key, boolean isFull) {
        if (activity != null && !activity.isFinishing()) {
            boolean alreadyShown = SpUtil.getBoolean(activity, key);
            if (!alreadyShown) {
                if (isFull) {
                    dialog = (new GCDialog(activity, R.style.GCDialog_Full));
                } else {
                    dialog = (new GCDialog(activity, R.style.Main_Theme_dialog));
                }
                dialog.loadLayout(R.layout.gcdialog_prompt).setBackgroundResource(R.id.prompt_relativelayout, backgroundResourceId).setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                if (isFull) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Written only on the path that shows the prompt, so each key produces the prompt
                // once.
                SpUtil.putBoolean(activity, key, true);
                return dialog;
            }

            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Same one-time prompt as showPromptDialogWithStyle, using the PoolDialog2 style when not
     * full. The key is likewise stored only after the prompt is shown, and later calls return the
     * shared dialog field.
     */
    public GCDialog showPromptDialogPool(final Activity activity, final int backgroundResourceId, String key, boolean isFull) {
        if (activity != null && !activity.isFinishing()) {
            boolean alreadyShown = SpUtil.getBoolean(activity, key);
            if (!alreadyShown) {
                if (isFull) {
                    dialog = (new GCDialog(activity, R.style.GCDialog_Full));
                } else {
                    dialog = (new GCDialog(activity, R.style.PoolDialog2));
                }
                dialog.loadLayout(R.layout.gcdialog_prompt).setBackgroundResource(R.id.prompt_relativelayout, backgroundResourceId).setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });

                dialog.show();
                if (isFull) {
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                SpUtil.putBoolean(activity, key, true);
                return dialog;
            }

            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Photo source chooser in the PoolDialog2 style: camera reports 1, file 2 and photo 3, and
     * view only dismisses. The dialog is returned without show(), so the caller must show it.
     */
    public GCDialog showPhotoSourceDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity, R.style.PoolDialog2)).loadLayout(R.layout.gcdialog_gxtvpcf).setOnClickListener(R.id.view, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.photo, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.camera, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.file, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Add-data chooser that cancels on outside taps: data_audio reports 1, data_photo 2 and
     * data_file 3, each followed by dismiss.
     */
    public GCDialog showAddDataDialog(final Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_add_data_selected).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.data_audio, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.data_photo, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.data_file, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            }).setStatusListener(new GCDialogInterf() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismissed() {
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Start menu that does not cancel on outside taps. The back-key callback reports 0 and does
     * not itself dismiss. The three text items report 1, 2 and 3 and then dismiss.
     */
    public GCDialog showStartMainDialog(final Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gxstartmain).setGCCanceledOnTouchOutside(false).setKeyCodeBack(new GCDialog.OnclickListener() {
                @Override
                public void onKeyBack(Activity activity) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(0);
                    }
                }
            }).setOnClickListener(R.id.gcdialog_text1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_text2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_text3, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(3);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Takes no listener. Its back-key callback reports 2 to whatever btnTypeListener an earlier
     * call stored, or to nobody if the field is null.
     */
    public GCDialog showStartNoMainDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_gxstartnomain).setGCCanceledOnTouchOutside(false).setKeyCodeBack(new GCDialog.OnclickListener() {
                @Override
                public void onKeyBack(Activity activity) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Photo update chooser: text_photo reports 1 and text_albums 2, each followed by dismiss, and
     * text_cancel only dismisses.
     */
    public GCDialog showPhotoUpdateDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_photoupdate).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.text_photo, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * One-action dialog: text_albums reports 1 and dismisses, and text_cancel only dismisses.
     */
    public GCDialog showNoAddMeritDialog(Activity activity, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_noaddgx).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Publish chooser: data_photo reports 2 and data_take reports 1. margBottom becomes the bottom
     * margin of data_layout before show(). The cast requires data_layout to sit in a
     * RelativeLayout; otherwise a ClassCastException is thrown.
     */
    public GCDialog showPublishDynamicDialog(Activity activity, OnBtnTypeListener listener, int margBottom) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_publish_dynamic).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.data_photo, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(2);
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.data_take, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnTypeListener != null) {
                        btnTypeListener.onTypeSelected(1);
                    }
                    dialog.dismiss();
                }
            }).setStatusListener(new GCDialogInterf() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismissed() {
                }
            });
            LinearLayout layout = (LinearLayout) dialog.getView(R.id.data_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            params.bottomMargin = margBottom;
            layout.setLayoutParams(params);
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Report category picker with seven fixed categories. Confirm passes text1, the label the
     * wheel listener last stored, to the listener parameter. The dialog is returned without
     * show().
     */
    public GCDialog showReportUserDialog(Activity activity, OnNoticeEditListener listener) {
        if (activity != null && !activity.isFinishing()) {
            noticeEditListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_reportuserplate).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNoticeEdited(text1);
                    }
                    dialog.dismiss();
                }
            });
            WheelView wv1 = (WheelView) dialog.getView(R.id.gcdialog_wv1);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int iTextColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int iBackColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int iBorderColor = activity.getResources().getColor(R.color.color_42);
            int iSelectedTextColor = activity.getResources().getColor(R.color.color_ffccad52);
            style.selectedTextSize = WHEEL_SELECTED_TEXT_SIZE;
            style.textSize = WHEEL_TEXT_SIZE;
            style.textColor = iTextColor;
            style.backgroundColor = iBackColor;
            style.holoBorderColor = iBorderColor;
            style.selectedTextColor = iSelectedTextColor;

            List<String> categories = new ArrayList<String>();
            categories.add(activity.getString(R.string.work_talk));
            categories.add(activity.getString(R.string.chat));
            categories.add(activity.getString(R.string.dynamics_push_title));
            categories.add(activity.getString(R.string.book));
            categories.add(activity.getString(R.string.xuefo_music));
            categories.add(activity.getString(R.string.gong_xiu));
            categories.add(activity.getString(R.string.other));

            wv1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wv1.setSkin(WheelView.Skin.Holo);
            wv1.setWheelSize(5);
            wv1.setWheelData(categories);  // 数据集合
            wv1.setStyle(style); // 填充样式
            // Opens at the first category; text1 changes only when the wheel reports a selection.
            wv1.setSelection(0);
            wv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Object o) {
                    text1 = (String) o;
                }
            });

            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Appraise dialog on GCDialogNew with content text: appraise reports 1 and share reports 2,
     * each then dismissing through dialogNew.
     */
    public GCDialogNew showAppraiseDialog(Activity activity, String content, OnBtnTypeListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = listener;
            dialogNew = new GCDialogNew(activity)
                    .loadLayout(R.layout.gcdialog_appraise)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.content, content)
                    .setOnClickListener(R.id.appraise, view -> {
                        if (btnTypeListener != null) {
                            btnTypeListener.onTypeSelected(1);
                        }
                        dialogNew.dismissDialog();
                    })
                    .setOnClickListener(R.id.share, view -> {
                        if (btnTypeListener != null) {
                            btnTypeListener.onTypeSelected(2);
                        }
                        dialogNew.dismissDialog();
                    });
            dialogNew.show();
            return dialogNew;
        }
        return null;
    }

    /**
     * Full-screen add menu whose five items only dismiss; no listener is taken, and the window is
     * stretched after show().
     */
    public GCDialogNew showMainAddDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialogNew = new GCDialogNew(activity, R.style.GCDialog_Full)
                    .loadLayout(R.layout.gcdialog_mainadd)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pool, view -> {
                        dialogNew.dismissDialog();
                    })
                    .setOnClickListener(R.id.zuochan, view -> {
                        dialogNew.dismissDialog();
                    })
                    .setOnClickListener(R.id.wish, view -> {
                        dialogNew.dismissDialog();
                    })
                    .setOnClickListener(R.id.nianfo, view -> {
                        dialogNew.dismissDialog();
                    })
                    .setOnClickListener(R.id.lifo, view -> {
                        dialogNew.dismissDialog();
                    });
            dialogNew.show();
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialogNew;
        }
        return null;
    }

    /**
     * Exit dialog where every button calls the listener, dismisses and then finishes the activity.
     * gcdialog_btn1 calls onConfirm, while gcdialog_select and gcdialog_btn2 call onCancel.
     */
    public GCDialog showExitAppraiseDialog(Activity activity, OnBtn2Listener listener) {
        appraiseShowing = false;
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_exitappraise).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gcdialog_select, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                    activity.finish();
                }
            }).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                    activity.finish();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                    activity.finish();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Two-button dialog with caller-given content and button texts: gcdialog_btn1 calls onConfirm
     * and gcdialog_btn2 calls onCancel, each then dismissing.
     */
    public GCDialog showTwoButtonDialog(Activity activity, String content, String button1, String button2, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_cb2).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn1, button1).setText(R.id.gcdialog_btn2, button2).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Same as showTwoButtonDialog, except that outside taps are set to cancel it; no listener
     * method is bound to that path.
     */
    public GCDialog showCancelableTwoButtonDialog(Activity activity, String content, String button1, String button2, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_cb2).setGCCanceledOnTouchOutside(true).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn1, button1).setText(R.id.gcdialog_btn2, button2).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Two-button dialog that cancels on outside taps, with an extra tip line under the content;
     * gcdialog_btn1 calls onConfirm and gcdialog_btn2 calls onCancel.
     */
    public GCDialog showNianfoCancelDialog(Activity activity, String content, String tip, String button1, String button2, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_nianfo_cancel).setGCCanceledOnTouchOutside(true).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn1, button1).setText(R.id.gcdialog_btn2, button2).setText(R.id.gcdialog_content_tip, tip).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }


    /**
     * Two-button dialog with a title line; the button mapping matches showTwoButtonDialog,
     * gcdialog_btn1 to onConfirm and gcdialog_btn2 to onCancel.
     */
    public GCDialog showTitledTwoButtonDialog(Activity activity, String title, String content, String button1, String button2, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_tcb2).setText(R.id.gcdialog_title, title).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn1, button1).setText(R.id.gcdialog_btn2, button2).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * One-button dialog with title and content; the button calls btnListener.onClick() and then
     * dismisses.
     */
    public GCDialog showTitledOneButtonDialog(Activity activity, String title, String content, String button, OnBtnListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_tcb).setText(R.id.gcdialog_title, title).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn, button).setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnListener != null) {
                        btnListener.onClick();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }


    /**
     * One-button dialog with content only; the button calls btnListener.onClick() and then
     * dismisses.
     */
    public GCDialog showContentOneButtonDialog(Activity activity, String content, String button, OnBtnListener listener) {
        if (activity != null && !activity.isFinishing()) {
            btnListener = listener;
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_layout_cb).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn, button).setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btnListener != null) {
                        btnListener.onClick();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            return dialog;
        } else {
            return null;
        }

    }

    /**
     * Delete confirmation with title, content and two caller-given button texts, where
     * button1Color sets the first button's colour. gcdialog_btn1 calls onConfirm and gcdialog_btn2
     * calls onCancel.
     */
    public GCDialog showDeleteDialog(Activity activity, String title, String content, String button1, String button2, int button1Color, OnBtn2Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            btn2Listener = listener;
            // A colour of 0 means the default grey for the first button.
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_delete_show).setText(R.id.gcdialog_title, title).setText(R.id.gcdialog_content, content).setText(R.id.gcdialog_btn1, button1).setText(R.id.gcdialog_btn2, button2).setTextColor(R.id.gcdialog_btn1, button1Color == 0 ? ContextCompat.getColor(activity, R.color.color_99) : button1Color).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                public void onClick(View v) {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialog.dismiss();
                }
            });
            // A null or empty title is hidden with INVISIBLE rather than GONE, so the title keeps
            // its space in the layout.
            if (TextUtils.isEmpty(title)) {
                dialog.findViewById(R.id.gcdialog_title).setVisibility(View.INVISIBLE);
            }
            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }


    /**
     * Context-based copy of showDeleteDialog on GCDialogNew, with the same colour rule and button
     * mapping. Only a null context is rejected; no activity state is checked.
     */
    public GCDialogNew showDeleteDialogWithContext(Context context, String title, String content, String button1, String button2, int button1Color, OnBtn2Listener listener) {
        if (context == null) {
            return null;
        }
        btn2Listener = listener;
        dialogNew = new GCDialogNew(context)
                .loadLayout(R.layout.gcdialog_delete_show)
                .setText(R.id.gcdialog_title, title)
                .setText(R.id.gcdialog_content, content)
                .setText(R.id.gcdialog_btn1, button1)
                .setText(R.id.gcdialog_btn2, button2)
                .setTextColor(R.id.gcdialog_btn1, button1Color == 0 ? ContextCompat.getColor(context, R.color.color_99) : button1Color)
                .setOnClickListener(R.id.gcdialog_btn1, view -> {
                    if (btn2Listener != null) {
                        btn2Listener.onConfirm();
                    }
                    dialogNew.dismissDialog();
                }).setOnClickListener(R.id.gcdialog_btn2, view -> {
                    if (btn2Listener != null) {
                        btn2Listener.onCancel();
                    }
                    dialogNew.dismissDialog();
                });
        if (TextUtils.isEmpty(title)) {
            dialogNew.findViewById(R.id.gcdialog_title).setVisibility(View.INVISIBLE);
        }
        dialogNew.show();
        return dialogNew;
    }


    public void showPublishChooseDialog(Activity activity, final OnBtn2Listener listener) {
        // Built on a local dialog, so its handlers dismiss this instance rather than the shared
        // field. Choose dismisses first and then calls onCancel. Take calls onConfirm and then
        // dismisses. No activity check is made.
        final GCDialog dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_publish_choose);
        dialog.setOnClickListener(R.id.publish_dynamic_choose, new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.setOnClickListener(R.id.publish_dynamic_take, new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
        });
        dialog.setGCCanceledOnTouchOutside(true);
        if (dialog != null) {
            dialog.show();
        }
    }


    /**
     * Operation menu: gcdialog_btn1 reports 1, gcdialog_btn2_layout 2 and gcdialog_btn3 3. The
     * listener is called without a null check, so it is required.
     */
    public GCDialog showDynamicOperationDialog(Activity activity, boolean isMySelf, OnBtn3Listener listener) {
        if (activity != null && !activity.isFinishing()) {
            dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_dynamic_operation).setGCCanceledOnTouchOutside(true).setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOperation(1);
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOperation(2);
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOperation(3);
                    dialog.dismiss();
                }
            });
            // For the user's own item, gcdialog_btn1 and gongxiu_view1 are hidden; otherwise
            // gcdialog_btn3 and gongxiu_view2 are hidden, so the menu shows only one of those two
            // actions.
            if (isMySelf) {
                dialog.setVisible(R.id.gcdialog_btn1, false);
                dialog.setVisible(R.id.gongxiu_view1, false);
            } else {
                dialog.setVisible(R.id.gcdialog_btn3, false);
                dialog.setVisible(R.id.gongxiu_view2, false);
            }

            dialog.show();
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * Context version of the loading spinner with the same start and stop wiring. It is returned
     * without show() and without any null check on context.
     */
    public GCDialogNew showLoadingDialogWithContext(Context context) {
        dialogNew = new GCDialogNew(context).loadLayout(R.layout.gcdialog_loading);
        ImageView imgview = (ImageView) dialogNew.getView(R.id.gcdialog_loading_image);
        ChasingDots dots = new ChasingDots();
        dots.setColor(context.getResources().getColor(R.color.color_ffccad52));
        imgview.setImageDrawable(dots);
        dialogNew.setStatusListener(new GCDialogInterf() {
            @Override
            public void onShown() {
                dots.start();
            }

            @Override
            public void onDismissed() {
                dots.stop();
            }
        });
        return dialogNew;
    }


    /**
     * One-button tip with the common title and msg; built on a local dialog, so its button
     * dismisses this instance.
     */
    private void showSimpleTipDialog(Activity activity, String msg) {
        if (activity != null && !activity.isFinishing()) {
            final GCDialog dialog = (new GCDialog(activity)).loadLayout(R.layout.gcdialog_normal).setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title)).setText(R.id.gcdialog_text2, msg).setText(R.id.gcdialog_btn, activity.getString(R.string.know));
            dialog.setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Three-item menu built from any Context; each item only dismisses through dialogNew, and
     * outside taps cancel it.
     */
    public GCDialogNew showPoolMoreDialog(Context context) {
        dialogNew = new GCDialogNew(context)
                .loadLayout(R.layout.gcdialog_poolmore)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.gcdialog_btn1_layout, view -> {
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.gcdialog_btn2_layout, view -> {
                    dialogNew.dismissDialog();
                })
                .setOnClickListener(R.id.gcdialog_btn3_layout, view -> {
                    dialogNew.dismissDialog();
                });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * Calendar prompt overlay in the Main_Theme_dialog style; a tap on the background dismisses
     * it.
     */
    public GCDialogNew showPromptCalendarDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialogNew = new GCDialogNew(activity, R.style.Main_Theme_dialog)
                    .loadLayout(R.layout.gcdialog_prompt_calendar)
                    .setOnClickListener(R.id.prompt_relativelayout, view -> {
                        dialogNew.dismissDialog();
                    });
            dialogNew.show();
            Window dialogWindow = dialogNew.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            dialogNew.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The attributes take the full display width and the display height less the status
            // bar. For example, a display of 1080 by 1920 with a 72-pixel status bar gives 1080 by
            // 1848.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dm.widthPixels;
            lp.height = dm.heightPixels - dialogNew.getStatusBarHeight();
            dialogWindow.setAttributes(lp);
            // setLayout then writes MATCH_PARENT into width and height, so the window ends up
            // match-parent in both directions.
            dialogNew.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialogNew;
        }
        return null;
    }

    /**
     * Menu on the gcdialog_notice layout with all three buttons. Add-to-sheet reports
     * TYPE_ADD_SHEET (10), delete TYPE_DELETE (11) and share TYPE_SHARE (12). Each button
     * dismisses before calling the listener, and gcdialog_veiw only dismisses.
     */
    public GCDialogNew showNoticeMenuDialog(Context context, OnBtnTypeListener listener) {
        dialogNew = new GCDialogNew(context)
                .loadLayout(R.layout.gcdialog_notice)
                .setText(R.id.gcdialog_btn1, context.getString(R.string.music_songs_add_sheet))
                .setText(R.id.gcdialog_btn2, context.getString(R.string.delete))
                .setText(R.id.gcdialog_btn3, context.getString(R.string.share))
                .setOnClickListener(R.id.gcdialog_btn1, view -> {
                    if (dialogNew != null) {
                        dialogNew.dismissDialog();
                    }
                    if (listener != null) {
                        listener.onTypeSelected(TYPE_ADD_SHEET);
                    }

                }).setOnClickListener(R.id.gcdialog_btn2, view -> {
                    if (dialogNew != null) {
                        dialogNew.dismissDialog();
                    }
                    if (listener != null) {
                        listener.onTypeSelected(TYPE_DELETE);
                    }
                }).setOnClickListener(R.id.gcdialog_btn3, view -> {
                    if (dialogNew != null) {
                        dialogNew.dismissDialog();
                    }
                    if (listener != null) {
                        listener.onTypeSelected(TYPE_SHARE);
                    }
                }).setOnClickListener(R.id.gcdialog_veiw, view -> {
                    if (dialogNew != null) {
                        dialogNew.dismissDialog();
                    }
                });
        dialogNew.show();
        return dialogNew;
    }

    /**
     * Plain Dialog, not a GCDialog, offering three application paths and cancel. It is sized to
     * 90% of the display width, anchored to the bottom, and cancels on outside taps. Every option
     * dismisses after acting.
     */
    public void showUserCenterMasterDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity, R.style.Dialog);
            dialog.setContentView(R.layout.dialog_user_center_master);
            TextView shanzhishi = (TextView) dialog.findViewById(R.id.text_shanzhishi);
            TextView master = (TextView) dialog.findViewById(R.id.text_master);
            TextView temple = (TextView) dialog.findViewById(R.id.text_temple);
            TextView cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            shanzhishi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A spiritual friend needs 10 fans, then 200 merit, before applying.
                    int fansNum = MainApplication.userInfo.getFansCount();
                    int merit = MainApplication.userInfo.getMerit();
                    // For example, 7 fans gives the fans notice with 3 missing, and 12 fans with
                    // 150 merit gives the merit notice with 50 missing. MainApplication.userInfo
                    // must be set before this runs.
                    if (fansNum < 10) {
                        showNoticeDialog(activity, String.format(activity.getString(R.string.shanzhishi_author), 10 - fansNum));
                    } else if (merit < 200) {
                        showNoticeDialog(activity, String.format(activity.getString(R.string.shanzhishi_author_gongde), 200 - merit));
                    } else {
                        ActivityUtil.startActivity(activity, MasterAuthActivity.class);
                    }
                    dialog.dismiss();
                }
            });
            master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The master path opens AuthenticationActivity with userType "1" in the
                    // bundle; the other paths start their activities with no extras.
                    bundle.putString("userType", "1");
                    ActivityUtil.startActivity(activity, AuthenticationActivity.class, bundle);
                    dialog.dismiss();
                }
            });
            temple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(activity, TempleAuthActivity.class);
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The cast truncates: a 1080-pixel-wide display gives 972, and 1079 gives 971.
            int windowWidth = (int) (dm.widthPixels * 0.9);
            //设置宽度为屏幕宽度的0.9
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = windowWidth;
            window.setAttributes(params);
            // Gravity is set before show(), so the dialog first appears at the bottom of the
            // screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }
    }
}
