/*
 * Working replacement for tagcloudlib's TagsAdapter (not served by the registry), written from
 * this project's adapter: gives a TagCloudView its tag views and their popularity.
 */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    private TagCloudView cloud;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** Higher popularity gets a deeper theme colour. */
    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);

    public final void notifyDataSetChanged() {
        if (cloud != null) cloud.rebuild();
    }

    void attach(TagCloudView cloud) {
        this.cloud = cloud;
    }
}
