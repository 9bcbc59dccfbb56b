/*
 * Links a ScrollIndicatorView tab strip to a ViewPager, with a red slide bar floating along the
 * bottom and tab text that changes colour and size as pages change.
 */
package britenex.buddha.manage;

import android.content.Context;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * ViewPager联动管理类
 */

public class ViewPagerManage {


    public void showPager(Context context, ViewPager viewPager, ScrollIndicatorView indicator, PagerFragmentAdapter adapter, int currentItem, int offScreenLimit) {
        // Passes 16 as mType for the common setup.
        setupPager(context, viewPager, indicator, 16, adapter, currentItem, offScreenLimit);
    }

    public void setupPager(Context context, ViewPager viewPager, ScrollIndicatorView indicator, int mType, PagerFragmentAdapter adapter, int currentItem, int offScreenLimit) {
        //设置指示器
        indicator.setScrollBar(new LayoutBar(context, R.layout.layout_gongxiu_slidebar_red, ScrollBar.Gravity.BOTTOM_FLOAT));
        // Unselected tabs use size 16 and the selected tab 16 × 1.1 = 17.6.
        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.1f;
        // The selected colour is opaque 0xFFBB0000 and the unselected colour is black with alpha
        // 0xAA.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFFBB0000, 0xAA000000).setSize(selectSize, unSelectSize));

        IndicatorViewPager indicatorView = new IndicatorViewPager(indicator, viewPager);
        indicatorView.setAdapter(adapter);
        // false jumps to the start page without a scroll animation.
        indicatorView.setCurrentItem(currentItem, false);
        // Sets how many pages on each side of the current one stay alive off screen.
        indicatorView.setPageOffscreenLimit(offScreenLimit);
    }
}
