/*
 * Models a hotel's detail payload as fastjson binds it: each annotated field takes the snake_case
 * JSON key named in its @JSONField, and the nested HotelPictures and
 * HotelPolicy/HotelExtraBedPolicy classes model the picture and child/extra-bed sub-objects.
 * Fields inherited from HotelRebate sit alongside these. The class is Serializable, so every
 * non-transient field type reachable from an instance must itself be serializable for Java
 * serialization of the whole graph to succeed. No method here computes anything; callers read what
 * parsing or a setter stored, and a missing JSON key leaves an object field null and a primitive
 * at its default.
 */
package com.lanrito.card.page.hotel.detail.modeler.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.hotel.common.modeler.bean.HotelRebate;

import java.io.Serializable;
import java.util.List;

public class HotelRebateDetail extends HotelRebate implements IKeepSource, Serializable {
    /**
     * Static patch hook of the kind declared on each class here; nothing in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the JSON key facilities and null when that key is absent; the getter returns
     * this same list, so a caller's edits change this object.
     */
    @JSONField(name = "facilities")
    private List<HotelFacilities> facilities;
    @JSONField(name = "description")
    private String description;
    @JSONField(name = "telephone")
    private String telephone;
    /**
     * If room_quantity is absent this stays 0, which callers cannot tell apart from an explicit
     * zero.
     */
    @JSONField(name = "room_quantity")
    private int roomQuantity;
    @JSONField(name = "pictures")
    private List<HotelPictures> pictures;
    @JSONField(name = "hotel_name_en")
    private String hotelNameEn;
    @JSONField(name = "policy")
    private HotelPolicy policy;
    @JSONField(name = "simple_policy")
    private List<HotelSimplePolicy> simplePolicy;
    @JSONField(name = "bold_policy")
    private List<HotelCheckDatePolicy> boldPolicy;
    private HotelRebtaDetailPrice detailPrice;
    /**
     * Also unannotated, so it binds as objectList. The element type is Object, so nothing here
     * restricts what the list holds: readers must check each element's type before casting, and
     * for Java serialization each element must itself be serializable.
     */
    private List<Object> objectList;
    @JSONField(name = "pic_jump_url")
    private String picJumpUrl;

    public String getPicJumpUrl() {
        return picJumpUrl;
    }

    public void setPicJumpUrl(String picJumpUrl) {
        this.picJumpUrl = picJumpUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHotelNameEn() {
        return hotelNameEn;
    }

    public void setHotelNameEn(String hotelNameEn) {
        this.hotelNameEn = hotelNameEn;
    }

    public List<HotelPictures> getPictures() {
        return pictures;
    }

    public void setPictures(List<HotelPictures> pictures) {
        this.pictures = pictures;
    }

    public int getRoomQuantity() {
        return roomQuantity;
    }

    public void setRoomQuantity(int roomQuantity) {
        this.roomQuantity = roomQuantity;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Returns null when the JSON has no policy object, so code reaching through to
     * getChildAndExtraBedPolicy must check each level for null.
     */
    public HotelPolicy getPolicy() {
        return policy;
    }

    public List<Object> getObjectList() {
        return objectList;
    }

    public void setObjectList(List<Object> objectList) {
        this.objectList = objectList;
    }

    public void setPolicy(HotelPolicy policy) {
        this.policy = policy;
    }

    public List<HotelFacilities> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<HotelFacilities> facilities) {
        this.facilities = facilities;
    }

    public HotelRebtaDetailPrice getDetailPrice() {
        return detailPrice;
    }

    public void setDetailPrice(HotelRebtaDetailPrice detailPrice) {
        this.detailPrice = detailPrice;
    }

    public List<HotelSimplePolicy> getSimplePolicy() {
        return simplePolicy;
    }

    public void setSimplePolicy(List<HotelSimplePolicy> simplePolicy) {
        this.simplePolicy = simplePolicy;
    }

    public List<HotelCheckDatePolicy> getBoldPolicy() {
        return boldPolicy;
    }

    public void setBoldPolicy(List<HotelCheckDatePolicy> boldPolicy) {
        this.boldPolicy = boldPolicy;
    }

    /**
     * One picture entry whose caption, url and int type are copied straight from the JSON with no
     * interpretation here; a missing type reads as 0.
     */
    public static class HotelPictures implements IKeepSource, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "caption")
        private String caption;
        @JSONField(name = "type")
        private int type;
        @JSONField(name = "url")
        private String url;

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Wraps only the child and extra-bed policy object; the flags themselves live in the nested
     * class.
     */
    public static class HotelPolicy implements IKeepSource, Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        @JSONField(name = "child_and_extra_bed_policy")
        private HotelExtraBedPolicy childAndExtraBedPolicy;

        public HotelExtraBedPolicy getChildAndExtraBedPolicy() {
            return childAndExtraBedPolicy;
        }

        public void setChildAndExtraBedPolicy(HotelExtraBedPolicy childAndExtraBedPolicy) {
            this.childAndExtraBedPolicy = childAndExtraBedPolicy;
        }

        /**
         * Three yes/no flags. A key absent from the JSON leaves its flag false, the same as an
         * explicit false, so absence and refusal look alike to callers.
         */
        public static class HotelExtraBedPolicy implements IKeepSource, Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @JSONField(name = "allow_children_to_stay")
            private boolean allowChildrenToStay;
            @JSONField(name = "allow_extra_bed")
            private boolean allowExtraBed;
            @JSONField(name = "allow_extra_crib")
            private boolean allowExtraCrib;

            public boolean isAllowChildrenToStay() {
                return allowChildrenToStay;
            }

            public void setAllowChildrenToStay(boolean allowChildrenToStay) {
                this.allowChildrenToStay = allowChildrenToStay;
            }

            public boolean isAllowExtraBed() {
                return allowExtraBed;
            }

            public void setAllowExtraBed(boolean allowExtraBed) {
                this.allowExtraBed = allowExtraBed;
            }

            public boolean isAllowExtraCrib() {
                return allowExtraCrib;
            }

            public void setAllowExtraCrib(boolean allowExtraCrib) {
                this.allowExtraCrib = allowExtraCrib;
            }
        }
    }
}
