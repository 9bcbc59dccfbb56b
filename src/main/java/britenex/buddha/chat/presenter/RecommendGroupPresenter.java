/*
 * Fetches recommended groups six at a time, marks each fetched group as selected, and lets the
 * user commit the chosen ones as followed groups. loadRecommend moves to the next page and runs
 * GetRecomGroupPost, whose result replaces groups and is reported through showRefreshed.
 * focusSelectedGroups reads the isSelect flags in that same list, joins the selected ids and runs
 * CommitFocusGroupPost, which reports through onFocusGroupsResult. Both tasks show loading before
 * they start and skip the request when there is no network. setView can swap the view, and every
 * view call is guarded against null.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IPresenterRecommend;
import britenex.buddha.chat.interf.IViewRecommend;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 群聊推荐实现类
 */

public class RecommendGroupPresenter extends BasePresenter implements IPresenterRecommend {

    private IViewRecommend view;
    private AsyncTask<Integer,String,List<DtoGroupSimpleInfo>> groupTask;
    private AsyncTask<String,String,Boolean> commitTask;

    private List<DtoGroupSimpleInfo> groups;

    //服务器请求数量
    private int page = 0;

    /**
     * Six groups per request. page starts at 0 because loadRecommend increments it before sending,
     * so the first call asks for page 1.
     */
    private int pageSize = 6;

    public RecommendGroupPresenter(Context context,IViewRecommend view) {
        super(context);
        this.groups = new ArrayList<>();
        this.view = view;
        init();
    }

    private void init() {

    }

    @Override
    public void loadRecommend() {
        page++;
        // page and pageSize travel as the task's Integer parameters, so params[0] and params[1] in
        // the background are this call's values.
        groupTask = new GetRecomGroupPost().executeOnExecutor(Executors.newCachedThreadPool(), page,pageSize);
    }

    @Override
    public void focusSelectedGroups() {
        // 拼接已选中群的 id，以逗号分隔
        String groupIds="";
        // Only entries with isSelect 1 are joined. For example, selected ids 12 and 40 give 12,40.
        for(int i=0;i<groups.size();i++){
            if(groups.get(i).getIsSelect()==1) {
                if (TextUtils.isEmpty(groupIds)) {
                    groupIds = String.valueOf(groups.get(i).getGroupId());
                } else {
                    groupIds = groupIds + "," + String.valueOf(groups.get(i).getGroupId());
                }
            }
        }

        // groupIds is passed as the single task parameter and read as params[0] in
        // commitFocusGroup.
        commitTask = new CommitFocusGroupPost().executeOnExecutor(Executors.newCachedThreadPool(),groupIds);
    }

    @Override
    public List<DtoGroupSimpleInfo> getRecommendGroups() {
        return groups;
    }

    public void setView(IViewRecommend view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
    }




    class GetRecomGroupPost extends AsyncTask<Integer,String,List<DtoGroupSimpleInfo>>{

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(Integer... integers) {
            return requestRecommendGroups(integers);
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> gs) {
            handleRecommendResult(gs);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(view != null){
                view.showLoading7();
            }
        }

        protected List<DtoGroupSimpleInfo> requestRecommendGroups(Integer... params){
            List<DtoGroupSimpleInfo> gs = null;
            try{
                // Without a connection the request is skipped and null reaches
                // handleRecommendResult, which then reports a failed refresh.
                if(!Common.isNetworkAvailable(mContext))
                    return gs;
                DataHandle<List<DtoGroupSimpleInfo>> handle = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                handle.appCallPost(AppCallPost.getRecommendGroup(params[0],params[1]), new TypeToken<List<DtoGroupSimpleInfo>>() {}.getType());
                gs = handle.getResult();
            }catch(Exception ex){
                ExCatch.reportException(ex);
            }
            return gs;
        }

        protected void handleRecommendResult(List<DtoGroupSimpleInfo> gs){
            super.onPostExecute(gs);

            try{
                if(view != null){
                    view.hideLoading();
                }

                if(gs != null && gs.size()>0){
                    for(int i=0; i<gs.size();i++){
                        // Every fetched group starts out selected, so focusSelectedGroups commits
                        // all of them unless their flags are changed through the list from
                        // getRecommendGroups.
                        gs.get(i).setIsSelect(1);
                    }
                    // The new page replaces the old one instead of adding to it.
                    groups.clear();
                    groups.addAll(gs);

                    if(view != null){
                        // The second argument is true only on the first page. For example, the
                        // third loadRecommend call has page 3 and passes false.
                        view.showRefreshed(true,page==1 ? true : false);
                    }
                }else{
                    if(view != null){
                        // An empty, null or failed reply keeps the previous groups and reports
                        // false.
                        view.showRefreshed(false,page==1 ? true : false);
                    }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }


    class CommitFocusGroupPost extends AsyncTask<String,String,Boolean>{

        @Override
        protected Boolean doInBackground(String... strings) {
            return commitFocusGroup(strings);
        }

        @Override
        protected void onPostExecute(Boolean committed) {
            handleCommitResult(committed);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(view != null){
                view.showLoading7();
            }
        }

        protected  Boolean commitFocusGroup(String... params){
            Boolean committed = false;
            try{
                // Returns null with no network, which reaches onFocusGroupsResult as null, unlike the
                // false returned on an exception.
                if(!Common.isNetworkAvailable(mContext))
                    return null;
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false);
                handle.appCallPost(AppCallPost.commitFocusGroup(params[0]), new TypeToken<Boolean>(){}.getType());
                committed = handle.getResult().booleanValue();
            }catch(Exception ex){
                ExCatch.reportException(ex);
                committed = false;
            }
            return committed;
        }

        protected void handleCommitResult(Boolean committed){
            super.onPostExecute(committed);
            try{
                if(view != null){
                    // committed can be true, false or null, and the view gets it as it is before
                    // loading is hidden.
                    view.onFocusGroupsResult(committed);
                    view.hideLoading();
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
}
