package com.lanrito.sqkb.component.core.trace;

/**
 * A response bean that takes the trace id of the request that fetched it and hands it on to the
 * items it holds.
 */
public interface ApiTraceAware {

    void onSetApiTraceId(String apiTraceId);
}
