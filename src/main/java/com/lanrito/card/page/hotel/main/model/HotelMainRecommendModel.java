/*
 * A thin wrapper over the loader class of the same name in the recommend subpackage. Each instance
 * creates its own loader, passes load requests straight through to it and forwards cancel to its
 * cancelRequest.
 */
package com.lanrito.card.page.hotel.main.model;

import androidx.lifecycle.MediatorLiveData;

import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;

public class HotelMainRecommendModel {
    com.lanrito.card.page.hotel.main.model.recommend.HotelMainRecommendModel loader;

    public HotelMainRecommendModel() {
        loader = new com.lanrito.card.page.hotel.main.model.recommend.HotelMainRecommendModel();
    }

    public MediatorLiveData<HotelMainRecommends> loadRecommends(HotelMainRecommendParams param) {
        return loader.loadRecommends(param);
    }

    public void cancel() {
        loader.cancelRequest();
    }
}
