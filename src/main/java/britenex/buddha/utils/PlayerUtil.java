package britenex.buddha.utils;

import britenex.buddha.widget.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the screens' audio players apart: starting one pauses or stops the others. Players are
 * held weakly, so a closed screen's player drops out.
 */
public class PlayerUtil {

    /**
     * Entries vanish once a player is no longer strongly held, so the set can shrink between two
     * reads.
     */
    private static final Set<Player> PLAYERS = Collections.newSetFromMap(new WeakHashMap<Player, Boolean>());

    public static void addPlayer(Player player) {
        PLAYERS.add(player);
    }

    /** Pauses every other registered player that is playing. */
    public static void pauseOthers(Player player) {
        // Iterates over a copy, since pause() may change the set and weak entries may be cleared
        // during the loop.
        for (Player other : new ArrayList<>(PLAYERS)) {
            // Players without a media player yet are skipped.
            if (other != player && other.mediaPlayer != null && other.mediaPlayer.isPlaying()) {
                other.pause();
            }
        }
    }

    /** Releases every other registered player and forgets it. */
    public static void stopOthers(Player player) {
        // Iterates over a copy because the loop removes entries. The given player stays
        // registered, and is not added if it was missing.
        for (Player other : new ArrayList<>(PLAYERS)) {
            if (other != player) {
                other.release();
                PLAYERS.remove(other);
            }
        }
    }
}
