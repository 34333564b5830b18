/*
 * Builds and refreshes the header of the user-center screen. onCreateView inflates the layout,
 * caches its child views in fields and points their taps at one shared onClick; the public update
 * methods then fill in, show or hide those views from cash, assist-order, VIP, operation-slot and
 * tip data. onCreateView must run before any update method or setDeliveryListener, because they
 * use the cached views directly. Login state from AccountManager's session store decides several
 * things: the logged-in or logged-out cash view, the VIP entry type, and whether a cash-area tap
 * is forwarded or turned into a login request. VIP state carries across calls in vipType,
 * currentVipLayout and jumpUrl, and the click and exposure statistics read it.
 */
package com.lanrito.card.page.main.user.header;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.statusbar.ScreenUtils;
import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ali.background.AliAssistData;
import com.lanrito.card.page.main.user.TaoUserInfo;
import com.lanrito.card.page.main.user.UserFanliCash;
import com.lanrito.card.page.main.user.bean.AssistList;
import com.lanrito.card.page.main.user.bean.RedBagTips;
import com.lanrito.card.page.main.user.bean.VipResult;
import com.lanrito.card.page.main.user.center.UserCenterAssembler;
import com.lanrito.card.page.main.user.scroll.TakeCashScrollHelper;
import com.lanrito.card.page.main.user.vh.OrderDeliveryViewHolder;
import com.lanrito.card.stat.pingback.OperPingback;
import com.lanrito.card.view.CpAutoScrollItemView;
import com.lanrito.card.view.CpAutoScrollView;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

/**
 * 个人中心-头部模块
 */
public class UserHeaderWidget extends ActivityContentView implements View.OnClickListener {
    /**
     * Passed to PatchProxy.proxy at the start of each method. When the proxy reports isSupported,
     * the method returns at once and skips its own body, returning the proxy's result if the
     * method has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView bgPicView;
    private CpTextView cashTipText;
    private CpTextView cashTipText2;
    private CpAutoScrollView<AssistList.OrderBean> cashInfoScrollView;
    private FrescoImageView avatarView;
    private View loginView;
    private TextView nameText;
    private TextView cashText;
    private TextView userCashText;
    private TextView leftCashText;
    private TextView giftText;
    private CpAutoScrollView<RedBagTips> redBagTipView;
    /**
     * Stays null until setListener is called. While it is null, onClick drops every tap, including
     * the VIP entry taps that route by URL and do not use the listener.
     */
    private HeaderClickListener listener;
    private FrescoImageView operImage;
    private Oper mainOper;
    private FrescoImageView topRightImage;
    private Oper topOper;
    /**
     * crashTipContainer is the close target: tapping it hides crashTipLayout and crashTipBg and
     * sets crashTipDismissed. crashTipText reports a tap on the tip itself. crashTipOper holds the
     * last Oper passed to updateCrashTip.
     */
    private FrameLayout crashTipContainer;
    private TextView crashTipText;
    private Oper crashTipOper;
    private PingbackPage pingbackPage;
    private FrameLayout crashTipBg;
    private ConstraintLayout crashTipLayout;
    private ConstraintLayout redBagLayout;
    private ImageView cashInfoTriangle;
    /**
     * Read only by notifyStateChanged, which does nothing for a null listener.
     */
    private HeaderStateListener stateListener;
    /**
     * Kept so createItemListener can give it to the TakeCashScrollHelper that drives the
     * assist-order scroller.
     */
    private OrderDeliveryViewHolder.DeliveryActionListener deliveryListener;

    /**
     * Only stores the page; the views exist after onCreateView. pingbackPage feeds every
     * statistics event and each VIP URL route.
     */
    public UserHeaderWidget(Activity activity, PingbackPage pingbackPage) {
        super(activity);
        this.pingbackPage = pingbackPage;
    }

    private ConstraintLayout memberLayout;
    private ImageView vipIcon;
    private SqkbTextView orderCardText;
    private SqkbTextView vipDescText;
    private View currentVipLayout;
    /**
     * All five are children of memberLayout. updateVipVisibility shows the one chosen as
     * currentVipLayout and sets the others to gone.
     */
    private ConstraintLayout unloginLayout, unbindLayout, unorderLayout, unexpiredRenewalLayout, dueRenewalLayout;
    /**
     * Set by updateVipLayout from resolveVipType and sent as the "type" extend in member click and
     * exposure events.
     */
    private int vipType;
    /**
     * The values double as statistics codes; for example, an unexpired-renewal entry is reported
     * with type 4. TYPE_OPEN_VIP and TYPE_NO_SHOW hide memberLayout.
     */
    private static final int TYPE_UN_LOGIN = 0, TYPE_UN_BIND = 1, TYPE_UN_ORDER = 2, TYPE_OPEN_VIP = 3, TYPE_UNEXPIRED_RENEWAL = 4, TYPE_DUE_RENEWAL = 5, TYPE_NO_SHOW = 6;
    /**
     * Set on every updateVip call, to an empty string when the result is null. VIP entry and icon
     * taps route only when it is non-empty.
     */
    private String jumpUrl;

