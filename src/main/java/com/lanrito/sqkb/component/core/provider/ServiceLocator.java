/*
 * Keeps a single, process-wide registry of provider objects that the app installs through setters.
 * getInstance creates the one ServiceLocator lazily on its first call. Each provider getter first
 * defers to PatchProxy.proxy. If nothing was installed, the getter builds a default, stores it in
 * the field and returns it, so later calls receive the same object until a setter replaces it.
 */
package com.lanrito.sqkb.component.core.provider;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the providers supplied by the app; getters fall back to no-op defaults.
 */

public class ServiceLocator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setCodeProvider is called or the first getCodeProvider call stores the
     * default.
     */
    private CodeProvider codeProvider;

    private TextProvider textProvider;

    private InfoProvider infoProvider;

    private ParamsProvider paramsProvider;

    private Initializer initializer;

    private Marker marker;

    private Hook hook;

    private Observer2 observer;

    /**
     * Holds the one shared instance, created on the first getInstance call and never reset here.
     */
    private static ServiceLocator instance;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23324, new Class[0], ServiceLocator.class);
        if (result.isSupported) {
            return (ServiceLocator) result.result;
        }
        // The private constructor means this is the only place an instance is created.
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    /**
     * Passing null here makes the next getCodeProvider call build and keep a fresh default.
     */
    public void setCodeProvider(CodeProvider codeProvider) {
        this.codeProvider = codeProvider;
    }

    public CodeProvider getCodeProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23325, new Class[0], CodeProvider.class);
        if (result.isSupported) {
            return (CodeProvider) result.result;
        }
        if (codeProvider == null) {
            // The default reports code 0 and an empty message.
            codeProvider = new CodeProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getCode() {
                    return 0;
                }

                @Override
                public String getMessage() {
                    return "";
                }
            };
        }
        // Returns the stored provider, whether it was installed by setCodeProvider or built above.
        return codeProvider;
    }

    public void setTextProvider(TextProvider textProvider) {
        this.textProvider = textProvider;
    }

    public TextProvider getTextProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23326, new Class[0], TextProvider.class);
        if (result.isSupported) {
            return (TextProvider) result.result;
        }
        if (textProvider == null) {
            // The default returns an empty string for the text.
            textProvider = new TextProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getText() {
                    return "";
                }
            };
        }
        return textProvider;
    }

    public void setInfoProvider(InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    public InfoProvider getInfoProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23327, new Class[0], InfoProvider.class);
        if (result.isSupported) {
            return (InfoProvider) result.result;
        }
        if (infoProvider == null) {
            // The default returns an empty name and an empty version.
            infoProvider = new InfoProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getName() {
                    return "";
                }

                @Override
                public String getVersion() {
                    return "";
                }
            };
        }
        return infoProvider;
    }

    public void setParamsProvider(ParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider;
    }

    public ParamsProvider getParamsProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23328, new Class[0], ParamsProvider.class);
        if (result.isSupported) {
            return (ParamsProvider) result.result;
        }
        if (paramsProvider == null) {
            paramsProvider = new ParamsProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, String> getParams() {
                    // The default's getParams goes through PatchProxy too, under its own method
                    // id.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23333, new Class[0], Map.class);
                    if (result.isSupported) {
                        return (Map<String, String>) result.result;
                    }
                    // A new map is built on each call, so changes a caller makes to the returned
                    // map are never seen by the next caller.
                    return new HashMap<>();
                }
            };
        }
        return paramsProvider;
    }

    public void setInitializer(Initializer initializer) {
        this.initializer = initializer;
    }

    public Initializer getInitializer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23329, new Class[0], Initializer.class);
        if (result.isSupported) {
            return (Initializer) result.result;
        }
        if (initializer == null) {
            // The default init ignores both the context and the test-server flag.
            initializer = new Initializer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void init(Context context, boolean isTestServer) {
                }
            };
        }
        return initializer;
    }

    /**
     * Like the other setters, it overwrites the field directly, with no proxy call.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setHook(Hook hook) {
        this.hook = hook;
    }

    public void setObserver(Observer2 observer) {
        this.observer = observer;
    }
}
