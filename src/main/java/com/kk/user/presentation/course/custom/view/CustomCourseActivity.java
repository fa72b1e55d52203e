/*
 * Hosts the custom course questionnaire as a sequence of fragments in one container, keyed by step
 * number 0 to 6. It also owns the CustomCoursePresenter that every step writes its answers into.
 * showFragment creates or reuses a step's fragment and hides the current one. fragments keeps the
 * steps in visit order and fragmentIndexes maps each step number to its list position;
 * onSaveInstanceState writes both so onCreate can rebuild them, and Back walks currentIndex down
 * the list. A successful upload opens the training program screen, sends event 4 and closes the
 * activity, and event 36 also closes it.
 */
package com.kk.user.presentation.course.custom.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.core.session.EventBus;
import com.kk.user.presentation.course.custom.presenter.CustomCoursePresenter;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制课程
 */

public class CustomCourseActivity extends BaseActivity implements OnUploadListener {
    /**
     * Position of the shown fragment in fragments while steps are visited forward; every non-zero
     * step shown adds one.
     */
    private int currentIndex;
    private final String indexKey = "current_index";
    private final String stepsKey = "fragment_steps";
    private final String currentKey = "current_fragment";
    private List<Fragment> fragments;
    private Fragment currentFragment;
    /**
     * Maps a step number to its position in fragments, so createFragment can reuse a fragment and
     * onSaveInstanceState can record the step order.
     */
    private Map<Integer, Integer> fragmentIndexes;
    private CustomCoursePresenter customCoursePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // currentIndex and the fragments restored by the fragment manager are taken back, in creation order.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(indexKey, 0);
            int[] steps = savedInstanceState.getIntArray(stepsKey);
            if (steps != null) {
                for (int i = 0; i < steps.length; i++) {
                    // Each saved fragment is fetched under stepsKey plus its list position.
                    // Restoring stops at the first one the manager cannot return, since
                    // onSaveInstanceState stores only fragments that are added.
                    Fragment restored = getSupportFragmentManager().getFragment(savedInstanceState, stepsKey + i);
                    if (restored == null) {
                        break;
                    }
                    fragmentIndexes.put(steps[i], fragments.size());
                    fragments.add(restored);
                }
                int current = savedInstanceState.getInt(currentKey, -1);
                // When the saved current fragment comes back, the fragment manager already shows
                // it, so showFragment is skipped.
                if (current >= 0 && current < fragments.size()) {
                    currentFragment = fragments.get(current);
                    return;
                }
            }
        }
        // On a fresh start currentIndex is 0, which opens the base info step.
        showFragment(currentIndex);
    }

    public void showFragment(int index) {
        switchFragment(currentFragment, createFragment(index));
    }

    private Fragment createFragment(int index) {
        Fragment fragment = null;
        // A step already visited reuses its fragment instead of putting a second one into the
        // container.
        if (fragmentIndexes.containsKey(index)) {
            fragment = fragments.get(fragmentIndexes.get(index));
        } else {
            switch (index) {
                case 0:
                    fragment = new BaseInfoFragment();
                    break;
                case 1:
                    fragment = new LoseWeightTargetFragment();
                    break;
                case 2:
                    fragment = new LoseWeightTypeFragment();
                    break;
                case 3:
                    fragment = new CourseDifficultyFragment();
                    break;
                case 4:
                    fragment = new InjuryPartFragment();
                    break;
                case 5:
                    fragment = new ImprovePartRadioFragment();
                    break;
                case 6:
                    fragment = new ImprovePartCheckFragment();
                    break;
            }
            fragmentIndexes.put(index, fragments.size());
            fragments.add(fragment);
        }
        // Every step except 0 advances currentIndex, including a revisited step. For example,
        // showing 0 and then 1 gives currentIndex 1, the position of step 1 in fragments.
        if (index != 0){
            currentIndex += 1;
        }
        return fragment;
    }

    private void switchFragment(Fragment from, Fragment to) {
        // On the first call there is no current fragment, so the new one is only added.
        if (from == null) {  // 是否被创建
            // commitAllowingStateLoss lets the switch go through even after state was saved,
            // though such a change may then not be restored.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_content, to).commitAllowingStateLoss();
            currentFragment = to;
        } else if (currentFragment != to) {
            //是否被切换
            currentFragment = to;
            // A fragment not yet in the container is added while the old one is hidden; one
            // already added is only shown again, so its views and choices stay as they were.
            if (!to.isAdded()) {
                // 是否被添加
                if (from.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(from).add(R.id.layout_content, to).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.layout_content, to).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(indexKey, currentIndex);
        int[] steps = new int[fragments.size()];
        // Inverting fragmentIndexes gives the step numbers in list order; for example, visiting 0,
        // 1 and 2 gives [0, 1, 2], and a female path of 0 then 5 gives [0, 5].
        for (Map.Entry<Integer, Integer> entry : fragmentIndexes.entrySet()) {
            steps[entry.getValue()] = entry.getKey();
        }
        outState.putIntArray(stepsKey, steps);
        for (int i = 0; i < fragments.size(); i++) {
            // Only fragments still attached are put into the bundle, since putFragment rejects a
            // fragment the manager does not hold.
            if (fragments.get(i).isAdded()) {
                getSupportFragmentManager().putFragment(outState, stepsKey + i, fragments.get(i));
            }
        }
        // indexOf gives -1 when there is no current fragment, which onCreate treats as nothing to
        // restore.
        outState.putInt(currentKey, fragments.indexOf(currentFragment));
    }

    @Override
    public void onBackPressed() {
        // On the first position Back closes the activity; otherwise the previous list entry is
        // shown again.
        if (currentIndex - 1 < 0) {
            finish();
            return;
        }
        currentIndex -= 1;
        switchFragment(currentFragment, fragments.get(currentIndex));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        // Returns a new presenter with this activity as its upload listener.
        return new CustomCoursePresenter(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // The map and list must exist before onCreate's restore code and showFragment use them.
        fragmentIndexes = new HashMap<>();
        customCoursePresenter = (CustomCoursePresenter) mPresenter;
        fragments = new ArrayList<>();
    }

    public CustomCoursePresenter getCustomCoursePresenter(){
        return customCoursePresenter;
    }

    @Override
    public void onUpLoadSuccess() {
        TrainingProgramActivity.startTrainingProgramActivity(this, "2");
        // Screens subscribed to EventBus receive event 4 before this activity closes.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(4));
        finish();
    }

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        // Event 36 closes the questionnaire, whichever step is showing.
        if (msg.code == 36){
            finish();
        }
    }

}
