/*
 * Turns each element of a list into a freshly built, center-cropped ImageView for a grid. The
 * element's runtime type picks the look: PictureUnitEntity items load their original_pic with 2 dp
 * padding and a square placeholder, and TopicLikesEntity items load their avatarthumb with 1 dp
 * padding and an avatar placeholder. The items list is held by reference and changed in place by
 * refreshAvatar and addData, and both call notifyDataSetChanged so the grid redraws. refreshAvatar
 * also mirrors each change into the response's likes list.
 */
package com.kk.user.presentation.discovery.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.DensityUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.TopicLikesEntity;

import java.util.List;

public class ImageGridAdapter<T> extends BaseAdapter {

    public List<T> items;
    /**
     * Dp values are converted to pixels once, when the adapter is built, using the application
     * context.
     */
    private int picturePadding = DensityUtils.dpTopx(KKApplication.getApp(), 2.0F);
    private int avatarPadding = DensityUtils.dpTopx(KKApplication.getApp(), 1.0F);

    public ImageGridAdapter(List<T> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid can be attached before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is ignored, so no padding or
        // image carries over from an earlier cell.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new AbsListView
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);

        // Elements of any other type give an unpadded view with no image loaded.
        if (items.get(position) instanceof PictureUnitEntity) {
            String thumbPicUrl = ((PictureUnitEntity)items.get(position)).original_pic;
            imageView.setPadding(picturePadding, picturePadding, picturePadding, picturePadding);
            ImageLoader.loadCenterCrop(parent.getContext(), thumbPicUrl, R.drawable
                    .ic_kk_default_square_big, imageView);
        } else if (items.get(position) instanceof TopicLikesEntity) {
            String avatarUrl = ((TopicLikesEntity)items.get(position)).avatarthumb;
            imageView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
            ImageLoader.loadCenterCrop(parent.getContext(), avatarUrl, R.drawable
                    .ic_default_user_avatar, imageView);
        }

        return imageView;
    }

    /**
     * When is_liked is 0, the first like whose user_uuid matches the current user is removed from
     * both lists; otherwise a new like built from the profile is appended to both.
     */
    public void refreshAvatar(HotTopicDetailListResponseEntity data) {
        if (data.is_liked == 0) {
            for (T like : items) {
                if (((TopicLikesEntity)like).user_uuid.equals(UserProfileManager.getUserUUID())) {
                    items.remove(like);
                    if (data.likes != null) {
                        data.likes.remove(like);
                    }
                    // Leaving the loop right after the removal stops the for-each iterator from
                    // moving on over a list it has just changed.
                    break;
                }
            }
        } else {
            TopicLikesEntity mine = new TopicLikesEntity();
            mine.avatarthumb = UserProfileManager.getHeaderUrl();
            mine.user_uuid = UserProfileManager.getUserUUID();
            mine.user_name = UserProfileManager.getName();
            // The unchecked cast lets the like join a list typed by T, and getView then draws it
            // as an avatar.
            items.add((T)mine);
            if (data.likes != null) {
                data.likes.add(mine);
            }
        }

        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        // The current contents are cleared first, so a null or empty argument leaves the grid
        // empty.
        this.items.clear();

        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }
}
