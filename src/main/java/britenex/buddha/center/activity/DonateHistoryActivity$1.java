/*
 * Opens the certificate page for a tapped donation record in CommonWebActivity, building the
 * page's address from the record's id and consume type id. Any failure is reported through ExCatch
 * rather than thrown, including a failed cast of an item that is not a DonateDetailListBean.
 */
package britenex.buddha.center.activity;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DonateHistoryActivity$1 implements SuperBaseAdapter.OnItemClickListener {
  final DonateHistoryActivity activity;

  DonateHistoryActivity$1(DonateHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    try {
      DonateDetailListBean detailInfo = (DonateDetailListBean) item;
      if (detailInfo != null) {
        // the record id is filled in after the "id=" key
        String url = ("https://m.sample.example/h5/zs.html?id=&uc=&ct=" + detailInfo.getConsumeTypeId())
            .replace("id=", "id=" + detailInfo.getId());
        CommonWebActivity.start(this.activity, this.activity.getString(R.string.certificate), url, "", false, true);
      }
    } catch (Exception e) {
      ExCatch.reportException(e);
    }
  }
}
