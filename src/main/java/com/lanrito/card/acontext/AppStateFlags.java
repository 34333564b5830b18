/*
 * Holds process-wide boolean flags as private static fields, read and written only through static
 * methods, so different parts of the app share state without an instance. The flags start false,
 * apart from videoSilence, which starts true. resetStates sets the flags it names back to those
 * start values.
 */
package com.lanrito.card.acontext;

import com.meituan.robust.ChangeQuickRedirect;

public class AppStateFlags {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean stateA;
    private static boolean stateB;
    private static boolean stateC;
    private static boolean stateD;
    private static boolean stateE;
    private static boolean stateF;
    private static boolean stateG;
    private static boolean stateH;
    private static boolean stateI;
    private static boolean stateJ;
    private static boolean updateDialogShowing;
    /**
     * Unlike the other flags it defaults to true, and resetStates restores true.
     */
    private static boolean videoSilence = true;
    private static boolean pushTipShown;
    private static boolean collectNotifyShown;
    private static boolean collectNoticeShown;
    private static boolean featureDialogShown;
    private static boolean announcementDialogShown;

    public static void setStateA(boolean stateA) {
        AppStateFlags.stateA = stateA;
    }

    public static boolean getStateA() {
        return stateA;
    }

    public static boolean getStateC() {
        return stateC;
    }

    public static void setStateC(boolean stateC) {
        AppStateFlags.stateC = stateC;
    }

    public static boolean getStateD() {
        return stateD;
    }

    public static void setStateD(boolean stateD) {
        AppStateFlags.stateD = stateD;
    }

    public static void setStateE(boolean stateE) {
        AppStateFlags.stateE = stateE;
    }

    public static void setStateG(boolean stateG) {
        AppStateFlags.stateG = stateG;
    }

    public static void setStateH(boolean stateH) {
        AppStateFlags.stateH = stateH;
    }

    public static boolean getStateI() {
        return stateI;
    }

    public static void setStateI(boolean stateI) {
        AppStateFlags.stateI = stateI;
    }

    public static void setStateJ(boolean stateJ) {
        AppStateFlags.stateJ = stateJ;
    }

    /**
     * Puts the listed flags back to their start values. For example, after setVideoSilence(false)
     * and setPushTipShown(true), a call leaves videoSilence true and pushTipShown false.
     */
    public static void resetStates() {
        stateA = false;
        stateB = false;
        stateC = false;
        stateD = false;
        stateE = false;
        stateF = false;
        stateG = false;
        stateI = false;
        stateJ = false;
        updateDialogShowing = false;
        videoSilence = true;
        pushTipShown = false;
        collectNotifyShown = false;
        collectNoticeShown = false;
        featureDialogShown = false;
        announcementDialogShown = false;
    }

    // stateA: the application finished onCreate (cleared by resetStates, see CpApp).
    // stateD: a dialog of the alert system is up; the dialogs set it, AlertManager reads and
    // clears it.
    // stateG: the user left a browser page with back; the alert views of the page below stay.
    public static boolean shouldKeepAlertViews() {
        return stateG;
    }

    // stateI: this launch has not asked for its first remind popup yet; the splash sets it, the
    // first popup request sends it and clears it.
    public static void setUpdateDialogShowing(boolean showing) {
        updateDialogShowing = showing;
    }

    /**
     * Reports true until setVideoSilence(false) is called, and again after the next resetStates.
     */
    public static boolean isVideoSilence() {
        return videoSilence;
    }

    public static void setVideoSilence(boolean silence) {
        videoSilence = silence;
    }

    public static void setPushTipShown(boolean shown) {
        pushTipShown = shown;
    }

    public static boolean isCollectNotifyShown() {
        return collectNotifyShown;
    }

    public static void setCollectNotifyShown(boolean shown) {
        collectNotifyShown = shown;
    }

    public static boolean isCollectNoticeShown() {
        return collectNoticeShown;
    }

    public static void setCollectNoticeShown(boolean shown) {
        collectNoticeShown = shown;
    }

    public static void setFeatureDialogShown(boolean shown) {
        featureDialogShown = shown;
    }

    public static void setAnnouncementDialogShown(boolean shown) {
        announcementDialogShown = shown;
    }
}
