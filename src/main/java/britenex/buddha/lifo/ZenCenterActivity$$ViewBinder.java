/*
 * Binds the views of a ZenCenterActivity layout into its fields, hooks two of them to its click
 * method, and clears those fields again on unbind. bind looks up each id in turn through the
 * Finder, which throws if a required id is absent or has the wrong type. A layout missing any of
 * the seventeen ids therefore fails at bind time rather than leaving a null field for later.
 * unbind is meant to follow bind and leaves the activity holding no view references.
 */
package britenex.buddha.lifo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets subclasses of ZenCenterActivity reuse this binder. Its fields are written
 * directly, so they must stay non-private and in this package.
 */
public class ZenCenterActivity$$ViewBinder<T extends ZenCenterActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description only feeds the error message raised when the id is missing or the
		// cast fails.
		view = finder.findRequiredView(source, R.id.zen_recycler, "field 'recycle'");
		target.recycle = finder.castView(view, R.id.zen_recycler, "field 'recycle'");
		view = finder.findRequiredView(source, R.id.zen_select_time, "field 'zenSelectTime'");
		target.zenSelectTime = finder.castView(view, R.id.zen_select_time, "field 'zenSelectTime'");
		view = finder.findRequiredView(source, R.id.zen_count, "field 'zenCount'");
		target.zenCount = finder.castView(view, R.id.zen_count, "field 'zenCount'");
		view = finder.findRequiredView(source, R.id.zen_total_times, "field 'zenTotalTimes'");
		target.zenTotalTimes = finder.castView(view, R.id.zen_total_times, "field 'zenTotalTimes'");
		view = finder.findRequiredView(source, R.id.zen_date_text, "field 'zenDateText'");
		target.zenDateText = finder.castView(view, R.id.zen_date_text, "field 'zenDateText'");
		view = finder.findRequiredView(source, R.id.zen_gallery_date, "field 'gallery'");
		target.gallery = finder.castView(view, R.id.zen_gallery_date, "field 'gallery'");
		// The same view is both stored in a field and given a listener, so the description names
		// the field and the method.
		view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'click'");
		target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a quick double tap reaches click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
		target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
		view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
		target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
		view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
		target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
		view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
		target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
		// mTitleView is declared as a plain View, so the found view is stored without a cast.
		view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
		target.mTitleView = view;
		view = finder.findRequiredView(source, R.id.frameLayout, "field 'mFrameLayout'");
		target.mFrameLayout = finder.castView(view, R.id.frameLayout, "field 'mFrameLayout'");
		// Back and start share the one click method, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.zen_start_zen, "field 'mZenStartZen' and method 'click'");
		target.mZenStartZen = finder.castView(view, R.id.zen_start_zen, "field 'mZenStartZen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.click(v);
			}
		});
		view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
		target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
		view = finder.findRequiredView(source, R.id.viewFlowIndic, "field 'inDic'");
		target.inDic = finder.castView(view, R.id.viewFlowIndic, "field 'inDic'");
		view = finder.findRequiredView(source, R.id.text_today, "field 'textToday'");
		target.textToday = finder.castView(view, R.id.text_today, "field 'textToday'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared; the click listeners set in bind stay attached to
		// the views.
		target.recycle = null;
		target.zenSelectTime = null;
		target.zenCount = null;
		target.zenTotalTimes = null;
		target.zenDateText = null;
		target.gallery = null;
		target.mTitleBack = null;
		target.mTitleName = null;
		target.mTitleImg1 = null;
		target.mTitleImg2 = null;
		target.mTitleText1 = null;
		target.mTitleView = null;
		target.mFrameLayout = null;
		target.mZenStartZen = null;
		target.viewFlow = null;
		target.inDic = null;
		target.textToday = null;
	}
}
