/*
 * Loads the sounds already flagged for one list on a background AsyncTask and pushes them to the
 * view. A type of 0 selects morning and evening classes, and any other value selects the Buddha
 * machine. The view's edit state is switched on only when the list is non-empty. The latest result
 * is kept for getClassSounds, and cancel detaches everything.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IClassBuddhaA;
import britenex.buddha.music.interf.IClassBuddhaP;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class ClassBuddhaPresenter implements IClassBuddhaP {
    private Context context;
    private IClassBuddhaA view;
    private List<DtoSanskritSound> sounds;
    private DtoSanskritSoundDao dao;
    private AsyncTask task;
    private int type;

    public ClassBuddhaPresenter(Context context, IClassBuddhaA view, int type) {
        this.context = context;
        this.view = view;
        this.type = type;
        sounds = new ArrayList<>();
        dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public List<DtoSanskritSound> getClassSounds() {
        return sounds;
    }

    @Override
    public void cancel() {
        // After this, getClassSounds returns null and any later result has no view to reach.
        context = null;
        view = null;
        sounds = null;
        dao = null;
        if (task != null) {
            // Passing true interrupts the worker thread; a cancelled AsyncTask skips
            // onPostExecute, so onClassLoaded does not run.
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void loadClass() {
        // 加载已加入课程的法音数据
        task = new ClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }


    private class ClassBuddhaDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            return queryClass(voids);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            onClassLoaded(sounds);
        }

        protected List<DtoSanskritSound> queryClass(Void... voids) {
            List<DtoSanskritSound> sounds = null;
            try {
                if (type == 0) {
                    sounds = dao.queryByMorningEveningClasses(true);
                } else {
                    sounds = dao.queryByBuddhaMachine(true);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return sounds;
        }

        protected void onClassLoaded(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                if (sounds != null) {
                    // A failed query keeps the previous list rather than wiping it; the new list
                    // is stored by reference, not copied.
                    ClassBuddhaPresenter.this.sounds = sounds;
                }
                if (view != null) {
                    // Edit state is on only when there is something to edit; a null result from a
                    // failed query also turns it off.
                    if (sounds == null || sounds.size() == 0) {
                        view.showEditState(false);
                    } else {
                        // 显示已选课程法音列表
                        view.showClassSounds(sounds);
                        view.showEditState(true);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
