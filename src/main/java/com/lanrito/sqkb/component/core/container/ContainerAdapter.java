/*
 * Implements PageContainerBase with no behaviour of its own; its only member is the static
 * changeQuickRedirect field.
 */
package com.lanrito.sqkb.component.core.container;

import com.ex.sdk.android.app.page.container.base.PageContainerBase;
import com.meituan.robust.ChangeQuickRedirect;

public class ContainerAdapter implements PageContainerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
