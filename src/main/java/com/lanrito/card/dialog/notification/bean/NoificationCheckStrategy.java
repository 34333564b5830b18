package com.lanrito.card.dialog.notification.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;

/**
 * Online setting that says on which launches the notification tip may show: the launch counts
 * of a fresh install (first_install) and the install counts of an update over an old install
 * (cover_install).
 */
public class NoificationCheckStrategy implements IKeepSource {

    private int[] first_install;
    private int[] cover_install;

    public int[] getFirst_install() {
        return first_install;
    }

    public void setFirst_install(int[] first_install) {
        this.first_install = first_install;
    }

    public int[] getCover_install() {
        return cover_install;
    }

    public void setCover_install(int[] cover_install) {
        this.cover_install = cover_install;
    }
}
