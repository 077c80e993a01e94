/*
 * Carries the PhotoInfo picked as the activity image; the value is fixed at construction and only
 * read afterwards.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.PhotoInfo;

/**
 * 选中的活动图片
 */
public class ChooseBannerEvent {

    private PhotoInfo photoInfo;

    public ChooseBannerEvent(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }
}
