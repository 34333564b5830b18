/*
 * Stand-in for the Robust hot-fix runtime (com.meituan.robust): the app's side of patch loading,
 * which lists, verifies and checks the patch files that PatchExecutor is to apply.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
