package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter that loads and refreshes recommended groups.
 */
public interface IPresenterRecommend {

    void loadRecommend();

    void refreshRecommend();

    List<DtoGroupSimpleInfo> getRecommendGroups();

}
