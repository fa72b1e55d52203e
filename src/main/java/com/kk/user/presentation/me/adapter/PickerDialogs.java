/*
 * Builds modal pickers for profile values (nickname, height, pulse, weight, sex and birth date)
 * and reports the choice to a PickerCallback as strings tagged with the caller's requestCode.
 * Numeric pickers go through createWheelView, which fills a CustomerWheelView with integers from
 * min up to but not including max and preselects the current value. showNormalPicker pairs one
 * wheel with a unit label, and the weight picker pairs two wheels. Most dialogs are
 * AlertDialogFragments shown under the tag "dialog"; the birth picker uses a platform AlertDialog
 * holding a DatePicker. Callbacks fire only on confirm or on an item tap, and a null callback is
 * skipped.
 */
package com.kk.user.presentation.me.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.common.utils.DensityUtils;
import com.kk.common.utils.KKClickListener;
import com.kk.common.utils.Logger;
import com.kk.common.utils.PhoneUtils;
import com.kk.common.utils.ToastUtils;
import com.kk.user.R;
import com.kk.user.core.listener.DialogClickListener;
import com.kk.user.core.session.UserProfileManager;
import com.kk.user.widget.AlertDialogFragment;
import com.kk.user.widget.AlertDialogFragment.AlertBuilder;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.ForbidEmojiEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerDialogs {
    /**
     * Shows a custom-layout dialog prefilled with the stored name, with the cursor at its end. OK
     * runs the checks in order and dismisses and delivers the trimmed nickname only when all pass;
     * a failed check shows a toast and leaves the dialog open.
     */
    public static void showNicknamePicker(FragmentActivity activity,
                                          final int requestCode, final PickerCallback callback) {
        View view = View.inflate(activity, R.layout.view_change_nickname, null);
        AlertBuilder builder = new AlertBuilder(activity)
                .setTitle("修改昵称")
                .setCancelable(true)
                .setView(view);
        final AlertDialogFragment dialog = new AlertDialogFragment(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        final ForbidEmojiEditText text = (ForbidEmojiEditText) view.findViewById(R.id.et_nickname);
        text.setText(UserProfileManager.getName());
        // The selection is set only for a non-empty name, so length() is never called on a null
        // name.
        if (!TextUtils.isEmpty(UserProfileManager.getName())) {
            text.setSelection(UserProfileManager.getName().length());
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_ok).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View view) {
                String nick = text.getText().toString().trim();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showToast("请填写昵称");
                    return;
                }
                // nick is already trimmed, so this catches only inner spaces, e.g. "ab cd"; other
                // whitespace such as tabs passes on to checkNickName.
                if (nick.contains(" ")) {
                    ToastUtils.showToast("昵称不能有空格");
                    return;
                }
                if (!PhoneUtils.checkNickName(nick)) {
                    ToastUtils.showToast(R.string.check_nick_name_rules_hint);
                    return;
                }

                // Cancel only dismisses, so the callback is reached only from this path.
                dialog.dismiss();
                if (callback != null) {
                    callback.onWeelPickerSelected(requestCode, nick);
                }
            }
        });
    }

    /**
     * height arrives as text, possibly with a decimal part. For example, "172.8" becomes "172" and
     * preselects 172, while "" or "0" preselects 170.
     */
    public static void showHeightPicker(FragmentActivity activity, int requestCode,
                                        int min, int max, String height, PickerCallback callback) {
        // height must not be null, because contains runs before the emptiness check. The decimal
        // part is dropped, not rounded.
        if (height.contains(".")) {
            height = height.substring(0, height.indexOf("."));
        }
        int h = 0;
        // The assignment inside the condition parses only a non-empty string. An empty string or a
        // parsed 0 falls back to 170, and non-numeric text throws NumberFormatException.
        if (TextUtils.isEmpty(height) || (h = Integer.valueOf(height)) == 0) {
            h = 170;
        }
        showNormalPicker(activity, requestCode, R.string.string_choose_height_unit, R.string.string_choose_your_height, min, max, h, callback);
    }

    /**
     * Unlike the height picker, this strips no decimal part, so pulse must be null, empty or an
     * integer string; "72.5" throws NumberFormatException. Null, empty or 0 preselects 50.
     */
    public static void showPulsePicker(FragmentActivity activity, int requestCode, int min, int max, String pulse, PickerCallback callback) {
        int p = 0;
        if (TextUtils.isEmpty(pulse) || (p = Integer.valueOf(pulse)) == 0) {
            p = 50;
        }
        showNormalPicker(activity, requestCode, R.string.string_choose_pulse_unit, R.string.string_choose_your_pulse, min, max, p, callback);
    }

    /**
     * Places one wheel beside a unit label in a centred horizontal row. unitText and titleText are
     * string resource ids, and h is the value to preselect. On OK the callback gets the wheel's
     * selected string as its only value.
     */
    public static void showNormalPicker(FragmentActivity activity, final int requestCode, int unitText, int titleText, int min, int max, int h, final PickerCallback callback) {
        final CustomerWheelView wheelView = createWheelView(activity, min, max, h);

        TextView childView = new TextView(activity);
        childView.setText(unitText);

        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(layoutParams1);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(wheelView);
        layout.addView(childView);

        AlertBuilder builder = new AlertBuilder(
                activity).setTitle(titleText).setCancelable(true)
                .setPostive(android.R.string.ok).setNagtive(android.R.string.cancel)
                .setView(layout).setOnClickListener(
                        new DialogClickListener() {
                            @Override
                            public void onPostiveClick(
                                    DialogInterface dialog,
                                    int which) {
                                super.onPostiveClick(dialog,
                                        which);

                                if (callback != null) {
                                    callback.onWeelPickerSelected(requestCode,
                                            wheelView.getSeletedItem());
                                }
                            }
                        });
        AlertDialogFragment dialog = new AlertDialogFragment(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    @NonNull
    private static CustomerWheelView createWheelView(FragmentActivity activity, int min, int max, Object firstValue) {
        List<String> items = new ArrayList<>();
        // If max is not above min, length is zero or negative and the wheel gets no items.
        for (int i = 0, length = max - min; i < length; i++) {
            items.add(String.valueOf(i + min));
        }
        // Each wheel is a fixed 60 by 40 dp, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpTopx(activity, 60), DensityUtils.dpTopx(activity, 40));
        final CustomerWheelView wheelView = new CustomerWheelView(activity);
        wheelView.setLayoutParams(layoutParams);
        wheelView.setItems(items);
        wheelView.setOffset(1);
        if (items.contains(String.valueOf(firstValue))) {
            wheelView.setSeletion(items.indexOf(String.valueOf(firstValue)));
            Logger.i("------setSeletion:" + items.indexOf(String.valueOf(firstValue)) + "--:" + firstValue);
        }
        return wheelView;
    }

    /**
     * Splits weight at the decimal point into an integer wheel and a one-digit decimal wheel.
     */
    public static void showWeightPicker(FragmentActivity activity, final int requestCode,
                                        int min, int max, float weight, final PickerCallback callback) {
        // String.valueOf(65.5f) is "65.5", which gives w "65" and g "5". For 65.25f, g is "25",
        // which is not among the items 0 to 9, so the decimal wheel keeps its default.
        String w = String.valueOf(weight);
        String g = "0";
        if (w.contains(".")) {
            g = w.substring(w.indexOf(".") + 1);
            w = w.substring(0, w.indexOf("."));
        }
        final CustomerWheelView first = createWheelView(activity, min, max, w);
        // Items "0" to "9": one decimal digit.
        final CustomerWheelView sedond = createWheelView(activity, 0, 10, g);

        TextView dotText = new TextView(activity);
        dotText.setText(".");

        TextView unitText = new TextView(activity);
        unitText.setText("kg");

        WindowManager.LayoutParams layoutParams1 = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(layoutParams1);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(first);
        layout.addView(dotText);
        layout.addView(sedond);
        layout.addView(unitText);

        AlertBuilder builder = new AlertBuilder(
                activity)
                .setTitle(R.string.string_choose_your_weight)
                .setPostive(android.R.string.ok)
                .setNagtive(android.R.string.cancel)
                .setView(layout)
                .setCancelable(true)
                .setOnClickListener(new DialogClickListener() {
                    @Override
                    public void onPostiveClick(
                            DialogInterface dialog, int which) {
                        super.onPostiveClick(dialog, which);
                        if (callback != null) {
                            // Two values come back, the integer part first and then the tenth
                            // digit. The caller must join them.
                            callback.onWeelPickerSelected(requestCode,
                                    first.getSeletedItem(), sedond.getSeletedItem());
                        }

                    }
                });

        AlertDialogFragment dialog = new AlertDialogFragment(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");

    }

    /**
     * Shows a list dialog. Tapping an item calls back with the index plus one: "1" for 男 and "2"
     * for 女.
     */
    public static void showSexPicker(FragmentActivity activity, final int requestCode, final PickerCallback callback) {
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment(null,
                null, new String[]{"男", "女"}, null,
                null, true, new DialogClickListener() {
            @Override
            public void onItemClick(DialogInterface dialog, int which) {
                super.onItemClick(dialog, which);
                if (callback != null) {
                    callback.onWeelPickerSelected(requestCode, String.valueOf(which + 1));
                }
            }
        });
        alertDialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Takes a plain Context because it uses a platform AlertDialog, not a fragment manager.
     */
    public static void showBirthPicker(Context activity,
                                       final int requestCode, String birthday, final PickerCallback callback) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        int year = 1985, month = 0, day = 1;
        // birthday is expected as year-month-day. For example, "1990-07-15" gives year 1990, month
        // 6 (DatePicker months start at zero) and day 15. Without a dash or with fewer than three
        // parts, the default 1985, January 1 stays. Non-numeric parts throw NumberFormatException.
        if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
            String[] args = birthday.split("-");
            if (args.length > 2) {
                year = Integer.valueOf(args[0]);
                month = Integer.valueOf(args[1]) - 1;
                day = Integer.valueOf(args[2]);
            }
        }
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.setCalendarViewShown(false);

        datePicker.updateDate(year, month, day);

        Calendar calendar = Calendar.getInstance();
        // The minimum date is 1 January 1930; the time of day stays at the current time.
        calendar.set(Calendar.YEAR, 1930);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(calendar.getTimeInMillis());

        Calendar calendar1 = Calendar.getInstance();
        // Adding zero years leaves the current moment, so no future date can be picked.
        calendar1.add(Calendar.YEAR, 0);
        datePicker.setMaxDate(calendar1.getTimeInMillis());

        alert.setView(datePicker);

        alert.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            String year = String.valueOf(datePicker.getYear());
                            String month = String
                                    .valueOf(datePicker.getMonth() + 1);
                            // Month and day are zero-padded, so a pick of 1990, month 7, day 5
                            // returns "1990-07-05". The year is not padded.
                            if (month.length() == 1) {
                                month = "0" + month;
                            }
                            String day = String.valueOf(datePicker
                                    .getDayOfMonth());
                            if (day.length() == 1) {
                                day = "0" + day;
                            }
                            callback.onWeelPickerSelected(requestCode, year
                                    + "-" + month + "-" + day);
                        }
                    }
                });
        alert.setCancelable(true);
        // A null listener means cancel only closes the dialog, with no callback.
        alert.setNegativeButton(android.R.string.cancel, null);
        alert.create().show();
    }

    /**
     * res holds one string from most pickers and two from the weight picker. requestCode is passed
     * back unchanged, so one callback can serve several pickers.
     */
    public interface PickerCallback {
        void onWeelPickerSelected(int requestCode, String... res);
    }

}
