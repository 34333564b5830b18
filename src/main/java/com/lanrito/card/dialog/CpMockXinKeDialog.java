/*
 * A debug dialog with a single switch that turns one mock option on or off, stored in CpApp's app
 * settings. On creation it reads the stored flag and applies it to the switch, and afterwards each
 * user toggle saves the new value through the same setXinKeMock path.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.view.button.SwitchButton;

public class CpMockXinKeDialog extends BaseDialog{
    @BindView(R.id.sb_mock_xinke)
    SwitchButton mSbMockXinKe;

    protected CpMockXinKeDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5683, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Set before ButterKnife.bind so the switch can be found by id.
        setContentView(R.layout.dialog_mock_xinke);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes the stored value back unchanged and checks the switch to match it; the listener
        // is attached afterwards, so this first sync does not pass through it.
        setXinKeMock(CpApp.getAppSettings().isMockXinKeEnabled());
        mSbMockXinKe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5687, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setXinKeMock(b);
            }
        });
    }

    private void setXinKeMock(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5685, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Settings are written first; after a user toggle the switch already shows b, so the
        // following setChecked changes nothing on screen.
        CpApp.getAppSettings().setMockXinKeEnabled(b);
        mSbMockXinKe.setChecked(b);
    }

    /**
     * Shared by every PatchProxy.proxy call in this class, including the one inside the switch
     * listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
