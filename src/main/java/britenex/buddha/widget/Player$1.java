package britenex.buddha.widget;

import java.util.TimerTask;

class Player$1 extends TimerTask
{
    final Player player;

    Player$1(Player player)
    {
        this.player = player;
    }

    @Override
    public void run()
    {
        // A run already under way when release cancels the timer may find the player cleared.
        if (player.mediaPlayer == null)
            return;
        try
        {
            // Skipping while the bar is pressed keeps the thumb from jumping during a drag.
            if ((player.mediaPlayer.isPlaying())&&!player.seekBar.isPressed())
            {
                player.progressHandler.sendEmptyMessage(0);
            }
        }
        catch (Exception localException)
        {
        }
    }
}
