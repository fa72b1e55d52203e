/*
 * Binds sport history rows into a pull-to-refresh recycler list and routes row taps to a
 * SummaryClickListener. The adapter keeps the list it was built with in sportList. addData and
 * clearData change that list in place and call notifyDataSetChanged, and onBindHolder reads it by
 * position to choose which texts, icons and arrow each row shows. Sport type 10 rows show run
 * distance, duration and pace from their extend object, while other rows show a duration string. A
 * tap goes from the holder's click handler into a listener set on each bind, which picks one of
 * three SummaryClickListener callbacks.
 */
package com.kk.user.presentation.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.DateUtils;
import com.kk.common.utils.SpannableUtils;
import com.kk.user.R;
import com.kk.user.core.listener.ItemClickListener;
import com.kk.user.core.listener.ItemLongClickListener;
import com.kk.user.entity.sports.RunRecordExtendEntity;
import com.kk.user.entity.sports.SportListEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ptr.BaseRecyclerAdapter;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class SportListAdapter extends BaseRecyclerAdapter<SportListAdapter.SportListHolder> {

    /**
     * Receives row taps; while it is null, taps do nothing.
     */
    private SummaryClickListener summaryListener;
    private List<SportListEntity> sportList;
    /**
     * Prefix joined with a row's summary uuid to build the run record URL; set by addData and read
     * only when a type 10 row is tapped, so an empty value blocks run record clicks.
     */
    private String summaryBaseUrl;

    public SportListAdapter(Context context, List data, KKPullToRefreshView pullToRefreshView) {
        super(context, data, pullToRefreshView);
        // Keeps the caller's list reference, so clearData and addData change that same list object
        // in place.
        sportList = data;
    }

    @Override
    public SportListHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row gets no layout params from the RecyclerView at
        // inflate time.
        View view = View.inflate(context, R.layout.item_data_center_holder, null);
        SportListHolder holder = new SportListHolder(view);

        return holder;
    }

    @Override
    public void onBindHolder(SportListHolder holder, int position) {

        //判断用户运动类型
        if (sportList.get(position).getSportType() == 10) {

            holder.practiceTimeText.setVisibility(View.VISIBLE);
            if (sportList.get(position).getExtendObj() != null) {

                holder.runDuringText.setVisibility(View.VISIBLE);
                holder.runSpeedText.setVisibility(View.VISIBLE);

                RunRecordExtendEntity extendObj = sportList.get(position).getExtendObj();
                holder.runDuringText.setText(context.getString(R.string.data_center_run_during, DateUtils.formatSecond(extendObj.getRun_durantion())));
                // Pace is duration divided by distance, and a distance of 0 gives 0 instead of a
                // division by zero; for example a duration of 1800 and a distance of 5 gives 360,
                // which DateUtils.formatTime renders.
                holder.runSpeedText.setText(context.getString(R.string.data_center_run_speed, DateUtils.formatTime(extendObj.getRun_distance() == 0 ? 0 : (extendObj.getRun_durantion() / extendObj.getRun_distance()))));
                // For run rows, practiceTimeText is reused to show the distance.
                holder.practiceTimeText.setText(context.getString(R.string.data_center_run_distance, String.valueOf(extendObj.getRun_distance())));

            } else {
                holder.runDuringText.setVisibility(View.GONE);
                holder.runSpeedText.setVisibility(View.GONE);
            }

        } else {
            holder.runDuringText.setVisibility(View.GONE);
            holder.runSpeedText.setVisibility(View.GONE);
            //练习时间
            if (!TextUtils.isEmpty(sportList.get(position).getDurationStr())) {
                holder.practiceTimeText.setVisibility(View.VISIBLE);
                holder.practiceTimeText.setText(sportList.get(position).getDurationStr());
            } else {
                holder.practiceTimeText.setVisibility(View.INVISIBLE);
            }
        }

        //小图标
        if (!TextUtils.isEmpty(sportList.get(position).getSummaryUuid())) {
            if (sportList.get(position).getSportType() == 10) {
                holder.summaryIcon.setImageResource(R.drawable.ic_run_summery);
            } else {
                holder.summaryIcon.setImageResource(R.drawable.ic_course_summery);
            }

            holder.summaryIcon.setVisibility(View.VISIBLE);
        } else {
            holder.summaryIcon.setVisibility(View.GONE);
        }
        //课程名字
        if (!TextUtils.isEmpty(sportList.get(position).getCourseName())) {
            holder.nameText.setText(sportList.get(position).getCourseName());
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.INVISIBLE);
        }

        //日期
        if (!TextUtils.isEmpty(sportList.get(position).getCreateTimeStr())) {
            holder.dateText.setText(sportList.get(position).getCreateTimeStr());
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.INVISIBLE);
        }

        //右侧箭头
        if (!TextUtils.isEmpty(sportList.get(position).getSummaryUuid())) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            if (sportList.get(position).getSportType() == 1) {
                holder.rightIcon.setVisibility(View.VISIBLE);
            } else {
                holder.rightIcon.setVisibility(View.GONE);
            }
        }

        //卡路里
        String calorie = "%"+sportList.get(position).getCalorie()+"%";
        String calorieStr = calorie + " kCal";
        SpannableUtils.formatString(holder.calText, calorieStr, "#EA5500", 1, 0);

        // A new listener replaces the previous row's one on every bind. Its position parameter
        // shadows the bound position: it is the index from SportListHolder.onClick, which is the
        // layout position minus one.
        holder.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != summaryListener) {
                    if (!TextUtils.isEmpty(sportList.get(position).getSummaryUuid())) {
                        // Run rows with a summary need both the base URL and the extend object.
                        // They then send the uuid URL passed through CommonUtils.getRequest and
                        // the run distance as text; otherwise the tap is ignored.
                        if (sportList.get(position).getSportType() == 10) {
                            if (!TextUtils.isEmpty(summaryBaseUrl) && sportList.get(position).getExtendObj() != null) {
                                summaryListener.onRunRecordClick(CommonUtils.getRequest(summaryBaseUrl + sportList.get(position).getSummaryUuid()), String.valueOf(sportList.get(position).getExtendObj().getRun_distance()));
                            }
                        } else {
                            summaryListener.onCoursePracticeClick(sportList.get(position).getSummaryUuid());
                        }
                    } else {
                        // Rows without a summary react only when their type is 1, passing the
                        // class id.
                        if (sportList.get(position).getSportType() == 1) {
                            summaryListener.onReportsClassId(sportList.get(position).getClassesId());
                        }
                    }
                }
            }
        });
    }

    /**
     * With isRefresh true the list is replaced, otherwise the new items are appended; for example
     * 20 rows plus a page of 10 gives 30. The base URL is stored after notifying, and taps read it
     * only when they happen.
     */
    public void addData(boolean isRefresh, List<SportListEntity> list, String summaryBaseUrl) {
        if (isRefresh) {
            sportList.clear();
        }
        sportList.addAll(list);
        notifyDataSetChanged();
        this.summaryBaseUrl = summaryBaseUrl;
    }

    public void clearData() {
        sportList.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        // Returns 0 when the list is null.
        return sportList == null ? 0 : sportList.size();
    }

    public void setOnSummaryClickListener(SummaryClickListener listener) {
        summaryListener = listener;
    }

    /**
     * Holder that forwards clicks and long clicks on its whole row to listeners the adapter sets.
     */
    public static class SportListHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView summaryIcon;
        public TextView nameText;
        public TextView practiceTimeText;
        public TextView dateText;
        public TextView calText;

        public LinearLayout runInfoLayout;//跑步信息
        public TextView runDuringText;//跑步时长
        public TextView runSpeedText;//配速
        public ImageView rightIcon;
        private ItemClickListener itemClickListener;
        private ItemLongClickListener itemLongClickListener;

        public SportListHolder(View itemView) {
            super(itemView);

            summaryIcon = (ImageView) itemView.findViewById(R.id.iv_summary);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            practiceTimeText = (TextView) itemView.findViewById(R.id.tv_practice_time);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            calText = (TextView) itemView.findViewById(R.id.tv_cal);
            runInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_run_info);
            runDuringText = (TextView) itemView.findViewById(R.id.tv_run_during);
            runSpeedText = (TextView) itemView.findViewById(R.id.tv_run_speed);
            rightIcon = (ImageView) itemView.findViewById(R.id.icon_right);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setOnItemLongClickListener(ItemLongClickListener listener) {
            this.itemLongClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                // Subtracts one from the layout position, so the index handed on assumes one row
                // sits before the first data item.
                itemClickListener.onItemClick(v, getLayoutPosition()-1);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != itemLongClickListener) {
                // Passes the raw layout position, without the minus one used by onClick. It
                // returns true, so the long press is consumed even when no listener is set.
                itemLongClickListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }
    }

    /**
     * Tap callbacks: course practice summaries by uuid, type 1 rows by class id, and run records
     * by URL plus distance text.
     */
    public interface SummaryClickListener {
        void onCoursePracticeClick(String uuid);

        void onReportsClassId(long classId);

        void onRunRecordClick(String url, String runDis);
    }
}
