/*
 * A debug dialog that lets a tester turn response mocking on or off, turn a second override mode
 * on or off, and pick one of several mock pages from a spinner. Each switch change is written
 * straight into CpApp's app settings and mirrored into MockSwitch, so the two stay in step.
 * Turning the main switch off runs resetMockState, which also forces the override off and rewinds
 * the stored page to index 0 and its URL. Page picks go only to the caller's
 * OnMockItemSelectedListener and to a toast, because the dialog does not save the chosen index
 * itself.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.debugtools.mock.MockSwitch;
import com.lanrito.card.view.button.SwitchButton;

import java.util.List;

public class CpMockDialog extends BaseDialog {

    @BindView(R.id.ll_mock_up_down_switch)
    LinearLayout mMockUpDown;

    @BindView(R.id.sb_mock)
    SwitchButton mSbMock;

    @BindView(R.id.sb_mock_up_down)
    SwitchButton mSbUpDown;

    @BindView(R.id.spinner_mock)
    Spinner mSpinner;
    /**
     * Optional; when it is null, a spinner pick only raises the toast.
     */
    private OnMockItemSelectedListener mockListener;

    private Context context;
    /**
     * Labels shown by the spinner; the reported spinner position is used directly as an index into
     * this list for the toast text.
     */
    private List<String> pageNames;
    /**
     * Only the first entry is read, when the mock is reset, so the list must not be empty by then
     * or get(0) throws IndexOutOfBoundsException.
     */
    private List<String> pageUrls;


    protected CpMockDialog(Context context, List<String> pageNames, List<String> pageUrls, OnMockItemSelectedListener mockListener) {
        super(context);
        this.context = context;
        this.pageNames = pageNames;
        this.pageUrls = pageUrls;
        this.mockListener = mockListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When PatchProxy reports the call as supported, a patched body has already run in place
        // of this one, so the original steps are skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5672, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the switches,
        // spinner and layout by id inside it.
        setContentView(R.layout.dialog_mock);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.page_spinner_mock_item, pageNames);
        mSpinner.setAdapter(spinnerAdapter);
        // Restores the stored page position before the listener is attached.
        mSpinner.setSelection(CpApp.getAppSettings().getMockPageIndex(), true);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 5679, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mockListener != null) {
                    mockListener.onPageSelected(position);
                }
                ToastUtils.showToast(getContext(), String.format("已选中%s", pageNames.get(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Both switches are checked before their listeners are attached, so these two calls do not
        // reach the setters; the next two calls apply the stored state to settings and MockSwitch
        // explicitly.
        mSbMock.setChecked(CpApp.getAppSettings().isMockEnabled());
        mSbUpDown.setChecked(CpApp.getAppSettings().isMockUpDownEnabled());
        // Order matters: if mock is stored as off, setUpDownMock(false) resets everything, so the
        // following read of isMockUpDownEnabled already returns false. Example: stored mock off
        // and override on ends with the override switch unchecked, the override setting false and
        // page index 0.
        setUpDownMock(CpApp.getAppSettings().isMockEnabled());
        setMockEnabled(CpApp.getAppSettings().isMockUpDownEnabled());
        mSbMock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5680, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setUpDownMock(b);
            }
        });
        mSbUpDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5681, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setMockEnabled(b);
            }
        });
    }

    private void setUpDownMock(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5674, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The main flag is saved first; on the false path resetMockState writes it false again
        // along with the rest.
        CpApp.getAppSettings().setMockEnabled(b);
        if (b) {
            MockSwitch.setEnabled(true);
        } else {
            resetMockState();
        }
    }

    private void setMockEnabled(boolean b) {
        if (PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5675, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CpApp.getAppSettings().setMockUpDownEnabled(b);
        if (b) {
            MockSwitch.setOverrideEnabled(true);
        } else {
            MockSwitch.setOverrideEnabled(false);
        }
    }

    private void resetMockState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MockSwitch.setEnabled(false);
        MockSwitch.setOverrideEnabled(false);
        // Unchecks the override switch on screen, then setMockEnabled(false) applies the off state
        // to settings and MockSwitch directly rather than relying on the switch listener.
        mSbUpDown.setChecked(false);
        setMockEnabled(false);

        CpApp.getAppSettings().setMockEnabled(false);
        CpApp.getAppSettings().setMockUpDownEnabled(false);
        // The page selection falls back to the first entry of both lists.
        CpApp.getAppSettings().setMockPageIndex(0);
        CpApp.getAppSettings().setMockPageUrl(pageUrls.get(0));
    }


    /**
     * desc:mock item选中接口
     */
    public interface OnMockItemSelectedListener {
        /**
         * Receives the zero-based spinner position of the chosen page.
         */
        void onPageSelected(int index);
    }

    /**
     * Read by every PatchProxy.proxy call in this class, including those inside the anonymous
     * listeners, to find a replacement method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


}
