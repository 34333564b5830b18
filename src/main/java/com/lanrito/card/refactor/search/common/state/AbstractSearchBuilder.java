/*
 * Bundles a view, a presenter and a SearchTabCoordinator fixed at construction with a
 * SearchContext that can be attached afterwards. The self-referencing ME parameter lets setContext
 * return the concrete subclass type, so a subclass can chain its own setters after it.
 */
package com.lanrito.card.refactor.search.common.state;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;

public abstract class AbstractSearchBuilder<ME extends AbstractSearchBuilder, VIEWER extends Contract.View2, PRESENTER extends Contract.Presenter> {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final SearchTabCoordinator model;
  private final VIEWER viewer;
  private final PRESENTER presenter;
  /**
   * Starts as null, and getContext2 hands it back unchanged, so callers must null-check until
   * setContext has been called.
   */
  private SearchContext context;

  public AbstractSearchBuilder(VIEWER view, PRESENTER presenter, SearchTabCoordinator model) {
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

  public SearchContext getContext2() {
    return this.context;
  }

  public ME setContext(SearchContext context) {
    this.context = context;
    // Unchecked cast; it only holds when each subclass declares itself as ME, otherwise the
    // caller's assignment fails with ClassCastException.
    return (ME) this;
  }
}
