package com.evdelin.pysy.data.bean;

/**
 * 新增后返回的编号，大于 0 为成功
 */
public class SuccessId {

    private int id;

    public int getId() {
        return id;
    }
}
