/*
 * Builds SpannableStringBuilder text in which each icon takes one "#" placeholder character
 * covered by a RemoteImageSpan. The prefix variants insert placeholders at index 0, while
 * buildIconSpans places them after the text. A null icon array returns the plain text.
 * buildTaggedText and buildTaggedTextWithDefaults only supply dp margins before they delegate.
 */
package com.lanrito.card.bitmap;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.lanrito.card.view.RemoteImageSpan;

/**
 * {@link TextSpanBuilder}类封装了一系列构建带图标前缀或后缀文本的方法
 */

public class TextSpanBuilder {

    /**
     * 构建带图标前缀的文本
     *
     * @param text
     * @param icons 图标
     * @return
     */
    public static SpannableStringBuilder buildTaggedText(TextView target, String text, String... icons) {
        //只限文本的情况
        if (icons == null || target == null)
            return new SpannableStringBuilder(text);
        // Default margins are 14dp on the left and 6dp on the right of each icon, converted to
        // pixels for the view's context.
        return buildTaggedTextWithSpacing(target, text, DensityUtils.dpToPx(target.getContext(), 14.0F), DensityUtils.dpToPx(target.getContext(), 6.0F), icons);
    }

    /**
     * 构建文本Spans
     *
     * @param text
     * @param marginLeft  左边图标间隙
     * @param marginRight 右边图标间隙
     * @param icons       （第一个放到最左边）
     * @return
     */
    public static SpannableStringBuilder buildTaggedTextWithSpacing(final TextView textView, String text, final int marginLeft, final int marginRight, String... icons) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (icons == null || textView == null) {
            //只限文本的情况
            return builder;
        }
        Context context = textView.getContext();
        // Walking from the last icon and inserting each one at index 0 puts icons[0] first; for
        // icons {a, b} the text becomes "##text", with a on index 0 and b on index 1.
        for (int len = icons.length - 1; len >= 0; len--) {
            builder.insert(0, "#");
            builder.setSpan(new RemoteImageSpan(context, icons[len], marginLeft, marginRight, new RemoteImageSpan.LoadCallback() {
                @Override
                public void onLoadFailure() {
                }

                @Override
                public void onLoadSuccess() {
                    //图片加载完成后，重新更新文字，让图片重绘
                    textView.setText(textView.getText());
                }
            }), 0, 1, 1);
        }
        return builder;
    }

    /**
     * 生成一份带有标牌类图标的文本
     *
     * @param text
     * @return
     */
    public static SpannableStringBuilder buildTaggedTextWithDefaults(Context context, String text, int... icons) {
        int marginLeft = DensityUtils.dpToPx(context, 6.0F);
        return buildIconSpansWithMargin(context, text, marginLeft, icons);
    }

    public static SpannableStringBuilder buildIconSpans(Context context, String text, int... icons) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (icons == null)
            return builder;

        // Each placeholder goes in at text.length() and pushes the earlier ones right; for "ab"
        // with icons {x, y} the result is "ab##", with x at index 2 and y at index 3.
        for (int len = icons.length - 1; len >= 0; len--) {
            builder.insert(text.length(), "#");
            builder.setSpan(new RemoteImageSpan(context, icons[len], 0), text.length(), text.length() + 1, 1);
        }
        return builder;

    }

    public static SpannableStringBuilder buildIconSpansWithMargin(Context context, String text, int marginLeft, int... icons) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (icons == null)
            return builder;

        for (int len = icons.length - 1; len >= 0; len--) {
            builder.insert(0, "#");
            builder.setSpan(new RemoteImageSpan(context, icons[len], marginLeft), 0, 1, 1);
        }
        return builder;
    }

}
