package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * View of the recommended books; the flag is true when there is no more page to load.
 */
public interface IBookRecomV {
    /**
     * noMore true when no further page of recommendations remains to load.
     */
    void refashUIBookRecom(List<BookBean> list, boolean noMore);

    void noNetWorkBookRecom();

    void showEmptyBookRecom();
}
