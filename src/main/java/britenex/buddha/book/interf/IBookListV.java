package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * View of a paged book list; the flag is true when there is no more page to load.
 */
public interface IBookListV {
    /**
     * noMore true means no further page, so loadMore should stop.
     */
    void refashUIBook(List<BookBean> list, boolean noMore);

    void noNetWorkBook();

    void showEmptyBook();
}
