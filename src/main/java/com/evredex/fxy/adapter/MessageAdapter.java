/*
 * Binds chat rows to one of two layouts and reads view IDs by the item's type: "1" uses the
 * left-side IDs and any other value the right-side ones. Each branch clears the content image,
 * tags it with the full image URL and starts a Glide bitmap load whose callback draws only while
 * the tag still matches. It then loads the avatar, shows the formatted time and registers the
 * avatar for clicks.
 */
package com.evredex.fxy.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FriendChatBean;
import com.evredex.fxy.tools.NetWorkImageLoader;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.Urls;
import com.evredex.fxy.views.MyApplication;

import java.util.List;

/**
 * The base class picks each row's layout by item type, while convert picks view IDs by getType(),
 * so the two must agree for the IDs to exist.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<FriendChatBean, BaseViewHolder> {
    private List<FriendChatBean> data;

    /**
     * Key 1 maps to the left layout and key 2 to the right.
     */
    public MessageAdapter(List<FriendChatBean> data) {
        super(data);
        addItemType(1, R.layout.item_friend_left);
        addItemType(2, R.layout.item_friend_right);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, FriendChatBean item) {
        // getType() must not be null here; "2" or any other string, empty included, takes the else
        // branch.
        if (item.getType().equals("1")) {
            final ImageView ivLeftRec = (ImageView) holder.getView(R.id.item_left_content_img);
            ImageView ivLeftRecHead=holder.getView(R.id.item_left_head_img);

            // SIZE_ORIGINAL keeps the bitmap at full size instead of the view's size, and SOURCE
            // caches the downloaded data. With empty content no request is made and the view is
            // cleared.
            final String contentUrl = Urls.BASE_IMG + item.getContent();
            // The tag is set before loading so a late result can be matched: a view bound to URL A
            // and then reused for URL B still holds B when A's bitmap arrives.
            ivLeftRec.setTag(R.id.item_left_content_img, contentUrl);
            // Clearing first keeps a reused view from showing the previous row's picture while
            // loading or when content is empty.
            ivLeftRec.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.getContent())) {
                Glide.with(MyApplication.context)
                        .load(contentUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // A mismatch drops the bitmap.
                        if (contentUrl.equals(ivLeftRec.getTag(R.id.item_left_content_img))) {
                            ivLeftRec.setImageBitmap(resource);
                        }
                    }
                });
            }
            // With an empty avatar URL the view keeps its current drawable.
            if (!TextUtils.isEmpty(item.getProfile_image_url())) {
                NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), ivLeftRecHead);

            }
            // Zero leaves the old text in place; 1000L makes the product long, so 1,700,000,000
            // becomes 1,700,000,000,000 without int overflow.
            if (item.getCreate_time() != 0) {
                holder.setText(R.id.item_friend_left_time, TimeUtils.formatTimeMinute(item.getCreate_time() * 1000L));
            }
            // Avatar clicks go to the adapter's item-child click listener.
            holder.addOnClickListener(R.id.item_left_head_img);


        } else {
            // Mirrors the left branch with the right-side content, avatar and time IDs.
            final ImageView ivLeftRec = (ImageView) holder.getView(R.id.item_right_content_img);
            ImageView ivLeftRecHead=holder.getView(R.id.item_right_head_img);

            final String contentUrl = Urls.BASE_IMG + item.getContent();
            ivLeftRec.setTag(R.id.item_right_content_img, contentUrl);
            ivLeftRec.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getContent())) {
                Glide.with(MyApplication.context)
                        .load(contentUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        if (contentUrl.equals(ivLeftRec.getTag(R.id.item_right_content_img))) {
                            ivLeftRec.setImageBitmap(resource);
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(item.getProfile_image_url())) {
                NetWorkImageLoader.loadCircularImage(null, item.getProfile_image_url(), ivLeftRecHead);

            }
            if (item.getCreate_time() != 0) {
                holder.setText(R.id.item_friend_right_time, TimeUtils.formatTimeMinute(item.getCreate_time() * 1000L));
            }
            holder.addOnClickListener(R.id.item_right_head_img);
        }
    }

    /**
     * Replaces only this reference; it does not call the base class or notify a change.
     */
    public void setListData(List<FriendChatBean> data){
        this.data=data;
    }
    /**
     * Starts at -1 and changes only through setReadPosition.
     */
    private int readPosition = -1;

    public void setReadPosition(int readPosition) {
        this.readPosition = readPosition;

    }
}
