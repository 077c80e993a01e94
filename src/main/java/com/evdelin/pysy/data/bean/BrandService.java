/*
 * Brand that can be stocked, with a local checked flag for selection.
 */
package com.evdelin.pysy.data.bean;

/**
 * 可进货的品牌；sign 为 "1" 时可进货
 */
public class BrandService {

    private String id;
    private String name;
    private String sign;
    /**
     * Local selection state; nothing sets it except setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
