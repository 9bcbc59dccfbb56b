/*
 * Loads the sounds whose flag is not yet set for the chosen list, hands them to the view, and
 * later sets that flag on the user's selection. A type of 0 works on the morning and evening
 * classes flag, and any other value works on the Buddha machine flag. Queries and updates run in
 * AsyncTasks. The map returned by getSoundMap is the one submitClass reads, so callers fill it
 * before submitting.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.db.DtoSanskritSoundDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IAddClassBuddhaA;
import britenex.buddha.music.interf.IAddClassBuddhaP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class AddClassBuddhaPresenter implements IAddClassBuddhaP {
    private Context context;
    private IAddClassBuddhaA view;
    private List<DtoSanskritSound> sounds;
    /**
     * submitClass reads only the values; the Integer keys allow at most one sound per key.
     */
    private HashMap<Integer, DtoSanskritSound> selected;
    private DtoSanskritSoundDao dao;
    private AsyncTask noClassTask;
    private AsyncTask addClassTask;
    private int type;

    public AddClassBuddhaPresenter(Context context, IAddClassBuddhaA view, int type) {
        this.context = context;
        this.view = view;
        this.type = type;
        sounds = new ArrayList<>();
        selected = new HashMap<>();
        dao = new DtoSanskritSoundDao(context);
    }

    @Override
    public List<DtoSanskritSound> getSounds() {
        return sounds;
    }

    @Override
    public void loadData() {
        // Loads the sounds not yet in the class list.
        noClassTask = new NoClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // 加载无课程法音数据
        noClassTask = new NoClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public HashMap<Integer, DtoSanskritSound> getSoundMap() {
        return selected;
    }

    @Override
    public void submitClass() {
        // The selection map is read on the background thread, so it should not change until
        // onAddComplete arrives.
        addClassTask = new AddClassBuddhaDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class NoClassBuddhaDb extends AsyncTask<Void, Void, List<DtoSanskritSound>> {
        @Override
        protected List<DtoSanskritSound> doInBackground(Void... voids) {
            return queryNoClass(voids);
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> sounds) {
            onNoClassLoaded(sounds);
        }

        protected List<DtoSanskritSound> queryNoClass(Void... voids) {
            List<DtoSanskritSound> sounds = null;
            try {
                // Passing false filters on the flag being unset; an exception is reported and
                // yields null.
                if (type == 0) {
                    sounds = dao.queryByMorningEveningClasses(false);
                } else {
                    sounds = dao.queryByBuddhaMachine(false);
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return sounds;
        }

        protected void onNoClassLoaded(List<DtoSanskritSound> sounds) {
            super.onPostExecute(sounds);
            try {
                // A null or empty result never reaches the view, so whatever the view already
                // shows stays.
                if (sounds != null && sounds.size() != 0) {
                    // 显示无课程法音列表
                    if (view != null) {
                        view.onAddSounds(sounds);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

    private class AddClassBuddhaDb extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return doAddClass(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onAddFinished(aVoid);
        }

        protected Void doAddClass(Void... voids) {
            try {
                if (type == 0) {
                    // Makes one update per selected sound, keyed by URL. An exception stops the
                    // loop, leaving earlier sounds flagged and later ones unchanged, and
                    // onAddComplete still follows.
                    for (Integer k : selected.keySet()) {
                        DtoSanskritSound sound = selected.get(k);
                        dao.setMorningEveningClassesByUrl(sound.getUrl(), true);
                    }
                } else {
                    for (Integer k : selected.keySet()) {
                        DtoSanskritSound sound = selected.get(k);
                        dao.setBuddhaMachineByUrl(sound.getUrl(), true);
                    }
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void onAddFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (view != null) {
                    view.onAddComplete();
                }
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }
}
