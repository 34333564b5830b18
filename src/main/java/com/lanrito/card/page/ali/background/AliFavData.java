package com.lanrito.card.page.ali.background;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * One favourite of the user's Taobao favourites list, as decoded from AliData; the list is
 * uploaded as the text it was parsed from.
 */
public class AliFavData implements IKeepSource {
}
