package com.ex.sdk.android.utils.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import com.ex.sdk.android.utils.text.span.CustomTypefaceSpan;

import java.util.Locale;

/**
 * Makes styled text pieces to append to a SpannableStringBuilder or set on a TextView. Sizes are in
 * dp unless a method says pixels.
 */
public class SpanUtils {
    private static final int FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    private static SpannableString of(CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }

    private static void setSpan(SpannableString span, Object what) {
        if (span.length() > 0) {
            span.setSpan(what, 0, span.length(), FLAGS);
        }
    }

    /** The text in the size (dp). */
    public static SpannableString createSpannable(CharSequence text, int sizeDp) {
        SpannableString span = of(text);
        setSpan(span, new AbsoluteSizeSpan(sizeDp, true));
        return span;
    }

    /** The text in the size, in pixels. */
    public static SpannableString sizeSpan(CharSequence text, float sizePx) {
        SpannableString span = of(text);
        setSpan(span, new AbsoluteSizeSpan(Math.round(sizePx), false));
        return span;
    }

    /** The text in the size (dp) and color. */
    public static SpannableString createSpannableWithSize(CharSequence text, int sizeDp, int color) {
        SpannableString span = createSpannable(text, sizeDp);
        setSpan(span, new ForegroundColorSpan(color));
        return span;
    }

    /** The text in the size (dp) and color, bold or not. */
    public static SpannableString createSpannableWithStyle(CharSequence text, int sizeDp, int color, boolean bold) {
        SpannableString span = createSpannableWithSize(text, sizeDp, color);
        if (bold) {
            setSpan(span, new StyleSpan(Typeface.BOLD));
        }
        return span;
    }

    /** The text in the size (dp) and typeface. */
    public static SpannableString createSpannableWithTypeface(CharSequence text, int sizeDp, Typeface typeface) {
        SpannableString span = createSpannable(text, sizeDp);
        if (typeface != null) {
            setSpan(span, new CustomTypefaceSpan(typeface));
        }
        return span;
    }

    /** The text in the size (dp), color and typeface. */
    public static SpannableString createSpannableWithSizeAndTypeface(CharSequence text, int sizeDp, int color, Typeface typeface) {
        SpannableString span = createSpannableWithSize(text, sizeDp, color);
        if (typeface != null) {
            setSpan(span, new CustomTypefaceSpan(typeface));
        }
        return span;
    }

    /** The text in the size (dp) and color, with one more style (underline, click, ...). */
    public static SpannableString createSpannableWithCharacterStyle(CharSequence text, int sizeDp, int color, CharacterStyle style) {
        SpannableString span = createSpannableWithSize(text, sizeDp, color);
        if (style != null) {
            setSpan(span, style);
        }
        return span;
    }

    /**
     * The text with every occurrence of the keyword in the color.
     */
    public static SpannableString createHighlightSpannable(CharSequence text, String keyword, int color, boolean ignoreCase) {
        SpannableString span = of(text);
        if (TextUtils.isEmpty(keyword) || span.length() == 0) {
            return span;
        }
        String source = span.toString();
        String target = keyword;
        if (ignoreCase) {
            source = source.toLowerCase(Locale.ROOT);
            target = target.toLowerCase(Locale.ROOT);
        }
        int from = 0;
        int index;
        while ((index = source.indexOf(target, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + target.length(), FLAGS);
            from = index + target.length();
        }
        return span;
    }

    /**
     * The image (a drawable resource) followed by a space and the text.
     */
    public static SpannableString createImageSpannable(Context context, CharSequence text, int drawableResId) {
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        if (context != null && drawableResId != 0) {
            span.setSpan(new ImageSpan(context, drawableResId, ImageSpan.ALIGN_BASELINE), 0, 1, FLAGS);
        }
        return span;
    }
}
