/*
 * Describes one main tab: its name, title, icons, selected-state assets, an optional Dot, Tips and
 * url. The TAB_ and NAME_ constants give named values for tab styles and names. Setters for the
 * snake_case JSON keys carry @JSONField, which tells fastjson which key fills which camelCase
 * field. The class is Serializable, so the Dot it holds must be Serializable too.
 */
package com.lanrito.card.onlineconfig.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MainTabConfig implements IKeepSource, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    //普通的tab
    public static final int TAB_NORMAL = 0; //默认(小图标)
    public static final int TAB_BROKEN = 1; //断层(就是镜像显示tab，比如推荐就是劵球图样)
    public static final int TAB_BIG_ICON = 2; //默认(大图标)

    /*固定返回名字枚举型*/
    public static final String NAME_HOME = "home";//首页
    public static final String NAME_HOTEL = "hotel";//酒店
    public static final String NAME_MALL = "mall";//逛商城
    public static final String NAME_FOLLOW = "follow";//特权
    public static final String NAME_SEARCH_GUIDE = "title_search_guide";//搜索引导tab样式
    public static final String NAME_WEB = "web";//h5页面
    public static final String NAME_LOTTIE_WEB = "lottieweb";//lottie的h5页面
    public static final String NAME_FULL_WEB = "fullweb";//全部是web
    public static final String NAME_CENTER = "center";//个人中心
    public static final String NAME_SEARCH = "search";//搜索
    public static final String NAME_RECOMMEND = "recommend"; //推荐商品
    public static final String NAME_NJ_WEB_VIP = "nj_vip"; //南京人的独家权益
    public static final String NAME_EARN_MONEY = "earn_money";//有奖任务
    public static final String NAME_WEB_TASK = "task";//特权页面
    public static final String NAME_WEB_VIP = "vip"; //会员中心
    public static final String NAME_COLLECT = "collect";
    public static final String NAME_CART = "cart"; //发现页

    /**
     * Holds whatever string the config sends. Nothing here checks it against the NAME_ constants.
     */
    private String name;     //home：首页
    private String icon;//tab icon
    private String iconGray;//tab icon 灰色
    private String title;//tab标题

    /**
     * icon_type : 1
     * dot : {"tab_dot_type":1,"tab_value":3}
     * url : ""
     */
    private int icon_type;
    private Dot dot;
    private String url;

    /**
     * The sort value is kept as text, not a number, so any ordering by it depends on how callers
     * compare it.
     */
    private String index;//排序
    private String selectedBg;
    private String selectedIcon; //选中状态的icon
    /**
     * Kept as a String, not a boolean, so how its text is read is left to callers.
     */
    private String selectedRefresh; //选中之后是否需要触发刷新指令

    private Tips tips; //弹层相关内容

    public String getName() {
        return name;
    }

    /**
     * Binds the JSON key "name" to this setter when fastjson builds the object.
     */
    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    @JSONField(name = "icon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconGray() {
        return iconGray;
    }

    /**
     * Links the snake_case key icon_gray to the camelCase field iconGray. The selected_bg,
     * selected_icon and selected_refresh setters below do the same.
     */
    @JSONField(name = "icon_gray")
    public void setIconGray(String iconGray) {
        this.iconGray = iconGray;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndex() {
        return index;
    }

    @JSONField(name = "index")
    public void setIndex(String index) {
        this.index = index;
    }

    public String getSelectedBg() {
        return selectedBg;
    }

    @JSONField(name = "selected_bg")
    public void setSelectedBg(String selectedBg) {
        this.selectedBg = selectedBg;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    @JSONField(name = "selected_icon")
    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getSelectedRefresh() {
        return selectedRefresh;
    }

    @JSONField(name = "selected_refresh")
    public void setSelectedRefresh(String selectedRefresh) {
        this.selectedRefresh = selectedRefresh;
    }

    public int getIcon_type() {
        return icon_type;
    }

    /**
     * Carries no annotation, so fastjson matches this setter to the icon_type key by the setter's
     * own name. setDot and setTips are matched the same way.
     */
    public void setIcon_type(int icon_type) {
        this.icon_type = icon_type;
    }


    /**
     * Returns null when the config carried no dot object.
     */
    public Dot getDot() {
        return dot;
    }

    public void setDot(Dot dot) {
        this.dot = dot;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }
}
