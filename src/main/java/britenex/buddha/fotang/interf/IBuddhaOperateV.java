/*
 * Callbacks through which the presenter reports sync completion, delete and submit outcomes, and
 * the loaded buddha list.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaItemBean;

import java.util.List;

public interface IBuddhaOperateV {
    void onSyncComplete();

    void onDeleteResult(boolean isSuccess, String msg);

    void onSubmitResult(boolean isSuccess, String msg);

    void showBuddhaList(List<BuddhaItemBean> ids, String msg);
}
