/*
 * Supplies the List<GroupBean> Type that the user search task gives DataHandle.appCallPost;
 * subclassing TypeToken is what keeps the type argument at runtime. The owner field keeps the
 * search task.
 */
package britenex.buddha.master.presenter;

import britenex.buddha.master.bean.GroupBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MasterGroupManagerPresenter$SearchGroupUsers$1 extends TypeToken<List<GroupBean>> {
    final MasterGroupManagerPresenter.SearchGroupUsers owner;

    MasterGroupManagerPresenter$SearchGroupUsers$1(MasterGroupManagerPresenter.SearchGroupUsers searchgroupusers) {
        super();
        owner = searchgroupusers;
    }
}
