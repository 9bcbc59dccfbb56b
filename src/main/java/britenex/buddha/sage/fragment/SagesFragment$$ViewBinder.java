/*
 * Binds the sage page's views when SagesFragment calls ButterKnife.bind(this, view) on its
 * inflated layout. Nine fields are looked up by id and cast to their declared types. Four of them
 * get a debounced click listener that forwards to the fragment's onViewClicked: the background,
 * the back button, the "more" row and the start button. Of those, only the start and back ids lead
 * to any action. unbind resets all nine fields to null, and the fragment's animation callbacks
 * test mAnimationView for null to notice that.
 */
package britenex.buddha.sage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.airbnb.lottie.LottieAnimationView;

public class SagesFragment$$ViewBinder<T extends britenex.buddha.sage.fragment.SagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is absent from the inflated view, so
    // fragment_sages_list must contain all nine ids, including the title-bar ones.
    view = finder.findRequiredView(source, R.id.sage_list_bg, "field 'mSageListBg' and method 'onViewClicked'");
    target.mSageListBg = finder.castView(view, R.id.sage_list_bg, "field 'mSageListBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    // The title image gets no listener here, unlike in the activity's binder, so its taps are not
    // routed to onViewClicked on this page.
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.sages_list_more, "field 'mSagesListMore' and method 'onViewClicked'");
    target.mSagesListMore = finder.castView(view, R.id.sages_list_more, "field 'mSagesListMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSageListSages = finder.castView(finder.findRequiredView(source, R.id.sage_list_sages, "field 'mSageListSages'"), R.id.sage_list_sages, "field 'mSageListSages'");
    view = finder.findRequiredView(source, R.id.sage_fragment_start, "field 'mSageStartBtn' and method 'onViewClicked'");
    target.mSageStartBtn = finder.castView(view, R.id.sage_fragment_start, "field 'mSageStartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSageListAction = finder.castView(finder.findRequiredView(source, R.id.sage_list_action, "field 'mSageListAction'"), R.id.sage_list_action, "field 'mSageListAction'");
    // The view under animation_view must be a LottieAnimationView; otherwise castView fails with a
    // message naming mAnimationView.
    target.mAnimationView = finder.castView(finder.findRequiredView(source, R.id.animation_view, "field 'mAnimationView'"), R.id.animation_view, "field 'mAnimationView'");
  }

  @Override
  public void unbind(T target) {
    // Runs from onDestroyView; afterwards a pending animation callback sees a null mAnimationView
    // and returns early.
    target.mSageListBg = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mSagesListMore = null;
    target.mSageListSages = null;
    target.mSageStartBtn = null;
    target.mSageListAction = null;
    target.mAnimationView = null;
  }
}
