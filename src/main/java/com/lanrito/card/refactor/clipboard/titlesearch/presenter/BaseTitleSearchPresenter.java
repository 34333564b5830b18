/*
 * Binds one popup show type and its host to a popup controller, and decides whether a search popup
 * model is shown and how its view statistic is sent. The constructor builds the controller through
 * createPopupController, creates the TitleSearchChain that the controller resolves models through,
 * and then calls onViewReady. handle runs these steps in order: the shouldShowAlert gate, storing
 * the model, resolving it through the controller, asking the controller shouldShow, and sending
 * the alert statistic. It then clears the search alerts of the model's priority group. Host
 * queries are forwarded to the host, and dialog state is read from the controller.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.presenter;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.chain.TitleSearchChain;
import com.lanrito.card.refactor.clipboard.titlesearch.presenter.container.TitleSearchContainer;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.PingbackSpidHelper;
import com.lanrito.card.refactor.clipboard.titlesearch.spid.model.SpidParams;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.spm.api.Spid;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.util.HashMap;

public abstract class BaseTitleSearchPresenter implements TitleSearchContract.SearchView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TitleSearchContract.PopupController popupController;
    private final TitleSearchChain resultHolder;
    private final TitleSearchShowType showType;
    private final TitleSearchHost host;

    private SearchPopupInfo currentModel;

    /**
     * createPopupController and onViewReady run inside this constructor, before any subclass field
     * initialisers, and createPopupController runs before resultHolder is assigned, so overrides
     * must not rely on those fields.
     */
    public BaseTitleSearchPresenter(TitleSearchShowType showType, TitleSearchHost host) {
        this.showType = showType;
        this.host = host;
        this.popupController = createPopupController();
        // A null controller is rejected at once, so getPopupController never returns null
        // afterwards.
        if(popupController==null) throw new RuntimeException("cannot create an Presenter instance without Viewer,Please check your code!");
        this.resultHolder = new TitleSearchChain();
        onViewReady();
    }

    @Override
    public Activity getActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19643, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return host.getActivity();
    }

    @Override
    public Context getContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19644, new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        return host.getContext();
    }

    @Override
    public boolean isHostAttached() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19645, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return host.isVisible();
    }

    @Override
    public TitleSearchShowType getShowType() {
        return showType;
    }

    public void showAlert(SearchPopupInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 19646, new Class[]{SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if(model==null) return;
        // Builds the statistic id from the model with the position fixed at 0; the same model also
        // feeds the "alert_view" event below.
        String spid = Spid.newSpid(PingbackSpidHelper.getSpid(SpidParams.create(model))).setPosition(0).toSpidContent();
        StatBuilder builder = CouponPingback.buildCouponViewTraced("alert_view", model.getPingbackPage(), model.getSearchCoupon(), 0, "search_pop")
                .spid(spid)
                .extend(buildStatParams(model,false));
        // Subclasses add their own fields through decorateStat before send, and the base hook adds
        // nothing. Only the statistic is sent here; this method opens no dialog.
        decorateStat(builder,model);
        builder.send();
    }

    @Override
    public HashMap<String, Object> buildStatParams(SearchPopupInfo model, boolean needJumpSearchWord) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model, new Byte(needJumpSearchWord ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19647, new Class[]{SearchPopupInfo.class, Boolean.TYPE}, HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // A null model yields null, not an empty map.
        if(model==null) return null;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("type", model.getPopupType());
        paramsMap.put("search_word", model.getWord());
        paramsMap.put("display_search_word", model.getDisplaySearchWord());
        paramsMap.put("pop_ups_types", model.getPopupStyle());
        // With needJumpSearchWord true the map holds five keys (type, search_word,
        // display_search_word, pop_ups_types, jump_search_word); with false it holds four.
        // showAlert passes false.
        if (needJumpSearchWord) {
            paramsMap.put("jump_search_word", model.getJumpSearchWord());
        }
        return paramsMap;
    }

    @Override
    public void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPopupController().dismissDialog();
    }

    @Override
    public void onPopupDismissed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a current model the host is left alone. handle sets the model before anything is
        // shown, so a dismissal after a shown popup hides the host.
        if(getCurrentModel()==null) return;
        this.host.hide();
    }

    @Override
    public void closePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The host is hidden even when no dialog was showing; when one was showing,
        // onPopupDismissed may already have hidden it.
        dismissPopup();
        this.host.hide();
    }

    @Override
    public boolean isItemVisible(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19651, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The answer comes from host.isKeyConsumed with the same position.
        return host.isKeyConsumed(position);
    }

    public abstract TitleSearchContract.PopupController createPopupController();

    public TitleSearchContract.PopupController getPopupController() {
        return popupController;
    }

    public void setCurrentModel(SearchPopupInfo currentModel) {
        this.currentModel = currentModel;
    }

    @Override
    public SearchPopupInfo getCurrentModel() {
        return currentModel;
    }

    @Override
    public TitleSearchChain getResultHolder() {
        return resultHolder;
    }

    @Override
    public boolean accepts(SearchPopupInfo model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 19652, new Class[]{SearchPopupInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if(model == null) return false;
        // Identity comparison: the popup style must map through transport to the exact
        // TitleSearchShowType this presenter was built with, so a model whose style maps to any
        // other type is refused.
        return TitleSearchShowType.transport(model.getPopupStyle()) == getShowType();
    }

    public void decorateStat(StatBuilder builder,SearchPopupInfo model){
    }

    @Override
    public void handle(SearchPopupInfo model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 19653, new Class[]{SearchPopupInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base shouldShowAlert returns false, so without an override nothing is stored or
        // sent, and only the group cleanup below runs.
        if(shouldShowAlert(model)){
            setCurrentModel(model);
            // No container exists yet at this point, so null is passed through to the chain.
            TitleSearchContainer result = getPopupController().resolveResult(model,null);
            if(getPopupController().shouldShow(result))
                showAlert(model);
        }
        // Runs whether or not anything was shown; a null model clears group 1.
        AlertManager.getInstance().removeSearchAlertsInGroup(model != null ? model.getPriority() : 1);
    }

    /**
     * Hook for subclasses; it may receive null because handle calls it before any null check.
     */
    public boolean shouldShowAlert(SearchPopupInfo model){
        return false;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPopupController().reset();
    }

    @Override
    public boolean isHandling() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19655, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A presenter counts as handling exactly while its controller's dialog is showing.
        return getPopupController().isDialogShowing();
    }
}
