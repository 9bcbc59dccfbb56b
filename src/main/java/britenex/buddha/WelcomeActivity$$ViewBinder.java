/*
 * Binds WelcomeActivity's five view fields to the views with matching ids and routes clicks on the
 * root layout and the button to its onClick; unbind clears the fields again.
 */
package britenex.buddha;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every id used here.
        view = (View) finder.findRequiredView(source, R.id.ll_welcome, "field 'mLlWelcome' and method 'onClick'");
        target.mLlWelcome = finder.castView(view, R.id.ll_welcome, "field 'mLlWelcome'");
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mWelcomeViewpager = finder.castView((View) finder.findRequiredView(source, R.id.welcome_viewpager, "field 'mWelcomeViewpager'"), R.id.welcome_viewpager, "field 'mWelcomeViewpager'");
        target.mWelcomeBg = finder.castView((View) finder.findRequiredView(source, R.id.welcome_bg, "field 'mWelcomeBg'"), R.id.welcome_bg, "field 'mWelcomeBg'");
        view = (View) finder.findRequiredView(source, R.id.welcome_btn, "field 'mWelcomeBtn' and method 'onClick'");
        target.mWelcomeBtn = finder.castView(view, R.id.welcome_btn, "field 'mWelcomeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mWelcomeDianLinear = finder.castView((View) finder.findRequiredView(source, R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'"), R.id.welcome_dian_linear, "field 'mWelcomeDianLinear'");
    }

    /**
     * Called through ButterKnife.unbind in onDestroy; nulling the fields releases the views, and
     * any later use of these fields throws a NullPointerException.
     */
    @Override public void unbind(T target) {
        target.mLlWelcome = null;
        target.mWelcomeViewpager = null;
        target.mWelcomeBg = null;
        target.mWelcomeBtn = null;
        target.mWelcomeDianLinear = null;
    }
}
