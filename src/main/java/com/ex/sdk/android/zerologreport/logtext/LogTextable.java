/*
 * Lets any object supply the text that is stored as one log row.
 */
package com.ex.sdk.android.zerologreport.logtext;

/**
 * 可转换为日志文本的数据
 */
public interface LogTextable {
    String toLogText();
}
