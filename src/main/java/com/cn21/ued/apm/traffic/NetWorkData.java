/*
 * Converts a loosely typed state map of radio, Wi-Fi and traffic readings into a NetworkStats
 * record and appends it to UedApplicaionData.packageQueue. Each map value is read through its
 * string form and parsed to the field's type, with an absent key turned into a -1 or null marker.
 * The builder then writes only fields whose value differs from that marker. The session id stored
 * in the record comes from the map, while the gate at the top checks the shared session id.
 */
package com.cn21.ued.apm.traffic;

import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.NetworkStatsProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.Map;

public class NetWorkData {
    private static String TAG = "NetWorkData";

    /**
     * state must be non-null. Keys are matched by exact spelling, so an entry under a differently
     * cased key such as networktype counts as absent.
     */
    public static void enqueue(Context context, Map<String, Object> state) {
        if (CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            Logger2.logWarn(TAG, "------> session为空，NetWorkData 加入队列失效 ！");
            return;
        }

        // 缺失的字段记为 -1（字符串记为 null），后面不写入
        long opeTime = state.get("operaTime") == null ? -1 : Long.valueOf(state.get("operaTime") + "");
        String sessId = state.get("sessionId") == null ? null : (state.get("sessionId") + "");

        // Because -1 marks absence, a reading that is really -1 is treated as missing and left out
        // of the record, just like an absent key.
        int netType = state.get("networkType") == null ? -1 : Integer.valueOf(state.get("networkType") + "");
        int signalType = state.get("signalType") == null ? -1 : Integer.valueOf(state.get("signalType") + "");
        int strength = state.get("strength") == null ? -1 : Integer.valueOf(state.get("strength") + "");
        int lac = state.get("LAC") == null ? -1 : Integer.valueOf(state.get("LAC") + "");
        int cid = state.get("CID") == null ? -1 : Integer.valueOf(state.get("CID") + "");
        int cdmaSid = state.get("cdmaSID") == null ? -1 : Integer.valueOf(state.get("cdmaSID") + "");
        int cdmaNid = state.get("cdmaNID") == null ? -1 : Integer.valueOf(state.get("cdmaNID") + "");
        int ltePci = state.get("ltePCI") == null ? -1 : Integer.valueOf(state.get("ltePCI") + "");
        int lteSinr = state.get("lteSINR") == null ? -1 : Integer.valueOf(state.get("lteSINR") + "");
        int lteRsrp = state.get("lteRSRP") == null ? -1 : Integer.valueOf(state.get("lteRSRP") + "");
        int lteRsrq = state.get("lteRSRQ") == null ? -1 : Integer.valueOf(state.get("lteRSRQ") + "");
        int lteRssnr = state.get("lteRSSNR") == null ? -1 : Integer.valueOf(state.get("lteRSSNR") + "");
        int lteCqi = state.get("lteCQI") == null ? -1 : Integer.valueOf(state.get("lteCQI") + "");

        long calTime = state.get("calTime") == null ? -1 : Long.valueOf(state.get("calTime") + "");
        long bad4GTime = state.get("bad4GTime") == null ? -1 : Long.valueOf(state.get("bad4GTime") + "");
        long good4GTime = state.get("good4GTime") == null ? -1 : Long.valueOf(state.get("good4GTime") + "");
        long off4GTime = state.get("off4GTime") == null ? -1 : Long.valueOf(state.get("off4GTime") + "");

        int off4GTimes = state.get("off4GTimes") == null ? -1 : Integer.valueOf(state.get("off4GTimes") + "");
        int offType = state.get("offType") == null ? -1 : Integer.valueOf(state.get("offType") + "");

        long totalUpTraffic = state.get("totalUpTraffic") == null ? -1 : Long.valueOf(state.get("totalUpTraffic") + "");
        long totalDownTraffic = state.get("totalDownTraffic") == null ? -1 : Long.valueOf(state.get("totalDownTraffic") + "");

        long wifiUpTraffic = state.get("wifiUpTraffic") == null ? -1 : Long.valueOf(state.get("wifiUpTraffic") + "");
        long wifiDownTraffic = state.get("wifiDownTraffic") == null ? -1 : Long.valueOf(state.get("wifiDownTraffic") + "");

        long mobileUpTraffic = state.get("mobileUpTraffic") == null ? -1 : Long.valueOf(state.get("mobileUpTraffic") + "");
        long mobileDownTraffic = state.get("mobileDownTraffic") == null ? -1 : Long.valueOf(state.get("mobileDownTraffic") + "");

        long mobileUpTraffic2G = state.get("mobileUpTraffic2G") == null ? -1 : Long.valueOf(state.get("mobileUpTraffic2G") + "");
        long mobileDownTraffic2G = state.get("mobileDownTraffic2G") == null ? -1 : Long.valueOf(state.get("mobileDownTraffic2G") + "");
        long mobileUpTraffic3G = state.get("mobileUpTraffic3G") == null ? -1 : Long.valueOf(state.get("mobileUpTraffic3G") + "");
        long mobileDownTraffic3G = state.get("mobileDownTraffic3G") == null ? -1 : Long.valueOf(state.get("mobileDownTraffic3G") + "");
        long mobileUpTraffic4G = state.get("mobileUpTraffic4G") == null ? -1 : Long.valueOf(state.get("mobileUpTraffic4G") + "");
        long mobileDownTraffic4G = state.get("mobileDownTraffic4G") == null ? -1 : Long.valueOf(state.get("mobileDownTraffic4G") + "");

        long connectTime = state.get("connectTime") == null ? -1 : Long.valueOf(state.get("connectTime") + "");
        // speed is parsed as a double, so fractional values like 2.5 are kept. It is also compared
        // against -1, so -1.0 is dropped.
        double speed = state.get("speed") == null ? -1 : Double.valueOf(state.get("speed") + "");
        // String fields keep any value's toString form. Only null becomes the absent marker, and
        // blank text is filtered later by isBlank.
        String wifiBssid = state.get("wifiBssid") == null ? null : "" + state.get("wifiBssid");
        int wifiLinkSpeed = state.get("wifiLinkSpeed") == null ? -1 : Integer.valueOf(state.get("wifiLinkSpeed") + "");
        String wifiSsid = state.get("wifiSsid") == null ? null : "" + state.get("wifiSsid");
        int WifiRssi = state.get("wifiRssi") == null ? -1 : Integer.valueOf(state.get("wifiRssi") + "");
        int wifiNetworkId = state.get("wifiNetworkId") == null ? -1 : Integer.valueOf(state.get("wifiNetworkId") + "");
        int wifiFrequency = state.get("wifiFrequency") == null ? -1 : Integer.valueOf(state.get("wifiFrequency") + "");

        // The literal <unknown ssid>, in any letter case, is treated as no SSID and cleared to
        // null before the builder runs.
        if (wifiSsid != null && wifiSsid.equalsIgnoreCase("<unknown ssid>")) {
            wifiSsid = null;
        }

        // From here on, the order of setter calls carries no meaning; each is guarded only by its
        // own marker check.
        final NetworkStatsProto.NetworkStats.Builder builder = NetworkStatsProto.NetworkStats.newBuilder();
        // Integer radio and cell fields: for example, networkType 13 is written, while a missing
        // networkType stays at -1 and the field is left unset.
        if (-1 != netType) {
            builder.setNetworkType(netType);
        }
        if (-1 != signalType) {
            builder.setSignalType(signalType);
        }
        if (-1 != strength) {
            builder.setStrength(strength);
        }
        if (-1 != offType) {
            builder.setOffType(offType);
        }
        if (-1 != lac) {
            builder.setLac(lac);
        }
        if (-1 != cid) {
            builder.setCid(cid);
        }
        if (-1 != cdmaSid) {
            builder.setCdmaSid(cdmaSid);
        }
        if (-1 != cdmaNid) {
            builder.setCdmaNid(cdmaNid);
        }
        if (-1 != ltePci) {
            builder.setLtePci(ltePci);
        }
        if (-1 != lteSinr) {
            builder.setLteSINR(lteSinr);
        }
        if (-1 != lteRsrp) {
            builder.setLteRsrp(lteRsrp);
        }
        if (-1 != lteRsrq) {
            builder.setLteRsrq(lteRsrq);
        }
        if (-1 != lteRssnr) {
            builder.setLteRssnr(lteRssnr);
        }
        if (-1 != lteCqi) {
            builder.setLteCqi(lteCqi);
        }
        if (-1 != off4GTimes) {
            builder.setOff4GTimes(off4GTimes);
        }

        // Wi-Fi integer fields follow the same rule, so a missing wifiRssi leaves the field unset
        // rather than storing -1.
        if (-1 != wifiLinkSpeed) {
            builder.setWifiLindSpeed(wifiLinkSpeed);
        }
        if (-1 != WifiRssi) {
            builder.setWifiRssi(WifiRssi);
        }
        if (-1 != wifiNetworkId) {
            builder.setWifiNetworkID(wifiNetworkId);
        }
        if (-1 != wifiFrequency) {
            builder.setWifiFrequency(wifiFrequency);
        }

        // Long-valued durations use the same -1 check. A time of 0 is still written, because only
        // -1 is excluded.
        if (-1 != connectTime) {
            builder.setConnectTime(connectTime);
        }
        if (-1 != good4GTime) {
            builder.setGood4GTime(good4GTime);
        }
        if (-1 != bad4GTime) {
            builder.setBad4GTime(bad4GTime);
        }
        if (-1 != calTime) {
            builder.setCalTime(calTime);
        }
        if (-1 != off4GTime) {
            builder.setOff4GTime(off4GTime);
        }

        // Traffic counters (overall, Wi-Fi, mobile, and per 2G/3G/4G) are copied independently. A
        // map may carry any subset of them, and only those appear.
        if (-1 != totalUpTraffic) {
            builder.setTotalUpTraffic(totalUpTraffic);
        }
        if (-1 != totalDownTraffic) {
            builder.setTotalDownTraffic(totalDownTraffic);
        }
        if (-1 != wifiUpTraffic) {
            builder.setWifiUpTraffic(wifiUpTraffic);
        }
        if (-1 != wifiDownTraffic) {
            builder.setWifiDownTraffic(wifiDownTraffic);
        }
        if (-1 != mobileUpTraffic) {
            builder.setMobileUpTraffic(mobileUpTraffic);
        }
        if (-1 != mobileDownTraffic) {
            builder.setMobileDownTraffic(mobileDownTraffic);
        }
        if (-1 != mobileUpTraffic2G) {
            builder.setMobileUpTraffic2G(mobileUpTraffic2G);
        }
        if (-1 != mobileDownTraffic2G) {
            builder.setMobileDownTraffic2G(mobileDownTraffic2G);
        }
        if (-1 != mobileUpTraffic3G) {
            builder.setMobileUpTraffic3G(mobileUpTraffic3G);
        }
        if (-1 != mobileDownTraffic3G) {
            builder.setMobileDownTraffic3G(mobileDownTraffic3G);
        }
        if (-1 != mobileUpTraffic4G) {
            builder.setMobileUpTraffic4G(mobileUpTraffic4G);
        }
        if (-1 != mobileDownTraffic4G) {
            builder.setMobileDownTraffic4G(mobileDownTraffic4G);
        }

        // Only the operation time is shifted by CommonUtils.adjustToServerTime; the other time
        // values are stored as given.
        if (-1 != opeTime) {
            builder.setOperaTime(CommonUtils.adjustToServerTime(Long.valueOf(opeTime)));
        }
        if (-1 != speed) {
            builder.setSpeed(speed);
        }

        // Text fields go through CommonUtils.isBlank, the same test applied to the null markers
        // and to an SSID cleared above.
        if (!CommonUtils.isBlank(wifiBssid)) {
            builder.setWifiBssid(wifiBssid);
        }
        if (!CommonUtils.isBlank(wifiSsid)) {
            builder.setWifiSsid(wifiSsid);
        }

        // The record's session id is the map's sessionId entry, not UedApplicaionData.sessionId. A
        // map without that entry yields a record with no session id, even though the gate above
        // passed.
        if (!CommonUtils.isBlank(sessId)) {
            builder.setSessionId(sessId);
        }
        // The user id comes from shared state rather than from the map.
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            builder.setUserID(UedApplicaionData.channelId);
        }

        // Add and size run under the queue's lock, so the logged count includes this record.
        synchronized (UedApplicaionData.packageQueue) {
            UedApplicaionData.packageQueue.add(builder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条 network:" + UedApplicaionData.packageQueue.size());
        }
    }


}
