/*
 * Declares static entry points that take the calling activity and a PingbackPage, one with a URL
 * and title and one with a Topic, next to the class-wide patch redirect field.
 */
package com.lanrito.card.page.jump;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class PageJumper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openWebPage(final Activity activity, final String url, final String title, final PingbackPage pingbackPage) {

    }

    public static void openTopic(final Activity activity, final Topic topic, final PingbackPage pingbackPage) {

    }

}
