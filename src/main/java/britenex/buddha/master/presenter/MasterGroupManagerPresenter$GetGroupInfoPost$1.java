/*
 * Captures DtoGroupInfo as a Gson TypeToken so the group-info request can pass its runtime Type to
 * DataHandle.appCallPost; the owner field holds the creating task.
 */
package britenex.buddha.master.presenter;

import britenex.buddha.entity.DtoGroupInfo;

import com.google.gson.reflect.TypeToken;

class MasterGroupManagerPresenter$GetGroupInfoPost$1 extends TypeToken<DtoGroupInfo> {

    final MasterGroupManagerPresenter.GetGroupInfoPost owner;

    MasterGroupManagerPresenter$GetGroupInfoPost$1(MasterGroupManagerPresenter.GetGroupInfoPost getgroupinfopost) {
        super();
        owner = getgroupinfopost;
    }
}
