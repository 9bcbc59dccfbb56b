/*
 * Handles taps on the question-type grid by opening QuestionListActivity for the tapped
 * QuestionTypeBean.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.QuestionTypeBean;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class HelpHomeActivity$2 implements SuperBaseAdapter.OnItemClickListener {
    final HelpHomeActivity this$0;

    HelpHomeActivity$2(HelpHomeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int layoutPosition) {
        QuestionTypeBean questionTypeBean = (QuestionTypeBean) item;
        Intent intent = new Intent(this.this$0, QuestionListActivity.class);
        // Both the id and the whole bean go out as extras; putExtra accepting the bean means it is
        // Serializable or Parcelable.
        intent.putExtra("question_type_id", questionTypeBean.getId());
        intent.putExtra("question_type_bean", questionTypeBean);
        this.this$0.startActivity(intent);
    }
}
