/*
 * Lists date entries by their week text and reports a tapped row's position and date fields to a
 * listener. The list comes from the constructor or from setData and is read by index in
 * onBindViewHolder, which attaches a click handler to each row's click area. Because the handler
 * reads the listener field only when the tap happens, setOnFightCityListener works even after rows
 * are bound.
 */
package com.kk.user.presentation.fight.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.entity.fight.ResponseGymListNewEntity;

import java.util.List;

public class FightCityAdapter extends RecyclerView.Adapter<FightCityAdapter.FightCityViewHolder> {

    private List<ResponseGymListNewEntity.DateVoListBean> dateList;

    /**
     * Swaps in the new list as given and redraws every row; getItemCount needs it to be non-null.
     */
    public void setData(List<ResponseGymListNewEntity.DateVoListBean> list) {
        this.dateList = list;
        notifyDataSetChanged();
    }

    public FightCityAdapter(List<ResponseGymListNewEntity.DateVoListBean> dateList) {
        this.dateList = dateList;
    }

    class FightCityViewHolder extends RecyclerView.ViewHolder {

        private TextView weekView;
        private LinearLayout clickArea;

        public FightCityViewHolder(View itemView) {
            super(itemView);
            weekView = (TextView) itemView.findViewById(R.id.fight_city_title);
            clickArea = (LinearLayout) itemView.findViewById(R.id.fightCityOnclik);
        }
    }

    @Override
    public FightCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fight_city_adapter, parent, false);
        return new FightCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FightCityViewHolder holder, final int position) {
        holder.weekView.setText(dateList.get(position).getWeek_str());
        holder.clickArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set the tap does nothing. Otherwise it passes the bound
                // position with that entry's date_title1, date_title2 and date_str.
                if (listener != null) {
                    listener.positions(position,dateList.get(position).getDate_title1(),dateList.get(position).getDate_title2(),dateList.get(position).getDate_str());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    /**
     * Read by the click handlers at tap time rather than captured at bind time.
     */
    private FightCityListener listener;

    public interface FightCityListener {
        void positions(int position, String dateTitle1,String dateTitle2,String dateStr);
    }

    public void setOnFightCityListener(FightCityListener listener) {
        this.listener = listener;
    }
}
