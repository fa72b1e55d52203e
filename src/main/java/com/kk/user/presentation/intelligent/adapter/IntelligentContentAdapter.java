/*
 * Binds class entries to course cards that show a time range, name, description, action button,
 * picture and background picture. The entry's status sets the button's look and what a click does.
 * Clicks go out through CourseActionListener: to courseRelation for a status 0 entry that has user
 * subjects, to courseBuy for status 2, and to courseDetail when the title area is tapped. Data
 * arrives through the constructor or setClassVoMaps, which triggers a full rebind. The listener
 * must be set before the first bind, because binding does nothing without it.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.common.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import java.util.List;

public class IntelligentContentAdapter extends RecyclerView.Adapter<IntelligentContentAdapter.ContentViewHolder> {


    private List<IntelligentCourseListResult.ClassVoMap> classVoMaps;

    public IntelligentContentAdapter(List<IntelligentCourseListResult.ClassVoMap> classVoMaps) {
        this.classVoMaps = classVoMaps;
    }

    public void setClassVoMaps(List<IntelligentCourseListResult.ClassVoMap> classVoMaps) {
        this.classVoMaps = classVoMaps;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligent_content__item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        // With no listener set the card is left untouched. A fresh card shows its layout defaults,
        // and a recycled card keeps the previous entry's content until it is bound again after a
        // listener is set.
        if (contentListener == null) return;
        // A null entry in the list is allowed and is skipped the same way, leaving the card's
        // views as they were.
        if (classVoMaps.get(position) == null) return;
        // The time shows as start and end joined by a hyphen, so start "09:00" and end "10:00"
        // give "09:00-10:00".
        holder.timeView.setText(classVoMaps.get(position).getStart_time_str() + "-" + classVoMaps.get(position).getEnd_time_str());
        holder.nameView.setText(classVoMaps.get(position).getName());
        holder.courseView.setText(classVoMaps.get(position).getClasses_description());
        holder.buttonView.setText(classVoMaps.get(position).getButton_title());
        // Both images load through ImageLoader with -1 as the placeholder argument. The course
        // picture and the card background come from separate fields of the same entry.
        ImageLoader.loadNormalImage(holder.picView.getContext(), classVoMaps.get(position).getPic(), -1, holder.picView);
        ImageLoader.loadNormalImage(holder.picView.getContext(), classVoMaps.get(position).getCourse_bg_pic(), -1, holder.bgPicView);
        // Statuses 1 and 3 share the gray drawable. A status outside 0 to 3 sets no background, so
        // the button keeps the one the recycled view last had.
        switch (classVoMaps.get(position).getStatus()) {
            case 0:
                holder.buttonView.setBackgroundResource(R.drawable.btn_background_intelligent_round);
                break;
            case 1:
                holder.buttonView.setBackgroundResource(R.drawable.intelligent_round_gray);
                break;
            case 2:
                holder.buttonView.setBackgroundResource(R.drawable.intelligent_round_buy);
                break;
            case 3:
                holder.buttonView.setBackgroundResource(R.drawable.intelligent_round_gray);
                break;
        }
        holder.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read again at click time from the adapter's current list, not
                // taken from the bind. Only status 0 with a non-empty user subject list and status
                // 2 produce a callback; 1, 3 and any other value do nothing.
                switch (classVoMaps.get(position).getStatus()) {
                    case 0:
                        if (classVoMaps.get(position).getUser_subject_list() != null && classVoMaps.get(position).getUser_subject_list().size() > 0)
                            contentListener.courseRelation(classVoMaps.get(position).getUser_subject_list(), classVoMaps.get(position).getClass_id(), classVoMaps.get(position).getName());
                        break;
                    case 1:
                        break;
                    case 2:
                        contentListener.courseBuy(classVoMaps.get(position).getSubject_show_id());
                        break;
                    case 3:
                        break;
                }
            }
        });

        holder.titleUnitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title area always goes to the detail callback, whatever the entry's
                // status.
                contentListener.courseDetail(classVoMaps.get(position).getSubject_show_id());
            }
        });
    }

    public void setOnContentListener(CourseActionListener courseListener) {
        this.contentListener = courseListener;
    }

    public CourseActionListener contentListener;

    public interface CourseActionListener {
        void courseRelation(List<IntelligentCourseListResult.UserSubjectListBean> userSubjectList, long class_id, String name);

        void courseBuy(int subject_show_id);

        void courseDetail(int subject_show_id);
    }

    @Override
    public int getItemCount() {
        return classVoMaps.size();
    }


    class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;
        private TextView nameView;
        private TextView courseView;
        private TextView buttonView;
        private ImageView picView;
        private ImageView bgPicView;
        private RelativeLayout titleUnitView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.intelligent_content_time);
            nameView = (TextView) itemView.findViewById(R.id.intelligent_content_name);
            courseView = (TextView) itemView.findViewById(R.id.intelligent_content_course);
            buttonView = (TextView) itemView.findViewById(R.id.intelligent_content_btn);
            picView = (ImageView) itemView.findViewById(R.id.intelligent_course_pic);
            bgPicView = (ImageView) itemView.findViewById(R.id.intelligent_item_bg);
            titleUnitView = (RelativeLayout) itemView.findViewById(R.id.mIntelligentTitleUnit);
        }
    }
}
