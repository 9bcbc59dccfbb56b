/*
 * Builds one ImageView page per URL in the launching intent, loads each image through Glide, and
 * shows them in a ViewPager. The pager opens at the requested index.
 */
package britenex.buddha.talk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over the images of the "image_urls" extra, opened at "image_index". */
public class ImagePagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        List<View> pages = new ArrayList<>();
        // A missing URL list gives a pager with no pages instead of a crash.
        if (urls != null) {
            for (String url : urls) {
                ImageView image = new ImageView(this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page starts loading as soon as it is built, not just when it is shown.
                ImageLoadingManage.loadGlideImage(this, url, image);
                pages.add(image);
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ViewPagerAdapter(pages));
        // Defaults to the first page. ViewPager keeps the index within the page range.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
