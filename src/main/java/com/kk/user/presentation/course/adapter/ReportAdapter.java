/*
 * Shows each CourseAction as a row with name, creation time and thumbnail. Tapping a thumbnail
 * logs an analytics event and opens PreviewActionPlayActivity with the entire action list and the
 * tapped index, so the player can start at that action.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.PreviewActionPlayActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder>{

    private ArrayList<CourseAction> actions;
    private Context context;

    public ReportAdapter(ArrayList<CourseAction> actions,Context context) {
        // The caller's list is kept by reference and is the same one sent to the player on tap.
        this.actions = actions;
        this.context=context;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report,parent,false);
        return new ReportViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        holder.nameView.setText(actions.get(position).name);
        holder.timeView.setText(actions.get(position).create_time);
        ImageLoader.loadNormalImage(context, actions.get(position).thumbnail_pic, -1, holder.thumbnail);
        // The position is stored on the view and read back in the click handler, so each click
        // reports the row the view was last bound to.
        holder.thumbnail.setTag(position);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"click");
                Intent intent=new Intent(context, PreviewActionPlayActivity.class);
                // The full list goes into the intent, which needs CourseAction to be Parcelable;
                // the player gets the title text and the clicked index alongside it.
                intent.putParcelableArrayListExtra("actions",actions);
                intent.putExtra("title","示范视频加载中...");
                intent.putExtra("clickPosition",(Integer)(v.getTag()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return actions!=null?actions.size():0;
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameView;
        public TextView timeView;
        public ReportViewHolder(View itemView) {
            super(itemView);
            thumbnail=(ImageView)itemView.findViewById(R.id.report_item_iv);
            nameView=(TextView)itemView.findViewById(R.id.report_item_name);
            timeView=(TextView)itemView.findViewById(R.id.report_item_time);
        }
    }
}
