package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicHomeA;
import britenex.buddha.music.interf.IMusicHomeP;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MusicHomePresenter implements IMusicHomeP {
    private static final String TAG = "MusicHomePresenter";
    private Context context;
    private IMusicHomeA view;
    private DtoSanskritSoundDao dao;
    private List<DtoSanskritSound> sounds;
    private AsyncTask listTask;

    public MusicHomePresenter(Context context, IMusicHomeA view) {
        this.context = context;
        this.view = view;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public List<DtoSanskritSound> getHomeSounds() {
        return sounds;
    }

    @Override
    public void refreshHome() {
        // Each refresh starts a new task on a new thread pool and stores it in listTask, so cancel
        // reaches only the latest one.
        listTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            context = null;
            view = null;
            sounds = null;
            dao = null;
            if (listTask != null) {
                listTask.cancel(true);
                listTask = null;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void,Void,List<DtoSanskritSound>> {

        @Override
        protected List<DtoSanskritSound> doInBackground(Void... params) {
            return requestList(params);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            showResult(result);
        }

        protected List<DtoSanskritSound> requestList(Void... params) {
            List<DtoSanskritSound> result = null;
            try {
                DataHandle<List<DtoSanskritSound>> data = new DataHandle<List<DtoSanskritSound>>(new ArrayList<DtoSanskritSound>());
                // A single request with fixed arguments, so repeated refreshes always ask for the
                // same list.
                data.appCallPost(AppCallPost.ListAllByTypeNew(1, 1, 10),
                        new TypeToken<List<DtoSanskritSound>>() {}.getType());
                data.getAppcall();
                result = data.getResult();
                if (!(result == null || result.size() == 0)) {
                    for (DtoSanskritSound sound : result) {
                        sound.setUrl(Utils.fixMediaUrlPort(sound.getUrl()));//修改音频截取地址
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
                result = null;
            }
            return result;
        }

        /**
         * The parameter shadows the field of the same name, so the field is reached below through
         * MusicHomePresenter.this.
         */
        protected void showResult(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // A null or empty result is not passed on, so the view keeps whatever it already
                // shows.
                if (!(sounds == null || sounds.size() == 0)) {
                    if (view != null) {
                        view.showHomeSounds(sounds);
                    }
                }
                // After cancel the field is null and the check is skipped; an empty field list
                // together with no network shows the empty state.
                if (MusicHomePresenter.this.sounds != null && MusicHomePresenter.this.sounds.size() == 0) {
                    // 判断无网络
                    boolean netWorkAvailable = Common.isNetworkAvailable(MainApplication.instance);
                    if ((!netWorkAvailable) && view != null) {
                        view.showHomeEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
