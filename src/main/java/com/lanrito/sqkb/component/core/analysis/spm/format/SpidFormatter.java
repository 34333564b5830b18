/*
 * Converts between Spid objects and their "value.number" text, and chains two spid strings with
 * "|". formatSpid writes position plus one after the dot, while parseSpid stores the number after
 * the dot unchanged. "0.0" serves as the default spid text and a single space as the blank one.
 * Each method checks a Robust PatchProxy hook first and returns the patch result when it reports
 * isSupported.
 */
package com.lanrito.sqkb.component.core.analysis.spm.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;

/**
 * spid格式化
 *
 */
public class SpidFormatter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static String formatSpid(@Nullable Spid spid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spid}, null, changeQuickRedirect, true, 22871, new Class[]{Spid.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null spid and an empty value both give the blank single space rather than a dotted
        // string.
        if (spid == null) {
            return blankSpid();
        }
        if (StringUtils.isEmpty(spid.getValue())) {
            return blankSpid();
        }
        int position = spid.getPosition();
        // Any negative position collapses to -1, so the printed number is never below 0: -5 prints
        // as "a.0" and 0 as "a.1".
        if (position < 0) {
            position = -1;
        }
        return new StringBuilder(spid.getValue()).append(".").append(position + 1).toString();
    }

    @NonNull
    public static Spid parseSpid(@Nullable String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 22872, new Class[]{String.class}, Spid.class);
        if (result.isSupported) {
            return (Spid) result.result;
        }
        // Empty input yields value "0" at position 0.
        if (StringUtils.isEmpty(str)) {
            return Spid.newDefaultSpid();
        }
        // Without a dot, the whole text becomes the value and the position stays at -1.
        if (!str.contains(".")) {
            return Spid.newSpid(str);
        }
        // split drops trailing empty parts, so "a." gives one part and "a.b.c" gives three; both
        // fall back to the default spid. ".5" gives two parts and becomes value "" at position 5.
        String[] split = str.split("\\.");
        if (split == null || split.length != 2) {
            return Spid.newDefaultSpid();
        }
        int parseInt;
        // A non-number after the dot maps to -1, as does a literal "-1", and both leave the
        // position at -1. Any other number is stored as it is, with nothing subtracted: "a.3"
        // parses to position 3.
        try {
            parseInt = Integer.parseInt(split[1]);
        } catch (Exception e) {
            parseInt = -1;
        }
        Spid newSpid = Spid.newSpid(split[0]);
        return parseInt == -1 ? newSpid : newSpid.setPosition(parseInt);
    }

    @NonNull
    public static String joinSpids(@Nullable String str, @Nullable String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 22874, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Examples: ("a","b") gives "a|b", ("a","") gives "a|0.0", ("","b") gives "b", and two
        // empty strings give "0.0".
        if (StringUtils.isEmpty(str) && StringUtils.isEmpty(str2)) {
            return defaultSpidValue();
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.isEmpty(str)) {
            return StringUtils.isEmpty(str2) ? defaultSpidValue() : str2;
        } else if (StringUtils.isEmpty(str2)) {
            return stringBuilder.append(str).append("|").append(defaultSpidValue()).toString();
        } else {
            return stringBuilder.append(str).append("|").append(str2).toString();
        }
    }

    @NonNull
    public static String defaultSpidValue() {
        return "0.0";
    }

    @NonNull
    public static String blankSpid() {
        return " ";
    }

}
