/*
 * Tests for and extracts code-like text through one shared instance, using a regular expression
 * read from online config on each call. Both methods search anywhere in the input rather than
 * requiring the whole string to match. Both turn empty input, or any failure, into a negative
 * answer.
 */
package com.lanrito.card.mgr.tbt.clipboard;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.onlineconfig.OnLineConfigManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 口令正则匹配
 */

public class SqCodeMatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eagerly created, field-less instance returned by getInstance.
     */
    private static final SqCodeMatcher INSTANCE = new SqCodeMatcher();

    private SqCodeMatcher() {
    }

    public static final SqCodeMatcher getInstance() {
        return INSTANCE;
    }

    /**
     * isMatch
     * <p>
     * 是否匹配口令正则
     *
     * @param content String
     * @return boolean
     */
    public boolean isMatch(String content) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 6439, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("SqCodeReg", "SqCodeHttpMgr isMatchSqCodeReg content : " + content);
        }
        if (StringUtils.isEmpty((CharSequence) content)) {
            return false;
        }
        try {
            // The pattern is fetched and compiled on every call, so a config update takes effect
            // at the next check. find() succeeds on any substring match, so a code embedded in
            // surrounding text still returns true.
            String regex = OnLineConfigManager.getInstance(CpApp.getAppContext()).getNjCodeRegex();
            Pattern pattern = Pattern.compile(regex);
            boolean isMatch = pattern.matcher(content).find();
            if (Log2.isEnabled()) {
                Log2.logInfo("SqCodeReg", "SqCodeHttpMgr isMatchSqCodeReg pattern : " + regex + ", isMatch : " + isMatch);
            }
            return isMatch;
        } catch (Exception e) {
            // A null or invalid regex makes Pattern.compile throw, which lands here and reports no
            // match.
            return false;
        }
    }

    /**
     * extractMatch
     * <p>
     * 提取匹配到的正则内容
     *
     * @param src String
     * @return String
     */
    public String extractMatch(String src) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 6440, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (StringUtils.isEmpty((CharSequence) src)) {
            return "";
        }
        try {
            String regex = OnLineConfigManager.getInstance(CpApp.getAppContext()).getNjCodeRegex();
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(src);
            if (matcher.find()) {
                // Only the first match is returned; later occurrences in src are ignored.
                return matcher.group();
            }
        } catch (Exception e) {
        }
        // Reached when nothing matches or when compiling the pattern failed.
        return "";
    }
}
