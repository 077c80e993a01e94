/*
 * Generic response wrapper: status code, message and a typed data payload.
 */
package com.evdelin.pysy.data.bean;

/**
 * 接口返回的统一格式：status 为 200 时成功，data 为数据，失败时 message 为提示
 */
public class BaseEntity<T> {

    /**
     * An int, so a missing status reads as 0, not 200.
     */
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
