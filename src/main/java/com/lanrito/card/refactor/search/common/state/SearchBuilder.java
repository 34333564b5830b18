/*
 * Holds the same view, presenter and SearchTabCoordinator trio as a plain generic class, with a
 * SearchContext that is created on first read if none was set. Callers may attach their own
 * context with setContext, which replaces any lazily created one; a context read earlier through
 * getContext is not updated by that.
 */
package com.lanrito.card.refactor.search.common.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;

public class SearchBuilder<VIEWER extends Contract.View2, PRESENTER extends Contract.Presenter>  {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SearchTabCoordinator model;
  private final VIEWER viewer;
  private final PRESENTER presenter;
  private SearchContext context;

  public SearchBuilder(VIEWER view, PRESENTER presenter, SearchTabCoordinator model) {
    this.viewer = view;
    this.presenter = presenter;
    this.model = model;
  }

  public VIEWER getViewer() {
    return this.viewer;
  }

  public PRESENTER getPresenter() {
    return this.presenter;
  }

  public SearchTabCoordinator getModel() {
    return this.model;
  }

  public SearchContext getContext() {
    // PatchProxy.proxy lets a loaded Robust patch take over this method; when the result reports
    // isSupported, the patch's return value is used and the body below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20307, new Class[0], SearchContext.class);
    if (result.isSupported) {
      return (SearchContext)result.result;
    } else {
      // Lazy creation means the unpatched path never returns null, and repeated calls share one
      // instance.
      if (this.context == null) {
        this.context = new SearchContext();
      }

      return this.context;
    }
  }

  /**
   * T is inferred from the call site, so the caller picks the return type; the cast is unchecked
   * and a wrong target type only fails when the result is used.
   */
  public <T> T setContext(SearchContext context) {
    this.context = context;
    return (T) this;
  }
}
