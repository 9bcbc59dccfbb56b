/*
 * Declares the view callbacks for group recommendations: an empty state, a list with a no-more
 * flag, and hiding loading.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IGroupRecommendV {

    void showEmpty();

    void showRecommend(List<DtoGroupSimpleInfo> list, boolean noMore);

    void hideLoading();
}
