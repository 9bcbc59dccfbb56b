/*
 * Keeps the full generic type List<GroupBean> in a TypeToken subclass. The manager list request
 * reads it with getType() and passes it to DataHandle.appCallPost along with its request.
 */
package britenex.buddha.master.presenter;

import britenex.buddha.master.bean.GroupBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MasterGroupManagerPresenter$GroupManagerListRequest$1 extends TypeToken<List<GroupBean>> {
    final MasterGroupManagerPresenter.GroupManagerListRequest owner;

    MasterGroupManagerPresenter$GroupManagerListRequest$1(MasterGroupManagerPresenter.GroupManagerListRequest grouplistmanagerrequest) {
        super();
        owner = grouplistmanagerrequest;
    }
}
