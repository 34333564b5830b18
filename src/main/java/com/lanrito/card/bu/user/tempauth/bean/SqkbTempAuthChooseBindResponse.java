package com.lanrito.card.bu.user.tempauth.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.lanrito.card.bu.user.bean.AccountLoginJsoner;

/**
 * Answer of binding the account the user chose on the choose-uid page: the signed-in user and
 * token of the chosen account.
 */
public class SqkbTempAuthChooseBindResponse extends AccountLoginJsoner implements IKeepSource {
}
