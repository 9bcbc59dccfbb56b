/*
 * Searches the members of one group by keyword in pages of 15 and gives a view the list built up
 * so far. searchMembers goes back to page 1 and cancels any running task, while
 * loadMoreSearchMembers moves to the next page and starts another task. Each task posts its
 * request in the background and passes the page it gets back to handleResult on the main thread.
 * members is cleared only when a page-1 result arrives, and getSearchResults returns that same
 * list. cancel stops the current task and drops the view, so late results are ignored.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IGroupMemSearchP;
import britenex.buddha.chat.interf.IGroupMemSearchV;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.master.bean.GroupBean;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 搜索群成员实现类
 */

public class GroupMemberSearchPresenter  extends BasePresenter implements IGroupMemSearchP {
    private IGroupMemSearchV view;

    /**
     * Only the latest task is held; a new search cancels an earlier task still running so its
     * result is not posted.
     */
    private AsyncTask<String,Void,List<GroupBean>> searchTask;
    /**
     * 1-based page number sent with each request. handleResult reads it again when the result
     * arrives, so it holds the latest call's value, not the one that started the task.
     */
    private int page = 1;

    private int pageSize = 15;

    private int groupId = 0;
    private String keyword = "";
    private List<GroupBean> members;

    public GroupMemberSearchPresenter(Context context,IGroupMemSearchV view,int groupId) {
        super(context);
        members = new ArrayList<>();
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        // With view null, handleResult skips every update for a result still on its way.
        view = null;
    }

    @Override
    public void searchMembers(String keyword) {
        page = 1;
        // Stored so that loadMoreSearchMembers can repeat the same query.
        this.keyword = keyword;
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new SearchGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(),this.keyword);
    }

    /**
     * Ignores its argument and reuses the keyword from the last searchMembers call. The earlier
     * task is not cancelled, so two pages can be in flight at once.
     */
    @Override
    public void loadMoreSearchMembers(String kwyword) {
        page++;
        searchTask = new SearchGroupUsers().executeOnExecutor(Executors.newCachedThreadPool(),keyword);
    }

    @Override
    public List<GroupBean> getSearchResults() {
        return members;
    }



    class SearchGroupUsers extends AsyncTask<String,Void,List<GroupBean>> {

        @Override
        protected List<GroupBean> doInBackground(String... strings) {  //keyword
            return requestGroupUsers(strings);
        }

        @Override
        protected void onPostExecute(List<GroupBean> pageMembers) {
            handleResult(pageMembers);
        }

        protected  List<GroupBean> requestGroupUsers(String... params){
            List<GroupBean> groupBeans =null;
                try{
                    DataHandle<List<GroupBean>> dataHandle = new DataHandle<>(new ArrayList<GroupBean>());
                    // params[0] is the keyword handed to executeOnExecutor. Any exception is
                    // reported and null is returned, which handleResult treats as an empty page.
                    groupBeans = dataHandle.appCallPost(AppCallPost.SearchGroupUser(groupId,params[0],page,pageSize), new TypeToken<List<GroupBean>>() {
                    }.getType()).getResult();
                }catch (Exception ex){
                    ExCatch.reportException(ex);
                }
            return groupBeans;
        }

        protected void handleResult(List<GroupBean> pageMembers){
            super.onPostExecute(pageMembers);

            try{
                if(view != null){
                    // Page 1 replaces the list, and later pages append to it.
                    if(page == 1){
                        members.clear();
                    }

                    boolean isEnd = true;
                    if(pageMembers != null && pageMembers.size() != 0){
                        members.addAll(pageMembers);
                        // A full page (15 or more) means more may exist, so isEnd is false; for
                        // example 9 rows gives isEnd true. Null or empty keeps isEnd true.
                        isEnd = pageMembers.size() >= pageSize ? false : true;
                    }

                     if(members != null && members.size()>0){
                         view.showSearchResults(members,isEnd);
                     }else{
                         // With nothing to show, a lost connection shows the network error;
                         // otherwise the loading state is simply hidden.
                         if(!Common.isNetworkAvailable(mContext))
                             view.showSearchNetworkError();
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
