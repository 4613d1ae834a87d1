package com.cn21.ued.apm.event;

import com.google.protobuf.ac;
import com.google.protobuf.ad;
import com.google.protobuf.ag;
import com.google.protobuf.aj;
import com.google.protobuf.au;
import com.google.protobuf.n;
import com.google.protobuf.p;
import com.google.protobuf.t;
import com.google.protobuf.u_2;
import com.google.protobuf.v;

import java.io.IOException;

public final class NetworkStatsProto {
    private static final com.google.protobuf.j.a internalDescriptor;
    private static final t.f internalFieldAccessorTable;
    private static com.google.protobuf.j.g descriptor;

    static {
        String[] descriptorData = new String[]{"", "", ""};

        com.google.protobuf.j.g.a assigner = new com.google.protobuf.j.g.a() {
            @Override
            public n b(com.google.protobuf.j.g root) {
                NetworkStatsProto.descriptor = root;
                return null;
            }
        };

        com.google.protobuf.j.g.a(descriptorData, new com.google.protobuf.j.g[0], assigner);

        internalDescriptor = NetworkStatsProto.getDescriptor().uy().get(0);

        // Accessor names, one per field number in order
        internalFieldAccessorTable = new t.f(internalDescriptor, new String[]{"NetworkType", "SignalType", "Strength", "OffType", "", "", "", "", "", "LteSINR", "", "", "", "", "", "WifiLindSpeed", "WifiRssi", "WifiNetworkID", "WifiFrequency", "ConnectTime", "Good4GTime", "", "", "", "TotalUpTraffic", "TotalDownTraffic", "WifiUpTraffic", "WifiDownTraffic", "MobileUpTraffic", "MobileDownTraffic", "MobileUpTraffic2G", "MobileDownTraffic2G", "MobileUpTraffic3G", "MobileDownTraffic3G", "MobileUpTraffic4G", "MobileDownTraffic4G", "OperaTime", "Speed", "WifiBssid", "", "", "UserID"});
    }

    public static com.google.protobuf.j.g getDescriptor() {
        return descriptor;
    }

    public static final class NetworkStats extends t implements NetworkStatsOrBuilder {
        @Deprecated
        public static final aj<NetworkStats> PARSER = new com.google.protobuf.c() {
            @Override
            public Object b(com.google.protobuf.g input, p extensionRegistry) throws v {
                return parsePartialFrom(input, extensionRegistry);
            }

            public NetworkStats parsePartialFrom(com.google.protobuf.g input, p extensionRegistry) throws v {
                return new NetworkStats(input, extensionRegistry);
            }
        };
        private static final NetworkStats DEFAULT_INSTANCE = new NetworkStats();
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;

        private int networkType;
        private int signalType;
        private int strength;
        private int offType;
        private int field5;
        private int field6;
        private int field7;
        private int field8;
        private int field9;
        private int lteSINR;
        private int field11;
        private int field12;
        private int field13;
        private int field14;
        private int field15;
        private int wifiLindSpeed;
        private int wifiRssi;
        private int wifiNetworkID;
        private int wifiFrequency;
        private long connectTime;
        private long good4GTime;
        private long field22;
        private long field23;
        private long field24;
        private long totalUpTraffic;
        private long totalDownTraffic;
        private long wifiUpTraffic;
        private long wifiDownTraffic;
        private long mobileUpTraffic;
        private long mobileDownTraffic;
        private long mobileUpTraffic2G;
        private long mobileDownTraffic2G;
        private long mobileUpTraffic3G;
        private long mobileDownTraffic3G;
        private long mobileUpTraffic4G;
        private long mobileDownTraffic4G;
        private long operaTime;
        private double speed;
        private volatile Object wifiBssid;
        private volatile Object field40;
        private volatile Object field41;
        private volatile Object userID;

        private int bitField0;
        private int bitField1;

        @Override
        protected ac.a b(t.b parent) {
            return newBuilderInstance(parent);
        }

        @Override
        public ac.a di() {
            return toBuilder3();
        }

        @Override
        public ac.a dj() {
            return newBuilderForType3();
        }

        @Override
        public ad.a dk() {
            return toBuilder3();
        }

        @Override
        public ad.a dl() {
            return newBuilderForType3();
        }

        @Override
        public ad dm() {
            return getDefaultInstanceForType3();
        }

        @Override
        public ac dn() {
            return getDefaultInstanceForType3();
        }

