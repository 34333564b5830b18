/*
 * Interface without methods; ServiceLocator keeps the instance passed to setMarker.
 */
package com.lanrito.sqkb.component.core.provider;

public interface Marker {}
