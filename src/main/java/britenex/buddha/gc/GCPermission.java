/*
 * Runtime permission helper with one shared instance. checkAndRequest finds which requested
 * permissions are not yet granted, reports success at once when none are missing, and otherwise
 * asks the system for them. The host activity must forward its onRequestPermissionsResult and
 * onActivityResult calls here. A denial shows a non-cancelable dialog: its confirm button opens
 * the app's system details screen, and its cancel button reports false. The last permission array
 * and callback are kept in fields, so a newer request replaces what the settings round trip
 * rechecks. Exceptions go to ExCatch instead of being thrown.
 */
package britenex.buddha.gc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gc.interf.GCPermissionClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限
 */

public class GCPermission {
    /**
     * volatile, so a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile GCPermission instance;
    public static final String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String BODY_SENSORS = Manifest.permission.BODY_SENSORS;
    public static final String SEND_SMS = Manifest.permission.SEND_SMS;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Code for the system permission prompt; onRequestPermissionsResult acts only on this value.
     */
    public static final int REQUEST_CODE = 20;
    /**
     * Code for the round trip to the app details screen; openAppSettings sends it and
     * onActivityResult matches it.
     */
    public static final int SETTINGS_REQUEST_CODE = 21;
    /**
     * Holds the listener of the most recent dialog; both button handlers read this field when
     * clicked, not the listener the dialog was built with.
     */
    GCPermissionClick clickListener;
    public GCPermissionCall permissionCall;
    /**
     * Last requested set, rechecked by onActivityResult when the user comes back from settings.
     */
    private String[] mpermissions;

    public static GCPermission getInstance() {

        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GCPermission.class) {
                if (instance == null) {
                    instance = new GCPermission();
                }
            }
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can exist, though getInstance always builds a
     * plain GCPermission.
     */
    protected GCPermission() {
    }

    /**
     * 权限请求
     */
    public void request(Activity activity, GCPermissionCall permissionCall, String... permissions) {
        checkAndRequest(activity, permissionCall, permissions);


    }

