/*
 * Binds the nickname screen's views into the activity's fields, wires its two clickable views, and
 * clears those fields on unbind. bind looks up each view by resource id through the Finder, which
 * throws if a required view is missing, and casts it to the field's type. The quoted labels only
 * feed those error messages. unbind nulls every field that bind set.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ResetNickNameActivity$$ViewBinder<T extends ResetNickNameActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.editUserName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_userName, "field 'editUserName'"), R.id.edit_userName, "field 'editUserName'");
        // The back icon is kept in a local so the same view gets both the field assignment and the
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new ResetNickNameActivity$$ViewBinder$1(this, target));
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        // Same pattern for the submit text, whose clicks also reach onViewClicked, which tells the
        // two apart by view id.
        View view2 = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view2, R.id.title_text1, "field 'mTitleText1'");
        view2.setOnClickListener(new ResetNickNameActivity$$ViewBinder$2(this, target));
        // No castView here because the field is a plain View.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    }

    @Override
    public void unbind(T target) {
        target.editUserName = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
