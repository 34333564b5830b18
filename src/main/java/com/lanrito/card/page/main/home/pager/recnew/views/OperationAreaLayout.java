/*
 * A custom RelativeLayout that inflates a layout holding one image view and shows or hides that
 * image based on an Oper object. Both XML constructors inflate the layout and look up the image
 * once. setOperationData then tags the view with the Oper and either loads its picture or hides
 * the image.
 */
package com.lanrito.card.page.main.home.pager.recnew.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

public class OperationAreaLayout extends RelativeLayout {

    private FrescoImageView operationImage; // 运营信息展示区

    public OperationAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OperationAreaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.page_main_home_pager_rec_new_home_oper_view, this);
        operationImage = findViewById(R.id.iv_operation);
    }

    public void setOperationData(Oper oper) {
        setTag(R.id.id_new_home_header_oper_obj, oper);
        // The Oper is stored as a tag before any check, so passing null still replaces the
        // previous tag. The image is set to gone when the view lookup found nothing, when oper is
        // null, or when its picture string is empty; otherwise the picture is loaded and made
        // visible.
        if (operationImage == null || oper == null || TextUtils.isEmpty(oper.getPic())) {
            ViewUtils.setGone(operationImage);
        } else {
            operationImage.setImageUriByLp(oper.getPic());
            ViewUtils.setVisible(operationImage);
        }
    }

}
