package com.lanrito.card.page.ali.background;

/**
 * The background Taobao page that grabs the user's Taobao data; the pages that show that data
 * register here for its results and clear their listener when they are destroyed.
 */
public class GrabAliDataFra extends GrabAliCartFra {

    private static FavTaskListener favTaskListener;
    private static GrabCallback grabCallback;

    public interface FavTaskListener {
        void onFavTask(int type, AliData bean);
    }

    public interface GrabCallback {
    }

    public static void setFavTaskListener(FavTaskListener listener) {
        favTaskListener = listener;
    }

    public static void setGrabCallback(GrabCallback callback) {
        grabCallback = callback;
    }
}
