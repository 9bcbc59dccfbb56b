/*
 * Binds the password-retrieval screen's title text and phone field into the activity and attaches
 * debounced listeners to the back area and the next button, both relaying to onClick. unbind
 * clears the two fields that bind set.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class RetrievePwd$$ViewBinder<T extends RetrievePwd> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.topTextTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_text_title, "field 'topTextTitle'"), R.id.top_text_title, "field 'topTextTitle'");
        target.editInputRegPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_input_regPhone, "field 'editInputRegPhone'"), R.id.edit_input_regPhone, "field 'editInputRegPhone'");
        // The back and next views are looked up only for their listeners and are not stored, so
        // unbind has nothing to clear for them; the local is reused for both.
        View view = (View) finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new RetrievePwd$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.text_next, "method 'onClick'");
        view.setOnClickListener(new RetrievePwd$$ViewBinder$2(this, target));
    }

    @Override
    public void unbind(T target) {
        target.topTextTitle = null;
        target.editInputRegPhone = null;
    }
}
