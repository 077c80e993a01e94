/*
 * Checked exception that carries an int error code along with its message. It has two optional
 * extras: a retry action made of a button label and a callback, and an icon-and-text pair for an
 * empty list page. Every constructor ends in the code-and-message form, so the code is always
 * assigned there.
 */
package com.evdelin.pysy.error;

import android.support.annotation.DrawableRes;

/**
 * 通用异常：错误码 + 提示信息，可带一个重试动作（按钮文字 + 回调）和列表空页的显示信息。
 * 没有错误码的构造得到 0。
 */
public class ComException extends Exception {

    private int errorCode;
    private String actionName;
    private OnErrorListener listener;
    private ErrorShowInfo errorShowInfo;

    public ComException(String message) {
        this(0, message);
    }

    public ComException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ComException(String message, OnErrorListener listener) {
        this(0, message, null, listener);
    }

    /**
     * The only constructor that sets actionName. Either the name or the listener may be null; the
     * message-and-listener form passes a null name.
     */
    public ComException(int errorCode, String message, String actionName, OnErrorListener listener) {
        this(errorCode, message);
        this.actionName = actionName;
        this.listener = listener;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getActionName() {
        return actionName;
    }

    public OnErrorListener getListener() {
        return listener;
    }

    /**
     * Replaces any listener given at construction.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        this.listener = listener;
    }

    public ErrorShowInfo getErrorShowInfo() {
        return errorShowInfo;
    }

    /**
     * There is no constructor parameter for this value, so this setter is the only way to attach
     * it; it stays null otherwise.
     */
    public void setErrorShowInfo(ErrorShowInfo errorShowInfo) {
        this.errorShowInfo = errorShowInfo;
    }

    /**
     * Takes no arguments and returns nothing; the exception only stores it, and invoking it is
     * left to whoever handles the exception.
     */
    public interface OnErrorListener {
        void errorAction();
    }

    /**
     * 错误时显示的图标和文字
     */
    public static class ErrorShowInfo {

        private int icon;
        private String message;

        /**
         * icon must be a drawable resource id, as the annotation requires.
         */
        public ErrorShowInfo(@DrawableRes int icon, String message) {
            this.icon = icon;
            this.message = message;
        }

        public int getIcon() {
            return icon;
        }

        public String getMessage() {
            return message;
        }
    }
}
