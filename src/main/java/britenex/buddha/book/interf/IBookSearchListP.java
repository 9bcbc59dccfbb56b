package britenex.buddha.book.interf;

import britenex.buddha.entity.BookBean;

import java.util.List;

/**
 * Presenter of the book search results for a keyword.
 */
public interface IBookSearchListP {
    void cancel();

    List<BookBean> getList();

    void refresh(String keyWord);

    /**
     * Pass refresh's keyword so the next page continues the same search.
     */
    void loadMore(String keyWord);
}
