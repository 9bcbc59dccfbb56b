/*
 * Handles the progress messages that the player's timer task posts, scaling the media position
 * onto the seek bar's range.
 */
package britenex.buddha.widget;

import android.os.Handler;
import android.os.Message;

class Player$2 extends Handler
{
    final Player player;

    Player$2(Player player)
    {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg)
    {
        int totalDuration=0;
        int currentPosition=0;
        if (player.mediaPlayer != null)
        {
            currentPosition = player.mediaPlayer.getCurrentPosition();
            totalDuration = player.mediaPlayer.getDuration();
        }
        else
        {
            currentPosition = 0;
            totalDuration = 0;
        }
        // A zero duration, from a released player or one that has no length yet, skips the update
        // and so avoids dividing by zero.
        if (totalDuration > 0)
        {
            // Position is scaled by the bar's maximum. For example, a max of 100 with position
            // 30000 of 120000 ms gives 25. The product is computed in int before it is widened to
            // long.
            long temp =(player.seekBar.getMax() * currentPosition / totalDuration);
           player.seekBar.setProgress((int)(temp));
        }
    }
}
