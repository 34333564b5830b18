/*
 * Describes one home-page module: an int type, a list of Oper items, a single Oper, a
 * HomeNewUserResult, a module position and a locally set name. It is a passive holder with getters
 * and setters only, and nothing here ties the type to the payload fields, so several payloads can
 * be set at once or none at all.
 */
package com.lanrito.card.page.main.home.newest.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.page.main.home.bean.HomeNewUserResult;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class HomeOper implements IKeepSource {
    /**
     * 捡购券
     */
    public static final int TYPE_JGQ = 1;
    /**
     * 捡购券图片
     */
    public static final int TYPE_JGQ_IMG = 2;
    /**
     * 固定图标
     */
    public static final int TYPE_FIXED = 3;
    /**
     * 卡片轮播图
     */
    public static final int TYPE_CARD_ROLL = 4;
    /**
     * 单张图片
     */
    public static final int TYPE_IMG = 5;
    /**
     * 首页福利
     */
    public static final int TYPE_NEW_USER = 6;
    /**
     * 工具九宫格
     */
    public static final int TYPE_TOOL = 7;
    /**
     * Static hook for Robust patching; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 模块类型，取值见 TYPE_* 常量
     */
    protected int type;
    /*轮播卡片*/
    protected List<Oper> operList;
    /*单个卡片*/
    protected Oper oper;
    /*首页福利*/
    protected HomeNewUserResult homeNewUser;
    /*模块位置*/
    protected int modulePosition;
    /*本地生成*/
    protected String localModuleName;

    /**
     * Returns 0 if the type was never set, which matches none of the TYPE_ constants, since they
     * start at 1.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this module's list; null
     * until set.
     */
    public List<Oper> getOperList() {
        return operList;
    }

    public void setOperList(List<Oper> operList) {
        this.operList = operList;
    }

    public Oper getOper() {
        return oper;
    }

    public void setOper(Oper oper) {
        this.oper = oper;
    }

    public int getModulePosition() {
        return modulePosition;
    }

    /**
     * Defaults to 0 until a position is assigned.
     */
    public void setModulePosition(int modulePosition) {
        this.modulePosition = modulePosition;
    }

    public String getLocalModuleName() {
        return localModuleName;
    }

    public void setLocalModuleName(String localModuleName) {
        this.localModuleName = localModuleName;
    }

    public HomeNewUserResult getHomeNewUser() {
        return homeNewUser;
    }

    public void setHomeNewUser(HomeNewUserResult homeNewUser) {
        this.homeNewUser = homeNewUser;
    }
}
