/*
 * Shows a paged list of donation records, with a title bar and a view for the empty and error
 * states. DonateDetailPresenter loads pages on refresh and on load-more, then calls back into the
 * three show methods. Each of those ends the list's loading indicators and then switches the tip
 * view. Tapping a record opens its certificate through DonateHistoryActivity$1, and tapping the
 * tip view retries a refresh. onDestroy cancels the presenter, so later callbacks and clicks find
 * it null.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonateRecordAdapter;
import britenex.buddha.center.interf.IDonateDetailListV;
import britenex.buddha.center.presenters.DonateDetailPresenter;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class DonateHistoryActivity extends BaseActivity implements IDonateDetailListV,
		SuperRecyclerView.LoadingListener {

	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_view)
	View mTitleView;
	@Bind(R.id.app_title_layout)
	RelativeLayout mAppTitleLayout;
	@Bind(R.id.donate_history_recyclerview)
	SuperRecyclerView mRecyclerview;
	@Bind(R.id.empty_layout)
	EmptyTipView mEmptyLayout;

	private DonateRecordAdapter adapter;

	private DonateDetailPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate_history, true);
		initStateBar();
		// bind must follow setContentView so that the ids exist, and must precede initTitle, which
		// touches the bound fields.
		ButterKnife.bind(this);
		initTitle();
		initRecyclerView();
		setListeners();
	}

	private void initTitle() {
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleName.setText(getString(R.string.my_donate_history_title));
		mEmptyLayout.setVisibility(View.GONE);
	}

	private void initRecyclerView() {
		presenter = new DonateDetailPresenter(this, this);
		// The first page is requested before the adapter exists, so the adapter is built over the
		// presenter's list and shows results when the show methods call notifyDataSetChanged.
		presenter.refreshDonateDetails();

		adapter = new DonateRecordAdapter(this, presenter.getDonateDetails());

		mRecyclerview.setLoadingListener(this);
		RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
		recyclerViewManage.setupLoadMoreOnly(mRecyclerview, adapter, recyclerViewManage.
				createLinearLayoutManager(1));
	}

	private void setListeners() {
		// This needs adapter, so setListeners has to run after initRecyclerView.
		adapter.setOnItemClickListener(new DonateHistoryActivity$1(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields, and the show methods test mRecyclerview for null, so a
		// presenter callback that arrives after this does nothing.
		ButterKnife.unbind(this);
		if (presenter != null) {
			presenter.cancel();
			presenter = null;
		}
	}

	@OnClick({R.id.title_back, R.id.title_img2, R.id.empty_layout})
	public void onViewClicked(View view) {
		try {
			switch (view.getId()) {
				case R.id.title_back:
					finish();
					break;
				// The tip view doubles as a retry button after an empty or network-error result.
				case R.id.empty_layout:
					if (presenter != null) {
						presenter.refreshDonateDetails();
					}
					break;
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public void onRefresh () {
		try {
			if (presenter != null) {
				presenter.refreshDonateDetails();
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public void onLoadMore () {
		try {
			if (presenter != null) {
				presenter.loadMoreDonateDetails();
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}


	@Override
	public void showDonateDetails(List<DonateDetailListBean> data, boolean bolMore) {
		try {
			if (mRecyclerview != null) {
				// Both are ended because this callback serves refresh and load-more alike and does
				// not know which one started it.
				mRecyclerview.completeLoadMore();
				mRecyclerview.completeRefresh();
				// bolMore is passed straight to setNoMore; the error and empty callbacks pass true
				// to stop further load-more requests.
				mRecyclerview.setNoMore(bolMore);
				adapter.notifyDataSetChanged();
				mEmptyLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public void showDonateDetailNetworkError () {
		try {
			if (mRecyclerview != null) {
				mRecyclerview.completeLoadMore();
				mRecyclerview.completeRefresh();
				mRecyclerview.setNoMore(true);
				adapter.notifyDataSetChanged();
				mEmptyLayout.showBadNetwork();
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}

	@Override
	public void showDonateDetailEmpty () {
		try {
			if (mRecyclerview != null) {
				mRecyclerview.completeLoadMore();
				mRecyclerview.completeRefresh();
				mRecyclerview.setNoMore(true);
				adapter.notifyDataSetChanged();
				mEmptyLayout.showEmpty();
			}
		} catch (Exception e) {
			ExCatch.reportException(e);
		}
	}
}
