/*
 * Feeds the home recommendation list a mix of HomeOper, Topic, Coupon and Oper items.
 * getDataViewType maps each item to a view-type number, createItemHolder builds the matching
 * holder, and bindHolder picks the bind call by holder class, so the three must stay in step.
 * Click listeners are handed to holders when they are created, so a setter only affects holders
 * created after it is called. The adapter also keeps the last card-roll holder it created and the
 * slide holder currently attached; ensureList, startCardRoll and stopCardRoll act on these.
 */
package com.lanrito.card.page.main.home.pager.recnew;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.adapter.ExRvAdapterMulti;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.rentalor.widget.rv.vh.ExRvItemViewHolderEmpty;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.bu.coupon.vh.NewStyleCouponScCardViewHolder;
import com.lanrito.card.bu.oper.vh.OperImageViewHolder;
import com.lanrito.card.page.main.home.newest.HomeCardRollViewHolder;
import com.lanrito.card.page.main.home.newest.HomeNewFixedViewHolder;
import com.lanrito.card.page.main.home.newest.HomeNewSlideViewHolder;
import com.lanrito.card.page.main.home.newest.HomeNewUserViewHolder;
import com.lanrito.card.page.main.home.newest.HomeToolViewHolder;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.card.page.main.home.pager.recnew.vh.TopicScViewHolder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

public class HomeRecNewPageListAdapter extends ExRvAdapterMulti {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set when a type 2 holder is created and never cleared in this class, so it can still point
     * at a holder that has scrolled away.
     */
    private HomeCardRollViewHolder cardRollHolder;
    private HomeNewSlideViewHolder.OperClickListener slideListener;
    private HomeNewUserViewHolder.NewUserClickListener userListener;
    private HomeCardRollViewHolder.OnOperClickListener cardRollListener;
    private HomeToolViewHolder.ToolListener toolListener;

    /**
     * Set in attachHolder and cleared in detachHolder, so it is non-null only while a slide holder
     * is attached; when several are attached, the latest one wins.
     */
    private HomeNewSlideViewHolder slideHolder;

    /**
     * Shorter side of the screen, read once from the activity at construction.
     */
    private int screenWidth;

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11791, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both casts rely on createItemHolder returning only ExRvItemViewHolderBase instances.
        detachHolder((ExRvItemViewHolderBase) holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11792, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        attachHolder((ExRvItemViewHolderBase) holder);
    }

    /**
     * The constructor only records the screen size; listeners arrive later through the setters.
     */
    public HomeRecNewPageListAdapter(Activity activity) {
        this.screenWidth = ScreenUtils.getMinScreenSize(activity);
    }

    public void setClickListener(HomeNewSlideViewHolder.OperClickListener listener) {
        this.slideListener = listener;
    }

    public void setUserListener(HomeNewUserViewHolder.NewUserClickListener listener) {
        this.userListener = listener;
    }

    public void setCardRollListener(HomeCardRollViewHolder.OnOperClickListener listener) {
        this.cardRollListener = listener;
    }

    public void setToolListener(HomeToolViewHolder.ToolListener listener) {
        this.toolListener = listener;
    }

    @Override
    public int getDataViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11783, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Object item = getItem(position);
        int type;

        // HomeOper types are remapped: 1 stays 1, 2 becomes 3, 3 becomes 4, 4 becomes 2, 5 becomes
        // 6, 6 becomes 8, 7 becomes 10, and anything else becomes 999. For example, an operation
        // of type 4 gets view type 2 and is shown by the card-roll holder.
        if (item instanceof HomeOper) {
            HomeOper homeOper = (HomeOper) item;
            switch (homeOper.getType()) {
                case 1:
                    type = 1;
                    break;

                case 2:
                    type = 3;
                    break;

                case 3:
                    type = 4;
                    break;

                case 4:
                    type = 2;
                    break;

                case 5:
                    type = 6;
                    break;

                case 6:
                    type = 8;
                    break;

                case 7:
                    type = 10;
                    break;

                default:
                    type = 999;
                    break;
            }
        } else if (item instanceof Topic) {
            // A single-product topic uses the same coupon card as a Coupon (type 7) and is bound
            // from its coupon info; other topics get the topic holder (type 5).
            if (((Topic) item).isSingleProduct()) {
                type = 7;
            } else {
                type = 5;
            }
        } else if (item instanceof Coupon) {
            type = 7;
        } else if (item instanceof Oper) {
            Oper oper = (Oper) item;
            // isTypeWebView, isCpcImgAd and isTypeImg operations all share the image holder (type
            // 6); any other Oper falls back to 999.
            if (oper.isTypeWebView() || oper.isCpcImgAd()) {
                type = 6;
            } else if (oper.isTypeImg()) {
                type = 6;
            } else {
                type = 999;
            }
        } else {
            type = 999;
        }

