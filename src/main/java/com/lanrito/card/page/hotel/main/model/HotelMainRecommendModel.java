package com.lanrito.card.page.hotel.main.model;

import androidx.lifecycle.MediatorLiveData;

import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;
import com.lanrito.card.page.hotel.main.model.recommend.HotelMainRecommendLoader;

/**
 * Keeps one loader per model, so cancel stops requests started through this instance.
 */
public class HotelMainRecommendModel {
    HotelMainRecommendLoader loader;

    public HotelMainRecommendModel() {
        loader = new HotelMainRecommendLoader();
    }

    public MediatorLiveData<HotelMainRecommends> loadRecommends(HotelMainRecommendParams param) {
        return loader.loadRecommends(param);
    }

    public void cancel() {
        loader.cancelRequest();
    }
}
