/*
 * Connects each view field of BuddhaDetailsGDActivity to its view by resource id, casts it to the
 * field's type, and sends clicks on the replace label to the activity's onClick. unbind undoes the
 * field part only, so bind must run before the activity reads these fields, and unbind only after
 * it stops using them.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BuddhaDetailsGDActivity$$ViewBinder<T extends BuddhaDetailsGDActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error that names the quoted field when the id is missing
   * from source, so every one of these views has to be in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clound1, "field 'mCloundImage1'");
    target.mCloundImage1 = finder.castView(view, R.id.clound1, "field 'mCloundImage1'");
    view = finder.findRequiredView(source, R.id.clound2, "field 'mCloundImage2'");
    target.mCloundImage2 = finder.castView(view, R.id.clound2, "field 'mCloundImage2'");
    view = finder.findRequiredView(source, R.id.clound3, "field 'mCloundImage3'");
    target.mCloundImage3 = finder.castView(view, R.id.clound3, "field 'mCloundImage3'");
    view = finder.findRequiredView(source, R.id.clound4, "field 'mCloundImage4'");
    target.mCloundImage4 = finder.castView(view, R.id.clound4, "field 'mCloundImage4'");
    view = finder.findRequiredView(source, R.id.buddhadetails_image, "field 'mBuddhadetailsImage'");
    target.mBuddhadetailsImage = finder.castView(view, R.id.buddhadetails_image, "field 'mBuddhadetailsImage'");
    view = finder.findRequiredView(source, R.id.buddhadetails_content, "field 'mBuddhadetailsContent'");
    target.mBuddhadetailsContent = finder.castView(view, R.id.buddhadetails_content, "field 'mBuddhadetailsContent'");
    // The description names both the field and the method because this one view is stored in a
    // field and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.buddhadetails_replace, "field 'mBuddhadetailsReplace' and method 'onClick'");
    target.mBuddhadetailsReplace = finder.castView(view, R.id.buddhadetails_replace, "field 'mBuddhadetailsReplace'");
    // The debouncing wrapper lets through one click at a time before passing the view on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.buddhadetails_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.buddhadetails_viewpager, "field 'mViewPager'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mCloundImage1 = null;
    target.mCloundImage2 = null;
    target.mCloundImage3 = null;
    target.mCloundImage4 = null;
    target.mBuddhadetailsImage = null;
    target.mBuddhadetailsContent = null;
    target.mBuddhadetailsReplace = null;
    target.mViewPager = null;
  }
}
