/*
 * View callbacks a capital-record list presenter drives: a loading state, the accumulated records
 * with an end-of-data flag, or an empty state.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

public interface ICapitalListV {
    // 显示加载
    void showCapitalLoading();
    // 显示功德列表
    void showCapitalRecords(List<CapitalRecordBean> capitalRecords,boolean loadEnd);
    // 显示功德列表为空
    void showCapitalEmpty();
}
