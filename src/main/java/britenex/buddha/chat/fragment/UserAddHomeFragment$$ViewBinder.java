/*
 * Wires UserAddHomeFragment's views to its fields and click handling. bind looks up each view by
 * id in the inflated layout and stores it in the matching fragment field. It then attaches one of
 * five debouncing listeners, and every one of them calls the same onViewClicked. unbind clears the
 * fields again. bind must run before the fragment touches any of these fields, which is why
 * onCreateView binds before initData.
 */
package britenex.buddha.chat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class UserAddHomeFragment$$ViewBinder<T extends UserAddHomeFragment>  implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has a different type; the quoted descriptions are only used in those error messages.
    target.mRecyclerView = (SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.head_recycleview, "field \'mRecyclerView\'"), R.id.head_recycleview, "field \'mRecyclerView\'");
    View view = (View)finder.findRequiredView(source, R.id.contact_user_weixin, "field \'mUserWeixin\' and method \'onViewClicked\'");
    target.mUserWeixin = (LinearLayout)finder.castView(view, R.id.contact_user_weixin, "field \'mUserWeixin\'");

    view.setOnClickListener(new UserAddHomeFragment$$ViewBinder$1(this, target));

    view = (View)finder.findRequiredView(source, R.id.contact_user_qq, "field \'mUserQq\' and method \'onViewClicked\'");
    target.mUserQq = (LinearLayout)finder.castView(view, R.id.contact_user_qq, "field \'mUserQq\'");

    view.setOnClickListener(new UserAddHomeFragment$$ViewBinder$2(this, target));

    view = (View)finder.findRequiredView(source, R.id.contact_user_weibo, "field \'mUserWeibo\' and method \'onViewClicked\'");
    target.mUserWeibo = (LinearLayout)finder.castView(view, R.id.contact_user_weibo, "field \'mUserWeibo\'");

    view.setOnClickListener(new UserAddHomeFragment$$ViewBinder$3(this, target));

    view = (View)finder.findRequiredView(source, R.id.contact_user_recomend, "field \'mUserRecomend\' and method \'onViewClicked\'");
    target.mUserRecomend = (RelativeLayout)finder.castView(view, R.id.contact_user_recomend, "field \'mUserRecomend\'");

    view.setOnClickListener(new UserAddHomeFragment$$ViewBinder$4(this, target));

    // This row has a click handler but no field, so only a listener is attached here and unbind
    // has nothing to clear for it.
    view = (View)finder.findRequiredView(source, R.id.contact_user_recomend_all, "method \'onViewClicked\'");

    view.setOnClickListener(new UserAddHomeFragment$$ViewBinder$5(this, target));

  }

  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mUserWeixin = null;
    target.mUserQq = null;
    target.mUserWeibo = null;
    target.mUserRecomend = null;
  }

}
