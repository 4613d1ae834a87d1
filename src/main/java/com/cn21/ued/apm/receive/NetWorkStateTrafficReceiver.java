/*
 * Tracks per-uid traffic split by network generation by watching for network changes.
 * getNetworkState turns the current connection into a code: 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 LTE, 5
 * other mobile. The last code is kept in the shared UedApplicaionData.pageIndex. When a broadcast
 * brings a different code, updateTraffic stores the new code and credits every UidTrafficRecord in
 * the shared trafficDataList with the bytes its uid used since its baseline. Those bytes are
 * booked under the previous code, because that network carried them, and records change only while
 * the list's monitor is held.
 */
package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.model.UidTrafficRecord;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.ListIterator;

public class NetWorkStateTrafficReceiver extends BroadcastReceiver {

    /**
     * The code is compared with the last stored one so that repeated broadcasts for the same kind
     * of network do not close an accounting period; only a real change triggers updateTraffic.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果相等的话就不修改
        int currentPage = getNetworkState(context);
        int pageIndex = UedApplicaionData.pageIndex;
        if (pageIndex != currentPage) {
            updateTraffic(currentPage, pageIndex);
        } else {
            Logger2.logError("NetWorkStateReceiver",
                    "uxSDK:------> 网络状态没有变化,之前是：" + pageIndex + " 之后为： "
                            + currentPage);
        }
    }

    /**
     * Takes the new code first and the previous one second; the previous code picks the bucket,
     * and pageIndex is updated before any accounting so the next broadcast compares against the
     * new code.
     */
    public static void updateTraffic(int currentPage, int pageIndex) {
        Logger2.logError("NetWorkStateReceiver",
                "uxSDK:------> 统计流量数据，网络状态,从---" + pageIndex + " 变化为 " + currentPage);
        Logger2.logDebug("NetWorkStateReceiver",
                "uxSDK:------> 统计流量，当前时间为:" + System.currentTimeMillis());
        UedApplicaionData.pageIndex = currentPage;
        // Code 0 means no network or nothing recorded yet; then no bucket is credited and
        // baselines stay put, so bytes from that period are folded into the next delta that is
        // credited.
        if (pageIndex != 0) { //0为开始的哪个值默认0
            synchronized (UedApplicaionData.trafficDataList) {
                if (UedApplicaionData.trafficDataList != null
                        && UedApplicaionData.trafficDataList.size() > 0) {
                    ListIterator<UidTrafficRecord> it = UedApplicaionData.trafficDataList
                            .listIterator();
                    while (it.hasNext()) {
                        UidTrafficRecord temp = it.next();
                        // TrafficStats counters are cumulative per uid; a negative reading, such
                        // as TrafficStats.UNSUPPORTED, is treated as an app that is no longer
                        // installed, and the record is left unchanged.
                        long rx = TrafficStats.getUidRxBytes(temp.getUid());
                        long tx = TrafficStats.getUidTxBytes(temp.getUid());
                        if (rx >= 0 && tx >= 0) {
                            long differenceRx = rx - temp.getBaseRxBytes();
                            long differenceTx = tx - temp.getBaseTxBytes();
                            // A record whose counters have not grown in either direction keeps its
                            // old baselines.
                            if (differenceRx <= 0 && differenceTx <= 0) {
                                Logger2.logError("NetWorkStateReceiver",
                                        temp.getAppName() + "本次统计未消耗流量");

                            } else {
                                // Baselines move to the current readings so the next change
                                // credits only newer bytes. Example: base rx 1000, now 1500, tx
                                // unchanged at 200: differenceRx 500 and differenceTx 0 are added
                                // to the previous network's bucket, and the bases become 1500 and
                                // 200.
                                temp.setRxBytes(rx);
                                temp.setTxBytes(tx);
                                temp.setBaseRxBytes(rx);
                                temp.setBaseTxBytes(tx);
                                switch (pageIndex) {
                                    case 1:
                                        long wifiRxOld = temp.getWifiRxBytes()
                                                + differenceRx;
                                        long wifiTxOld = temp.getWifiTxBytes()
                                                + differenceTx;
                                        temp.setWifiRxBytes(wifiRxOld);
                                        temp.setWifiTxBytes(wifiTxOld);
                                        break;
                                    case 2:
                                        long g2RxOld = temp.get2gRxBytes()
                                                + differenceRx;
                                        long g2TxOld = temp.get2gTxBytes()
                                                + differenceTx;
                                        temp.set2gRxBytes(g2RxOld);
                                        temp.set2gTxBytes(g2TxOld);
                                        break;
                                    case 3:
                                        long g3RxOld = temp.get3gRxBytes()
                                                + differenceRx;
                                        long g3TxOld = temp.get3gTxBytes()
                                                + differenceTx;
                                        temp.set3gRxBytes(g3RxOld);
                                        temp.set3gTxBytes(g3TxOld);
                                        break;
                                    case 4:
                                        long g4RxOld = temp.get4gRxBytes()
                                                + differenceRx;
                                        long g4TxOld = temp.get4gTxBytes()
                                                + differenceTx;
                                        temp.set4gRxBytes(g4RxOld);
                                        temp.set4gTxBytes(g4TxOld);
                                        break;
                                    // Code 5, a mobile network of unrecognised generation, adds to
                                    // no bucket, yet the baselines above have already advanced, so
                                    // those bytes appear in no per-network total.
                                    default:
                                        break;
                                }
                            }
                        } else {
                            Logger2.logError("NetWorkStateReceiver",
                                    temp.getAppName() + "被卸载了");
                        }
                    }
                }

                // Logs every record's per-network totals after the update, still inside the
                // synchronized block.
                for (UidTrafficRecord temp : UedApplicaionData.trafficDataList) {
                    Logger2.logError("NetWorkStateReceiver", "------> 定时更新流量后："
                            + temp.getAppName() + " " + temp.getStartTime() + " "
                            + temp.getEndTime() + " " + temp.get2gRxBytes()
                            + " " + temp.get2gTxBytes() + " "
                            + temp.get3gRxBytes() + " " + temp.get3gTxBytes()
                            + " " + temp.get4gRxBytes() + " "
                            + temp.get4gTxBytes() + " " + temp.getWifiRxBytes()
                            + " " + temp.getWifiTxBytes());
                }

            }
        }
    }

