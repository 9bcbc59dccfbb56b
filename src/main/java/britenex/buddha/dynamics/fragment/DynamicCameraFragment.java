/*
 * Hosts a JCameraView for taking photos and recording videos, and turns each capture into a
 * MediasItem that is handed back to the rest of the app. onViewCreated reads the arguments,
 * configures the camera, registers with EventBus and requests the camera, audio and storage
 * permissions. captureSuccess saves the photo and opens EditImageActivity for a result; an edited
 * image then comes back through onActivityResult and is shown again in the camera view.
 * captureConfirmed, recordSuccess and quit all end in finishWithResult, which either opens
 * DynamicPulishActivity or posts the item on EventBus, and then finishes the host activity.
 * onPause and onResume share shouldResumeCamera so the camera is restarted only after a pause.
 */
package britenex.buddha.dynamics.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionClick;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.yjing.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用 JCameraView 拍照、录制视频
 */

public class DynamicCameraFragment extends BaseFragment implements JCameraLisenter {
    /**
     * Argument keys written by newInstance and read back by readArguments.
     */
    private static final String KEY_FROM_HOME = "from_dy_home";
    private static final String KEY_FROM_THEME = "from_dy_theme";
    @Bind(R.id.camera_jcameraview)
    JCameraView mJcameraview;
    /**
     * Quality for saved photos; recordSuccess saves its first-frame thumbnail at 50 instead.
     */
    private final int jpegQuality = 100;
    /**
     * Set to true in onPause, so onResume restarts the camera after a pause.
     */
    private boolean shouldResumeCamera = false;
    /**
     * Replaced with a timestamp-based name on every capture, so each save writes a new file.
     */
    private String imageFileName = "image.JPEG";
    /**
     * Stays empty until readArguments sets it from PathUtil.getTempPath, which must happen before
     * setupCamera passes it to the camera view.
     */
    private String saveVideoPath = "";
    @Bind(R.id.camera_no_permission_tip)
    TextView mNotPersissionTv;
    /**
     * Destination given to the image editor as "extra_output"; set anew in each captureSuccess.
     */
    private String editOutputPath;
    /**
     * Request code for the editor; onActivityResult handles only this code.
     */
    public static final int REQUEST_CODE_EDIT_IMAGE = 9;
    /**
     * Chooses the branch in finishWithResult: true opens the publish screen, false posts the
     * result on EventBus.
     */
    private boolean fromHome = false;
    private ThemeModel theme;

    /**
     * Both values go into the arguments bundle, so Android restores them if the fragment is
     * recreated; readArguments reads them back.
     */
    public static DynamicCameraFragment newInstance(boolean isFromHome, ThemeModel theme) {
        DynamicCameraFragment fragment = new DynamicCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_FROM_HOME, isFromHome);
        bundle.putSerializable(KEY_FROM_THEME, theme);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills the @Bind fields, which
        // onDestroyView unbinds.
        View view = View.inflate(getContext(), R.layout.fragment_dynamic_camera, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede setupCamera, because setupCamera passes saveVideoPath, which readArguments
        // fills in.
        readArguments();
        setupCamera();
        EventBus.getDefault().register(this);
        requestPermissions();
    }

