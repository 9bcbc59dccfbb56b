/*
 * Shows a book category screen: a title bar, a scrolling tab indicator over a seven-page ViewPager
 * of BookTypeNewFragment instances, and a button that drops down a category sheet. onCreate has to
 * set the layout and bind the views before initView and initData touch the fields. It also
 * registers with the default EventBus, so an event of type 266 can dismiss the loading indicator
 * that initData shows. Title-bar clicks go to onViewClicked, while the sheet's seven buttons use
 * the activity as their OnClickListener. One page order is shared by the titles array, the sheet's
 * highlight switch and onClick.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookTypeNewFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookTypeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)

    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.type_more_btn)
    ImageView mTypeMoreBtn;
    @Bind(R.id.book_type_bg)
    View mBookBg;
    private TranslateAnimation mPopupAnimation;

    /**
     * Holds the sheet built by the latest showTypePopouWindow call and stays null until the first
     * one. onClick dismisses it through this field after switching pages.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        ButterKnife.bind(this);
        // Registration comes before initData calls showLoading, so the type-266 event that
        // dismisses the indicator can be received; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses the shared title bar: it sets the title and the first icon and hides the second icon,
     * the text and the extra view.
     */
    private void initView() {
        mTitleName.setText(R.string.book_list_type);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {
        // The seven pages are in a fixed order. newInstance gets 0 for page 0 and 2 to 7 for pages
        // 1 to 6, so after the first page the argument is one more than the page index.
        Fragment[] fragmentArr = new Fragment[7];
        fragmentArr[0] = BookTypeNewFragment.newInstance(0);
        fragmentArr[1] = BookTypeNewFragment.newInstance(2);
        fragmentArr[2] = BookTypeNewFragment.newInstance(3);
        fragmentArr[3] = BookTypeNewFragment.newInstance(4);
        fragmentArr[4] = BookTypeNewFragment.newInstance(5);
        fragmentArr[5] = BookTypeNewFragment.newInstance(6);
        fragmentArr[6] = BookTypeNewFragment.newInstance(7);

        // titles[i] labels page i. The sheet's highlight switch and the indices in onClick follow
        // the same order.
        String[] titles = new String[7];
        titles[0] = getString(R.string.recommend);
        titles[1] = getString(R.string.xuefo_book);
        titles[2] = getString(R.string.say);
        titles[3] = getString(R.string.bodhisattva);
        titles[4] = getString(R.string.study);
        titles[5] = getString(R.string.rudao);
        titles[6] = getString(R.string.sadhana);

        PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragmentArr, titles);
        ViewPagerManage pagerManage = new ViewPagerManage();
        pagerManage.showPager(this, mViewPager, mIndicator, mAdapter, 0, 4);
        // onEventMainThread dismisses the indicator shown here when an event of type 266 arrives.
        showLoading();
    }

    private void initEvent() {

    }

    /**
     * Handles the three title-bar clicks wired by the view binder. Back closes the activity,
     * title_img1 opens BookSearchNewActivity and type_more_btn drops down the category sheet.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.type_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.title_img1:
                startActivity(new Intent(this, BookSearchNewActivity.class));
                break;
            case R.id.type_more_btn:
                showTypePopouWindow();
                break;
        }
    }

    /**
     * Exceptions thrown while handling an event are reported through ExCatch instead of being
     * thrown back into the EventBus post. Only type 266 is acted on; any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 266:
                    dismissLoading();
                    break;
            }
        } catch (Exception e) {

            ExCatch.reportException(e);
        }
    }

    /**
     * 弹出popouWindow
     */
    private void showTypePopouWindow() {
        // Builds a new sheet on every call. It highlights the button for the pager's current page,
        // sends all seven buttons to onClick, shows the dimming background and drops the sheet
        // below the title text. Because showing comes last, any exception is reported through
        // ExCatch and the sheet is not shown.
        try {
            View popupView = getLayoutInflater().inflate(R.layout.popou_book_type, null);

            mPopupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(popupView);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x56000000));
            //设置非焦点外关闭 与下面焦点true配合使用
            mPopupWindow.setOutsideTouchable(false);
            // With focus, the back key dismisses the sheet, which also runs the dismiss listener
            // below.
            mPopupWindow.setFocusable(true);

            TextView recommendBtn = (TextView) popupView.findViewById(R.id.sheet_type_recommend);
            TextView fojingBtn = (TextView) popupView.findViewById(R.id.sheet_type_fojing);
            TextView zhouyuBtn = (TextView) popupView.findViewById(R.id.sheet_type_zhouyu);
            TextView pusaBtn = (TextView) popupView.findViewById(R.id.sheet_type_pusa);
            TextView yanjiuBtn = (TextView) popupView.findViewById(R.id.sheet_type_yanjiu);
            TextView rudaoBtn = (TextView) popupView.findViewById(R.id.sheet_type_rudao);
            TextView yiguiBtn = (TextView) popupView.findViewById(R.id.sheet_type_yigui);

            // Marks the current page's button as activated; for example, page 3 activates pusaBtn.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    recommendBtn.setActivated(true);
                    break;
                case 1:
                    fojingBtn.setActivated(true);
                    break;
                case 2:
                    zhouyuBtn.setActivated(true);
                    break;
                case 3:
                    pusaBtn.setActivated(true);
                    break;
                case 4:
                    yanjiuBtn.setActivated(true);
                    break;
                case 5:
                    rudaoBtn.setActivated(true);
                    break;
                case 6:
                    yiguiBtn.setActivated(true);
                    break;
                // Any index outside 0 to 6 falls back to the first button.
                default:
                    recommendBtn.setActivated(true);
            }

            recommendBtn.setOnClickListener(this);
            fojingBtn.setOnClickListener(this);
            zhouyuBtn.setOnClickListener(this);
            pusaBtn.setOnClickListener(this);
            yanjiuBtn.setOnClickListener(this);
            rudaoBtn.setOnClickListener(this);
            yiguiBtn.setOnClickListener(this);

            // The background appears 300 ms after this call, and the dismiss listener hides it
            // again.
            mBookBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBookBg.setVisibility(View.VISIBLE);
                }
            }, 300);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBookBg.setVisibility(View.GONE);
                }
            });
            mPopupWindow.setAnimationStyle(R.style.pop_drop_anim);
            // Anchors the sheet just below mTitleName.
            mPopupWindow.showAsDropDown(mTitleName);
        } catch (Exception e) {

            ExCatch.reportException(e);
        }

    }

    /**
     * Receives clicks only from the seven sheet buttons, since it is the listener set on them.
     * Each case moves the pager to that button's index (sheet_type_pusa goes to page 3) and then
     * closes the sheet.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.sheet_type_recommend:
                    mViewPager.setCurrentItem(0);
                    // The null check covers a click that arrives before any sheet has been
                    // assigned. Dismissing also hides mBookBg through the dismiss listener.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_fojing:
                    mViewPager.setCurrentItem(1);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_zhouyu:
                    mViewPager.setCurrentItem(2);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_pusa:
                    mViewPager.setCurrentItem(3);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_yanjiu:
                    mViewPager.setCurrentItem(4);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_rudao:
                    mViewPager.setCurrentItem(5);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
                case R.id.sheet_type_yigui:
                    mViewPager.setCurrentItem(6);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {

            ExCatch.reportException(e);
        }

    }
}
