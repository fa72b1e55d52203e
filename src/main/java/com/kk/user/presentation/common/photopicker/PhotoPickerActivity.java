/*
 * Queries MediaStore for image file paths into photos and shows them in a GridView whose adapter
 * checks each cell against selected. Each tap toggles one path, within maxCount. loadPhotos and
 * refreshDone in initData use the adapter and done button that findViews creates, so findViews
 * must run first. done copies the selection out, either as an EventBus message or as the sticker
 * editor's extra, and then closes the picker.
 */
package com.kk.user.presentation.common.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.kk.common.image.ImageLoader;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to MAX_COUNT photos from the device's pictures, newest first (GIFs only with SHOW_GIF).
 * With "isSelectPicture" the picked paths go out as event 12; otherwise they go on to the sticker
 * editor ("images_path"), which hands them to publishing ("is_entry" passed through).
 */
public class PhotoPickerActivity extends BaseTitleActivity {
    /**
     * Paths in query order, newest first; grid positions index straight into this list.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Picked paths in tap order; contains and remove compare by string equality, so a path appears
     * at most once.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private Button mBtDone;
    private PhotoAdapter adapter;

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.photo_picker_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Defaults to 9; zero or a negative value is raised to 1, e.g. a MAX_COUNT of 0 allows one
        // pick.
        maxCount = Math.max(1, getIntent().getIntExtra("MAX_COUNT", 9));
        GridView gridView = (GridView) findViewById(R.id.gv_photos);
        mBtDone = (Button) findViewById(R.id.bt_done);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with photos because the adapter's getCount is photos.size().
                toggle(photos.get(position));
            }
        });
        mBtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs synchronously on this thread, so a large library delays the first frame until the
        // query finishes.
        loadPhotos(getIntent().getBooleanExtra("SHOW_GIF", false));
        // Sets the button text and disables it before anything is picked.
        refreshDone();
    }

    private void loadPhotos(boolean showGif) {
        // Without SHOW_GIF the query keeps only rows whose MIME type is not image/gif; with it,
        // selection and args are null and every image is returned.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] args = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the file path, the only column requested.
                photos.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally, so an exception while reading rows still releases the cursor.
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        // Tapping a picked path unpicks it. A new pick over the cap shows a toast and changes
        // nothing, e.g. with maxCount 3 and three paths picked, a fourth tap only shows the toast.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            ToastUtils.showToast(getString(R.string.photo_picker_max, maxCount));
            return;
        }
        adapter.notifyDataSetChanged();
        refreshDone();
    }

    private void refreshDone() {
        mBtDone.setText(getString(R.string.photo_picker_done, selected.size(), maxCount));
        // Disabled while nothing is picked, so done never sends an empty selection.
        mBtDone.setEnabled(!selected.isEmpty());
    }

    private void done() {
        if (getIntent().getBooleanExtra("isSelectPicture", false)) {
            // Sends a copy, so later changes to selected can't reach subscribers; EventBus
            // delivers it on the main thread to every registered subscriber.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(12, new ArrayList<>(selected)));
        } else {
            Intent intent = new Intent(this, PhotoStickerActivity.class);
            intent.putStringArrayListExtra("images_path", new ArrayList<>(selected));
            // is_entry is passed through unchanged, defaulting to false.
            intent.putExtra("is_entry", getIntent().getBooleanExtra("is_entry", false));
            startActivity(intent);
        }
        // Finishes on both paths, so the picker closes once the sticker screen starts or the event
        // is sent.
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells; the image and checkbox are both set on every call, so a
            // reused cell never shows another photo's state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
            }
            String path = getItem(position);
            ImageLoader.loadCenterCrop(PhotoPickerActivity.this, path, -1, (ImageView) convertView.findViewById(R.id.iv_photo));
            ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(selected.contains(path));
            return convertView;
        }
    }
}
