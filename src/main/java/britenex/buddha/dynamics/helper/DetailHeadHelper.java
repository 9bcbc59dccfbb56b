/*
 * Builds and fills the header view of one dynamic's detail screen. The constructor inflates the
 * layout and looks up the child views once. bindData then stores a DynamicDetailModel in
 * dynamicDetail and runs a fixed chain of binders for author, time, badges, text, address, share
 * card, images, video, click handlers and follow button. That stored model is the state that
 * onClick, the follow AsyncTask and updateThumbCount later read and change, so bindData must run
 * before any tap or update is handled. Follow changes run in the background through PostFollowPost
 * and refresh the button on the main thread, while content taps are handed to an optional
 * DetailHeadLisenter.
 */
package britenex.buddha.dynamics.helper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.DepthActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicPlayerActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情顶部 View 绑定/交互
 */
public class DetailHeadHelper implements View.OnClickListener {
    /**
     * Inflated header layout, created in the constructor and handed to the host through
     * getRootView.
     */
    private View rootView;
    private TextView userName;
    private TextView contentText;
    private TextView shareTypeName;
    private TextView locationText;
    private ImageView templeTagIcon;
    private TextView publishTime;
    private ImageView userAvatar;
    private ImageView userTagIcon;
    private NineGridImageView photoGrid;
    Context context;
    /**
     * Model from the last bindData call with a non-null argument; it stays null until then, and
     * onClick, updateThumbCount and the follow task all dereference it.
     */
    private DynamicDetailModel dynamicDetail;
    private RelativeLayout videoLayout;
    private ImageView videoThumbnail;
    private TextView videoPlayNum;
    private ImageView videoStateButton;
    private LinearLayout shareContentLayout;
    private ImageView shareTypeImage;
    private TextView shareItemName;
    private LinearLayout containerLayout;
    private RelativeLayout headerLayout;
    private TextView shareItemAuthor;
    /**
     * Optional callback; the content, container and header taps reach it only when it has been
     * set.
     */
    private DetailHeadLisenter listener;
    private TextView followButton;

