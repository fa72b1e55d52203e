/*
 * Builds the profile-editing dialogs for birthday, height, pulse and weight and reports the chosen
 * values through small listener interfaces. Each editor parses the current value into a start
 * value, builds an AlertDialog around a DatePicker or MyNumberPicker, and calls the listener from
 * OK (weight also from Cancel). The pickers write into static fields as they scroll (heightValue,
 * pulseValue, weightInt, weightDecimal) and the buttons read those fields back, so every dialog of
 * a kind shares one value. Weight pickers can also be embedded in a caller's layout with live
 * updates, while region and coach-star edits just forward to their listeners.
 */
package com.kk.user.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.kk.common.utils.Logger;
import com.kk.user.R;
import com.kk.user.widget.MyNumberPicker;

import java.util.Calendar;

public class ProfileDialogs {

    /**
     * Shows no dialog and ignores context; the two flags go straight to the listener.
     */
    public static void editIsCoachstarPopup(Context context,
                                            boolean isCoachstar, boolean isPopup,
                                            CoachstarPopupListener listener) {
        listener.onIsCoachstarPopupChanged(isCoachstar, isPopup);
    }

    /**
     * Calls the array overload of RegionListener; the single-string overload is not called in this
     * class.
     */
    public static void editRegion(String[] regions, RegionListener listener) {
        listener.onRegionChanged(regions);
    }

    /**
     * callback for birthday change
     */
    public interface BirthdayListener {
        /**
         * Year as is; month is 1-based and month and day are zero-padded, so picking 7 March 1990
         * gives "1990", "03", "07".
         */
        void onBirthdayChanged(String year, String month, String day);
    }

    /**
     * callback for height change
     */
    public interface HeightListener {
        void onHeightChanged(String height);
    }

    /**
     * callback for pulse change
     */
    public interface PulseListener {
        void onPulseChanged(String pulse);
    }

    /**
     * callback for weight change<br>
     * first parameter is weight value.<br>
     * second parameter is if user click OK or not.true means
     * click OK.
     */
    public interface WeightListener {
        /**
         * isOK is true from OK and from live scrolls of pickers embedded by editWeight2, and false
         * from Cancel.
         */
        void onWeightChanged(String weight, boolean isOK);
    }

    /**
     * callback for Region change
     */
    public interface RegionListener {
        void onRegionChanged(String region);

        void onRegionChanged(String[] regions);
    }

    /**
     * callback for coachstar popup change
     */
    public interface CoachstarPopupListener {
        void onIsCoachstarPopupChanged(boolean isCoachstar, boolean isClosePopup);
    }

    /**
     * choose birthday
     *
     * @param context
     * @param originalBirthday
     *            format is yyyy-mm-dd
     * @param listener
     */
    public static void editBirthday(Context context, String originalBirthday,
                                    final BirthdayListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_your_birthday);

        // parse the original birthday
        int year = 1985;
        int month = 0;
        int day = 1;
        // Expects yyyy-mm-dd; a string with a dash that doesn't split into three numbers throws
        // NumberFormatException or an index error, and one without a dash keeps the default
        // 1985-01-01.
        if (!TextUtils.isEmpty(originalBirthday)
                && originalBirthday.contains("-")) {
            String[] array = originalBirthday.split("-");
            year = Integer.valueOf(array[0]);
            // DatePicker months run 0 to 11, so "1990-03-07" gives month 2.
            month = Integer.valueOf(array[1]) - 1;
            day = Integer.valueOf(array[2]);
        }
        final DatePicker datePicker = new DatePicker(context);
        // hide "calendar view" of DatePicker
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(year, month, day);
        // set min and max date

        Calendar minDate = Calendar.getInstance();

        // The earliest pickable date is 1 January 1930, keeping the current time of day.
        minDate.set(Calendar.YEAR, 1930);
        minDate.set(Calendar.MONTH, Calendar.JANUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(minDate.getTimeInMillis());

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 0);
        // The latest pickable date is now, so future birthdays can't be chosen.
        datePicker.setMaxDate(maxDate.getTimeInMillis());