    public void checkAndRequest(Activity activity, GCPermissionCall permissionCall, String... permissions) {
        try {
            // Stored before checking so that a later return from settings rechecks this same set
            // and reports to this callback.
            this.mpermissions = permissions;
            this.permissionCall = permissionCall;
            List<String> permission = getDeniedPermissions(activity, permissions);
            // Three outcomes: an empty list means all are granted, so report true; a non-empty
            // list goes to the system prompt; null (below API 23, or a null array) also reports
            // true. For example, requesting CAMERA and RECORD_AUDIO with only CAMERA granted
            // yields [RECORD_AUDIO], and only that one is prompted.
            if (permission != null && permission.size() == 0) {
                if (this.permissionCall != null) {
                    this.permissionCall.onPermissionResult(true);
                }
            } else if (permission != null && permission.get(0) != null) {
                requestPermissionsCompat(activity,
                        REQUEST_CODE,
                        permission.toArray(new String[permission.size()]));
            } else {
                if (this.permissionCall != null) {
                    this.permissionCall.onPermissionResult(true);
                }
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * 返回未授权的权限列表；6.0以下或权限数组为null时返回null
     */
    public List<String> getDeniedPermissions(Context context, String... requestedPermission) {
        // null rather than an empty list marks "runtime checks don't apply here"; checkAndRequest
        // treats it as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (requestedPermission == null) {
            return null;
        }

        List<String> deniedPermissions = new ArrayList<>();
        int deniedCount = 0;

        // Keeps the caller's order, so the system prompt asks in the order the permissions were
        // passed.
        for (String permission : requestedPermission) {
            if (!isGranted(context, permission)) {
                deniedPermissions.add(permission);
                deniedCount++;
            }
        }

        return deniedPermissions;
    }

    /**
     * 6.0及以上向系统申请权限
     */
    private void requestPermissionsCompat(Activity activity, int requestCode, String... permissions) {
        // Runtime requests exist only from API 23; on older versions nothing is requested and no
        // result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }


        }
    }

    /**
     * 判断申请的权限是否允许，只要有一个允许就算允许
     */
    public boolean hasAnyGranted(final Context context, final String... permissions) {
        // On API 23 and above an empty array returns false, since the loop never finds a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (isGranted(context, permission)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns true if the permission is already granted.
     * <p>
     * Always true if SDK &lt; 23.
     */
    public boolean isGranted(final Context context, final String permission) {
        // The version check short-circuits, so checkSelfPermission is called only where runtime
        // permissions exist.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 跳转到系统的应用详情界面
     */
    public void openAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app; the screen's result comes back
        // with the given request code.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 从应用详情界面返回后，检查权限是否已允许
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward every activity result here.
        if (SETTINGS_REQUEST_CODE == requestCode) {
            try {
                // Every permission in the stored set must be granted to report success after
                // returning from settings.
                List<String> denied = getDeniedPermissions(activity, mpermissions);
                // Below API 23, hasAnyGranted is true and denied is null, so this reports true;
                // above it, both parts hold only when every stored permission is granted and the
                // array is non-empty.
                if (hasAnyGranted(activity, mpermissions) && (denied == null || denied.isEmpty())) {
                    if (permissionCall != null) {
                        permissionCall.onPermissionResult(true);
                    }
                } else {
                    if (permissionCall != null) {
                        permissionCall.onPermissionResult(false);
                    }
                }

            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

    /**
     * 权限授权返回
     */
    public void onRequestPermissionsResult(final Activity activity, final int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored, so the host may forward all of them.
        switch (requestCode) {
            case REQUEST_CODE:

                try {
                    // A single result uses that permission's own explanatory message; a CAMERA
                    // denial shows the camera message.
                    if (grantResults.length == 1) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            if (permissionCall != null) {
                                permissionCall.onPermissionResult(true);
                            }

                        } else {
                            // Confirm leaves the final answer to onActivityResult after the
                            // settings screen; cancel reports false immediately.
                            showRationaleDialog(activity, getNoPermissionMessage(activity, permissions[0]), new GCPermissionClick() {
                                @Override
                                public void onConfirm() {
                                    openAppSettings(activity, SETTINGS_REQUEST_CODE);
                                }

                                @Override
                                public void onCancel() {
                                    if (permissionCall != null) {
                                        permissionCall.onPermissionResult(false);
                                    }
                                }
                            });
                        }
                    } else if (grantResults.length > 1) {
                        int deniedCount = 0;
                        List<String> deniedPermissions = new ArrayList<>();
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                // Relies on permissions and grantResults being parallel arrays, as
                                // the system delivers them.
                                deniedPermissions.add(permissions[i]);
                                deniedCount++;
                            }
                        }
                        if (deniedCount == 0) {
                            if (permissionCall != null) {
                                permissionCall.onPermissionResult(true);
                            }
                        } else {
                            // For example, CAMERA granted with RECORD_AUDIO and SEND_SMS denied
                            // gives the audio label, "、", the SMS label, then the
                            // permission_no_tips suffix.
                            showRationaleDialog(activity, buildPermissionsMessage(activity, deniedPermissions.toArray(new String[deniedPermissions.size()])), new GCPermissionClick() {
                                @Override
                                public void onConfirm() {
                                    openAppSettings(activity, SETTINGS_REQUEST_CODE);
                                }

                                @Override
                                public void onCancel() {
                                    if (permissionCall != null) {
                                        permissionCall.onPermissionResult(false);
                                    }
                                }
                            });

                        }

                    } else {
                        if (permissionCall != null) {
                            permissionCall.onPermissionResult(false);
                        }

                    }
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示没有权限提示
     */
    public void showRationaleDialog(Context context, String mess, final GCPermissionClick listener) {
        // Kept in a field because the button handlers below read clickListener, not the parameter.
        this.clickListener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the user must press a button, and every dismissal ends in either
        // onCancel or onConfirm.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.permission_no_tip));
        builder.setMessage(mess);
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
        builder.setPositiveButton(context.getString(R.string.readseting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
            }
        });
        builder.show();
    }

    /**
     * 权限提示语句组装
     */
    private String getNoPermissionMessage(Activity activity, String permission) {
        // A permission not in the switch keeps this empty message.
        String message = "";
        try {
            switch (permission) {
                case CAMERA:
                    message = activity.getString(R.string.permission_no_camera_mess);
                    break;
                case READ_CALENDAR:
                    message = activity.getString(R.string.permission_no_calendar_mess);
                    break;
                case ACCESS_FINE_LOCATION:
                    message = activity.getString(R.string.permission_no_location_mess);
                    break;
                case RECORD_AUDIO:
                    message = activity.getString(R.string.permission_no_audio_mess);
                    break;
                case READ_PHONE_STATE:
                    message = activity.getString(R.string.permission_no_phone_mess);
                    break;
                case BODY_SENSORS:
                    message = activity.getString(R.string.permission_no_chuanganqi_mess);
                    break;
                case SEND_SMS:
                    message = activity.getString(R.string.permission_no_message_mess);
                    break;
                case READ_EXTERNAL_STORAGE:
                    message = activity.getString(R.string.permission_no_stroge_mess);
                    break;
                case READ_CONTACTS:
                    message = activity.getString(R.string.permission_no_contacts_mess);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
        return message;
    }


    /**
     * permissions：权限组
     * 将各权限描述文字拼接成提示语句
     *
     */
    private String buildPermissionsMessage(Activity activity, String... permissions) {
        String message = "";
        for (int i = 0; i < permissions.length; i++) {
            if (i == 0) {
                message = getPermissionLabel(activity, permissions[i]);
            } else {
                // Labels after the first are joined with "、", the Chinese enumeration comma.
                message = message + "、" + getPermissionLabel(activity, permissions[i]);
            }
        }
        // The shared suffix is appended once, after all labels.
        message += activity.getString(R.string.permission_no_tips);
        return message;
    }

    /**
     * permission：权限
     * 权限描述文字转换
     */
    static String getPermissionLabel(Activity activity, String permission) {
        // A failed string lookup is reported, and the label stays empty.
        String label = "";
        try {
            switch (permission) {
                case CAMERA:
                    label = activity.getString(R.string.permission_camera);
                    break;
                case READ_CALENDAR:
                    label = activity.getString(R.string.permission_calendar);
                    break;
                case ACCESS_FINE_LOCATION:
                    label = activity.getString(R.string.permission_location);
                    break;
                case RECORD_AUDIO:
                    label = activity.getString(R.string.permission_audio);
                    break;
                case READ_PHONE_STATE:
                    label = activity.getString(R.string.permission_phone);
                    break;
                case BODY_SENSORS:
                    label = activity.getString(R.string.permission_sensors);
                    break;
                case SEND_SMS:
                    label = activity.getString(R.string.permission_sms);
                    break;
                case READ_EXTERNAL_STORAGE:
                    label = activity.getString(R.string.permission_storage);
                    break;
                case READ_CONTACTS:
                    label = activity.getString(R.string.permission_contacts);
                    break;
                default:
                    // Any permission not listed gets the storage label.
                    label = activity.getString(R.string.permission_storage);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
        return label;

    }
}
