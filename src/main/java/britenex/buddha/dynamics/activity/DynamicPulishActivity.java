/*
 * Lets the user compose and publish a post: text with an optional coloured theme prefix, up to
 * nine photos or a single video, an optional place, a privacy flag and, when the screen was opened
 * from a share, the shared item's type and id. Other screens send their results back as EventBus
 * messages, which update the shared selectedMedias list, the grid beans rebuilt from it, the theme
 * and the location. Publishing runs as a chain of AsyncTasks. Photos are uploaded one at a time by
 * index, or a video and then its cover, and each task starts the next from onPostExecute; the last
 * one starts the commit task that posts everything. While a theme is set, the text box begins with
 * a "#theme#" prefix. getContent strips that prefix, and a key listener and a text watcher drop
 * the theme when the user edits inside it.
 */
package britenex.buddha.dynamics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.PhotoAdapter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.ThreadUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.SQYGridView;
import britenex.buddha.view.ninelayout.NineImageBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DynamicPulishActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.talk_edit)
    EditText mWriteContent;
    @Bind(R.id.dynamic_write_ninelayout)
    SQYGridView mWriteNinelayout;
    @Bind(R.id.dynamic_write_place)
    TextView mWritePlace;
    @Bind(R.id.dynamic_write_place_layout)
    RelativeLayout mPlaceLayout;
    @Bind(R.id.dynamic_publish_face_layout) // 表情布局
    FaceRelativeLayout mFaceLayout;
    @Bind(R.id.dynamic_publish_select_img)
    LinearLayout mCameraBtn;
    @Bind(R.id.dynamic_publish_select_theme)
    LinearLayout mThemeBtn;
    @Bind(R.id.dynamic_publish_share)
    ImageView mShareCicle;// 分享朋友圈
    @Bind(R.id.dynamic_publish_share_layout)
    LinearLayout mShareLayout;

    @Bind(R.id.dynamic_publish_total_nums)
    TextView mTotalNumbersTv;

    @Bind(R.id.dynamic_share_type_image)
    ImageView mShareTypeImage;
    @Bind(R.id.dynamic_share_item_name)
    TextView mShareItemName;
    @Bind(R.id.dynamic_share_item_auther)
    TextView mShareItemAuther;
    @Bind(R.id.dynamic_share_content_layout)
    LinearLayout mShareContentLayout;
    @Bind(R.id.dynamic_share_type_name)
    TextView mShareTypeName;
    @Bind(R.id.publish_emoji_image)
    ImageView publishEmojiImage;
    @Bind(R.id.btn_emoji)
    LinearLayout btnEmoji;

    @Bind(R.id.dynamic_publish_at)
    LinearLayout dynamicPublishAt;


    @Bind(R.id.shuoshuodetail_reply_edit)
    EditText shuoshuodetailReplyEdit;
    @Bind(R.id.shuoshuodetail_expression)
    ImageView shuoshuodetailExpression;
    @Bind(R.id.shuoshuodetail_reply_txt)
    TextView shuoshuodetailReplyTxt;
    @Bind(R.id.rl_input)
    LinearLayout rlInput;
    @Bind(R.id.vp_contains)
    ViewPager vpContains;
    @Bind(R.id.iv_image)
    LinearLayout ivImage;
    @Bind(R.id.ll_facechoose)
    RelativeLayout llFacechoose;

    @Bind(R.id.dynamic_publish_close_layout)
    RelativeLayout mPublishCloseLayout;
    @Bind(R.id.dynamic_publish_close)
    ImageView mPublishCloseTag;

    /**
     * Extras key under which a launching screen may pass one media item to preselect.
     */
    public static final String MEDIA_RESULT_KEY = "media_result";
    private static final int PICK_REQUEST_CODE = 100;
    private static final int PREVIEW_REQUEST_CODE = 101;

    private LocationPresenter locationPresenter = null;

    /**
     * Holds the current selection. refreshImages rebuilds nineImageBeans from it, and the upload
     * tasks read items from it by position.
     */
    List<MediasItem> selectedMedias = new ArrayList<>();
    private RecyclerViewManage recyclerViewManage;
    private PhotoAdapter photoAdapter;
    private int currentPage = 1;
    /**
     * Backing list of the grid adapter. It holds one bean per selected item plus, while more can
     * be added, a trailing add-button bean with an empty url, which is how the grid click listener
     * tells it apart.
     */
    List<NineImageBean> nineImageBeans = new ArrayList<>();
    private boolean shareToCircle = false;
    /**
     * One slot per possible photo, indexed by the photo's position in selectedMedias. publish
     * replaces the array before each attempt so a retry does not send urls from an earlier run.
     */
    private String[] uploadedImageUrls = new String[9];
    private String videoUrl = "";
    private String videoCoverUrl = "";
    private int videoSize = 0;
    private int themeId = 0;
    private String themeContents = "";
    private String content = "";
    /**
     * Sent with the commit. It starts at 1, the close icon toggles it between 1 and 0, and 0 is
     * shown as selected.
     */
    private int privacyFlag = 1;
    /**
     * Set just before a theme prefix is written into the text box, so the text watcher does not
     * treat that write as the user editing the prefix.
     */
    boolean themeJustChosen;

    /**
     * Place sent with the post. The location-picker event sets it, and commitDynamic substitutes a
     * 0,0 location when none was chosen.
     */
    private AMapLocation publishLocation;
    AMapLocation currentLocation;//auto location
    /**
     * 分享
     */
    private ShareToDynamicItem shareItem;

    /**
     * 上传与提交的异步任务
     */
    private AsyncTask<Integer, String, String> imageUploadTask;
    private AsyncTask<Integer, String, String> videoUploadTask;
    private AsyncTask<String, String, DtoMeritResult> commitTask;

    /**
     * Current theme. While it is non-null the text box starts with "#" + contents + "#", that is,
     * contents length plus 2 characters, which getContent skips.
     */
    ThemeModel theme;
    /**
     * Created on the first exit prompt and reused on later ones.
     */
    GCDialog cancelDialog;

    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        // Binding has to happen before initTitle and initData because both touch bound views.
        // Registering with EventBus here lets screens opened later deliver their results to this
        // instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initData();
        initListeners();

    }


    protected void initTitle() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.dynamics_push_ti));
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.dynamics_push));
        // The publish text starts dimmed; updateSendButton raises it to full alpha once there is
        // something to send.
        mTitleText1.setAlpha(0.5f);

    }

    protected void initData() {
        loadIntentData();
        // The emoji conversion table is prepared on a worker thread so opening the screen does not
        // wait for it.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstance().init(DynamicPulishActivity.this);
            }
        });
        // The adapter wraps the same list that loadIntentData has just filled and that
        // refreshImages later rebuilds in place, so notifyDataSetChanged is enough to redraw the
        // grid.
        photoAdapter = new PhotoAdapter(this, nineImageBeans);
        mWriteNinelayout.setAdapter(photoAdapter);

    }

    /**
     * startLocation
     */
    private void startLocation() {
        // Each location fix is stored in currentLocation; the publish path sends publishLocation,
        // which only the location-picker event sets.
        locationPresenter = new LocationPresenter(this, false);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                currentLocation = location;
                if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getAddress())) {

                }
            }
        });
        locationPresenter.startLocation();
    }

    protected void initListeners() {
        // Points the emoji panel at the text box and focuses it so the keyboard targets it.
        mFaceLayout.setWidge(mWriteContent);
        mWriteContent.requestFocus();
        mWriteNinelayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // An empty url marks the add-button bean. The picker receives the number of free
                // slots; for example, 4 selected items give 5.
                if (TextUtils.isEmpty(nineImageBeans.get(position).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("publish_dynamic_photo_number", 9 - selectedMedias.size());
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else if (nineImageBeans.get(position).isPhoto()) {

                    Bundle bundle = new Bundle();
                    // The preview receives the whole selection serialised as JSON, not just the
                    // tapped item.
                    bundle.putString("images_lists", new Gson().toJson(selectedMedias).toString());
                    bundle.putBoolean("images_preview_mode", true);
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, PhotoPreviewActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("video_data", nineImageBeans.get(position).getMediasItem());
                    bundle.putBoolean("video_choose", true);
                    bundle.putString("video_choose_tip", getString(R.string.delete));
                    ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, VideoPlayActivity2.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, DynamicPulishActivity.this);

                }
            }
        });

        mWriteContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Re-pointing the face panel each time the box gains focus keeps emoji going to
                // this box.
                if (hasFocus) {
                    mFaceLayout.setWidge(mWriteContent);
                    mFaceLayout.onEditFocus();
                }
            }
        });

        mWriteContent.addTextChangedListener(textWatcher);
        mWriteContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only delete-key presses made while a theme is set are examined.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && theme != null) {
                    int start = mWriteContent.getSelectionStart();
                    // Example: theme "abc" makes the prefix "#abc#", 5 characters long. With the
                    // cursor at position 5 or earlier, the delete would hit the prefix, so the
                    // theme is dropped instead.
                    if (start <= theme.getContents().length() + 2) {
                        // The watcher is detached while the text is rewritten; otherwise setText
                        // would call it and it would run its own theme handling on this same
                        // change.
                        mWriteContent.removeTextChangedListener(textWatcher);
                        if (mWriteContent.getText() instanceof SpannableStringBuilder) {
                            ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                        }

                        // Resetting to the plain string removes the prefix colouring, and the
                        // cursor is put back where it was.
                        mWriteContent.setText(mWriteContent.getText().toString());
                        mWriteContent.setSelection(start);

                        theme = null;
                        mWriteContent.addTextChangedListener(textWatcher);
                    }
                }
                // Returning false leaves the key event unconsumed, so the editor still performs
                // the deletion on the now plain text.
                return false;
            }
        });
    }

    /**
     * The watcher keeps editStart, editCount and spanChanged as fields so afterTextChanged can use
     * what beforeTextChanged saw.
     */
    TextWatcher textWatcher = new TextWatcher() {
        int editStart;
        int editCount;
        boolean spanChanged;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            editStart = start;
            // after is the number of characters about to be inserted; afterTextChanged uses it to
            // place the cursor.
            editCount = after;
            // The prefix counts as edited only when a theme is set, the change starts within the
            // first contents length + 2 characters, and the text still holds spans. A change made
            // right after a theme was chosen is the prefix write itself, so that case only clears
            // themeJustChosen.
            if (theme == null || editStart >= theme.getContents().length() + 2
                    || themeJustChosen
                    || !(mWriteContent.getText() instanceof SpannableStringBuilder)) {
                themeJustChosen = false;
            } else {
                spanChanged = true;
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Detached for the rest of this method because setText and setSelection below would
            // otherwise re-enter the watcher.
            mWriteContent.removeTextChangedListener(textWatcher);
            if (spanChanged) {
                ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                // Rewriting the text as a plain string removes the colour and size spans, and the
                // theme is then dropped.
                mWriteContent.setText(mWriteContent.getText().toString());
                int cursoPos = mWriteContent.getSelectionStart();
                // Puts the cursor after the inserted text; for example, 3 characters typed at
                // position 2 leave it at 5.
                mWriteContent.setSelection(editCount + editStart);
                theme = null;
                spanChanged = false;
            }

            // Runs after any theme change above, so the button state reflects whether a theme is
            // still set.
            updateSendButton();


            // The counter measures only the user's text, without the theme prefix. Above 1500
            // characters it shows a toast and leaves the counter at its last value. Publishing is
            // refused in that case.
            String content = getContent();
            if (!TextUtils.isEmpty(content)) {
                int length = content.length();
                if (length > 1500) {
                    showToast(getString(R.string.dynamics_push_length_limit), 0);
                } else {
                    mTotalNumbersTv.setText(String.valueOf(length) + "/1500");
                }
            } else {
                mTotalNumbersTv.setText("0/1500");
            }

            // Reattached on every path, so the watcher stays active after this call.
            mWriteContent.addTextChangedListener(textWatcher);
        }
    };

    /**
     * Uses the same rules as the publish checks in onClick. With a theme, text is required and
     * media alone is not enough; without a theme, text or at least one media item will do. Only
     * the alpha changes, so taps still reach onClick, which repeats the checks and shows a toast.
     */
    final void updateSendButton() {
        String text = getContent();
        if (theme != null) {
            if (TextUtils.isEmpty(text)) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1f);
            }
        } else {

            if (TextUtils.isEmpty(text) && selectedMedias.size() <= 0) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1f);
            }
        }
    }

    private void addAddButton() {
        // The add-button bean has no url, and that empty url is what the grid click listener
        // checks to tell it apart from media.
        NineImageBean nineImageBean = new NineImageBean(R.drawable.add_grey_btn_icon, "", 100, 100);
        nineImageBeans.add(nineImageBean);
    }

    /**
     * 从其他界面传递的数据
     */
    private void loadIntentData() {

        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Three optional extras are read in turn: a preselected media item, a theme, and a
                // share item.
                MediasItem mediasItem = (MediasItem) getIntent().getExtras().getSerializable(MEDIA_RESULT_KEY);
                if (mediasItem != null) {
                    selectedMedias.add(mediasItem);
                    NineImageBean nineImageBean = new NineImageBean(-1, mediasItem.thumbnailPath, 100, 100);
                    // mediaType 1 is shown as a photo. Any other type is treated as a video in the
                    // grid, and the camera button is hidden so no photos can be added next to it.
                    nineImageBean.setPhoto(mediasItem.mediaType == 1 ? true : false);
                    nineImageBean.setMediasItem(mediasItem);
                    nineImageBeans.add(nineImageBean);
                    if (!nineImageBean.isPhoto()) {
                        mCameraBtn.setVisibility(View.GONE);
                    }
                }
                theme = (ThemeModel) getIntent().getExtras().getSerializable("publish_dynamic_for_theme");
                if (theme != null) {
                    // The text box is still empty at this point, so the built text is just the
                    // "#theme#" prefix, with the cursor placed at its end.
                    String text = mWriteContent.getText().toString().trim();
                    Spannable str = buildThemeText("" + text, theme.getContents());

                    mWriteContent.setText(str);
                    mWriteContent.setSelection(str.length());
                    mThemeBtn.setVisibility(View.GONE);
                }
                shareItem = (ShareToDynamicItem) getIntent().getExtras().getSerializable("share_to_dynamic");
                // Sharing an item replaces media selection: the grid, camera and theme buttons are
                // hidden and the shared item's card is shown.
                if (shareItem != null) {
                    mWriteNinelayout.setVisibility(View.GONE);
                    mShareContentLayout.setVisibility(View.VISIBLE);
                    mCameraBtn.setVisibility(View.GONE);
                    mThemeBtn.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(shareItem.getTypeName())) {
                        mShareTypeName.setVisibility(View.VISIBLE);
                        mShareTypeName.setText(shareItem.getTypeName());
                    }
                    // A positive resource id takes precedence over the url; the url is loaded with
                    // the logo as the error image.
                    if (shareItem.getTypeRes() > 0) {
                        mShareTypeImage.setImageResource(shareItem.getTypeRes());
                    } else {
                        ImageLoadingManage.loadGlideImageWithError(this, shareItem.getTypeUrl(), mShareTypeImage, R.drawable.logo);
                    }
                    if (!TextUtils.isEmpty(shareItem.getContent())) {
                        mShareItemName.setText(shareItem.getContent());
                    }
                    if (!TextUtils.isEmpty(shareItem.getAuthor())) {
                        mShareItemAuther.setText(shareItem.getAuthor());
                    }
                } else {
                    mShareContentLayout.setVisibility(View.GONE);
                    mShareTypeName.setVisibility(View.GONE);
                }

            }
            // The add button is appended unless the first selected item has mediaType 2, which
            // publish sends through the video path on its own.
            if (selectedMedias.size() == 0) {
                addAddButton();
            } else if (selectedMedias.size() > 0 && selectedMedias.get(0).mediaType != 2) {
                addAddButton();
            }

        } catch (Exception e) {
            // Any failure while reading extras is reported, and the screen still opens with
            // whatever was set up before the failure.
            ExCatch.reportException(e);
        }
        // Runs whether or not the extras were read, so the publish text's alpha matches the
        // preloaded state.
        updateSendButton();

    }

    private void showExitDialog() {

        // Confirm starts another instance of this screen; cancel opens the photo picker flagged as
        // coming from the dynamics home.
        new DialogManage().showPublishChooseDialog(this, new DialogManage.OnBtn2Listener() {
            @Override
            public void onConfirm() {
                ActivityUtil.startActivity(DynamicPulishActivity.this, DynamicPulishActivity.class);

            }

            @Override
            public void onCancel() {

                // 选择图片
                Bundle bundles = new Bundle();
                bundles.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivityWithBundle(DynamicPulishActivity.this, PhotoCameraActivity.class, bundles);

            }
        });
    }

    /**
     * Each of these ids has a click listener set by the binder that calls this method with the
     * clicked view.
     */
    @OnClick({R.id.dynamic_publish_close_layout,R.id.dynamic_publish_close,R.id.dynamic_publish_select_img, R.id.dynamic_publish_select_theme, R.id.dynamic_write_place_layout,
            R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.talk_edit, R.id.dynamic_publish_share_layout})

    public void onClick(View v) {

        try {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.title_back:
                    confirmExit();
                    break;
                case R.id.title_text1:
                    // These are the same rules as updateSendButton, now enforced with a toast. The
                    // 1500-character limit is checked against the text without the theme prefix;
                    // for example, 1501 characters after the prefix are refused.
                    String text = getContent();
                    if (theme != null) {
                        if (TextUtils.isEmpty(text)) {
                            showToast(getString(R.string.dynamics_push_not_null), 0);
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(text) && selectedMedias.size() <= 0) {
                            showToast(getString(R.string.dynamics_push_null), 0);
                            return;
                        }
                    }
                    if (text.length() > 1500) {
                        showToast(getString(R.string.dynamics_push_length_limit), 0);
                        return;
                    }
                    publish();
                    break;
                case R.id.talk_edit:
                    mFaceLayout.closeFacePanel();
                    break;

                case R.id.dynamic_write_place_layout:// 定位
                    ActivityUtil.startActivityWithBundle(this, LocationActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_publish_select_img:// 选择照片
                    // The picker is told how many slots remain; for example, 7 selected items
                    // leave 2.
                    bundle.putInt("publish_dynamic_photo_number", 9 - selectedMedias.size());
                    ActivityUtil.startActivityWithBundle(this, PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.hideKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_publish_select_theme:// 选择主题
                    ActivityUtil.startActivity(this, ThemeActivity.class);
                    KeyBoardUtils.hideKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_publish_share_layout://分享到朋友圈
                    // This only flips the flag; the actual share runs after a successful commit.
                    shareToCircle = !shareToCircle;
                    mShareCicle.setImageResource(shareToCircle ? R.drawable.peng_you_quan_press : R.drawable.peng_you_quan_normal);
                    break;
                case R.id.dynamic_publish_close:
                    // Flips between 1 and 0, and the icon is selected while the value is 0.
                    privacyFlag = privacyFlag == 0 ? 1 : 0;
                    mPublishCloseTag.setSelected(privacyFlag==0 ? true:false);
                    break;

            }
        } catch (Exception e) {
            // Exceptions are reported and not rethrown, so a failing case leaves the screen as it
            // was.
            ExCatch.reportException(e);
        }


    }

    /**
     * 发布
     */
    private void publish() {
        // The loading view stays up until a failed upload callback or the commit result dismisses
        // it.
        showLoading();
        // Clears the results of any earlier attempt before new uploads fill them.
        uploadedImageUrls = new String[9];
        videoUrl = "";
        videoCoverUrl = "";
        videoSize = 0;
        if (selectedMedias.size() > 0) {

            // A single mediaType 2 item goes through the video path, starting with argument 2,
            // which uploads the media file. Any other selection is uploaded one image at a time
            // starting at index 0, and with no media the post is committed directly.
            if (selectedMedias.size() == 1 && selectedMedias.get(0).mediaType == 2) {
                // Each task is run on a new cached thread pool rather than on AsyncTask's default
                // serial executor.
                videoUploadTask = new UpLoadVideo().executeOnExecutor(Executors.newCachedThreadPool(), 2);

            } else {
                imageUploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), 0);
            }
        } else {
            commitDynamic();
        }
    }

    private void commitDynamic() {
        if (theme != null) {
            themeContents = theme.getContents();
            // A negative theme id leaves themeId at its previous value, 0 on the first publish.
            if (theme.getId() >= 0) {
                themeId = theme.getId();
            }
        }
        // Text over the limit is sent as empty; onClick already stops publishing in that case.
        if (!TextUtils.isEmpty(getContent()) && getContent().length() <= 1500) {
            content = getContent();
        } else {
            content = "";
        }
        // Without a picked place, a location at latitude and longitude 0 is sent, so commitPost
        // can read the coordinates without a null check.
        if (publishLocation == null) {
            publishLocation = new AMapLocation("");
            publishLocation.setLatitude(0);
            publishLocation.setLongitude(0);
        }

        commitTask = new CommitDynamicPost().executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * EventBus
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage value) {
        try {
            if (109 == value.getType()) {

                // Type 109 replaces the whole selection with the given list.
                selectedMedias.clear();
                List<MediasItem> medias = (List<MediasItem>) value.getContent();
                selectedMedias.addAll(medias);
                refreshImages();
                updateSendButton();

            } else if (111 == value.getType()) {
                // Type 111 carries a picked place, or null to clear the place back to the default
                // label.
                PoiItem aMapLocation = (PoiItem) value.getContent();
                if (aMapLocation == null) {
                    publishLocation = null;
                    mWritePlace.setText(getString(R.string.dynamic_loacation_default));
                } else {
                    mWritePlace.setText(aMapLocation.getTitle());
                    // An existing location object is reused, and its coordinates and address are
                    // overwritten.
                    if(publishLocation == null){
                        publishLocation = new AMapLocation("");
                    }
                    publishLocation.setLatitude(aMapLocation.getLatLonPoint().getLatitude());
                    publishLocation.setLongitude(aMapLocation.getLatLonPoint().getLongitude());
                    publishLocation.setAddress(aMapLocation.getTitle());
                }

            } else if (112 == value.getType()) {
                // Type 112 sets a theme. The flag is raised before setText so the watcher leaves
                // the new prefix alone, and the current text, trimmed, follows the prefix.
                themeJustChosen = true;
                theme = (ThemeModel) value.getContent();
                String text = mWriteContent.getText().toString().trim();
                Spannable str = buildThemeText("" + text, theme.getContents());
                mWriteContent.setText(str);
                mWriteContent.setSelection(str.length());
                mThemeBtn.setVisibility(View.GONE);
                updateSendButton();
            } else if (105 == value.getType() || 107 == value.getType()) {
                // Types 105 and 107 carry one item that replaces everything selected before, and
                // the camera button is hidden.
                MediasItem mediasItem = (MediasItem) value.getContent();
                if (mediasItem != null) {
                    selectedMedias.clear();
                    selectedMedias.add(mediasItem);
                    mCameraBtn.setVisibility(View.GONE);
                }
                refreshImages();
                updateSendButton();
            } else if (104 == value.getType() || 106 == value.getType()) {
                List<MediasItem> lists = (List<MediasItem>) value.getContent();
                if (lists != null && lists.size() > 0) {
                    // Types 104 and 106 append a list. If any already selected item has mediaType
                    // 2, the selection is cleared first so the new items are not combined with it.
                    for (int i = 0; i < selectedMedias.size(); i++) {
                        if (selectedMedias.get(i).getMediaType() == 2) {
                            selectedMedias.clear();
                            break;
                        }
                    }
                }
                // Only as many items as there are free slots are added; for example, 6 selected
                // and 5 arriving give canSend 3, so the last 2 are dropped.
                int canSend = 9 - selectedMedias.size();
                for (int i = 0; i < lists.size(); i++) {
                    if (i < canSend) {
                        selectedMedias.add(lists.get(i));
                    }

                }
                refreshImages();
                updateSendButton();
            } else if (110 == value.getType()) {
                // Type 110 clears the selection.
                selectedMedias.clear();
                MediasItem mediasItem = (MediasItem) value.getContent();
                refreshImages();
                updateSendButton();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);

        }
    }

    /**
     * 刷新图片
     */
    private void refreshImages() {

        try {
            // Rebuilt from scratch each time, so the grid order always matches selectedMedias.
            nineImageBeans.clear();
            for (int i = 0; i < selectedMedias.size(); i++) {
                NineImageBean nineImageBean = new NineImageBean(-1, selectedMedias.get(i).thumbnailPath, 100, 100);
                nineImageBean.setPhoto(selectedMedias.get(i).mediaType == 1 ? true : false);
                nineImageBean.setMediasItem(selectedMedias.get(i));
                nineImageBeans.add(nineImageBean);
            }
            // The add button is shown only while there are fewer than 9 beans and the selection is
            // empty or its first item is not mediaType 2. With 9 beans the camera button is
            // hidden. When the first item is mediaType 2, neither branch runs and the camera
            // button keeps its current visibility.
            if (nineImageBeans.size() < 9) {
                if (selectedMedias.size() == 0) {
                    addAddButton();
                    mCameraBtn.setVisibility(View.VISIBLE);
                } else if (selectedMedias.size() > 0 && selectedMedias.get(0).mediaType != 2) {
                    addAddButton();
                    mCameraBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mCameraBtn.setVisibility(View.GONE);
            }
            photoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }


    /**
     * Example: with theme "abc" and text "#abc#hello", the first 5 characters are skipped and
     * "hello" is returned. A text shorter than the prefix is returned whole.
     */
    public String getContent() {
        String content = mWriteContent.getText().toString();
        if (theme != null && content.length() >= theme.getContents().length() + 2) {
            content = content.substring(theme.getContents().length() + 2);
        }
        return content;
    }


    /**
     * Colours and enlarges the first themeLen + 2 characters, that is, both '#' signs and the
     * theme. Example: theme "abc" with text "hi" gives "#abc#hi", styled from 0 to 5.
     */
    public SpannableStringBuilder buildThemeText(String text, String theme) {
        int themeLen = theme.length();
        return TextViewUtil.buildColorAndSizeBuilder("#" + theme + "#" + text, 0, themeLen + 2, Utils.spToPx(this, 18.0F), ContextCompat.getColor(this, R.color.color_ffccad52));
    }

    /**
     * Leaves at once when nothing would be lost, using the same emptiness rule as publishing;
     * otherwise it asks for confirmation.
     */
    private void confirmExit() {
        String text = getContent();
        if (theme != null) {
            if (TextUtils.isEmpty(text)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(text) && selectedMedias.size() <= 0) {
                finish();
                return;
            }
        }

        // The dialog is built once: confirm finishes the screen and cancel dismisses the dialog.
        if (cancelDialog == null) {
            cancelDialog = new DialogManage().showTwoButtonDialog(this, getString(R.string.dynamics_push_cancel), getString(R.string.sure), getString(R.string.cancel), new DialogManage.OnBtn2Listener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                    cancelDialog.dismiss();
                }
            });
        }
        if (!cancelDialog.isShowing()) {
            cancelDialog.show();
        }

    }

    /**
     * On a share result it posts type 116 with the post id and finishes; on a share error it only
     * finishes.
     */
    private void shareDynamic(final int opId, String shareContent) {
        new ShareManage().shareWithAbstract(DynamicPulishActivity.this, 2, 18, opId, shareContent, new ShareManageAbstr() {
            @Override
            public void onResult() {
                super.onResult();
                EventBus.getDefault().post(new EventBusMessage(116, opId));
                finish();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {

        confirmExit();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unbinding nulls the view fields; the task callbacks check mWriteContent for null and
        // stop when they see it.
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);

        // 停止定位
        if (locationPresenter != null) {
            locationPresenter.stopLocation();
        }
        // Cancelling with interrupt means AsyncTask does not call onPostExecute for these tasks,
        // so no further task in the upload chain is started.
        if (imageUploadTask != null) {
            imageUploadTask.cancel(true);
            imageUploadTask = null;
        }
        if (videoUploadTask != null) {
            videoUploadTask.cancel(true);
            videoUploadTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The argument selects the file: 2 uploads the video itself, and any other value uploads its
     * thumbnail as the cover. It returns "10001-" plus the argument on success, or another code
     * with errorMsg set.
     */
    private class UpLoadVideo extends AsyncTask<Integer, String, String> {

        String errorMsg = "";

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            return uploadVideo(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onVideoUploaded(s);

        }

        protected String uploadVideo(Integer... params) {
            String videoType = "";
            byte[] fileStr = null;
            try {
                String suffixName = "";
                if (params[0] == 2) {
                    fileStr = Utils.readFileBytes(selectedMedias.get(0).mediaPath);
                    suffixName = FileUtil.getImageSuffix(selectedMedias.get(0).mediaPath);
                } else {
                    fileStr = Utils.readFileBytes(selectedMedias.get(0).thumbnailPath);
                    suffixName = FileUtil.getImageSuffix(selectedMedias.get(0).thumbnailPath);

                }

                // The request carries the process tag and the file's suffix as query parameters.
                String url = "http://upload.example:7010/?t=15&id=" + MainApplication.sProcessTag
                        + "&f=" + suffixName;

                String result = Http.httpImgUrlConnection(url, fileStr, false);
                // The response is JSON with a succeed flag and msg, which holds the stored url on
                // success or the error text on failure.
                if (result != null) {
                    JSONObject jobj = new JSONObject(result);
                    final boolean succeed = jobj.getBoolean("succeed");
                    String message = jobj.getString("msg");
                    if (succeed) {
                        if (2 == params[0]) {
                            videoUrl = message;
                            // The size string is parsed as an int; a non-numeric value throws and
                            // ends in the catch with code 10004.
                            videoSize = Integer.parseInt(selectedMedias.get(0).size);
                        } else {
                            videoCoverUrl = message;

                        }
                        videoType = "10001-" + params[0];
                    } else {
                        videoType = "10002";
                        errorMsg = message;
                    }
                } else {
                    videoType = "10003";
                    errorMsg = getString(R.string.no_data_error);

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                videoType = "10004";
                errorMsg = getString(R.string.no_data_error_service);


            }
            return videoType;
        }

        /**
         * Runs on the main thread. Argument 2 succeeding starts a second task with argument 1 for
         * the cover, and that one succeeding commits. Any failure shows errorMsg and hides the
         * loading view, leaving the draft in place for a retry.
         */
        protected void onVideoUploaded(String videoType) {

            super.onPostExecute(videoType);
            try {
                if (mWriteContent == null) {
                    return;
                }
                if (videoType.contains("10001")) {
                    // Takes the number after the last '-'; for example, "10001-2" gives 2.
                    int position = Integer.parseInt(videoType.substring(videoType.lastIndexOf("-") + 1, videoType.length()));
                    if (position == 1) {
                        commitDynamic();
                    } else {
                        videoUploadTask = new UpLoadVideo().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    }

                } else {
                    showToast(errorMsg, 0);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Uploads the photo at the given index after re-encoding it as a JPEG at quality 80 into a
     * temp file named with the current time.
     */
    private class UpImage extends AsyncTask<Integer, String, String> {
        String errorMsg = "";

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            return uploadImage(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onImageUploaded(s);

        }

        protected String uploadImage(Integer... params) {
            String imageType = "";
            byte[] fileStr = null;
            try {
                String outPut = PathUtil.getTempPath() + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(selectedMedias.get(params[0]).mediaPath);
                FileOutputStream baos = new FileOutputStream(outPut);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                baos.flush();
                baos.close();

                fileStr = Utils.readFileBytes(outPut);
                String suffixName = FileUtil.getImageSuffix(outPut);
                String url = "http://upload.example:7010/?t=15&id=" + MainApplication.sProcessTag
                        + "&f=" + suffixName;

                String result = Http.httpImgUrlConnection(url, fileStr, false);
                if (result != null) {
                    JSONObject jobj = new JSONObject(result);
                    final boolean succeed = jobj.getBoolean("succeed");
                    String message = jobj.getString("msg");
                    if (succeed) {
                        // A mediaType 2 item reaching this path fills the video fields; any other
                        // item fills the url slot at its own index, so the third photo goes to
                        // uploadedImageUrls[2].
                        if (selectedMedias.get(params[0]).mediaType == 2) {
                            videoUrl = message;
                            videoSize = Integer.parseInt(selectedMedias.get(params[0]).size);
                        } else {
                            uploadedImageUrls[params[0]] = message;

                        }
                        imageType = "10001-" + params[0];
                    } else {
                        imageType = "10002";
                        errorMsg = message;
                    }
                } else {
                    imageType = "10003";
                    errorMsg = getString(R.string.no_data_error);

                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                imageType = "10004";
                errorMsg = getString(R.string.net_work_error);


            }
            return imageType;
        }

        protected void onImageUploaded(String imageType) {

            super.onPostExecute(imageType);
            try {
                if (mWriteContent == null) {
                    return;
                }
                if (imageType.contains("10001")) {
                    // Example with 3 items: "10001-0" starts index 1, "10001-1" starts index 2,
                    // and for "10001-2" the test 2 < 2 fails, so the post is committed.
                    int position = Integer.parseInt(imageType.substring(imageType.lastIndexOf("-") + 1, imageType.length()));
                    if (position < selectedMedias.size() - 1) {
                        imageUploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), position + 1);
                    } else {
                        commitDynamic();
                    }

                } else {
                    showToast(errorMsg, 0);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Sends the gathered fields in one request, either as a normal post or as a share of
     * shareItem.
     */
    class CommitDynamicPost extends AsyncTask<String, String, DtoMeritResult> {
        private String errorToast = "";

        private CommitDynamicPost() {
        }

        @Override
        protected DtoMeritResult doInBackground(String... voids) {
            return commitPost(voids);
        }

        @Override
        protected void onPostExecute(DtoMeritResult dtoMeritResult) {
            onCommitResult(dtoMeritResult);

        }

        protected DtoMeritResult commitPost(String... voids) {
            DtoMeritResult result = null;
            try {
                // Without a network it returns null and sends nothing, and onCommitResult then
                // shows an error toast.
                if (!Common.isNetworkAvailable(DynamicPulishActivity.this)) {
                    return result;
                }
                DataHandle<DtoMeritResult> handle = new DataHandle<>(new DtoMeritResult());
                // A share post sends the shared item's type and id instead of the theme and video
                // fields.
                if (null == shareItem) {
                    handle.appCallPost(AppCallPost.publishDynamic(themeId, themeContents, content, publishLocation.getLongitude(),
                            publishLocation.getLatitude(), publishLocation.getAddress(), uploadedImageUrls,
                            videoUrl, videoSize, videoCoverUrl,privacyFlag), new TypeToken<DtoMeritResult>() {
                    }.getType());
                } else {
                    //分享动态
                    handle.appCallPost(AppCallPost.publishDynamicByShare(content, publishLocation.getLongitude(),
                            publishLocation.getLatitude(), publishLocation.getAddress(), uploadedImageUrls, shareItem.getType(), shareItem.getId(), privacyFlag), new TypeToken<DtoMeritResult>() {
                    }.getType());
                }
                result = handle.getResult();
                // The server's error text is kept so the main thread can show it.
                errorToast = handle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                result = null;
            }
            return result;
        }

        protected void onCommitResult(DtoMeritResult dtoMeritResult) {
            super.onPostExecute(dtoMeritResult);

            try {
                // The loading view is dismissed first, so it goes away on every outcome.
                dismissLoading();
                // A null result or an unbound view after onDestroy both end here with an error
                // toast.
                if (dtoMeritResult == null || mWriteContent == null) {
                    if (!TextUtils.isEmpty(errorToast)) {
                        showToast(errorToast);
                    } else {
                        showToast(getString(R.string.dynamics_push_error), 0);
                    }
                    return;
                }
                if (dtoMeritResult.isStatus()) {
                    showToast(getString(R.string.dynamics_push_succes_for_merit), 0);
                    // On success the screen either shares first and finishes in the share
                    // callback, or posts type 116 with the post id and finishes now.
                    if (shareToCircle) {
                        shareDynamic(dtoMeritResult.getOpId(), content);
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(116, dtoMeritResult.getOpId()));
                        finish();
                    }
                } else {
                    // When the server rejects the post, a toast is shown and the screen stays open
                    // with its content.
                    if (!TextUtils.isEmpty(errorToast)) {
                        showToast(errorToast);
                    } else {
                        showToast(getString(R.string.dynamics_push_error), 0);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }

}
