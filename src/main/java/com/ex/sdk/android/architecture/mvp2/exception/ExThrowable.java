/*
 * Wraps a Throwable message or cause together with an integer code, which callers read with
 * getCode and may change later with setCode.
 */
package com.ex.sdk.android.architecture.mvp2.exception;

/**
 * 自定义错误提示类
 */
public class ExThrowable extends Throwable{
    private static final int UNKNOW = -1;
    public static final int TOKEN_INVALID = 1;//token过期code

    private int mCode;

    /**
     * Message-only errors start with the code -1.
     */
    public ExThrowable(String msg){
        super(msg);
        mCode = UNKNOW;
    }

    /**
     * This constructor and the message-plus-cause one set no code, so it stays at the int default
     * 0 until setCode is called.
     */
    public ExThrowable(Throwable e){
        super(e);
    }

    public ExThrowable(int code, String msg){
        super(msg);
        mCode = code;
    }


    public ExThrowable(String msg, Throwable cause){
        super(msg, cause);
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    /**
     * Returns the wrapped cause, which is null when the exception was built from a message alone.
     */
    public Throwable getThrowable() {
        return getCause();
    }


    public void setCode(int mCode) {
        this.mCode = mCode;
    }
}
