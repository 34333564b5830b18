/*
 * Renders the user-centre header. onCreateView inflates the layout, pads its top by the status bar
 * height and caches every child view, and the three public bind methods then fill it with account
 * details, an optional top-right operation image and four finance figures. The bind methods use
 * the cached views, so they must run only after onCreateView. Taps are forwarded to the
 * UserCenterHeaderListener given to setListener; the field is read at tap time, so taps made while
 * it is null do nothing.
 */
package com.lanrito.card.refactor.user.usercenter2;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.rentalor.statusbar.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.common.util.number.SafeParser;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrito.card.R;
import com.lanrito.card.account.bean.Account;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.refactor.user.model.bean.UserCenterFinanceAreaInfo;
import com.lanrito.card.refactor.user.usercenter.listener.UserCenterHeaderListener;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class UserCenterHeaderView extends ActivityContentView {
    private FrescoImageView userIconView;
    private SqkbTextView userNameView;
    private SqkbTextView userCodeView;
    private FrescoImageView topRightImageView;
    private LinearLayout readyCreditLayout;
    private SqkbTextView readyCreditNumberView;
    private LinearLayout alreadyCreditLayout;
    private SqkbTextView alreadyCreditNumberView;
    private LinearLayout canExchangeLayout;
    private SqkbTextView canExchangeNumberView;
    private LinearLayout totalCoinLayout;
    private SqkbTextView totalCoinView;

    private UserCenterHeaderListener listener;

    public UserCenterHeaderView(Activity activity) {
        super(activity);
    }

    /**
     * Returns this so the call can be chained after construction; the listener may be set or
     * replaced at any point, since clicks read the field when they happen.
     */
    public UserCenterHeaderView setListener(UserCenterHeaderListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... params) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.user_center_module_collapsing_layout, parent, false);
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight(getActivity()), 0, 0);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        userIconView = rootView.findViewById(R.id.fiv_user_icon);
        // Round cropping is set once here, so every later avatar, default or remote, shows as a
        // circle.
        userIconView.setRoundingParams(RoundingParams.asCircle());
        userNameView = rootView.findViewById(R.id.tv_user_name);
        userCodeView = rootView.findViewById(R.id.tv_user_code);
        topRightImageView = rootView.findViewById(R.id.fiv_head_top_right);
        readyCreditLayout = rootView.findViewById(R.id.ll_ready_credit);
        readyCreditNumberView = rootView.findViewById(R.id.tv_ready_credit_number);
        alreadyCreditLayout = rootView.findViewById(R.id.ll_already_credit);
        alreadyCreditNumberView = rootView.findViewById(R.id.tv_already_credit_number);
        canExchangeLayout = rootView.findViewById(R.id.ll_can_exchange);
        canExchangeNumberView = rootView.findViewById(R.id.tv_can_exchange_number);
        totalCoinLayout = rootView.findViewById(R.id.ll_user_total_coin);
        totalCoinView = rootView.findViewById(R.id.tv_user_total_coin);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        // The account is fetched on each call rather than cached in the view, and its name, avatar
        // and card number are each checked on their own.
        final Account account = AccountUtil.getAccount();
        // An empty getWxUsername value falls back to the fixed member title.
        if (StringUtils.isEmpty(account.getWxUsername())) {
            userNameView.setText("南极卡特权会员");
        } else {
            userNameView.setText(account.getWxUsername());
        }

        if (StringUtils.isEmpty(account.getWxAvatar())) {
            userIconView.setImageResId(R.mipmap.user_center_module_user_default_icon);
        } else {
            userIconView.setImageUri(account.getWxAvatar());
        }

        // The card line is hidden when the number is empty or parses to 0, with 0 also passed as
        // the parse default. So "000" hides the line, while "12" shows "No.12".
        if (StringUtils.isEmpty(account.getCardNum())
                || SafeParser.parseIntOrDefault(account.getCardNum(), 0) == 0) {
            ViewUtils.setInvisible(userCodeView);
        } else {
            ViewUtils.setVisible(userCodeView);
            userCodeView.setText(String.format("卡号：No.%s", account.getCardNum()));
        }
    }

    /**
     * 绑定右上角运营位
     */
    public void bindOperation(Oper operation) {
        // A null operation only hides the image; the earlier click listener and tag stay on the
        // view.
        if (operation == null) {
            ViewUtils.setInvisible(topRightImageView);
        } else {
            // The listener is attached before setImageUri so it is in place when the load
            // finishes; it resizes the view to the image's aspect ratio at a fixed height.
            topRightImageView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);

                    float height = DensityUtils.dpToPx(getActivity(), 45.0f);
                    // The width keeps the image's aspect ratio: if 45 dp converts to 135 px, a
                    // 300×100 image gives 135 × 300 / 100 = 405 px wide.
                    float width = 1.0f * height * imageInfo.getWidth() / imageInfo.getHeight();

                    ViewUtils.applyAspectSize(topRightImageView, width, height, (int) width, (int) height);
                }
            });
            ViewUtils.setVisible(topRightImageView);
            // The lambda captures the operation, so a tap reports the operation bound at that
            // moment, even if the tag is changed later.
            topRightImageView.setOnClickListener(v -> UserCenterHeaderView.this.onOperationClick(operation, v));
            topRightImageView.setTag(operation);
            topRightImageView.setImageUri(operation.getImagePagePicUrl());
        }
    }

    private void onOperationClick(Oper operation, View v) {
        if (listener != null) {
            listener.onOperationClick(operation);
        }
    }

    /**
     * 设置财务信息
     */
    public void bindFinanceInfo(UserCenterFinanceAreaInfo financeAreaInfo) {
        // With no info, all four figures show "0"; otherwise each field falls back to "0" on its
        // own when null or empty, so a null waitRebate shows "0" beside a real total.
        if (financeAreaInfo == null) {
            readyCreditNumberView.setText("0");
            alreadyCreditNumberView.setText("0");
            canExchangeNumberView.setText("0");
            totalCoinView.setText("0");
        } else {
            // 待返利
            String readyCreditNumber = StringUtils.nullToEmpty(financeAreaInfo.getWaitRebate());
            readyCreditNumberView.setText(StringUtils.isEmpty(readyCreditNumber) ? "0" : readyCreditNumber);

            // 已结算
            String alreadyCreditNumber = StringUtils.nullToEmpty(financeAreaInfo.getRebateTotal());
            alreadyCreditNumberView.setText(StringUtils.isEmpty(alreadyCreditNumber) ? "0" : alreadyCreditNumber);

            // 可兑换
            String canExchangeNumber = StringUtils.nullToEmpty(financeAreaInfo.getWaitWithdraw());
            canExchangeNumberView.setText(StringUtils.isEmpty(canExchangeNumber) ? "0" : canExchangeNumber);

            // 当前金币
            String countCoinNumber = StringUtils.nullToEmpty(financeAreaInfo.getTotalMoney());
            totalCoinView.setText(StringUtils.isEmpty(countCoinNumber) ? "0" : countCoinNumber);
        }

        // Click handlers are set on every call, including the null case, and each call replaces
        // the previous ones; before the first call these rows have no handler from this class.
        readyCreditLayout.setOnClickListener(this::onReadyCreditClick);
        alreadyCreditLayout.setOnClickListener(this::onAlreadyCreditClick);
        canExchangeLayout.setOnClickListener(this::onCanExchangeClick);
        totalCoinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTotalCoinClick();
                }
            }
        });
    }

    /**
     * Each row handler ignores the view and forwards only when a listener is set.
     */
    private void onReadyCreditClick(View v) {
        if (listener != null) {
            listener.onReadyCreditClick();
        }
    }

    private void onAlreadyCreditClick(View v) {
        if (listener != null) {
            listener.onAlreadyCreditClick();
        }
    }

    private void onCanExchangeClick(View v) {
        if (listener != null) {
            listener.onCanExchangeClick();
        }
    }
}
