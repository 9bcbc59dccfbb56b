/*
 * Copies views out of the fragment's inflated layout into HomeFragment's fields and routes taps on
 * nine of them to its onViewClicked. ButterKnife.bind, called from HomeFragment.onCreateView,
 * reaches bind. For each id, bind asks the Finder for a required view, casts it to the field's
 * declared type and stores it on the target. unbind clears the same nineteen fields, so it belongs
 * after bind and leaves the fragment holding no view references.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T lets bind and unbind write HomeFragment's package-private fields directly, since
 * this class sits in the same package.
 */
public class HomeFragment$$ViewBinder<T extends britenex.buddha.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each step overwrites it, so a listener has to be
    // attached before the next findRequiredView call or it would land on the wrong view.
    View view;
    // The third argument names the field, and the click method where one is bound, so that a
    // missing or wrongly typed view is reported by name; findRequiredView fails instead of
    // returning null when the id is absent from source.
    view = finder.findRequiredView(source, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    target.mCarouselFigureView = finder.castView(view, R.id.carousel_figure_view, "field 'mCarouselFigureView'");
    view = finder.findRequiredView(source, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    target.mSuperRecyclerview = finder.castView(view, R.id.super_recyclerview, "field 'mSuperRecyclerview'");
    // This id feeds both a field and a click handler, so the description names both. This layout
    // and the bottom layout below send taps to the same onViewClicked, which tells them apart only
    // by view id.
    view = finder.findRequiredView(source, R.id.app_home_more_layout, "field 'mNewsMoreLayout' and method 'onViewClicked'");
    target.mNewsMoreLayout = finder.castView(view, R.id.app_home_more_layout, "field 'mNewsMoreLayout'");
    // DebouncingOnClickListener forwards a click to doClick and drops clicks that arrive before
    // its re-enable step, posted to the main thread after each click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_new_bottom_layout, "field 'mNewBottomLayout' and method 'onViewClicked'");
    target.mNewBottomLayout = finder.castView(view, R.id.home_new_bottom_layout, "field 'mNewBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_xianxian, "field 'mStudyTitleXianxian' and method 'onViewClicked'");
    target.mStudyTitleXianxian = finder.castView(view, R.id.study_title_xianxian, "field 'mStudyTitleXianxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_wish, "field 'mStudyTitleWish' and method 'onViewClicked'");
    target.mStudyTitleWish = finder.castView(view, R.id.study_title_wish, "field 'mStudyTitleWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_jing_zuo, "field 'mStudyTitleJingZuo' and method 'onViewClicked'");
    target.mStudyTitleJingZuo = finder.castView(view, R.id.study_title_jing_zuo, "field 'mStudyTitleJingZuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_music, "field 'mStudyTitleMusic' and method 'onViewClicked'");
    target.mStudyTitleMusic = finder.castView(view, R.id.study_title_music, "field 'mStudyTitleMusic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.study_title_book, "field 'mStudyTitleBook' and method 'onViewClicked'");
    target.mStudyTitleBook = finder.castView(view, R.id.study_title_book, "field 'mStudyTitleBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.news_more_tag, "field 'mNewsMoreTag'");
    target.mNewsMoreTag = finder.castView(view, R.id.news_more_tag, "field 'mNewsMoreTag'");
    // title_back also gets a listener, but onViewClicked has no case for its id, so a tap on it
    // starts nothing; initViews hides this view as well.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    target.mMainChatmessagered = finder.castView(view, R.id.main_chatmessagered, "field 'mMainChatmessagered'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.main_dynamic_message_tip, "field 'mMainDynamicMessageTip'");
    // The field is declared as plain View, so no castView step is needed and any view type at this
    // id is accepted.
    target.mMainDynamicMessageTip = view;
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    target.mMainChatmessagered2 = finder.castView(view, R.id.main_chatmessagered2, "field 'mMainChatmessagered2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Stored uncast for the same reason as mMainDynamicMessageTip: the field type is View.
    target.mTitleView = view;
    return;
  }

  @Override
  public void unbind(final T target) {
    // Runs from ButterKnife.unbind in HomeFragment.onDestroyView. Afterwards every field set in
    // bind is null, so any later code that touches them sees null.
    target.mCarouselFigureView = null;
    target.mSuperRecyclerview = null;
    target.mNewsMoreLayout = null;
    target.mNewBottomLayout = null;
    target.mStudyTitleXianxian = null;
    target.mStudyTitleWish = null;
    target.mStudyTitleJingZuo = null;
    target.mStudyTitleMusic = null;
    target.mStudyTitleBook = null;
    target.mNewsMoreTag = null;
    target.mTitleBack = null;
    target.mMainChatmessagered = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mMainDynamicMessageTip = null;
    target.mTitleImg2 = null;
    target.mMainChatmessagered2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
