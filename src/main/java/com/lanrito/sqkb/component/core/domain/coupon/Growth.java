package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Growth info attached to a coupon; nothing reads its fields yet.
 */
public class Growth implements IKeepSource, Serializable {

}
