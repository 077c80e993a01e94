package com.evdelin.pysy.data.bean;

/**
 * 图片上传结果；sdPath 为本地图片路径
 */
public class UpInfo {

    private String tmp_name;
    private String sdPath;

    public String getTmp_name() {
        return tmp_name;
    }

    public void setTmp_name(String tmp_name) {
        this.tmp_name = tmp_name;
    }

    public String getSdPath() {
        return sdPath;
    }

    public void setSdPath(String sdPath) {
        this.sdPath = sdPath;
    }
}
