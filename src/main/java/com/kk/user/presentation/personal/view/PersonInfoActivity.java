/*
 * Runs the profile setup as a sequence of up to three fragment steps that share one
 * ProfilePresenter. The type_id extra picks the first step, and currentIndex points into the list
 * of remaining steps. The presenter's uploadSuccess callback advances through the steps; after the
 * last one MainActivity opens and this screen finishes. Back steps to the previous page, and
 * currentIndex survives recreation through the saved state.
 */
package com.kk.user.presentation.personal.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter2;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.personal.profile.ProfilePresenter;
import com.kk.user.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements AvatarUploadView {

    /**
     * Steps in order; after onCreate only those from type_id onward remain.
     */
    private List<Fragment> fragments;

    private Fragment currentFragment;

    private int currentIndex;

    /**
     * Key under which currentIndex is saved and restored.
     */
    private final String stateKey = "current_index";

    private ProfilePresenter presenter;

    /**
     * type must be 1 to 3, since onCreate uses it to cut the step list; the reorder flag brings an
     * existing instance forward instead of stacking a new one.
     */
    public static void startPersonInfoActivity(Context context, int type) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", type);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        presenter = (ProfilePresenter) mPresenter;

        fragments = new ArrayList<>();
        fragments.add(new InfoOneFragment().setPersonInfoPresenter(presenter));
        fragments.add(new InfoTwoFragment().setPersonInfoPresenter(presenter));
        fragments.add(new InfoThreeFragment().setPersonInfoPresenter(presenter));

        // A missing extra reads as 0. Example: type 2 gives subList(1, 3), leaving InfoTwoFragment
        // and InfoThreeFragment, so the title reads "1/2". A value outside 1 to 3 ends in an
        // exception, either here or in showFragment.
        int type = bundle.getInt("type_id");
        fragments = fragments.subList(type - 1, fragments.size());
        if (savedInstanceState != null) {
            // Restored steps are dropped from the container; fresh ones holding the presenter are
            // shown instead.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : restored) {
                    if (fragment != null && fragment.getId() == R.id.layout_content) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
            // currentFragment is still null here, so showFragment adds the step at the restored
            // index fresh.
            currentIndex = savedInstanceState.getInt(stateKey, 0);
        }
        showFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected BasePresenter2 getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Results are forwarded to the visible step only.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showFragment() {
        switchFragment(currentFragment, fragments.get(currentIndex));
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // With no current step the target is simply added; asking for the step already shown does
        // nothing.
        if (fromFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_content, toFragment).
                    commitAllowingStateLoss();
            currentFragment = toFragment;
        } else if (currentFragment != toFragment) {
            currentFragment = toFragment;
            // Steps are hidden rather than removed, so returning to one shows the same instance
            // with its state kept.
            if (!toFragment.isAdded()) {
                if (fromFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(fromFragment)
                            .add(R.id.layout_content, toFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.layout_content, toFragment).commitAllowingStateLoss();
                }
            } else {
                getSupportFragmentManager().beginTransaction().hide(fromFragment)
                        .show(toFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(stateKey, currentIndex);
    }

    @Override
    public void onBackPressed() {
        // At the first step back is swallowed, and the activity stays open because super is not
        // called.
        if (currentIndex - 1 >= 0) {
            currentIndex--;
            showFragment();
        }
    }

    @Override
    public void uploadSuccess() {
        // Example with three steps: index goes 0 → 1 → 2, and a success at index 2 opens
        // MainActivity and finishes.
        if (currentIndex + 1 < fragments.size()) {
            currentIndex++;
            showFragment();
        } else {
            MainActivity.startMainActivity(this);
            finish();
        }

    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void refreshAvatar() {

    }

    /**
     * @return 当前页码/总页数
     */
    public String getTitleContent() {
        // Example: index 1 of three steps gives "2/3".
        return (currentIndex + 1) + "/" + fragments.size();
    }

    @Override
    public void showLoadingDialog(int msgId) {
        DialogUtils.showLoadingDialog(this, getString(msgId));
    }
}
