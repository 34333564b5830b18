package com.lanrito.card.page.product.bean;

import com.alibaba.fastjson.JSONArray;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.text.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Text fetched for a product detail (props, rate, delivery, protection, price, jhs and seller),
 * parsed from the fetch-text response; Serializable so it can travel in an Intent or Bundle.
 */
public class DetailFetchText implements IKeepSource, Serializable {
    private PropsBean props;
    private String propsCut;
    private RateBean rate;
    private DeliveryBean delivery;
    private ConsumerProtectionBean consumerProtection;
    private DisplayServiceBean displayService;
    private PriceBean price;
    private Jhs jhs;
    private SellerBean seller;

    /**
     * The service badge shown beside the promises; null when the response has none.
     */
    public DisplayServiceBean displayService() {
        return displayService;
    }

    /**
     * The consumer-protection items, or null when the response has no consumer protection.
     */
    public List<ConsumerProtectionBean.ItemsBean> fetchConsumerProtectionList() {
        return consumerProtection == null ? null : consumerProtection.getItems();
    }

    /**
     * True when the fetch gave nothing to show or store: no props, rate, delivery, protection,
     * price, jhs or seller.
     */
    public boolean checkIsEmptyContent() {
        return props == null && StringUtils.isEmpty(propsCut) && rate == null && delivery == null
                && consumerProtection == null && displayService == null && price == null && jhs == null
                && seller == null;
    }

    public static class PropsBean implements IKeepSource, Serializable {
        private JSONArray groupProps;

        public JSONArray getGroupProps() {
            return groupProps;
        }

        public void setGroupProps(JSONArray groupProps) {
            this.groupProps = groupProps;
        }
    }

    public static class RateBean implements IKeepSource, Serializable {
        private String totalCount;
        private List<KeywordsBean> keywords;
        private List<RateListBean> rateList;

        public static class KeywordsBean implements IKeepSource, Serializable {
            private String word;
            private String count;
            private String type;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class RateListBean implements IKeepSource, Serializable {
            private String userName;
            private String headPic;
            private String content;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<KeywordsBean> keywords) {
            this.keywords = keywords;
        }

        public List<RateListBean> getRateList() {
            return rateList;
        }

        public void setRateList(List<RateListBean> rateList) {
            this.rateList = rateList;
        }
    }

    public static class DeliveryBean implements IKeepSource, Serializable {
        private String from;
        private String postage;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }
    }

    public static class ConsumerProtectionBean implements IKeepSource, Serializable {
        private List<ItemsBean> items;

        public static class ItemsBean implements IKeepSource, Serializable {
            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }

    public static class DisplayServiceBean implements IKeepSource, Serializable {
        private String icon;
        private String description;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    public static class PriceBean implements IKeepSource, Serializable {
        private List<ShopPromBean> shopProm;

        public static class ShopPromBean implements IKeepSource, Serializable {
            private List<String> content;
            private String activityId;
            private String period;

            public List<String> getContent() {
                return content;
            }

            public void setContent(List<String> content) {
                this.content = content;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }
        }

        public List<ShopPromBean> getShopProm() {
            return shopProm;
        }

        public void setShopProm(List<ShopPromBean> shopProm) {
            this.shopProm = shopProm;
        }
    }

    public static class Jhs implements IKeepSource, Serializable {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public static class SellerBean implements IKeepSource, Serializable {
        private String userId;
        private String shopId;
        private String shopName;
        private String shopIcon;
        private String taoShopUrl;
        private List<EvaluatesBean> evaluates;

        public static class EvaluatesBean implements IKeepSource, Serializable {
            private String score;
            private String level;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }

        public String getTaoShopUrl() {
            return taoShopUrl;
        }

        public void setTaoShopUrl(String taoShopUrl) {
            this.taoShopUrl = taoShopUrl;
        }

        public List<EvaluatesBean> getEvaluates() {
            return evaluates;
        }

        public void setEvaluates(List<EvaluatesBean> evaluates) {
            this.evaluates = evaluates;
        }
    }

    public PropsBean getProps() {
        return props;
    }

    public void setProps(PropsBean props) {
        this.props = props;
    }

    public String getPropsCut() {
        return propsCut;
    }

    public void setPropsCut(String propsCut) {
        this.propsCut = propsCut;
    }

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public ConsumerProtectionBean getConsumerProtection() {
        return consumerProtection;
    }

    public void setConsumerProtection(ConsumerProtectionBean consumerProtection) {
        this.consumerProtection = consumerProtection;
    }

    public DisplayServiceBean getDisplayService() {
        return displayService;
    }

    public void setDisplayService(DisplayServiceBean displayService) {
        this.displayService = displayService;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public Jhs getJhs() {
        return jhs;
    }

    public void setJhs(Jhs jhs) {
        this.jhs = jhs;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
