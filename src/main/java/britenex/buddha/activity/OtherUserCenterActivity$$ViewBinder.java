/*
 * Connects the other-user profile activity to the views in its inflated layout. bind looks up each
 * view by resource id, casts it to the type of the matching field and stores it on the activity.
 * Views that respond to taps get a debouncing listener that forwards the tapped view to the
 * activity's single onViewClicked method. unbind later sets those same fields back to null. The
 * order is bind once the layout exists, then unbind when the views are being discarded; fields
 * read between those calls hold live views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.SQYScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * The type parameter accepts the activity or any subclass, so one binder serves both; every field
 * it writes must be reachable from this package, because the code assigns them directly rather
 * than by reflection.
 */
public class OtherUserCenterActivity$$ViewBinder<T extends OtherUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no rollback. ButterKnife's findRequiredView and castView throw
   * IllegalStateException when an id is missing or the view has the wrong type. In that case,
   * fields assigned before the failing line keep their views, and every field after it stays null.
   * The source object is passed through to the finder, which resolves it to the view tree to
   * search.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the lookup runs once and the
    // same instance gets the cast and the click handler.
    View view;
    // The description string is used only in the error message when the id is absent. It names
    // both the field and the method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView's description names only the field, since a type mismatch can only come from the
    // field's declared type.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops further clicks until the click it just handled has been
    // reposted on the main thread. The flag it uses is shared by every such listener, so two taps
    // on different views in the same frame run onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The parameter is the clicked view, passed unchanged. onViewClicked must therefore tell the
      // sources apart itself, because every listener in this method calls that same method.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is looked up and cast in one expression. Its description
    // mentions only the field.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    // The title images and the title text all get the same listener setup as the back button, so a
    // tap on any of them arrives at onViewClicked.
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because the target parameter is final, each anonymous listener captures the activity. A view
    // therefore keeps the activity reachable for as long as its listener stays set.
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No castView call here: findRequiredView already returns a View, so the field must be
    // declared as View or a supertype for this assignment to compile.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The scroll container is fetched like any other view. Its concrete class comes from the field
    // declaration, which castView checks at run time.
    target.mOtherScrollview = finder.castView(finder.findRequiredView(source, R.id.other_user_center_scrollview, "field 'mOtherScrollview'"), R.id.other_user_center_scrollview, "field 'mOtherScrollview'");
    target.mAsterAuthentication = finder.castView(finder.findRequiredView(source, R.id.other_user_center_authentication, "field 'mAsterAuthentication'"), R.id.other_user_center_authentication, "field 'mAsterAuthentication'");
    target.mOtherUserCenterPhoto = finder.castView(finder.findRequiredView(source, R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'"), R.id.other_user_center_Photo, "field 'mOtherUserCenterPhoto'");
    target.mOtherUserCenterName = finder.castView(finder.findRequiredView(source, R.id.other_user_center_name, "field 'mOtherUserCenterName'"), R.id.other_user_center_name, "field 'mOtherUserCenterName'");
    // Another plain View field, like mTitleView. Changing it to a narrower type would need a
    // castView wrapper like its neighbours.
    target.mOtherUserCenterSex = finder.findRequiredView(source, R.id.other_user_center_sex, "field 'mOtherUserCenterSex'");
    target.mOtherUserCenterCityIco = finder.castView(finder.findRequiredView(source, R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'"), R.id.other_user_center_city_ico, "field 'mOtherUserCenterCityIco'");
    target.mOtherUserCenterCity = finder.castView(finder.findRequiredView(source, R.id.other_user_center_city, "field 'mOtherUserCenterCity'"), R.id.other_user_center_city, "field 'mOtherUserCenterCity'");
    target.mOtherUserCenterAge = finder.castView(finder.findRequiredView(source, R.id.other_user_center_age, "field 'mOtherUserCenterAge'"), R.id.other_user_center_age, "field 'mOtherUserCenterAge'");
    target.mOtherUserCenterSign = finder.castView(finder.findRequiredView(source, R.id.other_user_center_sign, "field 'mOtherUserCenterSign'"), R.id.other_user_center_sign, "field 'mOtherUserCenterSign'");
    target.mOtherUserCenterFocusCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'"), R.id.other_user_center_focus_count, "field 'mOtherUserCenterFocusCount'");
    target.mOtherUserCenterFansCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'"), R.id.other_user_center_fans_count, "field 'mOtherUserCenterFansCount'");
    target.mOtherDynamicCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'"), R.id.other_user_center_dynamic_count, "field 'mOtherDynamicCount'");
    // The field name and the resource id differ. Only the id decides which view is found, and the
    // field name appears only in error messages.
    target.mUserMeritCountTv = finder.castView(finder.findRequiredView(source, R.id.tv_user_merit_value, "field 'mUserMeritCountTv'"), R.id.tv_user_merit_value, "field 'mUserMeritCountTv'");
    target.mOtherUserCenterGongdeCount = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'"), R.id.other_user_center_gongde_count, "field 'mOtherUserCenterGongdeCount'");
    target.mOtherUserCenterBless = finder.castView(finder.findRequiredView(source, R.id.other_user_center_bless, "field 'mOtherUserCenterBless'"), R.id.other_user_center_bless, "field 'mOtherUserCenterBless'");
    // The gx image/text pairs are bound in pairs numbered 1 to 4. Each pair depends on its own id,
    // so a layout missing any one of them fails the whole bind at that point.
    target.mOtherUserCenterGximg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'"), R.id.other_user_center_gximg1, "field 'mOtherUserCenterGximg1'");
    target.mOtherUserCenterGxtext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'"), R.id.other_user_center_gxtext1, "field 'mOtherUserCenterGxtext1'");
    target.mOtherUserCenterGximg2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'"), R.id.other_user_center_gximg2, "field 'mOtherUserCenterGximg2'");
    target.mOtherUserCenterGxtext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'"), R.id.other_user_center_gxtext2, "field 'mOtherUserCenterGxtext2'");
    target.mOtherUserCenterGximg3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'"), R.id.other_user_center_gximg3, "field 'mOtherUserCenterGximg3'");
    target.mOtherUserCenterGxtext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'"), R.id.other_user_center_gxtext3, "field 'mOtherUserCenterGxtext3'");
    target.mOtherUserCenterGximg4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'"), R.id.other_user_center_gximg4, "field 'mOtherUserCenterGximg4'");
    target.mOtherUserCenterGxtext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'"), R.id.other_user_center_gxtext4, "field 'mOtherUserCenterGxtext4'");
    // The gx group's own container is bound after its children and is the only member of that
    // group that gets a listener.
    view = finder.findRequiredView(source, R.id.other_user_center_gx, "field 'mOtherUserCenterGx' and method 'onViewClicked'");
    target.mOtherUserCenterGx = finder.castView(view, R.id.other_user_center_gx, "field 'mOtherUserCenterGx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The qz group follows the same pattern as gx: four image/text pairs, then the clickable
    // container.
    target.mOtherUserCenterQzimg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'"), R.id.other_user_center_qzimg1, "field 'mOtherUserCenterQzimg1'");
    target.mOtherUserCenterQztext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'"), R.id.other_user_center_qztext1, "field 'mOtherUserCenterQztext1'");
    target.mOtherUserCenterQzimg2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'"), R.id.other_user_center_qzimg2, "field 'mOtherUserCenterQzimg2'");
    target.mOtherUserCenterQztext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'"), R.id.other_user_center_qztext2, "field 'mOtherUserCenterQztext2'");
    target.mOtherUserCenterQzimg3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'"), R.id.other_user_center_qzimg3, "field 'mOtherUserCenterQzimg3'");
    target.mOtherUserCenterQztext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'"), R.id.other_user_center_qztext3, "field 'mOtherUserCenterQztext3'");
    target.mOtherUserCenterQzimg4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'"), R.id.other_user_center_qzimg4, "field 'mOtherUserCenterQzimg4'");
    target.mOtherUserCenterQztext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'"), R.id.other_user_center_qztext4, "field 'mOtherUserCenterQztext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_qz, "field 'mOtherUserCenterQz' and method 'onViewClicked'");
    target.mOtherUserCenterQz = finder.castView(view, R.id.other_user_center_qz, "field 'mOtherUserCenterQz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gk group binds four text fields and no image fields before its clickable container.
    target.mOtherUserCenterGktext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'"), R.id.other_user_center_gktext1, "field 'mOtherUserCenterGktext1'");
    target.mOtherUserCenterGktext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'"), R.id.other_user_center_gktext2, "field 'mOtherUserCenterGktext2'");
    target.mOtherUserCenterGktext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'"), R.id.other_user_center_gktext3, "field 'mOtherUserCenterGktext3'");
    target.mOtherUserCenterGktext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'"), R.id.other_user_center_gktext4, "field 'mOtherUserCenterGktext4'");
    // This is the clickable container for the gk group; a tap on it goes to onViewClicked like all
    // the others.
    view = finder.findRequiredView(source, R.id.other_user_center_gk, "field 'mOtherUserCenterGk' and method 'onViewClicked'");
    target.mOtherUserCenterGk = finder.castView(view, R.id.other_user_center_gk, "field 'mOtherUserCenterGk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tz group binds one image, tzimg1, and four text fields, then its clickable container.
    target.mOtherUserCenterTzimg1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'"), R.id.other_user_center_tzimg1, "field 'mOtherUserCenterTzimg1'");
    target.mOtherUserCenterTztext1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'"), R.id.other_user_center_tztext1, "field 'mOtherUserCenterTztext1'");
    target.mOtherUserCenterTztext2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'"), R.id.other_user_center_tztext2, "field 'mOtherUserCenterTztext2'");
    target.mOtherUserCenterTztext3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'"), R.id.other_user_center_tztext3, "field 'mOtherUserCenterTztext3'");
    target.mOtherUserCenterTztext4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'"), R.id.other_user_center_tztext4, "field 'mOtherUserCenterTztext4'");
    view = finder.findRequiredView(source, R.id.other_user_center_tz, "field 'mOtherUserCenterTz' and method 'onViewClicked'");
    target.mOtherUserCenterTz = finder.castView(view, R.id.other_user_center_tz, "field 'mOtherUserCenterTz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on the focus view is handled by the shared onViewClicked; no separate handler exists
    // in this binder.
    view = finder.findRequiredView(source, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus' and method 'onViewClicked'");
    target.mOtherUserCenterFocus = finder.castView(view, R.id.other_user_center_focus, "field 'mOtherUserCenterFocus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gift field is only displayed, not clicked. Its clickable counterpart is the gift_ll
    // container bound further down.
    target.mOtherUserCenterGift = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gift, "field 'mOtherUserCenterGift'"), R.id.other_user_center_gift, "field 'mOtherUserCenterGift'");
    // The gxno views numbered 1 to 4 are bound in sequence with no listeners.
    target.mOtherUserCenterGxno1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'"), R.id.other_user_center_gxno1, "field 'mOtherUserCenterGxno1'");
    target.mOtherUserCenterGxno2 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'"), R.id.other_user_center_gxno2, "field 'mOtherUserCenterGxno2'");
    target.mOtherUserCenterGxno3 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'"), R.id.other_user_center_gxno3, "field 'mOtherUserCenterGxno3'");
    target.mOtherUserCenterGxno4 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'"), R.id.other_user_center_gxno4, "field 'mOtherUserCenterGxno4'");
    // The focus and fans containers are clickable as whole rows. The count text views bound
    // earlier carry no listener of their own.
    view = finder.findRequiredView(source, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl' and method 'onViewClicked'");
    target.mOtherUserCenterFocusLl = finder.castView(view, R.id.other_user_center_focus_ll, "field 'mOtherUserCenterFocusLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl' and method 'onViewClicked'");
    target.mOtherUserCenterFansLl = finder.castView(view, R.id.other_user_center_fans_ll, "field 'mOtherUserCenterFansLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dynamic layout near the header and the bottom dynamic layout are separate ids bound to
    // separate fields. Each one forwards taps independently.
    view = finder.findRequiredView(source, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL' and method 'onViewClicked'");
    target.mOtherUserDynamicL = finder.castView(view, R.id.other_user_center_dynamic_layout, "field 'mOtherUserDynamicL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout' and method 'onViewClicked'");
    target.mBotDynamicLayout = finder.castView(view, R.id.bottom_dynamic_layout, "field 'mBotDynamicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom list view and its empty-state view are bound here. This code only stores the
    // references and does not switch between them.
    target.mBotDynamicRecyclerView = finder.castView(finder.findRequiredView(source, R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'"), R.id.bottom_dynamic_superrecyclerview, "field 'mBotDynamicRecyclerView'");
    target.mBotDynamicEmpty = finder.castView(finder.findRequiredView(source, R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'"), R.id.bottom_dynamic_no_data, "field 'mBotDynamicEmpty'");
    // The gongde, bless and gift rows each get a listener on the container, and the line views
    // bound around them get none.
    view = finder.findRequiredView(source, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl' and method 'onViewClicked'");
    target.mOtherUserCenterGongdeLl = finder.castView(view, R.id.other_user_center_gongde_ll, "field 'mOtherUserCenterGongdeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl' and method 'onViewClicked'");
    target.mOtherUserCenterBlessLl = finder.castView(view, R.id.other_user_center_bless_ll, "field 'mOtherUserCenterBlessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View field, assigned without a cast, like the other line view at mGiftLineView.
    target.mBlessLineView = finder.findRequiredView(source, R.id.other_user_center_bless_line, "field 'mBlessLineView'");
    view = finder.findRequiredView(source, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl' and method 'onViewClicked'");
    target.mOtherUserCenterGiftLl = finder.castView(view, R.id.other_user_center_gift_ll, "field 'mOtherUserCenterGiftLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGiftLineView = finder.findRequiredView(source, R.id.other_user_center_gift_line, "field 'mGiftLineView'");
    // The header and the second authentication view are the last field bindings. A failure here
    // leaves every earlier field set.
    target.mOtherUserCenterHeader = finder.castView(finder.findRequiredView(source, R.id.other_user_center_header, "field 'mOtherUserCenterHeader'"), R.id.other_user_center_header, "field 'mOtherUserCenterHeader'");
    target.mOtherUserCenterAuthentication1 = finder.castView(finder.findRequiredView(source, R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'"), R.id.other_user_center_authentication1, "field 'mOtherUserCenterAuthentication1'");
    // This view gets a listener but no field. The activity holds no reference to it, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.nav_user_merit_layout, "method 'onViewClicked'");
    // Taps on this row also reach onViewClicked, so that method must handle this id even though no
    // field exists for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order. After this, any code in the activity
   * that reads these fields sees null. Click listeners set in bind are not touched here and remain
   * on the views, which still reference the activity until the views themselves are released.
   */
  @Override public void unbind(T target) {
    // Calling unbind on an activity that bind never reached sets null on fields that were already
    // null, which has no effect.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mOtherScrollview = null;
    target.mAsterAuthentication = null;
    target.mOtherUserCenterPhoto = null;
    target.mOtherUserCenterName = null;
    target.mOtherUserCenterSex = null;
    target.mOtherUserCenterCityIco = null;
    target.mOtherUserCenterCity = null;
    target.mOtherUserCenterAge = null;
    target.mOtherUserCenterSign = null;
    target.mOtherUserCenterFocusCount = null;
    target.mOtherUserCenterFansCount = null;
    target.mOtherDynamicCount = null;
    target.mUserMeritCountTv = null;
    target.mOtherUserCenterGongdeCount = null;
    target.mOtherUserCenterBless = null;
    // The grouped fields are cleared in the same grouping as bind, so adding a view to a group
    // means adding a line at the matching spot here.
    target.mOtherUserCenterGximg1 = null;
    target.mOtherUserCenterGxtext1 = null;
    target.mOtherUserCenterGximg2 = null;
    target.mOtherUserCenterGxtext2 = null;
    target.mOtherUserCenterGximg3 = null;
    target.mOtherUserCenterGxtext3 = null;
    target.mOtherUserCenterGximg4 = null;
    target.mOtherUserCenterGxtext4 = null;
    target.mOtherUserCenterGx = null;
    target.mOtherUserCenterQzimg1 = null;
    target.mOtherUserCenterQztext1 = null;
    target.mOtherUserCenterQzimg2 = null;
    target.mOtherUserCenterQztext2 = null;
    target.mOtherUserCenterQzimg3 = null;
    target.mOtherUserCenterQztext3 = null;
    target.mOtherUserCenterQzimg4 = null;
    target.mOtherUserCenterQztext4 = null;
    target.mOtherUserCenterQz = null;
    target.mOtherUserCenterGktext1 = null;
    target.mOtherUserCenterGktext2 = null;
    target.mOtherUserCenterGktext3 = null;
    target.mOtherUserCenterGktext4 = null;
    target.mOtherUserCenterGk = null;
    target.mOtherUserCenterTzimg1 = null;
    target.mOtherUserCenterTztext1 = null;
    target.mOtherUserCenterTztext2 = null;
    target.mOtherUserCenterTztext3 = null;
    target.mOtherUserCenterTztext4 = null;
    target.mOtherUserCenterTz = null;
    target.mOtherUserCenterFocus = null;
    target.mOtherUserCenterGift = null;
    target.mOtherUserCenterGxno1 = null;
    target.mOtherUserCenterGxno2 = null;
    target.mOtherUserCenterGxno3 = null;
    target.mOtherUserCenterGxno4 = null;
    target.mOtherUserCenterFocusLl = null;
    target.mOtherUserCenterFansLl = null;
    // The dynamic, list and empty-state fields are cleared like the rest. Nothing here stops or
    // detaches the list view itself.
    target.mOtherUserDynamicL = null;
    target.mBotDynamicLayout = null;
    target.mBotDynamicRecyclerView = null;
    target.mBotDynamicEmpty = null;
    target.mOtherUserCenterGongdeLl = null;
    target.mOtherUserCenterBlessLl = null;
    target.mBlessLineView = null;
    target.mOtherUserCenterGiftLl = null;
    target.mGiftLineView = null;
    target.mOtherUserCenterHeader = null;
    // The last field assigned in bind is the last one cleared. The listener-only view bound after
    // it has no field, so it has no matching line here.
    target.mOtherUserCenterAuthentication1 = null;
  }
}
