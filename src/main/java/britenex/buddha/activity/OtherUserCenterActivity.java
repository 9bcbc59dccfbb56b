/*
 * Loads another user's full profile in one background request when the screen opens. The answer is
 * spread over the header, the counters, four-slot rows for group practices, groups, lessons and
 * talks, and a static list of dynamics. The follow button sends a follow or unfollow post and,
 * when it succeeds, repeats the full load so every part shows the new state. userInfo is null
 * until the first load answers, and the follow click does nothing until then. Both tasks are kept
 * in fields so onDestroy can cancel them after unbinding the views.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.activity.OtherGroupActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.TalkData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.SQYScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Another user's centre: profile header, follow/fans counts, merit, bless, the user's group
 * practices, groups, lessons, talks and latest dynamics, all from one User.GetUserInfoAll call.
 * Started with the extras "user_code" (required), "user_name" and "user_face_image".
 * Its listeners are the separate classes OtherUserCenterActivity$1 to $6, so this class holds no
 * anonymous class of its own.
 */
public class OtherUserCenterActivity extends BaseActivity {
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
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.other_user_center_scrollview)
    SQYScrollView mOtherScrollview;
    @Bind(R.id.other_user_center_authentication)
    ImageView mAsterAuthentication;
    @Bind(R.id.other_user_center_Photo)
    ImageView mOtherUserCenterPhoto;
    @Bind(R.id.other_user_center_name)
    TextView mOtherUserCenterName;
    @Bind(R.id.other_user_center_sex)
    View mOtherUserCenterSex;
    @Bind(R.id.other_user_center_city_ico)
    ImageView mOtherUserCenterCityIco;
    @Bind(R.id.other_user_center_city)
    TextView mOtherUserCenterCity;
    @Bind(R.id.other_user_center_age)
    TextView mOtherUserCenterAge;
    @Bind(R.id.other_user_center_sign)
    TextView mOtherUserCenterSign;
    @Bind(R.id.other_user_center_focus_count)
    TextView mOtherUserCenterFocusCount;
    @Bind(R.id.other_user_center_fans_count)
    TextView mOtherUserCenterFansCount;
    @Bind(R.id.other_user_center_dynamic_count)
    TextView mOtherDynamicCount;
    @Bind(R.id.tv_user_merit_value)
    TextView mUserMeritCountTv;
    @Bind(R.id.other_user_center_gongde_count)
    TextView mOtherUserCenterGongdeCount;
    @Bind(R.id.other_user_center_bless)
    TextView mOtherUserCenterBless;
    /**
     * The gx views form four group-practice slots, each an image, a title and, in the matching
     * gxno view, a follower count, filled in list order by showDetail.
     */
    @Bind(R.id.other_user_center_gximg1)
    ImageView mOtherUserCenterGximg1;
    @Bind(R.id.other_user_center_gxtext1)
    TextView mOtherUserCenterGxtext1;
    @Bind(R.id.other_user_center_gximg2)
    ImageView mOtherUserCenterGximg2;
    @Bind(R.id.other_user_center_gxtext2)
    TextView mOtherUserCenterGxtext2;
    @Bind(R.id.other_user_center_gximg3)
    ImageView mOtherUserCenterGximg3;
    @Bind(R.id.other_user_center_gxtext3)
    TextView mOtherUserCenterGxtext3;
    @Bind(R.id.other_user_center_gximg4)
    ImageView mOtherUserCenterGximg4;
    @Bind(R.id.other_user_center_gxtext4)
    TextView mOtherUserCenterGxtext4;
    @Bind(R.id.other_user_center_gx)
    LinearLayout mOtherUserCenterGx;
    /**
     * Four group slots, each an image and a group name.
     */
    @Bind(R.id.other_user_center_qzimg1)
    ImageView mOtherUserCenterQzimg1;
    @Bind(R.id.other_user_center_qztext1)
    TextView mOtherUserCenterQztext1;
    @Bind(R.id.other_user_center_qzimg2)
    ImageView mOtherUserCenterQzimg2;
    @Bind(R.id.other_user_center_qztext2)
    TextView mOtherUserCenterQztext2;
    @Bind(R.id.other_user_center_qzimg3)
    ImageView mOtherUserCenterQzimg3;
    @Bind(R.id.other_user_center_qztext3)
    TextView mOtherUserCenterQztext3;
    @Bind(R.id.other_user_center_qzimg4)
    ImageView mOtherUserCenterQzimg4;
    @Bind(R.id.other_user_center_qztext4)
    TextView mOtherUserCenterQztext4;
    @Bind(R.id.other_user_center_qz)
    LinearLayout mOtherUserCenterQz;
    /**
     * Four lesson slots, text only.
     */
    @Bind(R.id.other_user_center_gktext1)
    TextView mOtherUserCenterGktext1;
    @Bind(R.id.other_user_center_gktext2)
    TextView mOtherUserCenterGktext2;
    @Bind(R.id.other_user_center_gktext3)
    TextView mOtherUserCenterGktext3;
    @Bind(R.id.other_user_center_gktext4)
    TextView mOtherUserCenterGktext4;
    @Bind(R.id.other_user_center_gk)
    LinearLayout mOtherUserCenterGk;
    /**
     * Four talk slots; only the first has an image view.
     */
    @Bind(R.id.other_user_center_tzimg1)
    ImageView mOtherUserCenterTzimg1;
    @Bind(R.id.other_user_center_tztext1)
    TextView mOtherUserCenterTztext1;
    @Bind(R.id.other_user_center_tztext2)
    TextView mOtherUserCenterTztext2;
    @Bind(R.id.other_user_center_tztext3)
    TextView mOtherUserCenterTztext3;
    @Bind(R.id.other_user_center_tztext4)
    TextView mOtherUserCenterTztext4;
    @Bind(R.id.other_user_center_tz)
    LinearLayout mOtherUserCenterTz;
    @Bind(R.id.other_user_center_focus)
    TextView mOtherUserCenterFocus;
    @Bind(R.id.other_user_center_gift)
    TextView mOtherUserCenterGift;
    @Bind(R.id.other_user_center_gxno1)
    TextView mOtherUserCenterGxno1;
    @Bind(R.id.other_user_center_gxno2)
    TextView mOtherUserCenterGxno2;
    @Bind(R.id.other_user_center_gxno3)
    TextView mOtherUserCenterGxno3;
    @Bind(R.id.other_user_center_gxno4)
    TextView mOtherUserCenterGxno4;
    @Bind(R.id.other_user_center_focus_ll)
    LinearLayout mOtherUserCenterFocusLl;
    @Bind(R.id.other_user_center_fans_ll)
    LinearLayout mOtherUserCenterFansLl;
    @Bind(R.id.other_user_center_dynamic_layout)
    LinearLayout mOtherUserDynamicL;
    @Bind(R.id.bottom_dynamic_layout)
    LinearLayout mBotDynamicLayout;
    @Bind(R.id.bottom_dynamic_superrecyclerview)
    SuperRecyclerView mBotDynamicRecyclerView;
    @Bind(R.id.bottom_dynamic_no_data)
    TextView mBotDynamicEmpty;
    @Bind(R.id.other_user_center_gongde_ll)
    LinearLayout mOtherUserCenterGongdeLl;
    @Bind(R.id.other_user_center_bless_ll)
    LinearLayout mOtherUserCenterBlessLl;
    @Bind(R.id.other_user_center_bless_line)
    View mBlessLineView;
    @Bind(R.id.other_user_center_gift_ll)
    LinearLayout mOtherUserCenterGiftLl;
    @Bind(R.id.other_user_center_gift_line)
    View mGiftLineView;
    @Bind(R.id.other_user_center_header)
    RelativeLayout mOtherUserCenterHeader;
    @Bind(R.id.other_user_center_authentication1)
    ImageView mOtherUserCenterAuthentication1;

    /**
     * Read once from the user_code extra. Every request and every list screen opened from here
     * uses it.
     */
    String userCode;
    /**
     * The viewed user, null until User.GetUserInfoAll has answered.
     */
    UserInfo userInfo;
    /**
     * Kept so onDestroy can cancel a follow post still in flight.
     */
    AsyncTask followTask;
    private AsyncTask infoTask;
    /**
     * Owned by this activity and handed to the adapter; showDetail refills it in place.
     */
    private List<DynamicListModel> dynamics = new ArrayList<>();
    private DynamicListAdapter dynamicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_center);
        ButterKnife.bind(this);
        // If the extra is missing, userCode is null and isSelf returns false.
        userCode = getIntent().getStringExtra("user_code");
        initTitle();
        dynamicAdapter = new DynamicListAdapter(this, dynamics, 5);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupStatic(mBotDynamicRecyclerView, dynamicAdapter, recyclerViewManage.createLinearLayoutManager(RecyclerViewManage.VERTICAL));
        dynamicAdapter.setOnItemClickListener(new OtherUserCenterActivity$6(this));
        mOtherScrollview.setOnScrollChanged(new OtherUserCenterActivity$1(this));
        // The load starts at once; until it answers, the name comes from the user_name extra set
        // in initTitle.
        infoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitle() {
        // Both name views show the extra until showDetail replaces it with the server's name.
        mTitleName.setText(getIntent().getStringExtra("user_name"));
        mOtherUserCenterName.setText(getIntent().getStringExtra("user_name"));
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.menu_more_white_big);
        // Nobody follows themselves, so the follow button only shows on someone else's centre.
        mOtherUserCenterFocus.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
    }

    private boolean isSelf() {
        // True only when logged in with a non-null code equal to userCode; a null userCode always
        // compares false.
        return UserInfo.isLogin() && MainApplication.userInfo.getCode() != null
                && MainApplication.userInfo.getCode().equals(userCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) keeps onPostExecute from running for a cancelled task. The mTitleName check
        // in GetUserInfoAllPost covers an answer that still arrives after unbind.
        if (infoTask != null) {
            infoTask.cancel(true);
            infoTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.other_user_center_gx,
            R.id.other_user_center_qz, R.id.other_user_center_gk, R.id.other_user_center_tz, R.id.other_user_center_focus,
            R.id.other_user_center_focus_ll, R.id.other_user_center_fans_ll, R.id.other_user_center_dynamic_layout,
            R.id.bottom_dynamic_layout, R.id.other_user_center_gongde_ll, R.id.other_user_center_bless_ll,
            R.id.other_user_center_gift_ll, R.id.nav_user_merit_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
            case R.id.other_user_center_focus:
                // Three outcomes: not logged in gives a toast and the login screen; follow status
                // 1 asks first; any other status posts a follow. While userInfo is still null,
                // neither later branch matches and the click does nothing.
                if (!UserInfo.isLogin()) {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (userInfo != null && userInfo.getFollowStatus() == 1) {
                    // Unfollowing asks first; OtherUserCenterActivity$2 posts on confirm.
                    new DialogManger().showUnfollowDialog(this, new OtherUserCenterActivity$2(this));
                } else if (userInfo != null) {
                    followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool());
                }
                break;
            case R.id.other_user_center_focus_ll:
                // Type 0 opens the list of followed users and type 1 the fans list, both for
                // userCode.
                startActivity(new Intent(this, FocusFansActivity.class).putExtra("user_code", userCode).putExtra("Type", 0));
                break;
            case R.id.other_user_center_fans_ll:
                startActivity(new Intent(this, FocusFansActivity.class).putExtra("user_code", userCode).putExtra("Type", 1));
                break;
            case R.id.other_user_center_qz:
                // Passes the name shown now, which is the extra until the load has replaced it.
                startActivity(new Intent(this, OtherGroupActivity.class).putExtra("user_code", userCode)
                        .putExtra("user_name", mOtherUserCenterName.getText().toString()));
                break;
            case R.id.other_user_center_dynamic_layout:
            case R.id.bottom_dynamic_layout:
                // Both dynamic areas call the same listener as the list items, with the clicked
                // view, null and position 0.
                new OtherUserCenterActivity$6(this).onItemClick(view, null, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Share, report and cancel, each a separate listener class.
     */
    private void showMoreDialog() {
        // setContentView comes after show() because AlertDialog installs its own layout when first
        // shown, which would replace a content view set earlier.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.dialog_other_user_more);
        // The views are looked up on the dialog, which only has them once the layout above is set.
        dialog.findViewById(R.id.other_user_more_share).setOnClickListener(new OtherUserCenterActivity$3(this, dialog));
        dialog.findViewById(R.id.other_user_more_cancel).setOnClickListener(new OtherUserCenterActivity$4(this, dialog));
        dialog.findViewById(R.id.other_user_more_report).setOnClickListener(new OtherUserCenterActivity$5(this, dialog));
    }

    /**
     * Fills every part of the screen from the detail answer.
     */
    final void showDetail(DtoUserDetail detail) {
        // userInfo is replaced on every load, including the reload after a follow post, so the
        // follow click reads the latest status. If the answer has no user, the header keeps what
        // it showed and only the counts and lists below update.
        userInfo = detail.getUserInfo();
        if (userInfo != null) {
            mTitleName.setText(userInfo.getName());
            mOtherUserCenterName.setText(userInfo.getName());
            ImageLoadingManage.loadImage(userInfo.getFaceImageCode(), mOtherUserCenterPhoto);
            mOtherUserCenterSex.setBackgroundResource(SexUtil.getSexIcon(userInfo.isSex()));
            UserTypeUtil.setAuthIcons(mOtherUserCenterAuthentication1, mAsterAuthentication, userInfo.getUserTypeValue());
            String city = CityDao.getInstance(this).getNameById(userInfo.getCityId());
            mOtherUserCenterCity.setText(city);
            // The city icon is hidden when the lookup gives no name.
            mOtherUserCenterCityIco.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
            // With no birthday, the age text is left as it was.
            if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                mOtherUserCenterAge.setText(DateUtil.getAge(userInfo.getBirthday()) + getString(R.string.sui));
            }
            mOtherUserCenterSign.setText(userInfo.getSignFaith());
            mOtherUserCenterFocusCount.setText(String.valueOf(userInfo.getStarsCount()));
            mOtherUserCenterFansCount.setText(String.valueOf(userInfo.getFansCount()));
            mUserMeritCountTv.setText(Utils.formatCountWan(this, userInfo.getMerit()));
            mOtherUserCenterGift.setText(String.valueOf(userInfo.getGiftsCount()));
            // The button's text and background follow the loaded follow status.
            showFollowState(userInfo.getFollowStatus());
        }
        // These three counts come from the detail itself, so they update even when userInfo is
        // null.
        mOtherUserCenterGongdeCount.setText(String.valueOf(detail.getGiftNums()));
        mOtherUserCenterBless.setText(String.valueOf(detail.getBlessNums()));
        mOtherDynamicCount.setText(String.valueOf(detail.getDynamicCount()));

        TextView[] gxTexts = {mOtherUserCenterGxtext1, mOtherUserCenterGxtext2, mOtherUserCenterGxtext3, mOtherUserCenterGxtext4};
        ImageView[] gxImages = {mOtherUserCenterGximg1, mOtherUserCenterGximg2, mOtherUserCenterGximg3, mOtherUserCenterGximg4};
        TextView[] gxNumbers = {mOtherUserCenterGxno1, mOtherUserCenterGxno2, mOtherUserCenterGxno3, mOtherUserCenterGxno4};
        List<DtoMeditation> meditations = detail.getMeditations();
        // Each row has exactly four slots; a missing or short list gives null for the rest, and
        // showItem hides those. Example: two meditations fill slots 0 and 1, while slots 2 and 3
        // are hidden and their follower counts set to "".
        for (int i = 0; i < 4; i++) {
            DtoMeditation m = meditations != null && i < meditations.size() ? meditations.get(i) : null;
            showItem(gxTexts[i], gxImages[i], m == null ? null : m.getTitle(), m == null ? null : m.getBgUrl());
            gxNumbers[i].setText(m == null ? "" : String.valueOf(m.getFollowUsers()));
        }
        TextView[] qzTexts = {mOtherUserCenterQztext1, mOtherUserCenterQztext2, mOtherUserCenterQztext3, mOtherUserCenterQztext4};
        ImageView[] qzImages = {mOtherUserCenterQzimg1, mOtherUserCenterQzimg2, mOtherUserCenterQzimg3, mOtherUserCenterQzimg4};
        List<DtoGroupInfo> groups = detail.getGroups();
        for (int i = 0; i < 4; i++) {
            DtoGroupInfo g = groups != null && i < groups.size() ? groups.get(i) : null;
            showItem(qzTexts[i], qzImages[i], g == null ? null : g.getGroupName(), g == null ? null : g.getFaceImageCode());
        }
        TextView[] gkTexts = {mOtherUserCenterGktext1, mOtherUserCenterGktext2, mOtherUserCenterGktext3, mOtherUserCenterGktext4};
        List<MyWork> lessons = detail.getLessons();
        for (int i = 0; i < 4; i++) {
            // Lessons are text only, so null goes in for both the image view and the url.
            showItem(gkTexts[i], null, lessons != null && i < lessons.size() ? lessons.get(i).getLessonName() : null, null);
        }
        TextView[] tzTexts = {mOtherUserCenterTztext1, mOtherUserCenterTztext2, mOtherUserCenterTztext3, mOtherUserCenterTztext4};
        List<TalkData> talks = detail.getTalkDatas();
        for (int i = 0; i < 4; i++) {
            TalkData t = talks != null && i < talks.size() ? talks.get(i) : null;
            // Only the first talk slot has an image view, so for slots 1 to 3 the picture id is
            // dropped.
            showItem(tzTexts[i], i == 0 ? mOtherUserCenterTzimg1 : null, t == null ? null : t.getContent(), t == null ? null : t.getPicId());
        }

        // The list handed to the adapter in onCreate is cleared and refilled rather than
        // reassigned, and then the adapter is notified. The empty text shows when the answer had
        // no dynamics.
        dynamics.clear();
        if (detail.getDynamics() != null) {
            dynamics.addAll(detail.getDynamics());
        }
        dynamicAdapter.notifyDataSetChanged();
        mBotDynamicEmpty.setVisibility(dynamics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * An item without text is hidden with its image; an image without a url stays hidden.
     */
    private void showItem(TextView text, ImageView image, String title, String imageUrl) {
        // The text is set before the visibility check, so a hidden slot also loses a title left
        // from an earlier load.
        text.setText(title);
        text.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // A null image view, as for lessons and later talk slots, skips the image part.
        if (image != null) {
            image.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadingManage.loadImage(imageUrl, image);
            }
        }
    }

    /**
     * 1 is followed; every other state offers to follow.
     */
    private void showFollowState(int followStatus) {
        if (followStatus == 1) {
            mOtherUserCenterFocus.setText(getString(R.string.gx_follow_yi));
            mOtherUserCenterFocus.setBackgroundResource(R.drawable.shape_focous_enabled);
        } else {
            mOtherUserCenterFocus.setText(getString(R.string.add_focus));
            mOtherUserCenterFocus.setBackgroundResource(R.drawable.shape_focous_normal);
        }
    }

    /**
     * 获取用户的全部信息
     */
    class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {
        @Override
        protected DtoUserDetail doInBackground(Void... params) {
            try {
                // The request is built from the userCode read in onCreate. Any exception returns
                // null, which onPostExecute ignores.
                return new DataHandle<DtoUserDetail>(null).appCallPost(AppCallPost.GetUserInfoAll(userCode),
                        new OtherUserCenterActivity$GetUserInfoAllPost$1(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(DtoUserDetail detail) {
            try {
                // ButterKnife.unbind in onDestroy clears the bound views, so a null mTitleName
                // means the screen is gone and nothing is drawn.
                if (detail != null && mTitleName != null) {
                    showDetail(detail);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    /**
     * Follows the user, or unfollows when the shown state is followed; the centre is then
     * reloaded so the button and the fans count show the new state.
     */
    class PostFollowPost extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Sends the opposite of the shown state: status 1 posts 0, and any other status
                // posts 1. The click only starts this task when userInfo is non-null.
                int status = userInfo.getFollowStatus() == 1 ? 0 : 1;
                return new DataHandle<Boolean>(false).appCallPost(AppCallPost.PostFollow(userCode, status),
                        new OtherUserCenterActivity$PostFollowPost$1(this).getType()).getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try {
                // A null or false result shows a failure toast and keeps the shown state. On
                // success everything is reloaded, and infoTask is replaced so onDestroy cancels
                // the newest load.
                if (success != null && success) {
                    infoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    showToast(getString(R.string.common_operation_error));
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
