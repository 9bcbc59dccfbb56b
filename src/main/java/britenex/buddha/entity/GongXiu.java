/*
 * Pairs a support-library Fragment with its display name in one holder. Unlike the other entity
 * classes here, it is neither Serializable nor a database table, and it keeps a live reference to
 * the Fragment object.
 */
package britenex.buddha.entity;

import android.support.v4.app.Fragment;

public class GongXiu {
    private String mFragmentName;// Fragment名字
    private Fragment mFragment; // Fragment自身

    public GongXiu() {

    }

    public GongXiu(String fragmentName, Fragment fragment) {
        super();
        mFragmentName = fragmentName;
        mFragment = fragment;
    }

    public void setFragmentName(String name) {
        mFragmentName = name;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public String getFragmentName() {
        return mFragmentName;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    /**
     * The Fragment is printed through its own toString, so the output depends on that class.
     */
    @Override
    public String toString() {
        return "GongXiu{" +
                "mFragmentName='" + mFragmentName + '\'' +
                ", mFragment=" + mFragment +
                '}';
    }
}
