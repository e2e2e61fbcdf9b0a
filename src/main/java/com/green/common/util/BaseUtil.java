/*
 * Static helpers for an Android app: they read the app's package version, screen size, scaled
 * pixel values and OS version, telephony identifiers and network state, and they also do
 * null-tolerant string checks. Every method is stateless and reads only from the Context or
 * Activity it is given, so calls may be made in any order. The pixel helpers all derive from
 * getDeviceWidth or getDeviceHeight, which read the default display's metrics.
 */
package com.green.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

/**
 * 공통유틸
 */
public class BaseUtil {

    //현재 앱버전 가져오기
    public static String getAppVersionCode(Context _context) {
        PackageManager manager;
        PackageInfo info;
        // "UNDEFINED" is returned when the manager is missing or the package lookup fails, so
        // callers get a non-null string.
        String appVersionCode = "UNDEFINED";
        manager = _context.getPackageManager();
        if(manager == null){
            appVersionCode = "UNDEFINED";
        }else{
            try {
                info = manager.getPackageInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns a null versionName into the text "null" rather than null;
                // the value returned is the version name, not the numeric version code.
                appVersionCode = String.valueOf(info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                appVersionCode = "UNDEFINED";
            }
        }

        return appVersionCode;
    }

    public static PackageInfo getPackageInfo(Context _context){
        PackageManager manager;
        // Returns null when there is no package manager or the app's own package cannot be found,
        // so callers must null-check.
        PackageInfo info = null;
        manager = _context.getPackageManager();
        if(manager != null){
            try{
                info = manager.getPackageInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            }catch(PackageManager.NameNotFoundException nnfe){
                info = null;
            }
        }
        return info;
    }

    public static int getDeviceWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getDeviceHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Scales size as if the layout were designed for a 720-pixel-wide screen: on a 1080-pixel-wide
     * device, 100 becomes 1080*100/720 = 150.
     */
    public static int calcPixel(Activity activity, int size) {
        return calcPixel(activity, size, 720);
    }

    public static int calcPixel(Activity activity, int size, int resolution) {
        // Multiplying before dividing keeps integer precision: 1440*7/720 = 14, whereas dividing
        // 7/720 first would give 0.
        return (getDeviceWidth(activity) * size) / resolution;
    }

    /**
     * Same scaling against the screen height, with the caller supplying the reference height.
     */
    public static int calcPixelH(Activity activity, int size, int resolution) {
        return (getDeviceHeight(activity) * size) / resolution;
    }

    public static int dpToPixel(Activity activity, int dp) {
        // The float result is truncated, so 1 dp at density 1.5 yields 1 px rather than 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public static int pixelToSP(Activity activity, int px) {
        // The pixel value is first scaled to the 720-wide reference through calcPixel, then
        // divided by scaledDensity and truncated; px 30 on a 1080-wide screen with scaledDensity 3
        // gives 45/3 = 15.
        return (int) (calcPixel(activity, px) / activity.getResources().getDisplayMetrics().scaledDensity);
    }

    public static String getOSVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getOSVersionCode() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Any input Integer.parseInt rejects, including null, yields 0, so the result cannot tell "0"
     * from bad input.
     */
    public static int parseInt(String intString) {
        int result = 0;
        try {
            result = Integer.parseInt(intString);
        } catch (NumberFormatException e) {
            result = 0;
        }
        return result;
    }

    public static String nvl(String param) {
        return (param == null) ? "" : param;
    }

    public static String nvl(String param, String defaultStr) {
        return (param == null) ? defaultStr : param;
    }

    public static String getIMEI(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // nvl turns a null identifier into an empty string.
        return nvl(tMgr.getDeviceId());
    }

    public static String getPhoneNum(Context context) {
        TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return nvl(tMgr.getLine1Number());
    }

    public static String getStringResource(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Null-safe comparison: two nulls are equal, and null never equals a non-null string.
     */
    public static boolean equals(String a, String b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    /**
     * String Empty 체크 (null or 빈값 또는 '(null)' 또는 "null" 포함시)
     */
    public static boolean isEmpty(String str) {
        // The null test comes first so trim and indexOf never run on null; blank strings count as
        // empty, as does any string containing "(null)" anywhere or exactly equal to "null"
        // (case-sensitive), so "x(null)" is empty but "NULL" is not.
        return str == null || str.trim().length() == 0 || str.indexOf("(null)") > -1 || str.equals("null");
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isCameraAvailable(Activity activity) {
        // Reports only whether the device declares the camera feature.
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);

    }

    /**
     * 와이파이 사용가능 여부 확인
     * @param context context
     * @return 와이파이 사용가능 여부
     */
    public static boolean isWifiAvailable(Context context){
        ConnectivityManager cManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        boolean isAvailable = false ;
        if(cManager != null){
            info = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(info != null){
                // Counts Wi-Fi as usable only when the network is both available and connected; a
                // missing service or network info leaves false.
                isAvailable = info.isAvailable() && info.isConnected() ;
            }
        }
        
        return isAvailable ;
    }
    /**
     * 3G 사용가능 여부 확인
     * @param context context
     * @return 3G 사용가능 여부
     */
    public static boolean is3GAvailable(Context context){
        ConnectivityManager cManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        boolean isAvailable = false ;
        if(cManager != null){
            info = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(info != null){
                // Same check for TYPE_MOBILE, which covers mobile data without distinguishing
                // generations.
                isAvailable = info.isAvailable() && info.isConnected() ;
            }
        }
        
        return isAvailable ;
    }
    
    
    /**
     * 4G 사용가능 여부 확인
     * @param context context
     * @return 4G 사용가능 여부
     */
    public static boolean is4GAvailable(Context context){
        boolean isAvailable = false ;
        ConnectivityManager cManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if(cManager != null){
            // Differs from is3GAvailable only in querying TYPE_WIMAX instead of TYPE_MOBILE.
            info = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            if(info != null){
                isAvailable = info.isAvailable() && info.isConnected() ;
            }
        }
        
        return isAvailable ;
    }
}
