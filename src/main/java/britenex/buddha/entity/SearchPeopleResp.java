/*
 * Holds one page of a people search result: paging counters kept as strings and the list of
 * UserBean rows. The fields are public and also have getters and setters, so both paths see the
 * same value. toString prints all four, using the list's own toString for Rows.
 */
package britenex.buddha.entity;

import java.util.List;

public class SearchPeopleResp {
    /**
     * The paging values are strings, so they must be parsed before any arithmetic;
     * Integer.parseInt on null or non-numeric text throws NumberFormatException.
     */
    public String PageIndex;
    public String PageCount;
    public String RowCount;

    /**
     * Stays null until it is set, so check it before iterating.
     */
    public List<UserBean> Rows;

    public String getPageCount() {
        return PageCount;
    }

    public void setPageCount(String pageCount) {
        PageCount = pageCount;
    }

    public String getRowCount() {
        return RowCount;
    }

    public void setRowCount(String rowCount) {
        RowCount = rowCount;
    }

    public List<UserBean> getRows() {
        return Rows;
    }

    public void setRows(List<UserBean> rows) {
        Rows = rows;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "SearchPeopleResp{" +
                "PageIndex='" + PageIndex + '\'' +
                ", PageCount='" + PageCount + '\'' +
                ", RowCount='" + RowCount + '\'' +
                ", Rows=" + Rows +
                '}';
    }
}
