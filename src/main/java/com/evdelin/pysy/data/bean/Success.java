package com.evdelin.pysy.data.bean;

/**
 * 写操作结果："1" 成功，"0" 失败
 */
public class Success {

    private String success;

    public Success(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return "1".equals(success);
    }
}