    @Override
    public View onCreateView(Activity context, ViewGroup rootView, Object... args) {
        // A non-null rootView is passed to inflate, so the layout is attached and rootView itself
        // comes back. Every findViewById below therefore searches the whole root.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, rootView, args}, this, changeQuickRedirect, false, 12507, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) return ((View) proxyResult.result);
        View view = context.getLayoutInflater().inflate(R.layout.page_main_user_header_widget_new, rootView);
        loginView = view.findViewById(R.id.tvLogin);
        loginView.setOnClickListener(this);
        bgPicView = (FrescoImageView) view.findViewById(R.id.aivBgPic);
        // A focus point of (0.5, 1) keeps the bottom centre of the picture in view when it is
        // cropped. Any exception from the hierarchy is swallowed so that the rest of the setup
        // still runs.
        try {
            bgPicView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 1));
        } catch (Exception e) {
        }
        // Background height is a third of the screen width plus the status bar. For example, 1080
        // px wide with a 72 px bar gives 360 + 72 = 432 px. The params are changed in place before
        // the view is first laid out.
        int bgWidth = ScreenConstants.screenWidth / 3;
        ConstraintLayout.LayoutParams bgPicLayoutParams = (ConstraintLayout.LayoutParams) bgPicView.getLayoutParams();
        int statusBarHeight = ScreenUtils.getInstance().getStatusBarHeight(getActivity());
        bgPicLayoutParams.height = bgWidth + statusBarHeight;

        avatarView = (FrescoImageView) view.findViewById(R.id.aivAvater);
        avatarView.setRoundingParams(RoundingParams.asCircle());
        ConstraintLayout.LayoutParams avatarLayoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
        // Pushes the avatar below the status bar. At density 3, 26 dp is 78 px, so with a 72 px
        // bar the top margin is 150 px.
        avatarLayoutParams.topMargin = DensityUtils.dpToPx(context, 26.0F) + statusBarHeight;

        operImage = (FrescoImageView) view.findViewById(R.id.iv_oper);
        // this::onClick and plain this are used interchangeably in this method; both send the tap
        // to onClick, which branches on the view id.
        operImage.setOnClickListener(this::onClick);
        nameText = (TextView) view.findViewById(R.id.tvName);
        leftCashText = (TextView) view.findViewById(R.id.tvLeftCash);
        giftText = (TextView) view.findViewById(R.id.tv_gift);
        cashText = (TextView) view.findViewById(R.id.tvCash);
        // The field is declared lower in the class, next to the VIP description code.
        rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
        userCashText = (TextView) view.findViewById(R.id.tvUserCash);
        topRightImage = (FrescoImageView) view.findViewById(R.id.fiTopRightView);
        topRightImage.setOnClickListener(this);
        cashTipText = (CpTextView) view.findViewById(R.id.tvCashTip);
        cashTipText2 = (CpTextView) view.findViewById(R.id.tvCashTip2);

        crashTipText = (TextView) view.findViewById(R.id.tvCrashTip);
        // A TextView must be selected for marquee scrolling to run, if its layout enables it.
        crashTipText.setSelected(true);
        crashTipText.setOnClickListener(this);
        crashTipBg = (FrameLayout) view.findViewById(R.id.flCrashTipBg);
        crashTipLayout = (ConstraintLayout) view.findViewById(R.id.clCrashTip);
        crashTipContainer = (FrameLayout) view.findViewById(R.id.flCrashTip);
        crashTipContainer.setOnClickListener(this::onClick);

        memberLayout = view.findViewById(R.id.include_member);
        vipIcon = view.findViewById(R.id.iv_vip);
        vipIcon.setOnClickListener(this);

        // These six views form three pairs, one pair per cash item. onClick maps each pair to the
        // same item code and statistics position.
        view.findViewById(R.id.clLeftCash).setOnClickListener(this::onClick);
        view.findViewById(R.id.clMiddleCash).setOnClickListener(this::onClick);
        view.findViewById(R.id.clRightCash).setOnClickListener(this::onClick);
        view.findViewById(R.id.leftCashTip).setOnClickListener(this::onClick);
        view.findViewById(R.id.clCashTip).setOnClickListener(this::onClick);
        view.findViewById(R.id.tvUserCashTip).setOnClickListener(this::onClick);
        redBagLayout = (ConstraintLayout) view.findViewById(R.id.clUserRedBag);
        redBagLayout.setOnClickListener(this::onClick);

        cashInfoTriangle = (ImageView) view.findViewById(R.id.sv_take_cash_info_triangle);
        cashInfoScrollView = (CpAutoScrollView<AssistList.OrderBean>) view.findViewById(R.id.sv_take_cash_info);
        // Shows one assist order at a time. The item listener is attached later, by
        // setDeliveryListener.
        cashInfoScrollView.setShowItemCount(1);
        redBagTipView = (CpAutoScrollView<RedBagTips>) view.findViewById(R.id.redBagTipScrollView);
        redBagTipView.setOnClickListener(this::onClick);
        redBagTipView.setShowItemCount(1);
        // Each scroller item gets the red-bag tip layout, and renderTip binds the text. Taps on
        // the scroller as a whole go through onClick by the scroller id rather than through
        // onItemViewClick.
        redBagTipView.setItemListener(new CpAutoScrollView.ItemListener<RedBagTips>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCreateItemView(CpAutoScrollItemView itemView) {
                if (PatchProxy.proxy(new Object[]{itemView}, this, changeQuickRedirect, false, 12536, new Class[]{CpAutoScrollItemView.class}, Void.TYPE).isSupported)
                    return;
                // Inflating with attachToRoot false lets itemView supply the layout params, while
                // addView attaches the item exactly once.
                itemView.addView(LayoutInflater.from(getActivity()).inflate(R.layout.page_user_red_bag_tip_item, itemView, false));
            }

            @Override
            public void onBindItemView(View itemView, RedBagTips item) {
                if (PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 12538, new Class[]{View.class, Object.class}, Void.TYPE).isSupported)
                    return;
                renderTip(itemView, item);
            }

            @Override
            public void onItemViewClick(View itemView, RedBagTips item) {
                if (PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 12539, new Class[]{View.class, Object.class}, Void.TYPE).isSupported)
                    return;
                onItemClick(itemView, item);
            }

            @Override
            public void onItemViewShow(View itemView, RedBagTips item) {
                if (PatchProxy.proxy(new Object[]{itemView, item}, this, changeQuickRedirect, false, 12540, new Class[]{View.class, Object.class}, Void.TYPE).isSupported)
                    return;
                onItemShow(itemView, item);
            }

            // No action is needed when a scroll cycle ends.
            @Override
            public void onScrollFinished() {

            }

            // Shows either the plain tip or the "check now" button variant, based on
            // isCheckButton, and puts tip_content in whichever one is visible. The hidden variant
            // is made INVISIBLE rather than GONE, so it still takes up its space.
            public void renderTip(View itemView, RedBagTips redBagTips) {
                if (PatchProxy.proxy(new Object[]{itemView, redBagTips}, this, changeQuickRedirect, false, 12537, new Class[]{View.class, RedBagTips.class}, Void.TYPE).isSupported)
                    return;
                // A null item leaves the item view exactly as it was.
                if (redBagTips == null) return;
                ConstraintLayout clRedBagTip = itemView.findViewById(R.id.clRedBagTip);
                CpTextView tvRedBagTip = itemView.findViewById(R.id.tvRedBagTip);
                ConstraintLayout clImmediatelyCheck = itemView.findViewById(R.id.clImmediatelyCheck);
                TextView ctvImmediatelyCheck = itemView.findViewById(R.id.ctvImmediatelyCheck);

                if (redBagTips.isCheckButton()) {
                    ViewUtils.setInvisible(clRedBagTip);
                    ViewUtils.setVisible(clImmediatelyCheck);
                    ctvImmediatelyCheck.setText(redBagTips.getTip_content());
                } else {
                    ViewUtils.setVisible(clRedBagTip);
                    ViewUtils.setInvisible(clImmediatelyCheck);
                    tvRedBagTip.setText(redBagTips.getTip_content());
                }
            }

            // Showing and clicking single tips need no handling here; these hooks are left empty.
            public void onItemShow(View itemView, RedBagTips redBagTips) {

            }

            public void onItemClick(View itemView, RedBagTips redBagTips) {

            }
        });

        // The VIP entry layouts are looked up inside memberLayout, not the root. Every one of them
        // routes through onClick to the jumpUrl handling.
        unloginLayout = memberLayout.findViewById(R.id.vip_unlogin);
        unloginLayout.setOnClickListener(this);
        unbindLayout = memberLayout.findViewById(R.id.vip_un_bind);
        unbindLayout.setOnClickListener(this);
        unorderLayout = memberLayout.findViewById(R.id.vip_un_order);
        unorderLayout.setOnClickListener(this);
        unexpiredRenewalLayout = memberLayout.findViewById(R.id.vip_unexpired_renewal);
        unexpiredRenewalLayout.setOnClickListener(this);
        dueRenewalLayout = memberLayout.findViewById(R.id.vip_due_to_renewal);
        dueRenewalLayout.setOnClickListener(this);


        // This is rootView, because inflate attached the layout to it.
        return view;
    }

    /**
     * Replaces the header background only when the online config gives a non-empty picture;
     * otherwise the current image stays. Then it picks the logged-in or logged-out view, and both
     * of those bind the cash figures.
     */
    public void updateFanliCash(UserFanliCash fanliCash) {
        if (PatchProxy.proxy(new Object[]{fanliCash}, this, changeQuickRedirect, false, 12508, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported)
            return;
        if (!StringUtils.isEmpty(CpApp.getOnlineConfig().getUserCenterHeaderPic())) {
            bgPicView.setImageUriByLp(CpApp.getOnlineConfig().getUserCenterHeaderPic());
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            showLoggedInCash(fanliCash);
        } else {
            showLoggedOutCash(fanliCash);
            // The VIP icon is hidden on logout, whatever updateVip set before. A later updateVip
            // call can show it again.
            ViewUtils.setGone(vipIcon);
        }
    }

    /**
     * A null result or an empty order list hides the scroller and its pointer triangle together,
     * so the triangle never shows without orders.
     */
    public void updateAssistData(AliAssistData assistData) {
        if (PatchProxy.proxy(new Object[]{assistData}, this, changeQuickRedirect, false, 12509, new Class[]{AliAssistData.class}, Void.TYPE).isSupported)
            return;
        if (assistData == null || ListUtils.isEmpty(assistData.getOrderList())) {
            ViewUtils.setGone(cashInfoScrollView);
            ViewUtils.setGone(cashInfoTriangle);
        } else {
            ViewUtils.setVisible(cashInfoScrollView);
            ViewUtils.setVisible(cashInfoTriangle);
            cashInfoScrollView.setDatas(assistData.getOrderList(), true);
        }
    }

    /**
     * Hides the same pair of views that the empty case of updateAssistData hides.
     */
    public void hideAssistInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12510, new Class[0], Void.TYPE).isSupported)
            return;
        ViewUtils.setGone(cashInfoScrollView);
        ViewUtils.setGone(cashInfoTriangle);
    }

    /**
     * Exactly one of the two cash tip texts is left visible. The second one is chosen only when
     * there is a new rebate notice and the widget still has an activity; otherwise the first is
     * shown.
     */
    public void updateCashTip(boolean isHasNew) {
        if (PatchProxy.proxy(new Object[]{isHasNew ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 12511, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (isHasNew && getActivity() != null) {
            ViewUtils.setGone(cashTipText);
            ViewUtils.setVisible(cashTipText2);
        } else {
            ViewUtils.setGone(cashTipText2);
            ViewUtils.setVisible(cashTipText);
        }
    }

    /**
     * Must be called after onCreateView, since it uses cashInfoScrollView. Each call builds a new
     * helper around the listener just stored.
     */
    public void setDeliveryListener(OrderDeliveryViewHolder.DeliveryActionListener deliveryListener) {
        if (PatchProxy.proxy(new Object[]{deliveryListener}, this, changeQuickRedirect, false, 12512, new Class[]{OrderDeliveryViewHolder.DeliveryActionListener.class}, Void.TYPE).isSupported)
            return;
        this.deliveryListener = deliveryListener;
        cashInfoScrollView.setItemListener(createItemListener());
    }

    private CpAutoScrollView.ItemListener<AssistList.OrderBean> createItemListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12513, new Class[0], CpAutoScrollView.ItemListener.class);
        if (proxyResult.isSupported)
            return ((CpAutoScrollView.ItemListener) proxyResult.result);
        TakeCashScrollHelper scrollHelper = new TakeCashScrollHelper();
        scrollHelper.setListener(deliveryListener);
        return scrollHelper;
    }

    /**
     * The avatar and name come from the account held by CpApp, not from fanliCash. The views are
     * then made visible and the login button is hidden.
     */
    private void showLoggedInCash(UserFanliCash fanliCash) {
        if (PatchProxy.proxy(new Object[]{fanliCash}, this, changeQuickRedirect, false, 12514, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported)
            return;
        avatarView.setImageUriByLp(CpApp.getAccount().getAccount().getWxAvatar());
        nameText.setText(CpApp.getAccount().getAccount().getUsername());
        bindCashInfo(fanliCash);
        ViewUtils.setVisible(nameText);
        ViewUtils.setGone(loginView);
        ViewUtils.setVisible(avatarView);
    }

    /**
     * A null argument is replaced by a default UserFanliCash, so the text fields get whatever its
     * getters return by default. Gift money is shown unless it is null or exactly "0": "5" becomes
     * "礼金5元", and the right arrow is hidden in its place.
     */
    public void bindCashInfo(UserFanliCash fanliCash) {
        if (PatchProxy.proxy(new Object[]{fanliCash}, this, changeQuickRedirect, false, 12515, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported)
            return;
        if (fanliCash == null) {
            fanliCash = new UserFanliCash();
        }
        cashText.setText(fanliCash.getWait_rebate());
        userCashText.setText(fanliCash.getRebate_total());
        leftCashText.setText(fanliCash.getWait_withdraw());

        if (fanliCash.getGift_money() != null && !fanliCash.getGift_money().equals("0")) {
            giftText.setText(String.format("礼金%s元", fanliCash.getGift_money()));
            ViewUtils.setVisible(giftText);
            ViewUtils.setGone(rightArrow);
        } else {
            ViewUtils.setGone(giftText);
            ViewUtils.setVisible(rightArrow);
        }

        // Red-bag tips appear only for a logged-in user. The rebate tips pass through
        // UserCenterAssembler.ensureRedBagTips before they reach the scroller.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            ViewUtils.setVisible(redBagTipView);
            redBagTipView.setDatas(UserCenterAssembler.ensureRedBagTips(fanliCash.getRebate_tips()), false);
        } else {
            ViewUtils.setGone(redBagTipView);
        }

        // Runs last, so the cash tip reflects this data's new-notice flag.
        updateCashTip(fanliCash.isHasNewRebateNotice());
    }

    /**
     * The avatar is made INVISIBLE rather than GONE, so it keeps its space in the layout while the
     * grey placeholder is loaded into it.
     */
    private void showLoggedOutCash(UserFanliCash fanliCash) {
        if (PatchProxy.proxy(new Object[]{fanliCash}, this, changeQuickRedirect, false, 12516, new Class[]{UserFanliCash.class}, Void.TYPE).isSupported)
            return;
        ViewUtils.setVisible(loginView);
        ViewUtils.setInvisible(avatarView);
        ViewUtils.setGone(nameText);
        bindCashInfo(fanliCash);
        avatarView.setImageResIdByLp(R.mipmap.ic_page_user_center_avatar_gray);
    }

    /**
     * The order matters: updateVipLayout sets vipType and currentVipLayout, and updateVipDesc and
     * updateVipButton then write into currentVipLayout.
     */
    public void updateVip(VipResult vipResult) {
        if (PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12517, new Class[]{VipResult.class}, Void.TYPE).isSupported)
            return;
        jumpUrl = vipResult != null ? vipResult.getJumpUrl() : "";
        updateVipLayout(vipResult);
        updateVipDesc(vipResult);
        updateVipButton(vipResult);
    }

    /**
     * Precedence runs from the top down. Being logged out beats every flag. For an open VIP,
     * unexpired renewal beats due renewal, which beats normal: isOpenVip with both renewal flags
     * true gives TYPE_UNEXPIRED_RENEWAL. A result that matches no case, or a null result, gives
     * TYPE_NO_SHOW.
     */
    private int resolveVipType(VipResult vipResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12518, new Class[]{VipResult.class}, Integer.TYPE);
        if (proxyResult.isSupported)
            return ((Integer) proxyResult.result);
        if (vipResult == null) {
            return TYPE_NO_SHOW;
        }
        //未登陆优先展示登陆
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn() || vipResult.isVipUnLogin()) {
            return TYPE_UN_LOGIN;
        } else if (vipResult.isOpenVip() && vipResult.isVipsUnExpiredRenewal()) { //未到期续费
            return TYPE_UNEXPIRED_RENEWAL;
        } else if (vipResult.isOpenVip() && vipResult.isVipDueToRenew()) { //到期续费
            return TYPE_DUE_RENEWAL;
        } else if (vipResult.isOpenVip() && vipResult.isVipNormal()) { //开通会员
            return TYPE_OPEN_VIP;
        } else if (vipResult.isVipUnBind()) {
            return TYPE_UN_BIND;
        } else if (vipResult.isVipUnOrder()) {
            return TYPE_UN_ORDER;
        }
        return TYPE_NO_SHOW;
    }

    /**
     * The params are reset and goneTopMargin is set to zero, then each branch re-anchors
     * memberLayout. The login prompt and unexpired renewal sit on the bottom of the background
     * picture. Unbind, unorder and due renewal go 10 dp below the avatar, which is 30 px at
     * density 3.
     */
    private void updateVipLayout(VipResult vipResult) {
        if (PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12519, new Class[]{VipResult.class}, Void.TYPE).isSupported)
            return;
        vipType = resolveVipType(vipResult);

        ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) memberLayout.getLayoutParams();
        if (clLayoutParams != null) {
            clLayoutParams.reset();
            clLayoutParams.goneTopMargin = 0;
        }
        Context context = memberLayout.getContext();
        if (TYPE_UN_LOGIN == vipType) {
            currentVipLayout = unloginLayout;
            if (clLayoutParams != null) {
                clLayoutParams.bottomToBottom = R.id.aivBgPic;
                clLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                memberLayout.setLayoutParams(clLayoutParams);
            }
            ViewUtils.setVisible(memberLayout);
            ViewUtils.setGone(vipIcon);
            // 未绑定入口
        } else if (TYPE_UN_BIND == vipType) {
            currentVipLayout = unbindLayout;
            if (clLayoutParams != null) {
                clLayoutParams.topToBottom = R.id.aivAvater;
                clLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                clLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
                memberLayout.setLayoutParams(clLayoutParams);
            }
            ViewUtils.setVisible(memberLayout);
            ViewUtils.setGone(vipIcon);
            // 未有订单入口
        } else if (TYPE_UN_ORDER == vipType) {
            currentVipLayout = unorderLayout;
            if (clLayoutParams != null) {
                clLayoutParams.topToBottom = R.id.aivAvater;
                clLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                clLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
                memberLayout.setLayoutParams(clLayoutParams);
            }
            ViewUtils.setVisible(memberLayout);
            ViewUtils.setGone(vipIcon);
            // 已开通会员入口
        } else if (TYPE_OPEN_VIP == vipType) {
            if (clLayoutParams != null) {
                clLayoutParams.topToBottom = R.id.aivAvater;
                clLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            }
            ViewUtils.setGone(memberLayout);
            ViewUtils.setVisible(vipIcon);
            // 未到期续费入口
        } else if (TYPE_UNEXPIRED_RENEWAL == vipType) {
            currentVipLayout = unexpiredRenewalLayout;
            ViewUtils.setVisible(memberLayout);
            ViewUtils.setVisible(vipIcon);
            if (clLayoutParams != null) {
                clLayoutParams.bottomToBottom = R.id.aivBgPic;
                clLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                memberLayout.setLayoutParams(clLayoutParams);
            }
            // 到期续费入口
        } else if (TYPE_DUE_RENEWAL == vipType) {
            currentVipLayout = dueRenewalLayout;
            if (clLayoutParams != null) {
                clLayoutParams.topToBottom = R.id.aivAvater;
                clLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                clLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
                memberLayout.setLayoutParams(clLayoutParams);
            }
            ViewUtils.setVisible(memberLayout);
            ViewUtils.setGone(vipIcon);
        } else if (TYPE_NO_SHOW == vipType) {
            if (clLayoutParams != null) {
                clLayoutParams.topToBottom = R.id.aivAvater;
                clLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            }
            ViewUtils.setGone(memberLayout);
            ViewUtils.setGone(vipIcon);
        }

        // Sends the member exposure event on every updateVip call, carrying the vipType resolved
        // just above.
        updateVipVisibility(currentVipLayout);
    }

    /**
     * Sends exposure before the null check, so a null layout is still counted but changes no
     * visibility. Otherwise it shows vipLayout and sets to gone each of the five entry layouts
     * whose id differs from it.
     */
    private void updateVipVisibility(View vipLayout) {
        if (PatchProxy.proxy(new Object[]{vipLayout}, this, changeQuickRedirect, false, 12520, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        trackMemberExposure();
        if (vipLayout == null) return;
        ViewUtils.setVisible(vipLayout);
        if (unloginLayout.getId() != vipLayout.getId()) {
            ViewUtils.setGone(unloginLayout);
        }
        if (unbindLayout.getId() != vipLayout.getId()) {
            ViewUtils.setGone(unbindLayout);
        }
        if (unorderLayout.getId() != vipLayout.getId()) {
            ViewUtils.setGone(unorderLayout);
        }

        if (unexpiredRenewalLayout.getId() != vipLayout.getId()) {
            ViewUtils.setGone(unexpiredRenewalLayout);
        }

        if (dueRenewalLayout.getId() != vipLayout.getId()) {
            ViewUtils.setGone(dueRenewalLayout);
        }
    }

    private ImageView rightArrow;

    /**
     * Does nothing when there is no result, no current layout or no tip text, so earlier text
     * stays. The description is written only if the current layout contains tv_vip_desc.
     */
    private void updateVipDesc(VipResult vipResult) {
        if (PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12521, new Class[]{VipResult.class}, Void.TYPE).isSupported)
            return;
        if (vipResult == null || currentVipLayout == null || StringUtils.isEmpty(vipResult.getShowTips()))
            return;
        vipDescText = (SqkbTextView) currentVipLayout.findViewById(R.id.tv_vip_desc);
        if (vipDescText != null) {
            vipDescText.setText(vipResult.getShowTips());
        }
    }

    /**
     * Follows the same rule as updateVipDesc, using btnNext and the tv_order_card view in the
     * current layout.
     */
    private void updateVipButton(VipResult vipResult) {
        if (PatchProxy.proxy(new Object[]{vipResult}, this, changeQuickRedirect, false, 12522, new Class[]{VipResult.class}, Void.TYPE).isSupported)
            return;
        if (vipResult == null || currentVipLayout == null || StringUtils.isEmpty(vipResult.getBtnNext()))
            return;
        orderCardText = (SqkbTextView) currentVipLayout.findViewById(R.id.tv_order_card);
        if (orderCardText != null) {
            orderCardText.setText(vipResult.getBtnNext());
        }
    }

    public void updateUserInfo(TaoUserInfo taoUserInfo) {
        if (PatchProxy.proxy(new Object[]{taoUserInfo}, this, changeQuickRedirect, false, 12523, new Class[]{TaoUserInfo.class}, Void.TYPE).isSupported)
            return;
        if (taoUserInfo == null) return;
        if (SafeParser.parseLongOrDefault(taoUserInfo.getApply_amount(), 0L) > 0) {
            taoUserInfo.getApply_amount();
        }
    }

    /**
     * The Oper is stored even when it has no picture, so a later tap on the top-right image passes
     * whatever was stored last. A missing picture hides the image.
     */
    public void updateTopOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12524, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        topOper = oper;
        if (topOper == null || StringUtils.isEmpty(oper.getPic())) {
            ViewUtils.setGone(topRightImage);
            return;
        }
        ViewUtils.setVisible(topRightImage);
        topRightImage.setImageUri(topOper.getPic());
    }

    /**
     * An exposure event is sent on each call that has a picture, before the image loads. A null
     * Oper, or one without a picture, only hides the view.
     */
    public void updateMainOper(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12525, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        mainOper = oper;
        if (mainOper == null || StringUtils.isEmpty(mainOper.getPic())) {
            ViewUtils.setGone(operImage);
            return;
        }
        ViewUtils.setVisible(operImage);
        trackOperExposure();
        operImage.setImageUri(mainOper.getPic());
    }

    /**
     * Once the tip has been closed, crashTipDismissed keeps it hidden on every later call. The
     * title is written only when the tip goes from hidden to visible: if a tip is already showing
     * "A" and a new Oper titled "B" arrives, it keeps showing "A".
     */
    public void updateCrashTip(Oper oper) {
        if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 12526, new Class[]{Oper.class}, Void.TYPE).isSupported)
            return;
        crashTipOper = oper;
        if (crashTipOper == null || StringUtils.isEmpty(crashTipOper.getTitle())
                || crashTipDismissed) {
            ViewUtils.setGone(crashTipLayout);
            ViewUtils.setGone(crashTipBg);
            return;
        }
        if (!ViewUtils.isVisible(crashTipLayout)) { // 初次显示
            ViewUtils.setVisible(crashTipLayout);
            ViewUtils.setVisible(crashTipBg);
            crashTipText.setText(crashTipOper.getTitle());
        }
    }

    /**
     * Set only by the close tap in onClick, and never cleared here.
     */
    private boolean crashTipDismissed;


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12528, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        int id = view.getId();
        if (listener == null)
            return;
        if (id == R.id.tvLogin) {
            listener.onLoginRequest(0);
        } else if (id == R.id.clLeftCash || id == R.id.leftCashTip) {
            if (isActionAllowed(1)) {
                listener.onItemClick(1);
            }
            trackHeaderClick(2);
        } else if (id == R.id.clMiddleCash || id == R.id.clCashTip) {
            if (isActionAllowed(2)) {
                listener.onItemClick(2);
            }
            trackHeaderClick(3);
        } else if (id == R.id.clRightCash || id == R.id.tvUserCashTip) {
            if (isActionAllowed(3)) {
                listener.onItemClick(3);
            }
            trackHeaderClick(4);
        } else if (id == R.id.iv_oper) {
            listener.onTopOperClick(mainOper);
        } else if (id == R.id.clUserRedBag) {
            if (isActionAllowed(5)) {
                listener.onItemClick(5);
            }
            trackHeaderClick(9);
        } else if (id == R.id.redBagTipScrollView) {
            if (isActionAllowed(5)) {
                listener.onItemClick(4);
            }
            trackHeaderClick(8);
        } else if (id == R.id.fiTopRightView) {
            listener.onOperClick(1, topOper);
        } else if (id == R.id.flCrashTip) {
            // Hides the tip for the rest of this widget's life and then tells the listener which
            // Oper was closed.
            ViewUtils.setGone(crashTipLayout);
            ViewUtils.setGone(crashTipBg);
            crashTipDismissed = true;
            if (listener != null && crashTipOper != null)
                listener.onCashTipDismiss(crashTipOper);
        } else if (id == R.id.tvCrashTip) {
            if (listener != null && crashTipOper != null)
                listener.onCashTipClick(crashTipOper);
            // 会员入口点击
        } else if (id == R.id.vip_unlogin || id == R.id.vip_un_bind || id == R.id.vip_un_order
                || id == R.id.vip_unexpired_renewal || id == R.id.vip_due_to_renewal) {
            trackMemberClick();
            if (!StringUtils.isEmpty(jumpUrl)) {
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), jumpUrl, pingbackPage));
            }
        } else if (id == R.id.iv_vip) {
            trackVipEntryClick();
            if (!StringUtils.isEmpty(jumpUrl)) {
                UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), jumpUrl, pingbackPage));
            }
        }
    }

    /**
     * Returns true only when there is a listener and the user is logged in. When logged out, it
     * asks the listener for a login, passing the same code, and returns false so that the caller
     * does not forward the item.
     */
    private boolean isActionAllowed(int what) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{what}, this, changeQuickRedirect, false, 12529, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported)
            return ((Boolean) proxyResult.result);
        if (listener == null)
            return false;
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            listener.onLoginRequest(what);
            return false;
        }
        return true;
    }

    /**
     * Without a listener, onClick ignores every tap.
     */
    public void setListener(HeaderClickListener listener) {
        this.listener = listener;
    }


    public void setStateListener(HeaderStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Reports the current visibility, not a change. Both callbacks can fire in one call: one when
     * the login button is visible, the other when the tip bar is hidden for any reason.
     */
    public void notifyStateChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12530, new Class[0], Void.TYPE).isSupported)
            return;
        if (ViewUtils.isVisible(loginView)) {
            if (stateListener != null) {
                stateListener.onLoginViewShown();
            }
        }
        if (!ViewUtils.isVisible(crashTipLayout)) {
            if (stateListener != null) {
                stateListener.onCashTipHidden();
            }
        }
    }

    /**
     * A click on a VIP entry layout, tagged with the module "member" and the vipType resolved
     * last.
     */
    private void trackMemberClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12531, new Class[0], Void.TYPE).isSupported)
            return;
        StatBuilder.click()
                .eventName("center_click")
                .desc("在个人中心头部会员入口的点击")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "member"))
                .putExtend("type", vipType)
                .send();
    }

    /**
     * Uses the same event name and module as trackMemberClick, but the type is fixed at
     * TYPE_OPEN_VIP.
     */
    private void trackVipEntryClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12532, new Class[0], Void.TYPE).isSupported)
            return;
        StatBuilder.click()
                .eventName("center_click")
                .desc("在个人中心头部会员入口的点击")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "member"))
                .putExtend("type", TYPE_OPEN_VIP)
                .send();
    }

    /**
     * Called from updateVipVisibility, so it fires once per updateVip call.
     */
    private void trackMemberExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12533, new Class[0], Void.TYPE).isSupported)
            return;
        StatBuilder.view()
                .eventName("center_view")
                .desc("在个人中心头部会员入口的曝光")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "member"))
                .putExtend("type", vipType)
                .send();
    }

    /**
     * Reads mainOper, so updateMainOper stores the Oper before calling this.
     */
    private void trackOperExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12534, new Class[0], Void.TYPE).isSupported)
            return;
        OperPingback.buildOperView(pingbackPage, mainOper, "user_center_head").desc("头部（无返现？）运营位曝光").send();
    }

    /**
     * Unlike the member events, this one also carries the page session id, falling back to the
     * value from getSessionOrEmpty. pos is the statistics position chosen in onClick.
     */
    private void trackHeaderClick(int pos) {
        if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 12535, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        StatBuilder.click("center_click")
                .desc("头部模块的点击")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "user_center_head"))
                .putExtend("pos", pos)
                .send();
    }

    /**
     * Callbacks from onClick. onItemClick gets codes 1 to 5. onLoginRequest gets 0 from the login
     * button, or the gating code 1, 2, 3 or 5 from isActionAllowed. onOperClick gets type 1 with
     * topOper, and onTopOperClick gets mainOper.
     */
    public interface HeaderClickListener {

        void onItemClick(int what);

        void onOperClick(int type, Oper oper);

        void onTopOperClick(Oper oper);

        void onCashTipDismiss(Oper oper);

        void onCashTipClick(Oper oper);

        void onLoginRequest(int what);
    }

    /**
     * Called only from notifyStateChanged, never from the update methods.
     */
    public interface HeaderStateListener {

        //登录提示可见
        void onLoginViewShown();

        //顶部提示条不可见
        void onCashTipHidden();
    }
}
