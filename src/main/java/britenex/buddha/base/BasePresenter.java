package britenex.buddha.base;

import android.content.Context;

/**
 * Base of the presenters: the context they load with, dropped by cancel() when their screen
 * goes away.
 */
public class BasePresenter {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public void cancel() {
        // After cancel mContext is null, so loads that finish later must check it before use.
        mContext = null;
    }
}
