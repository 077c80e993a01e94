/*
 * Holds one image string used for the agreement QR code.
 */
package com.evdelin.pysy.data.bean;

/**
 * 桶押金协议二维码的参数
 */
public class BarrelQrBean {

    private String image;

    public String getImage() {
        return image;
    }
}
