/*
 * Binds the activity's view fields to views looked up by id in its layout, and sends clicks on
 * three views to the activity's single onClick handler. unbind clears the same fields so the
 * activity stops holding views after teardown. Each lookup is a required one, and the quoted
 * description names the field or method involved when a view cannot be found.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.moxun.tagcloudlib.view.TagCloudView;

public class WishTreeActivity$$ViewBinder<T extends WishTreeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found with findRequiredView and then cast to the field's declared type. A
     * missing id or a wrong view type raises an error that carries the description string.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'tv_title_name'");
        target.tv_title_name = finder.castView(view, R.id.title_name, "field 'tv_title_name'");
        view = finder.findRequiredView(source, R.id.tag_cloudview, "field 'mTagCloudView'");
        target.mTagCloudView = finder.castView(view, R.id.tag_cloudview, "field 'mTagCloudView'");
        view = finder.findRequiredView(source, R.id.bless_animal_iv, "field 'mBlessAnimalIv'");
        target.mBlessAnimalIv = finder.castView(view, R.id.bless_animal_iv, "field 'mBlessAnimalIv'");
        view = finder.findRequiredView(source, R.id.user_last_bless_tv, "field 'mUserLastBlessTv'");
        target.mUserLastBlessTv = finder.castView(view, R.id.user_last_bless_tv, "field 'mUserLastBlessTv'");
        view = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarView'");
        // No cast is needed here because the field is declared as a plain View.
        target.mStatusBarView = view;
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // DebouncingOnClickListener collapses rapid repeated taps into one call. All three buttons
        // share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_text1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.go_to_wish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the six view fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.tv_title_name = null;
        target.mTagCloudView = null;
        target.mBlessAnimalIv = null;
        target.mUserLastBlessTv = null;
        target.mStatusBarView = null;
    }
}