        return type;
    }

    @Override
    public ExRvItemViewHolderBase createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11784, new Class[]{ViewGroup.class, Integer.TYPE}, ExRvItemViewHolderBase.class);
        if (result.isSupported) {
            return (ExRvItemViewHolderBase) result.result;
        }
        ExRvItemViewHolderBase holder;
        // Each case must match a number from getDataViewType. Unknown numbers, including 999, get
        // an empty holder, which bindHolder leaves alone.
        switch (viewType) {
            case 1:
                holder = new HomeNewSlideViewHolder(parent, slideListener);
                break;

            case 2:
                // The chained assignment keeps this holder for startCardRoll and stopCardRoll.
                holder = cardRollHolder = new HomeCardRollViewHolder(parent, cardRollListener);
                break;

            case 3:
                // Type 3 images are sized to ScreenConstants.SCREEN_WIDTH_PX, while type 6 below
                // uses the shorter screen side kept in screenWidth.
                holder = new OperImageViewHolder(parent, ScreenConstants.SCREEN_WIDTH_PX);
                break;

            case 4:
                holder = new HomeNewFixedViewHolder(parent);
                break;

            case 5:
                holder = new TopicScViewHolder(parent, 2);
                break;

            case 6:
                holder = new OperImageViewHolder(parent, screenWidth);
                break;

            case 7:
                // setNewDeviceTagVisible returns a holder, so its result is assigned directly.
                holder = new NewStyleCouponScCardViewHolder(parent, true).setNewDeviceTagVisible(true);
                break;

            case 8:
                holder = new HomeNewUserViewHolder(parent, userListener);
                break;

            case 10:
                holder = new HomeToolViewHolder(parent, toolListener);
                break;

            default:
                holder = ExRvItemViewHolderEmpty.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public void bindHolder(ExRvItemViewHolderBase holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 11785, new Class[]{ExRvItemViewHolderBase.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The bind call is chosen by holder class. The direct HomeOper casts below rely on
        // getDataViewType giving those holder types only to HomeOper items.
        if (holder instanceof OperImageViewHolder) {
            Object item = getItem(position);
            // Image holders accept either a HomeOper, which is unwrapped to its Oper, or a bare
            // Oper.
            if (item instanceof HomeOper) {
                ((OperImageViewHolder) holder).bindOper(((HomeOper) item).getOper());
            } else if (item instanceof Oper) {
                ((OperImageViewHolder) holder).bindOper((Oper) getItem(position));
            }
        } else if (holder instanceof HomeNewFixedViewHolder) {
            HomeOper oper = (HomeOper) getItem(position);
            ((HomeNewFixedViewHolder) holder).bind(oper);
        } else if (holder instanceof HomeNewSlideViewHolder) {
            HomeOper oper = (HomeOper) getItem(position);
            ((HomeNewSlideViewHolder) holder).bindData(oper);
        } else if (holder instanceof TopicScViewHolder) {
            ((TopicScViewHolder) holder).bindTopic((Topic) getItem(position));
        } else if (holder instanceof NewStyleCouponScCardViewHolder) {
            // The coupon card is shared by Coupon items and single-product topics; if neither
            // yields a coupon, bindCoupon is not called.
            Coupon coupon = null;
            Object item = getItem(position);
            if (item instanceof Topic) {
                coupon = ((Topic) item).getCouponInfo();
            } else if (item instanceof Coupon) {
                coupon = (Coupon) item;
            }
            if (coupon != null) {
                ((NewStyleCouponScCardViewHolder) holder).bindCoupon(coupon);
            }
        } else if (holder instanceof HomeCardRollViewHolder) {
            HomeOper oper = (HomeOper) getItem(position);
            ((HomeCardRollViewHolder) holder).bindOper(oper);
        } else if (holder instanceof HomeNewUserViewHolder) {
            HomeOper oper = (HomeOper) getItem(position);
            ((HomeNewUserViewHolder) holder).bindData(oper.getHomeNewUser());
        } else if (holder instanceof HomeToolViewHolder) {
            HomeOper oper = (HomeOper) getItem(position);
            ((HomeToolViewHolder) holder).bindData(oper);
        }
    }

    @Override
    public void detachHolder(ExRvItemViewHolderBase holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11786, new Class[]{ExRvItemViewHolderBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing the reference on detach keeps ensureList from refreshing a slide holder that is
        // off screen.
        super.detachHolder(holder);

        if (slideHolder == holder) {
            slideHolder = null;
        }
    }

    @Override
    public void attachHolder(ExRvItemViewHolderBase holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 11787, new Class[]{ExRvItemViewHolderBase.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachHolder(holder);

        if (holder instanceof HomeNewSlideViewHolder) {
            slideHolder = (HomeNewSlideViewHolder) holder;
        }
    }

    public void ensureList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing unless a slide holder is attached.
        if (null != slideHolder) {
            slideHolder.refreshExposure();
        }
    }

    public void startCardRoll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both roll controls do nothing until a type 2 holder has been created.
        if (null != cardRollHolder) {
            cardRollHolder.resumeScroll();
        }
    }

    public void stopCardRoll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cardRollHolder) {
            cardRollHolder.pauseScroll();
        }
    }
}
