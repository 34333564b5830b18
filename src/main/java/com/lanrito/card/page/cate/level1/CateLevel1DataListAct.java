/*
 * Category list screen that reads cateId and cateName from its intent and installs a single
 * content fragment. It uses RankingListFra for cateId 66666666 and CateLevel1DataListFra for every
 * other id. The title bar shows the category name with a back button. A search button is added for
 * non-ranking ids, and it opens the search screen with the fragment's pingback page. launch writes
 * the three extras that onCreate and setupContentFragment read back.
 */
package com.lanrito.card.page.cate.level1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrito.card.R;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.cate.rank.RankingListFra;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.container.view.SearchActivity;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 【一级分类列表页面Activity】
 * 内部持有一个 CateLevel1DataListFra（排行榜分类时为 RankingListFra），承载所有的数据显示
 *
 */
public class CateLevel1DataListAct extends CpFragmentActivity {

    private CateLevel1DataListFra listFra;
    private RankingListFra rankingFra;
    private int cateId;
    private String cateName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before setupContentFragment, which chooses and builds the
        // fragment from cateId and cateName; a missing cateId defaults to 0.
        cateId = getIntent().getIntExtra("cateId", 0);
        cateName = getIntent().getStringExtra("cateName");
        setupContentFragment();
        initLayout();
    }

    private void initLayout() {
    }

    @Override
    public void initContentView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
        addTitleMiddleTextViewWithBack(cateName);
        // 66666666 is the ranking category, which gets no search entrance
        if (cateId != 66666666) {
            addTitleRightImageView(R.mipmap.ic_title_bar_glass_gray, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The search screen is opened only when the installed fragment can supply a
                    // pingback page; otherwise the click does nothing.
                    PingbackPage page = getPingbackPage();
                    if (page == null) {
                        return;
                    }
                    SearchActivity.start(CateLevel1DataListAct.this,new SearchEntranceConfig().setPage(PingbackPageUtil.copyPageWithModel(page,"title_bar")));
                }
            });
        }
    }

    private void setupContentFragment() {
        // The page extra is read back as a Serializable and cast, matching what launch stores
        // under "page".
        PingbackPage page = (PingbackPage) getIntent().getSerializableExtra("page");
        if (cateId == 66666666) {
            rankingFra = RankingListFra.newInstance(this, cateId, cateName, page);
            setContentFragment(rankingFra);
        } else {
            listFra = CateLevel1DataListFra.newInstance(this, cateId, cateName, page);
            setContentFragment(listFra);
        }
    }

    /**
     * Exactly one of the two fragment fields is set by setupContentFragment, so this returns that
     * fragment's page, or null if neither exists yet.
     */
    private PingbackPage getPingbackPage() {
        if (listFra != null) {
            return listFra.getPingbackPage();
        }
        if (rankingFra != null) {
            return rankingFra.getPingbackPage();
        }
        return null;
    }

    /**
     * Builds the intent with the category id, the name and the pingback page under the keys that
     * onCreate and setupContentFragment expect, then starts this activity from the given activity.
     */
    public static void launch(Activity activity, int cateId, String cateName, PingbackPage page) {
        Intent intent = new Intent(activity, CateLevel1DataListAct.class);
        intent.putExtra("cateId", cateId);
        intent.putExtra("cateName", cateName);
        intent.putExtra("page", page);
        activity.startActivity(intent);
    }
}
