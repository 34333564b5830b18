/*
 * Loads the data behind the home feed screen. Feed pages go through the single
 * HomeOperCardPresenter held in feedRequest, while topic lists, title-bar search words and the
 * search tip go through numbered task slots of DefaultHttpTaskModel. Each slot method cancels its
 * own slot before it dispatches, so a repeat call for that slot takes the place of the earlier
 * request. The title bar and the search tip are two-step chains: the hot-word request in slot 1
 * can fall back to a recommended-word request in slot 2, and the action-track request in slot 4
 * can lead on to the tip request in slot 5. Results reach callers through the TaskCallback or
 * PresenterListener they pass in, and cancel() adds feedRequest to the base cancel.
 */
package com.lanrito.card.page.main.home.card;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.topic.bean.TopicListResult;
import com.lanrito.card.page.aframe.callback.TaskCallback;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.main.home.bean.HomeTitleSearchTipOper;
import com.lanrito.card.page.main.home.bean.TitleBarHotWordsResult;
import com.lanrito.card.page.main.home.bean.UserActionResult;
import com.lanrito.card.page.main.home.newest.HomeOperBuilder;
import com.lanrito.card.page.main.home.newest.bean.HomeSearchRecWord;
import com.lanrito.card.page.main.home.newest.bean.HomeTitleSearchRecWord;
import com.lanrito.card.page.search.api.CouponCateSearchApi;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.helper.HotWordCache;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.Collection;
import java.util.List;

/**
 * 首页最新model
 *
 */
public class HomeNewestModel extends DefaultHttpTaskModel {
  /**
   * Robust hot-patch hook. Every method except the constructor first hands its arguments to
   * PatchProxy.proxy. When the result reports isSupported, a loaded patch has handled the call and
   * the method returns without running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * One feed request object is reused by loadFeed, loadFeedPage and cancel, so starting a new feed
   * load first cancels the one on this object.
   */
  private HomeOperCardPresenter feedRequest = new HomeOperCardPresenter();

  public HomeNewestModel(PingbackPage PingbackPage) {
    this.feedRequest.setCateId(0);
    this.feedRequest.setMode(20);
    this.feedRequest.setSourceType(7);
    this.feedRequest.setPingbackPage(PingbackPage);
    // The stid built here holds page home_nav, business home_feed and category 0 named 精选, plus
    // coupon_type 2 when the setting is on. loadFeed and loadFeedPage overwrite it with the stid
    // from app settings, so this value only stands until the first feed load.
    StidParamsBuilder stIdParamsBuilder = StidParamsBuilder.create(PingbackPage).withPage("home_nav").withBusiness("home_feed").withExtend(StidHelper.createCategory(0, "精选"));
    if (CpApp.getAppSettings().isCouponTypeEnabled()) {
      stIdParamsBuilder.putExtend("coupon_type", 2);
    }
    if (stIdParamsBuilder != null) {
      feedRequest.setStId(stIdParamsBuilder.toJson());
    }
  }

