/*
 * Plain stand-in for Umeng share's SHARE_MEDIA (the Umeng share service is not rebuilt and its SDK
 * is not served by the registry): the platforms this project's callers name.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
