/*
 * Shows the result of a student sign-in as a transparent AlertDialogFragment inflated from a
 * layout. The two course sign-in overloads take a Fragment or an AppCompatActivity host and run
 * the same steps. When the result carries positive points, they first add those points to the
 * stored profile. They then set a success or failure icon and a hint text, and attach the dialog
 * through a support FragmentTransaction. The weight sign-in variant uses its own layout and a
 * confirm button, and cannot be cancelled. Every method swallows exceptions and logs only a fixed
 * message.
 */
package com.kk.user.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.common.utils.KKClickListener;
import com.kk.user.R;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.widget.AlertDialogFragment;

public class SignResultDialogs {
	public static void onKKTheStudentSignin(Fragment fragment, SignResultEntity result) {
		try{
			// Zero or negative points leave the profile untouched; e.g. stored 120 plus
			// result.points 5 gives setPoints(125).
			if(result.points > 0) {
				// This runs before any view work, so the points are already credited even if a
				// later step throws.
				UserProfileManager.setPoints(UserProfileManager.getPointsValue() + result.points);
			}
			final AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragment.getActivity());
			// Inflated with no parent, so the root's layout_ parameters are ignored; the dialog
			// sizes it through setView.
			View root = fragment.getActivity().getLayoutInflater().inflate(R.layout.view_course_sign_result, null);
			alertBuilder.setView(root).setStyle(R.style.CustomDialogTransparent).setCancelable(true);
			final AlertDialogFragment alertDialog = new AlertDialogFragment(alertBuilder);

			// The close icon is the only in-layout way out, though a back press or outside tap
			// also works because the dialog is cancelable.
			root.findViewById(R.id.iv_close).setOnClickListener(new KKClickListener() {
				@Override
				protected void onKKClick(View v) {
					alertDialog.dismiss();
				}
			});

			ImageView signStateIcon = (ImageView) root.findViewById(R.id.iv_sign_state);

			int signStateIconRes = result.submit ? R.drawable.ic_sign_success : R.drawable.ic_sign_failed;
			signStateIcon.setImageResource(signStateIconRes);
			// Only null falls back to the default text; an empty reason still takes this branch
			// and shows just points_hint, or nothing.
			if(result.reason != null){
				((TextView) root.findViewById(R.id.hint_text)).setText(result.reason + (result.points_hint != null ? result.points_hint : ""));
			} else {
				((TextView) root.findViewById(R.id.hint_text)).setText(result.submit ? "签到成功！" : "签到失败！");
			}

			FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
			// The tag is the host's simple class name, so repeated calls add more dialogs under
			// the same tag.
			ft.add(alertDialog, fragment.getClass().getSimpleName());
			// Allows showing the result even if the host has already saved its state.
			ft.commitAllowingStateLoss();
		}catch (Exception e){
			// The exception itself is not logged, only the fixed word.
			Log.e(SignResultDialogs.class.getSimpleName(), "Exception");
		}

	}

	/**
	 * Same flow as the Fragment overload, using the activity directly for the inflater and the
	 * fragment manager.
	 */
	public static void onKKTheStudentSignin(AppCompatActivity activity, SignResultEntity result) {
		try{
			if(result.points > 0) {
				UserProfileManager.setPoints(UserProfileManager.getPointsValue() + result.points);
			}
			final AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(activity);
			View root = activity.getLayoutInflater().inflate(R.layout.view_course_sign_result, null);
			alertBuilder.setView(root).setStyle(R.style.CustomDialogTransparent).setCancelable(true);
			final AlertDialogFragment alertDialog = new AlertDialogFragment(alertBuilder);

			root.findViewById(R.id.iv_close).setOnClickListener(new KKClickListener() {
				@Override
				protected void onKKClick(View v) {
					alertDialog.dismiss();
				}
			});

			ImageView signStateIcon = (ImageView) root.findViewById(R.id.iv_sign_state);

			int signStateIconRes = result.submit ? R.drawable.ic_sign_success : R.drawable.ic_sign_failed;
			signStateIcon.setImageResource(signStateIconRes);
			if(result.reason != null){
				((TextView) root.findViewById(R.id.hint_text)).setText(result.reason + (result.points_hint != null ? result.points_hint : ""));
			} else {
				((TextView) root.findViewById(R.id.hint_text)).setText(result.submit ? "签到成功！" : "签到失败！");
			}

			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.add(alertDialog, activity.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
		}catch (Exception e){
			Log.e(SignResultDialogs.class.getSimpleName(), "Exception");
		}

	}

	/**
	 * Unlike the course sign-in, this neither changes points nor sets an icon.
	 */
	public static void onKKTheStudentWeightSignin(Fragment fragment, SignResultEntity result) {
		try{
			final AlertDialogFragment.AlertBuilder alertBuilder = new AlertDialogFragment.AlertBuilder(fragment.getActivity());
			View root = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_scan_weight_result, null);
			// Not cancelable, so the confirm button is the only way to dismiss it.
			alertBuilder.setView(root).setStyle(R.style.CustomDialogTransparent).setCancelable(false);
			final AlertDialogFragment alertDialog = new AlertDialogFragment(alertBuilder);

			root.findViewById(R.id.tv_confirm).setOnClickListener(new KKClickListener() {
				@Override
				protected void onKKClick(View v) {
					alertDialog.dismiss();
				}
			});

			TextView message = (TextView) root.findViewById(R.id.tv_content);

			// TextUtils.isEmpty treats both null and "" as missing, so an empty reason falls back
			// to the string resources.
			if(!TextUtils.isEmpty(result.reason)){
				message.setText(result.reason);
			}else {
				if(result.submit)
					message.setText(fragment.getString(R.string.kkmain_scan_weight_success));
				else
					message.setText(fragment.getString(R.string.kkmain_scan_weight_failed));
			}

			// Attached through the host's activity, so the host must still be attached when this
			// is called.
			FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
			ft.add(alertDialog, fragment.getClass().getSimpleName());
			ft.commitAllowingStateLoss();
		}catch (Exception e){
			Log.e(SignResultDialogs.class.getSimpleName(), "Exception");
		}

	}
}