        private NetworkStats(com.google.protobuf.g input, p extensionRegistry) throws v {
            this();
            au.a unknownFields = au.wl();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.lu();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.networkType = input.lx();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.signalType = input.lx();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            this.strength = input.lx();
                            break;
                        case 32:
                            this.bitField0 |= 8;
                            this.offType = input.lx();
                            break;
                        case 40:
                            this.bitField0 |= 16;
                            this.field5 = input.lx();
                            break;
                        case 48:
                            this.bitField0 |= 32;
                            this.field6 = input.lx();
                            break;
                        case 56:
                            this.bitField0 |= 64;
                            this.field7 = input.lx();
                            break;
                        case 64:
                            this.bitField0 |= 128;
                            this.field8 = input.lx();
                            break;
                        case 72:
                            this.bitField0 |= 256;
                            this.field9 = input.lx();
                            break;
                        case 80:
                            this.bitField0 |= 512;
                            this.lteSINR = input.lx();
                            break;
                        case 88:
                            this.bitField0 |= 1024;
                            this.field11 = input.lx();
                            break;
                        case 96:
                            this.bitField0 |= 2048;
                            this.field12 = input.lx();
                            break;
                        case 104:
                            this.bitField0 |= 4096;
                            this.field13 = input.lx();
                            break;
                        case 112:
                            this.bitField0 |= 8192;
                            this.field14 = input.lx();
                            break;
                        case 120:
                            this.bitField0 |= 16384;
                            this.field15 = input.lx();
                            break;
                        case 128:
                            this.bitField0 |= 32768;
                            this.wifiLindSpeed = input.lx();
                            break;
                        case 136:
                            this.bitField0 |= 65536;
                            this.wifiRssi = input.lx();
                            break;
                        case 144:
                            this.bitField0 |= 131072;
                            this.wifiNetworkID = input.lx();
                            break;
                        case 152:
                            this.bitField0 |= 262144;
                            this.wifiFrequency = input.lx();
                            break;
                        case 160:
                            this.bitField0 |= 524288;
                            this.connectTime = input.lw();
                            break;
                        case 168:
                            this.bitField0 |= 1048576;
                            this.good4GTime = input.lw();
                            break;
                        case 176:
                            this.bitField0 |= 2097152;
                            this.field22 = input.lw();
                            break;
                        case 184:
                            this.bitField0 |= 4194304;
                            this.field23 = input.lw();
                            break;
                        case 192:
                            this.bitField0 |= 8388608;
                            this.field24 = input.lw();
                            break;
                        case 200:
                            this.bitField0 |= 16777216;
                            this.totalUpTraffic = input.lw();
                            break;
                        case 208:
                            this.bitField0 |= 33554432;
                            this.totalDownTraffic = input.lw();
                            break;
                        case 216:
                            this.bitField0 |= 67108864;
                            this.wifiUpTraffic = input.lw();
                            break;
                        case 224:
                            this.bitField0 |= 134217728;
                            this.wifiDownTraffic = input.lw();
                            break;
                        case 232:
                            this.bitField0 |= 268435456;
                            this.mobileUpTraffic = input.lw();
                            break;
                        case 240:
                            this.bitField0 |= 536870912;
                            this.mobileDownTraffic = input.lw();
                            break;
                        case 248:
                            this.bitField0 |= 1073741824;
                            this.mobileUpTraffic2G = input.lw();
                            break;
                        case 256:
                            this.bitField0 |= Integer.MIN_VALUE;
                            this.mobileDownTraffic2G = input.lw();
                            break;
                        case 264:
                            this.bitField1 |= 1;
                            this.mobileUpTraffic3G = input.lw();
                            break;
                        case 272:
                            this.bitField1 |= 2;
                            this.mobileDownTraffic3G = input.lw();
                            break;
                        case 280:
                            this.bitField1 |= 4;
                            this.mobileUpTraffic4G = input.lw();
                            break;
                        case 288:
                            this.bitField1 |= 8;
                            this.mobileDownTraffic4G = input.lw();
                            break;
                        case 296:
                            this.bitField1 |= 16;
                            this.operaTime = input.lw();
                            break;
                        case 305:
                            this.bitField1 |= 32;
                            this.speed = input.readDouble();
                            break;
                        case 314: {
                            com.google.protobuf.f bs = input.lC();
                            this.bitField1 |= 64;
                            this.wifiBssid = bs;
                            break;
                        }
                        case 322: {
                            com.google.protobuf.f bs = input.lC();
                            this.bitField1 |= 128;
                            this.field40 = bs;
                            break;
                        }
                        case 330: {
                            com.google.protobuf.f bs = input.lC();
                            this.bitField1 |= 256;
                            this.field41 = bs;
                            break;
                        }
                        case 338: {
                            com.google.protobuf.f bs = input.lC();
                            this.bitField1 |= 512;
                            this.userID = bs;
                            break;
                        }
                        default:
                            if (!a(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (v e) {
                throw e.g(this);
            } catch (IOException e) {
                throw (new v(e)).g(this);
            } finally {
                this.uf = unknownFields.wu();
                ve();
            }
        }

        private NetworkStats(t.a<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private NetworkStats() {
            this.memoizedIsInitialized = -1;
            this.networkType = -1;
            this.signalType = -1;
            this.strength = -1;
            this.offType = -1;
            this.field5 = -1;
            this.field6 = -1;
            this.field7 = -1;
            this.field8 = -1;
            this.field9 = -1;
            this.lteSINR = -1;
            this.field11 = -1;
            this.field12 = -1;
            this.field13 = -1;
            this.field14 = -1;
            this.field15 = -1;
            this.wifiLindSpeed = -1;
            this.wifiRssi = -1;
            this.wifiNetworkID = -1;
            this.wifiFrequency = -1;
            this.connectTime = -1L;
            this.good4GTime = -1L;
            this.field22 = -1L;
            this.field23 = -1L;
            this.field24 = -1L;
            this.totalUpTraffic = -1L;
            this.totalDownTraffic = -1L;
            this.wifiUpTraffic = -1L;
            this.wifiDownTraffic = -1L;
            this.mobileUpTraffic = -1L;
            this.mobileDownTraffic = -1L;
            this.mobileUpTraffic2G = -1L;
            this.mobileDownTraffic2G = -1L;
            this.mobileUpTraffic3G = -1L;
            this.mobileDownTraffic3G = -1L;
            this.mobileUpTraffic4G = -1L;
            this.mobileDownTraffic4G = -1L;
            this.operaTime = -1L;
            this.speed = -1.0D;
            this.wifiBssid = "-";
            this.field40 = "-";
            this.field41 = "-";
            this.userID = "-";
        }

        public static final com.google.protobuf.j.a getDescriptor6() {
            return NetworkStatsProto.internalDescriptor;
        }

        public static NetworkStats getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final au bT() {
            return this.uf;
        }

        @Override
        protected t.f bV() {
            return NetworkStatsProto.internalFieldAccessorTable.a(NetworkStats.class, NetworkStats.Builder.class);
        }

        public boolean hasNetworkType() {
            return (this.bitField0 & 1) == 1;
        }

        public int getNetworkType() {
            return this.networkType;
        }

        public boolean hasSignalType() {
            return (this.bitField0 & 2) == 2;
        }

        public int getSignalType() {
            return this.signalType;
        }

        public boolean hasStrength() {
            return (this.bitField0 & 4) == 4;
        }

        public int getStrength() {
            return this.strength;
        }

        public boolean hasOffType() {
            return (this.bitField0 & 8) == 8;
        }

        public int getOffType() {
            return this.offType;
        }

        public boolean hasField5() {
            return (this.bitField0 & 16) == 16;
        }

        public int getField5() {
            return this.field5;
        }

        public boolean hasField6() {
            return (this.bitField0 & 32) == 32;
        }

        public int getField6() {
            return this.field6;
        }

        public boolean hasField7() {
            return (this.bitField0 & 64) == 64;
        }

        public int getField7() {
            return this.field7;
        }

        public boolean hasField8() {
            return (this.bitField0 & 128) == 128;
        }

        public int getField8() {
            return this.field8;
        }

        public boolean hasField9() {
            return (this.bitField0 & 256) == 256;
        }

        public int getField9() {
            return this.field9;
        }

        public boolean hasLteSINR() {
            return (this.bitField0 & 512) == 512;
        }

        public int getLteSINR() {
            return this.lteSINR;
        }

        public boolean hasField11() {
            return (this.bitField0 & 1024) == 1024;
        }

        public int getField11() {
            return this.field11;
        }

        public boolean hasField12() {
            return (this.bitField0 & 2048) == 2048;
        }

        public int getField12() {
            return this.field12;
        }

        public boolean hasField13() {
            return (this.bitField0 & 4096) == 4096;
        }

        public int getField13() {
            return this.field13;
        }

        public boolean hasField14() {
            return (this.bitField0 & 8192) == 8192;
        }

        public int getField14() {
            return this.field14;
        }

        public boolean hasField15() {
            return (this.bitField0 & 16384) == 16384;
        }

        public int getField15() {
            return this.field15;
        }

        public boolean hasWifiLindSpeed() {
            return (this.bitField0 & 32768) == 32768;
        }

        public int getWifiLindSpeed() {
            return this.wifiLindSpeed;
        }

        public boolean hasWifiRssi() {
            return (this.bitField0 & 65536) == 65536;
        }

        public int getWifiRssi() {
            return this.wifiRssi;
        }

        public boolean hasWifiNetworkID() {
            return (this.bitField0 & 131072) == 131072;
        }

        public int getWifiNetworkID() {
            return this.wifiNetworkID;
        }

        public boolean hasWifiFrequency() {
            return (this.bitField0 & 262144) == 262144;
        }

        public int getWifiFrequency() {
            return this.wifiFrequency;
        }

        public boolean hasConnectTime() {
            return (this.bitField0 & 524288) == 524288;
        }

        public long getConnectTime() {
            return this.connectTime;
        }

        public boolean hasGood4GTime() {
            return (this.bitField0 & 1048576) == 1048576;
        }

        public long getGood4GTime() {
            return this.good4GTime;
        }

        public boolean hasField22() {
            return (this.bitField0 & 2097152) == 2097152;
        }

        public long getField22() {
            return this.field22;
        }

        public boolean hasField23() {
            return (this.bitField0 & 4194304) == 4194304;
        }

        public long getField23() {
            return this.field23;
        }

        public boolean hasField24() {
            return (this.bitField0 & 8388608) == 8388608;
        }

        public long getField24() {
            return this.field24;
        }

        public boolean hasTotalUpTraffic() {
            return (this.bitField0 & 16777216) == 16777216;
        }

        public long getTotalUpTraffic() {
            return this.totalUpTraffic;
        }

        public boolean hasTotalDownTraffic() {
            return (this.bitField0 & 33554432) == 33554432;
        }

        public long getTotalDownTraffic() {
            return this.totalDownTraffic;
        }

        public boolean hasWifiUpTraffic() {
            return (this.bitField0 & 67108864) == 67108864;
        }

        public long getWifiUpTraffic() {
            return this.wifiUpTraffic;
        }

        public boolean hasWifiDownTraffic() {
            return (this.bitField0 & 134217728) == 134217728;
        }

        public long getWifiDownTraffic() {
            return this.wifiDownTraffic;
        }

        public boolean hasMobileUpTraffic() {
            return (this.bitField0 & 268435456) == 268435456;
        }

        public long getMobileUpTraffic() {
            return this.mobileUpTraffic;
        }

        public boolean hasMobileDownTraffic() {
            return (this.bitField0 & 536870912) == 536870912;
        }

        public long getMobileDownTraffic() {
            return this.mobileDownTraffic;
        }

        public boolean hasMobileUpTraffic2G() {
            return (this.bitField0 & 1073741824) == 1073741824;
        }

        public long getMobileUpTraffic2G() {
            return this.mobileUpTraffic2G;
        }

        public boolean hasMobileDownTraffic2G() {
            return (this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
        }

        public long getMobileDownTraffic2G() {
            return this.mobileDownTraffic2G;
        }

        public boolean hasMobileUpTraffic3G() {
            return (this.bitField1 & 1) == 1;
        }

        public long getMobileUpTraffic3G() {
            return this.mobileUpTraffic3G;
        }

        public boolean hasMobileDownTraffic3G() {
            return (this.bitField1 & 2) == 2;
        }

        public long getMobileDownTraffic3G() {
            return this.mobileDownTraffic3G;
        }

        public boolean hasMobileUpTraffic4G() {
            return (this.bitField1 & 4) == 4;
        }

        public long getMobileUpTraffic4G() {
            return this.mobileUpTraffic4G;
        }

        public boolean hasMobileDownTraffic4G() {
            return (this.bitField1 & 8) == 8;
        }

        public long getMobileDownTraffic4G() {
            return this.mobileDownTraffic4G;
        }

        public boolean hasOperaTime() {
            return (this.bitField1 & 16) == 16;
        }

        public long getOperaTime() {
            return this.operaTime;
        }

        public boolean hasSpeed() {
            return (this.bitField1 & 32) == 32;
        }

        public double getSpeed() {
            return this.speed;
        }

        public boolean hasWifiBssid() {
            return (this.bitField1 & 64) == 64;
        }

        public String getWifiBssid() {
            Object ref = this.wifiBssid;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
                    this.wifiBssid = s;
                }
                return s;
            }
        }

        public boolean hasField40() {
            return (this.bitField1 & 128) == 128;
        }

        public String getField40() {
            Object ref = this.field40;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
                    this.field40 = s;
                }
                return s;
            }
        }

