/*
 * Picks a numeric channel code for a search result, either from a coupon's platform or from the
 * request's platform tab. Both methods split first on search mode 4 versus everything else.
 * resolveChannel can also defer to the channel value of the tab coordinator's pingback page when
 * the entrance config carries flag 2. A null request builder gives 54194 in both methods.
 */
package com.lanrito.card.refactor.search.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class CouponChannelResolver {
  public static ChangeQuickRedirect changeQuickRedirect;

  public CouponChannelResolver() {
  }

  public static int resolveChannel(Coupon coupon, SearchTabCoordinator tabCoordinator, SearchRequestBuilder requestBuilder, SearchEntranceConfig entranceConfig) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{coupon, tabCoordinator, requestBuilder, entranceConfig}, (Object)null, changeQuickRedirect, true, 21344, new Class[]{Coupon.class, SearchTabCoordinator.class, SearchRequestBuilder.class, SearchEntranceConfig.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer)result.result;
    } else if (requestBuilder != null && coupon != null) {
      if (requestBuilder.getSearchMode() == 4) {
        // JD is tested before PDD, so a coupon reporting both gets the JD code.
        return coupon.isJD() ? 54208 : (coupon.isPDD() ? 54202 : 54194);
      } else {
        // With entrance flag 2 the pingback page's channel wins; a value of 0 is treated as "none"
        // and falls through to the platform codes.
        if (entranceConfig != null && entranceConfig.hasFlag(2)) {
          int channel = PingbackPageUtil.getChannelValue(tabCoordinator.getPingbackPage());
          if (channel != 0) {
            return channel;
          }
        }

        // Outside mode 4, a coupon that is neither JD nor PDD gets 57469, unlike
        // resolveChannelByType's 54192 for the same case.
        return coupon.isJD() ? 54209 : (coupon.isPDD() ? 54204 : 57469);
      }
    } else {
      return 54194;
    }
  }

  /**
   * Same mode split as resolveChannel, but keyed on the request's platform tab rather than a
   * coupon, so it works before any coupon is at hand.
   */
  public static int resolveChannelByType(SearchRequestBuilder requestBuilder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{requestBuilder}, (Object)null, changeQuickRedirect, true, 21345, new Class[]{SearchRequestBuilder.class}, Integer.TYPE);
    if (result.isSupported) {
      return (Integer)result.result;
    } else if (requestBuilder != null) {
      if (requestBuilder.getSearchMode() == 4) {
        switch(requestBuilder.getPlatformTab()) {
          case PDD:
            return 54202;
          case JD:
            return 54208;
          default:
            return 54194;
        }
      } else {
        switch(requestBuilder.getPlatformTab()) {
          case PDD:
            return 54204;
          case JD:
            return 54209;
          default:
            return 54192;
        }
      }
    } else {
      return 54194;
    }
  }
}
