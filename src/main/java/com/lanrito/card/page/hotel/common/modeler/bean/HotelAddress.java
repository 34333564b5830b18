package com.lanrito.card.page.hotel.common.modeler.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.zaaach.citypicker.model.City;

import java.io.Serializable;
import java.util.List;

/**
 * Address and city of a hotel and its coordinates, one per map provider.
 */
public class HotelAddress implements IKeepSource, Serializable {
    private String address;
    private City city;
    private List<HotelLocalInfo> coordinates;

    public static class HotelLocalInfo implements IKeepSource, Serializable {
        public static final int MAP_GAODE = 1;
        public static final int MAP_BAIDU = 2;

        /**
         * Map provider of the coordinate: MAP_GAODE or MAP_BAIDU.
         */
        private int provider;
        private String latitude;
        private String longitude;

        public boolean isGaoDeMap() {
            return provider == MAP_GAODE;
        }

        public boolean isBaiduMap() {
            return provider == MAP_BAIDU;
        }

        public int getProvider() {
            return provider;
        }

        public void setProvider(int provider) {
            this.provider = provider;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<HotelLocalInfo> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<HotelLocalInfo> coordinates) {
        this.coordinates = coordinates;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
