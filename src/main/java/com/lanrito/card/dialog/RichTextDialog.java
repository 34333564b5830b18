/*
 * Supplies the body text and view adjustments for a tip dialog built on TipDialogBuilder.
 * buildText returns a SpannableStringBuilder made of two styled spans, whose size, color and
 * typeface depend on whether content was given. refreshView runs the base refresh and then hides
 * the title view.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

public class RichTextDialog extends TipDialogBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null when the one-argument constructor is used; the StringUtils.isEmpty check on it
     * picks the branch that buildText takes.
     */
    private String content;

    public RichTextDialog(Context context) {
        // Both constructors pass false unchanged to TipDialogBuilder.
        super(context, false);
    }

    public RichTextDialog(Context context, String content) {
        super(context, false);
        this.content = content;
    }

    @Override
    public SpannableStringBuilder buildText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5473, new Class[0], SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // With content set, the second span holds that text at size 16 in the Din typeface; in the
        // other branch both spans use size 18.
        if (!StringUtils.isEmpty(content)) {
            ssb.append(SpanUtils.createSpannableWithSizeAndTypeface("", 16, 0xff616168, TypefaceHelper.getDefaultTypeface()));
            ssb.append(SpanUtils.createSpannableWithSizeAndTypeface(content, 16, 0xfffd4e00, TypefaceHelper.getDinTypeface(getContext())));
        } else {
            ssb.append(SpanUtils.createSpannableWithSizeAndTypeface("", 18, 0xff666666, TypefaceHelper.getDefaultTypeface()));
            ssb.append(SpanUtils.createSpannableWithSizeAndTypeface("", 18, 0xfffd4e00, TypefaceHelper.getDinTypeface(getContext())));

        }
        // A new builder is made on each call, so repeated calls do not pile up text.
        return ssb;
    }


    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.refreshView();
        // The null check skips hiding when there is no title view. Because it runs after
        // super.refreshView, the title stays gone whatever the base refresh does to it.
        if (getTitleView() != null) {
            ViewUtils.setGone(getTitleView());
        }

    }

}
