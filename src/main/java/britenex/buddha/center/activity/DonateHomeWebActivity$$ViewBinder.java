/*
 * Connects the activity's annotated view fields to the views in its layout and detaches them
 * again. bind finds each required view by resource id, casts it to the field's declared type and
 * stores it on the target. Three views (the back arrow, the history text and the donate button)
 * also get a debouncing click listener that forwards to the target's onViewClicked. unbind clears
 * the same eleven fields so the activity stops holding view references.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DonateHomeWebActivity$$ViewBinder<T extends DonateHomeWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local variable because it is used twice: once for the field cast
        // and once to attach the click listener. findRequiredView fails with an error quoting the
        // description string if the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // Debouncing drops rapid repeat taps; every listener here calls the same onViewClicked,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No castView here because the field is declared as a plain View.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.donate_home_webview, "field 'mWebView'"), R.id.donate_home_webview, "field 'mWebView'");
        target.mWebError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.donate_home_btn, "field 'mDonateHomeBtn' and method 'onViewClicked'");
        target.mDonateHomeBtn = (TextView) finder.castView(view, R.id.donate_home_btn, "field 'mDonateHomeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind in the activity's onDestroy; nulling each field bound
        // above, in the same order, drops the activity's references to the views.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mWebView = null;
        target.mWebError = null;
        target.mProgressBar = null;
        target.mDonateHomeBtn = null;
    }
}
