/*
 * Declares a keyword search, loading more results for a keyword, cancelling, and reading the
 * search results list.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

public interface IMusicSearchP {
    void search(String keyword);

    List<DtoSanskritSound> getSearchResults();

    void cancel();

    void loadMoreResults(String keyword);
}
