/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust). It asks its PatchManipulate for
 * the patch list and checks each patch as the real executor does, but a dex patch can't be loaded
 * into this runtime: each patch is reported through RobustCallBack as not applied.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate manipulate;
    private final RobustCallBack callBack;

    public PatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        this.context = context;
        this.manipulate = manipulate;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = manipulate.fetchPatchList(context);
            callBack.onPatchListFetched(patches != null, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                boolean found = manipulate.ensurePatchExist(patch) && manipulate.verifyPatch(context, patch);
                callBack.onPatchFetched(found, false, patch);
                if (found) {
                    callBack.logNotify("dex patches can't be loaded by this runtime", "PatchExecutor");
                    callBack.onPatchApplied(false, patch);
                }
            }
        } catch (Throwable t) {
            callBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }
}
