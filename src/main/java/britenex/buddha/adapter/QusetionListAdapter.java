/*
 * Shows a list of questions by title, one fixed layout per row, with a divider line under each row
 * except the last. The base adapter's convert and layout hooks cast each item to QuestionListBean
 * and forward to the typed methods. Any exception raised while binding is passed to ExCatch rather
 * than thrown.
 */
package britenex.buddha.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class QusetionListAdapter extends SuperBaseAdapter {

    private Context context;

    public QusetionListAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }


    protected void convertQuestion(BaseViewHolder helper, QuestionListBean item,
                                       int position) {
        try{
            helper.setText(R.id.question_name,item.getTitle());
            // The last row is found by comparing against the backing list mData: with five items
            // only position 4 hides its divider. Both branches set visibility because rows are
            // recycled.
            if (position==mData.size()-1){
                helper.setVisible(R.id.question_line,false);
            }else {
                helper.setVisible(R.id.question_line,true);
            }

        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    protected int getQuestionLayoutId(int viewType,
                                     QuestionListBean item) {
        return R.layout.item_question_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        convertQuestion(helper, (QuestionListBean) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return getQuestionLayoutId(viewType, (QuestionListBean) o);
    }


}
