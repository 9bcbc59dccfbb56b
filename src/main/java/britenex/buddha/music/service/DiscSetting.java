/*
 * Holds the disc artwork settings for the player: a drawable resource id and an image URL, and
 * reset restores the default background and clears the URL. load passes the URL to
 * ImageLoadingManage with music_sheet_bg as the placeholder in both branches of its empty check,
 * so the stored resource id does not take part in loading.
 */
package britenex.buddha.music.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;

public class DiscSetting {
    private int backgroundRes = 0;
    /**
     * The empty string stands for no URL; reset returns the field to it.
     */
    private String imageUrl = "";

    public DiscSetting() {
        backgroundRes = R.drawable.music_sheet_bg;
    }

    public void reset() {
        backgroundRes = R.drawable.music_sheet_bg;
        imageUrl = "";
    }

    public void load(Context context, ImageView discImage) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadingManage.loadGlideImageFitCenter(context, imageUrl, discImage, R.drawable.music_sheet_bg);
        } else {
            ImageLoadingManage.loadGlideImageFitCenter(context, imageUrl, discImage, R.drawable.music_sheet_bg);
        }
    }

    public int getDiscBackgroundRes() {
        return backgroundRes;
    }

    public void setDiscBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public String getDiscUrl() {
        return imageUrl;
    }

    public void setDiscUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
