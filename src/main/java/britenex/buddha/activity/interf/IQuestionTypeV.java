package britenex.buddha.activity.interf;

import britenex.buddha.entity.QuestionTypeBean;

import java.util.List;

/**
 * View callbacks for the help question types.
 */
public interface IQuestionTypeV {
    /**
     * Called from onPreExecute, before every request.
     */
    void showQuestionTypesLoading();

    // 显示问题类型，isLast为true时没有更多
    void showQuestionTypes(List<QuestionTypeBean> questionTypeBeans, boolean isLast);

    /**
     * Called on each result, just before showQuestionTypes.
     */
    void hideLoading();
}
