/*
 * Binds the four views of RegisterSetName's layout into its fields. It also routes clicks on the
 * back area and the submit button to the activity's onClick, passing the clicked view so onClick
 * can switch on its id. unbind nulls only the four fields; the two click targets are never stored,
 * so they need no clearing.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 注册页面的2级页面的view注解绑定器类
 */
public class RegisterSetName$$ViewBinder<T extends RegisterSetName> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when an id is missing, so the layout
        // must contain each id looked up here.
        target.topTextTitle = finder.castView(finder.findRequiredView(source, R.id.top_text_title, "field 'topTextTitle'"), R.id.top_text_title,"field 'topTextTitle'");
        target.editUserName = finder.castView(finder.findRequiredView(source, R.id.edit_userName, "field 'editUserName'"), R.id.edit_userName,"field 'editUserName'");
        target.editPassword1 = finder.castView(finder.findRequiredView(source, R.id.edit_password1, "field 'editPassword1'"), R.id.edit_password1,"field 'editPassword1'");
        target.editPassword2 = finder.castView(finder.findRequiredView(source, R.id.edit_password2, "field 'editPassword2'"), R.id.edit_password2,"field 'editPassword2'");
        // Both click targets get a debouncing listener, so a rapid second tap on submit is ignored
        // until the next frame and does not start a second registration at once.
        View view0 = (View) finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.text_reg_commit, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in onDestroy; mirrors the four assignments in bind.
        target.topTextTitle = null;
        target.editUserName = null;
        target.editPassword1 = null;
        target.editPassword2 = null;
    }
}
