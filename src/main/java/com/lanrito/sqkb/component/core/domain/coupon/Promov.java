/*
 * Holds a single tracking action type code, defaulting to 0, with a setter that returns this.
 */
package com.lanrito.sqkb.component.core.domain.coupon;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;


public class Promov implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at 2 so serialized instances stay compatible across compatible class edits.
     */
    private static final long serialVersionUID = 2L;
    private int track_action_type = 0;

    public int getTrack_action_type() {
        return track_action_type;
    }

    public Promov setTrack_action_type(int track_action_type) {
        this.track_action_type = track_action_type;
        return this;
    }
}
