package britenex.buddha.book.interf;

import britenex.buddha.entity.BookSheetBean;

import java.util.List;

/**
 * View of the book sheets list; the flag is true when there is no more page to load.
 */
public interface IBookSheetListV {
    /**
     * noMore true when no further page of book sheets remains to load.
     */
    void refashUIBookSheet(List<BookSheetBean> list, boolean noMore);

    void noNetWorkBookSheet();

    void showEmptyBookSheet();
}
