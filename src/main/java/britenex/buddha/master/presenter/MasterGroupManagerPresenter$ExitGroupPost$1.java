/*
 * Captures the Boolean result type as a Gson TypeToken for the exit request, and keeps a reference
 * to the task that created it.
 */
package britenex.buddha.master.presenter;

import com.google.gson.reflect.TypeToken;

class MasterGroupManagerPresenter$ExitGroupPost$1 extends TypeToken<Boolean> {
    final MasterGroupManagerPresenter.ExitGroupPost owner;

    MasterGroupManagerPresenter$ExitGroupPost$1(MasterGroupManagerPresenter.ExitGroupPost exitgrouppost) {
        super();
        owner = exitgrouppost;
    }
}