    private void setupCamera() {
        //设置视频保存路径
        mJcameraview.setSaveVideoPath(saveVideoPath);
        mJcameraview.setFeatures(259);
        mJcameraview.setMediaQuality(1600000);
        //错误回调
        mJcameraview.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {
                LogUtil.getInstance().error("CJT", "open camera error");
                showPermissionTip(getString(R.string.permission_error_camera_grant));
            }

            @Override
            public void AudioPermissionError() {
                showPermissionTip(getString(R.string.permission_error_audio_grant));
            }
        });
        // This fragment receives the capture callbacks captureSuccess, captureConfirmed,
        // recordSuccess and quit.
        mJcameraview.setJCameraLisenter(this);
        mNotPersissionTv.setOnClickListener(v -> {
        });
    }


    /**
     * Saves the photo at full quality in the download image folder, then opens EditImageActivity
     * with the saved path as "file_path"; the editor's reply comes to onActivityResult under
     * REQUEST_CODE_EDIT_IMAGE. Failures are reported and swallowed, so the camera stays open.
     */
    @Override
    public void captureSuccess(Bitmap bitmap) {
        try {
            imageFileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";
            String imagePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getDownloadImagePath(),
                    imageFileName, jpegQuality);
            // Reads the clock a second time, so this name can differ from imageFileName.
            editOutputPath = PathUtil.getDownloadImagePath() + System.currentTimeMillis() + ".JPEG";
            Intent intent = new Intent(getContext(), EditImageActivity.class);
            intent.putExtra("file_path", imagePath);
            intent.putExtra("extra_output", editOutputPath);
            startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * Saves the confirmed photo and finishes with an item of mediaType 1 whose thumbnail is the
     * photo itself. An empty saved path finishes with null; when fromHome is true, the publish
     * screen still opens, with a null "media_result".
     */
    @Override
    public void captureConfirmed(Bitmap bitmap) {
        try {
            LogUtil.getInstance().error("JCameraView", "bitmap = "+bitmap.getWidth());
            imageFileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";
            String imagePath = BitmapUtil.saveBitmap(bitmap, PathUtil.getDownloadImagePath(),
                    imageFileName, jpegQuality);
            MediasItem mediasItem = new MediasItem();
            mediasItem.mediaPath = imagePath;
            mediasItem.thumbnailPath = imagePath;
            mediasItem.mediaType = 1;
            if (TextUtils.isEmpty(imagePath)) {
                finishWithResult(null);
            } else {
                finishWithResult(mediasItem);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    /**
     * The video is already on disk at url; only its first frame is saved here, at quality 50, as
     * the thumbnail, and size holds the video's file length as a string. If saving the thumbnail
     * yields an empty path, the call finishes with null even though the video exists.
     */
    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        try {
            LogUtil.getInstance().error("CJT", "url = "+url);
            imageFileName = String.valueOf(System.currentTimeMillis()) + ".JPEG";
            String imagePath = BitmapUtil.saveBitmap(firstFrame, PathUtil.getDownloadImagePath(),
                    imageFileName, 50);
            MediasItem mediasItem = new MediasItem();
            mediasItem.mediaPath = url;
            mediasItem.mediaType = 2;
            mediasItem.thumbnailPath = imagePath;
            mediasItem.size = String.valueOf(FileUtil.getFileLength(url));
            if (TextUtils.isEmpty(imagePath)) {
                finishWithResult(null);
            } else {
                finishWithResult(mediasItem);
            }
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }

    }

    private void saveToGallery(MediasItem mediaPath) {
        try {
            ContentResolver localContentResolver = getContext().getContentResolver();
            if (mediaPath.mediaType == 2) {
                MediaStore.Video.query(localContentResolver,
                        Uri.parse("file://" + mediaPath.getMediaPath()), null);
            } else {
                MediaStore.Images.Media.insertImage(localContentResolver,
                        mediaPath.getMediaPath(), String.valueOf(System.currentTimeMillis()),
                        getString(R.string.app_name));
            }
            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                    Uri.parse("file://" + mediaPath.getMediaPath())));
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }


    /**
     * Leaving the camera is handled the same way as a capture that produced nothing.
     */
    @Override
    public void quit() {
        finishWithResult(null);
    }

    /**
     * When fromHome is true, the item (possibly null) and the theme go to DynamicPulishActivity.
     * Otherwise a non-null item is posted on EventBus: mediaType 2 as a single item under type
     * 105, anything else inside a one-element list under type 104, and null posts nothing. The
     * host activity is finished afterwards unless an exception occurs first.
     */
    private void finishWithResult(MediasItem item) {
        try {
            if (fromHome) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("media_result", item);
                bundle.putSerializable("publish_dynamic_for_theme", theme);
                ActivityUtil.startActivity(getContext(), DynamicPulishActivity.class, bundle);
            } else {
                if (item != null) {
                    if (item.mediaType == 2) {
                        EventBus.getDefault().post(new EventBusMessage(105, item));
                    } else {
                        // Subscribers to type 104 receive a list, while those to type 105 receive
                        // a single MediasItem.
                        List<MediasItem> items = new ArrayList<>();
                        items.add(item);
                        EventBus.getDefault().post(new EventBusMessage(104, items));
                    }
                }
            }
            getActivity().finish();
        } catch (Exception ex) {
            ExCatch.reportException(ex);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits are ignored, and only the editor's request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_IMAGE:
                    handleEditResult(data);
                    break;
            }
        }
    }

    /**
     * Reads the extras that EditImageActivity returns; with RESULT_OK, data is used without a null
     * check. When the editor reports an edit, the saved file is decoded and shown in the camera
     * view.
     */
    private void handleEditResult(Intent data) {
        String newFilePath = data.getStringExtra("save_file_path");
        boolean isImageEdit = data.getBooleanExtra("image_is_edit", false);
        if (isImageEdit) {
            String fileName = newFilePath;
            mJcameraview.showPicture(BitmapFactory.decodeFile(fileName));
        } else {
            String fileName = editOutputPath;
        }
    }

    private void readArguments() {
        // Set even when there are no arguments, so the video path never stays empty after this
        // call.
        saveVideoPath = PathUtil.getTempPath();
        Bundle args = getArguments();
        if (args != null) {
            fromHome = args.getBoolean(KEY_FROM_HOME, false);
            theme = (ThemeModel) getArguments().getSerializable(KEY_FROM_THEME);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
    }

    /**
     * Posts the dialog 100 ms later through the tip view. Confirming opens this app's system
     * details page; cancelling does nothing.
     */
    private void showPermissionTip(String tips) {
        try {
            mNotPersissionTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GCPermission.getInstance().showRationaleDialog(getContext(),
                            tips, new GCPermissionClick() {
                                @Override
                                public void onConfirm() {
                                    Intent cameraIntent = new Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    cameraIntent.setData(Uri.parse(
                                            "package:" + getActivity().getPackageName()));
                                    // Started from the activity, so the result for code 102 goes
                                    // to the activity's onActivityResult, not to this fragment.
                                    getActivity().startActivityForResult(cameraIntent,
                                            102);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }, 100L);
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Asks for all three permissions in one request, and the tip text view is shown only when they
     * are not granted.
     */
    private void requestPermissions() {
        GCPermission.getInstance().request(getActivity(), (granted) -> {
            if (granted) {
                mNotPersissionTv.setVisibility(View.GONE);
            } else {
                mNotPersissionTv.setVisibility(View.VISIBLE);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera only after it was paused in onPause.
        if (shouldResumeCamera) {
            mJcameraview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is paused before the flag is set, so the next onResume restarts it.
        mJcameraview.onPause();
        shouldResumeCamera = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call in onViewCreated, so a destroyed view receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
