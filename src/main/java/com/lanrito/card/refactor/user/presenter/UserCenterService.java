/*
 * Refreshes the corner badge on fixed function entries in the user center list. refreshCornerInfo
 * walks the items the view currently holds, finds each other-function-area item, and for each
 * fixed OtherFunctionOper of fixed type 1 writes the count from FlowCounter as its corner text. It
 * then asks the view to redraw that row. The FlowEvent argument only gates the refresh and is not
 * otherwise read.
 */
package com.lanrito.card.refactor.user.presenter;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.event.FlowEvent;
import com.lanrito.card.refactor.common.mvp.ListContract;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.user.data.MineDataRepository;
import com.lanrito.card.refactor.user.model.bean.OtherFunctionOper;
import com.lanrito.card.refactor.user.model.ui.UserCenterMark;
import com.lanrito.card.refactor.user.model.ui.UserCenterMarkItem;
import com.lanrito.card.refactor.user.model.ui.UserCenterOtherFunctionArea;
import com.lanrito.card.refactor.user.usercenter.UserCenterPresenter;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;
import com.lanrito.sqkb.component.core.domain.oper.Oper;

import java.util.List;

public class UserCenterService {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ListContract.View2<UserCenterPresenter, UserCenterMarkItem> userCenterView;
    private final ListContract.Presenter<UserCenterFragment, MineDataRepository> fragmentRef;

    public UserCenterService(
            ListContract.View2<UserCenterPresenter, UserCenterMarkItem> ref,
            ListContract.Presenter<UserCenterFragment, MineDataRepository> fragmentRef) {
        this.userCenterView = ref;
        this.fragmentRef = fragmentRef;
    }

    public void refreshCornerInfo(FlowEvent firstFlow) {
        if (PatchProxy.proxy(new Object[]{firstFlow}, this, changeQuickRedirect, false, 21517, new Class[]{FlowEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null event or an empty item list ends the call without touching the view.
        if (firstFlow == null) {
            return;
        }

        List<UserCenterMarkItem> items = userCenterView.getItems();
        if (ListUtils.isEmpty(items)) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            UserCenterMarkItem markItem = items.get(i);
            if (markItem.getDataMark() == UserCenterMark.OTHER_FUNCTION_AREA) {
                UserCenterOtherFunctionArea area = TypeConverter.cast(markItem.getPayload(), UserCenterOtherFunctionArea.class);
                if (area != null) {
                    List<Oper> operList = area.getOperList();
                    if (!ListUtils.isEmpty(operList)) {
                        for (Oper o : operList) {
                            if (o instanceof OtherFunctionOper) {
                                OtherFunctionOper other = (OtherFunctionOper) o;
                                // Non-fixed entries and fixed entries of any other type keep their
                                // current corner text.
                                if (!other.isFixed() || other.getFixedType() != 1) {
                                    continue;
                                }
                                // 客服
                                int count = FlowCounter.getInstance().getFirstCount();
                                // Example: a count of 3 shows "3"; a count of 0 or below clears
                                // the badge with an empty string.
                                if (count > 0) {
                                    other.setCornerInfo(String.valueOf(count));
                                } else {
                                    other.setCornerInfo("");
                                }
                            }
                        }
                    }
                }
                // Runs for every area item, even when the payload did not cast or no entry
                // matched, so that row is redrawn anyway.
                userCenterView.updateItem(i, markItem);
            }
        }
    }
}
