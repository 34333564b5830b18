/*
 * Connects MainHomeNewestFraCard to HomeNewestModel. It starts feed loads, topic-list paging,
 * title-bar words and the search tip on the model, and forwards each outcome to a matching view
 * method. The pageIndex field is the shared paging state: loadData and refreshData reset it to 0,
 * and each delivered feed page or topic list adds one. Each callback is an anonymous listener or
 * EmptyTaskCallback subclass that reaches the view through getView().
 */
package com.lanrito.card.page.main.home.card;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.topic.bean.TopicListResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.main.home.bean.HomeLocalData;
import com.lanrito.card.page.main.home.bean.HomeTitleSearchTipOper;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

/**
 * 首页最新presenter
 *
 */
public class HomeNewestPresenter extends ListPresenter<MainHomeNewestFraCard, HomeNewestModel> {
  /**
   * Same Robust hook as in the model. When PatchProxy reports isSupported, a patch has run instead
   * of the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Worked example: loadData sets it to 0 and its onLoaded makes it 1. loadMoreData then asks for
   * page 1 and on success moves it to 2, while a failed load leaves it unchanged.
   */
  private int pageIndex = 0;
  /**
   * Kept from construction to build the stid in loadMoreData; the same page also configures the
   * model's feed request.
   */
  private PingbackPage pingbackPage;

  public HomeNewestPresenter(MainHomeNewestFraCard mainHomeNewestFraCard, PingbackPage stPage) {
    super(mainHomeNewestFraCard, new HomeNewestModel(stPage));
    this.pingbackPage = stPage;
  }

  @Override
  public void loadData(boolean isRefresh, Object... args) {
    if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 11558, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
      return;
    }
    this.pageIndex = 0;
    // args[0] must be an Integer, and a null or empty args array uses 1 instead.
    int cateId = args == null || args.length <= 0 ? 1 : ((Integer) args[0]).intValue();
    // Each listener callback is forwarded to the view, and only onLoaded moves pageIndex forward.
    getModel().loadFeed(cateId, this.pageIndex, isRefresh, new HomeOperCardPresenter.PresenterListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onLoading(int type, int pageIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(pageIndex)}, this, changeQuickRedirect, false, 11564, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onLoading(type, pageIndex);
      }

      @Override
      public void onLoaded(int loadType, int pageIndex, HomeLocalData HomeLocalData) {
        if (PatchProxy.proxy(new Object[]{new Integer(loadType), new Integer(pageIndex), HomeLocalData}, this, changeQuickRedirect, false, 11565, new Class[]{Integer.TYPE, Integer.TYPE, HomeLocalData.class}, Void.TYPE).isSupported) {
          return;
        }
        // The field is advanced here, but the view gets the listener's own pageIndex argument,
        // which shadows the field inside this method.
        HomeNewestPresenter.this.pageIndex++;
        HomeNewestPresenter.this.getView().onLoaded(loadType, pageIndex, HomeLocalData);
      }

