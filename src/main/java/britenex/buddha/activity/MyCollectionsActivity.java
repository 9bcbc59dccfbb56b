/*
 * Lists the user's saved collections in a recycler view that can load more. It first fills the
 * list from the local database, then replaces it with page 1 from the server and appends later
 * pages as the user scrolls. A tap opens a detail screen chosen by the item's type id. A long
 * press opens a popup whose delete option removes the item on the server and then from the list.
 * The adapter and both AsyncTasks share the collections list, and it is changed only on the main
 * thread in onPostExecute.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.CollectionDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.entity.Collection;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.adapter.MyCollectionAdapter;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.ThreadUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Implementing LoadingListener lets the recycler view call onLoadMore when the user scrolls to the
 * end.
 */
public class MyCollectionsActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {
    @Bind(R.id.recycle_collection)
    SuperRecyclerView mSuperRecyclerView;
    private MyCollectionAdapter adapter;
    LinearLayoutManager  layoutManager;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * The adapter holds this same list, so each change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<Collection> collections = new ArrayList<Collection>();
    /**
     * 1-based page number. Each request is started with it, and onPostExecute tests that request's
     * page against 1 to decide whether to clear the list, so it must be incremented before each
     * load-more request is started.
     */
    private  int page = 1;
    /**
     * Sent with every page request, so each server page holds at most 15 items.
     */
    private int pageSize = 15;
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
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;
    @Bind(R.id.no_data_text)
    TextView mNoDataText;

