/*
 * Collects device, build, locale and network facts from Android system services, plus dp-to-pixel
 * conversion. Most methods are stateless static queries that fall back to a fixed default (an
 * empty string, "-1", null, -1 or a constant) when a service returns nothing or a lookup fails.
 * getConnectType builds on isWifiAvailable, isMobileNetworkConnected and isHighSpeedConnection,
 * and getImsi relies on isEmulator. getNetIp does blocking HTTP work and parses the response text.
 */
package com.lorderel.mbapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lorderel.common.logs.LordeRelLogs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;

/**
 * @description 获取系统属性信息的工具类
 */
public class SystemUtils
{
    /**
     * Compared case-insensitively with the telephony device ID in isEmulator.
     */
    public static final String EMULATOR_DEVICE_ID = "000000000000000";
    /**
     * Package looked up by the channel and version readers, so both read this package's data
     * rather than the calling context's package.
     */
    public static final String PACKAGE_NAME = "com.lorderel.mbapp";

    /**
     * 将dip转换为像素值 dipValue 要转换的dpi
     */
    public static float Dip2Px(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // No rounding is applied: 1.5 dip at density 2.0 gives 3.0 px.
        return dipValue * scale;
    }

    /**
     * 将dip转换为像素值 dipValue 要转换的dpi
     */
    public static int Dip2Px(Context context, int dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncation to round to the nearest value for non-negative input. For
        // example, 3 dip at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static String getBugglyChannel(Context context)
    {
        // Kept only if the package lookup throws. Otherwise the result is the meta-data string
        // under that key, which is null when the key is missing.
        String result = "portal";

        try {
            ApplicationInfo localApplicationInfo = context.getPackageManager().getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
            result = localApplicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
        }

        return result;
    }

    public static String getBuildNumber()
    {
        // Single-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+'.
        return URLEncoder.encode(Build.DISPLAY);
    }

    public static String getConnectType(Context context)
    {
        String str = "";
        // Checked first. When neither Wi-Fi nor mobile is connected, the result stays the empty
        // string.
        if (isWifiAvailable(context)){
            str = "wifi";
        }else if (isMobileNetworkConnected(context)){
            // Any subtype accepted by isHighSpeedConnection is labelled "3g", including faster
            // ones, and slower mobile subtypes become "2g".
            if (isHighSpeedConnection(context))
                str = "3g";
            else
                str = "2g";
        }
        return str;
    }

    /**
     * 获取屏幕的像素密度（比率),并非实际的屏幕分辨率
     */
    public static float getDensity(Context paramContext)
    {
        // The cast on the next line requires paramContext to be an Activity; any other Context
        // throws ClassCastException.
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        ((Activity) paramContext).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.density;
    }

    public static String getDeviceInfo()
    {
        return Build.PRODUCT;
    }

    /**
     * 获取手机IMEI号
     */
    public static String getImei(Context context)
    {
        // A null device ID is replaced by a fixed fallback string, so this method never returns
        // null.
        String result = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

        if (result == null)
            result = "356708048911333";

        return result;
    }

    /**
     * 获取手机的IMSI号
     */
    public static String getImsi(Context context)
    {
        String result = "";

        //模拟器调试时使用固定的imsi号
        if (isEmulator(context) && (LordeRelLogs.isLoggable()))
            result = "460000056660345";
        else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            result = telephonyManager.getSubscriberId();

            if (result == null)
                result = "";
        }
        return result;
    }

