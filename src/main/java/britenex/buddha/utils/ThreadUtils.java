package britenex.buddha.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread on one shared pool.
 */
public class ThreadUtils {

    /**
     * A cached pool starts a new thread whenever all threads are busy, with no upper bound, and
     * reuses idle ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /**
     * Same as execute.
     */
    public static void runInBackground(Runnable runnable) {
        execute(runnable);
    }
}
