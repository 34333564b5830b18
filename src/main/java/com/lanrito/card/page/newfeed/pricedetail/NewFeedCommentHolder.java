/*
 * Binds the first comment of a list into one view: a round avatar, the nickname, the text, up to
 * three thumbnails and a count badge when there are more than three pictures. setComment first
 * removes empty entries from the comment's picture list and then shows, loads or hides each slot.
 * Each loaded thumbnail carries its index and path as view tags, and onClick reads them back and
 * passes them to the registered listener together with the cleaned list.
 */
package com.lanrito.card.page.newfeed.pricedetail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.lanrito.card.R;
import com.lanrito.sqkb.component.core.domain.coupon.NewFeedComment;

import java.util.Iterator;
import java.util.List;

/**
 * 评论视图：头像、昵称、内容及前三张图片
 *
 */
public class NewFeedCommentHolder extends ViewBasedActivity implements View.OnClickListener {

    //头像
    private FrescoImageView avatar;
    private FrescoImageView pic1, pic2, pic3;
    private TextView nickName, content, picNum;
    /**
     * Kept after binding so clicks can hand the whole cleaned list to the listener.
     */
    private List<String> pics;
    private OnPicClickListener listener;

    public NewFeedCommentHolder(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View contentView, Object... args) {
        avatar = (FrescoImageView) contentView.findViewById(R.id.aivAvater);
        pic1 = (FrescoImageView) contentView.findViewById(R.id.pic1);
        pic2 = (FrescoImageView) contentView.findViewById(R.id.pic2);
        pic3 = (FrescoImageView) contentView.findViewById(R.id.pic3);
        nickName = (TextView) contentView.findViewById(R.id.tvNickName);
        content = (TextView) contentView.findViewById(R.id.tvContent);
        picNum = (TextView) contentView.findViewById(R.id.tvPicNum);

        avatar.setRoundingParams(RoundingParams.asCircle());
    }

    public void setComment(List<NewFeedComment> comments) {
        // With no first comment the views keep whatever they showed before.
        if (CollectionUtils.isEmpty(comments) || comments.get(0) == null) {
            return;
        }
        NewFeedComment comment = comments.get(0);
        avatar.setImageUriByLp(comment.getHead_photo());
        nickName.setText(comment.getNick_name());
        content.setText(comment.getContent());
        pics = comment.getPics();

        if (!CollectionUtils.isEmpty(pics)) {
            Iterator<String> it = pics.iterator();
            while (it.hasNext()) {
                if (StringUtils.isEmpty(it.next())) {
                    // Removes entries in place, so the comment's own list must be modifiable and
                    // is changed for later readers too. For example, ["a","","b","c","d"] becomes
                    // ["a","b","c","d"].
                    it.remove();
                }
            }
        }

        if (!CollectionUtils.isEmpty(pics)) {
            // Only slots that have a picture are shown; unused slots are hidden.
            ViewUtils.setVisible(pic1);
            // For the four-item example, all three slots are shown with "a", "b" and "c".
            if (CollectionUtils.size(pics) > 1) {
                ViewUtils.setVisible(pic2);
            } else {
                ViewUtils.setGone(pic2);
            }
            if (CollectionUtils.size(pics) > 2) {
                ViewUtils.setVisible(pic3);
            } else {
                ViewUtils.setGone(pic3);
            }
            //取前三图
            if (CollectionUtils.size(pics) > 0 && !StringUtils.isEmpty(pics.get(0))) {
                loadPic(pics.get(0), pic1, 0);
            }
            if (CollectionUtils.size(pics) > 1 && !StringUtils.isEmpty(pics.get(1))) {
                loadPic(pics.get(1), pic2, 1);
            }
            if (CollectionUtils.size(pics) > 2 && !StringUtils.isEmpty(pics.get(2))) {
                loadPic(pics.get(2), pic3, 2);
            }
        } else {
            ViewUtils.setGone(pic1);
            ViewUtils.setGone(pic2);
            ViewUtils.setGone(pic3);
        }

        //大于3张显示张数
        if (CollectionUtils.size(pics) > 3) {
            // The badge shows the total after empty entries are removed, so the example reads "4",
            // not "5".
            picNum.setText(String.valueOf(CollectionUtils.size(pics)));
            ViewUtils.setVisible(picNum);
        } else {
            ViewUtils.setGone(picNum);
        }

    }

    //加载帖子图片初始化
    private void loadPic(String path, FrescoImageView pic, int pos) {
        pic.setOnClickListener(this);

        // The index and path are stored as tags so that one shared click handler can tell the
        // slots apart.
        pic.setTag(R.id.tag_pos, pos);
        pic.setTag(R.id.tag_obj, path);

        pic.setImageUriByLp(path);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // The unboxing cast depends on loadPic having set tag_pos; only views passed to
            // loadPic get this listener.
            int pos = (int) view.getTag(R.id.tag_pos);
            Object obj = view.getTag(R.id.tag_obj);
            if (obj instanceof String) {
                if (listener != null) {
                    // The listener gets the clicked path, the full cleaned list, the clicked view
                    // and the slot index 0 to 2.
                    listener.onItemClick((String) obj, pics, view, pos);
                }
            }
        }
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener {
        void onItemClick(String url, List<String> urls, View imgParent, int imgPosition);
    }
}
