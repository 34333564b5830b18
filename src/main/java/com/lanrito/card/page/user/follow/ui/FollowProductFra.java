package com.lanrito.card.page.user.follow.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanrito.card.page.user.follow.model.bean.FpParams;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * The followed products page opened on its own (FollowProductAct); its page comes with the params.
 */
public class FollowProductFra extends BaseFollowProductFra {

    @Override
    public void initData() {
        params = (FpParams) getArgumentSerializable("params");
        if (params == null) {
            params = new FpParams();
        }
        pingbackPage = PingbackPageUtil.resetFromPage(params.getPage(), "follow");
    }

    public static FollowProductFra newInstance(Context context, FpParams params) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        return (FollowProductFra) Fragment.instantiate(context, FollowProductFra.class.getName(), args);
    }
}
