/*
 * Holds the List<GroupBean> Type, through a TypeToken subclass, that this presenter's user list
 * request passes to DataHandle.appCallPost to read the server reply.
 */
package britenex.buddha.master.presenter;

import britenex.buddha.master.bean.GroupBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MasterGroupMorePresenter$GroupListUserRequest$1 extends TypeToken<List<GroupBean>> {
    final MasterGroupMorePresenter.GroupListUserRequest owner;

    MasterGroupMorePresenter$GroupListUserRequest$1(MasterGroupMorePresenter.GroupListUserRequest grouplistuserrequest) {
        super();
        owner = grouplistuserrequest;
    }
}
