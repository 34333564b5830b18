/*
 * Exposes hotel main-page recommendations to the UI and ties their loading to the view model's
 * lifetime. getRecommends hands the request parameters to one HotelMainRecommendModel and returns
 * the live data that model produces. onCleared later cancels that same model.
 */
package com.lanrito.card.page.hotel.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;
import com.lanrito.card.page.hotel.main.model.HotelMainRecommendModel;
import com.lanrito.card.page.hotel.main.model.HotelMainRecommendParams;

public class HotelMainViewModel extends AndroidViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single model per view model, so every getRecommends call and the final cancel reach the
     * same instance.
     */
    private HotelMainRecommendModel repository = new HotelMainRecommendModel();

    public HotelMainViewModel(@NonNull Application application) {
        super(application);
    }

    public MediatorLiveData<HotelMainRecommends> getRecommends(HotelMainRecommendParams params) {
        // When a Robust patch supports this method, isSupported is true and the patch's result is
        // returned instead of asking the model.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9439, new Class[]{HotelMainRecommendParams.class}, MediatorLiveData.class);
        if (proxy.isSupported) {
            return (MediatorLiveData) proxy.result;
        }
        return repository.loadRecommends(params);
    }

    @Override
    public void onCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCleared();
        // Cancel goes to the model that served getRecommends, and only after the superclass
        // cleanup has run.
        repository.cancel();
    }
}
