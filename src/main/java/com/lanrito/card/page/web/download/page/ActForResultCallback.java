/*
 * Callback that receives an activity's result code and returned Intent.
 */
package com.lanrito.card.page.web.download.page;

import android.content.Intent;

/**
 * Activity回调
 */
public interface ActForResultCallback {

    void onActivityResult(int requestCode, Intent data);

}
