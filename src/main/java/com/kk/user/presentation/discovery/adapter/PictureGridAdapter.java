/*
 * Grid adapter that shows each string in a list as an image URI in a padded, center-cropped
 * ImageView and reuses recycled cells. When the last entry sits at position 0, 1 or 2, that cell
 * shows the add-picture icon instead of its URI.
 */
package com.kk.user.presentation.discovery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kk.common.utils.DensityUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    public List<String> pictures;
    private Context context;

    public PictureGridAdapter(Context context, List<String> pictures) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, but getItem and getView still assume the list is non-null.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The 4dp padding is converted once when the adapter is created, using the application
     * context.
     */
    int padding = DensityUtils.dpTopx(KKApplication.getApp(), 4);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // New cells fill their grid slot, crop to center and keep their aspect ratio; recycled
        // cells are reused as they are.
        if (convertView == null) {
            imageView = new ImageView(KKApplication.getApp());
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setPadding(padding, padding, padding, padding);

        //设置加号图标
        if (position == pictures.size() - 1 && position < 3) {
            // For example, with three entries position 2 shows the add icon, while with five
            // entries the last position is 4 and every cell shows its URI.
            imageView.setImageResource(R.drawable.ic_add_pic);
        } else {
            imageView.setImageURI(Uri.parse(pictures.get(position)));
        }
        return imageView;
    }
}
