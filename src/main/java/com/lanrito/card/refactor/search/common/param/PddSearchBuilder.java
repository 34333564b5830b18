/*
 * Search request parameters for the PDD tab; it only binds the shared builder to PlatformTab.PDD.
 */
package com.lanrito.card.refactor.search.common.param;

import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;

public class PddSearchBuilder extends SearchRequestBuilder<PddSearchBuilder> {
    public PddSearchBuilder() {
        super(PlatformTab.PDD);
    }
}
