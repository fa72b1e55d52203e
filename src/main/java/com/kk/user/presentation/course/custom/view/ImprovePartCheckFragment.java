/*
 * Lets the user tick any number of body parts, showing an overlay image on the body view for each
 * ticked box. initView adds seven hidden images to rl_body, collects seven check boxes, and gives
 * every box the same listener. That listener rebuilds both the image visibility and selectedParts
 * from the state of all boxes. The Next button turns the selected tags into an int array, stores
 * it as F3 on the host activity's female questions, and switches to fragment 3.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.base.BaseFragment2;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 改善身体部位--多选
 */

public class ImprovePartCheckFragment extends BaseFragment2 {
    @BindView(R.id.rl_body)
    RelativeLayout mRlBody;
    @BindView(R.id.next)
    TextView mNext;

    /**
     * Both arrays have seven entries in the same order, so check box j and image j refer to the
     * same body part.
     */
    private int[] checkIds = {R.id.check1, R.id.check2, R.id.check3, R.id.check4,
            R.id.check5, R.id.check6, R.id.check7};
    private int[] partImageIds = {R.drawable.ic_part_check1, R.drawable.ic_part_check2, R.drawable.ic_part_check3,
            R.drawable.ic_part_check4, R.drawable.ic_part_check5, R.drawable.ic_part_check6, R.drawable.ic_part_check7};
    //checkBox控件集合
    private List<CheckBox> checkBoxes = new ArrayList<>();
    //选中的集合
    private List<Integer> selectedParts = new ArrayList<>();

    /**
     * 自定义标题栏
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The left title button hands off to the host activity's back handling.
        return buildDefaultConfig(getString(R.string.improve_part_title))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        //添加图片控件
        int len = partImageIds.length;
        // Images are appended after the layout's own children and start hidden. Their tags 1 to 7
        // are set here but are not read in this class.
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(partImageIds[i]);
            imageView.setTag(i + 1);
            imageView.setVisibility(View.GONE);
            mRlBody.addView(imageView);
        }

        // Boxes are added in checkIds order, so list index j matches checkIds[j].
        for (int i = 0; i < checkIds.length; i++) {
            checkBoxes.add((CheckBox) findView(checkIds[i]));
        }

        mNext.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // With nothing selected, Next does nothing. The background swap in the box
                // listener is only a visual cue.
                if (selectedParts != null && selectedParts.size() != 0) {
                    // The Integer list is unboxed into an int[] that keeps the order in which the
                    // parts were first ticked.
                    Integer[] array= selectedParts.toArray(new Integer[selectedParts.size()]);
                    int[] array1 = new int[array.length];
                    for (int i = 0; i < array.length; i++) {
                        array1[i] = array[i];
                    }
                    ((CustomCourseActivity) getActivity()).getCustomCoursePresenter().getFemaleQuestions().setF3(array1);
                    ((CustomCourseActivity) getActivity()).showFragment(3);
                }
            }
        });

        // Every box gets an identical listener that ignores which box changed and rescans all
        // seven.
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int len = checkBoxes.size();
                    for (int j = 0; j < len; j++) {
                        if (checkBoxes.get(j).isChecked()) {
                            // Index j + 1 assumes rl_body has exactly one child from the layout
                            // before the added images, so box j shows image j + 1.
                            mRlBody.getChildAt(j + 1).setVisibility(View.VISIBLE);
                            // selectedParts stores each box's layout tag parsed as an integer, not
                            // its index. Ticking the third box and then the first gives [tag3,
                            // tag1].
                            if (!selectedParts.contains(Integer.valueOf(checkBoxes.get(j).getTag().toString()))) {
                                selectedParts.add(Integer.valueOf(checkBoxes.get(j).getTag().toString()));
                            }
                        } else {
                            mRlBody.getChildAt(j + 1).setVisibility(View.GONE);

                            if (selectedParts.contains(Integer.valueOf(checkBoxes.get(j).getTag().toString()))) {
                                // Passing an Integer selects List.remove(Object), which removes by
                                // value; an int argument would remove by position instead.
                                selectedParts.remove(Integer.valueOf(checkBoxes.get(j).getTag().toString()));
                            }
                        }
                    }
                    // The Next background reflects whether at least one part is selected.
                    if (selectedParts == null || selectedParts.size() == 0) {
                        mNext.setBackgroundResource(R.drawable.ic_custom_course_unable);
                    } else {
                        mNext.setBackgroundResource(R.drawable.ic_custom_course_enable);
                    }

                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improve_check;
    }
}
