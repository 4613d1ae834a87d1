package com.cn21.ued.apm.event;

import com.google.protobuf.ac;
import com.google.protobuf.ad;
import com.google.protobuf.ag;
import com.google.protobuf.aj;
import com.google.protobuf.au;
import com.google.protobuf.c;
import com.google.protobuf.g;
import com.google.protobuf.h;
import com.google.protobuf.n;
import com.google.protobuf.p;
import com.google.protobuf.t;
import com.google.protobuf.u_2;
import com.google.protobuf.v;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetSpeedProto {
    private static final com.google.protobuf.j.a messageDescriptor;
    private static final t.f fieldAccessorTable;
    private static com.google.protobuf.j.g descriptor;

    // Builds the file descriptor and the accessor table of the NetStats message.
    static {
        String[] descriptorStrings = {"", ""};
        com.google.protobuf.j.g.a assigner = new com.google.protobuf.j.g.a() {
            @Override
            public n b(com.google.protobuf.j.g root) {
                NetSpeedProto.descriptor = root;
                return null;
            }
        };
        com.google.protobuf.j.g.a(descriptorStrings, new com.google.protobuf.j.g[0], assigner);
        messageDescriptor = (com.google.protobuf.j.a) getDescriptor().uy().get(0);
        fieldAccessorTable = new t.f(messageDescriptor, new String[]{"WifiUp", "WifiDown", "", "Down4G", "", "Down3G", "", "Down2G", "TotalUp", "TotalDown", "NetUpSpeed", "NetDownSpeed", "PackageName", "AppName"});
    }

    public static com.google.protobuf.j.g getDescriptor() {
        return descriptor;
    }

    public interface NetStatsOrBuilder extends ag {
    }

    public static final class NetStats extends t implements NetStatsOrBuilder {
        @Deprecated
        public static final aj<NetStats> PARSER = new c() {
            @Override
            public Object b(g input, p extensionRegistry) throws v {
                return parsePartialFrom(input, extensionRegistry);
            }

            public NetStats parsePartialFrom(g input, p extensionRegistry) throws v {
                return new NetStats(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final NetStats DEFAULT_INSTANCE = new NetStats();
        private int bitField;
        private long wifiUp;
        private long wifiDown;
        private long up4G;
        private long down4G;
        private long up3G;
        private long down3G;
        private long up2G;
        private long down2G;
        private long totalUp;
        private long totalDown;
        private List<Double> netUpSpeed;
        private List<Double> netDownSpeed;
        private volatile Object packageName;
        private volatile Object appName;
        private byte memoizedIsInitialized;

        @Override
        protected ac.a b(t.b parent) {
            return createBuilder(parent);
        }

        @Override
        public ac.a di() {
            return toBuilder();
        }

        @Override
        public ac.a dj() {
            return newBuilderForType();
        }

        @Override
        public ad.a dk() {
            return toBuilder();
        }

        @Override
        public ad.a dl() {
            return newBuilderForType();
        }

        @Override
        public ad dm() {
            return getDefaultInstanceInstance();
        }

        @Override
        public ac dn() {
            return getDefaultInstanceInstance();
        }

        private NetStats(t.a<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private NetStats() {
            this.memoizedIsInitialized = -1;
            this.wifiUp = -1;
            this.wifiDown = -1;
            this.up4G = -1;
            this.down4G = -1;
            this.up3G = -1;
            this.down3G = -1;
            this.up2G = -1;
            this.down2G = -1;
            this.totalUp = -1;
            this.totalDown = -1;
            this.netUpSpeed = Collections.emptyList();
            this.netDownSpeed = Collections.emptyList();
            this.packageName = "-";
            this.appName = "-";
        }

        @Override
        public final au bT() {
            return this.uf;
        }

        private NetStats(g input, p extensionRegistry) throws v {
            this();
            int mutable_bitField0_ = 0;
            au.a unknownFields = au.wl();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.lu();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField |= 1;
                                this.wifiUp = input.lw();
                                break;
                            case 16:
                                this.bitField |= 2;
                                this.wifiDown = input.lw();
                                break;
                            case 24:
                                this.bitField |= 4;
                                this.up4G = input.lw();
                                break;
                            case 32:
                                this.bitField |= 8;
                                this.down4G = input.lw();
                                break;
                            case 40:
                                this.bitField |= 16;
                                this.up3G = input.lw();
                                break;
                            case 48:
                                this.bitField |= 32;
                                this.down3G = input.lw();
                                break;
                            case 56:
                                this.bitField |= 64;
                                this.up2G = input.lw();
                                break;
                            case 64:
                                this.bitField |= 128;
                                this.down2G = input.lw();
                                break;
                            case 72:
                                this.bitField |= 256;
                                this.totalUp = input.lw();
                                break;
                            case 80:
                                this.bitField |= 512;
                                this.totalDown = input.lw();
                                break;
                            case 89:
                                if ((mutable_bitField0_ & 1024) != 1024) {
                                    this.netUpSpeed = new ArrayList();
                                    mutable_bitField0_ |= 1024;
                                }
                                this.netUpSpeed.add(input.readDouble());
                                break;
                            case 90:
                                // Packed encoding
                                int length = input.Z(input.lJ());
                                if ((mutable_bitField0_ & 1024) != 1024 && input.lL() > 0) {
                                    this.netUpSpeed = new ArrayList();
                                    mutable_bitField0_ |= 1024;
                                }
                                while (input.lL() > 0) {
                                    this.netUpSpeed.add(Double.valueOf(input.readDouble()));
                                }
                                input.aa(length);
                                break;
                            case 97:
                                if ((mutable_bitField0_ & 2048) != 2048) {
                                    this.netDownSpeed = new ArrayList();
                                    mutable_bitField0_ |= 2048;
                                }
                                this.netDownSpeed.add(input.readDouble());
                                break;
                            case 98:
                                // Packed encoding
                                int length2 = input.Z(input.lJ());
                                if ((mutable_bitField0_ & 2048) != 2048 && input.lL() > 0) {
                                    this.netDownSpeed = new ArrayList();
                                    mutable_bitField0_ |= 2048;
                                }
                                while (input.lL() > 0) {
                                    this.netDownSpeed.add(Double.valueOf(input.readDouble()));
                                }
                                input.aa(length2);
                                break;
                            case 106:
                                com.google.protobuf.f bs2 = input.lC();
                                this.bitField |= 1024;
                                this.packageName = bs2;
                                break;
                            case 114:
                                com.google.protobuf.f bs3 = input.lC();
                                this.bitField |= 2048;
                                this.appName = bs3;
                                break;
                            default:
                                done = !a(input, unknownFields, extensionRegistry, tag);
                                break;
                        }
                    } catch (v e) {
                        throw e.g(this);
                    } catch (IOException e2) {
                        throw new v(e2).g(this);
                    }
                } catch (Throwable th) {
                    if ((mutable_bitField0_ & 1024) == 1024) {
                        this.netUpSpeed = Collections.unmodifiableList(this.netUpSpeed);
                    }
                    if ((mutable_bitField0_ & 2048) == 2048) {
                        this.netDownSpeed = Collections.unmodifiableList(this.netDownSpeed);
                    }
                    this.uf = unknownFields.wu();
                    ve();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 1024) == 1024) {
                this.netUpSpeed = Collections.unmodifiableList(this.netUpSpeed);
            }
            if ((mutable_bitField0_ & 2048) == 2048) {
                this.netDownSpeed = Collections.unmodifiableList(this.netDownSpeed);
            }
            this.uf = unknownFields.wu();
            ve();
        }

        public static final com.google.protobuf.j.a getMessageDescriptor() {
            return NetSpeedProto.messageDescriptor;
        }

        @Override
        protected t.f bV() {
            return NetSpeedProto.fieldAccessorTable.a(NetStats.class, Builder.class);
        }

        public boolean hasWifiUp() {
            return (this.bitField & 1) == 1;
        }

        public long getWifiUp() {
            return this.wifiUp;
        }

        public boolean hasWifiDown() {
            return (this.bitField & 2) == 2;
        }

        public long getWifiDown() {
            return this.wifiDown;
        }

        public boolean hasUp4G() {
            return (this.bitField & 4) == 4;
        }

        public long getUp4G() {
            return this.up4G;
        }

        public boolean hasDown4G() {
            return (this.bitField & 8) == 8;
        }

        public long getDown4G() {
            return this.down4G;
        }

        public boolean hasUp3G() {
            return (this.bitField & 16) == 16;
        }

        public long getUp3G() {
            return this.up3G;
        }

        public boolean hasDown3G() {
            return (this.bitField & 32) == 32;
        }

        public long getDown3G() {
            return this.down3G;
        }

        public boolean hasUp2G() {
            return (this.bitField & 64) == 64;
        }

        public long getUp2G() {
            return this.up2G;
        }

        public boolean hasDown2G() {
            return (this.bitField & 128) == 128;
        }

        public long getDown2G() {
            return this.down2G;
        }

        public boolean hasTotalUp() {
            return (this.bitField & 256) == 256;
        }

        public long getTotalUp() {
            return this.totalUp;
        }

        public boolean hasTotalDown() {
            return (this.bitField & 512) == 512;
        }

        public long getTotalDown() {
            return this.totalDown;
        }

        public List<Double> getNetUpSpeedList() {
            return this.netUpSpeed;
        }

        public int getNetUpSpeedCount() {
            return this.netUpSpeed.size();
        }

        public List<Double> getNetDownSpeedList() {
            return this.netDownSpeed;
        }

        public int getNetDownSpeedCount() {
            return this.netDownSpeed.size();
        }

        public boolean hasPackageName() {
            return (this.bitField & 1024) == 1024;
        }

        public String getPackageName() {
            Object ref = this.packageName;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (bs.ln()) {
                this.packageName = s;
            }
            return s;
        }

        public boolean hasAppName() {
            return (this.bitField & 2048) == 2048;
        }

        public String getAppName() {
            Object ref = this.appName;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (bs.ln()) {
                this.appName = s;
            }
            return s;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void a(h output) throws IOException {
            if ((this.bitField & 1) == 1) {
                output.a(1, this.wifiUp);
            }
            if ((this.bitField & 2) == 2) {
                output.a(2, this.wifiDown);
            }
            if ((this.bitField & 4) == 4) {
                output.a(3, this.up4G);
            }
            if ((this.bitField & 8) == 8) {
                output.a(4, this.down4G);
            }
            if ((this.bitField & 16) == 16) {
                output.a(5, this.up3G);
            }
            if ((this.bitField & 32) == 32) {
                output.a(6, this.down3G);
            }
            if ((this.bitField & 64) == 64) {
                output.a(7, this.up2G);
            }
            if ((this.bitField & 128) == 128) {
                output.a(8, this.down2G);
            }
            if ((this.bitField & 256) == 256) {
                output.a(9, this.totalUp);
            }
            if ((this.bitField & 512) == 512) {
                output.a(10, this.totalDown);
            }
            for (int i = 0; i < this.netUpSpeed.size(); i++) {
                output.a(11, this.netUpSpeed.get(i).doubleValue());
            }
            for (int i2 = 0; i2 < this.netDownSpeed.size(); i2++) {
                output.a(12, this.netDownSpeed.get(i2).doubleValue());
            }
            if ((this.bitField & 1024) == 1024) {
                t.a(output, 13, this.packageName);
            }
            if ((this.bitField & 2048) == 2048) {
                t.a(output, 14, this.appName);
            }
            this.uf.a(output);
        }

        @Override
        public int db() {
            int size = this.nJ;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField & 1) == 1) {
                size2 = 0 + h.d(1, this.wifiUp);
            }
            if ((this.bitField & 2) == 2) {
                size2 += h.d(2, this.wifiDown);
            }
            if ((this.bitField & 4) == 4) {
                size2 += h.d(3, this.up4G);
            }
            if ((this.bitField & 8) == 8) {
                size2 += h.d(4, this.down4G);
            }
            if ((this.bitField & 16) == 16) {
                size2 += h.d(5, this.up3G);
            }
            if ((this.bitField & 32) == 32) {
                size2 += h.d(6, this.down3G);
            }
            if ((this.bitField & 64) == 64) {
                size2 += h.d(7, this.up2G);
            }
            if ((this.bitField & 128) == 128) {
                size2 += h.d(8, this.down2G);
            }
            if ((this.bitField & 256) == 256) {
                size2 += h.d(9, this.totalUp);
            }
            if ((this.bitField & 512) == 512) {
                size2 += h.d(10, this.totalDown);
            }
            int dataSize = size2 + (getNetUpSpeedList().size() * 8);
            int size3 = dataSize + (getNetUpSpeedList().size() * 1) + (getNetDownSpeedList().size() * 8) + (getNetDownSpeedList().size() * 1);
            if ((this.bitField & 1024) == 1024) {
                size3 += t.a(13, this.packageName);
            }
            if ((this.bitField & 2048) == 2048) {
                size3 += t.a(14, this.appName);
            }
            int size4 = size3 + this.uf.db();
            this.nJ = size4;
            return size4;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof NetStats)) {
                return super.equals(obj);
            }
            NetStats other = (NetStats) obj;
            boolean result2 = hasWifiUp() == other.hasWifiUp();
            if (hasWifiUp()) {
                result2 = result2 && getWifiUp() == other.getWifiUp();
            }
            boolean result3 = result2 && hasWifiDown() == other.hasWifiDown();
            if (hasWifiDown()) {
                result3 = result3 && getWifiDown() == other.getWifiDown();
            }
            boolean result4 = result3 && hasUp4G() == other.hasUp4G();
            if (hasUp4G()) {
                result4 = result4 && getUp4G() == other.getUp4G();
            }
            boolean result5 = result4 && hasDown4G() == other.hasDown4G();
            if (hasDown4G()) {
                result5 = result5 && getDown4G() == other.getDown4G();
            }
            boolean result6 = result5 && hasUp3G() == other.hasUp3G();
            if (hasUp3G()) {
                result6 = result6 && getUp3G() == other.getUp3G();
            }
            boolean result7 = result6 && hasDown3G() == other.hasDown3G();
            if (hasDown3G()) {
                result7 = result7 && getDown3G() == other.getDown3G();
            }
            boolean result8 = result7 && hasUp2G() == other.hasUp2G();
            if (hasUp2G()) {
                result8 = result8 && getUp2G() == other.getUp2G();
            }
            boolean result9 = result8 && hasDown2G() == other.hasDown2G();
            if (hasDown2G()) {
                result9 = result9 && getDown2G() == other.getDown2G();
            }
            boolean result10 = result9 && hasTotalUp() == other.hasTotalUp();
            if (hasTotalUp()) {
                result10 = result10 && getTotalUp() == other.getTotalUp();
            }
            boolean result11 = result10 && hasTotalDown() == other.hasTotalDown();
            if (hasTotalDown()) {
                result11 = result11 && getTotalDown() == other.getTotalDown();
            }
            boolean result12 = result11 && getNetUpSpeedList().equals(other.getNetUpSpeedList());
            if (result12 && getNetDownSpeedList().equals(other.getNetDownSpeedList())) {
                result = true;
            } else {
                result = false;
            }
            boolean result13 = result && hasPackageName() == other.hasPackageName();
            if (hasPackageName()) {
                result13 = result13 && getPackageName().equals(other.getPackageName());
            }
            boolean result14 = result13 && hasAppName() == other.hasAppName();
            if (hasAppName()) {
                result14 = result14 && getAppName().equals(other.getAppName());
            }
            return result14 && this.uf.equals(other.uf);
        }

        @Override
        public int hashCode() {
            int hash2;
            int i = this.nK;
            if (i != 0) {
                return i;
            }
            int hash16 = getMessageDescriptor().hashCode() + 779;
            if (hasWifiUp()) {
                hash16 = (((hash16 * 37) + 1) * 53) + u_2.aT(getWifiUp());
            }
            if (hasWifiDown()) {
                hash16 = (((hash16 * 37) + 2) * 53) + u_2.aT(getWifiDown());
            }
            if (hasUp4G()) {
                hash16 = (((hash16 * 37) + 3) * 53) + u_2.aT(getUp4G());
            }
            if (hasDown4G()) {
                hash16 = (((hash16 * 37) + 4) * 53) + u_2.aT(getDown4G());
            }
            if (hasUp3G()) {
                hash16 = (((hash16 * 37) + 5) * 53) + u_2.aT(getUp3G());
            }
            if (hasDown3G()) {
                hash16 = (((hash16 * 37) + 6) * 53) + u_2.aT(getDown3G());
            }
            if (hasUp2G()) {
                hash16 = (((hash16 * 37) + 7) * 53) + u_2.aT(getUp2G());
            }
            if (hasDown2G()) {
                hash16 = (((hash16 * 37) + 8) * 53) + u_2.aT(getDown2G());
            }
            if (hasTotalUp()) {
                hash16 = (((hash16 * 37) + 9) * 53) + u_2.aT(getTotalUp());
            }
            if (hasTotalDown()) {
                hash2 = (((hash16 * 37) + 10) * 53) + u_2.aT(getTotalDown());
            } else {
                hash2 = hash16;
            }
            if (getNetUpSpeedCount() > 0) {
                hash2 = (((hash2 * 37) + 11) * 53) + getNetUpSpeedList().hashCode();
            }
            if (getNetDownSpeedCount() > 0) {
                hash2 = (((hash2 * 37) + 12) * 53) + getNetDownSpeedList().hashCode();
            }
            if (hasPackageName()) {
                hash2 = (((hash2 * 37) + 13) * 53) + getPackageName().hashCode();
            }
            if (hasAppName()) {
                hash2 = (((hash2 * 37) + 14) * 53) + getAppName().hashCode();
            }
            int hash17 = (hash2 * 29) + this.uf.hashCode();
            this.nK = hash17;
            return hash17;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromNetStats(this);
        }

        protected Builder createBuilder(t.b parent) {
            return new Builder(parent);
        }

        public static NetStats getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public aj<NetStats> dg() {
            return PARSER;
        }

        public NetStats getDefaultInstanceInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends t.a implements NetStatsOrBuilder {
            private int bitField;
            private long wifiUp;
            private long wifiDown;
            private long up4G;
            private long down4G;
            private long up3G;
            private long down3G;
            private long up2G;
            private long down2G;
            private long totalUp;
            private long totalDown;
            private List<Double> netUpSpeed;
            private List<Double> netDownSpeed;
            private Object packageName;
            private Object appName;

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
                return mergeUnknownFieldsBuilder(unknownFields);
            }

            @Override
            public t.a c(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a_2 d(g input, p extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public t.a d(au unknownFields) {
                return setUnknownFieldsBuilder(unknownFields);
            }

            @Override
            public t.a d(com.google.protobuf.j.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public com.google.protobuf.b.a dA() {
                return cloneBuilder();
            }

            @Override
            public ad dm() {
                return getDefaultInstanceForType();
            }

            @Override
            public ac dn() {
                return getDefaultInstanceForType();
            }

            @Override
            public t.a du() {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a_2 dv() {
                return cloneBuilder();
            }

            @Override
            public ac dw() {
                return buildPartialNetStats();
            }

            @Override
            public ac dx() {
                return buildChecked();
            }

            @Override
            public ad dy() {
                return buildPartialNetStats();
            }

            @Override
            public ad dz() {
                return buildChecked();
            }

            @Override
            public com.google.protobuf.a.a_2 e(au unknownFields) {
                return mergeUnknownFieldsBuilder(unknownFields);
            }

            @Override
            public ac.a e(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public ad.a e(g input, p extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public ac.a f(au unknownFields) {
                return setUnknownFieldsBuilder(unknownFields);
            }

            @Override
            public ac.a f(com.google.protobuf.j.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public com.google.protobuf.b.a f(g input, p extensionRegistry) throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            protected t.f bV() {
                return NetSpeedProto.fieldAccessorTable.a(NetStats.class, Builder.class);
            }

            private Builder() {
                this.wifiUp = -1;
                this.wifiDown = -1;
                this.up4G = -1;
                this.down4G = -1;
                this.up3G = -1;
                this.down3G = -1;
                this.up2G = -1;
                this.down2G = -1;
                this.totalUp = -1;
                this.totalDown = -1;
                this.netUpSpeed = Collections.emptyList();
                this.netDownSpeed = Collections.emptyList();
                this.packageName = "-";
                this.appName = "-";
                initFields();
            }

            private Builder(t.b parent) {
                super(parent);
                this.wifiUp = -1;
                this.wifiDown = -1;
                this.up4G = -1;
                this.down4G = -1;
                this.up3G = -1;
                this.down3G = -1;
                this.up2G = -1;
                this.down2G = -1;
                this.totalUp = -1;
                this.totalDown = -1;
                this.netUpSpeed = Collections.emptyList();
                this.netDownSpeed = Collections.emptyList();
                this.packageName = "-";
                this.appName = "-";
                initFields();
            }

            private void initFields() {
                if (t.uB) {
                }
            }

            @Override
            public com.google.protobuf.j.a dq() {
                return NetSpeedProto.messageDescriptor;
            }

            public NetStats getDefaultInstanceForType() {
                return NetStats.getDefaultInstance();
            }

            public NetStats buildChecked() {
                NetStats result = buildPartialNetStats();
                if (result.isInitialized()) {
                    return result;
                }
                throw q(result);
            }

            public NetStats buildPartialNetStats() {
                int bitField0_;
                NetStats result = new NetStats(this);
                int from_bitField0_ = this.bitField;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.wifiUp = this.wifiUp;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.wifiDown = this.wifiDown;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.up4G = this.up4G;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.down4G = this.down4G;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.up3G = this.up3G;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.down3G = this.down3G;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.up2G = this.up2G;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.down2G = this.down2G;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.totalUp = this.totalUp;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                result.totalDown = this.totalDown;
                if ((this.bitField & 1024) == 1024) {
                    this.netUpSpeed = Collections.unmodifiableList(this.netUpSpeed);
                    this.bitField &= -1025;
                }
                result.netUpSpeed = this.netUpSpeed;
                if ((this.bitField & 2048) == 2048) {
                    this.netDownSpeed = Collections.unmodifiableList(this.netDownSpeed);
                    this.bitField &= -2049;
                }
                result.netDownSpeed = this.netDownSpeed;
                // Builder bits 4096/8192 map to message bits 1024/2048
                if ((from_bitField0_ & 4096) == 4096) {
                    bitField0_ = to_bitField0_ | 1024;
                } else {
                    bitField0_ = to_bitField0_;
                }
                result.packageName = this.packageName;
                if ((from_bitField0_ & 8192) == 8192) {
                    bitField0_ |= 2048;
                }
                result.appName = this.appName;
                result.bitField = bitField0_;
                vf();
                return result;
            }

            public Builder cloneBuilder() {
                return (Builder) super.du();
            }

            public Builder setField(com.google.protobuf.j.f field, Object value) {
                return (Builder) super.d(field, value);
            }

            public Builder addRepeatedField(com.google.protobuf.j.f field, Object value) {
                return (Builder) super.c(field, value);
            }

            public Builder mergeFromMessage(ac other) {
                if (other instanceof NetStats) {
                    return mergeFromNetStats((NetStats) other);
                }
                super.b(other);
                return this;
            }

            public Builder mergeFromNetStats(NetStats other) {
                if (other == NetStats.getDefaultInstance()) {
                    return this;
                }
                if (other.hasWifiUp()) {
                    setWifiUp(other.getWifiUp());
                }
                if (other.hasWifiDown()) {
                    setWifiDown(other.getWifiDown());
                }
                if (other.hasUp4G()) {
                    setUp4G(other.getUp4G());
                }
                if (other.hasDown4G()) {
                    setDown4G(other.getDown4G());
                }
                if (other.hasUp3G()) {
                    setUp3G(other.getUp3G());
                }
                if (other.hasDown3G()) {
                    setDown3G(other.getDown3G());
                }
                if (other.hasUp2G()) {
                    setUp2G(other.getUp2G());
                }
                if (other.hasDown2G()) {
                    setDown2G(other.getDown2G());
                }
                if (other.hasTotalUp()) {
                    setTotalUp(other.getTotalUp());
                }
                if (other.hasTotalDown()) {
                    setTotalDown(other.getTotalDown());
                }
                if (!other.netUpSpeed.isEmpty()) {
                    if (this.netUpSpeed.isEmpty()) {
                        this.netUpSpeed = other.netUpSpeed;
                        this.bitField &= -1025;
                    } else {
                        ensureNetUpSpeedIsMutable();
                        this.netUpSpeed.addAll(other.netUpSpeed);
                    }
                    onChanged();
                }
                if (!other.netDownSpeed.isEmpty()) {
                    if (this.netDownSpeed.isEmpty()) {
                        this.netDownSpeed = other.netDownSpeed;
                        this.bitField &= -2049;
                    } else {
                        ensureNetDownSpeedIsMutable();
                        this.netDownSpeed.addAll(other.netDownSpeed);
                    }
                    onChanged();
                }
                if (other.hasPackageName()) {
                    this.bitField |= 4096;
                    this.packageName = other.packageName;
                    onChanged();
                }
                if (other.hasAppName()) {
                    this.bitField |= 8192;
                    this.appName = other.appName;
                    onChanged();
                }
                j(other.uf);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(g input, p extensionRegistry) throws IOException {
                NetStats parsedMessage = null;
                try {
                    parsedMessage = NetStats.PARSER.b(input, extensionRegistry);
                } catch (v e) {
                    parsedMessage = (NetStats) e.vq();
                    throw e.vr();
                } finally {
                    // Merges whatever was parsed, also a partial message on failure
                    if (parsedMessage != null) {
                        mergeFromNetStats(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setWifiUp(long value) {
                this.bitField |= 1;
                this.wifiUp = value;
                onChanged();
                return this;
            }

            public Builder setWifiDown(long value) {
                this.bitField |= 2;
                this.wifiDown = value;
                onChanged();
                return this;
            }

            public Builder setUp4G(long value) {
                this.bitField |= 4;
                this.up4G = value;
                onChanged();
                return this;
            }

            public Builder setDown4G(long value) {
                this.bitField |= 8;
                this.down4G = value;
                onChanged();
                return this;
            }

            public Builder setUp3G(long value) {
                this.bitField |= 16;
                this.up3G = value;
                onChanged();
                return this;
            }

            public Builder setDown3G(long value) {
                this.bitField |= 32;
                this.down3G = value;
                onChanged();
                return this;
            }

            public Builder setUp2G(long value) {
                this.bitField |= 64;
                this.up2G = value;
                onChanged();
                return this;
            }

            public Builder setDown2G(long value) {
                this.bitField |= 128;
                this.down2G = value;
                onChanged();
                return this;
            }

            public Builder setTotalUp(long value) {
                this.bitField |= 256;
                this.totalUp = value;
                onChanged();
                return this;
            }

            public Builder setTotalDown(long value) {
                this.bitField |= 512;
                this.totalDown = value;
                onChanged();
                return this;
            }

            private void ensureNetUpSpeedIsMutable() {
                if ((this.bitField & 1024) != 1024) {
                    this.netUpSpeed = new ArrayList(this.netUpSpeed);
                    this.bitField |= 1024;
                }
            }

            public Builder addAllNetUpSpeed(Iterable<? extends Double> values) {
                ensureNetUpSpeedIsMutable();
                com.google.protobuf.b.a.a(values, this.netUpSpeed);
                onChanged();
                return this;
            }

            private void ensureNetDownSpeedIsMutable() {
                if ((this.bitField & 2048) != 2048) {
                    this.netDownSpeed = new ArrayList(this.netDownSpeed);
                    this.bitField |= 2048;
                }
            }

            public Builder addAllNetDownSpeed(Iterable<? extends Double> values) {
                ensureNetDownSpeedIsMutable();
                com.google.protobuf.b.a.a(values, this.netDownSpeed);
                onChanged();
                return this;
            }

            public Builder setPackageName(String value) {
                if (value != null) {
                    this.bitField |= 4096;
                    this.packageName = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setAppName(String value) {
                if (value != null) {
                    this.bitField |= 8192;
                    this.appName = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder setUnknownFieldsBuilder(au unknownFields) {
                return (Builder) super.d(unknownFields);
            }

            public final Builder mergeUnknownFieldsBuilder(au unknownFields) {
                return (Builder) super.c(unknownFields);
            }
        }
    }
}
