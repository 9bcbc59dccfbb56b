/*
 * One page of the sage pager. It reads a type number and a name from its arguments and shows the
 * name with a matching portrait. On the start button it plays a Lottie animation while posting a
 * prayer request in the background. newInstance stores the arguments, onCreateView inflates and
 * binds, and onViewCreated then reads the arguments into the already bound views. A start click
 * chains the Lottie playback, a one-second fade-out and the button's return, while SagesPost sends
 * the current sagesType. onDestroyView unbinds the views and cancels the latest request.
 */
package britenex.buddha.sage.fragment;

import android.animation.Animator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class SagesFragment extends BaseFragment {

    /**
     * Both keys are shared by newInstance and readArguments and must match there.
     */
    private static final String typeKey = "sages_type";
    private static final String nameKey = "sages_name";
    @Bind(R.id.sage_list_bg)
    ImageView mSageListBg;
    @Bind(R.id.title_back)
    LinearLayout mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.sages_list_more)
    LinearLayout mSagesListMore;
    @Bind(R.id.sage_list_sages)
    ImageView mSageListSages;
    @Bind(R.id.sage_fragment_start)
    TextView mSageStartBtn;
    @Bind(R.id.sage_list_action)
    ImageView mSageListAction;
    @Bind(R.id.animation_view)
    LottieAnimationView mAnimationView;
    private int sagesType = 0;
    private String sagesName = "";

    /**
     * Holds the request from the latest start click; each click overwrites it, and onDestroyView
     * cancels it.
     */
    private AsyncTask<Void, Void, Integer> postTask;

    /**
     * The values travel in the arguments Bundle rather than through a constructor, so the
     * framework restores them when it recreates the fragment.
     */
    public static SagesFragment newInstance(int sageType, String sageName) {
        SagesFragment fragment = new SagesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, sageType);
        bundle.putString(nameKey, sageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_sages_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // readArguments writes into bound views, which exist only after the bind in onCreateView.
        readArguments();
        hideViews();
        initExtras();
    }

    private void hideViews() {
        mTitleBack.setVisibility(View.GONE);
        mSagesListMore.setVisibility(View.GONE);
    }

    private void initExtras() {
    }

    private void readArguments() {
        // Without arguments the defaults stay: type 0 and an empty name, which getSageImageRes
        // maps to its default image.
        if (getArguments() != null) {
            sagesType = getArguments().getInt(typeKey, 0);
            sagesName = getArguments().getString(nameKey, "");
        }
        mTitleName.setText(sagesName);
        mSageListSages.setImageResource(getSageImageRes(sagesType));
    }

    /**
     * Only types 2 and 3 change the image; every other value, including 1 and 0, keeps the
     * default. For example, newInstance(3, …) shows sages_person_mengzi1 and newInstance(1, …)
     * shows sages_person_kongzi1.
     */
    private int getSageImageRes(int sageType) {
        int res = R.mipmap.sages_person_kongzi1;
        switch (sageType) {
            case 2:
                res = R.mipmap.sages_person_laozi1;
                break;
            case 3:
                res = R.mipmap.sages_person_mengzi1;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // cancel(true) interrupts the worker thread if the request is running, and AsyncTask then
        // calls onCancelled instead of onPostExecute.
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }

    @OnClick({R.id.sage_list_bg, R.id.title_back, R.id.sages_list_more, R.id.sage_fragment_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sage_fragment_start:
                mAnimationView.setVisibility(View.VISIBLE);
                mAnimationView.playAnimation();
                // The button stays GONE from the start of playback until the fade-out ends, so it
                // cannot be pressed again mid-run.
                mSageStartBtn.setVisibility(View.GONE);
                mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // This callback can fire after onDestroyView has nulled the bound fields,
                        // so it returns instead of touching a released view.
                        if (mAnimationView == null) {
                            return;
                        }
                        // Fades from fully opaque (1) to transparent (0) over 1000 ms. The view
                        // animation leaves visibility unchanged, hence the GONE in its end
                        // callback.
                        AlphaAnimation animation = new AlphaAnimation(1, 0);
                        animation.setDuration(1000);
                        mAnimationView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (mAnimationView == null) {
                                    return;
                                }
                                mAnimationView.setVisibility(View.GONE);
                                mSageStartBtn.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // Started right after playback begins, so the request and the animation run in
                // parallel; the result comes back on the main thread in onPostExecute.
                postTask = new SagesPost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.title_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * As an inner class it reads sagesType from the enclosing fragment when the background work
     * runs.
     */
    class SagesPost extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            return requestPrayCount(voids);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleResult(result);
        }

        protected Integer requestPrayCount(Void... objects) {
            try {
                // 以三秒前的时间作为祈福开始时间
                String beginTime = DateUtil.formatTime(System.currentTimeMillis() - 3000, DateUtil.FORMAT_SECOND);
                // Worked example: a click at 10:15:07 gives a beginTime of 10:15:04 and an endTime
                // of 10:15:07, both formatted to whole seconds.
                String endTime = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.FORMAT_SECOND);
                // The request carries sagesType and beginTime; the TypeToken tells Gson to parse
                // the response as an Integer.
                DataHandle<Integer> parser = new DataHandle<Integer>(Integer.MIN_VALUE).appCallPost(
                        AppCallPost.postPray(sagesType, beginTime),
                        new TypeToken<Integer>() {
                        }.getType());
                parser.getError();
                return parser.getResult();
            } catch (Exception e) {
                // Any exception is reported through ExCatch, and the method then returns null, so
                // handleResult may receive null.
                ExCatch.reportException(e);
            }
            return null;
        }

        protected void handleResult(Integer result) {
            // Hands the result to AsyncTask's own onPostExecute, whose default implementation does
            // nothing with it.
            super.onPostExecute(result);
        }
    }
}
