package com.lanrito.sqkb.component.core.provider;

/**
 * An item shown as one page of an image pager.
 */
public interface ImagePageProvider {

    String getImagePagePicUrl();
}
