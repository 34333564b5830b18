/*
 * Hosts a JdView inside a Fragment and builds its JSON configuration from the fragment arguments.
 * onCreateView reads the "params" JSON and the "additive" attachment, gets a start URL from
 * resolveUrl, adjusts it per flag, and constructs the JdView as the fragment's root view.
 * Lifecycle, activity-result and back-key calls are then forwarded to that same jdView, each
 * skipped while it does not exist yet. Every method first consults PatchProxy and, when it reports
 * the call as supported, returns that result instead of running its own body.
 */
package com.lanrito.card.page.user.jpdetail.page;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.kepler.jd.Listener.LevelCallback;
import com.kepler.jd.sdk.JdView;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.sdk.aj;
import com.kepler.sdk.an;
import com.kepler.sdk.k;
import com.kepler.sdk.o;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 承载京东 JdView 的顶级Fragment
 */
public class CpJDWebviewFragment extends Fragment implements IKeepSource {
    // Robust 热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only in onCreateView and null before that, so every forwarding method checks it
     * first.
     */
    private JdView jdView;
    private LevelCallback levelCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16936, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The callback is handed to JdView when it is constructed, so this must be called before
     * onCreateView; setting it later does not reach an existing jdView.
     */
    public void setTopLevelListener(LevelCallback levelCallback) {
        this.levelCallback = levelCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays empty if the params JSON fails to parse or any put throws, because it is only
        // assigned after all edits succeed; JdView then receives an empty string.
        String paramsJson = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16937, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        String url = "";
        String sku = "";
        Bundle bundle = getArguments();

        KeplerAttachParameter attachParameter = null;
        // A missing entry, or anything that is not a KeplerAttachParameter, leaves attachParameter
        // null.
        Serializable attachParameterTmp = bundle.getSerializable("additive");
        if (attachParameterTmp instanceof KeplerAttachParameter) {
            attachParameter = (KeplerAttachParameter) attachParameterTmp;
        }

        String jsoNstrr = bundle.getString("params", "");
        try {
            JSONObject jsonObject = new JSONObject(jsoNstrr);

            String urlFlag = jsonObject.optString("urlflag");
            // resolveUrl matches flags ignoring case, but the branches below use exact case, so a
            // flag of "search" gets the search base URL without the key appended.
            url = resolveUrl(urlFlag);

            if ("PRODUCTDETAIL".equals(urlFlag)) {
                sku = jsonObject.optString("sku");
                // Example: with sku "123", every literal SKUID in the template becomes 123; a
                // missing sku is read as an empty string and the placeholder is replaced by
                // nothing.
                url = url.replace("SKUID", sku);
            } else if ("SEARCH".equals(urlFlag)) {
                String searchKey = jsonObject.optString("searchKey");

                // The key is appended as is, with no encoding; a missing searchKey leaves the base
                // URL unchanged.
                url += searchKey;
            } else if ("OUTERLINK".equals(urlFlag)) {
                String outerUrl = jsonObject.optString("url");
                // resolveUrl returns "" for this flag, so the whole URL comes from the params' own
                // url field.
                url = outerUrl;
            }

            // The flag is dropped and the computed URL is added under finalGetUrl; all other keys
            // in params pass through to JdView unchanged.
            jsonObject.remove("urlflag");

            jsonObject.put("finalGetUrl", url);
            // sku is written as an empty string whenever an.a returns true for it; otherwise the
            // extracted value is kept.
            jsonObject.put("sku", an.a(sku) ? "" : sku);

            paramsJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Defaults to false when the argument is absent.
        boolean isGetTokenAcFinish = bundle.getBoolean("param_isGetTokenAcFinish");
        jdView = new JdView(paramsJson, attachParameter, isGetTokenAcFinish, getActivity(), levelCallback);

        return jdView;
    }

    private String resolveUrl(String urlFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlFlag}, this, changeQuickRedirect, false, 16938, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if ("HOMEPAGE".equalsIgnoreCase(urlFlag)) {
            return "http://m.jd.com";
        } else if ("MYORDER".equalsIgnoreCase(urlFlag)) {
            return k.b().c();
        } else if ("MYCART".equalsIgnoreCase(urlFlag)) {
            return k.b().e();
        } else if ("AFTERSALE".equalsIgnoreCase(urlFlag)) {
            return "https://tuihuan.jd.com/afs/orders";
        } else if ("PRODUCTDETAIL".equalsIgnoreCase(urlFlag)) {
            return aj.E;
        } else if ("SEARCH".equalsIgnoreCase(urlFlag)) {
            return aj.C;
        } else if ("NAVIGATECATEGORY".equalsIgnoreCase(urlFlag)) {
            return k.b().f();
        }

        // Unknown or empty flags, including OUTERLINK, resolve to an empty URL.
        return "";
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (jdView != null) {
            jdView.onPause();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (jdView != null) {
            jdView.onResume();
        }
    }

    /**
     * This is not a Fragment callback, so the host activity must forward key events here.
     * Exceptions from goBack are passed to o.a, and the key is then reported as not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) throws ActivityNotFoundException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16941, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            try {
                // Returns true only when the web view consumed the back step; otherwise false
                // lets the host handle it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (jdView != null && jdView.goBack(0)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                o.a(e, (String) null);
            }

            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16942, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (jdView != null) {
            jdView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Unlike onActivityResult, this does not call super and runs only when the host calls it
     * explicitly.
     */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16943, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (jdView != null) {
            jdView.onActivityResultAboveL(requestCode, resultCode, data);
        }
    }
}
