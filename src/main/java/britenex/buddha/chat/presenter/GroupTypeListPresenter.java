/*
 * Lists the groups of one type in pages of 15 for a view and keeps every page loaded so far.
 * loadGroups starts again at page 1 and cancels a running load, and loadMoreGroups moves to the
 * next page. Each starts a GetUserAddGroups task, which posts the type, page and size in the
 * background and passes the reply to handleResult on the main thread. The first page replaces
 * groups and later pages append to it. cancel stops the current task and sets the view to null,
 * after which any result is ignored.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.IUserGroupListP;
import britenex.buddha.chat.interf.IUserGroupListV;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 按类型获取群列表实现类
 */

public class GroupTypeListPresenter  extends BasePresenter implements IUserGroupListP {
    private IUserGroupListV view;

    private AsyncTask<String,Void,List<DtoGroupSimpleInfo>> loadTask;
    /**
     * Read both by the background request and by handleResult when the reply arrives.
     */
    private int page = 1;

    private int pageSize = 15;

    /**
     * Default type code. The constructor argument replaces it before any request is made.
     */
    private int type = 1001;
    private List<DtoGroupSimpleInfo> groups;

    public GroupTypeListPresenter(Context context, IUserGroupListV view,int type) {
        super(context);
        groups = new ArrayList<>();
        this.view = view;
        this.type = type;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }

    @Override
    public void loadGroups() {
        page = 1;
        // A fresh cached pool per call; a load still running is cancelled first so its late
        // result is not applied.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new GroupTypeListPresenter.GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMoreGroups() {
        page++;
        // loadTask is overwritten without cancelling the earlier task.
        loadTask = new GroupTypeListPresenter.GetUserAddGroups().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<DtoGroupSimpleInfo> getGroups() {
        return groups;
    }



    class GetUserAddGroups extends AsyncTask<String,Void,List<DtoGroupSimpleInfo>> {

        @Override
        protected List<DtoGroupSimpleInfo> doInBackground(String... strings) {
            // strings is empty here, since execution passes no parameters; requestGroups reads
            // only fields.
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
                    // Failures are reported and give null, which handleResult treats as an empty
                    // page.
                    _groups = dataHandle.appCallPost(AppCallPost.getGroupForType(type,page,pageSize), new TypeToken<List<DtoGroupSimpleInfo>>() {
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
                    // Page 1 clears the list first. For example, pages 1 and 2 of 15 rows each
                    // leave 30 groups.
                    if(page == 1){
                        groups.clear();
                    }

                    // isEnd stays true for a null or empty page, so the view stops asking for
                    // more.
                    boolean isEnd = true;
                    if(_groups != null && _groups.size() != 0){
                        groups.addAll(_groups);
                        // A page of at least 15 leaves isEnd false; for example 4 rows gives isEnd true.
                        isEnd = _groups.size() >= pageSize ? false : true;
                    }

                     if(groups != null && groups.size()>0){
                         view.showGroups(groups,isEnd);
                     }else{
                         // Empty list plus no network gives showNetworkError, otherwise hideLoading.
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
