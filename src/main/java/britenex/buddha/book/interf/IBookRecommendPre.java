package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * Presenter of the books recommended beside a book (searched by a shortened title).
 */
public interface IBookRecommendPre {
    /**
     * keyWord is the shortened title; bookId is the book they show beside.
     */
    void getRecommendBooks(String keyWord, int bookId);

    void loadMoreRecomBooks(String keyWord, int bookId);

    List<BookBean> getBookList();

    void cancel();
}
