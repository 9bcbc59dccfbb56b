package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * View of the related books; the flag is true when there is no more page to load.
 */
public interface IBookRelativeListV {
    /**
     * noMore true when no further page of related books remains to load.
     */
    void refashUIRelativeBook(List<BookBean> list, boolean noMore);

    void noNetWorkRelativeBook();

    void showEmptyRelativeBook();
}