      @Override
      public void onFailed(int type, int loadType, int pageIndex, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(loadType), new Integer(pageIndex), msg}, this, changeQuickRedirect, false, 11566, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onFailed(type, loadType, pageIndex, msg);
      }
    });
  }

  @Override
  public void refreshData(boolean isRefresh, Object... args) {
    if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 11559, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
      return;
    }
    this.pageIndex = 0;
    // Resets paging and loads through loadFeedPage, which always uses loadMore. The listener
    // forwards to the view just as the one in loadData does.
    getModel().loadFeedPage(2, this.pageIndex, new HomeOperCardPresenter.PresenterListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onLoading(int type, int pageIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(pageIndex)}, this, changeQuickRedirect, false, 11567, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onLoading(type, pageIndex);
      }

      @Override
      public void onLoaded(int type, int pageIndex, HomeLocalData HomeLocalData) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(pageIndex), HomeLocalData}, this, changeQuickRedirect, false, 11568, new Class[]{Integer.TYPE, Integer.TYPE, HomeLocalData.class}, Void.TYPE).isSupported) {
          return;
        }
        // As in loadData, the field advances while the view receives the callback's own pageIndex
        // argument.
        HomeNewestPresenter.this.pageIndex++;
        HomeNewestPresenter.this.getView().onLoaded(type, pageIndex, HomeLocalData);
      }

      @Override
      public void onFailed(int type, int loadType, int pageIndex, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(loadType), new Integer(pageIndex), msg}, this, changeQuickRedirect, false, 11569, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onFailed(type, loadType, pageIndex, msg);
      }
    });
  }

  @Override
  public void loadMoreData(boolean isRefresh, Object... args) {
    if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0), args}, this, changeQuickRedirect, false, 11560, new Class[]{Boolean.TYPE, Object[].class}, Void.TYPE).isSupported) {
      return;
    }
    // Builds the topic feed request from the current pageIndex. String.format yields home_nav_精选,
    // the stid carries category 0 named 精选, and the install flag from
    // AppInstallUtils.isBlankAppInstalled is the last argument.
    HttpRequest requestURL = OperateApi.getTopicFeed(7, this.pageIndex, 20, String.format("%s_%s", new Object[]{"home_nav", "精选"}), StidParamsBuilder.create(this.pingbackPage).withExtend(StidHelper.createCategory(0, "精选")).toJson(), AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext()));
    getModel().loadTopicList(requestURL, new EmptyTaskCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11572, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((TopicListResult) obj);
      }

      // Defers to EmptyTaskCallback, then tells the view, whose footer offers the page again: pageIndex
      // is not advanced on failure, so the same page is retried next time.
      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 11571, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        super.onTaskFailed(errorCode, errorMsg);
        HomeNewestPresenter.this.getView().onLoadDataFailed(errorCode, errorMsg);
      }

      public void processResult(TopicListResult topicListResult) {
        if (PatchProxy.proxy(new Object[]{topicListResult}, this, changeQuickRedirect, false, 11570, new Class[]{TopicListResult.class}, Void.TYPE).isSupported) {
          return;
        }
        // Advanced only on a delivered result, before the list goes to the view, so the next
        // loadMoreData asks for the following page.
        HomeNewestPresenter.this.pageIndex++;
        HomeNewestPresenter.this.getView().handleData(topicListResult);
      }
    });
  }

  public void loadTitleBar(PingbackPage PingbackPage, int cateId) {
    if (PatchProxy.proxy(new Object[]{PingbackPage, new Integer(cateId)}, this, changeQuickRedirect, false, 11561, new Class[]{PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Only onTaskResult is overridden, so failures stay with EmptyTaskCallback. Because the model
    // already falls back to recommended words, the view gets no word update only when that
    // fallback request fails too.
    getModel().loadTitleBarHotWords(PingbackPage, cateId, new EmptyTaskCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11574, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((HomeTitleSearchRecWord) obj);
      }

      public void processResult(HomeTitleSearchRecWord homeTitleSearchRecWord) {
        if (PatchProxy.proxy(new Object[]{homeTitleSearchRecWord}, this, changeQuickRedirect, false, 11573, new Class[]{HomeTitleSearchRecWord.class}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onSearchWordChanged(homeTitleSearchRecWord);
      }
    });
  }

  public void destroyModel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11562, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The view gets onSearchTipChanged only when the action track passes the model's check and the
    // tip request succeeds, possibly with a null tip.
    getModel().loadSearchTip(new EmptyTaskCallback() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11576, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((HomeTitleSearchTipOper) obj);
      }

      public void processResult(HomeTitleSearchTipOper homeTitleSearchTipOper) {
        if (PatchProxy.proxy(new Object[]{homeTitleSearchTipOper}, this, changeQuickRedirect, false, 11575, new Class[]{HomeTitleSearchTipOper.class}, Void.TYPE).isSupported) {
          return;
        }
        HomeNewestPresenter.this.getView().onSearchTipChanged(homeTitleSearchTipOper);
      }
    });
  }

  public void setLastRefreshTime(long time) {
    if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 11563, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The time is stored in app settings exactly as given, with no conversion.
    CpApp.getAppSettings().setLastRefreshTime(time);
  }
}
