/*
 * Shows sticker images loaded from PhotoStickerEntity URLs and passes the drawable of a tapped
 * sticker to one OnPicClickListener. The list given to the constructor is kept, and addData later
 * empties and refills it in place, so the caller and the adapter share its contents.
 */
package com.kk.user.presentation.common.sticker;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.common.sticker.model.PhotoStickerEntity;

import java.util.List;

public class PhotoStickerAdapter extends RecyclerView.Adapter<PhotoStickerAdapter.StickerViewHolder> {

    private List<PhotoStickerEntity> stickers;
    private OnPicClickListener listener;

    public PhotoStickerAdapter(List<PhotoStickerEntity> data) {
        this.stickers = data;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell RecyclerView layout params without
        // adding it to the parent twice.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_sticker, parent, false);
        return new StickerViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {

        // Loads the sticker from its url. The click below reads whatever drawable the ImageView
        // holds at tap time, so the listener must accept null.
        ImageLoader.loadNormalImage(holder.ivPic.getContext(), stickers.get(position).url, -1, holder.ivPic);
        holder.ivPic.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.onPicClick(holder.ivPic.getDrawable());
                }
            }
        });
    }

    /**
     * Replaces rather than appends: it clears the shared list, copies in data and redraws every
     * cell; data must be non-null.
     */
    public void addData(List<PhotoStickerEntity> data) {
        stickers.clear();
        stickers.addAll(data);

        notifyDataSetChanged();
    }

    public void setOnPicClickLitener(OnPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return stickers == null ? 0 : stickers.size();
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        StickerViewHolder(View view) {
            super(view);
            // Fills ivPic from the view through this holder's binding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPicClickListener {
        void onPicClick(Drawable drawable);
    }

}
