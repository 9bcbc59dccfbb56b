/*
 * Fetches the current user's music profile with one background server request and hands it to the
 * view. The finished task stores the result in userInfo, which getUserInfo returns. It then calls
 * showUserInfo with a flag that is true only when something was loaded. cancel() clears the view,
 * the stored info and the running task.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.MusicUserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMineMusicInfoP;
import britenex.buddha.music.interf.IMineMusicInfoV;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

public class MusicMineInfoPresenter extends BasePresenter implements IMineMusicInfoP {
    private static final String TAG = "MusicSheetRecomPresenter";

    private Context context;
    private IMineMusicInfoV view;

    /**
     * Set from the loaded result and set to null by cancel().
     */
    private MusicUserInfo userInfo;
    private AsyncTask loadTask;

    public MusicMineInfoPresenter(Context context, IMineMusicInfoV view) {
        super(context);
        this.context = context;
        this.view = view;
    }



    @Override
    public MusicUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void loadUserInfo() {
        // Each call builds a new cached thread pool and replaces loadTask, so only the latest task
        // can be cancelled by cancel().
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }
    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            userInfo = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }
    class ListAllByTypeNewPost extends AsyncTask<Void, Void, MusicUserInfo> {

        @Override
        protected MusicUserInfo doInBackground(Void... voids) {
            return fetchUserInfo(voids);
        }

        @Override
        protected void onPostExecute(MusicUserInfo info) {
            showUserInfo(info);
        }

        protected MusicUserInfo fetchUserInfo(Void... voids) {
            MusicUserInfo result = null;
            try {
                DataHandle<MusicUserInfo> dataHandle = new DataHandle<>(new MusicUserInfo());
                Type t = new TypeToken<MusicUserInfo>() {}.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.getMusicUserInfo(), t);
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return result;
        }

        protected void showUserInfo(MusicUserInfo info) {
            super.onPostExecute(info);
            // userInfo is set even when the view is gone; a task cancelled by cancel() before it
            // finishes never reaches onPostExecute, so userInfo then stays null.
            userInfo = info;
            try {
                if (view != null) {
                    // The second argument is false when the request threw, since fetchUserInfo
                    // then returns null.
                    view.showUserInfo(info, info != null);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
