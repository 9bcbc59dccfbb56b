/*
 * Shows the media items of one album in a grid, reading the album from the launching intent's
 * "album_child" extra. onCreate sets the layout and binds the views before initRecyclerView, which
 * needs mRecyclerview. initListener must come after initRecyclerView, because it uses the adapter
 * created there. Tapping an item hands it to AlbumChildActivity$1, and the back button finishes
 * the activity.
 */
package britenex.buddha.album.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.adapter.PhotoAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.media.model.MediaBucketItem;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class AlbumChildActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView         mTitleBack;
    @Bind(R.id.title_name)
    TextView          mTitleName;
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private PhotoAdapter                    adapter;
    private RecyclerViewManage              recyclerViewManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_album_child);
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set in onCreate.
        ButterKnife.unbind(this);
    }

    private void initView() {

    }

    private void initRecyclerView() {
        // The intent must carry a MediaBucketItem under "album_child"; that item's media list
        // becomes the adapter's data.
        MediaBucketItem mediaBucketItem = (MediaBucketItem) getIntent().getSerializableExtra("album_child");

        List<MediasItem> datas = mediaBucketItem.getMediasItemsList();

        adapter = new PhotoAdapter(this, datas);
        recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupStatic(mRecyclerview, adapter,
                recyclerViewManage.createGridLayoutManager(
                        1,
                        4
                ));
    }

    private void initListener() {
        // The listener keeps a reference to this activity so that it can finish the activity after
        // an item is picked.
        adapter.setOnItemClickListener(new AlbumChildActivity$1(this));
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Only title_back is handled; clicks from any other id fall through without effect.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
