/*
 * Holds a spid value string and a slot position, which starts at -1, and carries both across
 * Android Parcels. It turns itself into text through SpidFormatter. Each method first asks the
 * Robust PatchProxy whether a patch handles the call, and returns the patch's result when
 * isSupported is true; only otherwise does the body run. The factory methods cover three starting
 * states: empty, the default value "0" at position 0, and a given value at position -1. The
 * setters return this so calls can be chained, as StatisticsSpids does with
 * newSpid(value).setPosition(...).
 */
package com.lanrito.sqkb.component.core.analysis.spm.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.sqkb.component.core.analysis.spm.format.SpidFormatter;

/**
 * spid内容
 */

public class Spid implements Parcelable, IKeepSource {
    /**
     * Hook that each PatchProxy.proxy call in this class passes in as the place to look for a
     * patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Spid value text; formatSpid renders a null or empty value as the blank single-space spid.
     */
    private String value;

    /**
     * 坑位
     */
    private int position = -1;

    public Spid() {
    }

    /**
     * Reads value and then position, the same order writeToParcel writes them; changing one order
     * without the other would misread the parcel.
     */
    public Spid(Parcel in) {
        value = in.readString();
        position = in.readInt();
    }

    public Spid(String value, int position) {
        this.value = value;
        this.position = position;
    }

    /**
     * Parcelable factory that Android uses to rebuild a Spid through the Parcel constructor, or to
     * allocate an array of them.
     */
    public static final Creator<Spid> CREATOR = new Creator<Spid>() {
        @Override
        public Spid createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 22868, new Class[]{Parcel.class}, Spid.class);
            if (result.isSupported) {
                return (Spid) result.result;
            }
            return new Spid(in);
        }

        @Override
        public Spid[] newArray(int i) {
            return new Spid[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 22862, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order must stay value then position to match Spid(Parcel).
        dest.writeString(value);
        dest.writeInt(position);
    }

    public String getValue() {
        return value;
    }

    public Spid setValue(String value) {
        this.value = value;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public Spid setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Delegates to formatSpid, so value "a" at position 2 becomes "a.3", and position -1 becomes
     * "a.0".
     */
    public String toSpidContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22863, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SpidFormatter.formatSpid(this);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22864, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Debug text only; position is wrapped in quotes even though it is an int.
        return "Spid{" +
                "value='" + value + '\'' +
                ", position='" + position + '\'' +
                '}';
    }

    public static Spid newSpid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22865, new Class[0], Spid.class);
        if (result.isSupported) {
            return (Spid) result.result;
        }
        return new Spid();
    }

    /**
     * The default is value "0" at position 0, which toSpidContent renders as "0.1", not the "0.0"
     * of defaultSpidValue.
     */
    public static Spid newDefaultSpid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 22866, new Class[0], Spid.class);
        if (result.isSupported) {
            return (Spid) result.result;
        }
        return new Spid("0", 0);
    }

    /**
     * Position stays at -1, so newSpid("a").toSpidContent() gives "a.0"; a null value renders as
     * blank.
     */
    public static Spid newSpid(@Nullable String spidValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spidValue}, null, changeQuickRedirect, true, 22867, new Class[]{String.class}, Spid.class);
        if (result.isSupported) {
            return (Spid) result.result;
        }
        return newSpid().setValue(spidValue);
    }

}
