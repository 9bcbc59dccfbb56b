/*
 * Hosts a pager of three sage pages built from a string-array resource, under a title bar whose
 * name and "more" row are hidden. onCreate sets the layout, binds views and registers on the
 * default EventBus, then hides views and builds the pager. That order matters because hideExtras
 * and initViewPager use bound fields, which are null before ButterKnife.bind. onDestroy undoes
 * both the binding and the registration.
 */
package britenex.buddha.sage.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.helpers.BaseFragmentPageAdapter;
import britenex.buddha.sage.fragment.SagesFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SagesListActivity extends BaseActivity {

    @Bind(R.id.title_back)
    LinearLayout mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.sages_list_more)
    LinearLayout mSagesListMore;

    /**
     * The same array is handed to the adapter, so each entry is one page in pager order.
     */
    private BaseFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sages_list, false);
        ButterKnife.bind(this);
        // EventBus.getDefault().a registers this activity; onDestroy pairs it with EventBus.getDefault().c so the
        // bus keeps no reference after destruction.
        EventBus.getDefault().register(this);

        hideExtras();
        initViewPager();
        setupListeners();
    }

    /**
     * 隐藏标题栏等
     */
    private void hideExtras() {
        mTitleName.setVisibility(View.GONE);
        mSagesListMore.setVisibility(View.GONE);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The array must hold at least three entries or indexing throws
        // ArrayIndexOutOfBoundsException. Positions 0..2 pair with types 1..3, so page 0 shows the
        // first name with type 1.
        String[] sages = getResources().getStringArray(R.array.sages_name_list);
        fragments = new BaseFragment[]{
                SagesFragment.newInstance(1, sages[0]),
                SagesFragment.newInstance(2, sages[1]),
                SagesFragment.newInstance(3, sages[2])
        };

        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setupListeners() {
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Goes through the generated binder's unbind, nulling the five view fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.sages_list_more, R.id.title_img1})
    public void onViewClicked(View view) {
        // Only the back button has an action, finishing the activity; clicks from the title image
        // and the "more" row arrive here but fall to default.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
