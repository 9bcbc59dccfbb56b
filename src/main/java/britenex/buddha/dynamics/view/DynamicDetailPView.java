/*
 * Callbacks a detail screen implements to receive a dynamic's detail, merit result, comments,
 * operation outcomes and deletion result, each with a message. The TYPE_ codes are 1, 2 and 4
 * through 7; no code is defined as 3.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.MeritResultObjectModel;

import java.util.List;

public interface DynamicDetailPView {
    int TYPE_DETAIL = 1;
    int TYPE_MERIT = 2;
    int TYPE_COMMENT = 4;
    int TYPE_PRAISE = 5;
    int TYPE_COLLECT = 6;
    int TYPE_SHARE = 7;

    void showDetail(DynamicDetailModel model, String msg);

    void showMeritResult(MeritResultObjectModel model, int type, String msg);

    void showComments(List<DynamicCommentItemModel> list, String msg);

    void showOperationResult(boolean isSuccess, int type, String msg);

    void showDeleteDynamicResult(boolean isSuccess, int deletedId, String msg);
}
