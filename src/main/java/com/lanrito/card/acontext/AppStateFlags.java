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
    }
}
