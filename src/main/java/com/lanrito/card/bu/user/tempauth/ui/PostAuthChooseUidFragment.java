/*
 * Hosts the page where the user picks which account to bind after a temporary login.
 * onActivityCreated reads the old user id argument, installs a bare ExRecyclerView as content and
 * asks ChooseUidPresenter for assets, with this fragment as callback. initContentView then either
 * builds the two widgets as list headers or, when the id was empty, shows error -4. Asset results
 * are pushed into both widgets. The choice widget's confirm click comes back through onSelect to
 * request a bind, and a bind success forwards to the static callback and closes the activity.
 */
package com.lanrito.card.bu.user.tempauth.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.user.tempauth.api.TempAuthTasks;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthChooseBindResponse;
import com.lanrito.card.bu.user.tempauth.presenter.ChooseUidPresenter;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.aframe.presenter.BasePresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameVFragmentViewer;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 绑定老账号的页面
 */
public class PostAuthChooseUidFragment extends CpHttpFrameVFragmentViewer
        implements TempAuthTasks.AssetsCallback, TempAuthTasks.ChooseBindCallback, PostAuthChooseUidWidget.ChooseUidListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one value is shared by every instance of this fragment; onDestroy resets it to
     * null, and a bind success is forwarded only while it is non-null.
     */
    private static TempAuthTasks.ChooseBindCallback bindCallback;

    private ExRecyclerView recyclerView;
    private ExRvAdapterMulti adapter;

    private PostAuthChooseUidWidget chooseUidWidget;
    private PostAuthAccountInfosWidget accountInfosWidget;

    private PingbackPage pingbackPage;
    private String oldUserId;
    /**
     * Starts true and is cleared only in onActivityCreated when the old user id argument is empty;
     * initContentView reads it to choose between building the widgets and showing the error.
     */
    private boolean hasOldUser = true;

    @Override
    public boolean hasData(Object assetsBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{assetsBean}, this, changeQuickRedirect, false, 5378, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // isAssetsHandled returns false, so this reports no data for any response, including null.
        return isAssetsHandled((SqkbTempAuthAssetsResponse) assetsBean);
    }

    @Override
    public BasePresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5377, new Class[0], BasePresenter.class);
        if (proxyResult.isSupported) {
            return (BasePresenter) proxyResult.result;
        }
        return initPresenter();
    }

    @Override
    public HttpRequestConfig createRequest(Object... objects) {
        // No request config is built; assets are fetched through ChooseUidPresenter in
        // onActivityCreated and load instead.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5362, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        oldUserId = getArgumentString("post_temp_auth_old_user_id");
        // An empty id only clears hasOldUser; the assets request below is still sent with that
        // empty id.
        if (StringUtils.isEmpty((CharSequence) oldUserId)) {
            hasOldUser = false;
        }
        // The recycler view is created here, so destroyPresenter, which configures it, must run
        // after this method.
        recyclerView = new ExRecyclerView(getActivity());
        setContentView(recyclerView);
        // The cast relies on getPresenter returning the ChooseUidPresenter that createPresenter
        // builds through initPresenter.
        ChooseUidPresenter presenter = (ChooseUidPresenter) getPresenter();
        presenter.requestAssets(oldUserId, this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(pingbackPage, "");
        StatBuilder.pv().eventName("common_pv").baseInfo(baseInfo).send();

        // A copy is taken so that setting the module does not change pingbackPage, which the
        // widget also uses for clicks.
        PingbackPage statPage = PingbackPageUtil.copyPageAll(pingbackPage);
        statPage.setStatCurModel("account_select");
        StatBuilder.view().eventName("account_view")
                .baseInfo(StatUtil.getBaseInfoForModule(statPage, "account_select"))
                .desc("进入账号选择页")
                .send();

    }

    public ChooseUidPresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5364, new Class[0], ChooseUidPresenter.class);
        if (proxyResult.isSupported) {
            return (ChooseUidPresenter) proxyResult.result;
        }
        return new ChooseUidPresenter(this, null);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage page = (PingbackPage) getArgumentSerializable("page");
        // This runs before onStart and destroyPresenter, which both read pingbackPage; if it is
        // not set, copyPageAll receives null.
        pingbackPage = PingbackPageUtil.resetFromPage(page, "choose_account");
        setPingbackPage(pingbackPage);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5366, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addTitleMiddleTextViewWithBack(getActivity().getTitle());
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5367, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with post_temp_auth_old_user_id set to a non-empty id, hasOldUser stays true
        // and the widgets are built; with it empty, no widgets exist and the page shows error -4
        // with an empty message.
        if (hasOldUser) {
            destroyPresenter();
        } else {
            onError2(-4, "");
        }
    }

    @Override
    public boolean load(Object... objects) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 5368, new Class[]{Object[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        ChooseUidPresenter presenter = (ChooseUidPresenter) this.getPresenter();
        // Repeats the request from onActivityCreated with the same oldUserId and this fragment as
        // callback; it always reports true.
        presenter.requestAssets(oldUserId, this);
        return true;
    }

    private void destroyPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The choice widget gets pingbackPage for its click stats and this fragment as listener,
        // so its confirm button reaches onSelect.
        chooseUidWidget = new PostAuthChooseUidWidget(getActivity());
        chooseUidWidget.setPingbackPage(pingbackPage);
        chooseUidWidget.setListener(this);
        accountInfosWidget = new PostAuthAccountInfosWidget(getActivity());
        // The list only shows the two widgets as headers, it has no items of its own
        adapter = new ExRvAdapterMulti() {
            @Override
            public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void bindHolder(ExRvItemViewHolderBase holder, int position) {

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };

        // The order of addHeaderLast calls sets the order on screen: the choice widget first, then
        // the account list below it.
        adapter.addHeaderLast(chooseUidWidget.getContentView());
        adapter.addHeaderLast(accountInfosWidget.getContentView());

        recyclerView.setItemAnimator(null);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clears the shared callback, so after this a bind success in any instance forwards
        // nothing until the field is set again.
        bindCallback = null;
    }

    public boolean isAssetsHandled(SqkbTempAuthAssetsResponse assets) {
        return false;
    }

    @Override
    public void onSuccess(SqkbTempAuthAssetsResponse assets) {
        if (PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 5371, new Class[]{SqkbTempAuthAssetsResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both widgets exist only after initContentView took the hasOldUser branch, hence the null
        // checks; with no old user the response is dropped.
        if (chooseUidWidget != null) {
            chooseUidWidget.setAssets(assets);
        }
        if (accountInfosWidget != null) {
            accountInfosWidget.bindAssets(assets);
        }
    }

    @Override
    public void onFailed2(int what, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), msg}, this, changeQuickRedirect, false, 5372, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both widgets get null before the error is shown, the same path a null response would
        // take through setAssets and bindAssets.
        if (chooseUidWidget != null) {
            chooseUidWidget.setAssets(null);
        }
        if (accountInfosWidget != null) {
            accountInfosWidget.bindAssets(null);
        }
        onError2(what, msg);
    }

    @Override
    public void onSelect(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 5373, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // type is the widget's selectedType, 2 for the old account item and 1 for the new one; the
        // bind result returns through the two callbacks below.
        ChooseUidPresenter presenter = (ChooseUidPresenter) getPresenter();
        presenter.requestBind(type, this);
    }

    @Override
    public void onSuccess(SqkbTempAuthChooseBindResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5374, new Class[]{SqkbTempAuthChooseBindResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity is finished whether or not a callback is registered.
        if (bindCallback != null) {
            bindCallback.onSuccess(response);
        }
        finishActivity();
    }

    @Override
    public void onFailed(int what, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), msg}, this, changeQuickRedirect, false, 5375, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On bind failure only a toast appears; the page stays open, so the confirm button can be
        // pressed again.
        ToastUtils.showToast(getContext(), "绑定失败，请稍后尝试");
    }

    @Override
    public boolean isStatusbarEnabled() {
        return false;
    }
}
