/*
 * Feeds a ViewPager from the array passed in: page n is fragments[n] and the page count is the
 * array's length, so the order and number of pages are fixed when the adapter is built.
 */
package britenex.buddha.helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** Pages through a fixed array of fragments. */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public BaseFragmentPageAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