        public boolean hasField41() {
            return (this.bitField1 & 256) == 256;
        }

        public String getField41() {
            Object ref = this.field41;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
                    this.field41 = s;
                }
                return s;
            }
        }

        public boolean hasUserID() {
            return (this.bitField1 & 512) == 512;
        }

        public String getUserID() {
            Object ref = this.userID;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
                    this.userID = s;
                }
                return s;
            }
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void a(com.google.protobuf.h output) throws IOException {
            if ((this.bitField0 & 1) == 1) {
                output.f(1, this.networkType);
            }

            if ((this.bitField0 & 2) == 2) {
                output.f(2, this.signalType);
            }

            if ((this.bitField0 & 4) == 4) {
                output.f(3, this.strength);
            }

            if ((this.bitField0 & 8) == 8) {
                output.f(4, this.offType);
            }

            if ((this.bitField0 & 16) == 16) {
                output.f(5, this.field5);
            }

            if ((this.bitField0 & 32) == 32) {
                output.f(6, this.field6);
            }

            if ((this.bitField0 & 64) == 64) {
                output.f(7, this.field7);
            }

            if ((this.bitField0 & 128) == 128) {
                output.f(8, this.field8);
            }

            if ((this.bitField0 & 256) == 256) {
                output.f(9, this.field9);
            }

            if ((this.bitField0 & 512) == 512) {
                output.f(10, this.lteSINR);
            }

            if ((this.bitField0 & 1024) == 1024) {
                output.f(11, this.field11);
            }

            if ((this.bitField0 & 2048) == 2048) {
                output.f(12, this.field12);
            }

            if ((this.bitField0 & 4096) == 4096) {
                output.f(13, this.field13);
            }

            if ((this.bitField0 & 8192) == 8192) {
                output.f(14, this.field14);
            }

            if ((this.bitField0 & 16384) == 16384) {
                output.f(15, this.field15);
            }

            if ((this.bitField0 & 32768) == 32768) {
                output.f(16, this.wifiLindSpeed);
            }

            if ((this.bitField0 & 65536) == 65536) {
                output.f(17, this.wifiRssi);
            }

            if ((this.bitField0 & 131072) == 131072) {
                output.f(18, this.wifiNetworkID);
            }

            if ((this.bitField0 & 262144) == 262144) {
                output.f(19, this.wifiFrequency);
            }

            if ((this.bitField0 & 524288) == 524288) {
                output.a(20, this.connectTime);
            }

            if ((this.bitField0 & 1048576) == 1048576) {
                output.a(21, this.good4GTime);
            }

            if ((this.bitField0 & 2097152) == 2097152) {
                output.a(22, this.field22);
            }

            if ((this.bitField0 & 4194304) == 4194304) {
                output.a(23, this.field23);
            }

            if ((this.bitField0 & 8388608) == 8388608) {
                output.a(24, this.field24);
            }

            if ((this.bitField0 & 16777216) == 16777216) {
                output.a(25, this.totalUpTraffic);
            }

            if ((this.bitField0 & 33554432) == 33554432) {
                output.a(26, this.totalDownTraffic);
            }

            if ((this.bitField0 & 67108864) == 67108864) {
                output.a(27, this.wifiUpTraffic);
            }

            if ((this.bitField0 & 134217728) == 134217728) {
                output.a(28, this.wifiDownTraffic);
            }

            if ((this.bitField0 & 268435456) == 268435456) {
                output.a(29, this.mobileUpTraffic);
            }

            if ((this.bitField0 & 536870912) == 536870912) {
                output.a(30, this.mobileDownTraffic);
            }

            if ((this.bitField0 & 1073741824) == 1073741824) {
                output.a(31, this.mobileUpTraffic2G);
            }

            if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                output.a(32, this.mobileDownTraffic2G);
            }

            if ((this.bitField1 & 1) == 1) {
                output.a(33, this.mobileUpTraffic3G);
            }

            if ((this.bitField1 & 2) == 2) {
                output.a(34, this.mobileDownTraffic3G);
            }

            if ((this.bitField1 & 4) == 4) {
                output.a(35, this.mobileUpTraffic4G);
            }

            if ((this.bitField1 & 8) == 8) {
                output.a(36, this.mobileDownTraffic4G);
            }

            if ((this.bitField1 & 16) == 16) {
                output.a(37, this.operaTime);
            }

            if ((this.bitField1 & 32) == 32) {
                output.a(38, this.speed);
            }

            if ((this.bitField1 & 64) == 64) {
                t.a(output, 39, this.wifiBssid);
            }

            if ((this.bitField1 & 128) == 128) {
                t.a(output, 40, this.field40);
            }

            if ((this.bitField1 & 256) == 256) {
                t.a(output, 41, this.field41);
            }

            if ((this.bitField1 & 512) == 512) {
                t.a(output, 42, this.userID);
            }

            this.uf.a(output);
        }

        @Override
        public int db() {
            int size = this.nJ;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    size += com.google.protobuf.h.i(1, this.networkType);
                }

                if ((this.bitField0 & 2) == 2) {
                    size += com.google.protobuf.h.i(2, this.signalType);
                }

                if ((this.bitField0 & 4) == 4) {
                    size += com.google.protobuf.h.i(3, this.strength);
                }

                if ((this.bitField0 & 8) == 8) {
                    size += com.google.protobuf.h.i(4, this.offType);
                }

                if ((this.bitField0 & 16) == 16) {
                    size += com.google.protobuf.h.i(5, this.field5);
                }

                if ((this.bitField0 & 32) == 32) {
                    size += com.google.protobuf.h.i(6, this.field6);
                }

                if ((this.bitField0 & 64) == 64) {
                    size += com.google.protobuf.h.i(7, this.field7);
                }

                if ((this.bitField0 & 128) == 128) {
                    size += com.google.protobuf.h.i(8, this.field8);
                }

                if ((this.bitField0 & 256) == 256) {
                    size += com.google.protobuf.h.i(9, this.field9);
                }

                if ((this.bitField0 & 512) == 512) {
                    size += com.google.protobuf.h.i(10, this.lteSINR);
                }

                if ((this.bitField0 & 1024) == 1024) {
                    size += com.google.protobuf.h.i(11, this.field11);
                }

                if ((this.bitField0 & 2048) == 2048) {
                    size += com.google.protobuf.h.i(12, this.field12);
                }

                if ((this.bitField0 & 4096) == 4096) {
                    size += com.google.protobuf.h.i(13, this.field13);
                }

                if ((this.bitField0 & 8192) == 8192) {
                    size += com.google.protobuf.h.i(14, this.field14);
                }

                if ((this.bitField0 & 16384) == 16384) {
                    size += com.google.protobuf.h.i(15, this.field15);
                }

                if ((this.bitField0 & 32768) == 32768) {
                    size += com.google.protobuf.h.i(16, this.wifiLindSpeed);
                }

                if ((this.bitField0 & 65536) == 65536) {
                    size += com.google.protobuf.h.i(17, this.wifiRssi);
                }

                if ((this.bitField0 & 131072) == 131072) {
                    size += com.google.protobuf.h.i(18, this.wifiNetworkID);
                }

                if ((this.bitField0 & 262144) == 262144) {
                    size += com.google.protobuf.h.i(19, this.wifiFrequency);
                }

                if ((this.bitField0 & 524288) == 524288) {
                    size += com.google.protobuf.h.d(20, this.connectTime);
                }

                if ((this.bitField0 & 1048576) == 1048576) {
                    size += com.google.protobuf.h.d(21, this.good4GTime);
                }

                if ((this.bitField0 & 2097152) == 2097152) {
                    size += com.google.protobuf.h.d(22, this.field22);
                }

                if ((this.bitField0 & 4194304) == 4194304) {
                    size += com.google.protobuf.h.d(23, this.field23);
                }

                if ((this.bitField0 & 8388608) == 8388608) {
                    size += com.google.protobuf.h.d(24, this.field24);
                }

                if ((this.bitField0 & 16777216) == 16777216) {
                    size += com.google.protobuf.h.d(25, this.totalUpTraffic);
                }

                if ((this.bitField0 & 33554432) == 33554432) {
                    size += com.google.protobuf.h.d(26, this.totalDownTraffic);
                }

                if ((this.bitField0 & 67108864) == 67108864) {
                    size += com.google.protobuf.h.d(27, this.wifiUpTraffic);
                }

                if ((this.bitField0 & 134217728) == 134217728) {
                    size += com.google.protobuf.h.d(28, this.wifiDownTraffic);
                }

                if ((this.bitField0 & 268435456) == 268435456) {
                    size += com.google.protobuf.h.d(29, this.mobileUpTraffic);
                }

                if ((this.bitField0 & 536870912) == 536870912) {
                    size += com.google.protobuf.h.d(30, this.mobileDownTraffic);
                }

                if ((this.bitField0 & 1073741824) == 1073741824) {
                    size += com.google.protobuf.h.d(31, this.mobileUpTraffic2G);
                }

                if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                    size += com.google.protobuf.h.d(32, this.mobileDownTraffic2G);
                }

                if ((this.bitField1 & 1) == 1) {
                    size += com.google.protobuf.h.d(33, this.mobileUpTraffic3G);
                }

                if ((this.bitField1 & 2) == 2) {
                    size += com.google.protobuf.h.d(34, this.mobileDownTraffic3G);
                }

                if ((this.bitField1 & 4) == 4) {
                    size += com.google.protobuf.h.d(35, this.mobileUpTraffic4G);
                }

                if ((this.bitField1 & 8) == 8) {
                    size += com.google.protobuf.h.d(36, this.mobileDownTraffic4G);
                }

                if ((this.bitField1 & 16) == 16) {
                    size += com.google.protobuf.h.d(37, this.operaTime);
                }

                if ((this.bitField1 & 32) == 32) {
                    size += com.google.protobuf.h.b(38, this.speed);
                }

                if ((this.bitField1 & 64) == 64) {
                    size += t.a(39, this.wifiBssid);
                }

                if ((this.bitField1 & 128) == 128) {
                    size += t.a(40, this.field40);
                }

                if ((this.bitField1 & 256) == 256) {
                    size += t.a(41, this.field41);
                }

                if ((this.bitField1 & 512) == 512) {
                    size += t.a(42, this.userID);
                }

                size += this.uf.db();
                this.nJ = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof NetworkStats)) {
                return super.equals(obj);
            } else {
                boolean result = true;
                NetworkStats other = (NetworkStats) obj;
                result = result && this.hasNetworkType() == other.hasNetworkType();
                if (this.hasNetworkType()) {
                    result = result && this.getNetworkType() == other.getNetworkType();
                }

                result = result && this.hasSignalType() == other.hasSignalType();
                if (this.hasSignalType()) {
                    result = result && this.getSignalType() == other.getSignalType();
                }

                result = result && this.hasStrength() == other.hasStrength();
                if (this.hasStrength()) {
                    result = result && this.getStrength() == other.getStrength();
                }

                result = result && this.hasOffType() == other.hasOffType();
                if (this.hasOffType()) {
                    result = result && this.getOffType() == other.getOffType();
                }

                result = result && this.hasField5() == other.hasField5();
                if (this.hasField5()) {
                    result = result && this.getField5() == other.getField5();
                }

                result = result && this.hasField6() == other.hasField6();
                if (this.hasField6()) {
                    result = result && this.getField6() == other.getField6();
                }

                result = result && this.hasField7() == other.hasField7();
                if (this.hasField7()) {
                    result = result && this.getField7() == other.getField7();
                }

                result = result && this.hasField8() == other.hasField8();
                if (this.hasField8()) {
                    result = result && this.getField8() == other.getField8();
                }

                result = result && this.hasField9() == other.hasField9();
                if (this.hasField9()) {
                    result = result && this.getField9() == other.getField9();
                }

                result = result && this.hasLteSINR() == other.hasLteSINR();
                if (this.hasLteSINR()) {
                    result = result && this.getLteSINR() == other.getLteSINR();
                }

                result = result && this.hasField11() == other.hasField11();
                if (this.hasField11()) {
                    result = result && this.getField11() == other.getField11();
                }

                result = result && this.hasField12() == other.hasField12();
                if (this.hasField12()) {
                    result = result && this.getField12() == other.getField12();
                }

                result = result && this.hasField13() == other.hasField13();
                if (this.hasField13()) {
                    result = result && this.getField13() == other.getField13();
                }

                result = result && this.hasField14() == other.hasField14();
                if (this.hasField14()) {
                    result = result && this.getField14() == other.getField14();
                }

                result = result && this.hasField15() == other.hasField15();
                if (this.hasField15()) {
                    result = result && this.getField15() == other.getField15();
                }

                result = result && this.hasWifiLindSpeed() == other.hasWifiLindSpeed();
                if (this.hasWifiLindSpeed()) {
                    result = result && this.getWifiLindSpeed() == other.getWifiLindSpeed();
                }

                result = result && this.hasWifiRssi() == other.hasWifiRssi();
                if (this.hasWifiRssi()) {
                    result = result && this.getWifiRssi() == other.getWifiRssi();
                }

                result = result && this.hasWifiNetworkID() == other.hasWifiNetworkID();
                if (this.hasWifiNetworkID()) {
                    result = result && this.getWifiNetworkID() == other.getWifiNetworkID();
                }

                result = result && this.hasWifiFrequency() == other.hasWifiFrequency();
                if (this.hasWifiFrequency()) {
                    result = result && this.getWifiFrequency() == other.getWifiFrequency();
                }

                result = result && this.hasConnectTime() == other.hasConnectTime();
                if (this.hasConnectTime()) {
                    result = result && this.getConnectTime() == other.getConnectTime();
                }

                result = result && this.hasGood4GTime() == other.hasGood4GTime();
                if (this.hasGood4GTime()) {
                    result = result && this.getGood4GTime() == other.getGood4GTime();
                }

                result = result && this.hasField22() == other.hasField22();
                if (this.hasField22()) {
                    result = result && this.getField22() == other.getField22();
                }

                result = result && this.hasField23() == other.hasField23();
                if (this.hasField23()) {
                    result = result && this.getField23() == other.getField23();
                }

                result = result && this.hasField24() == other.hasField24();
                if (this.hasField24()) {
                    result = result && this.getField24() == other.getField24();
                }

                result = result && this.hasTotalUpTraffic() == other.hasTotalUpTraffic();
                if (this.hasTotalUpTraffic()) {
                    result = result && this.getTotalUpTraffic() == other.getTotalUpTraffic();
                }

                result = result && this.hasTotalDownTraffic() == other.hasTotalDownTraffic();
                if (this.hasTotalDownTraffic()) {
                    result = result && this.getTotalDownTraffic() == other.getTotalDownTraffic();
                }

                result = result && this.hasWifiUpTraffic() == other.hasWifiUpTraffic();
                if (this.hasWifiUpTraffic()) {
                    result = result && this.getWifiUpTraffic() == other.getWifiUpTraffic();
                }

                result = result && this.hasWifiDownTraffic() == other.hasWifiDownTraffic();
                if (this.hasWifiDownTraffic()) {
                    result = result && this.getWifiDownTraffic() == other.getWifiDownTraffic();
                }

                result = result && this.hasMobileUpTraffic() == other.hasMobileUpTraffic();
                if (this.hasMobileUpTraffic()) {
                    result = result && this.getMobileUpTraffic() == other.getMobileUpTraffic();
                }

                result = result && this.hasMobileDownTraffic() == other.hasMobileDownTraffic();
                if (this.hasMobileDownTraffic()) {
                    result = result && this.getMobileDownTraffic() == other.getMobileDownTraffic();
                }

                result = result && this.hasMobileUpTraffic2G() == other.hasMobileUpTraffic2G();
                if (this.hasMobileUpTraffic2G()) {
                    result = result && this.getMobileUpTraffic2G() == other.getMobileUpTraffic2G();
                }

                result = result && this.hasMobileDownTraffic2G() == other.hasMobileDownTraffic2G();
                if (this.hasMobileDownTraffic2G()) {
                    result = result && this.getMobileDownTraffic2G() == other.getMobileDownTraffic2G();
                }

                result = result && this.hasMobileUpTraffic3G() == other.hasMobileUpTraffic3G();
                if (this.hasMobileUpTraffic3G()) {
                    result = result && this.getMobileUpTraffic3G() == other.getMobileUpTraffic3G();
                }

                result = result && this.hasMobileDownTraffic3G() == other.hasMobileDownTraffic3G();
                if (this.hasMobileDownTraffic3G()) {
                    result = result && this.getMobileDownTraffic3G() == other.getMobileDownTraffic3G();
                }

                result = result && this.hasMobileUpTraffic4G() == other.hasMobileUpTraffic4G();
                if (this.hasMobileUpTraffic4G()) {
                    result = result && this.getMobileUpTraffic4G() == other.getMobileUpTraffic4G();
                }

                result = result && this.hasMobileDownTraffic4G() == other.hasMobileDownTraffic4G();
                if (this.hasMobileDownTraffic4G()) {
                    result = result && this.getMobileDownTraffic4G() == other.getMobileDownTraffic4G();
                }

                result = result && this.hasOperaTime() == other.hasOperaTime();
                if (this.hasOperaTime()) {
                    result = result && this.getOperaTime() == other.getOperaTime();
                }

                result = result && this.hasSpeed() == other.hasSpeed();
                if (this.hasSpeed()) {
                    result = result && Double.doubleToLongBits(this.getSpeed()) == Double.doubleToLongBits(other.getSpeed());
                }

                result = result && this.hasWifiBssid() == other.hasWifiBssid();
                if (this.hasWifiBssid()) {
                    result = result && this.getWifiBssid().equals(other.getWifiBssid());
                }

                result = result && this.hasField40() == other.hasField40();
                if (this.hasField40()) {
                    result = result && this.getField40().equals(other.getField40());
                }

                result = result && this.hasField41() == other.hasField41();
                if (this.hasField41()) {
                    result = result && this.getField41().equals(other.getField41());
                }

                result = result && this.hasUserID() == other.hasUserID();
                if (this.hasUserID()) {
                    result = result && this.getUserID().equals(other.getUserID());
                }

                result = result && this.uf.equals(other.uf);
                return result;
            }
        }

        @Override
        public int hashCode() {
            if (this.nK != 0) {
                return this.nK;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor6().hashCode();
                if (this.hasNetworkType()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + this.getNetworkType();
                }

                if (this.hasSignalType()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getSignalType();
                }

                if (this.hasStrength()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + this.getStrength();
                }

                if (this.hasOffType()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getOffType();
                }

                if (this.hasField5()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getField5();
                }

                if (this.hasField6()) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getField6();
                }

                if (this.hasField7()) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + this.getField7();
                }

                if (this.hasField8()) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.getField8();
                }

                if (this.hasField9()) {
                    hash = 37 * hash + 9;
                    hash = 53 * hash + this.getField9();
                }

                if (this.hasLteSINR()) {
                    hash = 37 * hash + 10;
                    hash = 53 * hash + this.getLteSINR();
                }

                if (this.hasField11()) {
                    hash = 37 * hash + 11;
                    hash = 53 * hash + this.getField11();
                }

                if (this.hasField12()) {
                    hash = 37 * hash + 12;
                    hash = 53 * hash + this.getField12();
                }

                if (this.hasField13()) {
                    hash = 37 * hash + 13;
                    hash = 53 * hash + this.getField13();
                }

                if (this.hasField14()) {
                    hash = 37 * hash + 14;
                    hash = 53 * hash + this.getField14();
                }

                if (this.hasField15()) {
                    hash = 37 * hash + 15;
                    hash = 53 * hash + this.getField15();
                }

                if (this.hasWifiLindSpeed()) {
                    hash = 37 * hash + 16;
                    hash = 53 * hash + this.getWifiLindSpeed();
                }

                if (this.hasWifiRssi()) {
                    hash = 37 * hash + 17;
                    hash = 53 * hash + this.getWifiRssi();
                }

                if (this.hasWifiNetworkID()) {
                    hash = 37 * hash + 18;
                    hash = 53 * hash + this.getWifiNetworkID();
                }

                if (this.hasWifiFrequency()) {
                    hash = 37 * hash + 19;
                    hash = 53 * hash + this.getWifiFrequency();
                }

                if (this.hasConnectTime()) {
                    hash = 37 * hash + 20;
                    hash = 53 * hash + u_2.aT(this.getConnectTime());
                }

                if (this.hasGood4GTime()) {
                    hash = 37 * hash + 21;
                    hash = 53 * hash + u_2.aT(this.getGood4GTime());
                }

                if (this.hasField22()) {
                    hash = 37 * hash + 22;
                    hash = 53 * hash + u_2.aT(this.getField22());
                }

                if (this.hasField23()) {
                    hash = 37 * hash + 23;
                    hash = 53 * hash + u_2.aT(this.getField23());
                }

                if (this.hasField24()) {
                    hash = 37 * hash + 24;
                    hash = 53 * hash + u_2.aT(this.getField24());
                }

                if (this.hasTotalUpTraffic()) {
                    hash = 37 * hash + 25;
                    hash = 53 * hash + u_2.aT(this.getTotalUpTraffic());
                }

                if (this.hasTotalDownTraffic()) {
                    hash = 37 * hash + 26;
                    hash = 53 * hash + u_2.aT(this.getTotalDownTraffic());
                }

                if (this.hasWifiUpTraffic()) {
                    hash = 37 * hash + 27;
                    hash = 53 * hash + u_2.aT(this.getWifiUpTraffic());
                }

                if (this.hasWifiDownTraffic()) {
                    hash = 37 * hash + 28;
                    hash = 53 * hash + u_2.aT(this.getWifiDownTraffic());
                }

                if (this.hasMobileUpTraffic()) {
                    hash = 37 * hash + 29;
                    hash = 53 * hash + u_2.aT(this.getMobileUpTraffic());
                }

                if (this.hasMobileDownTraffic()) {
                    hash = 37 * hash + 30;
                    hash = 53 * hash + u_2.aT(this.getMobileDownTraffic());
                }

                if (this.hasMobileUpTraffic2G()) {
                    hash = 37 * hash + 31;
                    hash = 53 * hash + u_2.aT(this.getMobileUpTraffic2G());
                }

                if (this.hasMobileDownTraffic2G()) {
                    hash = 37 * hash + 32;
                    hash = 53 * hash + u_2.aT(this.getMobileDownTraffic2G());
                }

                if (this.hasMobileUpTraffic3G()) {
                    hash = 37 * hash + 33;
                    hash = 53 * hash + u_2.aT(this.getMobileUpTraffic3G());
                }

                if (this.hasMobileDownTraffic3G()) {
                    hash = 37 * hash + 34;
                    hash = 53 * hash + u_2.aT(this.getMobileDownTraffic3G());
                }

                if (this.hasMobileUpTraffic4G()) {
                    hash = 37 * hash + 35;
                    hash = 53 * hash + u_2.aT(this.getMobileUpTraffic4G());
                }

                if (this.hasMobileDownTraffic4G()) {
                    hash = 37 * hash + 36;
                    hash = 53 * hash + u_2.aT(this.getMobileDownTraffic4G());
                }

                if (this.hasOperaTime()) {
                    hash = 37 * hash + 37;
                    hash = 53 * hash + u_2.aT(this.getOperaTime());
                }

                if (this.hasSpeed()) {
                    hash = 37 * hash + 38;
                    hash = 53 * hash + u_2.aT(Double.doubleToLongBits(this.getSpeed()));
                }

                if (this.hasWifiBssid()) {
                    hash = 37 * hash + 39;
                    hash = 53 * hash + this.getWifiBssid().hashCode();
                }

                if (this.hasField40()) {
                    hash = 37 * hash + 40;
                    hash = 53 * hash + this.getField40().hashCode();
                }

                if (this.hasField41()) {
                    hash = 37 * hash + 41;
                    hash = 53 * hash + this.getField41().hashCode();
                }

                if (this.hasUserID()) {
                    hash = 37 * hash + 42;
                    hash = 53 * hash + this.getUserID().hashCode();
                }

                hash = 29 * hash + this.uf.hashCode();
                this.nK = hash;
                return hash;
            }
        }

        public Builder newBuilderForType3() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder3();
        }

        public Builder toBuilder3() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderInstance(t.b parent) {
            return new Builder(parent);
        }

        public NetworkStats getDefaultInstanceForType3() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public aj<NetworkStats> dg() {
            return PARSER;
        }

        public static final class Builder extends t.a implements NetworkStatsProto.NetworkStatsOrBuilder {
            private int bitField0;
            private int bitField1;
            private int networkType;
            private int signalType;
            private int strength;
            private int offType;
            private int field5;
            private int field6;
            private int field7;
            private int field8;
            private int field9;
            private int lteSINR;
            private int field11;
            private int field12;
            private int field13;
            private int field14;
            private int field15;
            private int wifiLindSpeed;
            private int wifiRssi;
            private int wifiNetworkID;
            private int wifiFrequency;
            private long connectTime;
            private long good4GTime;
            private long field22;
            private long field23;
            private long field24;
            private long totalUpTraffic;
            private long totalDownTraffic;
            private long wifiUpTraffic;
            private long wifiDownTraffic;
            private long mobileUpTraffic;
            private long mobileDownTraffic;
            private long mobileUpTraffic2G;
            private long mobileDownTraffic2G;
            private long mobileUpTraffic3G;
            private long mobileDownTraffic3G;
            private long mobileUpTraffic4G;
            private long mobileDownTraffic4G;
            private long operaTime;
            private double speed;
            private Object wifiBssid;
            private Object field40;
            private Object field41;
            private Object userID;

            @Override
            public com.google.protobuf.a.a_2 b(ac other) {
                return mergeFromMessage(other);
            }

            @Override
            public ac.a c(ac other) {
                return mergeFromMessage(other);
            }

            @Override
            public t.a c(au unknownFields) {
                return setUnknownFields3(unknownFields);
            }

            @Override
            public t.a c(com.google.protobuf.j.f field, Object value) {
                return setField3(field, value);
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder4();
            }

            @Override
            public com.google.protobuf.a.a_2 d(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFrom4(input, extensionRegistry);
            }

            @Override
            public t.a d(au unknownFields) {
                return mergeUnknownFields3(unknownFields);
            }

            @Override
            public t.a d(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField3(field, value);
            }

            @Override
            public com.google.protobuf.b.a dA() {
                return cloneBuilder4();
            }

            @Override
            public ad dm() {
                return getDefaultInstanceForType3();
            }

            @Override
            public ac dn() {
                return getDefaultInstanceForType3();
            }

            @Override
            public t.a du() {
                return cloneBuilder4();
            }

            @Override
            public com.google.protobuf.a.a_2 dv() {
                return cloneBuilder4();
            }

            @Override
            public ac dw() {
                return buildPartial3();
            }

            @Override
            public ac dx() {
                return build3();
            }

            @Override
            public ad dy() {
                return buildPartial3();
            }

            @Override
            public ad dz() {
                return build3();
            }

            @Override
            public com.google.protobuf.a.a_2 e(au unknownFields) {
                return setUnknownFields3(unknownFields);
            }

            @Override
            public ac.a e(com.google.protobuf.j.f field, Object value) {
                return setField3(field, value);
            }

            @Override
            public ad.a e(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFrom4(input, extensionRegistry);
            }

            @Override
            public ac.a f(au unknownFields) {
                return mergeUnknownFields3(unknownFields);
            }

            @Override
            public ac.a f(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField3(field, value);
            }

            @Override
            public com.google.protobuf.b.a f(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFrom4(input, extensionRegistry);
            }

            @Override
            protected t.f bV() {
                return NetworkStatsProto.internalFieldAccessorTable.a(NetworkStats.class, NetworkStats.Builder.class);
            }

            private Builder() {
                this.networkType = -1;
                this.signalType = -1;
                this.strength = -1;
                this.offType = -1;
                this.field5 = -1;
                this.field6 = -1;
                this.field7 = -1;
                this.field8 = -1;
                this.field9 = -1;
                this.lteSINR = -1;
                this.field11 = -1;
                this.field12 = -1;
                this.field13 = -1;
                this.field14 = -1;
                this.field15 = -1;
                this.wifiLindSpeed = -1;
                this.wifiRssi = -1;
                this.wifiNetworkID = -1;
                this.wifiFrequency = -1;
                this.connectTime = -1L;
                this.good4GTime = -1L;
                this.field22 = -1L;
                this.field23 = -1L;
                this.field24 = -1L;
                this.totalUpTraffic = -1L;
                this.totalDownTraffic = -1L;
                this.wifiUpTraffic = -1L;
                this.wifiDownTraffic = -1L;
                this.mobileUpTraffic = -1L;
                this.mobileDownTraffic = -1L;
                this.mobileUpTraffic2G = -1L;
                this.mobileDownTraffic2G = -1L;
                this.mobileUpTraffic3G = -1L;
                this.mobileDownTraffic3G = -1L;
                this.mobileUpTraffic4G = -1L;
                this.mobileDownTraffic4G = -1L;
                this.operaTime = -1L;
                this.speed = -1.0D;
                this.wifiBssid = "-";
                this.field40 = "-";
                this.field41 = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            private Builder(t.b parent) {
                super(parent);
                this.networkType = -1;
                this.signalType = -1;
                this.strength = -1;
                this.offType = -1;
                this.field5 = -1;
                this.field6 = -1;
                this.field7 = -1;
                this.field8 = -1;
                this.field9 = -1;
                this.lteSINR = -1;
                this.field11 = -1;
                this.field12 = -1;
                this.field13 = -1;
                this.field14 = -1;
                this.field15 = -1;
                this.wifiLindSpeed = -1;
                this.wifiRssi = -1;
                this.wifiNetworkID = -1;
                this.wifiFrequency = -1;
                this.connectTime = -1L;
                this.good4GTime = -1L;
                this.field22 = -1L;
                this.field23 = -1L;
                this.field24 = -1L;
                this.totalUpTraffic = -1L;
                this.totalDownTraffic = -1L;
                this.wifiUpTraffic = -1L;
                this.wifiDownTraffic = -1L;
                this.mobileUpTraffic = -1L;
                this.mobileDownTraffic = -1L;
                this.mobileUpTraffic2G = -1L;
                this.mobileDownTraffic2G = -1L;
                this.mobileUpTraffic3G = -1L;
                this.mobileDownTraffic3G = -1L;
                this.mobileUpTraffic4G = -1L;
                this.mobileDownTraffic4G = -1L;
                this.operaTime = -1L;
                this.speed = -1.0D;
                this.wifiBssid = "-";
                this.field40 = "-";
                this.field41 = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (t.uB) {
                }

            }

            @Override
            public com.google.protobuf.j.a dq() {
                return NetworkStatsProto.internalDescriptor;
            }

            public NetworkStats getDefaultInstanceForType3() {
                return NetworkStats.getDefaultInstance();
            }

            public NetworkStats build3() {
                NetworkStats result = this.buildPartial3();
                if (!result.isInitialized()) {
                    throw q(result);
                } else {
                    return result;
                }
            }

            public NetworkStats buildPartial3() {
                NetworkStats result = new NetworkStats(this);
                int fromBitField0 = this.bitField0;
                int fromBitField1 = this.bitField1;
                int to_bitField0 = 0;
                int to_bitField1 = 0;
                if ((fromBitField0 & 1) == 1) {
                    to_bitField0 |= 1;
                }

                result.networkType = this.networkType;
                if ((fromBitField0 & 2) == 2) {
                    to_bitField0 |= 2;
                }

                result.signalType = this.signalType;
                if ((fromBitField0 & 4) == 4) {
                    to_bitField0 |= 4;
                }

                result.strength = this.strength;
                if ((fromBitField0 & 8) == 8) {
                    to_bitField0 |= 8;
                }

                result.offType = this.offType;
                if ((fromBitField0 & 16) == 16) {
                    to_bitField0 |= 16;
                }

                result.field5 = this.field5;
                if ((fromBitField0 & 32) == 32) {
                    to_bitField0 |= 32;
                }

                result.field6 = this.field6;
                if ((fromBitField0 & 64) == 64) {
                    to_bitField0 |= 64;
                }

                result.field7 = this.field7;
                if ((fromBitField0 & 128) == 128) {
                    to_bitField0 |= 128;
                }

                result.field8 = this.field8;
                if ((fromBitField0 & 256) == 256) {
                    to_bitField0 |= 256;
                }

                result.field9 = this.field9;
                if ((fromBitField0 & 512) == 512) {
                    to_bitField0 |= 512;
                }

                result.lteSINR = this.lteSINR;
                if ((fromBitField0 & 1024) == 1024) {
                    to_bitField0 |= 1024;
                }

                result.field11 = this.field11;
                if ((fromBitField0 & 2048) == 2048) {
                    to_bitField0 |= 2048;
                }

                result.field12 = this.field12;
                if ((fromBitField0 & 4096) == 4096) {
                    to_bitField0 |= 4096;
                }

                result.field13 = this.field13;
                if ((fromBitField0 & 8192) == 8192) {
                    to_bitField0 |= 8192;
                }

                result.field14 = this.field14;
                if ((fromBitField0 & 16384) == 16384) {
                    to_bitField0 |= 16384;
                }

                result.field15 = this.field15;
                if ((fromBitField0 & 32768) == 32768) {
                    to_bitField0 |= 32768;
                }

                result.wifiLindSpeed = this.wifiLindSpeed;
                if ((fromBitField0 & 65536) == 65536) {
                    to_bitField0 |= 65536;
                }

                result.wifiRssi = this.wifiRssi;
                if ((fromBitField0 & 131072) == 131072) {
                    to_bitField0 |= 131072;
                }

                result.wifiNetworkID = this.wifiNetworkID;
                if ((fromBitField0 & 262144) == 262144) {
                    to_bitField0 |= 262144;
                }

                result.wifiFrequency = this.wifiFrequency;
                if ((fromBitField0 & 524288) == 524288) {
                    to_bitField0 |= 524288;
                }

                result.connectTime = this.connectTime;
                if ((fromBitField0 & 1048576) == 1048576) {
                    to_bitField0 |= 1048576;
                }

                result.good4GTime = this.good4GTime;
                if ((fromBitField0 & 2097152) == 2097152) {
                    to_bitField0 |= 2097152;
                }

                result.field22 = this.field22;
                if ((fromBitField0 & 4194304) == 4194304) {
                    to_bitField0 |= 4194304;
                }

                result.field23 = this.field23;
                if ((fromBitField0 & 8388608) == 8388608) {
                    to_bitField0 |= 8388608;
                }

                result.field24 = this.field24;
                if ((fromBitField0 & 16777216) == 16777216) {
                    to_bitField0 |= 16777216;
                }

                result.totalUpTraffic = this.totalUpTraffic;
                if ((fromBitField0 & 33554432) == 33554432) {
                    to_bitField0 |= 33554432;
                }

                result.totalDownTraffic = this.totalDownTraffic;
                if ((fromBitField0 & 67108864) == 67108864) {
                    to_bitField0 |= 67108864;
                }

                result.wifiUpTraffic = this.wifiUpTraffic;
                if ((fromBitField0 & 134217728) == 134217728) {
                    to_bitField0 |= 134217728;
                }

                result.wifiDownTraffic = this.wifiDownTraffic;
                if ((fromBitField0 & 268435456) == 268435456) {
                    to_bitField0 |= 268435456;
                }

                result.mobileUpTraffic = this.mobileUpTraffic;
                if ((fromBitField0 & 536870912) == 536870912) {
                    to_bitField0 |= 536870912;
                }

                result.mobileDownTraffic = this.mobileDownTraffic;
                if ((fromBitField0 & 1073741824) == 1073741824) {
                    to_bitField0 |= 1073741824;
                }

                result.mobileUpTraffic2G = this.mobileUpTraffic2G;
                if ((fromBitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                    to_bitField0 |= Integer.MIN_VALUE;
                }

                result.mobileDownTraffic2G = this.mobileDownTraffic2G;
                if ((fromBitField1 & 1) == 1) {
                    to_bitField1 |= 1;
                }

                result.mobileUpTraffic3G = this.mobileUpTraffic3G;
                if ((fromBitField1 & 2) == 2) {
                    to_bitField1 |= 2;
                }

                result.mobileDownTraffic3G = this.mobileDownTraffic3G;
                if ((fromBitField1 & 4) == 4) {
                    to_bitField1 |= 4;
                }

                result.mobileUpTraffic4G = this.mobileUpTraffic4G;
                if ((fromBitField1 & 8) == 8) {
                    to_bitField1 |= 8;
                }

                result.mobileDownTraffic4G = this.mobileDownTraffic4G;
                if ((fromBitField1 & 16) == 16) {
                    to_bitField1 |= 16;
                }

                result.operaTime = this.operaTime;
                if ((fromBitField1 & 32) == 32) {
                    to_bitField1 |= 32;
                }

                result.speed = this.speed;
                if ((fromBitField1 & 64) == 64) {
                    to_bitField1 |= 64;
                }

                result.wifiBssid = this.wifiBssid;
                if ((fromBitField1 & 128) == 128) {
                    to_bitField1 |= 128;
                }

                result.field40 = this.field40;
                if ((fromBitField1 & 256) == 256) {
                    to_bitField1 |= 256;
                }

                result.field41 = this.field41;
                if ((fromBitField1 & 512) == 512) {
                    to_bitField1 |= 512;
                }

                result.userID = this.userID;
                result.bitField0 = to_bitField0;
                result.bitField1 = to_bitField1;
                this.vf();
                return result;
            }

            public Builder cloneBuilder4() {
                return (Builder) super.du();
            }

            public Builder addRepeatedField3(com.google.protobuf.j.f field, Object newVal) {
                return (Builder) super.d(field, newVal);
            }

            public Builder setField3(com.google.protobuf.j.f field, Object newVal) {
                return (Builder) super.c(field, newVal);
            }

            public Builder mergeFromMessage(ac other) {
                if (other instanceof NetworkStats) {
                    return this.mergeFrom((NetworkStats) other);
                } else {
                    super.b(other);
                    return this;
                }
            }

            public Builder mergeFrom(NetworkStats other) {
                if (other == NetworkStats.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasNetworkType()) {
                        this.setNetworkType(other.getNetworkType());
                    }

                    if (other.hasSignalType()) {
                        this.setSignalType(other.getSignalType());
                    }

                    if (other.hasStrength()) {
                        this.setStrength(other.getStrength());
                    }

                    if (other.hasOffType()) {
                        this.setOffType(other.getOffType());
                    }

                    if (other.hasField5()) {
                        this.setField5(other.getField5());
                    }

                    if (other.hasField6()) {
                        this.setField6(other.getField6());
                    }

                    if (other.hasField7()) {
                        this.setField7(other.getField7());
                    }

                    if (other.hasField8()) {
                        this.setField8(other.getField8());
                    }

                    if (other.hasField9()) {
                        this.setField9(other.getField9());
                    }

                    if (other.hasLteSINR()) {
                        this.setLteSINR(other.getLteSINR());
                    }

                    if (other.hasField11()) {
                        this.setField11(other.getField11());
                    }

                    if (other.hasField12()) {
                        this.setField12(other.getField12());
                    }

                    if (other.hasField13()) {
                        this.setField13(other.getField13());
                    }

                    if (other.hasField14()) {
                        this.setField14(other.getField14());
                    }

                    if (other.hasField15()) {
                        this.setField15(other.getField15());
                    }

                    if (other.hasWifiLindSpeed()) {
                        this.setWifiLindSpeed(other.getWifiLindSpeed());
                    }

                    if (other.hasWifiRssi()) {
                        this.setWifiRssi(other.getWifiRssi());
                    }

                    if (other.hasWifiNetworkID()) {
                        this.setWifiNetworkID(other.getWifiNetworkID());
                    }

                    if (other.hasWifiFrequency()) {
                        this.setWifiFrequency(other.getWifiFrequency());
                    }

                    if (other.hasConnectTime()) {
                        this.setConnectTime(other.getConnectTime());
                    }

                    if (other.hasGood4GTime()) {
                        this.setGood4GTime(other.getGood4GTime());
                    }

                    if (other.hasField22()) {
                        this.setField22(other.getField22());
                    }

                    if (other.hasField23()) {
                        this.setField23(other.getField23());
                    }

                    if (other.hasField24()) {
                        this.setField24(other.getField24());
                    }

                    if (other.hasTotalUpTraffic()) {
                        this.setTotalUpTraffic(other.getTotalUpTraffic());
                    }

                    if (other.hasTotalDownTraffic()) {
                        this.setTotalDownTraffic(other.getTotalDownTraffic());
                    }

                    if (other.hasWifiUpTraffic()) {
                        this.setWifiUpTraffic(other.getWifiUpTraffic());
                    }

                    if (other.hasWifiDownTraffic()) {
                        this.setWifiDownTraffic(other.getWifiDownTraffic());
                    }

                    if (other.hasMobileUpTraffic()) {
                        this.setMobileUpTraffic(other.getMobileUpTraffic());
                    }

                    if (other.hasMobileDownTraffic()) {
                        this.setMobileDownTraffic(other.getMobileDownTraffic());
                    }

                    if (other.hasMobileUpTraffic2G()) {
                        this.setMobileUpTraffic2G(other.getMobileUpTraffic2G());
                    }

                    if (other.hasMobileDownTraffic2G()) {
                        this.setMobileDownTraffic2G(other.getMobileDownTraffic2G());
                    }

                    if (other.hasMobileUpTraffic3G()) {
                        this.setMobileUpTraffic3G(other.getMobileUpTraffic3G());
                    }

                    if (other.hasMobileDownTraffic3G()) {
                        this.setMobileDownTraffic3G(other.getMobileDownTraffic3G());
                    }

                    if (other.hasMobileUpTraffic4G()) {
                        this.setMobileUpTraffic4G(other.getMobileUpTraffic4G());
                    }

                    if (other.hasMobileDownTraffic4G()) {
                        this.setMobileDownTraffic4G(other.getMobileDownTraffic4G());
                    }

                    if (other.hasOperaTime()) {
                        this.setOperaTime(other.getOperaTime());
                    }

                    if (other.hasSpeed()) {
                        this.setSpeed(other.getSpeed());
                    }

                    if (other.hasWifiBssid()) {
                        this.bitField1 |= 64;
                        this.wifiBssid = other.wifiBssid;
                        this.onChanged();
                    }

                    if (other.hasField40()) {
                        this.bitField1 |= 128;
                        this.field40 = other.field40;
                        this.onChanged();
                    }

                    if (other.hasField41()) {
                        this.bitField1 |= 256;
                        this.field41 = other.field41;
                        this.onChanged();
                    }

                    if (other.hasUserID()) {
                        this.bitField1 |= 512;
                        this.userID = other.userID;
                        this.onChanged();
                    }

                    this.setUnknownFields3(other.uf);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom4(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                NetworkStats parsedMessage = null;

                try {
                    parsedMessage = NetworkStats.PARSER.b(input, extensionRegistry);
                } catch (v e) {
                    parsedMessage = (NetworkStats) e.vq();
                    throw e.vr();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setNetworkType(int value) {
                this.bitField0 |= 1;
                this.networkType = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setSignalType(int value) {
                this.bitField0 |= 2;
                this.signalType = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setStrength(int value) {
                this.bitField0 |= 4;
                this.strength = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setOffType(int value) {
                this.bitField0 |= 8;
                this.offType = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField5(int value) {
                this.bitField0 |= 16;
                this.field5 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField6(int value) {
                this.bitField0 |= 32;
                this.field6 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField7(int value) {
                this.bitField0 |= 64;
                this.field7 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField8(int value) {
                this.bitField0 |= 128;
                this.field8 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField9(int value) {
                this.bitField0 |= 256;
                this.field9 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteSINR(int value) {
                this.bitField0 |= 512;
                this.lteSINR = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField11(int value) {
                this.bitField0 |= 1024;
                this.field11 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField12(int value) {
                this.bitField0 |= 2048;
                this.field12 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField13(int value) {
                this.bitField0 |= 4096;
                this.field13 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField14(int value) {
                this.bitField0 |= 8192;
                this.field14 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField15(int value) {
                this.bitField0 |= 16384;
                this.field15 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiLindSpeed(int value) {
                this.bitField0 |= 32768;
                this.wifiLindSpeed = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiRssi(int value) {
                this.bitField0 |= 65536;
                this.wifiRssi = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiNetworkID(int value) {
                this.bitField0 |= 131072;
                this.wifiNetworkID = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiFrequency(int value) {
                this.bitField0 |= 262144;
                this.wifiFrequency = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setConnectTime(long value) {
                this.bitField0 |= 524288;
                this.connectTime = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setGood4GTime(long value) {
                this.bitField0 |= 1048576;
                this.good4GTime = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField22(long value) {
                this.bitField0 |= 2097152;
                this.field22 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField23(long value) {
                this.bitField0 |= 4194304;
                this.field23 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setField24(long value) {
                this.bitField0 |= 8388608;
                this.field24 = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setTotalUpTraffic(long value) {
                this.bitField0 |= 16777216;
                this.totalUpTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setTotalDownTraffic(long value) {
                this.bitField0 |= 33554432;
                this.totalDownTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiUpTraffic(long value) {
                this.bitField0 |= 67108864;
                this.wifiUpTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiDownTraffic(long value) {
                this.bitField0 |= 134217728;
                this.wifiDownTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileUpTraffic(long value) {
                this.bitField0 |= 268435456;
                this.mobileUpTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileDownTraffic(long value) {
                this.bitField0 |= 536870912;
                this.mobileDownTraffic = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileUpTraffic2G(long value) {
                this.bitField0 |= 1073741824;
                this.mobileUpTraffic2G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileDownTraffic2G(long value) {
                this.bitField0 |= Integer.MIN_VALUE;
                this.mobileDownTraffic2G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileUpTraffic3G(long value) {
                this.bitField1 |= 1;
                this.mobileUpTraffic3G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileDownTraffic3G(long value) {
                this.bitField1 |= 2;
                this.mobileDownTraffic3G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileUpTraffic4G(long value) {
                this.bitField1 |= 4;
                this.mobileUpTraffic4G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setMobileDownTraffic4G(long value) {
                this.bitField1 |= 8;
                this.mobileDownTraffic4G = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setOperaTime(long value) {
                this.bitField1 |= 16;
                this.operaTime = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setSpeed(double value) {
                this.bitField1 |= 32;
                this.speed = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setWifiBssid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 64;
                    this.wifiBssid = value;
                    this.onChanged();
                    return this;
                }
            }

            public NetworkStatsProto.NetworkStats.Builder setField40(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 128;
                    this.field40 = value;
                    this.onChanged();
                    return this;
                }
            }

            public NetworkStatsProto.NetworkStats.Builder setField41(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 256;
                    this.field41 = value;
                    this.onChanged();
                    return this;
                }
            }

            public NetworkStatsProto.NetworkStats.Builder setUserID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 512;
                    this.userID = value;
                    this.onChanged();
                    return this;
                }
            }

            public final NetworkStatsProto.NetworkStats.Builder mergeUnknownFields3(au unknownFields) {
                return (NetworkStatsProto.NetworkStats.Builder) super.d(unknownFields);
            }

            public final NetworkStatsProto.NetworkStats.Builder setUnknownFields3(au unknownFields) {
                return (NetworkStatsProto.NetworkStats.Builder) super.c(unknownFields);
            }
        }
    }

    public interface NetworkStatsOrBuilder extends ag {
    }
}
