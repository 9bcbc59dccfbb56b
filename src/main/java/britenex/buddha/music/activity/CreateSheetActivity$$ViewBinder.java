/*
 * Fills CreateSheetActivity's view fields from its layout and wires its clicks in the ButterKnife
 * binder form. bind looks up each required view by resource id, casts it to the field's type and
 * assigns it. The back button and the text action both pass taps through a debouncing listener to
 * onViewClicked, which tells them apart by view id. unbind clears the same seven fields, so the
 * activity stops holding views once it is unbound.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateSheetActivity$$ViewBinder<T extends CreateSheetActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears in ButterKnife's error when the id is missing from the
    // layout. Here it names both the field and the click method that depend on this view.
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops taps that arrive too close together, so a double tap on save
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_name, "field 'mTitleName'"), britenex.buddha.R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'"), britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_img2, "field 'mTitleImg2'"), britenex.buddha.R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTitleView is declared as a plain View, so the lookup needs no cast.
    target.mTitleView = finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
    target.mCreateSheet = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.create_sheet, "field 'mCreateSheet'"), britenex.buddha.R.id.create_sheet, "field 'mCreateSheet'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners stay on the views but are released
   * together with them.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mCreateSheet = null;
  }
}
