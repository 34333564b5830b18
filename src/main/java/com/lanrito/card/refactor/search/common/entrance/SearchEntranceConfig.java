/*
 * Holds everything a caller sets before entering search: the source page, the keyword, the target
 * platform tab, a hot word or word list, the statistics word type and module, coupon ids, an
 * opaque object for A/B information, and a set of option bits. Each setter returns this, so a
 * caller can chain setup calls starting from newInstance(). The option bits live in one SearchFlag
 * instance, which hasFlag, addFlag and clearFlag read and rewrite through BitFlags. Because the
 * class is Serializable, serializing it needs every non-null field value to be serializable too.
 */
package com.lanrito.card.refactor.search.common.entrance;

import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.search.helper.BitFlags;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;
import java.util.List;

public class SearchEntranceConfig implements Serializable {


    /**
     * Stored or passed instances only deserialize while this value stays the same, so changing it
     * makes older serialized configs unreadable.
     */
    private static final long serialVersionUID = 5667559641483986013L;
    /**
     * This field has package access and no private modifier, unlike the others; getSearchWord and
     * setSearchWord read and write it.
     */
    SearchWord mSearchWord;
    private PingbackPage page;
    private SearchKeyword searchKeyword;
    /**
     * The tab defaults to UNKNOWN instead of null, so a caller that never sets a tab still reads
     * an enum value.
     */
    private PlatformTab targetPlatformTab = PlatformTab.UNKNOWN;
    private HotWord hotWord;
    private List<SearchWord> searchWordList;
    /**
     * The word type and the module default to UNDEFINE, so statistics code gets a value even when
     * the entrance sets none.
     */
    private SearchWordType searchWordType = SearchWordType.UNDEFINE;
    private SearchModule searchModule = SearchModule.UNDEFINE;
    private String couponItemId;
    private String couponPlatformId;
    private Object carryAbInfo;

    public static SearchEntranceConfig newInstance() {
        return new SearchEntranceConfig();
    }

    /**
     * Passes the stored option int and the given bit to BitFlags.hasFlag; the bit is meant to be
     * one of the SearchFlag constants.
     */
    public boolean hasFlag(final int flag) {
        return BitFlags.hasFlag(searchFlag.getFlag(), flag);
    }

    /**
     * Reads the current bits, combines them with the given flag through BitFlags.addFlag, and
     * writes the result back into the same SearchFlag object.
     */
    public SearchEntranceConfig addFlag(final int flag) {
        searchFlag.setFlag(BitFlags.addFlag(searchFlag.getFlag(), flag));
        return this;
    }

    /**
     * Works like addFlag, but applies BitFlags.removeFlag before writing the result back.
     */
    public SearchEntranceConfig clearFlag(final int flag) {
        searchFlag.setFlag(BitFlags.removeFlag(searchFlag.getFlag(), flag));
        return this;
    }

    /**
     * This field is declared below the methods that use it, but field initializers run during
     * construction, so searchFlag is already set when any flag method is called.
     */
    private SearchFlag searchFlag = new SearchFlag();

    public PingbackPage getPage() {
        return page;
    }

    public SearchEntranceConfig setPage(PingbackPage page) {
        this.page = page;
        return this;
    }

    public SearchKeyword getSearchKeyword() {
        return searchKeyword;
    }

    public SearchEntranceConfig setSearchKeyword(SearchKeyword searchKeyword) {
        this.searchKeyword = searchKeyword;
        return this;
    }

    public PlatformTab getTargetPlatformTab() {
        return targetPlatformTab;
    }

    public SearchEntranceConfig setTargetPlatformTab(PlatformTab targetPlatformTab) {
        this.targetPlatformTab = targetPlatformTab;
        return this;
    }

    public HotWord getHotWord() {
        return hotWord;
    }

    public SearchEntranceConfig setHotWord(HotWord hotWord) {
        this.hotWord = hotWord;
        return this;
    }

    public SearchWord getSearchWord() {
        return mSearchWord;
    }

    public SearchEntranceConfig setSearchWord(SearchWord word) {
        mSearchWord = word;
        return this;
    }

    public List<SearchWord> getSearchWordList() {
        return searchWordList;
    }

    public SearchEntranceConfig setSearchWordList(List<SearchWord> searchWordList) {
        this.searchWordList = searchWordList;
        return this;
    }

    public SearchWordType getSearchWordType() {
        return searchWordType;
    }

    public SearchEntranceConfig setSearchWordType(SearchWordType searchWordType) {
        this.searchWordType = searchWordType;
        return this;
    }

    public SearchModule getSearchModule() {
        return searchModule;
    }

    public SearchEntranceConfig setSearchModule(SearchModule searchModule) {
        this.searchModule = searchModule;
        return this;
    }

    public String getCouponItemId() {
        return couponItemId;
    }

    public SearchEntranceConfig setCouponItemId(String couponItemId) {
        this.couponItemId = couponItemId;
        return this;
    }

    public String getCouponPlatformId() {
        return couponPlatformId;
    }

    public SearchEntranceConfig setCouponPlatformId(String couponPlatformId) {
        this.couponPlatformId = couponPlatformId;
        return this;
    }

    public Object getCarryAbInfo() {
        return carryAbInfo;
    }

    public SearchEntranceConfig setCarryAbInfo(Object carryAbInfo) {
        this.carryAbInfo = carryAbInfo;
        return this;
    }
}
