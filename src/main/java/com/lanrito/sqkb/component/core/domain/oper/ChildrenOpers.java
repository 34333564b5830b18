package com.lanrito.sqkb.component.core.domain.oper;

import com.ex.sdk.android.utils.proguard.IKeepSource;

import java.io.Serializable;

/**
 * Child operations of an operation; nothing reads its fields yet.
 */
public class ChildrenOpers implements IKeepSource, Serializable {

}
