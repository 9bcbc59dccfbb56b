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
    /**
     * Volatile: the fields are set under the lock and read by the sending thread without it.
     */
    private volatile Context context;
    /** The thread that sends; a thread that is no longer this one stops. */
    private volatile Thread thread;

    /**
     * Returns the running heartbeat, starting it (again after stop) when it is not running.
     */
    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat();
        }
        // A null thread means not running: never started, stopped, or ended by an error.
        if (instance.thread == null) {
            // The application context is kept, so no activity is held for the life of the process.
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance.thread = new Thread(instance, "UdpHeartBeat");
            // A daemon thread does not keep the process alive.
            instance.thread.setDaemon(true);
            instance.thread.start();
        }
        return instance;
    }

    /**
     * Stops sending; the loop ends at once, even within its wait.
     */
    public synchronized void stop() {
        if (thread != null) {
            thread.interrupt();
            // Nulling the field ends the loop even when the interrupt lands outside the sleep.
            thread = null;
        }
    }

    @Override
    public void run() {
        // An old thread exits once a restart has put a new one in the field.
        while (thread == Thread.currentThread()) {
            try {
                UdpSocketClient client = UdpSocketClient.getInstance(context);
                // A client whose receive loop was closed is built anew before the ping.
                client.reconnect(context);
                UdpSocketClient.getInstance(context).sendPing();
                int sec = SpUtil.getInt(context, "AliveSec");
                // Unset or 0 gives 30 s; 60 gives 60000 ms. The long literal keeps the product
                // from overflowing int.
                Thread.sleep((sec > 0 ? sec : 30) * 1000L);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                ExCatch.reportException(e);
                // The field is cleared only if it still holds this thread, so a newer heartbeat is
                // not cut off and getInstance can start another.
                synchronized (this) {
                    if (thread == Thread.currentThread()) {
                        thread = null;
                    }
                }
                return;
            }
        }
    }
}
