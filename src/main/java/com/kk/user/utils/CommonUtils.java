/*
 * Static helpers shared across the app: they build the user-agent string and request URLs, format
 * paces, durations and ages, colour parts of text, check and watch the Bluetooth adapter, compose
 * diet summaries from cached or uploaded foods, and send web pages or images to WeChat. Sharing
 * runs from a gotoShare method, which opens ShareWindows, through a listener that maps the three
 * choices to scene 0, 1 or 2, and on into share2weixin or shareBitmap2Weixin. Those two get a
 * registered API from createWXApi. Some helpers write shared static state: the course-exchange
 * fields on CourseExchangeActivity and MealNames.ShareConfig.shareType.
 */
package com.kk.user.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;

import com.kk.resources.net.UrlManager;
import com.kk.common.utils.AppInfo;
import com.kk.common.utils.BitmapUtils;
import com.kk.common.utils.Logger;
import com.kk.common.utils.ToastUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.core.api.UrlBuilder;
import com.kk.user.core.meal.MealNames;
import com.kk.user.core.listener.ShareListener;
import com.kk.user.core.session.FoodCache;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.me.view.CourseExchangeActivity;
import com.kk.user.widget.ShareWindows;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class CommonUtils {
    // 获取手机UA
    public static String getUser_Agent(Context context) {
        // Joins a fixed prefix and the app version name with the Android release, brand and model,
        // separated by slashes. A 2.1 build on Android 9 gives the prefix, then 2.1/Android/9/,
        // then brand/model.
        StringBuffer buffer = new StringBuffer();

        buffer.append("KKUSER-").append(AppInfo.getVersionName(context)).append("/").append("Android/").append(getOSVersion())
                .append("/").append(getVendor()).append("/").append(getDevice());
        return buffer.toString();
    }

    /**
     * 获取os版本号
     */
    public static String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Vendor
     */
    public static String getVendor() {
        return android.os.Build.BRAND;
    }

    /**
     * 设备信息
     */
    public static String getDevice() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回[min,max]范围内的随机整数
     */
    public static int getRandomInt(int min, int max) {
        // nextInt(max - min + 1) yields 0 to max - min, and adding min shifts that into the
        // inclusive range, so (1, 6) returns 1 to 6. If max is below min the bound is not
        // positive, and Random rejects it with IllegalArgumentException.
        return new Random().nextInt(max - min + 1) + min;
    }

    /* 设置到兑换课程页面管理类 */
    public static void setExchangeManagerData(String cardId, String trueName, String mobile) {
        // Each field is written only when its argument is non-empty, so null or an empty string
        // keeps whatever an earlier call stored. resetExchangeCodeManager clears all three.
        if (!TextUtils.isEmpty(cardId)) {
            CourseExchangeActivity.cardId = cardId;
        }
        if (!TextUtils.isEmpty(trueName)) {
            CourseExchangeActivity.trueName = trueName;
        }
        if (!TextUtils.isEmpty(mobile)) {
            CourseExchangeActivity.phone = mobile;
        }
    }

    /* 清空兑换课程设置值 */
    public static void resetExchangeCodeManager() {
        CourseExchangeActivity.cardId = null;
        CourseExchangeActivity.trueName = null;
        CourseExchangeActivity.phone = null;
    }

    /**
     * 获取请求url
     *
     * @param strReq 地址
     * @param req    参数，必须是偶数个，按照key value 来配置参数
     */
    public static String getRequest(String strReq, String... req) {
        // An empty path returns null rather than a partial URL, and so does an odd number of
        // varargs, which cannot form key/value pairs.
        if (TextUtils.isEmpty(strReq)) return null;
        if (null != req && req.length % 2 != 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // A path starting with http, which also covers https, is used as given. Other paths get
        // the base from the UrlManager.URL_PROPERTY system property, or the built-in default when
        // that property is unset.
        if (!strReq.startsWith("http")) {
            builder.append(System.getProperty(UrlManager.URL_PROPERTY, "https://ss.fitapp.example/kas/"));
        }
        builder.append(strReq);
        for (int i = 0; i < req.length; i += 2) {
            String key = req[i];
            String value = req[i + 1];
            // The first pair opens the query with a question mark and later pairs are joined with
            // ampersands, so ("user/info", "id", "7", "q", "a b") ends in user/info?id=7&q=a+b.
            if (i == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            // The one-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into plus signs.
            builder.append(URLEncoder.encode(key));
            builder.append("=");
            builder.append(URLEncoder.encode(value));
        }

        Logger.e("root url:" + builder.toString());

        return builder.toString();
    }

    public static int calcularPSpeedToServer(float meters, float mills) {
        // Zero distance or zero time returns 0 before any division. The other factors cancel to
        // metres per second, truncated, so 1000 m in 250000 ms gives 4.
        if (mills == 0 || meters == 0)
            return 0;
        return (int) (meters / 60 / (mills / 1000) * 60);
    }

    public static String calcularPSpeed(float meters, float mills) {
        if (mills == 0)
            return "0'00\"";
        BigDecimal bigDecimal = new BigDecimal(meters / 60 / (mills / 1000));

        // Rounds half up to a whole number and splits it into minutes and zero-padded seconds. For
        // example, 195 m in 1000 ms gives 195 / 60 / 1 * 60 = 195, printed as 3'15". Zero distance
        // falls through to 0'00".
        int totalSec = bigDecimal.multiply(new BigDecimal(60)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        return (totalSec / 60) + "'" + appendTime(totalSec % 60) + "\"";
    }

    /**
     * 获取蓝牙是否可用
     */
    public static boolean isBluetoothEnable(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bleAdapter = bluetoothManager.getAdapter();
        // getAdapter returns null on hardware without Bluetooth, and that case is reported as not
        // enabled.
        if (bleAdapter == null) {
            return false;
        }
        return bleAdapter.isEnabled();
    }

    public static void registerSystemBluetoothReceiver(Context context, BroadcastReceiver receiver) {
        // One filter covers adapter connection-state changes, ACL connect and disconnect, and
        // adapter on/off changes, so the receiver must check each intent's action. Pair every call
        // with unRegisterSystemBluetoothReceiver on the same context, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public static void unRegisterSystemBluetoothReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static String formatMillisecond(double mills) {
        if (mills >= 0) {
            String times;
            // Drops the sub-second part and never wraps minutes into hours. 125000 ms gives 02:05
            // and 6000000 ms gives 100:00; negative input returns 00:00.
            int sec = (int) (mills / 1000);
            int min = sec / 60;
            sec = sec % 60;
            times = appendTime(min) + ":" + appendTime(sec);
            return times;
        }
        return "00:00";
    }

    public static String formatSecond(double seconds) {
        if (seconds >= 0) {
            String times;
            // Seconds come from the integer value mod 60 and minutes from what remains after whole
            // hours, so 3725 s gives 01:02:05. Fractions are dropped.
            int hour = (int) (seconds / 3600);
            int sec = (int) seconds % 60;
            int min = (int) ((seconds - hour * 3600) / 60);
            times = appendTime(hour) + ":" + appendTime(min) + ":" + appendTime(sec);
            return times;
        }
        return "00:00:00";
    }

    public static String appendTime(int time) {
        // Pads single digits with one leading zero: 7 becomes 07 and 12 stays 12.
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    /**
     * 生日转化为年龄
     *
     * @param birthStr yyyy-MM-dd
     */
    public static int yeahToAge(String birthStr) { // yyyy-MM-dd
        if (birthStr == null || birthStr.length() <= 0) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, the exception is only printed and cal keeps the current date, so
            // the method returns 0.
            cal.setTime(sdf.parse(birthStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only the year fields are subtracted; month and day play no part in the result.
        return (calendar.get(Calendar.YEAR) - cal.get(Calendar.YEAR));
    }


    /**
     * 字符串格式化，改变字体颜色，并返回一个 SpannableStringBuilder对象
     */
    public static SpannableStringBuilder formatColor(int formator, String agr, int color, int change) {
        // formator is a string resource holding one format argument, which receives agr. The
        // colour then runs from index change to the end of the formatted text, so change must lie
        // within that text or setSpan throws.
        String format = KKApplication.getApp().getResources().getString(formator);
        String text = String.format(format, agr);
        SpannableStringBuilder spanText = new SpannableStringBuilder(text);
        formatColor(color, change, text.length(), spanText);
        return spanText;
    }

    /**
     * 给 SpannableStringBuilder 的指定区间设置字体颜色
     */
    public static void formatColor(int color, int start, int end, SpannableStringBuilder style) {
        // color is a colour resource id that is resolved here, not an ARGB value.
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either boundary uncoloured.
        int col = KKApplication.getApp().getResources().getColor(color);
        ForegroundColorSpan sp = new ForegroundColorSpan(col);
        style.setSpan(sp, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static boolean isSupportEquipBooth(Context context) {
        // BLE needs API level 18, so older systems and devices without the Bluetooth LE feature
        // get a toast and false before any Bluetooth service is touched.
        if (android.os.Build.VERSION.SDK_INT < 18) {
            ToastUtils.showToast("系统版本过低，不支持蓝牙");
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtils.showToast("系统版本过低，不支持蓝牙");
            return false;
        }

        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bleAdapter = bluetoothManager.getAdapter();

        // Only the presence of an adapter is checked here; whether it is switched on is left to
        // isBluetoothEnable.
        if (bleAdapter == null) {
            ToastUtils.showToast("请先打开蓝牙后继续操作");
            return false;
        }
        return true;
    }

    public static Spanned ChangeColor(String sourceText, String color, int colfrom) {
        Spanned spanned;
        String[] split;
        if (sourceText.contains("%")) {
            // Percent signs split the text into segments, and colfrom picks the segment wrapped in
            // a font tag. For "a%b%c" the segments are a, b and c, and colfrom 1 colours b between
            // a and c. colfrom 0 colours the first segment, and 2 colours the second and drops
            // anything after it. Any other value, or text without a percent sign, is rendered
            // unchanged as HTML.
            split = sourceText.split("%");
            switch (colfrom) {
                case 0:
                    spanned = Html.fromHtml("<font color=" + color + ">" + split[0] + "</font>" + split[1]);
                    break;
                case 1:
                    // Case 1 reads three segments and cases 0 and 2 read two; fewer segments throw
                    // ArrayIndexOutOfBoundsException.
                    spanned = Html.fromHtml(split[0] + "<font color=" + color + ">" + split[1] + "</font>" + split[2]);
                    break;
                case 2:
                    spanned = Html.fromHtml(split[0] + "<font color=" + color + ">" + split[1] + "</font>");
                    break;
                default:
                    spanned = Html.fromHtml(sourceText);
                    break;
            }
        } else {
            spanned = Html.fromHtml(sourceText);
        }

        return spanned;
    }


    /**
     * 分享信息到微信上
     *
     * @param target 0 微信好友，1 微信朋友圈，2 微信收藏
     */
    public static void share2weixin(int target, final String title, final String description, final String url, int type) {
        IWXAPI wxapi = createWXApi();
        // createWXApi has already shown a toast when it returns null, so the share ends silently
        // here.
        if (wxapi == null) return;

        // The type is stored in the static MealNames.ShareConfig.shareType before sending, so
        // whichever share ran last decides its value.
        MealNames.ShareConfig.shareType = type;


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = UrlBuilder.getReqeust(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap bmp = BitmapFactory.decodeResource(KKApplication.getApp().getResources(), R.drawable.ic_kk_share);

        // The app icon resource is scaled to a 128 by 128 thumbnail whose bytes go into thumbData.
        // Both bitmaps are recycled after sendReq, so neither may be used past this method.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 128, 128, true);
        msg.thumbData = BitmapUtils.Bitmap2Bytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id. scene carries
        // target unchanged, so the 0, 1 and 2 passed by the share listeners go straight through.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = target;
        wxapi.sendReq(req);
        bmp.recycle();
        thumbBmp.recycle();

    }


    /**
     * 通过微信分享图片
     */
    public static void shareBitmap2Weixin(int target, final Bitmap bitmap) {
        IWXAPI wxapi = createWXApi();
        // A null bitmap also ends the share silently, and image shares always use type 5.
        if (wxapi == null || bitmap == null) return;
        MealNames.ShareConfig.shareType = 5;

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.mediaObject = imgObj;
        // The thumbnail is scaled to 72 by 128 whatever the source's aspect ratio. The caller's
        // bitmap is not recycled here and stays owned by the caller.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 72, 128, true);
        msg.thumbData = BitmapUtils.Bitmap2Bytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = target;

        wxapi.sendReq(req);
    }


    @Nullable
    private static IWXAPI createWXApi() {
        // Creates the API against the application context on every call. If the client is not
        // installed, or registerApp fails, a toast with the matching string resource is shown and
        // null is returned; every caller checks for that null.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(KKApplication.getApp(), null);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.no_install_wx));
            return null;
        }

        if (!wxapi.registerApp("YOUR_WECHAT_APP_ID")) {
            ToastUtils.showToast(KKApplication.getApp().getString(R.string.wx_authorize_failed));
            return null;
        }
        return wxapi;
    }


    public static void gotoShareApp(Activity activity, View parent, final String title,
                                    final String description) {
        // Opens ShareWindows with a listener that maps friends, circle and collect to scenes 0, 1
        // and 2, always with the same fixed page link and share type 1.
        ShareWindows.showShare(parent, new ShareListener() {
            @Override
            public void shareFriends() {
                share2weixin(0, title, description, "http://www.fitapp.example/appshare.html", 1);
            }

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, "http://www.fitapp.example/appshare.html", 1);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, "http://www.fitapp.example/appshare.html", 1);
            }
        });
    }


    public static void gotoShareMv(Activity activity, View parent, final String title, final String description, final String url, final int type) {
        // Same three-way mapping as gotoShareApp, but with the caller's link and share type.
        ShareWindows.showShare(parent, new ShareListener() {
            @Override
            public void shareFriends() {
                share2weixin(0, title, description, url, type);
            }

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, url, type);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, url, type);
            }
        });
    }


    /**
     * 分享信息
     */

    public static void gotoShare(View parent, final String title, final String description, final String shareUrl, final int shareType) {
        ShareWindows.showShare(parent, new ShareListener() {
            @Override
            public void shareFriends() {
                share2weixin(0, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCircle() {
                share2weixin(1, title, description, shareUrl, shareType);
            }

            @Override
            public void shareCollect() {
                share2weixin(2, title, description, shareUrl, shareType);
            }
        });
    }


    public static PopupWindow gotoShareBitmap(Activity activity, View parent, final Bitmap bitmap) {
        // Returns the PopupWindow given back by ShareWindows.showShare, so the caller can dismiss
        // it. Each choice sends the same bitmap to scene 0, 1 or 2.
        return ShareWindows.showShare(parent, new ShareListener() {
            @Override
            public void shareFriends() {
                shareBitmap2Weixin(0, bitmap);
            }

            @Override
            public void shareCircle() {
                shareBitmap2Weixin(1, bitmap);
            }

            @Override
            public void shareCollect() {
                shareBitmap2Weixin(2, bitmap);
            }
        });
    }


    /**
     * 获取请求url
     *
     * @param strReq 请求地址
     * @param req    参数，必须是偶数个，按照key value 来配置参数
     */
    public static String getReqeust(String strReq, String... req) {
        // Builds the URL exactly as getRequest does, with the same null returns and encoding, but
        // does not log it.
        if (TextUtils.isEmpty(strReq)) return null;
        if (null != req && req.length % 2 != 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!strReq.startsWith("http")) {
            builder.append(System.getProperty(UrlManager.URL_PROPERTY, "https://ss.fitapp.example/kas/"));
        }
        builder.append(strReq);
        for (int i = 0; i < req.length; i += 2) {
            String key = req[i];
            String value = req[i + 1];
            if (i == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(URLEncoder.encode(key));
            builder.append("=");
            builder.append(URLEncoder.encode(value));
        }

        return builder.toString();
    }

    /**
     * 拼接字符串，汇总已选食物
     */
    public static StringBuffer combinateString(Context context, int mealtype) {
        DecimalFormat df = new DecimalFormat("0.0");
        StringBuffer sb = new StringBuffer();
        // The header wraps a fixed tag and the meal name from MealNames in hash signs. Food lines
        // follow in the key iteration order of FoodCache.foods.
        sb.append("#FitApp" + MealNames.getMealName(context, mealtype) + "#\n");
        int symbol0Count = 0, symbol10Count = 0, symbol20Count = 0;
        float totalEnergy = 0;/**总能量 单位：kCal*/
        for (String foodId : FoodCache.foods.keySet()) {

            FoodEntity food = new FoodEntity();
            food.setFid(FoodCache.foods.get(foodId).getId());                  /**食物ID*/
            food.setTag(FoodCache.foods.get(foodId).getTags());               /**食物标签*/
            food.setkCal(FoodCache.foods.get(foodId).getExtra_kcal());        /**熱量(千卡)*/
            food.setName(FoodCache.foods.get(foodId).getName());
            food.setUnit2(FoodCache.foods.get(foodId).getUnit().split(",")[1]);
            food.setWeight(FoodCache.foods.get(foodId).getExtra_weight());
            food.setThumbnail_url(FoodCache.foods.get(foodId).getThumbnail_url());
            // Each line is name, weight and the second comma-separated part of the unit in
            // full-width brackets. A unit without a comma makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            sb.append(FoodCache.foods.get(foodId).getName() + FoodCache.foods.get(foodId).getExtra_weight() + "（" + FoodCache.foods.get(foodId).getUnit().split(",")[1] + "）");
            sb.append("\n");

            // Symbols 0, 10 and 20 feed three separate tallies. Any other value is counted in none
            // of them, but its energy is still added to the total.
            if (FoodCache.foods.get(foodId).getSymbol() == 0) {
                symbol0Count++;
            } else if (FoodCache.foods.get(foodId).getSymbol() == 10) {
                symbol10Count++;
            } else if (FoodCache.foods.get(foodId).getSymbol() == 20) {
                symbol20Count++;
            }
            totalEnergy = totalEnergy + FoodCache.foods.get(foodId).getExtra_kcal();

        }
        sb.append("\n");
        // A count sentence is appended only for a nonzero tally, while the energy total is always
        // appended with one decimal. Two foods of 100 and 50.5 kcal end the text with 150.5.
        if (symbol0Count != 0)
            sb.append("吃了" + symbol0Count + "种绿灯食物，");
        if (symbol10Count != 0)
            sb.append("吃了" + symbol10Count + "种黄灯食物，");
        if (symbol20Count != 0)
            sb.append("吃了" + symbol20Count + "种红灯食物，");

        sb.append("共摄入能量" + df.format(totalEnergy) + "kCal~");
        return sb;
    }

    /**
     * 拼接饮食记录字符串
     */
    public static String uploadRecordString(Context context, UploadFoodEntity dietList, int mealtype) {

        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat("0.0");

        float totalEnergy = 0;/**总能量 单位：kCal*/
        // A null list, or one with no foods, returns an empty string with no header and no total.
        if (dietList != null && dietList.getFoods().size() != 0) {
            sb.append("#FitApp" + MealNames.getMealName(context, mealtype) + "#\n");
            int size = dietList.getFoods().size();
            for (int i = 0; i < size; i++) {
                // Each line joins name, a full-width space, weight and unit2, with nothing between
                // weight and unit. kCal values are summed as floats.
                sb.append(dietList.getFoods().get(i).getName() + "　" + dietList.getFoods().get(i).getWeight() + dietList.getFoods().get(i).getUnit2() + "\n");
                totalEnergy = totalEnergy + dietList.getFoods().get(i).getkCal();
            }
            sb.append("\n" + "共摄入能量" + df.format(totalEnergy) + "kCal~");
        }
        return sb.toString();
    }

}
