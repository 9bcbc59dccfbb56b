package britenex.buddha.chat;

import android.content.Context;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

/**
 * Keeps the chat's UDP address alive: while running it sends a heartbeat through UdpSocketClient
 * every "AliveSec" seconds (the value saved with the chat service, 30 when unset), so the server
 * knows where to send its new-message notices. One instance runs per process until stop.
 */
public class UdpHeartBeat implements Runnable {

    private static UdpHeartBeat instance;
    private final Context context;
    private volatile boolean running;
    private Thread thread;

    private UdpHeartBeat(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Returns the running heartbeat, starting it (again after stop) when it is not running.
     */
    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat(context);
        }
        if (!instance.running) {
            instance.start();
        }
        return instance;
    }

    private void start() {
        running = true;
        thread = new Thread(this, "UdpHeartBeat");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops sending; the loop ends at once, even within its wait.
     */
    public void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public void run() {
        while (running) {
            try {
                UdpSocketClient client = UdpSocketClient.getInstance(context);
                // A client whose receive loop was closed is built anew before the ping.
                client.reconnect(context);
                UdpSocketClient.getInstance(context).sendPing();
                int sec = SpUtil.getInt2(context, "AliveSec");
                Thread.sleep((sec > 0 ? sec : 30) * 1000L);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                ExCatch.reportException(e);
                return;
            }
        }
    }
}
