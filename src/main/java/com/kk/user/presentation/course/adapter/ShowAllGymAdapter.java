/*
 * Turns a city-grouped gym response into one flat RecyclerView list. For each city, setData emits
 * a header entry of type 1 followed by that city's gyms marked type 2. getItemViewType returns
 * that type, onCreateViewHolder picks the header or gym layout from it, and onBindViewHolder fills
 * whichever holder it receives. Tapping a gym row passes its entity to the listener given at
 * construction.
 */
package com.kk.user.presentation.course.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.CityEntity;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class ShowAllGymAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityGymEntity> gyms;
    private GymClickListener listener;


    public ShowAllGymAdapter(GymClickListener listener) {
        this.listener = listener;
    }


    /**
     * Rebuilds the list from scratch on each call. For example, city A with two gyms and city B
     * with one gym give [A, A1, A2, B, B1] with view types 1, 2, 2, 1, 2. The response's gym
     * entities are changed in place, not copied. datas and each city's gyms must be non-null.
     */
    public void setData(ResponseALlGymEntity responseALlGymEntity) {
        gyms = new ArrayList<>();
        for (CityEntity cityEntity : responseALlGymEntity.datas) {
            //添加类型为1的城市
            CityGymEntity cityGymEntity = new CityGymEntity();
            cityGymEntity.city = cityEntity.city;
            cityGymEntity.type = 1;
            gyms.add(cityGymEntity);

            //添加属于该城市的健身房 类型为2
            for (CityGymEntity gym : cityEntity.gyms) {
                gym.type = 2;
                gym.city = cityEntity.city;
                gyms.add(gym);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_gym_city, parent, false));
            case 2:
                return new GymViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_gym_gym, parent, false));
        }
        // setData only produces types 1 and 2, so any other type gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CityGymEntity gym = gyms.get(position);
        if (holder instanceof CityViewHolder) {
            CityViewHolder viewHolder = (CityViewHolder) holder;
            viewHolder.tvName.setText(gym.city);
            // Only the first header hides its divider, so the list does not start with a line;
            // both branches set visibility because holders are recycled.
            if (position == 0) viewHolder.vBoldLine.setVisibility(View.GONE);
            else viewHolder.vBoldLine.setVisibility(View.VISIBLE);
        } else if (holder instanceof GymViewHold) {
            GymViewHold viewHold = (GymViewHold) holder;
            viewHold.tvName.setText(gym.name);
            viewHold.tvAddress.setText(gym.location);
            //把stage按10.0f缩小10倍
            viewHold.rbStar.setStar(Float.valueOf(gym.stage) / 10.0f);
            // Rebuilt on each bind so the handler holds this row's gym entity; a null listener is
            // skipped.
            viewHold.rlGym.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    if (listener != null) {
                        listener.onRecyclerItemClick(gym);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Before setData runs, gyms is null and the list shows zero rows.
        return (gyms != null && gyms.size() > 0) ? gyms.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored by setData drives which holder onCreateViewHolder builds for this
        // position.
        return gyms.get(position).type;
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.bold_line)
        View vBoldLine;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GymViewHold extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.rb_star)
        RatingBar rbStar;
        @BindView(R.id.rl_gym)
        RelativeLayout rlGym;

        public GymViewHold(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);
        }
    }

    public interface GymClickListener {
        void onRecyclerItemClick(CityGymEntity data);
    }
}
