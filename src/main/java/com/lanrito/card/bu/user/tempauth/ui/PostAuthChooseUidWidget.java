/*
 * Lets the user choose between the old account and a new account and then confirm. onCreateView
 * inflates the layout, and initViews inflates one item from each ViewStub, fills it from cached
 * login data or fixed text and registers this class for clicks. Item clicks change selectedType
 * and restyle both items, while the confirm click passes selectedType to the ChooseUidListener.
 * The whole view stays hidden until setAssets reports temporary users, and each click sends an
 * account_click stat built from a copy of the pingback page.
 */
package com.lanrito.card.bu.user.tempauth.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.user.tempauth.assets.TempAuthFormatter;
import com.lanrito.card.bu.user.tempauth.bean.SqkbTempAuthAssetsResponse;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class PostAuthChooseUidWidget extends ActivityContentView implements View.OnClickListener {
    /**
     * Read by the PatchProxy.proxy guards that open most methods here; when a guard reports the
     * call as supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private ViewStub oldUserStub;
    private ViewStub newUserStub;
    private CpTextView tipsView;

    private View oldUserView;
    private SimpleDraweeView oldAvatar;
    private CpTextView oldTitle;

    private View newUserView;
    private SimpleDraweeView newAvatar;
    private CpTextView newTitle;

    private Button confirmButton;

    /**
     * 2 marks the old-account item and 1 the new-account item; onCreateView resets it to 2, so the
     * old account starts selected.
     */
    private int selectedType = 2;
    private PingbackPage pingbackPage;
    private ChooseUidListener listener;

    public PostAuthChooseUidWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup parent, Object... extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, parent, extra}, this, changeQuickRedirect, false, 5350, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Fresco is initialized before the layout holding SimpleDraweeView avatars is inflated, as
        // Fresco requires.
        Fresco.initialize(activity);
        selectedType = 2;
        rootView = activity.getLayoutInflater().inflate(R.layout.page_post_auth_chooseuid_widget, parent, false);
        initViews();
        return rootView;
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        oldUserStub = (ViewStub) rootView.findViewById(R.id.accountsOld);
        newUserStub = (ViewStub) rootView.findViewById(R.id.accountsNew);
        // Looked up before the stubs are inflated, since each inflated item also holds a view with
        // this id for its title.
        tipsView = (CpTextView) rootView.findViewById(R.id.accountsTips);
        // Runs before any data has arrived; refreshSelection repeats it once the view is shown.
        updateTips();
        // A ViewStub can be inflated only once, so the check on the inflated view keeps a second
        // call from inflating again.
        if (oldUserStub != null && oldUserView == null) {
            oldUserView = oldUserStub.inflate();
            // These fixed ids are what onClick compares against to tell the two items apart.
            oldUserView.setId(65282);
            oldAvatar = (SimpleDraweeView) oldUserView.findViewById(R.id.accountsAvatar);
            oldTitle = (CpTextView) oldUserView.findViewById(R.id.accountsTips);
            // When no cached user name exists, the fallback label is shown.
            String oldUserName = StringUtils.isEmpty(AliAuthHelper.getCachedUserName()) ? "老账号" : AliAuthHelper.getCachedUserName();
            oldTitle.setText(oldUserName);
            // The cached open id is used directly as the avatar URI; an empty value falls back to
            // a bundled resource image.
            String avatar = AliAuthHelper.getCachedOpenId();
            if (StringUtils.isEmpty((CharSequence) avatar)) {
                oldAvatar.setImageURI(Uri.parse("res://com.lanrito.card/2131558856"));
            } else {
                if (avatar.startsWith("/")) {
                    avatar = "file://" + avatar;
                }
                oldAvatar.setImageURI(Uri.parse(avatar));
            }
            oldUserView.setOnClickListener(this);
        }
        if (newUserStub != null && newUserView == null) {
            newUserView = newUserStub.inflate();
            newUserView.setId(65281);
            newAvatar = (SimpleDraweeView) newUserView.findViewById(R.id.accountsAvatar);
            newTitle = (CpTextView) newUserView.findViewById(R.id.accountsTips);
            newTitle.setText("新账号");
            newAvatar.setImageURI(Uri.parse("res://com.lanrito.card/2131558856"));
            newUserView.setOnClickListener(this);
        }
        confirmButton = (Button) rootView.findViewById(R.id.confirm_account_uid);
        confirmButton.setOnClickListener(this);

        // hasData is still false at this point, so the root view is hidden right after creation.
        refreshSelection();
    }

    /**
     * Set only by setAssets from TempAuthFormatter.hasTempUsers; while it is false,
     * refreshSelection hides the whole widget.
     */
    private boolean hasData = false;

    /**
     * 更新选择样式
     */
    private void refreshSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!hasData) {
            ViewUtils.setGone(rootView);
            return;
        }
        ViewUtils.setVisible(rootView);
        updateTips();
        // selectedType is only ever 2 or 1, so exactly one of these two calls styles its item as
        // selected.
        updateItemStyle(oldTitle, oldAvatar, selectedType == 2);
        updateItemStyle(newTitle, newAvatar, selectedType == 1);
    }

    private void updateItemStyle(CpTextView title, SimpleDraweeView avatar, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{title, avatar, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5353, new Class[]{CpTextView.class, SimpleDraweeView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The null checks allow styling when a stub was missing and its item was never inflated.
        if (title != null) {
            title.setTextSize(isSelected ? 13 : 12);
            title.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (avatar != null) {
            Context context = avatar.getContext();
            ViewGroup.LayoutParams layoutParams = avatar.getLayoutParams();
            if (layoutParams != null) {
                // Selected avatars grow to 55dp square and others shrink to 44dp, converted to
                // pixels; at density 2.0 that is about 110px versus 88px.
                layoutParams.height = isSelected
                        ? DensityUtils.dpToPx(context, 55)
                        : DensityUtils.dpToPx(context, 44);

                layoutParams.width = isSelected
                        ? DensityUtils.dpToPx(context, 55)
                        : DensityUtils.dpToPx(context, 44);
                avatar.setLayoutParams(layoutParams);
            }
            if (avatar.getHierarchy() != null) {
                // Rounding params change only when the hierarchy already has them; otherwise the
                // avatar gets the size change but no border.
                if (avatar.getHierarchy().getRoundingParams()!=null){
                    RoundingParams roundingParams = avatar.getHierarchy().getRoundingParams();
                    if (isSelected) {
                        // Selected items get a 5dp border in 0xFFFF9826, unselected ones a
                        // zero-width white border, and both stay circular.
                        roundingParams.setBorder(0xFFFF9826, DensityUtils.dpToPx(context, 5));
                        roundingParams.setRoundAsCircle(true);
                    } else {
                        roundingParams.setBorder(Color.WHITE, DensityUtils.dpToPx(context, 0));
                        roundingParams.setRoundAsCircle(true);
                    }
                    // The modified params are set back on the hierarchy so the new border takes
                    // effect.
                    avatar.getHierarchy().setRoundingParams(roundingParams);
                }
            }
        }
    }

    /**
     * 更新提示
     */
    private void updateTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipsView == null) {
            return;
        }
        // The tip depends on the current selection; an empty tip hides the view instead of showing
        // blank text.
        String tips = TempAuthFormatter.getSwitchTip(selectedType);
        if (StringUtils.isEmpty((CharSequence) tips)) {
            ViewUtils.setGone(tipsView);
        } else {
            tipsView.setText(tips);
            ViewUtils.setVisible(tipsView);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5355, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: tapping the old item sets selectedType 2 but logs pos 1, tapping the new item
        // sets 1 but logs pos 2, and confirm logs pos 3.
        if (65282 == view.getId()) {
            selectedType = 2;
            refreshSelection();
            trackClick(1);
        } else if (65281 == view.getId()) {
            selectedType = 1;
            refreshSelection();
            trackClick(2);
        } else if (R.id.confirm_account_uid == view.getId()) {
            // Confirm forwards the current selectedType; with no listener set, only the stat is
            // sent.
            if (listener != null) {
                listener.onSelect(selectedType);
            }
            trackClick(3);
        }
    }

    public void setListener(ChooseUidListener listener) {
        this.listener = listener;
    }

    public void setAssets(SqkbTempAuthAssetsResponse assets) {
        if (PatchProxy.proxy(new Object[]{assets}, this, changeQuickRedirect, false, 5356, new Class[]{SqkbTempAuthAssetsResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // hasData is recomputed on each call, so a later response without temporary users hides
        // the widget again.
        this.hasData = TempAuthFormatter.hasTempUsers(assets);
        refreshSelection();
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    private void trackClick(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 5357, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The copy is changed so pingbackPage itself stays unaltered; pingbackPage must be set
        // before any click, or copyPageAll receives null.
        PingbackPage statPage = PingbackPageUtil.copyPageAll(pingbackPage);
        statPage.setStatCurModel("account_select");

        StatBuilder.click("account_click")
                .baseInfo(StatUtil.getBaseInfoForModule(statPage, "account_select"))
                .putExtend("pos", pos)
                .desc("账号选择页各按钮的点击")
                .send();
    }

    /**
     * Implemented by PostAuthChooseUidFragment; onSelect receives selectedType, 2 for the old
     * account and 1 for the new one.
     */
    public interface ChooseUidListener {

        void onSelect(int selectedIndex);
    }


}
