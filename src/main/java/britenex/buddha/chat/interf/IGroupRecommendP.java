/*
 * Declares the presenter side of group recommendations: start loading and read the recommended
 * groups.
 */
package britenex.buddha.chat.interf;

import britenex.buddha.entity.DtoGroupSimpleInfo;

import java.util.List;

public interface IGroupRecommendP {

    void loadRecommend();

    List<DtoGroupSimpleInfo> getRecommendGroups();

}
