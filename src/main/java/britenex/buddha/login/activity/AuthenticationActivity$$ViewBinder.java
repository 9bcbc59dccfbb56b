/*
 * Binds the authentication screen's views into fields of an AuthenticationActivity, or a subclass
 * of it, and wires up click handling. bind looks up each id through the ButterKnife Finder, casts
 * the view to the field's type, and stores it. For 21 of the views it also attaches one of the
 * numbered DebouncingOnClickListener classes, and all of them forward to target.onClick(View).
 * unbind clears the same 25 fields. bind must run before any code reads these fields, and after
 * unbind they are null again, while the listeners attached in bind stay on their views.
 */
package britenex.buddha.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.login.view.LimitEditText;
import britenex.buddha.widget.IdCardEditText;

import butterknife.ButterKnife;

/**
 * T is bounded by AuthenticationActivity, so a subclass instance is bound through the same field
 * names. Those fields must not be private, since this class assigns them directly.
 */
public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step finds a required view in source, so a layout missing any of these ids makes bind
     * throw at that step. Fields bound before it stay set, and the ones after it stay untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string only feeds the error message; for example, a missing
        // authentication_text1 reports "field 'mAuthenticationText1' and method 'onClick'".
        View view = (View) finder.findRequiredView(source, R.id.authentication_text1, "field 'mAuthenticationText1' and method 'onClick'");
        // castView checks the found view against the field's declared type, here TextView, and
        // fails with the field name if the layout uses another widget class.
        target.mAuthenticationText1 = (TextView) finder.castView(view, R.id.authentication_text1, "field 'mAuthenticationText1'");
        // The listener is set on the local view, which is the same object just stored in the
        // field.
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$1(this, target));
        // One local view variable is reused for every id, so each find, cast and
        // setOnClickListener triple must stay together in this order.
        view = (View) finder.findRequiredView(source, R.id.authentication_etname, "field 'mAuthenticationEtname' and method 'onClick'");
        target.mAuthenticationEtname = (LimitEditText) finder.castView(view, R.id.authentication_etname, "field 'mAuthenticationEtname'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$2(this, target));
        // authentication_name is bound as a LinearLayout, so clicks on the whole layout reach
        // onClick through listener $3.
        view = (View) finder.findRequiredView(source, R.id.authentication_name, "field 'mAuthenticationName' and method 'onClick'");
        target.mAuthenticationName = (LinearLayout) finder.castView(view, R.id.authentication_name, "field 'mAuthenticationName'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_tvtemplecity, "field 'mAuthenticationEttempleCity' and method 'onClick'");
        target.mAuthenticationEttempleCity = (TextView) finder.castView(view, R.id.authentication_tvtemplecity, "field 'mAuthenticationEttempleCity'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.textView2, "field 'mTextView2' and method 'onClick'");
        target.mTextView2 = (TextView) finder.castView(view, R.id.textView2, "field 'mTextView2'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_ettemplename, "field 'mAuthenticationEttemplename' and method 'onClick'");
        target.mAuthenticationEttemplename = (EditText) finder.castView(view, R.id.authentication_ettemplename, "field 'mAuthenticationEttemplename'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_tvreallyname, "field 'mAuthenticationTvreallyname' and method 'onClick'");
        target.mAuthenticationTvreallyname = (TextView) finder.castView(view, R.id.authentication_tvreallyname, "field 'mAuthenticationTvreallyname'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$7(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_etreallyname, "field 'mAuthenticationEtreallyname' and method 'onClick'");
        target.mAuthenticationEtreallyname = (LimitEditText) finder.castView(view, R.id.authentication_etreallyname, "field 'mAuthenticationEtreallyname'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$8(this, target));
        // Custom widget types are checked too: if authentication_etidcard is not an IdCardEditText
        // in the layout, the cast here fails naming mAuthenticationEtidcard.
        view = (View) finder.findRequiredView(source, R.id.authentication_etidcard, "field 'mAuthenticationEtidcard' and method 'onClick'");
        target.mAuthenticationEtidcard = (IdCardEditText) finder.castView(view, R.id.authentication_etidcard, "field 'mAuthenticationEtidcard'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$9(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_etqq, "field 'mAuthenticationEtqq' and method 'onClick'");
        target.mAuthenticationEtqq = (EditText) finder.castView(view, R.id.authentication_etqq, "field 'mAuthenticationEtqq'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$10(this, target));
        // The four image views authentication_up1 to up4 get listeners 11, 12, 14 and 16,
        // interleaved with the text views that get 13, 15 and 17.
        view = (View) finder.findRequiredView(source, R.id.authentication_up1, "field 'mAuthenticationUp1' and method 'onClick'");
        target.mAuthenticationUp1 = (ImageView) finder.castView(view, R.id.authentication_up1, "field 'mAuthenticationUp1'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$11(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_up2, "field 'mAuthenticationUp2' and method 'onClick'");
        target.mAuthenticationUp2 = (ImageView) finder.castView(view, R.id.authentication_up2, "field 'mAuthenticationUp2'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$12(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_text3, "field 'mAuthenticationText3' and method 'onClick'");
        target.mAuthenticationText3 = (TextView) finder.castView(view, R.id.authentication_text3, "field 'mAuthenticationText3'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$13(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_up3, "field 'mAuthenticationUp3' and method 'onClick'");
        target.mAuthenticationUp3 = (ImageView) finder.castView(view, R.id.authentication_up3, "field 'mAuthenticationUp3'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$14(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_uptext3, "field 'mAuthenticationUptext3' and method 'onClick'");
        target.mAuthenticationUptext3 = (TextView) finder.castView(view, R.id.authentication_uptext3, "field 'mAuthenticationUptext3'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$15(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_up4, "field 'mAuthenticationUp4' and method 'onClick'");
        target.mAuthenticationUp4 = (ImageView) finder.castView(view, R.id.authentication_up4, "field 'mAuthenticationUp4'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$16(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_uptext4, "field 'mAuthenticationUptext4' and method 'onClick'");
        target.mAuthenticationUptext4 = (TextView) finder.castView(view, R.id.authentication_uptext4, "field 'mAuthenticationUptext4'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$17(this, target));
        // This field is declared as View, so no castView is needed, and the listener is set
        // through the field itself.
        target.mAuthenticationIsagree = (View) finder.findRequiredView(source, R.id.authentication_isagree, "field 'mAuthenticationIsagree' and method 'onClick'");
        target.mAuthenticationIsagree.setOnClickListener(new AuthenticationActivity$$ViewBinder$18(this, target));
        view = (View) finder.findRequiredView(source, R.id.authentication_protocol, "field 'mAuthenticationProtocol' and method 'onClick'");
        target.mAuthenticationProtocol = (TextView) finder.castView(view, R.id.authentication_protocol, "field 'mAuthenticationProtocol'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$19(this, target));
        // title_back gets listener $20, and title_text1 below gets $21, the only other title view
        // with a click handler.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$20(this, target));
        // These three title views are stored without any click listener, and their description
        // strings name only the field, not onClick.
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onClick'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new AuthenticationActivity$$ViewBinder$21(this, target));
        // The last binding has no listener and no cast, since the field type is View.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    }

    /**
     * Sets every field assigned in bind back to null, in the same order. The views and their
     * listeners are left as they are, so those listeners still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.mAuthenticationText1 = null;
        target.mAuthenticationEtname = null;
        target.mAuthenticationName = null;
        target.mAuthenticationEttempleCity = null;
        target.mTextView2 = null;
        target.mAuthenticationEttemplename = null;
        target.mAuthenticationTvreallyname = null;
        target.mAuthenticationEtreallyname = null;
        target.mAuthenticationEtidcard = null;
        target.mAuthenticationEtqq = null;
        target.mAuthenticationUp1 = null;
        target.mAuthenticationUp2 = null;
        target.mAuthenticationText3 = null;
        target.mAuthenticationUp3 = null;
        target.mAuthenticationUptext3 = null;
        target.mAuthenticationUp4 = null;
        target.mAuthenticationUptext4 = null;
        target.mAuthenticationIsagree = null;
        target.mAuthenticationProtocol = null;
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
    }
}
