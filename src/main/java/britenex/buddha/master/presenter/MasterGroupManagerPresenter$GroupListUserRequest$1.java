/*
 * Subclasses TypeToken to keep the generic type List<GroupBean>, which erasure would otherwise
 * lose, so the normal-user list request can hand a full Type to DataHandle.appCallPost.
 */
package britenex.buddha.master.presenter;

import britenex.buddha.master.bean.GroupBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MasterGroupManagerPresenter$GroupListUserRequest$1 extends TypeToken<List<GroupBean>> {
    final MasterGroupManagerPresenter.GroupListUserRequest owner;

    MasterGroupManagerPresenter$GroupListUserRequest$1(MasterGroupManagerPresenter.GroupListUserRequest grouplistuserrequest) {
        super();
        owner = grouplistuserrequest;
    }
}
