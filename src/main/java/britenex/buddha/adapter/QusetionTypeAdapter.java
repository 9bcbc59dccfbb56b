/*
 * Shows question categories, each row holding a name and a background image loaded by URL, using
 * one fixed layout. Items are cast to QuestionTypeBean before binding, so the list must hold only
 * that type. Exceptions thrown while binding are passed to ExCatch instead of propagating.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class QusetionTypeAdapter extends SuperBaseAdapter {

    private Context context;

    public QusetionTypeAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }


    protected void convertQuestionType(BaseViewHolder helper, QuestionTypeBean item,
                                       int position) {
        try{
            helper.setText(R.id.question_type_name,item.getName());
            ImageView bg = (ImageView) helper.getView(R.id.question_type_bg);
            // The loader gets the context, the background URL, the target view and the
            // default_image drawable id; a failure in this step or in setting the name is caught
            // below and does not reach the list.
            ImageLoadingManage.loadImageWithUrlPrefix(context,item.getBgUrl(),bg, R.drawable
                    .default_image);

        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    protected int getQuestionTypeLayoutId(int viewType,
                                     QuestionTypeBean item) {
        return R.layout.item_question_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o, int position) {
        convertQuestionType(helper, (QuestionTypeBean) o, position);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, Object o) {
        return getQuestionTypeLayoutId(viewType, (QuestionTypeBean) o);
    }


}
