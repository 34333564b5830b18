package com.lanrito.card.view;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A link in a text: a click passes the linked text to the listener; the link is drawn in the
 * link colour, underlined or not.
 */
public class LinkClickableSpan extends ClickableSpan {

    private final OnLinkClickListener listener;
    private final boolean underline;

    public LinkClickableSpan(OnLinkClickListener listener, boolean underline) {
        this.listener = listener;
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        if (listener == null) {
            return;
        }
        String linkText = "";
        if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) widget).getText();
            int start = spanned.getSpanStart(this);
            int end = spanned.getSpanEnd(this);
            if (start >= 0 && end >= start) {
                linkText = spanned.subSequence(start, end).toString();
            }
        }
        listener.onLinkClick(linkText);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(underline);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String text);
    }
}
