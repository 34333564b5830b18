package com.lanrito.card.page.main.mall.card;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.page.main.act.init.MainTabInitManager;
import com.lanrito.card.page.main.web.MainWebFra;

import java.util.List;

/**
 * The "mall" main tab: the mall's H5 page shown as a tab web page, its address taken from the
 * mall entry of the main tab config.
 */
public class MainMallFragment extends MainWebFra {

    private static final String TAB_NAME = "mall";

    @Override
    public String getLoadUrl() {
        String url = getArgumentString("url");
        if (StringUtils.isEmpty(url)) {
            url = findMallUrl();
        }
        return StringUtils.nullToEmpty(url);
    }

    private static String findMallUrl() {
        List<MainTabConfig> tabs = MainTabInitManager.getInstance().getMainTabs();
        if (tabs == null) {
            return "";
        }
        for (MainTabConfig tab : tabs) {
            if (tab != null && TAB_NAME.equals(tab.getName())) {
                return tab.getUrl();
            }
        }
        return "";
    }

    public static MainMallFragment newInstance(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("url", findMallUrl());
        return (MainMallFragment) Fragment.instantiate(context, MainMallFragment.class.getName(), bundle);
    }
}
