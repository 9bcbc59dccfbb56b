/*
 * Feeds a ViewPager with banner images that seem to loop forever. The pager is told there are
 * Integer.MAX_VALUE pages, and each requested position is reduced modulo the banner count, so page
 * n shows banner n % size. Each page is a new ImageView that Glide fills from the banner's logo
 * URL. Each page also gets a click handler that reads the banner's login flag and type id, then
 * opens a screen, shows a toast or posts an event. The banner list must not be empty, because
 * instantiateItem divides by its size and position % 0 throws ArithmeticException.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.LightHomeWebActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.MusicUserHomeActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.utils.PackageJudgeUtil;

import java.net.URLEncoder;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.EventBus;

public class ScrollPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied here, so the click handlers read whatever banner sits at their
     * index when the click happens.
     */
    List<StudyBannerBean> banners;
    Context context;
    private ImageView[] imageViews;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        this.banners = banners;
        this.context = context;
        imageViews = new ImageView[this.banners.size()];
        for (int i = 0; i < this.banners.size(); i++) {
            imageViews[i] = new ImageView(context);
        }
    }


    @Override
    public int getCount() {
        // 近似无限的页数，用于循环滚动
        return Integer.MAX_VALUE;
    }


    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity comparison is
     * enough to match a view to its page.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * The object is the same ImageView that instantiateItem returned, so it can be cast and
     * removed directly.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The modulo maps the huge virtual position onto a real banner. For example, with 3 banners,
     * position 7 gives 7 % 3 = 1, which is the second banner.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //这个方法用来实例化页卡
        position %= banners.size();

        ImageView banner = new ImageView(context);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        // A final copy of the reduced index, so the anonymous listener can capture it.
        final int bannerIndex = position;
        banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The outer catch reports any failure in the click handling through ExCatch, so an
                // exception never leaves the click callback.
                try {
                    int typeId= banners.get(bannerIndex).getTypeId();
                    try {
                        // A banner flagged 1 stops a logged-out user here with a toast and the
                        // login screen, before the switch runs. If this check itself throws, the
                        // error is reported and the switch still runs as though no login were
                        // required.
                        if (banners.get(bannerIndex).getIsMustLogin() == 1) {
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                context.startActivity(new Intent(context, LoginActivity.class));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.reportException(e);
                    }

                    // A type id with no case below does nothing on click.
                    switch (typeId) {
                        case 1:
                            String url = banners.get(bannerIndex).getToUrl();
                            String shareurl = banners.get(bannerIndex).getShareUrl();
                            // When logged in, the URL-encoded user code is appended to the end of
                            // the url. It is also appended to a non-empty share url, while an
                            // empty or null share url becomes "". When logged out, the share url
                            // is left exactly as the banner gave it.
                            if (UserInfo.isLogin()) {
                                url += URLEncoder.encode(MainApplication.userInfo.getCode());
                                if (!TextUtils.isEmpty(shareurl)) {
                                    shareurl += URLEncoder.encode(MainApplication.userInfo.getCode());
                                } else {
                                    shareurl = "";
                                }
                            }
                            // String.replace inserts the package code after every "p=" in the
                            // text, including one inside a longer parameter name. For example,
                            // "?p=&x=1" becomes "?p=<code>&x=1". A null toUrl throws at the first
                            // string step, and the outer catch reports it.
                            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context));
                            // The guard skips the rewrite when the share url is null or empty,
                            // which can happen for a logged-out user.
                            if (!TextUtils.isEmpty(shareurl)) {
                                shareurl = shareurl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(context));
                            }
                            CommonWebActivity.start(context, banners.get(bannerIndex).getTitle(), url, shareurl, false, true);
                            break;
                        case 3:
                            context.startActivity(new Intent(context, NewsHomeActivity.class));
                            break;
                        case 5:
                            context.startActivity(new Intent(context, CalendarActivity.class));
                            break;
                        case 7:
                            Toast.makeText(context, context.getString(R.string.temple_not_open), Toast.LENGTH_SHORT).show();
                            break;
                        case 8:
                            // Types 8 and 9 open the same screen and differ only in the "type"
                            // extra, 0 or 1.
                            context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 0));
                            break;
                        case 9:
                            context.startActivity(new Intent(context, MasterNewActivity.class).putExtra("type", 1));
                            break;
                        case 10:
                            context.startActivity(new Intent(context, MusicUserHomeActivity.class));
                            break;
                        case 11:
                            context.startActivity(new Intent(context, BookHomeNewActivity.class));
                            break;
                        case 14:
                            context.startActivity(new Intent(context, ZenCenterActivity.class));
                            break;
                        case 15:
                            context.startActivity(new Intent(context, WishTreeActivity.class));
                            break;
                        case 17:
                            context.startActivity(new Intent(context, TempleActivity.class));
                            break;
                        // Types 18, 19 and 20 open CardActivity with their own title and groupId
                        // (3, 4 or 5). When logged out they show only a toast, with no jump to the
                        // login screen as types 21 and 22 make.
                        case 18:
                            if (UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.chanhui_shi)).putExtra("groupId", 3).putExtra("card_authority","1"));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 19:
                            if (UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.fayuan_shi)).putExtra("groupId", 4).putExtra("card_authority","1"));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 20:
                            if (UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, CardActivity.class).putExtra("card_title", context.getString(R.string.huixiang_shi)).putExtra("groupId", 5).putExtra("card_authority","1"));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 21:
                            if (UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, OtherUserCenterActivity.class).putExtra("user_code", MainApplication.userInfo.getCode()).putExtra("user_name", MainApplication.userInfo.getName()));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                            break;
                        case 22:
                            if (UserInfo.isLogin()) {
                                context.startActivity(new Intent(context, LightHomeWebActivity.class));
                            } else {
                                Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }
                            break;
                        case 23:
                            // Type 23 opens nothing itself. It posts message code 279 on the
                            // default EventBus, and any subscriber for that code handles it.
                            EventBus.getDefault().post(new EventBusMessage(279));
                            break;
                    }
                } catch (Exception e) {
                    ExCatch.reportException(e);
                }
            }
        });
        // Loads from the reduced position, the same index the click handler uses, so the image and
        // the action always belong to one banner.
        Glide.with(context).load(banners.get(position).getLogoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(banner);
        // The view must be added to the container before it is returned, or the pager has nothing
        // to display for this page.
        container.addView(banner);
        return banner;

    }
}
