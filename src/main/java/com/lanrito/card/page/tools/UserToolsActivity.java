/*
 * Shows a list page of user-center operation entries passed in the launching Intent, then routes
 * and reports a tap on any of them. initData reads the pingback page and the UserOperResult from
 * the Intent extras. initContentView wraps that result's full operation list in one
 * ComplextOperHolder and shows it as a single-item RecyclerView. Taps come back through onOper,
 * and both the route and the click report reuse the pingbackPage read in initData.
 */
package com.lanrito.card.page.tools;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.main.user.ComplextOperListener;
import com.lanrito.card.page.main.user.bean.ComplextOper;
import com.lanrito.card.page.main.user.bean.ComplextOperHolder;
import com.lanrito.card.page.main.user.bean.UserOperResult;
import com.lanrito.card.page.tools.adapter.UserToolsAdapter;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.io.Serializable;

public class UserToolsActivity extends CpFragmentActivity implements ComplextOperListener {

    /**
     * Every method first calls PatchProxy.proxy with this redirect and its own numeric id; when
     * the result reports isSupported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are filled only by initData, and they stay null when the Intent or its extras
     * are absent.
     */
    private UserOperResult userOperResult;
    private PingbackPage pingbackPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16549, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_user_tools);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16550, new Class[0], Void.TYPE).isSupported)
            return;
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("page");
            // A missing extra just leaves null here, but a "page" extra of any other Serializable
            // type fails this cast with ClassCastException.
            pingbackPage = (PingbackPage) serializable;
            userOperResult = (UserOperResult) getIntent().getSerializableExtra("result");
        }

    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16551, new Class[0], Void.TYPE).isSupported)
            return;
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextViewWithBack("更多"));
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16552, new Class[0], Void.TYPE).isSupported)
            return;
        // Relies on initData having run first; without a result no adapter is attached and the
        // list stays empty.
        if (userOperResult == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_user_tools);
        UserToolsAdapter adapter = new UserToolsAdapter(this);
        // The whole operation list becomes one adapter item, so the view holder draws every entry
        // inside its own grid rather than one row per operation.
        adapter.addItem(new ComplextOperHolder(userOperResult.getUser_center_complex_all()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onOper(int position, ComplextOper oper) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), oper}, this, changeQuickRedirect, false, 16553, new Class[]{Integer.TYPE, ComplextOper.class}, Void.TYPE).isSupported)
            return;
        // The router gets a pingback page derived from pingbackPage with channel 0, module
        // "user_center_bottom" and the tapped operation's bid, wrapped by PingbackBuilder.
        UrlRouter.routeWithAuth(PingbackBuilder.create(this, oper, PingbackPageUtil.copyPageWithChannelModelBid(pingbackPage, 0, "user_center_bottom", oper.getBid())));
        reportOperClick(oper);
    }


    private void reportOperClick(ComplextOper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 16554, new Class[]{ComplextOper.class}, Void.TYPE).isSupported)
            return;
        // The pos extension is one-based, so an operation at local model position 0 is reported as
        // pos 1, while the traced event itself takes the raw position.
        OperPingback.buildOperEventTraced("center_click", pingbackPage, oper, oper.getLocalModelPos(), "user_center_bottom")
                .desc("底部模块的点击")
                .putExtend("pos", oper.getLocalModelPos() + 1)
                .send();
    }
}
