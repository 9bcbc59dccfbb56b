package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionListBean;

import java.util.List;

/**
 * View callbacks for a paged list of help questions.
 */
public interface IQuestionListV {
    // 显示问题列表，noMore为true时没有更多
    void showQuestions(List<QuestionListBean> list, boolean noMore);

    // 无网络
    void showNetworkError();

    // 列表为空
    void showEmpty();
}
