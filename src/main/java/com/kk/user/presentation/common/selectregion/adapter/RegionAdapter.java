/*
 * Shows a list of City entries as one text row each and reports row taps, by position, to a single
 * registered listener. The caller's list passed to the constructor is kept as the backing data,
 * and setData later empties and refills that same list in place. Because of this, the list must be
 * mutable, and the caller sees the same contents as the adapter.
 */
package com.kk.user.presentation.common.selectregion.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.common.selectregion.City;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {

    public List<City> regions;
    private ItemClickListener itemClickListener;

    public RegionAdapter(List<City> regions) {
        this.regions = regions;
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflates with a null parent, so the row gets no layout params from the RecyclerView at
        // this point.
        View view = View.inflate(parent.getContext(), R.layout.item_select_region, null);

        return new RegionAdapter.RegionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RegionViewHolder viewHolder, final int position) {
        // The row text comes from the city at the holder's current layout position.
        viewHolder.nameText.setText(regions.get(viewHolder.getLayoutPosition()).getCity_name());
        viewHolder.nameText.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Taps made before setSelectRegionItemClick is called are ignored.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    static class RegionViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data exists.
        return null == regions ? 0 : regions.size();
    }

    /**
     * Refills the list held since construction instead of swapping the reference, then redraws
     * every row; both that list and data must be non-null here.
     */
    public void setData(List<City> data) {
        regions.clear();
        regions.addAll(data);
        notifyDataSetChanged();
    }

    public void setSelectRegionItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