    /**
     * Holds only the most recent page request, so onDestroy can cancel just that one.
     */
    private AsyncTask loadTask;
    /**
     * Created in loadData; GetMyCollection also uses it on a background thread to rewrite the
     * cache for page 1.
     */
    private CollectionDao collectionDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initTitle();
        // loadData must run before setListeners, because it creates the adapter that setListeners
        // registers on.
        loadData();
        setListeners();
    }
    private void initTitle(){
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.user_center_collection));
    }
    private void loadData(){

        try {
            // Emoji data is loaded on a separate thread so it does not block startup.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    FaceConversionUtil.getInstance().loadEmojis(MyCollectionsActivity.this);
                }
            });
            collectionDao = new CollectionDao(MyCollectionsActivity.this);
            // Cached rows are shown at once, before the network reply arrives.
            List<Collection> allcollections = collectionDao.getAllCollections();
            collections.addAll(allcollections);
            RecyclerViewManage viewManage = new RecyclerViewManage(this);
            adapter = new MyCollectionAdapter(this, collections);
            viewManage.setupLoadMoreOnly(mSuperRecyclerView, adapter, viewManage.createLinearLayoutManager(1));
            mSuperRecyclerView.setLoadingListener(this);
            // The page and pageSize arrive in doInBackground as args[0] and args[1].
            loadTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
        }catch (Exception ex){
            ExCatch.reportException(ex);
        }
    }
    private void setListeners(){
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    Collection model = (Collection) data;
                    // Type 1 opens nothing, 2 opens CollectionLife, 3 opens NewsDetail with the id
                    // and title, and any other value opens DynamicDetailActivity.
                    if (model.getTypeId() == 1) {
                        //图文轮播：不跳转
                    } else if (model.getTypeId() == 2) {
                        //人生经历
                        Intent intent = new Intent(MyCollectionsActivity.this, CollectionLife.class);
                        intent.putExtra("Id", model.getOtherId());
                        startActivity(intent);
                    } else if (model.getTypeId() == 3){
                        //资讯
                        Intent intent = new Intent(MyCollectionsActivity.this, NewsDetail.class);
                        intent.putExtra("sanskritSoundTypeId1", model.getOtherId());
                        intent.putExtra("name", model.getTitle());
                        startActivity(intent);
                    }else {
                        //动态
                        Intent intent = new Intent(MyCollectionsActivity.this, DynamicDetailActivity.class);
                        intent.putExtra("dynamic_id", model.getOtherId());
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });
        adapter.setOnItemLongClickListener(new SuperBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object data, int position) {
                try {
                    final Collection model = (Collection) data;
                    PopUpManger pop = new PopUpManger();
                    // The popup is anchored to the content text of the row that was pressed.
                    TextView contentView = (TextView) view.findViewById(R.id.collection_content);
                    pop.showDeleteAndSharePopup(MyCollectionsActivity.this,contentView);
                    pop.setCommentListener(new PopUpManger.CommentPopWindowListener() {
                        @Override
                        public void onCommentPopItemSelected(int type) {
                            // Only choice 5 deletes; the showLoading call here is matched by
                            // dismissLoading in showDeleteResult.
                            if (type == 4) {
                            } else if (type == 5) {//删除
                                showLoading();
                                // The row's own object is passed on, so the same object can later
                                // be removed from collections.
                                deleteTask = new MyCollectionDelete().executeOnExecutor(Executors.newCachedThreadPool(),model);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ExCatch.reportException(ex);
                }
            }
        });
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example, after the first page has loaded, page becomes 2 and the request asks for
        // items 16 to 30 at 15 per page.
        page++;
        loadTask = new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) interrupts the background work, and a cancelled AsyncTask skips
        // onPostExecute, so it never touches the views that unbind has just cleared.
        if (loadTask!=null){
            loadTask.cancel(true);
            loadTask=null;
        }
        if (deleteTask!=null){
            deleteTask.cancel(true);
            deleteTask=null;
        }
    }
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * The result is forwarded to the UMeng share SDK so it can complete a share started from this
     * screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches one page on a background thread and merges it into the shared list on the main
     * thread.
     */
    class GetMyCollection extends AsyncTask<Integer, Void, List<Collection>> {
        String errorToast = "";
        /**
         * Set in doInBackground from the task's own argument, so onPostExecute sees the page that
         * this task asked for, not the current value of page.
         */
        int requestPage;

        @Override
        protected List<Collection> doInBackground(Integer... args) {
            return getCollections(args);
        }

        /**
         * @描述:获取我的收藏列表
         * @参数:
         * @返回值:
         */
        protected List<Collection> getCollections(Integer... args) {
            List<Collection> data=null;
            requestPage = args[0];
            try {
                // The Gson TypeToken keeps the List<Collection> element type that erasure would
                // lose, so the reply is parsed into Collection objects.
                DataHandle httpPost = new DataHandle<List<Collection>>(null)
                        .appCallPost(AppCallPost.getMyCollection(args[0], args[1]), new TypeToken<List<Collection>>() {}.getType());
                data = (List<Collection>) httpPost.getResult();
                errorToast = httpPost.getErrorToast();
                // Only page 1 rewrites the local cache: it is cleared when the reply is empty, but
                // kept when the reply is null. Later pages are never cached.
                if (requestPage==1 && data!=null){
                    collectionDao.deleteAllCollections();
                    if(data!=null && data.size()>0) {
                        collectionDao.addCollections(data);
                    }
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                // Any failure gives null, which onPostExecute treats as keeping the current rows
                // and marking that there is no more to load.
                data = null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(List<Collection> data) {
            super.onPostExecute(data);
            try {
                // The page this task requested is used, so a load-more that begins before page 1
                // returns does not stop that list from being cleared. A null reply keeps the rows.
                if (requestPage == 1 && data != null) {//如果等于第一页就清空list
                    collections.clear();
                }
                // For example, a page 2 reply with 15 items is appended and more loading stays on;
                // an empty or null reply sets noMore, so the view stops asking for pages.
                if (data != null && data.size() > 0) {//当获取的数据大于0的时候就addAll
                    collections.addAll(data);
                    mSuperRecyclerView.setNoMore(false);
                } else {//否则就标记没有更多
                    mSuperRecyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
                dismissLoading();
                // Runs after every reply, including failures, so the loading footer never stays
                // stuck.
                mSuperRecyclerView.completeLoadMore();
                // The empty view depends on the merged list, not on the reply, so cached rows keep
                // it hidden when the request fails.
                if (collections.size() == 0) {//显示 无数据
                    noData.setVisibility(View.VISIBLE);
                } else {//显示有数据
                    noData.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
    /**
     * Set in the long-press handler and cancelled in onDestroy.
     */
    AsyncTask deleteTask;
    /**
     * @描述:删除收藏
     * @参数:Collection
     * @返回值:
     */
    class MyCollectionDelete extends AsyncTask<Collection, Void, Boolean> {
        /**
         * Kept from doInBackground so that onPostExecute knows which row to remove.
         */
        Collection collection;
        @Override
        protected Boolean doInBackground(Collection... args) {
            return deleteCollection(args);
        }

        protected Boolean deleteCollection(Collection... args) {
            Boolean ret = false;
            try {
                // A null argument leaves ret false, which shows the delete-error toast.
                if (args[0] != null) {
                    collection = args[0];
                    DataHandle httpPost = new DataHandle<>(false)
                            .appCallPost(AppCallPost.deleteMyCollection(collection.getId()), new TypeToken<Boolean>() {}.getType());
                    ret = (Boolean) httpPost.getResult();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
                ret = false;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Boolean ret) {
            // The result is handled in showDeleteResult, which runs on the main thread.
            showDeleteResult(ret);
        }

        protected void showDeleteResult(Boolean ret) {
            super.onPostExecute(ret);
            try {
                dismissLoading();
                //我的收藏删除提示
                if (ret) {//删除成功，已经回到了主线程，可以更新控件了
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_success), Toast.LENGTH_SHORT).show();
                    // remove(Object) takes out the first element equal to the deleted item.
                    MyCollectionsActivity.this.collections.remove(collection);
                    adapter.notifyDataSetChanged();
                    if (MyCollectionsActivity.this.collections != null && MyCollectionsActivity.this.collections.size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    // If the stored CollectionLifoId preference equals the deleted item's otherId,
                    // it is reset to -1 so it no longer refers to the removed item.
                    if (collection!=null && collection.getOtherId() == SpUtil.getInt(MyCollectionsActivity.this, "CollectionLifoId")) {
                        SpUtil.putInt(MyCollectionsActivity.this, "CollectionLifoId", -1);
                    }
                } else {//删除失败
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.reportException(ex);
            }
        }
    }
}
