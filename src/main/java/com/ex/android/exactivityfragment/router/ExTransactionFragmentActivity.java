package com.ex.android.exactivityfragment.router;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ex.sdk.android.R;

/**
 * 承载单个 Fragment 的 Activity：要显示的 Fragment 类名由 Intent 的 {@link #EXTRA_FRAGMENT_CLASS} 给出，
 * 没有时取 {@link #getDefaultFragmentClassName()}；Intent 的 extras 作为 Fragment 的 arguments。
 * {@link #isNoTransitionFragment(String)} 为 true 的 Fragment 打开时不带切换动画。
 */
public class ExTransactionFragmentActivity extends FragmentActivity {

    public static final String EXTRA_FRAGMENT_CLASS = "ExTransactionFragmentActivity:fragmentClass";

    /**
     * 当前显示的 Fragment 类名
     */
    protected String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String fragmentClass = intent == null ? null : intent.getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (TextUtils.isEmpty(fragmentClass)) {
            fragmentClass = getDefaultFragmentClassName();
        }
        pageName = fragmentClass;
        if (isNoTransitionFragment(fragmentClass)) {
            overridePendingTransition(0, 0);
        }

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ex_transaction_fragment_container);
        setContentView(container);

        if (TextUtils.isEmpty(fragmentClass)) {
            finish();
            return;
        }
        // After a restore the fragment manager has put the fragment back already.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), fragmentClass);
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ex_transaction_fragment_container, fragment, fragmentClass)
                    .commitNow();
        }
    }

    /**
     * 打开该 Fragment 时是否不要切换动画
     */
    public boolean isNoTransitionFragment(String navigationPageClass) {
        return false;
    }

    /**
     * Intent 中没有给出 Fragment 时显示的 Fragment 类名，null 表示没有
     */
    public String getDefaultFragmentClassName() {
        return null;
    }
}
