/*
 * Feeds the category collection pager. Each CateCollections item supplies a tab title and a cached
 * CateLevel2CouponListFra page. The title, alias title, waterfall flag and pingback page given to
 * the constructor are shared by every page.
 */
package com.lanrito.card.page.cate.collection;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.rentalor.adapter.cacheadapter.BaseCachePagerAdapter;
import com.rentalor.adapter.cacheadapter.CacheItem;
import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.lanrito.card.page.cate.collection.bean.CateCollections;
import com.lanrito.card.page.cate.level2.CateLevel2CouponListFra;
import com.lanrito.sqkb.component.core.router.PingbackPage;

public class CateCollectionAdapter extends BaseCachePagerAdapter<CateCollections> {

    private String title;
    private String aliasTitle;
    private boolean waterfall;
    private PingbackPage page;

    public CateCollectionAdapter(Context context, FragmentManager fm, String title, boolean waterfall, String aliasTitle, PingbackPage page) {
        super(context, fm);
        this.title = title;
        this.aliasTitle = aliasTitle;
        this.waterfall = waterfall;
        this.page = page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CateCollections cateCollections = getItemAt(position);

        // The collection name doubles as the tab label.
        return cateCollections.getName();
    }

    @Override
    public CacheItem createCacheItem(int key, int position) {
        CateCollections cateCollections = getItemAt(position);

        // key is the cache key from the base adapter and is passed on to the page. Only the
        // collection id, the name and that key differ from page to page.
        return CateLevel2CouponListFra.newInstance(
                getContext(),
                cateCollections.getCate_collection_id(),
                cateCollections.getName(),
                key, title,
                waterfall,aliasTitle,page);
    }

    /**
     * Exposes instantiateItem for an ExViewPager so the owning fragment can fetch the page object
     * at a position, for example to notify it when scrolling settles.
     */
    public Object instantiatePage(ExViewPager pager, int position) {
        return instantiateItem(pager, position);
    }
}
