/*
 * Shows the result after a donation payment and closes itself after about three seconds. onCreate
 * inflates and binds the layout, hides the unused title items and starts a countdown. The
 * countdown updates a label every second and finishes the activity when it ends. It also reads the
 * donation type and result ids from the launching intent; only the certificate button uses them,
 * to build the certificate page address. onDestroy unbinds the views and cancels the timer.
 */
package britenex.buddha.center.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 功德支付成功页面
 */
public class DonatePaysSuccessActivity extends BaseActivity {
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
    @Bind(R.id.check_certificate_btn)
    Button mCheckCertificateBtn;
    @Bind(R.id.time_cut_down_tv)
    TextView mTimeCutDownTv;
    //计时器
    private CountDownTimer countDownTimer;
    //捐赠类型id
    private int donateTypeId;
    //捐赠结果id
    private int donateResultId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_pay_success, true);
        // Binding has to come after setContentView, because views are looked up in the inflated
        // layout, and before initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.donate_result_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        //创建定时任务
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding one to the whole seconds left makes 1999 ms read as 2s instead of 1s.
                mTimeCutDownTv.setText(getString(R.string.close_page) + "   " + String.valueOf(millisUntilFinished / 1000 + 1) + "s");
            }

            @Override
            public void onFinish() {
                try {
                    // A null mTitleImg2 means onDestroy has already unbound the views, so the
                    // finish is skipped for a screen that is already torn down.
                    if (mTitleImg2 != null && !isFinishing()) {
                        finish();
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * A missing type extra defaults to 300 and a missing result extra to 0.
     */
    private void initData() {
        //捐赠类型id
        donateTypeId = Integer.valueOf(getIntent().getIntExtra("donate_type_id", 300));
        //捐赠结果id
        donateResultId = Integer.valueOf(getIntent().getIntExtra("donate_result_id", 0));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling keeps a pending tick or onFinish from touching the destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.title_back, R.id.check_certificate_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.check_certificate_btn:
                // The result id goes right after the first query key, so result 42 with type 300
                // gives ?id=42&uc=&ct=300.
                String url = ("https://m.donate-site.example/h5/zs.html?id=&uc=&ct=" + donateTypeId).replace("id=", "id=" + donateResultId);
                CommonWebActivity.start(this, getString(R.string.certificate), url, "", false, true);
                break;
        }
    }
}
