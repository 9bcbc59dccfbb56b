/*
 * Loads recommended groups three at a time and shows each page to a view. loadRecommend starts
 * again at page 1 and loadMore moves to the next page. Each starts a GetUserListRequest, which
 * posts the page number and size in the background and passes the reply to handleResult on the
 * main thread. groups is cleared on every reply, so it holds only the latest page, not a running
 * list. cancel stops the current task and drops the view.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupRecommendP;
import britenex.buddha.chat.interf.IGroupRecommendV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 群聊推荐列表实现
 */

public class GroupRecomendPresenter extends BasePresenter implements IGroupRecommendP {
    //服务器请求数量
    private int page = 1;

    /**
     * Number of groups asked for in each request.
     */
    private int pageSize = 3;

    private String keyword = "";

    private IGroupRecommendV view;
    private List<DtoGroupSimpleInfo> groups;

    private AsyncTask<String,Void,List<DtoGroupSimpleInfo>> loadTask;

    public GroupRecomendPresenter(Context context , IGroupRecommendV view,String keyword) {
        super(context);
        groups = new ArrayList<>();
        this.view = view;
        this.keyword = keyword;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        this.view = null;
    }

    @Override
    public void loadRecommend() {
        page = 1;
        // An earlier task is not cancelled here; loadTask just points to the new one.
        loadTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());

    }

    public void loadMore(){
        page++;
        // The request reads the page field in the background when it is built, so the field must
        // be set before the task starts, as it is here.
        loadTask = new GetUserListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoGroupSimpleInfo> getRecommendGroups() {
        return groups;
    }

    class GetUserListRequest extends AsyncTask<String,Void,List<DtoGroupSimpleInfo>> {

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... strings) {
            return requestGroups(strings);
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> Groups) {
            handleResult(Groups);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected List<DtoGroupSimpleInfo> requestGroups(String...params){
            List<DtoGroupSimpleInfo> groups = null;
            try{

                DataHandle<List<DtoGroupSimpleInfo>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                // Any failure is reported and returns null, which handleResult treats like an
                // empty reply.
                groups = dataHandle.appCallPost(AppCallPost.getRecommendGroup(page,pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                }.getType()).getResult();
            }catch (Exception ex){
                ExCatch.reportException(ex);
            }
            return groups;
        }

        protected void handleResult(List<DtoGroupSimpleInfo> _groups){
            super.onPostExecute(_groups);

            try{
                if(view != null){
                    // Cleared every time, unlike the search presenters, so loadMore shows only the
                    // new page.
                    groups.clear();
                    boolean noMore = true;
                    if(_groups != null && _groups.size() != 0){
                        groups.addAll(_groups);
                        // noMore is true only for a null or empty reply.
                        noMore = false;
                    }

                    if(groups != null && groups.size()>0){
                        view.showRecommend(groups,noMore);
                    }else{
                        // Whatever the network state, an empty result ends in showEmpty.
                        if(!Common.isNetworkAvailable(mContext))
                            view.showEmpty();
                        else
                            view.showEmpty();
                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
}