        // add DatePicker to dialog
        builder.setView(datePicker);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // year, month, dayOfMonth
                            String y = String.valueOf(datePicker.getYear());
                            // getMonth is 0-based, so 1 is added before padding.
                            String m = String.valueOf(datePicker.getMonth() + 1);
                            m = m.length() == 1?"0"+m:m;
                            String d = String
                                    .valueOf(datePicker.getDayOfMonth());
                            d = d.length() == 1?"0"+d:d;
                            listener.onBirthdayChanged(y, m, d);
                        }
                    }
                });
        // Cancel only closes the dialog; the listener is not called.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Value the height dialog's OK reports; set from the start value, then replaced on each picker
     * change.
     */
    private static  String heightValue;
    /**
     * Same role for the pulse dialog.
     */
    private static  String pulseValue;
    /**
     * Label table shared by both range pickers: the label at index i is i + startNo, rewritten by
     * every setupRangePicker call.
     */
    private static String[] numberOptions = new String[200];

    /**
     * choose height
     *
     * @param context
     * @param height
     * @param listener
     */
    public static void editHeight(Context context, String height, int maxHeight,
                                  final HeightListener listener) {
        // Null or "0" starts at 170; a decimal is truncated, so "175.8" becomes "175".
        if (height == null) {
            heightValue = "170";
        }else if (height.equals("0")){
            heightValue = "170";
        } else if (height.contains(".")) {
            heightValue = height.substring(0, height.indexOf("."));
        } else {
            heightValue = height;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_your_height);
        final MyNumberPicker rangePicker = new MyNumberPicker(context);
        // pickerType 100 marks height; with start 100 the labels are "100" to "299", and maxHeight
        // 250 offers indices 0 to 150, that is 100 to 250 cm.
        setupRangePicker(rangePicker,100, maxHeight, 100);

        LinearLayout weightLayout = new LinearLayout(context);

        weightLayout.setGravity(Gravity.CENTER);
        weightLayout.setOrientation(LinearLayout.HORIZONTAL);

        // unit label cm
            TextView tv2 = new TextView(context);
            tv2.setTextSize(20);
            tv2.setText(R.string.cm);
            weightLayout.addView(rangePicker);
            weightLayout.addView(tv2);
        builder.setView(weightLayout);

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                                // Reports heightValue, which is still the start value if the
                                // picker was never moved.
                                listener.onHeightChanged(heightValue);

                        }
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    public static void editPulse(Context context, String pulse,
                                 final PulseListener listener) {
        // Null or "0" starts at 65; other strings are kept as given and must parse as an int in
        // setupRangePicker.
        if (pulse == null) {
            pulseValue = "65";
        }else if (pulse.equals("0")){
            pulseValue = "65";
        } else {
            pulseValue = pulse;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_your_pulse);
        final MyNumberPicker rangePicker = new MyNumberPicker(context);
        // pickerType 101 marks pulse; start 50 and max 80 give 31 choices, 50 to 80, and a pulse
        // of 65 sits at index 15.
        setupRangePicker(rangePicker,101,80,50);

        LinearLayout weightLayout = new LinearLayout(context);

        weightLayout.setGravity(Gravity.CENTER);
        weightLayout.setOrientation(LinearLayout.HORIZONTAL);

        // unit label of pulse
        TextView tv2 = new TextView(context);
        tv2.setTextSize(20);
        tv2.setText(R.string.pulse_unit);

        weightLayout.addView(rangePicker);
        weightLayout.addView(tv2);
        builder.setView(weightLayout);

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPulseChanged(pulseValue);
                        }
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private static int weightInt; // 整数部分 32.6 中的32
    private static int weightDecimal; // 小数部分 32.6 中的6
    /**
     * When non-null, each weight picker change reports the value at once with isOK true.
     */
    private static WeightListener weightListener;

    /**
     * choose weight
     *
     * @param context
     * @param weightValue
     * @param type    type==0代表体重，type==1代表目标体重
     * @param listener
     */
    public static void editWeight(Context context, String weightValue, int type,
                                  int minValue, int maxValue, final WeightListener listener) {
        Logger.i("------weight:" + weightValue);

        // parse weight string

        // min weight value.
        int min;
        // Null or empty starts at 65.0 with a floor of 25. A value below minValue is raised to minValue.0.
        // Only the first decimal digit is kept, so "32.67" gives 32 and 6.
        if (TextUtils.isEmpty(weightValue)) {
            weightInt = 65;
            weightDecimal = 0;
            min = 25;
        } else {
            // 判断当前目标体重是否小于最小值，如果小于，将当前目标体重赋值为最小值
            if(!TextUtils.isEmpty(weightValue)&&Float.parseFloat(weightValue)<minValue)
            {
                weightInt =  minValue;
                weightDecimal = 0;//设置为最小值
            }else if (weightValue.contains(".")) {
                weightInt = Integer.parseInt(weightValue.substring(0,weightValue.indexOf(".")));
                weightDecimal = Integer.parseInt(weightValue.substring(weightValue.indexOf(".") + 1, weightValue.indexOf(".") + 2));
            } else {
                weightInt = Integer.parseInt(weightValue);
                weightDecimal = 0;
            }
            min = minValue;
        }

        // build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // Only types 0 and 1 set a title; any other type gets none and keeps the min from
            // parsing.
            if(type == 0) {
                builder.setTitle(R.string.choose_your_weight);
            } else if(type == 1) {
                builder.setTitle(R.string.choose_your_target);
                // 如果最小值为0或者小于0
                min = minValue <= 0 ? 25 : minValue;
            }
            // The clamp runs after the type check, so a target of "20" with minValue 0 parses as
            // 20.0, min becomes 25, and the weight is raised to 25.0.
            if (weightInt < min) {
                weightInt = min;
                weightDecimal = 0;
            }

        // pickers built here report only through the dialog buttons
        weightListener = null;

        // 创建体重选择器
        final LinearLayout weightLayout = createWeightPicker(context, min, maxValue);

        // add weight layout to dialog
        builder.setView(weightLayout);
        // OK and Cancel both read the static fields, which the pickers update while scrolling.
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onWeightChanged(weightInt+"."+weightDecimal, true);
                        }
                    }
                });
        // Cancel still reports the value shown on the pickers, with isOK false, so callers must
        // check the flag.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onWeightChanged(weightInt+"."+weightDecimal, false);
                }
            }
        });
        builder.create().show();
    }

    public static void editWeight2(Context context, LinearLayout weightLayout, String weight, int type,
                                   int minValue, int maxValue, WeightListener listener) {
        Logger.i("------weight:" + weight);

        // Null starts at 65.0 and forces the lower bound to 25 whatever minValue was passed; there
        // is no clamp to the bound here, and an empty string throws NumberFormatException.
        if (weight == null) {
            weightInt = 65;
            weightDecimal = 0;
            minValue = 25;
        } else if (weight.contains(".")) {
            weightInt = Integer.parseInt(weight.substring(0,weight.indexOf(".")));
            weightDecimal = Integer.parseInt(weight.substring(weight.indexOf(".") + 1, weight.indexOf(".") + 2));
        } else {
            weightInt = Integer.parseInt(weight);
            weightDecimal = 0;
        }

        // 创建体重选择器
        weightLayout.addView(createWeightPicker(context, minValue, maxValue));
        // weightListener is static; editWeight clears it before building its own pickers.
        weightListener = listener;
    }

    /**
     * Lays out the integer picker, a "." label, the 0 to 9 decimal picker and a "kg" label in one
     * centered row; both pickers start from the current weightInt and weightDecimal, so those must
     * be set first.
     */
    private static LinearLayout createWeightPicker(Context context, int minValue, int maxValue) {

        LinearLayout weightLayout = new LinearLayout(context);


        weightLayout.setGravity(Gravity.CENTER);
        weightLayout.setOrientation(LinearLayout.HORIZONTAL);

        // integer part of weigt
        final MyNumberPicker rangePicker = new MyNumberPicker(context);
        // decimal part of weigt
        final MyNumberPicker rangePickerDecimal = new MyNumberPicker(context);

        // weight unit dot
        TextView tv1 = new TextView(context);
        tv1.setTextSize(30);
        tv1.setText(".");

        // weight unit kg
        TextView tv2 = new TextView(context);
        tv2.setTextSize(20);
        tv2.setText(R.string.kg);


        setupWeightPicker(rangePicker, minValue, maxValue);
        // 选数值事件
        setupDecimalPicker(rangePickerDecimal);

        weightLayout.addView(rangePicker);
        weightLayout.addView(tv1);
        weightLayout.addView(rangePickerDecimal);
        weightLayout.addView(tv2);

        return weightLayout;
    }

    // 整数部分选择器
    private static void setupWeightPicker(final MyNumberPicker rangePicker, int minValue, int maxValue) {

        // 选数值事件1
        rangePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                Logger.i("----old:" + oldVal + "---new:" + newVal);
                // Writes the integer part into the shared field the dialog buttons read.
                weightInt = newVal;
                Logger.i("----sWeightInt:" + weightInt);
                if (weightListener != null) {
                    weightListener.onWeightChanged(weightInt+"."+weightDecimal,true);
                }
            }
        });
        // 选数值时隐藏输入法
        rangePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The range is set before the value, so setValue places weightInt within minValue to
        // maxValue.
        rangePicker.setMaxValue(maxValue);
        rangePicker.setMinValue(minValue);
        rangePicker.setValue(weightInt);
    }

    // 小数部分选择器
    private static void setupDecimalPicker(final MyNumberPicker rangePickerDecimal) {
        // 选数值事件2
        rangePickerDecimal.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                weightDecimal = newVal;
                if (weightListener != null) {
                    weightListener.onWeightChanged(weightInt+"."+weightDecimal,true);
                }
            }
        });
        // 选数值时隐藏输入法
        rangePickerDecimal.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // One decimal digit, 0 to 9, so weights step by 0.1 kg.
        rangePickerDecimal.setMaxValue(9);
        rangePickerDecimal.setMinValue(0);
        rangePickerDecimal.setValue(weightDecimal);
    }

    // 创建竖向单列表选择器
    private static void setupRangePicker(final MyNumberPicker rangePicker, final int pickerType,final int maxValue,int minValue ) {
        //buildFormatter
        rangePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                String temp = String.valueOf(i);
                // Pads values under 10 with a leading zero, so 7 becomes "07".
                return i < 10 ? "0"+temp : temp;
            }
        });

        // 选数值事件1
        rangePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                // 100 = height picker, 101 = pulse picker
                if(pickerType ==  100) {
                    // newVal is an index and the stored value is its label, so index 75 with start
                    // 100 gives "175".
                    heightValue = String.valueOf(numberOptions[newVal]);
                }
                if(pickerType ==  101) {
                    pulseValue = String.valueOf(numberOptions[newVal]);
                }

            }
        });

        //设置数组 起点和终点
        int startNo ;
        startNo = minValue;
        // A start beyond the 200-entry table falls back to 100, and a negative start becomes 0.
        if (startNo > numberOptions.length ) {
            startNo = numberOptions.length/2;
        }
        if (startNo < 0) {
            startNo = 0;
        }

        for (int i = 0; i < numberOptions.length; i++) {
            numberOptions[i] = String.valueOf(i + startNo);
        }


        // 选数值时隐藏输入法
        rangePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        rangePicker.setDisplayedValues(numberOptions);
        // Indices run 0 to maxValue - startNo, so the top choice is maxValue; maxValue must stay
        // below startNo + 200 for every index to have a label.
        rangePicker.setMaxValue(maxValue - startNo);
        rangePicker.setMinValue(0);

        int currentValue;
        if(pickerType == 100){
            // Maps the start value to its index, so height "175" minus 100 gives 75.
            currentValue = Integer.valueOf(heightValue) - startNo ;
            rangePicker.setValue(currentValue);
        }
        if(pickerType == 101){
            currentValue = Integer.valueOf(pulseValue) - startNo ;
            rangePicker.setValue(currentValue);
        }
    }
}
