/*
 * Reads and updates records kept through BaseDao, each with a Url column plus downloadComplete,
 * MorningEveningClasses and BuddhaMachine flags. Every lookup fetches all rows whose Url matches
 * and then acts on the first one only. Any exception goes to ExCatch.reportException and is then
 * swallowed, so callers get null, false or no change instead of an error.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;

import java.util.List;

/**
 * 梵呗下载信息 数据交互层
 */
public class DtoSanskritSoundDao extends BaseDao<DtoSanskritSound> {

    public DtoSanskritSoundDao(Context context) {
        super(context, DtoSanskritSound.class);
    }

    /**
     * Returns the first row whose Url equals the argument, or null when no row matches or the
     * query throws.
     */
    public DtoSanskritSound findByUrl(String Url) {
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("Url", Url)
                    .query();
            if (listInfo != null && listInfo.size() != 0) {
                DtoSanskritSound info = listInfo.get(0);
                return info;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * Finds the first row with this Url, sets its download flag and writes the whole row back. An
     * unknown Url creates nothing, so the row must already exist, for example from insertIfAbsent,
     * for the flag to be stored.
     */
    public void setDownloadCompleteByUrl(String url, boolean value) {
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (listInfo != null && listInfo.size() != 0) {
                DtoSanskritSound info = listInfo.get(0);
                info.setDownloadComplete(value);
                getDao().update(info);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Returns every row whose downloadComplete column equals the flag. No match gives an empty
     * list, while a failed query gives null, so callers must handle both.
     */
    public List<DtoSanskritSound> queryByDownloadComplete(boolean is) {
        try {
            List<DtoSanskritSound> list = getDao().queryBuilder().where().eq("downloadComplete", is).query();
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * Gives the first matching row's download flag. It also returns false when no row has this Url
     * and when the query fails, so false cannot tell a missing record from an unfinished one.
     */
    public boolean isDownloadComplete2(String Url) {
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("Url", Url)
                    .query();
            if (listInfo != null && listInfo.size() != 0) {
                return listInfo.get(0).isDownloadComplete();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }

    /**
     * True when at least one row has this Url; a failed query reports false.
     */
    public boolean existsByUrl(String url) {
        boolean flag = false;
        try {
            List<DtoSanskritSound> list = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (list != null && list.size() != 0) {
                flag = true;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return flag;
    }

    /**
     * Gives the same result as isDownloadComplete2: the first match's flag, or false when there is
     * no row or on error.
     */
    public boolean isDownloaded(String url) {
        boolean isDownloaded = false;
        try {
            List<DtoSanskritSound> list = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (list != null && list.size() != 0) {
                isDownloaded = list.get(0).isDownloadComplete();
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return isDownloaded;
    }

    /**
     * Creates the entity only when the Url query returns an empty list. The url argument is used
     * only for that check, so callers pass the entity's own Url to keep one row per Url.
     */
    public void insertIfAbsent(String url, DtoSanskritSound dtoSanskritSound) {
        try {
            List<DtoSanskritSound> list = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (list != null && list.size() == 0) {
                getDao().create(dtoSanskritSound);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Deletes only the first row with this Url; any further rows with the same Url stay.
     */
    public void deleteByUrl(String url) {
        try {
            List<DtoSanskritSound> list = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (list != null && list.size() != 0) {
                DtoSanskritSound info = list.get(0);
                getDao().delete(info);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    //是否启用晨暮课
    public void setMorningEveningClassesByUrl(String Url, boolean morningEveningClasses) {
        // Sets the morning and evening flag on the first row with this Url and updates it; unknown
        // Urls are ignored.
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("Url", Url)
                    .query();
            if (listInfo != null && listInfo.size() != 0) {
                DtoSanskritSound info = listInfo.get(0);
                info.setMorningEveningClasses(morningEveningClasses);
                getDao().update(info);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }


    //是否启用佛机
    public void setBuddhaMachineByUrl(String Url, boolean Machine) {
        // Sets the BuddhaMachine flag on the first row with this Url and writes the row back;
        // unknown Urls are ignored.
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("Url", Url)
                    .query();
            if (listInfo != null && listInfo.size() != 0) {
                DtoSanskritSound info = listInfo.get(0);
                info.setBuddhaMachine(Machine);
                getDao().update(info);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * Returns rows whose BuddhaMachine column matches the argument. Unlike
     * queryByDownloadComplete, it returns null rather than an empty list when nothing matches, as
     * well as on error.
     */
    public List<DtoSanskritSound> queryByBuddhaMachine(boolean Machine) {
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("BuddhaMachine", Machine)
                    .query();
            if (listInfo != null && listInfo.size() != 0)
                return listInfo;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * Same contract as queryByBuddhaMachine but filters on MorningEveningClasses: null when
     * nothing matches or on error.
     */
    public List<DtoSanskritSound> queryByMorningEveningClasses(boolean value) {
        try {
            List<DtoSanskritSound> listInfo = getDao().queryBuilder().where()
                    .eq("MorningEveningClasses", value)
                    .query();
            if (listInfo != null && listInfo.size() != 0)
                return listInfo;
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }


}
