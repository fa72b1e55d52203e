/*
 * Binds gym entries into recycler rows for a pull-to-refresh list and routes taps on each row back
 * to a GymClickListener. The entry list is the same object handed to the base adapter, and addData
 * and clearAll change it in place before notifying. When setHeader(true) is set, every row
 * position is shifted down by one to skip a leading header row, both when binding and when
 * handling clicks, so that flag must match the real layout.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class GymAdapter extends BaseRecyclerAdapter<GymAdapter.GymViewHolder> {

    private List<GymsEntity> gyms;
    private GymClickListener listener;
    /**
     * True when the list shows a header at position 0, which puts each layout position one ahead
     * of its list index.
     */
    private boolean header=false;

    public void setListener(GymClickListener listener) {
        this.listener = listener;
    }

    public GymAdapter(Context context, List<GymsEntity> list, KKPullToRefreshView parent) {
        super(context, list, parent);
        // Holds the very list object passed to super, not a copy, so addData and clearAll change
        // that object in place.
        this.gyms = list;
    }
    @Override
    public GymViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recommend_gym, parent, false);
        GymViewHolder vh = new GymViewHolder(view);
        return vh;
    }
    @Override
    public void onBindHolder(GymViewHolder holder, int position) {
        // Resolves the list index from the layout position: with a header, row 3 maps to
        // gyms.get(2); without one, to gyms.get(3).
        int pos=0;
        if(header){
            pos= holder.getLayoutPosition()-1;
        }else{
            pos=holder.getLayoutPosition();
        }
        GymsEntity gym = gyms.get(pos);
        // Null text fields are set to an empty string so a recycled row never keeps the previous
        // gym's text.
        if(gym.name!=null){
            holder.nameView.setText(gym.name);
        }else{
            holder.nameView.setText("");
        }
        if(gym.distance_show!=null){
            holder.distanceView.setText(gym.distance_show);
        }else{
            holder.distanceView.setText("");
        }
        if(gym.location!=null){
            holder.locationView.setText(gym.location);
        }else{
            holder.locationView.setText("");
        }
        // Stars are rebuilt from scratch on each bind, since the holder may still carry stars from
        // another gym.
        holder.startLayout.removeAllViews();
        if(gym.stage>0) {
            // stage is the rating times ten: one full star per ten, a half star for any remainder
            int num = gym.stage / 10;
            int point=gym.stage%10;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: stage 35 gives three full stars and one half star, and stage 30 gives three
            // full stars; a stage from 1 to 9 makes num zero, so nothing is drawn.
            if (num != 0) {
                for (int i = 0; i < num; i++) {
                    ImageView iv = new ImageView(context);
                    iv.setBackgroundResource(R.drawable.ic_star_all);
                    holder.startLayout.addView(iv, lp);
                }
                if(point!=0){
                    ImageView iv = new ImageView(context);
                    iv.setBackgroundResource(R.drawable.ic_star_half);
                    holder.startLayout.addView(iv, lp);
                }
            }
        }

    }

    public class GymViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nameView;
        public TextView distanceView;
        public TextView locationView;
        private RelativeLayout gymLayout;
        private LinearLayout startLayout;
        private LinearLayout detailLayout;

        public GymViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_gym_name);
            distanceView = (TextView) itemView.findViewById(R.id.tv_gym_distance);
            locationView = (TextView) itemView.findViewById(R.id.tv_gym_address);
            detailLayout=(LinearLayout)itemView.findViewById(R.id.ly_detail);
            gymLayout = (RelativeLayout) itemView.findViewById(R.id.rl_gym_view);
            startLayout=(LinearLayout)itemView.findViewById(R.id.ll_start);
            gymLayout.setOnClickListener(this);
            detailLayout.setOnClickListener(this);
            distanceView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Uses the same header offset as onBindHolder, computed at click time so it
                // reflects the row's current position.
                int pos = header ? getLayoutPosition() - 1 : getLayoutPosition();
                switch (v.getId()){
                    case R.id.rl_gym_view:
                        listener.onItemClick(gyms.get(pos));
                        break;
                    case R.id.ly_detail:
                        listener.onDetailClick(String.valueOf(gyms.get(pos).id));
                        break;
                    // The distance label reports the gym name, and only when that name is
                    // non-null.
                    case R.id.tv_gym_distance:
                        if(gyms.get(pos).name!=null){
                            listener.onDistanceClick(gyms.get(pos).name);
                        }
                        break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    /**
     * Replaces the whole contents with the given entries rather than appending, then refreshes
     * every row.
     */
    public void addData(List<GymsEntity> list) {
        gyms.clear();
        gyms.addAll(list);
        Logger.e("---------",gyms);
        notifyDataSetChanged();
    }

    public void clearAll() {
        gyms.clear();
        notifyDataSetChanged();
    }


    /**
     * Callbacks for the three tappable areas of a row: the whole row passes the entity, the detail
     * area passes its id as text, and the distance label passes the gym name.
     */
    public interface GymClickListener {
        void onItemClick(GymsEntity gym);
        void onDetailClick(String title);
        void onDistanceClick(String title);
    }



    public void setHeader(boolean header) {
        this.header = header;
    }
}
