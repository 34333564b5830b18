/*
 * Fixed home card that draws a background picture plus optional left and right pictures from one
 * Oper. bind sizes the root layout from the picture's dimensions and half the screen width, then
 * loads the pictures. The root's clicks go to this holder. Null input leaves the last bound
 * content in place.
 */
package com.lanrito.card.page.main.home.newest;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class HomeNewFixedViewHolder extends ExRvItemViewHolderBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConstraintLayout rootLayout;
    private FrescoImageView bgImage;
    private FrescoImageView leftImage;
    private FrescoImageView rightImage;
    /**
     * The last bound Oper; it stays set between binds and is not cleared on null input.
     */
    private Oper oper;

    public HomeNewFixedViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_home_new_fixed_vh);
    }

    @Override
    public void onBindItemView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 11712, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{rootView}, this, changeQuickRedirect, false, 11712, new Class[]{View.class}, Void.TYPE);
            return;
        }
        rootLayout = rootView.findViewById(R.id.clRoot);
        // Clicks on the card go to this holder, so the base class's click handling applies.
        rootLayout.setOnClickListener(this);
        bgImage = rootView.findViewById(R.id.fivBg);
        leftImage = rootView.findViewById(R.id.fivLeft);
        rightImage = rootView.findViewById(R.id.fivRight);
    }

    public void bind(HomeOper homeOper) {
        if (PatchProxy.isSupport(new Object[]{homeOper}, this, changeQuickRedirect, false, 11713, new Class[]{HomeOper.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{homeOper}, this, changeQuickRedirect, false, 11713, new Class[]{HomeOper.class}, Void.TYPE);
            return;
        }
        // A null HomeOper or null Oper skips the bind, and the recycled view keeps its previous
        // pictures.
        if(homeOper == null || homeOper.getOper() == null){
            return;
        }
        oper = homeOper.getOper();
        // The call gets the picture's own width and height, half the screen width, and that
        // half-width times 0.4734…; on a 1080px screen the last two are 540 and 255.
        ViewUtils.applyAspectSize(rootLayout, oper.getPicWidth(), oper.getPicHeight(), ScreenConstants.screenWidthPx / 2,
                (int) ((ScreenConstants.screenWidthPx / 2) * 0.4734042553191489));
        bgImage.setImageUriByLp(oper.getPic());
        // Empty pic2 or pic3 hides that image, so a recycled holder does not show the
        // previous item's image.
        if(!StringUtils.isEmpty(oper.getPic2())){
            leftImage.setVisibility(View.VISIBLE);
            leftImage.setImageUriByLp(oper.getPic2());
        } else {
            // INVISIBLE keeps the view's space in the layout, so a missing left picture does not
            // move the others.
            leftImage.setVisibility(View.INVISIBLE);
        }
        if(!StringUtils.isEmpty(oper.getPic3())){
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageUriByLp(oper.getPic3());
        } else {
            rightImage.setVisibility(View.INVISIBLE);
        }
    }
}
