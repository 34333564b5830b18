/*
 * Shows the old and temporary users of an assets response in a vertical list. onCreateView
 * inflates the layout, configures its recycler view and attaches a fresh PostAuthChooseUidAdapter.
 * bindAssets later hands the response's two user lists to that adapter, so onCreateView must have
 * run first.
 */
package com.lanrito.card.bu.user.tempauth.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.ui.ActivityContentView;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;
import com.lanrito.card.page.main.home.newest.MainHomeNewestRvDecoration;

import java.util.List;

public class PostAuthAccountInfosWidget extends ActivityContentView {
    /**
     * Read by the PatchProxy.proxy guards in both methods; when a guard reports the call as
     * supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExRecyclerView recyclerView;
    private PostAuthChooseUidAdapter adapter;

    public PostAuthAccountInfosWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, extra}, this, changeQuickRedirect, false, 5348, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View rootView = activity.getLayoutInflater().inflate(R.layout.page_post_auth_account_infos_widget, parent, false);
        recyclerView = (ExRecyclerView) rootView.findViewById(R.id.erv);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator and no overscroll, replacing the user lists redraws the rows
        // without change animations or edge effects.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new MainHomeNewestRvDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new PostAuthChooseUidAdapter();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public void bindAssets(SqkbTempAuthAssetsResponse assets) {
        if (PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 5349, new Class[]{SqkbTempAuthAssetsResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response becomes two null lists, so the adapter is still called instead of the
        // update being skipped.
        List oldUsers = assets == null ? null : assets.getOld_user();
        List tempUsers = assets == null ? null : assets.getTmp_user();
        adapter.setUsers(oldUsers, tempUsers);
    }


}
