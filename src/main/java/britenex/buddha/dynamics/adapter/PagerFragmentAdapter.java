/*
 * Feeds an indicator-backed ViewPager: the page count comes from the titles, each tab is a
 * TextView widened beyond its text, and each page's fragment is taken from the supplied array or
 * created on demand.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.dynamics.fragment.DynamicFocusListFragment;
import britenex.buddha.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;

public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private String[] titles;
    private Context context;
    private Fragment[] fragments;

    public PagerFragmentAdapter(Context context, FragmentManager fragmentManager,String[] titles,Fragment[] fragments){
        super(fragmentManager);
        this.context=context;
        this.titles=titles;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        // The page count follows titles, so a non-null fragments array must be at least as long.
        return titles.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused; only new tabs are inflated from tab_top. The inflated
            // root must be a TextView because of the cast below.
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        int width= Utils.getTextWidth(textView);
        // Example: text measured at 100 px becomes 130 px plus 8 dp, which is 16 px at density 2,
        // so 146 px.
        textView.setWidth((int)(width*1.3f)+Utils.dipToPx(context,8));
        return convertView;
    }

    @Override
    public int getItemPosition(Object object) {
        return -1;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A missing array or an empty slot gives a new DynamicFocusListFragment with a 1-based
        // index; position 0 calls newInstance(1). A fresh fragment is built on every call in that
        // case.
        return fragments==null||fragments[position]==null? DynamicFocusListFragment.newInstance(position+1):fragments[position];
    }
}
