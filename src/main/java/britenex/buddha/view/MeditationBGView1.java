/*
 * Builds a full-size vertical background view: construction inflates a layout into itself, caches
 * its child views and hides every layer except the background image, whose drawable
 * setMeditationBg swaps. startFogAnim stacks three fog images in the container and reveals them
 * one after another. The inner StartAnimation task runs an empty background step, then starts the
 * rising-fog and leaf animations on the UI thread. destroy cancels whatever task
 * mAnimationAsyncTask holds, so it belongs in the view's teardown.
 */
package britenex.buddha.view;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;

public class MeditationBGView1 extends LinearLayout{

    /**
     * init assigns the first five of these fields itself with findViewById, so they are ready as
     * soon as a constructor returns.
     */
    @Bind(R.id.img_meditation_bg)
    ImageView mImgMeditationBg;
    @Bind(R.id.img_meditation_fog_default)
    ImageView mImgFogDefault;
    @Bind(R.id.meditation_container)
    FrameLayout mMeditationContainer;
    @Bind(R.id.leaf1)
    ImageView mLeaf1;
    @Bind(R.id.leaf2)
    ImageView mLeaf2;
    @Bind(R.id.viewpager_dian_layout)
    LinearLayout mViewpagerDianLayout;
    private boolean isOnlyBg=false;
    /**
     * Kept so destroy can cancel it; null means there is nothing to cancel.
     */
    private AsyncTask<String, String, String> mAnimationAsyncTask;

    /**
     * Whatever value is passed, the fog, container and both leaves are hidden, the same layers
     * init hides.
     */
    public void setOnlyBg(boolean onlyBg){
        isOnlyBg=onlyBg;
        mImgFogDefault.setVisibility(GONE);
        mMeditationContainer.setVisibility(View.GONE);
        mLeaf1.setVisibility(View.GONE);
        mLeaf2.setVisibility(View.GONE);
    }
    public MeditationBGView1(Context context) {
        super(context);
        init();
    }

    public MeditationBGView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeditationBGView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MeditationBGView1(Context context,  boolean isOnlyBg) {
        super(context);
        this.isOnlyBg=isOnlyBg;
        init();
    }

    /**
     * Inflating with attachToRoot true puts the layout's children directly inside this view, which
     * must happen before the findViewById lookups below or they would return null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_meditation_bg,this,true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        mImgMeditationBg = (ImageView) findViewById(R.id.img_meditation_bg);
        mImgFogDefault = (ImageView) findViewById(R.id.img_meditation_fog_default);
        mMeditationContainer = (FrameLayout) findViewById(R.id.meditation_container);
        mLeaf1 = (ImageView) findViewById(R.id.leaf1);
        mLeaf2 = (ImageView) findViewById(R.id.leaf2);
        // Every constructor ends with only the background image showing.
        mImgFogDefault.setVisibility(GONE);
        mMeditationContainer.setVisibility(View.GONE);
        mLeaf1.setVisibility(View.GONE);
        mLeaf2.setVisibility(View.GONE);
    }

    /**
     * Passing true lets a running background step be interrupted, and clearing the reference makes
     * repeated calls do nothing.
     */
    public void destroy(){
        if(mAnimationAsyncTask!=null){
            mAnimationAsyncTask.cancel(true);
            mAnimationAsyncTask=null;
        }
    }

    /**
     * Sets the view's background rather than its image source, so the drawable is stretched to the
     * view's bounds.
     */
    public void setMeditationBg(@DrawableRes int bgRes){
        mImgMeditationBg.setBackgroundResource(bgRes);
    }


    /**
     * Each call returns a new view that fills its FrameLayout parent, so each fog layer animates
     * on its own.
     */
    public ImageView getFog(){
        ImageView imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setBackgroundResource(R.drawable.fog);
        return imageView;
    }

    /**
     * The three layers get tags "0" to "2" and are added invisible, then shown and animated after
     * delays of 0, 50000 and 100000 ms. If an iteration throws, the exception is reported and no
     * more layers are added, but runnables already posted still fire.
     */
    private void startFogAnim(){
        for(int i=0;i<3;i++){
            try{
                final ImageView fog = getFog();
                fog.setTag(i + "");
                fog.setVisibility(View.INVISIBLE);
                mMeditationContainer.addView(fog);

                // each fog layer starts 50 seconds after the previous one
                mMeditationContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fog.setVisibility(View.VISIBLE);
                        Animation tranA = AnimationUtils.loadAnimation(getContext(),R.anim.meditation);
                        fog.startAnimation(tranA);
                    }
                },1000* 50*i);
            }catch (Exception e){
                ExCatch.reportException(e);
                break;
            }
        }
    }

    /**
     * doWork is the overridable background hook and returns an empty string here. Its result is
     * handed to startAnimations on the UI thread.
     */
    class StartAnimation extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return doWork(params);
        }

        protected String doWork(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String a) {
            startAnimations(a);
        }

        /**
         * AnimationSet(true) makes the animations in each set share the set's interpolator. Leaf 1
         * combines rotate, scale, alpha and translate, while leaf 2 has no scale. Failures while
         * loading are reported rather than thrown on the UI thread.
         */
        protected void startAnimations(String lp) {
            super.onPostExecute(lp);
            try {
                Animation img_showTran = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bottom_top);
                mImgFogDefault.startAnimation(img_showTran);

                Animation leafA = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_rotate);
                Animation leafS = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_scale);
                Animation leafAp = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_alpha);
                Animation leafTran = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_translate);

                Animation leafA2 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_rotate2);
                Animation leafAp2 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_alpha2);
                Animation leafTran2 = AnimationUtils.loadAnimation(getContext(), R.anim.leaf_translate2);

                AnimationSet leafAS = new AnimationSet(true);
                leafAS.addAnimation(leafA);
                leafAS.addAnimation(leafS);
                leafAS.addAnimation(leafAp);
                leafAS.addAnimation(leafTran);

                AnimationSet leafAS2 = new AnimationSet(true);
                leafAS2.addAnimation(leafA2);
                leafAS2.addAnimation(leafAp2);
                leafAS2.addAnimation(leafTran2);

                mLeaf1.startAnimation(leafAS);
                mLeaf2.startAnimation(leafAS2);
            } catch (Exception e) {
                ExCatch.reportException(e);
            }
        }
    }

}
