/*
 * Drives the hotel detail screen. The setters store the hotel id, stay dates, city name and city
 * id. Each request method reads these fields when it is called and passes them to
 * HotelDetailModeler with its own request code, from 100 to 104. Answers come back through
 * anonymous EmptyTaskCallback subclasses, which cast the Object result and forward it to
 * HotelDetailFragment. Each request method and each callback method first lets PatchProxy run a
 * Robust patch, and returns early when the patch handles the call.
 */
package com.lanrito.card.page.hotel.detail.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.hotel.detail.modeler.HotelDetailModeler;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailTrackResult;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebateDetail;
import com.lanrito.card.page.hotel.detail.ui.HotelDetailFragment;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 酒店详情Presenter.
 */
public class HotelDetailPresenter extends ListPresenter<HotelDetailFragment, HotelDetailModeler> {

    /**
     * Robust patch hook shared by every instance. The PatchProxy call at the top of each guarded
     * method, callbacks included, consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage pingbackPage;
    /**
     * 酒店Id
     */
    private String hotelId;
    /**
     * 入店时间
     */
    private String checkInTime;
    /**
     * 出店时间
     */
    private String checkOutTime;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 酒店sourceId
     */
    private String cityId;

    /**
     * Each presenter gets its own HotelDetailModeler instance.
     */
    public HotelDetailPresenter(HotelDetailFragment view) {
        super(view, new HotelDetailModeler());
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * The setters only store values. Call them before loadData or any track method: each request
     * reads the fields at the moment it is sent, and a field that was never set goes out as null.
     */
    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Ignores showLoading and params. The request is built only from the stored fields, so calling
     * this again issues it with their current values.
     */
    @Override
    public void loadData(boolean showLoading, Object... params) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(showLoading ? (byte) 1 : (byte) 0), params}, this, changeQuickRedirect, false, 9267, new Class[]{boolean.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 100 carries hotelId, both dates, cityName and cityId. Success goes to
        // onDetailLoaded and failure goes to onLoadFailed.
        getModel().loadRebateDetail(100, hotelId, checkInTime, checkOutTime, cityName, cityId, new EmptyTaskCallback() {

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9274, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The model must deliver a HotelRebateDetail here, because any other type makes
                // this cast throw ClassCastException.
                handleRebateDetail((HotelRebateDetail) result);
            }

            public void handleRebateDetail(HotelRebateDetail result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9272, new Class[]{HotelRebateDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                getView().onDetailLoaded(result);
            }

            @Override
            public void onTaskFailed(int state, String msg) {
                if (PatchProxy.proxy(new Object[]{state, msg}, this, changeQuickRedirect, false, 9273, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The model's state code and message reach the view unchanged.
                getView().onLoadFailed(state, msg);
            }
        });
    }

    @Override
    public void refreshData(boolean showLoading, Object... params) {

    }

    @Override
    public void loadMoreData(boolean showLoading, Object... params) {

    }

    /**
     * Sends the stored fields plus rebateDetail to loadDetailPrice with request code 101. On
     * success it asks the view to update the price detail.
     */
    public void loadRebateDetail(final HotelRebateDetail rebateDetail) {
        if (PatchProxy.proxy(new Object[]{rebateDetail}, this, changeQuickRedirect, false, 9268, new Class[]{HotelRebateDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        getModel().loadDetailPrice(101, hotelId, checkInTime, checkOutTime, cityName, cityId, rebateDetail, new EmptyTaskCallback() {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9276, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleRebateDetail((HotelRebateDetail) result);
            }

            public void handleRebateDetail(HotelRebateDetail result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9275, new Class[]{HotelRebateDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Skips the update once the fragment is finishing, so a late answer does not touch
                // a closing screen.
                if (getView().isFinishing()) {
                    return;
                }
                // The view gets the rebateDetail argument. The anonymous class can read it because
                // the parameter is final.
                getView().updatePriceDetail(rebateDetail);
            }
        });
    }

    /**
     * 跟踪用户的浏览
     */
    public void trackBrowse(final int type, String hotelCode, String sourceId) {
        if (PatchProxy.proxy(new Object[]{type, hotelCode, sourceId}, this, changeQuickRedirect, false, 9269, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 102 goes through loadDetailTrack with the stored hotelId and dates plus the
        // caller's hotelCode and sourceId. cityName and cityId are not sent.
        getModel().loadDetailTrack(102, hotelId, hotelCode, sourceId, checkInTime, checkOutTime, new EmptyTaskCallback() {

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9280, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast requires the model to deliver a HotelDetailTrackResult.
                handleTrackResult((HotelDetailTrackResult) result);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9277, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each view call in this callback is guarded against a missing or finishing
                // fragment, because the answer may arrive after the screen has gone.
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                // handleTrackResult closes the dialog opened here on success, and onTaskFailed
                // closes it on error. If the view is already finishing at that point, the dialog
                // is left as it is.
                getView().showLoadingDialog();
            }

            /**
             * 处理跟踪结果
             * @param result 跟踪结果
             */
            public void handleTrackResult(HotelDetailTrackResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9278, new Class[]{HotelDetailTrackResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // type is final so this callback can pass the caller's value, with the result, to
                // openPlatformApp.
                getView().openPlatformApp(type, result);
            }

            @Override
            public void onTaskFailed(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 9279, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // The model's error code and message go to the view unchanged once the dialog is
                // closed.
                getView().showRequestError(errorCode, msg);
            }
        });
    }

    /**
     * Same flow as trackBrowse, but the request goes through loadDetailTrackAlt with request code
     * 103.
     */
    public void trackSearch(final int public_type, String hotel_code, String source_id) {
        if (PatchProxy.proxy(new Object[]{public_type, hotel_code, source_id}, this, changeQuickRedirect, false, 9270, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only hotel_code and source_id come from the caller. hotelId and the dates are the stored
        // fields.
        getModel().loadDetailTrackAlt(103, hotelId, hotel_code, source_id, checkInTime, checkOutTime, new EmptyTaskCallback() {

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9284, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTrackResult((HotelDetailTrackResult) result);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9281, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Same guard as in trackBrowse: no dialog is shown once the fragment is null or
                // finishing.
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().showLoadingDialog();
            }

            /**
             * 处理跟踪结果
             * @param result 跟踪结果
             */
            public void handleTrackResult(HotelDetailTrackResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9282, new Class[]{HotelDetailTrackResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // public_type is captured from the final parameter and passed to openPlatformApp
                // unchanged.
                getView().openPlatformApp(public_type, result);
            }

            @Override
            public void onTaskFailed(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 9283, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // Hides the dialog before showing the error, so both outcomes close the dialog.
                getView().showRequestError(errorCode, msg);
            }
        });
    }

    /**
     * Third version of the same flow, this time through loadDetailTrackBatch with request code
     * 104. Its callback behaves like the one in trackSearch.
     */
    public void trackBooking(final int public_type, String hotel_code, String source_id) {
        if (PatchProxy.proxy(new Object[]{public_type, hotel_code, source_id}, this, changeQuickRedirect, false, 9271, new Class[]{int.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the caller's hotel_code and source_id with the stored hotelId, check-in time and
        // check-out time.
        getModel().loadDetailTrackBatch(104, hotelId, hotel_code, source_id, checkInTime, checkOutTime, new EmptyTaskCallback() {

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9288, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTrackResult((HotelDetailTrackResult) result);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9285, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is shown only while the fragment is alive, and both the result
                // handler and the failure handler close it.
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().showLoadingDialog();
            }

            /**
             * 处理跟踪结果
             * @param result 跟踪结果
             */
            public void handleTrackResult(HotelDetailTrackResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9286, new Class[]{HotelDetailTrackResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // Opens the platform app for public_type with the tracking result.
                getView().openPlatformApp(public_type, result);
            }

            @Override
            public void onTaskFailed(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{errorCode, msg}, this, changeQuickRedirect, false, 9287, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (getView() == null || getView().isFinishing()) {
                    return;
                }
                getView().hideLoadingDialog();
                // The failure path matches the other track methods: it hides the dialog, then
                // reports the model's error code and message.
                getView().showRequestError(errorCode, msg);
            }
        });

    }
}
