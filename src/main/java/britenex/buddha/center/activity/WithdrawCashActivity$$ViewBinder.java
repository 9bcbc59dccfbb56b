/*
 * Connects WithdrawCashActivity's view fields to the views of its layout and sets up click
 * handling for them, using the ButterKnife Finder to look views up in the given source. bind looks
 * up each view by resource id, casts it to the field's type and stores it on the target. Five of
 * the views also get a listener that forwards clicks to the target's single onViewClicked method,
 * which tells them apart by view id. unbind comes after bind and clears every field that bind set,
 * so the activity no longer holds views once it is torn down.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws when the id is absent from source, and castView throws
     * when the view is not of the field's type. The quoted description strings only appear in
     * those error messages. A layout change that drops or retypes one of these ids therefore fails
     * here in bind, rather than later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted after
        // the first click, has run, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // mTitleView is declared as a plain View, so it needs no castView step.
        target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mWalletBankIcon = finder.castView(finder.findRequiredView(source, R.id.wallet_bank_icon, "field 'mWalletBankIcon'"), R.id.wallet_bank_icon, "field 'mWalletBankIcon'");
        target.mWalletBankName = finder.castView(finder.findRequiredView(source, R.id.wallet_bank_name, "field 'mWalletBankName'"), R.id.wallet_bank_name, "field 'mWalletBankName'");
        // The withdraw layout, withdraw button, bank tip and withdraw-all button below follow the
        // same pattern as the back arrow. Each keeps the looked-up view in the shared local so its
        // listener can be attached after the field is set.
        view = finder.findRequiredView(source, R.id.wallet_withdraw_layout, "field 'mWalletWithdrawLayout' and method 'onViewClicked'");
        target.mWalletWithdrawLayout = finder.castView(view, R.id.wallet_withdraw_layout, "field 'mWalletWithdrawLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw_cash_btn, "field 'mWithdrawCashBtn' and method 'onViewClicked'");
        target.mWithdrawCashBtn = finder.castView(view, R.id.withdraw_cash_btn, "field 'mWithdrawCashBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mWalletWithdrawEt = finder.castView(finder.findRequiredView(source, R.id.wallet_withdraw_et, "field 'mWalletWithdrawEt'"), R.id.wallet_withdraw_et, "field 'mWalletWithdrawEt'");
        view = finder.findRequiredView(source, R.id.wallet_bank_tip, "field 'mWalletBankTip' and method 'onViewClicked'");
        target.mWalletBankTip = finder.castView(view, R.id.wallet_bank_tip, "field 'mWalletBankTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.wallet_withdraw_all_btn, "field 'mWalletWithdrawAllBtn' and method 'onViewClicked'");
        target.mWalletWithdrawAllBtn = finder.castView(view, R.id.wallet_withdraw_all_btn, "field 'mWalletWithdrawAllBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls each of the 14 fields assigned in bind. Any activity callback that can still run
     * afterwards must null-check a view before touching it.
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
        target.mWalletBankIcon = null;
        target.mWalletBankName = null;
        target.mWalletWithdrawLayout = null;
        target.mWithdrawCashBtn = null;
        target.mWalletWithdrawEt = null;
        target.mWalletBankTip = null;
        target.mWalletWithdrawAllBtn = null;
    }
}
