/*
 * Captures Boolean as a Gson TypeToken for this presenter's exit request and keeps the creating
 * task in owner.
 */
package britenex.buddha.master.presenter;

import com.google.gson.reflect.TypeToken;

class MasterGroupMorePresenter$ExitGroupPost$1 extends TypeToken<Boolean> {
    final MasterGroupMorePresenter.ExitGroupPost owner;

    MasterGroupMorePresenter$ExitGroupPost$1(MasterGroupMorePresenter.ExitGroupPost exitgrouppost) {
        super();
        owner = exitgrouppost;
    }
}
