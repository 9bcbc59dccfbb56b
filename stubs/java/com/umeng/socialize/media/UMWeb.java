/*
 * Plain stand-in for Umeng share's UMWeb (the Umeng share service is not rebuilt): a shared web
 * page.
 */
package com.umeng.socialize.media;

/**
 * Keeps no URL, title, thumb or description, unlike Umeng's UMWeb.
 */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
