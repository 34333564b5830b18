/*
 * Process-wide static slot holding one PageContainerBase; each setPageListener call replaces the
 * previous value.
 */
package com.ex.sdk.android.app.page.container;

import com.ex.sdk.android.app.page.container.base.PageContainerBase;

public class PageListenerHolder {

    private static PageContainerBase pageListener;

    public static void setPageListener(PageContainerBase listener){
        pageListener = listener;
    }

}
