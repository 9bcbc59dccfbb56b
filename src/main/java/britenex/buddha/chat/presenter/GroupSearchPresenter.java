/*
 * Searches all groups by keyword in pages of 15 and keeps a growing result list for a view.
 * searchGroups goes back to page 1 and cancels a running search, while loadMoreSearchGroups moves
 * to the next page and starts another task with the keyword it is given. Each task posts its
 * request in the background and passes its page to handleResult on the main thread. A page-1
 * result replaces groups, and later pages append to it. cancel stops the current task and clears
 * the view, so late replies are dropped.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupSearchP;
import britenex.buddha.chat.interf.IGroupSearchV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 群聊搜索实现
 */

public class GroupSearchPresenter extends BasePresenter implements IGroupSearchP {
    private IGroupSearchV view;

    /**
     * Only the newest task is held; a new search cancels a superseded one so its result is not
     * applied.
     */
    private AsyncTask<String,Void,List<DtoGroupSimpleInfo>> searchTask;
    /**
     * Used by both entry points. It is read when a task builds its request and again when the
     * task's result is applied.
     */
    private int page = 1;

    private int pageSize = 15;

    private String keyword = "";
    private List<DtoGroupSimpleInfo> groups;

    public GroupSearchPresenter(Context context,IGroupSearchV view) {
        super(context);
        groups = new ArrayList<>();
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        view = null;
    }

    @Override
    public void searchGroups(String keyword) {
        page = 1;
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        // The keyword is not stored; it travels only as the task parameter.
        searchTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool(),keyword);
    }

    @Override
    public void loadMoreSearchGroups(String keyword) {
        // The caller must pass the same keyword as the first search, since nothing here remembers
        // it. A running task is not cancelled.
        page++;
        searchTask = new GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool(),keyword);
    }

    @Override
    public List<DtoGroupSimpleInfo> getSearchResults() {
        return groups;
    }



    class GetUserAddGroups extends AsyncTask<String,Void,List<DtoGroupSimpleInfo>> {

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... strings) {  //keyword
            return requestGroups(strings);
        }

        @Override
        protected void onPostExecute(List<DtoGroupSimpleInfo> _groups) {
            handleResult(_groups);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected  List<DtoGroupSimpleInfo> requestGroups(String... params){
            List<DtoGroupSimpleInfo> _groups =null;
                try{
                    DataHandle<List<DtoGroupSimpleInfo>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupSimpleInfo>());
                    // params[0] is the keyword. Exceptions are reported and give null.
                    _groups = dataHandle.appCallPost(AppCallPost.searchAllGroups(params[0],page,pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
                    }.getType()).getResult();
                }catch (Exception ex){
                    ExCatch.reportException(ex);
                }
            return _groups;
        }

        protected void handleResult(List<DtoGroupSimpleInfo> _groups){
            super.onPostExecute(_groups);

            try{
                if(view != null){
                    // A later page appends, so groups keeps growing across load-more calls until
                    // the next page-1 result.
                    if(page == 1){
                        groups.clear();
                    }

                    boolean isEnd = true;
                    if(_groups != null && _groups.size() != 0){
                        groups.addAll(_groups);
                        // Fewer than 15 rows marks the end; for example 15 rows gives isEnd false and
                        // another load-more is allowed.
                        isEnd = _groups.size() >= pageSize ? false : true;
                    }

                     if(groups != null && groups.size()>0){
                         view.showSearchResults(groups,isEnd);
                     }else{
                         // With an empty list, no connection gives showNetworkError; otherwise
                         // loading is just hidden.
                         if(!Common.isNetworkAvailable(mContext))
                             view.showNetworkError();
                         else
                             view.hideLoading();
                     }
                }
            }catch (Exception e){
                ExCatch.reportException(e);
            }
        }
    }
}
