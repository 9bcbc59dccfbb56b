/*
 * Connects NoticeModifyActivity's view fields and click handling to its inflated layout. bind
 * looks up each view by resource id, casts it to the field's type and stores it on the target. The
 * back button, the first title image and the confirm button get debounced listeners that all call
 * target.onClick, which then switches on the view id. unbind clears the seven field references,
 * while the listeners stay attached to the views.
 */
package britenex.buddha.master.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NoticeModifyActivity$$ViewBinder<T extends NoticeModifyActivity> implements ButterKnife.ViewBinder<T> {
    public NoticeModifyActivity$$ViewBinder() {
    }

    /**
     * The string passed with each lookup names the field or method that needs the view. Butter
     * Knife's findRequiredView fails with that text when an id is missing from source, so every id
     * here must exist in the layout.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mMasterNoticeModifyText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.master_notice_modify_text, "field 'mMasterNoticeModifyText'"), R.id.master_notice_modify_text, "field 'mMasterNoticeModifyText'");
        // This id feeds both a field and the click method, so the view is looked up once and
        // reused for the cast and for the listener.
        View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onClick'");
        target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // title_view is stored as a plain View, so no cast is needed. The confirm button after it
        // is bound only for clicks and gets no field.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        ((View) finder.findRequiredView(source, R.id.master_notice_modify_ok, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * This is reached through ButterKnife.unbind in the activity's onDestroy. Each field is simply
     * set to null, so the order does not matter.
     */
    public void unbind(T target) {
        target.mMasterNoticeModifyText = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