    /**
     * Views are inflated and looked up here, so every view field is set once construction returns;
     * the Context must be able to inflate layouts.
     */
    public DetailHeadHelper(Context context) {
        this.context = context;
        initViews();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A null detail is ignored and leaves the previous binding on screen. Rebinding replaces the
     * stored model, so later taps and follow requests act on the newest dynamic.
     */
    public void bindData(DynamicDetailModel detail) {
        if (detail != null) {
            this.dynamicDetail = detail;
            userName.setText(detail.getName());
            ImageLoadingManage.loadDefaultImage(context, detail.getFaceImageCode(), userAvatar);
            publishTime.setText(RelativeDateFormat.getRelativeTime(context, detail.getCreateTime()));
            updateAuthBadges(detail);
            bindContent(detail);
            bindAddress(detail);
            bindType(detail);
            bindImages(detail);
            bindVideo(detail);
            bindClickListeners(detail);
            updateFollowButton(detail);
        }
    }

    /**
     * 刷新关注按钮状态
     *
     * @param dynamicDetailModel
     */
    private void updateFollowButton(DynamicDetailModel dynamicDetailModel) {
        // The button is hidden only when the author code is non-empty, a user is logged in and the
        // author code ends with the logged-in user's code; isLogin is checked first so
        // MainApplication.userInfo is read only for a logged-in user.
        if (!TextUtils.isEmpty(dynamicDetailModel.getCode()) && UserInfo.isLogin() && dynamicDetailModel.getCode().endsWith(MainApplication.userInfo.getCode())) {
            followButton.setVisibility(View.GONE);
        } else {
            // States 0, 2 and 3 all get the unfollowed style with the add-focus text, and 1 gets
            // the followed style. Any other value matches no case, so the button keeps its earlier
            // style but is still made visible.
            switch (dynamicDetailModel.getIsFollow()) {
                case 0:
                    followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    followButton.setText(context.getString(R.string.add_focus));
                    followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));
                    break;
                case 1:
                    followButton.setBackgroundResource(R.drawable.shape_focous_enabled);
                    followButton.setText(context.getString(R.string.gx_follow_yi));
                    followButton.setTextColor(ContextCompat.getColor(context, R.color.color_c9c9c9));
                    break;
                case 2:
                    followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    followButton.setText(context.getString(R.string.add_focus));
                    followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));
                    break;
                case 3:
                    followButton.setBackgroundResource(R.drawable.shape_focous_normal);
                    followButton.setText(context.getString(R.string.add_focus));
                    followButton.setTextColor(ContextCompat.getColor(context, R.color.color_theme_text));
                    break;
            }
            followButton.setVisibility(View.VISIBLE);
        }

    }

    private void onDetailChanged(DynamicDetailModel detail) {
    }

    //更新点赞状态与点赞数
    public void updateThumbCount(int isThumb, int total) {
        // Needs a prior bindData, because dynamicDetail is null until then.
        dynamicDetail.setIsThumb(isThumb);
        dynamicDetail.setTotalThumbs(total);
        onDetailChanged(dynamicDetail);
    }

    private void initViews() {
        // Inflated with a null parent, so the root's layout attributes are not applied here; the
        // host adds rootView to its own container.
        rootView = LayoutInflater.from(context).inflate(R.layout.head_view_dynamic_detail, null);
        userAvatar = rootView.findViewById(R.id.item_dynamic_publish_user_image);
        userName = rootView.findViewById(R.id.item_dynamic_publish_name);
        userTagIcon = rootView.findViewById(R.id.item_dynamic_publish_user_tag);
        templeTagIcon = rootView.findViewById(R.id.item_dynamic_publish_temple_tag);

        contentText = rootView.findViewById(R.id.item_dynamic_publish_content);
        locationText = rootView.findViewById(R.id.item_dynamic_publish_location);

        // share
        shareTypeImage = rootView.findViewById(R.id.item_dynamic_share_type_image);
        shareItemName = rootView.findViewById(R.id.item_dynamic_share_item_name);
        shareItemAuthor = rootView.findViewById(R.id.item_dynamic_share_item_auther);
        shareContentLayout = rootView.findViewById(R.id.item_dynamic_share_content_layout);
        shareTypeName = rootView.findViewById(R.id.item_dynamic_share_type_name);

        // video
        videoStateButton = rootView.findViewById(R.id.item_dynamic_publish_video_state_btn);
        videoLayout = rootView.findViewById(R.id.item_dynamic_publish_video_layout);
        videoPlayNum = rootView.findViewById(R.id.item_dynamic_publish_video_play_num);
        // The label starts hidden; bindVideo shows it only for the two review states.
        videoPlayNum.setVisibility(View.GONE);
        photoGrid = rootView.findViewById(R.id.item_dynamic_publish_photo_numbers);

        publishTime = rootView.findViewById(R.id.item_dynamic_publish_time);
        containerLayout = rootView.findViewById(R.id.item_dynamic_publish_container_layout);

        headerLayout = rootView.findViewById(R.id.header_dynamic_list_layout);
        videoThumbnail = rootView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
        followButton = rootView.findViewById(R.id.item_dynamic_publish_user_focus);
    }

    /**
     * Passes the author's code, name and avatar code to the other-user screen as extras.
     */
    private void openUserCenter(DynamicDetailModel detail) {
        context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", detail.getCode()).putExtra("user_name", detail.getName()).putExtra("user_face_image", detail.getFaceImageCode()));
    }

    /**
     * Every view here shares this helper as its listener, so onClick tells them apart by view id.
     * The share card and the video area get their own listeners in bindShareInfo and bindVideo.
     */
    private void bindClickListeners(DynamicDetailModel detail) {
        userAvatar.setOnClickListener(this);
        userName.setOnClickListener(this);
        containerLayout.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        contentText.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Avatar and name open the author's profile, container, header and text go to the
        // listener, and the follow button starts a follow change.
        switch (view.getId()) {
            case R.id.item_dynamic_publish_user_image:
            case R.id.item_dynamic_publish_name:
                openUserCenter(dynamicDetail);
                break;
            case R.id.item_dynamic_publish_container_layout:
            case R.id.header_dynamic_list_layout:
            case R.id.item_dynamic_publish_content:
                if (listener != null) {
                    listener.onContentClick();
                }
                break;
            case R.id.item_dynamic_share_content_layout:
                Bundle bundle = new Bundle();
                // The id of the dynamic being shown goes under the dynamic_id key that
                // DynamicDetailActivity reads.
                bundle.putSerializable("dynamic_id", dynamicDetail.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                break;
            case R.id.item_dynamic_publish_user_focus:
                // A guest is sent to the login screen and no request is sent.
                if (UserInfo.isLogin()) {
                    // States 0, 2 and 3 send a follow request (flag 1) at once. Any other state asks
                    // for confirmation first and then sends an unfollow request (flag 0).
                    if (dynamicDetail.getIsFollow() == 0 || dynamicDetail.getIsFollow() == 2 || dynamicDetail.getIsFollow() == 3) {
                        // Each request runs on a newly created cached thread pool; followTask
                        // holds only the latest task started.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    } else {
                        // Unfollowing needs confirmation in a dialog; cancelling does nothing and
                        // keeps the current state.
                        new DialogManger().showUnfollowDialog(context, new DialogManger.DialogClick() {
                            @Override
                            public void onConfirm() {
                                //确定
                                followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                } else {
                    //登录
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                break;
        }
    }

    /**
     * Last follow or unfollow task started from a button tap or the confirm dialog.
     */
    AsyncTask<Integer, Void, Boolean> followTask;

    /**
     * 关注接口调用
     */
    class PostFollowPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Flag sent with the request, saved in doInBackground so onPostExecute can copy it into
         * the model.
         */
        private int followFlag;

        protected Boolean doInBackground(Integer... params) {

            try {

                // 0:取消关注 1:关注
                followFlag = params[0];
                // The request carries the author code of the dynamic bound when the task runs, not
                // when the button was tapped.
                Object[] param = AppCallPost.PostFollow(dynamicDetail.getCode(), followFlag);
                DataHandle<Boolean> dh = new DataHandle<Boolean>(new Boolean(false));
                // Gson type token so appCallPost reads the response result as a Boolean.
                Type type = new TypeToken<Boolean>() {
                }.getType();

                dh = dh.appCallPost(param, type);

                return dh.getResult(); // 成功
            } catch (Exception e) {
                // Any exception is reported and turned into false, so onPostExecute shows the
                // error toast.
                ExCatch.reportException(e);
                return false; // 出现异常
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The try also covers unboxing the result, so a null result is reported here instead
            // of crashing, and no toast is shown in that case.
            try {
                // 处理请求结果
                if (result) {
                    // On success the state takes the sent flag: a follow ends at 1 and an unfollow
                    // ends at 0.
                    dynamicDetail.setIsFollow(followFlag);
                    updateFollowButton(dynamicDetail);
                } else {
                    // 处理失败的请求
                    Toast.makeText(context, context.getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * The temple badge and the user badge are set independently. For the user badge, master
     * authentication wins over the isMaster flag, and with both at zero or below it is hidden.
     * Example: isMasterAuth 0 and isMaster 1 shows the shan-zhi-shi icon.
     */
    private void updateAuthBadges(DynamicDetailModel d) {
        if (d.getIsTempleAuth() > 0) {
            templeTagIcon.setVisibility(View.VISIBLE);
        } else {
            templeTagIcon.setVisibility(View.GONE);
        }
        if (d.getIsMasterAuth() > 0) {
            userTagIcon.setImageResource(R.drawable.auth_master_icon);
            userTagIcon.setVisibility(View.VISIBLE);
        } else if (d.getIsMaster() > 0) {
            userTagIcon.setImageResource(R.drawable.auth_shan_zhi_shi_icon);
            userTagIcon.setVisibility(View.VISIBLE);
        } else {
            userTagIcon.setVisibility(View.GONE);
        }
    }

    // ---------- 文本 ----------
    private void bindContent(DynamicDetailModel d) {
        // Link for the leading #topic#: a tap opens ThemeHomeActivity with the topic id of the
        // model passed to this call.
        ThemeClickableSpan themeSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", d.getTopicId()));
            }

        });
        SpannableString spannable;

        String topicName = d.getTopicContents();
        String text = d.getContents();
        // A null body becomes empty so the concatenations below never insert the word null.
        text = TextUtils.isEmpty(text) ? "" : text;

        // Separator between the dynamic's own text and the forwarded text: two spaces, //, the
        // localized share label and one space.
        String separator = "  //" + this.context.getString(R.string.dynamics_push_share) + " ";
        // With no share object, or one without a forwarded user name, only the optional topic
        // prefix and the body are shown.
        if (d.getShareObject() == null || d.getShareObject().getShareFromUserName() == null) {
            if (!TextUtils.isEmpty(topicName)) {
                text = "#" + topicName + "#" + "  " + text;
                spannable = new SpannableString(text);
                FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                // The topic span covers the two hashes, the topic and the two spaces, so
                // topicName.length() + 4 characters. For topic "ab" the text starts "#ab#  " and
                // the span runs from 0 to 6.
                spannable.setSpan(themeSpan, 0, topicName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannable = new SpannableString(text);
                FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
            }

        } else {
            // Forwarded text may be null and becomes empty. The forwarded user name is known to be
            // non-null on this branch, but it can still be empty.
            String sharedTxt = Utils.nullToEmpty(d.getShareObject().getShareFromContents());
            String userName = d.getShareObject().getShareFromUserName();

            // A non-empty name gets a ": " suffix and its own link. An empty one leaves the
            // forwarded text after the separator with no name and no link.
            if (!TextUtils.isEmpty(userName)) {
                userName = userName + ": ";
                ThemeClickableSpan themeClickableSpan = new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ff510b03), new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        // Opening the forwarded author's profile needs a login; a guest gets a
                        // toast and the login screen.
                        if (UserInfo.isLogin()) {
                            context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", d.getShareObject().getShareFromUserCode()).putExtra("user_name", d.getShareObject().getShareFromUserName()));
                        } else {
                            Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(context, LoginActivity.class);
                        }
                    }
                });

                if (!TextUtils.isEmpty(topicName)) {
                    // Length of the name including its ": " suffix, so "Ann" gives 5.
                    int userSplitCount = userName.length();
                    text = "#" + topicName + "#" + "  " + text + separator + userName + sharedTxt;
                    spannable = new SpannableString(text);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                    spannable.setSpan(themeSpan, 0, topicName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    // The link covers the last userSplitCount characters before sharedTxt, found
                    // by counting back from the end. Example: text "#t#  hi" + separator + "Ann: " + "ok"
                    // gives textCount = length - 2 - 5, so the span sits exactly on "Ann: ". This
                    // counting only holds if the appended pieces keep that order.
                    int textCount = text.length() - sharedTxt.length() - userSplitCount;
                    spannable.setSpan(themeClickableSpan, textCount, textCount + userSplitCount, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    // Same back-counting without a topic prefix. Body "hi", name "Ann: " and
                    // forwarded text "ok" give textCount = length - 2 - 5, so the span starts
                    // right after the separator.
                    text = text + separator + userName + sharedTxt;
                    spannable = new SpannableString(text);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                    int userSplitCount = userName.length();
                    int textLength = text.length();
                    int textCount = textLength - sharedTxt.length() - userSplitCount;
                    spannable.setSpan(themeClickableSpan, textCount, textCount + userSplitCount, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                // With no forwarded name, the forwarded text follows the separator and carries no
                // link.
                if (!TextUtils.isEmpty(topicName)) {

                    text = "#" + topicName + "#" + "  " + text + separator + sharedTxt;
                    spannable = new SpannableString(text);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                    spannable.setSpan(themeSpan, 0, topicName.length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    text = text + separator + sharedTxt;
                    spannable = new SpannableString(text);
                    FaceConversionUtil.getInstance().replaceExpressions(context, "", spannable);
                }
            }
        }

        // Visibility depends on the dynamic's own contents, not on the built text, so empty own
        // text hides the whole line, forwarded part included.
        if (!TextUtils.isEmpty(d.getContents())) {
            // LinkMovementMethod lets the clickable topic and name spans respond to taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(spannable);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    private Spannable buildStyledText(String full) {
        return TextViewUtil.applySizeSpan(full, 0, full.length(), Utils.dpToPx(context, 14.0F));
    }

    // ---------- 图片/视频 ----------
    private void bindImages(DynamicDetailModel d) {
        // The grid is used only when the first media item has type 1. The types of later items are
        // not checked, and the whole media list is handed to the grid.
        if (d.getMedias() != null && d.getMedias().size() > 0 && d.getMedias().get(0).getTypeId() == 1) {
            List<MediasItem> itemData = new ArrayList<>();
            for (int i = 0; i < d.getMedias().size(); i++) {
                MediasItem bean = new MediasItem();
                bean.thumbnailPath = d.getMedias().get(i).getFileUrl();
                bean.mediaType = 1;
                bean.mediaPath = d.getMedias().get(i).getFileUrl();
                bean.itemId = "" + i;
                itemData.add(bean);
            }
            // Loads each item by its file URL, with photo_error as both placeholder and error
            // image. A tap opens the image pager at the tapped index, built from every file URL in
            // the grid's list.
            NineGridImageViewAdapter<MediasItemModel> adapter = new NineGridImageViewAdapter<MediasItemModel>() {
                @Override
                protected void onDisplayImage(final Context context, ImageView imageView, final MediasItemModel t) {
                    displayMediaImage(context, imageView, t);
                }

                protected void displayMediaImage(Context context, ImageView imageView, MediasItemModel mediaItem) {
                    ImageLoadingManage.loadGlideImageSized(context, mediaItem.getFileUrl(), imageView, R.drawable.photo_error, R.drawable.photo_error);
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    super.onItemImageClick(context, imageView, index, list);
                    ArrayList<String> imgs = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        imgs.add(list.get(i).getFileUrl());
                    }
                    // The pager is started from the helper's own context rather than the adapter's
                    // parameter.
                    Common.openImagePagerWithFlag(DetailHeadHelper.this.context, index, imgs, true, false);
                }
            };
            photoGrid.setAdapter(adapter);
            photoGrid.setImagesData(d.getMedias());
            photoGrid.setVisibility(View.VISIBLE);
        } else {
            photoGrid.setVisibility(View.GONE);
        }
    }

    private void bindVideo(DynamicDetailModel d) {
        // A video is shown only for exactly one media item of type 3. The grid needs type 1 at the
        // first position, so the grid and the video area are never visible together.
        if (d.getMedias() != null && d.getMedias().size() == 1 && d.getMedias().get(0).getTypeId() == 3) {
            videoLayout.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadGlideImageWithResPlaceholder(context, d.getMedias().get(0).getThumbnailUrl(), videoThumbnail, R.drawable.shape_ffccad52_4444o);
            // A tap opens VideoPlayActivity2 with a MediasItem holding the file and thumbnail
            // URLs, and video_choose is set to false.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    MediasItem bean = new MediasItem();
                    bean.mediaPath = d.getMedias().get(0).getFileUrl();
                    bean.thumbnailPath = d.getMedias().get(0).getThumbnailUrl();
                    bundle.putSerializable("video_data", bean);
                    bundle.putBoolean("video_choose", false);
                    ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);
                }
            });
            // isDel values 2 and 3 reuse the play-count label for review status messages; any
            // other value hides it.
            if (d.getIsDel() == 2) {
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_is_checking));
            } else if (d.getIsDel() == 3) {
                videoPlayNum.setVisibility(View.VISIBLE);
                videoPlayNum.setText(context.getString(R.string.video_check_error));
            } else {
                videoPlayNum.setVisibility(View.GONE);
            }

        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    // ---------- 地址与分享 ----------
    private void bindAddress(DynamicDetailModel d) {
        // The location line is hidden when the address is null or empty.
        if (!TextUtils.isEmpty(d.getAddress())) {
            locationText.setText(d.getAddress());
            locationText.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
        }
    }

    private String shortenText(String text, String suffix) {
        return text.length() > 25 ? text.substring(0, 25) + "...   " : text + "   ";
    }

    /**
     * typeId 0 means no attached item, so the share card and type label are hidden. Any other type
     * fills the card through bindShareInfo. The type label is hidden only for forwarded dynamics,
     * though its text is still set.
     */
    private void bindType(DynamicDetailModel d) {
        boolean hasType = hasType(d);
        if (hasType) {
            shareContentLayout.setVisibility(View.VISIBLE);
            if (isShareType100(d)) {// 转发动态不显示类型名
                shareTypeName.setVisibility(View.GONE);
            } else {
                shareTypeName.setVisibility(View.VISIBLE);
            }
            String typeName = DynamicsConstant.getTypeName(context, d.getTypeId());
            shareTypeName.setText(typeName);
            bindShareInfo(d);
        } else {
            shareContentLayout.setVisibility(View.GONE);
            shareTypeName.setVisibility(View.GONE);
        }
    }

    private boolean hasType(DynamicDetailModel d) {
        return d.getTypeId() != 0;
    }

    private boolean isShareType100(DynamicDetailModel d) {
        return d.getTypeId() == DynamicsConstant.TYPE_OTHER_DYNAMIC;
    }

    /**
     * For each known type, getShareObject().getObj() is round-tripped through Gson into the
     * matching bean, which then supplies name, author and picture. These types dereference
     * getShareObject() without a check, so they need a share object on the model.
     */
    public void bindShareInfo(DynamicDetailModel d) {
        int resourceId = DynamicsConstant.getTypeResource(context, d.getTypeId());
        String name = "";
        String url = "";
        String auther = "";
        switch (d.getTypeId()) {
            case DynamicsConstant.TYPE_NEWS:// 资讯
                NewsBean newsBean = parseObject(d.getShareObject().getObj(), NewsBean.class);
                if (newsBean != null) {
                    name = newsBean.getTitle();
                    url = newsBean.getLogoUrl();
                }
                break;
            // Daily push takes its title and picture path from the bean and its author from the
            // raw map's Author key.
            case DynamicsConstant.TYPE_DAPTH:// 每日推送
                DayPush dayPush = parseObject(d.getShareObject().getObj(), DayPush.class);
                if (dayPush != null) {
                    name = dayPush.getTitle();
                    url = dayPush.getPicUrls();
                    auther = getMapValue(d.getShareObject().getObj(), "Author");
                }
                break;
            case DynamicsConstant.TYPE_OTHER_DYNAMIC:// 转发动态
                DynamicListModel bean = parseObject(d.getShareObject().getObj(), DynamicListModel.class);
                if (bean != null) {
                    name = bean.getContents();
                    auther = bean.getName();
                }
                break;
            // Talk-circle items leave name, author and url empty, so only the type icon is shown.
            case DynamicsConstant.TYPE_TALK_CIRCLE:

                break;
            // Music and books parse the bean only to test that it exists; the title and the singer
            // or author are read straight from the raw map.
            case DynamicsConstant.TYPE_MASTER_MUSIC:// 音乐
                DtoSanskritSound sanskritSound = parseObject(d.getShareObject().getObj(), DtoSanskritSound.class);
                if (sanskritSound != null) {
                    name = getMapValue(d.getShareObject().getObj(), "Title");
                    auther = getMapValue(d.getShareObject().getObj(), "Singer");
                }
                break;
            case DynamicsConstant.TYPE_MASTER_BOOK:// 书籍
                BookBean bookBean = parseObject(d.getShareObject().getObj(), BookBean.class);
                if (bookBean != null) {
                    name = getMapValue(d.getShareObject().getObj(), "Title");
                    auther = getMapValue(d.getShareObject().getObj(), "Author");
                }
                break;
            default:
                break;

        }
        // Empty strings here clear the values from any earlier bind.
        shareItemAuthor.setText(auther);
        shareItemName.setText(name);
        // A non-empty relative picture path is prefixed with the media host and loaded with the
        // logo as placeholder. Otherwise the type's drawable is used, or dynamic_circle when
        // getTypeResource returns 0.
        if (!TextUtils.isEmpty(url)) {
            //全路径
            url = "http://mediacdn.example/" + url;
            ImageLoadingManage.loadGlideImageWithResPlaceholder(context, url, shareTypeImage, R.drawable.logo);
        } else {
            if (resourceId != 0) {
                shareTypeImage.setImageResource(resourceId);
            } else {
                shareTypeImage.setImageResource(R.drawable.dynamic_circle);
            }
        }

        // A card tap parses the share object again for the current type and opens the matching
        // screen. Talk-circle and unknown types do nothing, and music also needs an id above 0.
        shareContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (d.getTypeId()) {
                    case DynamicsConstant.TYPE_NEWS:// 资讯
                        NewsBean newsBean = parseObject(d.getShareObject().getObj(), NewsBean.class);
                        if (newsBean != null) {
                            Intent newsIntent = new Intent(context, NewsDetail.class);
                            newsIntent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                            newsIntent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                            newsIntent.putExtra("name", newsBean.getTitle());
                            context.startActivity(newsIntent);
                        }
                        break;
                    case DynamicsConstant.TYPE_MASTER_MUSIC:// 音乐
                        DtoSanskritSound sanskritSound = parseObject(d.getShareObject().getObj(), DtoSanskritSound.class);
                        if (sanskritSound != null && sanskritSound.getId() > 0) {
                            context.startActivity(new Intent(context, MusicPlayerActivity.class).putExtra("sanskrit_sound", sanskritSound).putExtra("music_play_from_dynamic", true));
                        }
                        break;
                    case DynamicsConstant.TYPE_MASTER_BOOK:// 书籍
                        BookBean bookBean = parseObject(d.getShareObject().getObj(), BookBean.class);
                        if (bookBean != null) {
                            BookManage bookManage = new BookManage(context);
                            bookManage.openBook(bookBean);
                        }
                        break;
                    case DynamicsConstant.TYPE_DAPTH:// 每日推送
                        DayPush dayPush = parseObject(d.getShareObject().getObj(), DayPush.class);
                        if (dayPush != null) {
                            context.startActivity(new Intent(context, DepthActivity.class).putExtra("depth_from_dynamics", dayPush));
                        }
                        break;
                    case DynamicsConstant.TYPE_OTHER_DYNAMIC: //动态
                        // Here the forwarded dynamic is parsed as UserDynamicListModel, while the
                        // card text used DynamicListModel; only its id is needed to open the
                        // detail screen.
                        UserDynamicListModel dynamicBean = parseObject(d.getShareObject().getObj(), UserDynamicListModel.class);
                        if (dynamicBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dynamic_id", dynamicBean.getId());
                            ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    // ---------- JSON 工具 ----------
    public <T> T parseObject(Object mapObject, Class<T> clazz) {
        // Turns any object into a typed bean by writing it to JSON and parsing that back as clazz.
        // A null input becomes JSON null and comes back as null.
        Gson gson = new Gson();
        String jsonString = gson.toJson(mapObject);
        return gson.fromJson(jsonString, clazz);
    }

    public String getMapValue(Object mapObject, String key) {
        // The object is cast to a string-keyed map. A non-map object throws ClassCastException,
        // and a missing key returns null.
        Map<String, String> tMap = (Map) mapObject;
        return tMap.get(key);
    }

    private Song parseSong(String json) {
        Song song = new Song();
        try {
            JSONObject object = new JSONObject(json);
            song.setName(object.getString("Title"));
            song.setMusic_id(object.getInt("Id"));
            song.setSize(object.getInt("Size"));
            song.setNetUrl(object.getString("Url"));
            song.setArtist(object.getString("Singer"));
            song.setLyricPath(object.getString("SongWordsUrl"));
            SongDao dao = new SongDao(context);
            Song localSong = dao.getSongByMusicIdAndUrl(song.getMusic_id(), song.getNetUrl());
            if (localSong != null) {
                song.setDownFinish(localSong.isDownFinish());
                song.setIsStartorStopDownload(true);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return song;
    }

    public DetailHeadLisenter getListener() {
        return listener;
    }

    /**
     * Can be set at any time, because the click handlers read the listener when the tap happens.
     */
    public void setListener(DetailHeadLisenter listener) {
        this.listener = listener;
    }

    /**
     * Host callback for taps on the header's content area.
     */
    public interface DetailHeadLisenter {
        void onContentClick();

        void onExtraClick();
    }
}
