/*
 * Binds CardActivity's views. bind finds each required view by id in source, casts it to the
 * field's type and stores it on the target. It also routes clicks on the back button and the first
 * title image to target.onClick. unbind clears the same eight fields.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CardActivity$$ViewBinder<T extends britenex.buddha.card.activity.CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Kept in a variable for the two views that need both a field and a click listener.
    View view;
    // The description string goes into the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops a click that comes too soon after the last one, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // Stored as a plain View, so no cast is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mCardIndicator = finder.castView(finder.findRequiredView(source, R.id.card_indicator, "field 'mCardIndicator'"), R.id.card_indicator, "field 'mCardIndicator'");
    target.mCardViewPager = finder.castView(finder.findRequiredView(source, R.id.card_viewPager, "field 'mCardViewPager'"), R.id.card_viewPager, "field 'mCardViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the activity no longer keeps references to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mCardIndicator = null;
    target.mCardViewPager = null;
  }
}
