package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

/**
 * Presenter that loads recommended groups and follows (focuses) the selected ones.
 */
public interface IPresenterRecommend {

    void loadRecommend();

    void focusSelectedGroups();

    List<DtoGroupSimpleInfo> getRecommendGroups();

}