    /**
     * 获取本机IP地址
     */
    public static String getLocalIpAddress()
    {
        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // non-loopback one, which may be IPv6 or link-local. It returns null when none exists
            // or enumeration fails.
            Enumeration localEnumeration1 = NetworkInterface.getNetworkInterfaces();

            while (localEnumeration1.hasMoreElements()) {
                NetworkInterface localNetworkInterface = (NetworkInterface) localEnumeration1.nextElement();
                Enumeration localEnumeration2 = localNetworkInterface.getInetAddresses();
                while (localEnumeration2.hasMoreElements()) {
                    InetAddress localInetAddress = (InetAddress) localEnumeration2.nextElement();
                    if (!localInetAddress.isLoopbackAddress())
                        return localInetAddress.getHostAddress().toString();
                }
            }
        } catch (SocketException localSocketException) {
        }
        return null;
    }

    /**
     * 获取手机硬件的型号名
     */
    public static String getModelNumber()
    {
        return URLEncoder.encode(Build.MODEL);
    }

    /**
     * 通过外网Web获取网络IP
     */
    public static String getNetIp()
    {
        URL localURL;

        String str = null;
        HttpURLConnection localURLConnection = null;

        try {
            // Opens a blocking HTTP request on the calling thread, so this method must run off the
            // Android main thread.
            localURL = new URL("http://iframe.ip138.com/ic.asp");
            localURLConnection = (HttpURLConnection) localURL.openConnection();
            int statusCode = localURLConnection.getResponseCode();
            if (statusCode == 200) {
                InputStream localInputStream = localURLConnection.getInputStream();
                BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream, "gb2312"));
                StringBuilder localStringBuilder = new StringBuilder();
                while (true) {
                    String tmp = localBufferedReader.readLine();
                    if (tmp == null)
                        break;

                    localStringBuilder.append(tmp + "\n");
                }

                localInputStream.close();

                //取出IP地址字符串
                int j = localStringBuilder.indexOf("[");
                // Takes the text between the first '[' and the next ']', so a body of "ab[xyz]c"
                // gives "xyz". Without a closing bracket, str stays null.
                int k = localStringBuilder.indexOf("]", j + 1);
                if (j >= 0 && k > j)
                    str = localStringBuilder.substring(j + 1, k);

                // Non-200 responses skip this block and fall through to return null, and the
                // finally block still disconnects in every case.
                return str;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localURLConnection != null)
                localURLConnection.disconnect();
        }

        return str;
    }

    public static int getNetworkType(Context paramContext)
    {
        ConnectivityManager manager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // -1 signals that there is no active network. Otherwise the ConnectivityManager type
        // constant is returned.
        int i = -1;

        if (manager.getActiveNetworkInfo() != null) {
            i = manager.getActiveNetworkInfo().getType();
        }
        return i;
    }

    /**
     * 获取网络信息
     */
    public static String getNetworkTypeForUpdate(Context paramContext)
    {
        ConnectivityManager manager = (ConnectivityManager) paramContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo localNetworkInfo = manager.getActiveNetworkInfo();

        // Stays "-1" when there is no active network or its type name is empty. Otherwise it is
        // the type name, with "_" and the subtype name appended when one exists; for example,
        // "MOBILE" and "LTE" give "MOBILE_LTE".
        String network = "-1";

        if (localNetworkInfo != null) {
            network = localNetworkInfo.getTypeName();

            String subType = localNetworkInfo.getSubtypeName();

            if ((network == null) || (network.equals(""))) {
                network = "-1";
            } else {
                if ((subType == null) || (subType.equals("")))
                    return network;
                else
                    return network + "_" + subType;
            }
        }
        return network;
    }

    public static int getSDKVersion()
    {
        return Build.VERSION.SDK_INT;
    }

    public static String getSysLang()
    {
        // Language and country codes are joined by a hyphen, such as "en-US". With no country set,
        // the result ends in a bare hyphen, such as "en-".
        return String.format("%s-%s",
                Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry());
    }

    /**
     * 获取包程序的版本号
     */
    public static String getVersion(Context context)
    {
        // Returned only when the package lookup throws; otherwise the result is versionName from
        // the package info.
        String version = "0.00";

        try {
            PackageManager manager = context.getPackageManager();

            PackageInfo info = manager.getPackageInfo(PACKAGE_NAME, 0);

            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 网络是否有效
     */
    public static boolean hasActiveNetwork(Context paramContext)
    {
        ConnectivityManager manager = (ConnectivityManager) paramContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean f = false;
        if (manager.getActiveNetworkInfo() != null) {
            // isAvailable reports whether connectivity is possible, not whether the network is
            // connected.
            f = manager.getActiveNetworkInfo().isAvailable();
        }
        return f;
    }

    /**
     * 是否为模拟器
     */
    public static boolean isEmulator(Context context)
    {
        // Putting the constant on the left keeps this false instead of throwing when getDeviceId
        // returns null.
        return EMULATOR_DEVICE_ID.equalsIgnoreCase(((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
    }

    /**
     * 是否为高速连接 3G，WIFI
     */
    public static boolean isHighSpeedConnection(Context context)
    {
        NetworkInfo localNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        boolean result = false;

        if (localNetworkInfo == null) {
            result = false;
        } else {
            int connectType = localNetworkInfo.getType();
            int subTypeInfo = localNetworkInfo.getSubtype();
            // Wi-Fi counts as fast whenever it is connected. Mobile counts only from UMTS up, with
            // CDMA, 1xRTT, iDEN and GSM excluded one by one because their subtype codes are higher
            // than UMTS and would otherwise pass the >= test. Any other type stays false.
            if (connectType == ConnectivityManager.TYPE_WIFI) {
                result = localNetworkInfo.isConnected();
            } else if (connectType == ConnectivityManager.TYPE_MOBILE
                    && subTypeInfo >= TelephonyManager.NETWORK_TYPE_UMTS
                    && subTypeInfo != TelephonyManager.NETWORK_TYPE_CDMA
                    && subTypeInfo != TelephonyManager.NETWORK_TYPE_1xRTT
                    && subTypeInfo != TelephonyManager.NETWORK_TYPE_IDEN
                    && subTypeInfo != TelephonyManager.NETWORK_TYPE_GSM) {
                result = localNetworkInfo.isConnected();
            }
        }

        return result;
    }

    /**
     * 是否为移动网络
     */
    public static boolean isMobileNetworkConnected(Context context)
    {
        NetworkInfo localNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        boolean f = false;

        if (localNetworkInfo == null)
            f = false;
        else {
            // Only a connected active network of type 0 gives true.
            if (localNetworkInfo.getType() == 0x0)
                f = localNetworkInfo.isConnected();
            else
                f = false;
        }
        return f;
    }

    /**
     * 当前手机的是否使用cmwap网络连接
     */
    public static boolean isNetCmwap(Context paramContext)
    {
        boolean f = false;
        ConnectivityManager manager = (ConnectivityManager) paramContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null) {
            // Exact, case-sensitive match on the active network's extra info; null extra info
            // gives false.
            f = "cmwap".equals(info.getExtraInfo());
        }
        return f;
    }

    /**
     * 是否有wifi
     */
    public static boolean isWifiAvailable(Context context)
    {
        boolean f = false;

        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = manager.getConnectionInfo();

        // A null connection info or MAC address makes the result false even when the active
        // network is connected Wi-Fi.
        String macAddress = info == null ? null : info.getMacAddress();

        NetworkInfo activeInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (macAddress != null && activeInfo != null
                && activeInfo.getType() == ConnectivityManager.TYPE_WIFI && activeInfo.isConnected()) {
            f = true;
        }
        return f;
    }

}
