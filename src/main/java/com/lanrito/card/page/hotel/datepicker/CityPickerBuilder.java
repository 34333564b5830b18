/*
 * Builds and shows the city picker dialog fragment inside a host fragment's child fragment
 * manager, and drives the dialog's location row. Setters collect options that showDialog copies
 * onto a new CityPickerDialogFragment added under the tag CityPicker. updateLocation later finds
 * that fragment by the same tag and pushes a LocatedCity with a state code. showCityPicker wires a
 * listener that forwards picks, saves them and posts an event. It answers locate requests by
 * checking or requesting location permission and then calling locate, whose callback reports
 * through updateLocation. Host objects are held through weak references.
 */
package com.lanrito.card.page.hotel.datepicker;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.hotel.common.HotelPermissionHelper;
import com.lanrito.card.page.hotel.common.location.LocationManager2;
import com.lanrito.card.page.hotel.common.modeler.storage.HotelLocalStore;
import com.lanrito.card.page.hotel.common.view.calendar.selection.CityHolder;
import com.lanrito.card.page.hotel.datepicker.util.LocatedCityConverter;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CityPickerBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int animationStyle;
    private List<City> hotCities;
    private LocatedCity locatedCity;
    private com.zaaach.citypicker.adapter.OnPickListener pickListener;
    private boolean showSearch;
    private WeakReference<Fragment> fragmentRef;
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Child manager of the host fragment. showDialog and updateLocation both find the dialog here
     * by the CityPicker tag, so it is nested under the fragment rather than the activity.
     */
    private WeakReference<FragmentManager> fragmentManagerRef;

    private CityPickerBuilder() {
    }

    private CityPickerBuilder(Fragment fragment) {
        // Delegates to store the activity and fragment references, then keeps the fragment's child
        // manager, which every later lookup in this class goes through.
        this(fragment.getActivity(), fragment);

        fragmentManagerRef = new WeakReference<>(fragment.getChildFragmentManager());
    }

    private CityPickerBuilder(FragmentActivity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Public entry point for creating a builder; the fragment's activity and child fragment
     * manager are read at once, inside the constructor.
     */
    public static CityPickerBuilder from(Fragment fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 9186, new Class[]{Fragment.class}, CityPickerBuilder.class);
        if (patchProxyResult.isSupported) {
            return (CityPickerBuilder) patchProxyResult.result;
        }
        return new CityPickerBuilder(fragment);
    }

    /**
     * Sets dialog's show and dismiss animation
     */
    public CityPickerBuilder setAnimationStyle(@StyleRes int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * Sets the located city
     */
    public CityPickerBuilder setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    /**
     * Sets the hot cities
     */
    public CityPickerBuilder setHotCities(List<City> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPickerBuilder setShowSearch(boolean show) {
        this.showSearch = show;
        return this;
    }

    /**
     * Sets a listener to monitor city selection and positioning
     */
    public CityPickerBuilder setPickListener(com.zaaach.citypicker.adapter.OnPickListener listener) {
        this.pickListener = listener;
        return this;
    }

    /**
     * Display the DialogFragment
     */
    public void showDialog(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 9188, new Class[]{PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // The manager is read from its weak reference on each use, with no null check on this
        // path.
        FragmentTransaction fragmentTransaction = fragmentManagerRef.get().beginTransaction();
        Fragment fragment = fragmentManagerRef.get().findFragmentByTag("CityPicker");
        if (null != fragment) {
            // A committed transaction cannot be reused, so any existing CityPicker fragment is
            // removed in its own commit and a fresh transaction is begun for the new dialog.
            fragmentTransaction.remove(fragment).commit();
            fragmentTransaction = fragmentManagerRef.get().beginTransaction();
        }
        // With a back stack entry, popping the back stack removes the dialog like any other
        // transaction.
        fragmentTransaction.addToBackStack(null);
        CityPickerDialogFragment cityPickerFragment = CityPickerDialogFragment.newInstance(showSearch, pingbackPage);

        // The builder's current options are copied onto the new fragment here. Calling a setter
        // after showDialog only changes the builder, not the dialog already shown.
        cityPickerFragment.setLocatedCity(locatedCity);
        cityPickerFragment.setHotCities(hotCities);
        cityPickerFragment.setAnimStyle(animationStyle);
        cityPickerFragment.setPickListener(pickListener);

        cityPickerFragment.show(fragmentTransaction, "CityPicker");
    }

    /**
     * Does nothing when the manager is gone or no CityPicker fragment is present, so location
     * results that arrive after the dialog has closed are dropped. Codes sent in this class: 123
     * before locating, 124 with a resolved city, 125 on a location error, and 126 on denial, on
     * missing permission or on error code 12.
     */
    public void updateLocation(LocatedCity locatedCity, int code) {
        if (PatchProxy.proxy(new Object[]{locatedCity, new Integer(code)}, this, changeQuickRedirect, false, 9189, new Class[]{LocatedCity.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        FragmentManager fragmentManager = fragmentManagerRef.get();
        if (fragmentManager == null) return;
        CityPickerDialogFragment cityPickerFragment = (CityPickerDialogFragment) fragmentManager.findFragmentByTag("CityPicker");
        if (cityPickerFragment != null) {
            cityPickerFragment.updateLocatedCity(locatedCity, code);
        }
    }

    /**
     * Returns without showing anything for a null or finishing activity. Otherwise it overwrites
     * this builder's options, including any pick listener set earlier, with search enabled, the
     * default animation and no located or hot cities, then shows the dialog.
     */
    public void showCityPicker(final FragmentActivity activity, final CityPickerListener listener, final PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, listener, pingbackPage}, this, changeQuickRedirect, false, 9190, new Class[]{FragmentActivity.class, CityPickerListener.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        if (ActivityUtils.isNullOrFinishing(activity)) return;

        CityPickerBuilder instance = setShowSearch(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(null)
                .setPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPick(int code, City pickedCity) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), pickedCity}, this, changeQuickRedirect, false, 9193, new Class[]{Integer.TYPE, City.class}, Void.TYPE).isSupported)
                            return;
                        if (listener != null) {
                            // The caller is told first. Then the pick is saved to HotelLocalStore
                            // as the city config and broadcast as a CityHolder event, so both
                            // happen even when listener is null.
                            listener.onCityPicked(code, pickedCity);
                        }
                        HotelLocalStore.getInstance(activity).saveCityConfig(pickedCity);
                        EventBusHelper.postEvent(new CityHolder(pickedCity));
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9194, new Class[0], Void.TYPE).isSupported)
                            return;
                        if (listener != null) {
                            listener.onPickerDismiss();
                        }
                    }

                    @Override
                    public void onLocate(int newState) {
                        if (PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 9195, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
                            return;
                        // 状态为 1 时申请定位权限；否则按已有权限决定直接定位或提示无权限。
                        if (1 == newState) {
                            // Of the outcome callbacks, only denial and already-granted change the
                            // dialog. Denial reports 126, and already-granted calls locate. A
                            // grant through the dialog only logs a pingback here and starts no
                            // location.
                            HotelPermissionHelper.requestLocationPermission(activity, new ExEasyPermissions.ExPermissionCallbacks() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 9196, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
                                        return;
                                    // Every pingback in this listener passes 5 first. The second
                                    // argument separates the choice (1 granted, 0 denied) or the
                                    // dialog shown (1 system, 2 rationale, 3 app settings).
                                    PermissionsPingback.logAlertClick(5, 1, PingbackPageUtil.copyPage(pingbackPage));
                                }

                                @Override
                                public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 9197, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
                                        return;
                                    updateLocation(new LocatedCity(), 126);
                                    PermissionsPingback.logAlertClick(5, 0, PingbackPageUtil.copyPage(pingbackPage));
                                }

                                @Override
                                public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms, boolean isMustRerquestAllPermissions) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms, new Byte(isMustRerquestAllPermissions ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9198, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported)
                                        return;
                                    locate();
                                }

                                @Override
                                public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 9199, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
                                        return;
                                    // The superclass handler runs before the view pingback is
                                    // logged; the same order holds for the rationale and settings
                                    // dialogs below.
                                    super.onAlertSystemPermissionDialogStat(requestCode, perms);
                                    PermissionsPingback.logAlertView(5, 1, PingbackPageUtil.copyPage(pingbackPage));
                                }

                                @Override
                                public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 9200, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
                                        return;
                                    super.onAlertRationaleDialogStat(requestCode, perms);
                                    PermissionsPingback.logAlertView(5, 2, PingbackPageUtil.copyPage(pingbackPage));
                                }

                                @Override
                                public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {
                                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 9201, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported)
                                        return;
                                    super.onAlertAppSettingsDialogStat(requestCode, perms);
                                    PermissionsPingback.logAlertView(5, 3, PingbackPageUtil.copyPage(pingbackPage));
                                }
                            });
                        } else {
                            // Checks both location permissions without prompting; lacking them
                            // reports 126 straight away instead of calling locate.
                            if (!ExEasyPermissions.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                updateLocation(new LocatedCity(), 126);
                            } else {
                                locate();
                            }
                        }

                    }
                });

        instance.showDialog(pingbackPage);
    }

    /**
     * Sets the dialog to 123 at once, then registers a callback on HotelPermissionHelper. That
     * callback later replaces the state with 124 and the converted city, or with 125 or 126 and an
     * empty LocatedCity.
     */
    private void locate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9191, new Class[0], Void.TYPE).isSupported)
            return;
        updateLocation(new LocatedCity(), 123);
        HotelPermissionHelper.setCallback(new LocationManager2.LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(AMapLocation location) {
                if (PatchProxy.proxy(new Object[]{location}, this, changeQuickRedirect, false, 9202, new Class[]{AMapLocation.class}, Void.TYPE).isSupported)
                    return;
                // LocatedCityConverter turns the AMapLocation into the LocatedCity the dialog
                // shows.
                updateLocation(LocatedCityConverter.toLocatedCity(location), 124);
            }

            @Override
            public void onError(AMapLocation location, String msg) {
                if (PatchProxy.proxy(new Object[]{location, msg}, this, changeQuickRedirect, false, 9203, new Class[]{AMapLocation.class, String.class}, Void.TYPE).isSupported)
                    return;
                // A non-null location with error code 12 is reported like a permission denial
                // (126). Any other error code, or a null location, gives 125.
                if (null != location && 12 == location.getErrorCode()) {
                    updateLocation(new LocatedCity(), 126);
                } else {
                    updateLocation(new LocatedCity(), 125);
                }
            }
        });
    }
}
