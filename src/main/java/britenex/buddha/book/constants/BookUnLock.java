/*
 * Holds one process-wide unlock result and a separate boolean flag, reached through a lazily
 * created singleton, so any screen can read what another stored.
 */
package britenex.buddha.book.constants;

import android.content.Context;

import britenex.buddha.entity.DtoUnLockResult;

public class BookUnLock {

    /**
     * Volatile so a thread passing the unlocked first check sees a fully built instance.
     */
    private static volatile BookUnLock instance;

    private Context mContext;

    private DtoUnLockResult mDtoUnLockResult;

    /**
     * Independent of mDtoUnLockResult; setting either one leaves the other unchanged.
     */
    private boolean isUnLockResult = false;

    protected BookUnLock() {
    }

    protected BookUnLock(Context context) {
        this.mContext = context;
    }

    public static BookUnLock getInstance(Context context) {

        if (instance == null) {
            synchronized (BookUnLock.class) {
                if (instance == null) {
                    // Keeps the application context so the singleton outlives no Activity; the
                    // context passed on any later call is ignored.
                    instance = new BookUnLock(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    public DtoUnLockResult getDtoUnLockResult() {
        return mDtoUnLockResult;
    }


    public boolean isUnLockResult() {
        return isUnLockResult;
    }

    public void setDtoUnLockResult(DtoUnLockResult dtoUnLockResult) {
        this.mDtoUnLockResult = dtoUnLockResult;
    }

    public void setUnLockResult(boolean unLockResult) {
        isUnLockResult = unLockResult;
    }
}
