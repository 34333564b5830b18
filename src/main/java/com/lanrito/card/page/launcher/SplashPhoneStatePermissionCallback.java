/*
 * Analytics callback for the splash screen's phone-state permission request. When the permission
 * is already held or has just been granted, it reports app start and awaken to AppStateManager,
 * flagged true only if a request had to be made. Each dialog-shown hook calls super first, then
 * logs logAlertView with a second argument of 1 for the system dialog, 2 for the rationale and 3
 * for app settings. Grant and denial log logAlertClick with 1 or 0. Every pingback uses the page
 * given to the constructor and first argument 1.
 */
package com.lanrito.card.page.launcher;

import androidx.annotation.NonNull;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.expermissions.ExEasyPermissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.mgr.lifecycle.AppStateManager;
import com.lanrito.sqkb.component.core.manager.permissions.PermissionsPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public abstract class SplashPhoneStatePermissionCallback extends
		ExEasyPermissions.ExPermissionCallbacks {
	/**
	 * Robust patch hook consulted first by every method here.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Fixed at construction and attached to every pingback this callback sends.
	 */
	private PingbackPage pingbackPage;

	public SplashPhoneStatePermissionCallback(PingbackPage pingbackPage) {
		super();
		this.pingbackPage = pingbackPage;
	}

	@Override
	public void onAleadyHasOrAllPermissionsGranted(int requestCode, @NonNull List<String> perms,
			boolean aleadyHasAllPermissions) {
		// The boolean is wrapped as a Byte of 1 or 0 to pass through the patch proxy.
		if (PatchProxy.proxy(new Object[]{requestCode, perms, new Byte(aleadyHasAllPermissions?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 10781, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Negated so the flag means the permission had to be requested: already holding it gives
		// false, while granting at runtime gives true.
		AppStateManager.getInstance().reportAppStart(!aleadyHasAllPermissions);
		AppStateManager.getInstance().reportAppAwaken(!aleadyHasAllPermissions);
		// The message is built only when logging is on, so no string work is done otherwise.
		if (Log2.isEnabled()) {
			Log2.logInfo(getLogTag(), "SplashActivity requestPermissions onAleadyHasOrAllPermissionsGranted aleadyHasAllPermissions : " + aleadyHasAllPermissions);
		}
	}
	
	@Override
	public void onAlertSystemPermissionDialogStat(int requestCode, @NonNull List<String> perms) {
		if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 10782, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
			return;
		}
		// The base statistics hook runs before this class adds its own pingback, as it also does
		// for the other two dialog types.
		super.onAlertSystemPermissionDialogStat(requestCode, perms);

		PermissionsPingback.logAlertView(1, 1, pingbackPage);
	}
	
	@Override
	public void onAlertRationaleDialogStat(int requestCode, @NonNull List<String> perms) {
		if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 10783, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onAlertRationaleDialogStat(requestCode, perms);

		PermissionsPingback.logAlertView(1, 2, pingbackPage);
	}
	
	@Override
	public void onAlertAppSettingsDialogStat(int requestCode, @NonNull List<String> perms) {
		if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 10784, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onAlertAppSettingsDialogStat(requestCode, perms);

		PermissionsPingback.logAlertView(1, 3, pingbackPage);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 10785, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
			return;
		}


		// A grant is logged with 1 here, while onPermissionsDenied logs 0, in the same slot of the
		// call.
		PermissionsPingback.logAlertClick(1, 1, pingbackPage);
	}


	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		if (PatchProxy.proxy(new Object[]{requestCode, perms}, this, changeQuickRedirect, false, 10786, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
			return;
		}

		PermissionsPingback.logAlertClick(1, 0, pingbackPage);
	}
	
	private String getLogTag() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10787, new Class[0], String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		} else {
			// Uses the runtime class, so a subclass's name appears as the tag rather than this
			// abstract class's name.
			return this.getClass().getSimpleName();
		}
	}
}
