/*
 * Parses the selection from JSON into medias, which the pager adapter reads directly. The title
 * shows the current page as a 1-based position over the count. Deleting removes the current page
 * from medias and sets changed. finish is overridden, so leaving by the title back button, or by
 * the automatic close after the last page is deleted, posts what is left as event 109 once.
 * Without a deletion nothing is posted.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a dynamic, one page each, from the "images_lists" extra (the selection as
 * JSON). With "images_preview_mode" the title offers deleting the page shown; leaving the screen
 * then hands the remaining selection back to the publish screen as event 109.
 */
public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Backing list of the pager; after parsing, only deleteCurrent changes it.
     */
    private final List<MediasItem> medias = new ArrayList<>();
    private ViewPager pager;
    private TextView titleName;
    /**
     * Set by a deletion and cleared once the result is posted, so finish posts at most once per
     * change.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        // Gson returns null for a missing extra, hence the null check. A parse failure is reported
        // and leaves an empty pager titled "0/0".
        try {
            List<MediasItem> list = new Gson().fromJson(getIntent().getStringExtra("images_lists"),
                    new TypeToken<List<MediasItem>>() {
                    }.getType());
            if (list != null) {
                medias.addAll(list);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        titleName = (TextView) findViewById(R.id.title_name);
        pager = (ViewPager) findViewById(R.id.photo_preview_pager);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        TextView delete = (TextView) findViewById(R.id.title_text1);
        // Without preview mode the delete button is hidden and the screen is read-only.
        delete.setVisibility(getIntent().getBooleanExtra("images_preview_mode", false) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        updateTitle();
    }

    private void updateTitle() {
        // The third of five pages shows "3/5"; an empty list shows "0/0" rather than "1/0".
        titleName.setText(medias.isEmpty() ? "0/0" : (pager.getCurrentItem() + 1) + "/" + medias.size());
    }

    private void deleteCurrent() {
        if (medias.isEmpty()) {
            return;
        }
        // Removes by the pager's current index. Because getItemPosition returns POSITION_NONE, the
        // notify below rebuilds every page, and the pager keeps its current index within the new
        // count.
        medias.remove(pager.getCurrentItem());
        changed = true;
        pager.getAdapter().notifyDataSetChanged();
        // Deleting the last remaining photo closes the screen, and finish then posts an empty
        // list.
        if (medias.isEmpty()) {
            finish();
        } else {
            updateTitle();
        }
    }

    @Override
    public void finish() {
        if (changed) {
            // A copy of medias is posted, not the list itself.
            EventBus.getDefault().post(new EventBusMessage(109, new ArrayList<>(medias)));
            changed = false;
        }
        super.finish();
    }

    class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Removing a photo shifts every later index, so each page is marked stale and
            // recreated rather than reused.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One ImageView per page, created on demand. destroyItem removes it, and
            // isViewFromObject matches it because the view itself is the page key.
            ImageView image = new ImageView(PhotoPreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoadingManage.loadGlideImageWithError(PhotoPreviewActivity.this, medias.get(position).mediaPath,
                    image, R.drawable.photo_error);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
