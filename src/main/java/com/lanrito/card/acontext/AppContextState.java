package com.lanrito.card.acontext;

import com.lanrito.card.account.AccountManager;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

/**
 * The app's state for this process: foreground or not, how it came to the foreground, whether the
 * splash advert is up, whether the user has been in the cart. Nothing here is saved.
 */
public class AppContextState {

    private static AppContextState instance;

    private boolean foreground;
    private int foregroundCount;
    private boolean splashAdvertShowing;
    private int hasIntoCart;
    private int cartMode;

    public static AppContextState getInstance() {
        if (instance == null) {
            instance = new AppContextState();
        }
        return instance;
    }

    private AppContextState() {
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        if (foreground && !this.foreground) {
            foregroundCount++;
        }
        this.foreground = foreground;
    }

    /**
     * Launch kind sent with every request: 0 for the cold start of this process, 1 once the app
     * has come back to the foreground from the background (hot launch).
     */
    public int getLh() {
        return foregroundCount > 1 ? 1 : 0;
    }

    public boolean isSplashAdvertShowing() {
        return splashAdvertShowing;
    }

    public void setSplashAdvertShowing(boolean showing) {
        this.splashAdvertShowing = showing;
    }

    /** 1 once the user has opened the cart in this process, else 0. */
    public int getHasIntoCart() {
        return hasIntoCart;
    }

    public void setHasIntoCart(boolean into) {
        this.hasIntoCart = into ? 1 : 0;
    }

    /** The cart tab was shown: the user has been in the cart. */
    public void onCartTabShown() {
        setHasIntoCart(true);
    }

    public int getCartMode() {
        return cartMode;
    }

    public void setCartMode(int cartMode) {
        this.cartMode = cartMode;
    }

    public boolean isLoggedIn() {
        return AccountManager.getInstance().getSessionStore().isLoggedIn();
    }

    public String getDid() {
        return DeviceIdManager.getInstance().getDeviceId();
    }
}
