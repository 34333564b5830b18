package com.ex.sdk.android.expermissions.ui.rationale.listener;

import android.view.View;

/**
 * Click on a button of a custom rationale dialog (see DialogFactory).
 */
public interface RationaleClickListener {
    void onClick(View v);
}
