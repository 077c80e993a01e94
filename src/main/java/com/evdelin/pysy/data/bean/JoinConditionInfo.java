package com.evdelin.pysy.data.bean;

/**
 * 参加条件：type 为选中的条件，text 为显示的文字
 */
public class JoinConditionInfo {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
