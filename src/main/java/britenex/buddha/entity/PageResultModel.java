/*
 * Generic page of results that pairs paging counters with the list of rows for one page, and it is
 * Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageResultModel<T> implements Serializable {
    /**
     * The four counters are stored only as given; nothing checks them against each other or
     * against the size of Rows.
     */
    private int      PageIndex;
    private int      PageCount;
    private int      RowCount;
    private int      PageSize;
    /**
     * Starts as an empty ArrayList, so getRows returns a non-null list unless setRows is passed
     * null; serializing the page also needs every element T to be serializable.
     */
    private List<T>  Rows = new ArrayList<T>();

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public List<T> getRows() {
        return Rows;
    }

    /**
     * Replaces the list reference instead of copying it, so the caller and this model share one
     * list.
     */
    public void setRows(List<T> rows) {
        Rows = rows;
    }
}