    /**
     * Wi-Fi is checked before mobile, so a connected or connecting Wi-Fi returns 1 even if mobile
     * data is also up. 0 is returned when there is no service, no available active network, mobile
     * is neither connected nor connecting, or an exception occurs.
     */
    public static int getNetworkState(Context context) {
        int stateCode = 0;
        try {
            // 获取系统的网络服务
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return 0;
            }
            // 如果当前没有网络
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isAvailable()) {
                return 0;
            }
            // 获取wifi网络信息
            // state有CONNECTING、CONNECTED、SUSPENDED、DISCONNECTING、DISCONNECTED、UNKNOWN
            NetworkInfo wifiInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                NetworkInfo.State state = wifiInfo.getState();
                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        return 1;
                    }
                }
            }
            // 获取移动网络信息
            // state有CONNECTING、CONNECTED、SUSPENDED、DISCONNECTING、DISCONNECTED、UNKNOWN
            NetworkInfo gprsInfo = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (gprsInfo != null) {
                NetworkInfo.State gprs = gprsInfo.getState();
                String gprsTypeName = gprsInfo.getSubtypeName();

                if (gprs != null) {
                    if (gprs == NetworkInfo.State.CONNECTED
                            || gprs == NetworkInfo.State.CONNECTING) {
                        // The generation comes from the active network's subtype; for example
                        // NETWORK_TYPE_HSPA returns 3 and NETWORK_TYPE_LTE returns 4.
                        switch (netInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                return 2;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                                return 3;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return 4;
                            // Subtypes without a constant here fall back to the mobile network's
                            // subtype name, matched without regard to case: TD-SCDMA, WCDMA and
                            // CDMA2000 count as 3G, anything else as 5.
                            default:
                                if (gprsTypeName != null
                                        && gprsTypeName
                                        .equalsIgnoreCase("TD-SCDMA"))
                                    return 3;
                                if (gprsTypeName != null
                                        && gprsTypeName.equalsIgnoreCase("WCDMA"))
                                    return 3;
                                if (gprsTypeName != null
                                        && gprsTypeName
                                        .equalsIgnoreCase("CDMA2000"))
                                    return 3;
                                return 5;
                        }
                    }
                }
            }

        } catch (Throwable e) {

        }
        // Reached only when no branch returned; stateCode is never changed, so this is 0.
        return stateCode;
    }

}
