/*
 * Links a KnockV4Contract.ContractView with the model held by the KnockCouponPresenter base.
 * onCouponSelect, onError, onErrorDetail and onStatusCode forward each request to a load or create
 * method on the model, but only when the model is a KnockDetailPresenter. The remaining handlers
 * take loaded data or failures and pass them to the view. Most of them first check that the view
 * is set and not destroyed, so a response arriving after the screen has gone changes nothing.
 * Apart from the constructors and the empty onTaocmdFailed, each method first lets PatchProxy take
 * the call over.
 */
package com.lanrito.card.page.knock.knockv4.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.knock.b.KnockCouponPresenter;
import com.lanrito.card.page.knock.knockv4.detail.KnockDetailPresenter;

public class KnockV4DetailPresenter extends KnockCouponPresenter implements KnockDetailPresenter.CouponCallback, KnockV4Contract.ContractCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept with its V4 type so the handlers can call showBuyUsers, showEmptyState and the rest
     * without casting what the base holds.
     */
    private KnockV4Contract.ContractView contractView;

    public KnockV4DetailPresenter(KnockV4Contract.ContractView view) {
        this(view, 35);
    }

    public KnockV4DetailPresenter(KnockV4Contract.ContractView view, int actId) {
        super(view, actId);
        this.contractView = view;
        // Only a KnockDetailPresenter model gets this presenter as its listener; with any other
        // model type nothing is registered here and every forward below is skipped.
        if(getModel() instanceof KnockDetailPresenter){
            ((KnockDetailPresenter)getModel()).setListener(this);
        }
    }

    @Override
    public void onCouponSelect(String itemId, String source) {
        if (PatchProxy.proxy(new Object[]{itemId, source}, this, changeQuickRedirect, false, 10557, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes itemId and source through with a fixed first argument of 200, where the other
        // forwards pass the caller's actId.
        if(getModel() instanceof KnockDetailPresenter){
            ((KnockDetailPresenter)getModel()).loadShopUrl(200, itemId, source);
        }
    }

    @Override
    public void onError(int actId, String reason) {
        if (PatchProxy.proxy(new Object[]{actId, reason}, this, changeQuickRedirect, false, 10558, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reason string goes to loadTaocmd as its second argument, with actId unchanged.
        if(getModel() instanceof KnockDetailPresenter){
            ((KnockDetailPresenter)getModel()).loadTaocmd(actId, reason);
        }
    }

    @Override
    public void onErrorDetail(int actId, String itemId, String source) {
        if (PatchProxy.proxy(new Object[]{actId, itemId, source}, this, changeQuickRedirect, false, 10559, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(getModel() instanceof KnockDetailPresenter){
            ((KnockDetailPresenter)getModel()).loadBuyUsers(actId, itemId, source);
        }
    }

    @Override
    public void onStatusCode(int actId) {
        if (PatchProxy.proxy(new Object[]{actId}, this, changeQuickRedirect, false, 10560, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The actId argument is not passed on; createCouponCallback always receives 202.
        if(getModel() instanceof KnockDetailPresenter){
            ((KnockDetailPresenter)getModel()).createCouponCallback(202);
        }
    }

    @Override
    public void onShopUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10561, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checks only for a null view, not isDestroyed, and shows the URL through setTitle.
        if(contractView != null){
            contractView.setTitle(url);
        }
    }

    @Override
    public void onBuyUsers(BuyUsers buyUsers) {
        if (PatchProxy.proxy(new Object[]{buyUsers}, this, changeQuickRedirect, false, 10562, new Class[]{BuyUsers.class}, Void.TYPE).isSupported) {
            return;
        }
        if(contractView != null && !contractView.isDestroyed()){
            contractView.showBuyUsers(buyUsers);
        }
    }

    @Override
    public void onStringLoaded(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10563, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parsed object is dropped. The parse only makes malformed JSON throw before the view
        // is touched, and any response that parses leads to showEmptyState.
        JSON.parseObject(response);
        if(contractView != null && !contractView.isDestroyed()){
            contractView.showEmptyState();
        }
    }

    @Override
    public void onTaocmdFailed(int actId, int statusCode, String errorText) {

    }


    private String extractText(JSONObject object){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 10566, new Class[]{JSONObject.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the text value when the key exists and an empty string otherwise. The object
        // must be non-null because containsKey is called on it directly.
        if(object.containsKey("text")){
            return object.getString("text");
        }
        return "";
    }

    @Override
    public void onStringFailed(int actId, int statusCode, String errorText) {
        if (PatchProxy.proxy(new Object[]{actId, statusCode, errorText}, this, changeQuickRedirect, false, 10564, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The message is shown only while the view is alive and errorText has content; actId and
        // statusCode are not used.
        if(contractView != null && !contractView.isDestroyed() && !StringUtils.isEmpty((CharSequence) errorText)){
            contractView.showErrorMessage(errorText);
        }
    }

    @Override
    public void onTaocmd(TaocmdResult taocmdResult) {
        if (PatchProxy.proxy(new Object[]{taocmdResult}, this, changeQuickRedirect, false, 10565, new Class[]{TaocmdResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result is dropped before getTaokl is called on it.
        if(contractView != null && taocmdResult != null && !contractView.isDestroyed()){
            contractView.showTaoCommand(taocmdResult.getTaokl());
        }
    }

}
