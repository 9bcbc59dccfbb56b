/*
 * Presenter contract for a paged list of capital records: refresh, load further pages, and read
 * the accumulated list.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalRecordBean;

import java.util.List;

public interface ICapitalListP {
    void refreshCapitalRecords();

    void loadMoreCapitalRecords();

    List<CapitalRecordBean> getCapitalRecords();
}