  /**
   * Starts a feed load on feedRequest for cateId, and the listener given here takes the place of
   * any earlier one. isRefresh only chooses refresh(pageIndex) over loadMore(pageIndex). The
   * request's own refresh flag comes from AppInstallUtils.isBlankAppInstalled, not from isRefresh.
   */
  public void loadFeed(int pageIndex, int cateId, boolean isRefresh, HomeOperCardPresenter.PresenterListener listener) {
    if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(cateId), new Byte(isRefresh ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, false, 11533, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, HomeOperCardPresenter.PresenterListener.class}, Void.TYPE).isSupported) {
      return;
    }
    // The earlier load is cancelled first, because the shared feedRequest is about to be
    // reconfigured.
    this.feedRequest.cancelTask();
    this.feedRequest.setListener(listener);
    this.feedRequest.setStId(CpApp.getAppSettings().getFeedStId());
    this.feedRequest.setCateId(cateId);
    this.feedRequest.setRefresh(AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext()));
    if (isRefresh) {
      this.feedRequest.refresh(pageIndex);
    } else {
      this.feedRequest.loadMore(pageIndex);
    }
  }

  /**
   * Same setup as loadFeed, except that it always pages forward with loadMore(pageIndex) and has
   * no refresh path.
   */
  public void loadFeedPage(int pageIndex, int cateId, HomeOperCardPresenter.PresenterListener listener) {
    if (PatchProxy.proxy(new Object[]{new Integer(pageIndex), new Integer(cateId), listener}, this, changeQuickRedirect, false, 11534, new Class[]{Integer.TYPE, Integer.TYPE, HomeOperCardPresenter.PresenterListener.class}, Void.TYPE).isSupported) {
      return;
    }
    this.feedRequest.cancelTask();
    this.feedRequest.setListener(listener);
    this.feedRequest.setStId(CpApp.getAppSettings().getFeedStId());
    this.feedRequest.setRefresh(AppInstallUtils.isBlankAppInstalled(CardApp.getAppContext()));
    this.feedRequest.setCateId(cateId);
    this.feedRequest.loadMore(pageIndex);
  }

  /**
   * Runs a topic-list request built by the caller in slot 3. The background step formats month
   * sales on the topic list, then onTaskResult hands that same object to callback. A failure
   * passes errorCode and errorMsg through unchanged. With a null callback, both outcomes do
   * nothing.
   */
  public void loadTopicList(HttpRequest request, final TaskCallback<TopicListResult> callback) {
    if (PatchProxy.proxy(new Object[]{request, callback}, this, changeQuickRedirect, false, 11535, new Class[]{HttpRequest.class, TaskCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    cancelTask(3);
    dispatchTask(3, request, new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(TopicListResult.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11545, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        dispatchResult((TopicListResult) obj);
      }

      @Override
      public void onTaskResultDoInBackground(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11546, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((TopicListResult) obj);
      }

      public void processResult(TopicListResult topicListResult) {
        if (PatchProxy.proxy(new Object[]{topicListResult}, this, changeQuickRedirect, false, 11542, new Class[]{TopicListResult.class}, Void.TYPE).isSupported) {
          return;
        }
        // A null result skips formatting but is still passed to callback as null by
        // dispatchResult.
        if (topicListResult != null) {
          TopicListHelper.formatMonthSales(topicListResult.getTopic_list());
        }
      }

      public void dispatchResult(TopicListResult topicListResult) {
        if (PatchProxy.proxy(new Object[]{topicListResult}, this, changeQuickRedirect, false, 11543, new Class[]{TopicListResult.class}, Void.TYPE).isSupported) {
          return;
        }
        if (callback != null) {
          callback.onTaskResult(topicListResult);
        }
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 11544, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        if (callback != null) {
          callback.onTaskFailed(errorCode, errorMsg);
        }
      }
    });
  }

  /**
   * Loads title-bar words for cateId in slot 1. The answer is either a hot word plus a right-side
   * oper, or, when there is no hot word or the request fails, whatever loadSearchRecWords
   * produces.
   */
  public void loadTitleBarHotWords(final PingbackPage PingbackPage, final int cateId, final TaskCallback<HomeTitleSearchRecWord> callback) {
    if (PatchProxy.proxy(new Object[]{PingbackPage, new Integer(cateId), callback}, this, changeQuickRedirect, false, 11536, new Class[]{PingbackPage.class, Integer.TYPE, TaskCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    cancelTask(1);
    // This stid is built from the page alone, with no business or category extend, unlike the one
    // in the constructor.
    dispatchTask(1, OperateApi.getCateModules(cateId, StidParamsBuilder.create(PingbackPage).toJson()), new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(TitleBarHotWordsResult.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11550, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        dispatchResult((TitleBarHotWordsResult) obj);
      }

      @Override
      public void onTaskResultDoInBackground(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11551, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((TitleBarHotWordsResult) obj);
      }

      public void processResult(TitleBarHotWordsResult titleBarHotWordsResult) {
        if (PatchProxy.proxy(new Object[]{titleBarHotWordsResult}, this, changeQuickRedirect, false, 11547, new Class[]{TitleBarHotWordsResult.class}, Void.TYPE).isSupported) {
          return;
        }
        // The base callback runs its own background step before the hot words are pulled from the
        // result.
        super.onTaskResultDoInBackground(titleBarHotWordsResult);
        List<HotWord> titleList = HomeOperBuilder.getTitleHotWords(titleBarHotWordsResult);
        // Only a non-empty list is handed to HotWordCache. getTitleHotWords is called again on the
        // same result in dispatchResult.
        if (!ListUtils.isEmpty((Collection) titleList)) {
          HotWordCache.removeShownHotWords(titleList);
        }
      }

      public void dispatchResult(TitleBarHotWordsResult titleBarHotWordsResult) {
        if (PatchProxy.proxy(new Object[]{titleBarHotWordsResult}, this, changeQuickRedirect, false, 11548, new Class[]{TitleBarHotWordsResult.class}, Void.TYPE).isSupported) {
          return;
        }
        List<HotWord> titleList = HomeOperBuilder.getTitleHotWords(titleBarHotWordsResult);
        HomeTitleSearchRecWord recWord = new HomeTitleSearchRecWord();
        // The right oper is the first entry of getSearchRightoper and is set only when the result
        // itself is non-null. It is kept on recWord so the fallback can carry it over.
        if (titleBarHotWordsResult != null) {
          recWord.setRightOper(ListUtils.get(titleBarHotWordsResult.getSearchRightoper(), 0));
        }
        // without hot words, fall back to the recommended search words
        if (ListUtils.isEmpty((Collection) titleList)) {
          HomeNewestModel.this.loadSearchRecWords(recWord, PingbackPage, cateId, callback);
        } else if (callback != null) {
          recWord.setHotOper(ListUtils.get(titleList, 0));
          callback.onTaskResult(recWord);
        }
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 11549, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
          return;
        }
        // On failure no right oper is known, so null is passed and the fallback result carries
        // none.
        HomeNewestModel.this.loadSearchRecWords(null, PingbackPage, cateId, callback);
      }
    });
  }

  /**
   * Requests recommended words of type WORD_RECOMMEND for cateId in slot 2 and merges them with
   * the right oper held in recWord. Failures are ignored, so in that case callback never hears
   * from this chain.
   */
  private void loadSearchRecWords(final HomeTitleSearchRecWord recWord, PingbackPage PingbackPage, final int cateId, final TaskCallback<HomeTitleSearchRecWord> callback) {
    if (PatchProxy.proxy(new Object[]{recWord, PingbackPage, new Integer(cateId), callback}, this, changeQuickRedirect, false, 11537, new Class[]{HomeTitleSearchRecWord.class, PingbackPage.class, Integer.TYPE, TaskCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    cancelTask(2);
    dispatchTask(2, CouponCateSearchApi.buildRecWordRequest(cateId, SearchWordType.WORD_RECOMMEND.value(), StidParamsBuilder.create(PingbackPage).toJson()), new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(HomeSearchRecWord.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11553, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        // Unlike slots 1 and 3, this result is processed directly in onTaskResult, with no
        // background step.
        processResult((HomeSearchRecWord) obj);
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
      }

      public void processResult(HomeSearchRecWord homeSearchRecWord) {
        if (PatchProxy.proxy(new Object[]{homeSearchRecWord}, this, changeQuickRedirect, false, 11552, new Class[]{HomeSearchRecWord.class}, Void.TYPE).isSupported) {
          return;
        }
        HomeTitleSearchRecWord realData = new HomeTitleSearchRecWord();
        // A null result or an empty word_list falls back to
        // HomeOperBuilder.getTitleSearchRecWord(), which takes the place of the object made above.
        // Example: after a failed title request (recWord null), a word_list of [a, b] gives
        // recWord [a, b] and no right oper.
        if (homeSearchRecWord == null || ListUtils.isEmpty((Collection) homeSearchRecWord.getWord_list())) {
          realData = HomeOperBuilder.getTitleSearchRecWord();
        } else {
          realData.setRecWord(homeSearchRecWord.getWord_list());
        }
        if (recWord != null) {
          realData.setRightOper(recWord.getRightOper());
        }
        if (callback != null) {
          callback.onTaskResult(realData);
        }
      }
    });
  }

  /**
   * Fetches the user's action track in slot 4 and chains to loadSearchTipOper with the same
   * callback only when the track is present and isUsedLongquery() is false. A failure, a null
   * result or a null track ends the chain without calling callback.
   */
  public void loadSearchTip(final TaskCallback<HomeTitleSearchTipOper> callback) {
    if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11538, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    cancelTask(4);
    dispatchTask(4, CouponCateSearchApi.getActionTrackRequest(), new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(UserActionResult.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11555, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((UserActionResult) obj);
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
      }

      public void processResult(UserActionResult userActionResult) {
        if (PatchProxy.proxy(new Object[]{userActionResult}, this, changeQuickRedirect, false, 11554, new Class[]{UserActionResult.class}, Void.TYPE).isSupported || userActionResult == null || userActionResult.getActionTrack() == null || userActionResult.getActionTrack().isUsedLongquery()) {
          return;
        }
        HomeNewestModel.this.loadSearchTipOper(callback);
      }
    });
  }

  /**
   * Fetches the tip oper in slot 5 and passes the result to callback as it is, null included,
   * while failures are dropped. Called directly, it skips the action-track check in loadSearchTip.
   */
  public void loadSearchTipOper(final TaskCallback<HomeTitleSearchTipOper> callback) {
    if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 11539, new Class[]{TaskCallback.class}, Void.TYPE).isSupported) {
      return;
    }
    cancelTask(5);
    dispatchTask(5, OperateApi.getBiaosouGuide(), new com.lanrito.sqkb.component.core.net.http.callback.TaskCallback(HomeTitleSearchTipOper.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11557, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        processResult((HomeTitleSearchTipOper) obj);
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
      }

      public void processResult(HomeTitleSearchTipOper homeTitleSearchTipOper) {
        if (PatchProxy.proxy(new Object[]{homeTitleSearchTipOper}, this, changeQuickRedirect, false, 11556, new Class[]{HomeTitleSearchTipOper.class}, Void.TYPE).isSupported) {
          return;
        }
        if (callback != null) {
          callback.onTaskResult(homeTitleSearchTipOper);
        }
      }
    });
  }

  /**
   * Feed loads run on feedRequest rather than through dispatchTask, so they are cancelled here
   * separately after the base cancel.
   */
  @Override
  public void cancel() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11540, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.cancel();
    if (this.feedRequest != null) {
      this.feedRequest.cancelTask();
    }
  }
}
