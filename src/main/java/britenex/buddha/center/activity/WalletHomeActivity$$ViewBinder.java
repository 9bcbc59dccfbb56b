/*
 * Binds the wallet screen's views into the activity's fields and wires three clickable views to
 * onViewClicked. bind looks up each id under source through the finder. The finder's required
 * lookup fails with the given description if the layout lacks that id; otherwise the view is cast
 * to the field's type and stored. unbind nulls every bound field so the activity no longer holds
 * the views. bind must run before anything reads these fields, and the activity calls unbind from
 * onDestroy.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WalletHomeActivity$$ViewBinder<T extends WalletHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The clickable ids are looked up once into view, so the same object is both stored in the
    // field and given its listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each clickable view gets its own listener instance, but all three forward to the single
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new WalletHomeActivity$$ViewBinder$1(this, target));
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new WalletHomeActivity$$ViewBinder$2(this, target));
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    // mTitleView is declared as a plain View, so the found view is stored without a cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mWalletTotalTv = finder.castView(finder.findRequiredView(source, R.id.wallet_total_tv, "field 'mWalletTotalTv'"), R.id.wallet_total_tv, "field 'mWalletTotalTv'");
    view = finder.findRequiredView(source, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn' and method 'onViewClicked'");
    target.mWalletRechargeBtn = finder.castView(view, R.id.wallet_recharge_btn, "field 'mWalletRechargeBtn'");
    view.setOnClickListener(new WalletHomeActivity$$ViewBinder$3(this, target));
    target.mMusicLayout = finder.castView(finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout'"), R.id.music_layout, "field 'mMusicLayout'");
    target.mRechargeRecyclerview = finder.castView(finder.findRequiredView(source, R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'"), R.id.recharge_recyclerview, "field 'mRechargeRecyclerview'");
    target.mEmptyTipView = finder.castView(finder.findRequiredView(source, R.id.recharge_empty_view, "field 'mEmptyTipView'"), R.id.recharge_empty_view, "field 'mEmptyTipView'");
  }

  /**
   * Clears all twelve bound fields; views are not detached from their listeners here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mWalletTotalTv = null;
    target.mWalletRechargeBtn = null;
    target.mMusicLayout = null;
    target.mRechargeRecyclerview = null;
    target.mEmptyTipView = null;
  }
}
