// Stand-in for the Umeng share SDK's SHARE_MEDIA (SDK not served by any registry here): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
