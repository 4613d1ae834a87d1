/*
 * Reduces the device's active network to a text label (WIFI, a mobile radio subtype name such as
 * LTE or EDGE, UNKNOWN, NO_NET or NO_PERMISSION) and hands that label to
 * UedApplicaionData.setCurrentPage whenever a broadcast arrives. getNetworkType is static and
 * needs only a Context, so it can also be called outside the receiver. It checks the
 * ACCESS_NETWORK_STATE permission first, then reads the active NetworkInfo. Any Throwable is
 * swallowed and a non-null label is still returned.
 */
package com.cn21.ued.apm.receive;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.support.PermissionUtils2;
import com.cn21.ued.apm.util.log.Logger2;

//获取网络类型,没有网络获取不到
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast overwrites the stored value; the receiver keeps no state of its own.
        UedApplicaionData.setCurrentPage(getNetworkType(context));
    }

    public static String getNetworkType(Context context) {
        String netType = "UNKNOWN";
        try {
            // Without this permission getActiveNetworkInfo would throw a SecurityException, so the
            // lookup is skipped and an error is logged instead.
            if (!PermissionUtils2.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                Logger2.logError("NetWorkStateReceiver", "could not get Network. no permission for android.permission.ACCESS_NETWORK_STATE");
                netType = "NO_PERMISSION";
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo net = connectivityManager.getActiveNetworkInfo();
                // A null NetworkInfo means there is no active network; both that and an
                // unavailable network are reported as NO_NET.
                if (net != null && net.isAvailable()) {
                    int nType = net.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        netType = "WIFI";

                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        // Each known subtype constant maps to its own name; subtypes not listed
                        // here end in the final else and are labelled UNKNOWN, just like
                        // NETWORK_TYPE_UNKNOWN itself.
                        if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_1xRTT) {
                            netType = "1xRTT";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA) {
                            netType = "CDMA";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                            netType = "EDGE";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_EHRPD) {
                            netType = "EHRPD";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                            netType = "EVDO_0";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                            netType = "EVDO_A";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                            netType = "EVDO_B";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS) {
                            netType = "GPRS";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA) {
                            netType = "HSDPA";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPA) {
                            netType = "HSPA";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_HSPAP) {
                            netType = "HSPAP";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_HSUPA) {
                            netType = "HSUPA";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_IDEN) {
                            netType = "IDEN";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                            netType = "LTE";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_UMTS) {
                            netType = "UMTS";
                        } else if (net.getSubtype() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                            netType = "UNKNOWN";
                        } else {
                            netType = "UNKNOWN";
                        }
                    } else {
                        // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, are
                        // also labelled UNKNOWN.
                        netType = "UNKNOWN";
                    }
                } else {
                    netType = "NO_NET";
                }
            }

        } catch (Throwable e) {
        }
        // If an exception stopped the lookup partway, the label assigned before it is returned, or
        // UNKNOWN if none was.
        return netType;
    }

}
