/*
 * Handles taps on the hot-question list. The tapped item is treated as a QuestionListBean and
 * turned into a help-page URL carrying the package code and question id. That page opens in
 * CommonWebActivity under the question's title, with collection and sharing turned off.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.utils.PackageJudgeUtil;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class HelpHomeActivity$1 implements SuperBaseAdapter.OnItemClickListener {
    final HelpHomeActivity this$0;

    HelpHomeActivity$1(HelpHomeActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int layoutPosition) {
        QuestionListBean questionListBean = (QuestionListBean) item;
        // The fixed URL has an empty p= parameter that replace fills: package code C and id 42
        // give ...?p=C&t=2&uc=&id=42. replace hits every p=, including any inside the appended id.
        String questionDetailUrl = ("https://m.helpdesk.example/h5/QuestionLib.html?p=&t=2&uc=&id=" + questionListBean.getId()).replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this.this$0));
        Intent intent = new Intent(this.this$0, CommonWebActivity.class);
        intent.putExtra("web_title_name", questionListBean.getTitle());
        intent.putExtra("web_load_url", questionDetailUrl);
        intent.putExtra("web_need_conllection", false);
        intent.putExtra("web_need_share", false);
        this.this$0.startActivity(intent);
    }
}
