/*
 * Static helpers for one app process: date strings from the device clock, package, network,
 * battery and device-setting queries, clipboard and asset reads, bitmap capture and saving, one
 * shared loading dialog, and compass-style sensor and touch rotation handling. The sensor and
 * touch parts keep their state in static fields. startOrientationSensor stores the callback that
 * orientationListener reads along with lastAzimuth, and startRotationSensor stores the callback
 * that rotationVectorListener calls. setupRotationTouch accumulates into rotationAngle and
 * touchAngle, so a second start call or a second rotatable view replaces the earlier callback or
 * angle. Version helpers use BaseApplication.instance rather than a caller's Context.
 */
package com.belrarex.wxmap.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.gcwl.common.utlis.UserMKHelper;
import com.hjq.toast.Toaster;
import com.belrarex.wxmap.BaseApplication;
import com.belrarex.wxmap.Constants;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.CreditBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HelperUtils {

    /**
     * Holds the dialog shown by showLoadingDialog; dismissLoadingDialog clears it, so at most one
     * loading dialog is tracked at a time.
     */
    public static AlertDialog loadingDialog = null;
    /**
     * Set by startOrientationSensor and used by stopOrientationSensor to unregister; while it is
     * null the stop call does nothing.
     */
    public static SensorManager orientationSensorManager;
    /**
     * Magnetic field sensor kept with orientationSensorManager so unregistering targets the same
     * sensor that was registered.
     */
    public static Sensor orientationSensor;
    /**
     * Set by startRotationSensor when rotationVectorListener is registered.
     */
    public static SensorManager rotationSensorManager;
    /**
     * Cache of IWXAPI instances keyed by app id, so getWxApi creates and registers each id once
     * per process.
     */
    public static ArrayMap<String, IWXAPI> wxApiMap = new ArrayMap<>();

    /**
     * Current local date as yyyy.MM.dd in the default time zone; needPhoneLogin appends this
     * string to a preference key, so changing the pattern would change which stored per-day flags
     * are read.
     */
    public static String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        String dateFormat = "yyyy.MM.dd";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Ten digits running from year to hour of day, so two calls within the same clock hour return
     * the same value.
     */
    public static String getCurrentHourStamp() {
        Calendar calendar = Calendar.getInstance();
        String dateFormat = "yyyyMMddHH";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Only minutes and seconds of the current time, so the value repeats every hour.
     */
    public static String getMinuteSecondText() {
        String dateFormat = "mm:ss";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Adding to DAY_OF_YEAR rolls over month and year boundaries through Calendar, so the last day
     * of a year yields the first day of the next.
     */
    public static String getTomorrowDate() {
        String dateFormat = "yyyy.MM.dd";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Same as getTomorrowDate with an offset of two days.
     */
    public static String getDayAfterTomorrowDate() {
        String dateFormat = "yyyy.MM.dd";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 2);

        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Expects a yyyy-MM-dd string: dashes become slashes and the first five characters (year and
     * its separator) are dropped, leaving MM/dd. Input shorter than five characters throws
     * StringIndexOutOfBoundsException, and other layouts are cut at the same fixed offset.
     */
    public static String formatMonthDay(String weatherDate) {
        String date = weatherDate.replace("-", "/");
        return date.substring(5, date.length());
    }

    /**
     * timestamp is in epoch milliseconds and is formatted in the default time zone.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    /**
     * Builds a new mutable list on each call, so callers may add or remove entries without
     * affecting later calls.
     */
    public static ArrayList<String> getCityList() {
        String[] cities = {
                "北京", "上海", "天津", "重庆", "合肥", "南京", "杭州", "石家庄", "太原", "沈阳",
                "长春", "哈尔滨", "福州", "南昌", "济南", "郑州", "广州", "长沙", "武汉", "海口",
                "成都", "贵阳", "昆明", "西安", "兰州", "西宁", "台北", "呼和浩特", "南宁", "拉萨",
                "银川", "乌鲁木齐"
        };
        return new ArrayList<>(Arrays.asList(cities));
    }

    /**
     * Dash-separated form of the current date, matching the pattern getWeekdayName parses.
     */
    public static String getTodayIsoDate() {
        String dateFormat = "yyyy-MM-dd";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Same pattern as formatTimestamp, but for the current time and with the default format
     * locale.
     */
    public static String getCurrentDateTime() {
        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Returns the cached IWXAPI for the fixed app id or, on first use, creates one with signature
     * checking off (third argument false), registers the id with it and stores it. The null check
     * also recreates an instance if null was stored under the key.
     */
    public static IWXAPI getWxApi(Context context) {
        String wx_app_id = "YOUR_WX_APP_ID";
        if (wxApiMap.containsKey(wx_app_id)) {
            IWXAPI iwxapi = wxApiMap.get(wx_app_id);
            if (iwxapi != null) {
                return iwxapi;
            }
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wx_app_id, false);
        iwxapi.registerApp(wx_app_id);
        wxApiMap.put(wx_app_id, iwxapi);
        return iwxapi;
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK (SUNDAY through SATURDAY) to a
     * Chinese weekday label. Any parse failure, including null input, leaves the initial 今天 label,
     * so a bad string reads as today instead of raising an error.
     */
    public static String getWeekdayName(String isoDateString) {
        String weekdayName = "今天";
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
        try {
            Date date = dateFormatter.parse(isoDateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            if (dayOfWeek == Calendar.SUNDAY) {
                weekdayName = "周日";
            } else if (dayOfWeek == Calendar.MONDAY) {
                weekdayName = "周一";
            } else if (dayOfWeek == Calendar.TUESDAY) {
                weekdayName = "周二";
            } else if (dayOfWeek == Calendar.WEDNESDAY) {
                weekdayName = "周三";
            } else if (dayOfWeek == Calendar.THURSDAY) {
                weekdayName = "周四";
            } else if (dayOfWeek == Calendar.FRIDAY) {
                weekdayName = "周五";
            } else if (dayOfWeek == Calendar.SATURDAY) {
                weekdayName = "周六";
            }
        } catch (Exception e) {
        }
        return weekdayName;
    }


    /**
     * Parses an ISO offset date-time and keeps only the hour in the string's own offset, padded to
     * two digits: a time part of 07:30+08:00 gives 07:00, and 14:45 gives 14:00. Unparseable input
     * prints the stack trace and returns an empty string.
     */
    public static String getHourLabel(String forecastTime) {
        DateTimeFormatter outputFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        try {
            ZonedDateTime dateTime = ZonedDateTime.parse(forecastTime, outputFormatter);
            int hour = dateTime.getHour();
            if (hour < 10) {
                return "0" + hour + ":00";
            }

            return hour + ":00";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sums file lengths recursively through subdirectories. listFiles returns null for a plain
     * file or an unreadable directory, and the resulting NullPointerException is caught, so such a
     * call returns 0. An unreadable subdirectory therefore counts as 0 while its siblings are
     * still summed.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * True only when the GPS provider is on; network-based location is not considered.
     */
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // 检查GPS是否开启
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsEnabled) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts the package's launcher activity if it has one; a missing package or one with no
     * launcher entry gives a null intent, and then nothing happens and no message is shown. Only
     * ActivityNotFoundException is caught, so other exceptions from startActivity propagate.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    // 启动饿了么APP
    public static void launchElemeApp(Context context) {
        // Shows one toast when the fixed package has no launch intent and another when anything in
        // the launch throws, unlike launchApp, which stays silent.
        try {
            // 饿了么的包名是 me.ele
            String packageName = "me.ele";

            // 使用 PackageManager 获取启动Intent
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                // 饿了么APP未安装
                Toaster.show("饿了么APP未安装");
            }
        } catch (Exception e) {
            Toaster.show("无法启动饿了么APP");
        }
    }

    /**
     * Uses getLongVersionCode on API 28 and later, which also carries the high version-code bits,
     * and the int versionCode field before that. Any failure yields 0.
     */
    public static long getVersionCode() {
        long versionCode = 0;
        try {
            // 获取包管理器
            PackageInfo packageInfo = BaseApplication.instance.getPackageManager()
                    .getPackageInfo(BaseApplication.instance.getPackageName(), 0);

            // 根据版本不同获取版本号
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns an empty string if the package lookup fails; versionName itself can be null when the
     * manifest sets none.
     */
    public static String getVersionName() {
        String version = "";
        try {
            PackageInfo pkgInfo = BaseApplication.instance.getPackageManager()
                    .getPackageInfo(BaseApplication.instance.getPackageName(), 0);
            version = pkgInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String label, String text) {
        // label is the user-visible description of the clip; the new clip replaces any primary
        // clip set before.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Joins all lines of the asset decoded as UTF-8. readLine drops line terminators, so lines are
     * concatenated with no separator: a file with lines a and b returns "ab". Any failure, such as
     * a missing asset, returns an empty string.
     */
    public static String readAssetFile(Context context, String fileName) {
        String line = "";
        BufferedReader reader = null;
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String result = null;
            while ((result = reader.readLine()) != null) {
                stringBuilder.append(result);
            }
            reader.close();
            line = stringBuilder.toString();
        } catch (Exception ex) {
        }
        return line;
    }

    /**
     * Registers orientationListener on the default magnetic field sensor and then stores the
     * callback; azimuths come from the raw field vector, not a fused orientation. Each call
     * replaces the stored manager, sensor and callback.
     */
    public static void startOrientationSensor(Context context, Callback callback) {
        orientationSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        orientationSensor = orientationSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        orientationSensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        azimuthCallback = callback;
    }

    /**
     * Unregisters the listener but leaves azimuthCallback and lastAzimuth set, so the next start
     * compares its first reading against the last reading of the previous session.
     */
    public static void stopOrientationSensor() {
        if (orientationSensorManager != null) {
            orientationSensorManager.unregisterListener(orientationListener, orientationSensor);
        }
    }

    /**
     * Rotates by dragging around the view's centre. Each move adds the change in the finger's
     * angle around the centre, scaled by sensitivity, to rotationAngle, which starts from
     * lastRotation. onRotate receives the negated angle as a string; this listener never rotates
     * the view itself, so the callback must apply the value. When canTouch is false, touches are
     * not consumed.
     */
    public static void setupRotationTouch(ImageView rotateView, boolean canTouch, float lastRotation, Callback onRotate) {
        rotationAngle = lastRotation;
        rotateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!canTouch) {
                    return false;
                }
                // Touch coordinates are relative to the view, so subtracting half its size gives a
                // vector from the centre.
                final float centerX = v.getWidth() / 2f;
                final float centerY = v.getHeight() / 2f;
                float xPosition = event.getX();
                float yPosition = event.getY();
                float relativeX = xPosition - centerX;
                float relativeY = yPosition - centerY;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down angle comes from getBearing (0 to 360) while moves use getAngle
                        // (-180 to 180); for points above the centre the two differ by exactly
                        // 360, which the wrap on the next delta absorbs.
                        touchAngle = getBearing(relativeX, relativeY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float angle = getAngle(relativeX, relativeY);
                        float deltaAngle = angle - touchAngle;
                        // Keeps each step the short way around: going from 170 to -170 gives a raw
                        // delta of -340, which becomes +20. With sensitivity 0.6, that 20 degree
                        // sweep adds 12 degrees to rotationAngle.
                        if (deltaAngle > 180) {
                            deltaAngle = deltaAngle - 360;
                        } else if (deltaAngle < -180) {
                            deltaAngle = deltaAngle + 360;
                        }
                        rotationAngle = rotationAngle + (deltaAngle * sensitivity);
                        if (onRotate != null) {
                            onRotate.onResult("" + (-rotationAngle));
                        }
                        // Storing the new angle makes the next move measure only the incremental
                        // change.
                        touchAngle = angle;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The accumulated angle is brought back into 0 to 360 only between
                        // gestures, so 370 becomes 10; during a drag it can grow past that range.
                        rotationAngle = wrapRotation(rotationAngle);
                        break;
                }
                // Returning true consumes the gesture, so MOVE and UP events keep arriving.
                return true;
            }
        });
    }

    /**
     * Converts each magnetic field reading to an azimuth and passes it to azimuthCallback only
     * when it differs from the previous reading by more than one degree. Once a callback is set,
     * lastAzimuth is updated on every reading, whether it was reported or not.
     */
    public static SensorEventListener orientationListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() != Sensor.TYPE_MAGNETIC_FIELD) return;
            float azimuth = getAzimuth(sensorEvent.values);
            if (getAzimuthCallback() != null) {
                // Both branches amount to an absolute difference above 1. A jump from 359.5 to 0.2
                // gives -359.3 and is reported.
                if ((azimuth - getLastAzimuth()) > 0 && (azimuth - getLastAzimuth()) > 1f || ((azimuth - getLastAzimuth()) < 0 && (getLastAzimuth() - azimuth) > 1)) {
                    getAzimuthCallback().onResult(azimuth + "");
                }
                setLastAzimuth(azimuth);
            }
        }
    };
    /**
     * Accumulated rotation of the touch control in degrees; it is normalized to 0 to 360 only when
     * a gesture ends.
     */
    public static float rotationAngle = 0.0f;
    /**
     * Finger angle around the view centre at the previous touch event.
     */
    public static float touchAngle = 0.0f;
    /**
     * Multiplier from finger rotation to control rotation; 0.6 turns a 10 degree sweep into 6
     * degrees.
     */
    public static float sensitivity = 0.6f;
    /**
     * Last magnetic azimuth seen by orientationListener, starting at 0.
     */
    public static float lastAzimuth = 0.0f;
    /**
     * Receives azimuth strings from orientationListener; set by startOrientationSensor.
     */
    public static Callback azimuthCallback = null;
    /**
     * Receives angles from rotationVectorListener; set by startRotationSensor before registration.
     */
    public static AngleCallback rotationCallback;

    /**
     * Angle of the vector (x, y) from the positive x axis, mapped into 0 to 360: (0, -1) gives
     * -90, which becomes 270. In screen coordinates, where y grows downward, the angle increases
     * clockwise.
     */
    public static float calculateBearing(float x, float y) {
        float bearing = (float) Math.toDegrees(Math.atan2(y, x));
        if (bearing < 0) {
            bearing += 360;
        }
        return bearing;
    }

    /**
     * Same angle without remapping, in -180 to 180.
     */
    public static float calculateAngle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Java's % keeps the sign of the dividend, so -30 % 360 is -30 and the adjustment yields 330;
     * 725 yields 5.
     */
    public static float normalizeAngle(float angle) {
        float normalizedAngle = angle % 360;
        if (normalizedAngle < 0) {
            normalizedAngle += 360;
        }
        return normalizedAngle;
    }

    /**
     * Going through Float.toString makes BigDecimal start from the short decimal form rather than
     * the exact binary value, so 2.345f with scale 2 rounds half up to 2.35. Dividing by one only
     * applies the scale and rounding mode. A negative scale throws; zero is allowed.
     */
    public static float roundFloat(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal decimal = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return decimal.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Delegates to computeAzimuth, which reads the first two field components.
     */
    public static float getAzimuth(float[] magneticFieldValues) {
        return computeAzimuth(magneticFieldValues);
    }

    public static float getTouchAngle() {
        return touchAngle;
    }

    public static void setTouchAngle(float touchAngle) {
        HelperUtils.touchAngle = touchAngle;
    }

    public static float getBearing(float x, float y) {
        return calculateBearing(x, y);
    }

    public static float getRotationAngle() {
        return rotationAngle;
    }

    public static void setRotationAngle(float rotationAngle) {
        HelperUtils.rotationAngle = rotationAngle;
    }

    public static float getLastAzimuth() {
        return lastAzimuth;
    }

    public static void setLastAzimuth(float lastAzimuth) {
        HelperUtils.lastAzimuth = lastAzimuth;
    }

    public static float getSensitivity() {
        return sensitivity;
    }

    public static float wrapRotation(float angle) {
        return normalizeAngle(angle);
    }

    public static float getAngle(float x, float y) {
        return calculateAngle(x, y);
    }

    public static Callback getAzimuthCallback() {
        return azimuthCallback;
    }

    /**
     * Results arrive as strings, so numeric angles come as their decimal text and the receiver
     * must parse them.
     */
    public interface Callback {
        void onResult(String data);
    }

    /**
     * rotationVectorListener passes azimuths in degrees from 0 to 360.
     */
    public interface AngleCallback {
        void onAngleChanged(float angle);
    }

    /**
     * The context must be an Activity; otherwise the cast throws, the exception is caught and no
     * dialog appears. Any earlier dialog is dismissed first so the static field never loses track
     * of one that is still showing.
     */
    public static void showLoadingDialog(Context context) {
        try {
            if (((Activity) context).isFinishing()) {
                return;
            }
            dismissLoadingDialog();

            loadingDialog = new AlertDialog.Builder(context, R.style.DialogNoBackground).create();
            Window window = loadingDialog.getWindow();
            loadingDialog.show();
            // The layout is set on the window after show() because AlertDialog installs its own
            // content during the first show and would replace a view set earlier; a dim amount of
            // 0 leaves the screen behind undimmed.
            window.setDimAmount(0.0f);
            window.setContentView(R.layout.dialog_load);
            // Not cancelable, so back presses and outside touches leave it up until
            // dismissLoadingDialog runs.
            loadingDialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only if the dialog's activity is not finishing, but clears the field whenever it
     * is non-null, so the next show starts fresh.
     */
    public static void dismissLoadingDialog() {

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // The dialog's context wraps the context given to the builder; unwrapping one
                // level gives that Activity.
                Context baseContext = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing()) {
                        if (!activity.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            loadingDialog = null;
        }
    }

    /**
     * Uses MediaStore on API 29 and later and a direct file otherwise. Both paths recycle the
     * bitmap once they reach the write step, whether writing succeeds or not, so the caller must
     * not use it after that. Returns a content URI string or an absolute path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return saveBitmapToMediaStore(context, bitmap);
        } else {
            return saveBitmapToLegacyFolder(context, bitmap);
        }
    }

    /**
     * 将Bitmap保存到系统相册的Downloaded文件夹（适用于Android Q+）
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.Q)
    public static String saveBitmapToMediaStore(Context context, Bitmap bitmap) {
        // Inserts a row with a millisecond-stamped name under Pictures/Downloaded, then writes
        // JPEG data at quality 90 through the row's output stream.
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();

        // 设置文件信息
        values.put(MediaStore.MediaColumns.DISPLAY_NAME,
                "image_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        // 使用RELATIVE_PATH指定保存到Pictures/Downloaded目录
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/Downloaded");

        // 插入媒体库
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // insert returns null when the provider rejects the row; this return happens before the
        // try, so the bitmap is not recycled in this case.
        if (imageUri == null) {
            return null;
        }

        // On an IOException the inserted row is deleted, so no empty entry stays in the media
        // collection.
        try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
            // 压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            // 返回content://格式的URI
            return imageUri.toString();
        } catch (IOException e) {
            // 删除失败的记录
            resolver.delete(imageUri, null, null);
            return null;
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 将Bitmap保存到文件系统的Downloaded文件夹（兼容Android P及以下）
     */
    public static String saveBitmapToLegacyFolder(Context context, Bitmap bitmap) {
        // 创建保存目录
        String downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/Downloaded/";
        // The target is the public Pictures directory plus Downloaded; a failed mkdirs returns
        // null before the bitmap is touched.
        File directory = new File(downloadDir);

        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return null;
            }
        }

        // 创建文件
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        File file = new File(downloadDir, fileName);

        // After writing, the media scanner is asked to index the file so it shows up in galleries;
        // the scan runs asynchronously and is not awaited.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 压缩并写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // 通知媒体库更新
            MediaScannerConnection.scanFile(
                    context,
                    new String[]{file.getAbsolutePath()},
                    new String[]{"image/jpeg"},
                    null
            );
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Relies on the active network's availability flag; with no active network the result is
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * 获取设备当前充电状态
     */
    public static int getChargingState(Context context) {
        // Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
        // broadcast without keeping a registration.
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // EXTRA_PLUGGED is 0 on battery and a nonzero plug type otherwise, so any plugged source
        // returns 1; a missing extra reads as -1 and also returns 1.
        return status != 0 ? 1 : 0;
    }

    /**
     * 检查设备是否已Root
     */
    public static int isDeviceRooted() {
        // Returns 1 if an su binary exists at either of two fixed system paths, 0 otherwise; no
        // other locations are checked.
        try {
            File su = new File("/system/bin/su");
            if (su.exists()) {
                return 1;
            }
            su = new File("/system/xbin/su");
            if (su.exists()) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 检查ADB调试是否开启
     */
    public static int isAdbEnabled(Context context) {
        // Reads the ADB setting with a default of 0 when it is absent; any value above 0 maps to
        // 1.
        try {
            return Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Global.ADB_ENABLED,
                    0
            ) > 0 ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0; // 默认返回未开启
        }
    }

    /**
     * 检测当前是否使用了代理
     */
    public static int isProxyEnabled(Context context) {
        // 检查系统属性
        String proxyHost = System.getProperty("http.proxyHost");
        // Only the JVM's http.proxyHost and http.proxyPort properties are consulted.
        String proxyPort = System.getProperty("http.proxyPort");
        String tmpPort = proxyPort == null ? "-1" : proxyPort;
        // A missing port becomes -1 and counts as no proxy; a port string that is not a number
        // throws NumberFormatException out of this method.
        int port = Integer.parseInt(tmpPort);
        if (!TextUtils.isEmpty(proxyHost) && !(port == -1)) {
            return 1;
        }

        return 0;
    }

    /**
     * When isqq is true, either of two alternative packages is enough; otherwise one fixed package
     * must be present. If none is found, tipMsg is shown as a toast and false is returned.
     */
    public static boolean ensureAppInstalled(Context context, boolean isqq, String tipMsg) {
        String pkgName = "com.tencent.mm";
        String pkgNameLite = "com.tencent.qqlite";
        String pkgNameQQ = "com.tencent.mobileqq";
        if (isqq) {
            if (isPackageInstalled(context, pkgNameLite) || isPackageInstalled(context, pkgNameQQ)) {
                return true;
            }
        } else {
            if (isPackageInstalled(context, pkgName)) {
                return true;
            }
        }
        Toaster.show(tipMsg);
        return false;

    }


    /**
     * 未手机号登录且当天未取消时，需要手机号登录
     */
    public static boolean needPhoneLogin() {
        // The cancel flag's key ends with getTodayDate, so a cancel stored under it suppresses the
        // prompt only on that calendar day; from the next day a different key is read and the
        // default false applies.
        boolean isPhoneLogin = UserMKHelper.INSTANCE.getBoolean("APP_IS_PHONE_LOGIN", false);
        boolean hasCanceled = UserMKHelper.INSTANCE.getBoolean("APP_HAS_CANCEL_PHONE_LOGIN" + HelperUtils.getTodayDate(), false);

        return !isPhoneLogin && !hasCanceled;
    }

    /**
     * 使用 SensorEventListener 接口检测
     */
    public static SensorEventListener rotationVectorListener = new SensorEventListener() {

        // Turns the rotation vector into a rotation matrix and then into orientation angles;
        // orientation[0] is the azimuth in radians from -π to π.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // 使用 SENSOR_TYPE_ROTATION_VECTOR 更准确
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                float[] rotationMatrix = new float[9];
                float[] orientation = new float[3];

                // 将旋转向量转换为旋转矩阵
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

                // 获取方向角（弧度）
                SensorManager.getOrientation(rotationMatrix, orientation);

                // 转换为角度（0-360°）
                float azimuth = (float) Math.toDegrees(orientation[0]);
                // Adding 360 before the modulo maps -90 to 270 and leaves 90 as 90.
                azimuth = (azimuth + 360) % 360; // 标准化到 0-360
                // Called on every reading with no change threshold, unlike orientationListener.
                getAngleCallback().onAngleChanged(azimuth);
            } else if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                // 获取重力传感器的 X 轴值（表示设备倾斜角度）
                float xAxis = event.values[0];

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Stores the callback before registering so the first event finds the new callback; only the
     * rotation vector sensor is registered, so the gravity branch of the listener is not reached
     * from this method.
     */
    public static void startRotationSensor(Context context, AngleCallback callback) {
        rotationCallback = callback;
        rotationSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 注册监听器
        Sensor rotationSensor = rotationSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        rotationSensorManager.registerListener(rotationVectorListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    public static AngleCallback getAngleCallback() {
        return rotationCallback;
    }

    /**
     * atan2 takes x as its first argument and y as its second, so the angle is measured from the y
     * axis toward x: values (1, 0) give 90, and (-1, 0) give -90, shifted to 270. Only the first
     * two components are used.
     */
    public static float computeAzimuth(float[] magneticFieldValues) {
        float theta = (float) Math.toDegrees(Math.atan2(magneticFieldValues[0], magneticFieldValues[1]));
        if (theta < 0) {
            theta = theta + 360;
        }

        return theta;
    }

    /**
     * The view must already be laid out, since a zero width or height makes createBitmap throw.
     * The white fill gives transparent areas an opaque background, which matters when the bitmap
     * is later saved as JPEG.
     */
    public static Bitmap captureView(View viewGroup) {
        Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        viewGroup.draw(canvas);
        return bitmap;
    }


    /**
     * PNG is lossless, so the quality argument 100 has no effect. If the bytes exceed 32768, the
     * bitmap is scaled once to 4/5 of each side (500x300 becomes 400x240) and encoded again; there
     * is no second pass, so the result can still be larger.
     */
    public static byte[] compressBitmapToBytes(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bmpByte = bos.toByteArray();
        if (bmpByte.length > 32768) {
            bos.reset();// 将bos情况重新写
            Bitmap tmpBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() * 4 / 5, bmp.getHeight() * 4 / 5, true);
            tmpBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        }
        // Recycling happens after both encodes, so the scaled copy is made while the source is
        // still valid.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化时长为"时分"格式
     *
     * @param totalSeconds 总秒数
     * @return 格式化字符串，如 "2小时30分钟" 或 "30分钟"
     */
    public static String formatDuration(long totalSeconds) {
        // Hours are whole hours and minutes are the remainder: 3599 gives 59分钟, 3600 gives 1小时0分钟,
        // and 90061 gives 25小时1分钟. Leftover seconds are dropped.
        long hours = TimeUnit.SECONDS.toHours(totalSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes(totalSeconds) % 60;
        if (totalSeconds < 3600) return String.format("%d分钟", minutes);

        return String.format("%d小时%d分钟", hours, minutes);
    }

    /**
     * 如果字符串为 null、空字符串 或者 "null"
     */
    public static boolean isNullOrEmpty(String str) {
        // The literal text "null" also counts as empty, but a string of spaces does not.
        if (str == null || str.equals("null") || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 3725 gives 01:02:05; hours are not capped, so 360000 seconds gives 100:00:00.
     */
    public static String formatHms(int totalSeconds) {
        int hours = totalSeconds / 3600;               // 计算小时
        int minutes = (totalSeconds % 3600) / 60;      // 计算剩余分钟
        int seconds = totalSeconds % 60;               // 计算剩余秒数

        // 使用%02d来确保每个部分都是两位数
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * 从剪贴板中提取文本信息
     *
     * @param context 上下文
     * @return 剪贴板中的文本内容，没有则返回空字符串
     */
    public static String getClipboardText(Context context) {
        // When the clip holds several items, the last one with text wins, trimmed; items without
        // text are skipped. An empty clipboard or any error gives an empty string.
        String clipboardText = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                for (int i = 0; i < clip.getItemCount(); ++i) {
                    CharSequence itemText = clip.getItemAt(i).getText();
                    if (itemText != null) {
                        clipboardText = itemText.toString().trim();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clipboardText;
    }

    /**
     * Null or empty names return false without a lookup; a missing package logs the lookup
     * exception and returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    /**
     * Returns the score of the first entry whose label equals creditLabel. TextUtils.equals means
     * a null label matches only a null entry label; no match, a null list or an empty list gives
     * 0.
     */
    public static int getCreditScore(String creditLabel) {
        ArrayList<CreditBean> creditList = Constants.INSTANCE.getCreditList();
        if (creditList != null && !creditList.isEmpty()) {
            for (CreditBean creditBean : creditList) {
                if (TextUtils.equals(creditLabel, creditBean.getLabel())) {
                    return creditBean.getScore();
                }
            }
        }

        return 0;
    }


}
