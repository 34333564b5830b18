package com.lanrito.card.page.user.follow.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanrito.card.page.user.follow.model.bean.FpParams;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;

/**
 * The followed products page as a tab of the main screen.
 */
public class MainFollowProductFra extends BaseFollowProductFra {

    @Override
    public void initData() {
        params = (FpParams) getArgumentSerializable("params");
        if (params == null) {
            params = new FpParams();
        }
        pingbackPage = PingbackPageUtil.createPage("follow", StidAppFactory.createApp("follow", "main_tab_follow", "other"));
        pingbackPage.setChannel(0);
    }

    public static MainFollowProductFra newInstance(Context context, FpParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        return (MainFollowProductFra) Fragment.instantiate(context, MainFollowProductFra.class.getName(), args);
    }
}
