/*
 * Shows comment tags as checkable cells and records which tag ids the user has checked. Each
 * cell's checkbox carries its tag id as the view tag. A listener set once per cell adds or removes
 * that id in a sorted set and switches the text colour. getCheckedID hands the caller that live
 * set itself.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CommentTagEntity;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CommentTagAdapter extends BaseAdapter {

    /**
     * A sorted set of ids with no duplicates. It lives apart from the cells, so checks survive
     * cell recycling while scrolling.
     */
    private Set<Integer> checkedIds = new TreeSet<>();

    private List<CommentTagEntity> tags;

    private Context context;

    public CommentTagAdapter(List<CommentTagEntity> tags, Context context) {
        // setData clears and refills this list in place, so the caller's list must be non-null and
        // mutable.
        this.tags = tags;
        this.context = context;
    }

    public void setData(List<CommentTagEntity> list) {
        this.tags.clear();
        this.tags.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_comment_tag, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Set only when a cell is created. It reads the id from the view's tag at the moment
            // of the change, so it stays correct after the cell is reused for another tag.
            viewHolder.mCbContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedIds.add((Integer)buttonView.getTag());
                    } else {
                        checkedIds.remove(buttonView.getTag());
                    }
                    //设置字体颜色
                   buttonView.setTextColor(isChecked? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.public_primary_color));
                }
            });
            viewHolder.mCbContent.setTextColor(context.getResources().getColor(R.color.public_primary_color));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tag must be set before setChecked, since setChecked can fire the listener, which
        // reads this tag. Example: a reused cell moving from id 3 to id 7 is tagged 7 first, so
        // unchecking it does not remove 3. A tag_id that is not an integer string throws
        // NumberFormatException.
        viewHolder.mCbContent.setTag(Integer.parseInt(tags.get(position).getTag_id()));
        viewHolder.mCbContent.setChecked(checkedIds.contains(viewHolder.mCbContent.getTag()));
        viewHolder.mCbContent.setText(tags.get(position).getTag());
        return convertView;
    }

    public Set<Integer> getCheckedID() {
        return checkedIds;
    }

    class ViewHolder {
        @BindView(R.id.cb_content)
        CheckBox mCbContent;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
