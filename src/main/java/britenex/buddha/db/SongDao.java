/*
 * Stores and looks up Song rows through an ORMLite Dao taken from the shared DatabaseHelper
 * instance in the constructor. Rows have their own id but are usually found by music_id. saveSong
 * and updateSongDetails copy the stored id onto the caller's object so that update hits the
 * existing row. Playlist membership is a comma-wrapped name list in playerList: addToPlayerList
 * writes it, and getSongsByPlayerList and getSongsExcludingPlayerList match it with LIKE
 * '%,name,%'. The database methods catch SQLException, print it, and then return null, false or
 * -1, or do nothing.
 */
package britenex.buddha.db;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.GongXiuMedia;
import britenex.buddha.entity.Song;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class SongDao {

    private DatabaseHelper dbHelper;
    private Context context;
    /**
     * Set once in the constructor; if the helper lookup throws, it stays unset.
     */
    private Dao<Song, Integer> dao;

    public SongDao(Context context) {
        this.context = context;
        try {
            dbHelper = DatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(Song.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Song> getDownloadedSongs() {
        List<Song> songs = null;
        try {
            // Null only when the query throws; an empty result comes back as a list.
            songs = dao.queryBuilder().where().eq("isDownFinish", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    public boolean hasDownloadedSongs() {
        try {
            // queryForFirst loads at most one row, so this tests existence without reading every
            // finished song.
            Song song = dao.queryBuilder().where().eq("isDownFinish", true).queryForFirst();
            return song != null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void saveSong(Song song) {
        // Upsert keyed on music_id. hasMusic returns false on a query failure too, so a failed
        // check leads to create and a possible second row.
        if (hasMusic(song.getMusic_id())) {
            try {
                // A second query fetches the stored row again for its id. When several rows share
                // the music_id, only the first one returned is overwritten.
                song.setId(dao.queryBuilder().where().eq("music_id", song.getMusic_id()).queryForFirst().getId());
                dao.update(song);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            try {
                dao.create(song);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies id, artist and lyricPath from the stored row so those fields survive the update. A
     * music_id with no stored row changes nothing.
     */
    public void updateSongDetails(Song songs) {
        try {
            Song song = dao.queryBuilder().where().eq("music_id", songs.getMusic_id()).queryForFirst();
            if (song == null) return;
            songs.setId(song.getId());
            songs.setArtist(song.getArtist());
            songs.setLyricPath(song.getLyricPath());
            dao.update(songs);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns finished songs whose playerList does not contain collect, ordered by id. Each name
     * is stored between commas, so only the whole name matches.
     */
    public List<Song> getSongsExcludingPlayerList(String collect) {
        List<Song> songs = null;
        try {
            // Matches every song, finished or not, whose list holds the exact name. For example,
            // collect "a" matches ",a,b," but not ",ab,".
            List<Song> exeSongs = dao.queryBuilder().where().like("playerList", "%," + collect + ",%").query();
            // If the exclusion query above throws, execution skips this line and the method
            // returns null; it also returns null when this call fails.
            songs = getAllFinishedSongs();
            if (songs != null && songs.size() > 0) {
                for (int i = 0; i < songs.size(); i++) {
                    Song song = songs.get(i);
                    if (isSongInList(song, exeSongs)) {
                        // After a removal, the next element shifts into index i, so i-- makes the
                        // loop test it. For [s1,s2], removing s1 at i=0 sets i to -1, and the
                        // increment brings it back to 0 for s2.
                        songs.remove(song);
                        i--;
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    /**
     * Matches on the primary key only, by a linear scan. A null or empty list gives false.
     */
    public boolean isSongInList(Song song, List<Song> songs) {
        if (songs != null && songs.size() > 0) {
            for (Song mSong : songs) {
                if (song.getId() == mSong.getId()) {
                    return true;
                }
            }
        }

        return false;
    }


    public int insertSong(Song song) {
        int id = -1;
        try {
            // ORMLite's create returns the number of rows inserted, not a generated key, so the
            // result is 1 on success and -1 when it throws.
            id = dao.create(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    public void updateSong(Song song) {
        try {
            // Targets the row whose id the song carries, so the id must already be set.
            dao.update(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean hasMusic(int id) {
        try {
            // Also false when the query throws, which callers cannot tell apart from "not stored".
            Song song = dao.queryBuilder().where().eq("music_id", id).queryForFirst();
            return song != null;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<Song> getSongsByType(int type) {
        List<Song> songs = null;
        try {
            songs = dao.queryBuilder().where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    public List<Song> getFinishedSongsByType(int type) {
        try {
            // Both flags must hold, and rows come in ascending music_id order; null on failure.
            return dao.queryBuilder().orderBy("music_id", true).where().eq("isDownFinish", true).and().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<Song> getAllFinishedSongs() {
        try {
            // Ascending by row id; getSongsExcludingPlayerList filters this list.
            return dao.queryBuilder().orderBy("id", true).where().eq("isDownFinish", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * A music_id with no stored row changes nothing.
     */
    public void setSongDuration(int music_id, int time) {
        try {
            // Only the first row with this music_id gets the new duration.
            Song song = dao.queryBuilder().where().eq("music_id", music_id).queryForFirst();
            if (song == null) return;
            song.setDurationTime(time);
            dao.update(song);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public Song getSongByMusicId(Integer music_id) {
        Song song = null;
        try {
            song = dao.queryBuilder().where().eq("music_id", music_id).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return song;
    }

    public boolean existsNetUrl(String netUrl) {
        List<Song> songs = null;
        try {
            // Loads every matching row just to test whether any exists; false on failure.
            songs = dao.queryBuilder().where().eq("netUrl", netUrl).query();
            if (songs != null && songs.size() > 0) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<Song> getCompletedSongs() {
        List<Song> songs = null;
        try {
            // Same query as getDownloadedSongs, without ordering.
            songs = dao.queryBuilder().where().eq("isDownFinish", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    public void deleteSong(Song song) {
        try {
            // Deletes by row id, so only that one row goes even if others share its music_id.
            dao.deleteById(song.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Song> getDownloadingSongs() {
        List<Song> songs = null;
        try {
            // Selects rows whose isStartorStopDownload flag is true; null on failure.
            songs = dao.queryBuilder().where().eq("isStartorStopDownload", true).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    public void deleteSongsByMusicId(int music_id) {
        try {
            // Removes every row with this music_id, one delete statement per row. A failure stops
            // the remaining deletes.
            List<Song> songs = dao.queryBuilder().where().eq("music_id", music_id).query();
            if (songs != null)
                for (Song song : songs) {
                    dao.deleteById(song.getId());
                }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Song getSongByMusicIdAndUrl(int music_id, String netUrl) {
        try {
            // Both music_id and netUrl must match; null when no row matches or the query fails.
            Song song = dao.queryBuilder()
                    .where().eq("music_id", music_id)
                    .and()
                    .eq("netUrl", netUrl)
                    .queryForFirst();
            if (song != null) return song;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Song> getSongsByPlayerList(String playerList) {
        List<Song> songs = null;
        try {
            // The name is wrapped in commas, as addToPlayerList stores it, so only whole names
            // match.
            songs = dao.queryBuilder().where()
                    .like("playerList", "%," + playerList + ",%").query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return songs;
    }

    /**
     * Only checked songs are updated. Each name is stored between commas (",a,b,"), so a name that
     * is part of another one is still added and found on its own.
     */
    public void addToPlayerList(String name, List<Song> songs) {
        if (songs == null || songs.size() == 0) return;
        for (Song song : songs) {
            if (song.isChecked()) {
                String playerList = song.getPlayerList();
                if (TextUtils.isEmpty(playerList)) {
                    playerList = "," + name + ",";
                } else {
                    // 播放队列中不存在才添加
                    if (!playerList.contains("," + name + ",")) {
                        // Appending only name plus a comma relies on the stored list already
                        // ending in a comma, so ",a," plus "b" becomes ",a,b,".
                        playerList += name + ",";
                    }
                }
                // Written back even when the name was already present; each song gets its own
                // update, so one failure does not skip the rest.
                song.setPlayerList(playerList);
                try {
                    dao.update(song);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Keeps GongXiuMedia.NotesBean rows grouped by an int type, using the same helper singleton as
     * the outer class.
     */
    public static class NotesDao {
        private static final String TAG = "NotesDao";

        private DatabaseHelper dbHelper;
        private Dao<GongXiuMedia.NotesBean, Integer> dao;
        public NotesDao(Context context) {
            try {
                dbHelper = DatabaseHelper.getInstance(context);
                dao = dbHelper.getDao(GongXiuMedia.NotesBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<GongXiuMedia.NotesBean> getNotesByType(int type) {
            List<GongXiuMedia.NotesBean> notesBeans = null;
            try {
                // Catches any Exception and returns null in that case.
                notesBeans = dao.queryBuilder().where().eq("type", type).query();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return notesBeans;
        }

        public void insertNotesWithType(List<GongXiuMedia.NotesBean> list, int type) {
            if (list == null || list.size() == 0) return;
            try {
                for (GongXiuMedia.NotesBean notesBean : list) {
                    // Overwrites the type on the caller's objects before inserting them. Because
                    // the try wraps the loop, one failed create aborts the beans after it.
                    notesBean.setType(type);
                    dao.create(notesBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void deleteNotesByType(int type) {
            try {
                // Builds a single DELETE limited to rows of this type.
                DeleteBuilder<GongXiuMedia.NotesBean, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("type", type);
                deleteBuilder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

}
