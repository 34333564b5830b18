/*
 * Interface without methods, held by ServiceLocator after setHook is called.
 */
package com.lanrito.sqkb.component.core.provider;

public interface Hook {}
