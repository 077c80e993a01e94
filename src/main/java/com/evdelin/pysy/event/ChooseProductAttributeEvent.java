/*
 * Carries one attribute choice: the attribute's position in its list, its input type string, and
 * the chosen ValueInfo. All three are fixed by the constructor and exposed only through getters.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ValueInfo;

/**
 * 选中的商品属性：属性在列表中的位置、输入类型和选中的值
 */
public class ChooseProductAttributeEvent {

    private int position;
    private String input;
    private ValueInfo attributeInfo;

    public ChooseProductAttributeEvent(int position, String input, ValueInfo attributeInfo) {
        this.position = position;
        this.input = input;
        this.attributeInfo = attributeInfo;
    }

    public int getPosition() {
        return position;
    }

    public String getInput() {
        return input;
    }

    public ValueInfo getAttributeInfo() {
        return attributeInfo;
    }
}
