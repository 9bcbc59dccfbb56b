/*
 * Keeps a play history of MusicPlayer rows identified by their Url column, on top of BaseDao's
 * getDao and queryAll. upsertPlayer inserts or refreshes a track and stamps LastPlayTime with the
 * current clock. getNextPlayer and getPreviousPlayer then walk the rows by that time, and
 * queryHistory reads them newest first. The query methods report exceptions through ExCatch and
 * fall back to null, false or an empty list instead of throwing.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.MusicPlayer;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerDao extends BaseDao<MusicPlayer> {

    public MusicPlayerDao(Context context) {
        super(context, MusicPlayer.class);
    }

    //---------------------------------------MusicPlayer---------------------------------------//

    /**
     * 通过Url获取MusicPlayer对象
     */
    public MusicPlayer findByUrl(String url){
        try {
            // When several rows share the Url, only the first one the query returns is handed
            // back.
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", url).query();
            if (list == null || list.size() == 0) {
                return null;
            }else {
                return list.get(0);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * 查看MusicPlayer是否存在
     */
    public boolean exists(MusicPlayer player){
        try {
            // Existence is judged by Url alone, not by id. A null player throws inside the try
            // and, like a failed query, ends in false.
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", player.getUrl()).query();
            if (list == null || list.size() == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return false;
    }


    /**
     * 没有的话就添加
     */
    public void insertIfAbsent(String url, MusicPlayer newPlayer){

        // The url argument decides the check, and newPlayer is created as given even if its own
        // Url differs. A null result list is treated as no insert.
        try {
            List<MusicPlayer> musicPlayerList = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (musicPlayerList != null && musicPlayerList.size() == 0) {
                getDao().create(newPlayer);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }

    }


    /**
     * With exactly one row for url, that stored row keeps its id and takes the song-words URL,
     * title, total downloads and singer from newPlayer. With zero matches, or two or more,
     * newPlayer itself is stamped and passed to createOrUpdate. ORMLite's createOrUpdate inserts
     * it when its id is unset or absent, and updates the row with that id otherwise.
     */
    public void upsertPlayer(String url, MusicPlayer newPlayer){
        try {
            List<MusicPlayer> musicPlayerList = getDao().queryBuilder().where()
                    .eq("Url", url)
                    .query();
            if (musicPlayerList != null && musicPlayerList.size() == 1) {
                musicPlayerList.get(0).setSongWordsUrl(newPlayer.getSongWordsUrl());
                musicPlayerList.get(0).setTitle(newPlayer.getTitle());
                musicPlayerList.get(0).setTotalDown(newPlayer.getTotalDown());
                musicPlayerList.get(0).setSinger(newPlayer.getSinger());
                // Stamping the current time moves this track to the end of the ascending
                // LastPlayTime order that getNextPlayer and getPreviousPlayer rely on.
                musicPlayerList.get(0).setLastPlayTime(System.currentTimeMillis());
                getDao().update(musicPlayerList.get(0));
            } else {
                newPlayer.setLastPlayTime(System.currentTimeMillis());
                getDao().createOrUpdate(newPlayer);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 通过Url删除MusicPlayer信息
     * @param url
     */
    public void deleteByUrl(String url) {
        try {
            List<MusicPlayer> musicPlayerList = getDao().queryBuilder().where().eq("Url", url).query();
            if (musicPlayerList != null && musicPlayerList.size() != 0) {
                // Only the first matching row is deleted; other rows with the same Url stay.
                getDao().delete(musicPlayerList.get(0));
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 通过id删除MusicPlayer信息
     * @param id
     */
    public void deleteById(int id){
        try {
            List<MusicPlayer> musicPlayerList = getDao().queryBuilder().where().eq("Id", id).query();
            if (musicPlayerList != null && musicPlayerList.size() != 0) {
                // Deletes every row whose Id column equals id in one batch call.
                getDao().delete(musicPlayerList);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
    }

    /**
     * 获取下一个MusicPlayer对象
     * @param currentUrl
     * @return
     */
    public MusicPlayer getNextPlayer(String currentUrl) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", currentUrl).query();
            if (list == null || list.size() == 0) {
                return null;
            } else {
                // 获取比当前对象晚播放的MusicPlayer列表
                long lastPlayTime = list.get(0).getLastPlayTime();
                // Rows are ordered by LastPlayTime ascending, so "next" is the nearest
                // later-played row.
                List<MusicPlayer> musicPlayerList = getDao().queryBuilder().orderBy("LastPlayTime", true).where().gt("LastPlayTime", lastPlayTime).query();
                // Example: with stored times 100, 200 and 300 and the current track at 200, the
                // list is [300] and that row is returned. At 300 the list is empty and null comes
                // back. Rows with a time equal to the current one are never picked.
                if (musicPlayerList != null && musicPlayerList.size() != 0) {
                    return musicPlayerList.get(0);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * 获取上一个MusicPlayer对象
     * @param currentUrl
     * @return
     */
    public MusicPlayer getPreviousPlayer(String currentUrl) {
        try {
            List<MusicPlayer> list = getDao().queryBuilder().where().eq("Url", currentUrl).query();
            if (list == null || list.size() == 0) {
                return null;
            } else {
                // 获取比当前对象早播放的MusicPlayer列表
                long lastPlayTime = list.get(0).getLastPlayTime();
                // Takes the last row returned as the nearest earlier one; rows are ordered by
                // LastPlayTime ascending.
                List<MusicPlayer> musicPlayerList = getDao().queryBuilder().orderBy("LastPlayTime", true).where().lt("LastPlayTime", lastPlayTime).query();
                if (musicPlayerList != null && musicPlayerList.size() != 0) {
                    // Example: with times 100, 200 and 300 and the current track at 300, the list
                    // is [100, 200] and its last element, 200, is returned. At 100 nothing is
                    // earlier, so the result is null.
                    return musicPlayerList.get(musicPlayerList.size() - 1);
                }
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * 获取第1个MusicPlayer对象
     */
    public MusicPlayer getFirstPlayer() {
        try {
            // First means first in the list BaseDao's queryAll returns; no LastPlayTime sort is
            // applied here or in getLastPlayer.
            List<MusicPlayer> list = queryAll();
            if (list != null && list.size() != 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * 获取第最后一个MusicPlayer对象
     */
    public MusicPlayer getLastPlayer() {
        try {
            List<MusicPlayer> list = queryAll();
            if (list != null && list.size() != 0) {
                return list.get(list.size() - 1);
            }
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return null;
    }

    /**
     * The players heard, the last played first; empty when the query fails.
     */
    public List<MusicPlayer> queryHistory() {
        try {
            return getDao().queryBuilder().orderBy("LastPlayTime", false).query();
        } catch (Exception e) {
            ExCatch.reportException(e);
        }
        return new ArrayList<>();
    }

    /**
     * Same list as queryHistory, newest play first.
     */
    public List<MusicPlayer> getAll() {
        return queryHistory();
    }
}
