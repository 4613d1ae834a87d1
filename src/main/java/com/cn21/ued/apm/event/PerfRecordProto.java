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

public final class PerfRecordProto {
    private static com.google.protobuf.j.g descriptor;
    private static final com.google.protobuf.j.a messageDescriptor;
    private static final t.f fieldAccessorTable;

    // Builds the file descriptor from its serialized form and looks up the record type.
    static {
        String[] descriptorData = {""};
        com.google.protobuf.j.g.a assigner = new com.google.protobuf.j.g.a() {
            public n b(com.google.protobuf.j.g root) {
                PerfRecordProto.descriptor = root;
                return null;
            }
        };
        com.google.protobuf.j.g.a(descriptorData, new com.google.protobuf.j.g[0], assigner);
        messageDescriptor = (com.google.protobuf.j.a) getDescriptor().uy().get(0);
        fieldAccessorTable = new t.f(messageDescriptor,
                new String[]{"Battery", "Type", "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory",
                "", "NetType", "UserID", "Host", "Log"});
    }

    public static com.google.protobuf.j.g getDescriptor() {
        return PerfRecordProto.descriptor;
    }

    public static final class PerfRecord extends t implements PerfRecordOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PerfRecord DEFAULT_INSTANCE = new PerfRecord();
        @Deprecated
        public static final aj<PerfRecord> PARSER = new com.google.protobuf.c() {
            public Object b(com.google.protobuf.g input, p extensionRegistry) throws v {
                return parsePartialFrom(input, extensionRegistry);
            }

            public PerfRecord parsePartialFrom(com.google.protobuf.g input, p extensionRegistry) throws v {
                return new PerfRecord(input, extensionRegistry);
            }
        };
        private int battery;
        private volatile Object extra;
        private double freeMemory;
        private volatile Object host;
        private volatile Object log;
        private byte memoizedIsInitialized;
        private volatile Object netType;
        private long operaTime;
        private int presenceBits;
        private double processCPU;
        private double processMemory;
        private double totalCPU;
        private int type;
        private volatile Object userID;

        // Reads fields by wire tag until the end of the input or an end-group tag.
        private PerfRecord(com.google.protobuf.g input, p extensionRegistry) throws v {
            this.memoizedIsInitialized = (byte) -1;
            this.battery = -1;
            this.type = -1;
            this.operaTime = -1L;
            this.totalCPU = -1.0d;
            this.processCPU = -1.0d;
            this.processMemory = -1.0d;
            this.freeMemory = -1.0d;
            this.extra = "-";
            this.netType = "-";
            this.userID = "-";
            this.host = "-";
            this.log = "-";
            au.a unknownFields = au.wl();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        int tag = input.lu();
                        switch (tag) {
                            case 0:
                                done = 1;
                                continue;
                            case 8:
                                this.presenceBits |= 1;
                                this.battery = input.lx();
                                continue;
                            case 16:
                                this.presenceBits |= 2;
                                this.type = input.lx();
                                continue;
                            case 24:
                                this.presenceBits |= 4;
                                this.operaTime = input.lw();
                                continue;
                            case 33:
                                this.presenceBits |= 8;
                                this.totalCPU = input.readDouble();
                                continue;
                            case 41:
                                this.presenceBits |= 16;
                                this.processCPU = input.readDouble();
                                continue;
                            case 49:
                                this.presenceBits |= 32;
                                this.processMemory = input.readDouble();
                                continue;
                            case 57:
                                this.presenceBits |= 64;
                                this.freeMemory = input.readDouble();
                                continue;
                            case 66: {
                                com.google.protobuf.f bs = input.lC();
                                this.presenceBits |= 128;
                                this.extra = bs;
                                continue;
                            }
                            case 74: {
                                com.google.protobuf.f bs = input.lC();
                                this.presenceBits |= 256;
                                this.netType = bs;
                                continue;
                            }
                            case 82: {
                                com.google.protobuf.f bs = input.lC();
                                this.presenceBits |= 512;
                                this.userID = bs;
                                continue;
                            }
                            case 90: {
                                com.google.protobuf.f bs = input.lC();
                                this.presenceBits |= 1024;
                                this.host = bs;
                                continue;
                            }
                            case 98: {
                                com.google.protobuf.f bs = input.lC();
                                this.presenceBits |= 2048;
                                this.log = bs;
                                continue;
                            }
                            default:
                                if (!a(input, unknownFields, extensionRegistry, tag)) {
                                    done = 1;
                                }
                                continue;
                        }
                    } catch (v e) {
                        throw e.g(this);
                    } catch (IOException e) {
                        throw new v(e).g(this);
                    }
                } catch (Throwable e) {
                    this.uf = unknownFields.wu();
                    ve();
                    throw e;
                }
            }
            this.uf = unknownFields.wu();
            ve();
        }

        public static final com.google.protobuf.j.a getMessageDescriptor() {
            return PerfRecordProto.messageDescriptor;
        }

        protected t.f bV() {
            return PerfRecordProto.fieldAccessorTable.a(PerfRecord.class, Builder.class);
        }

        public boolean hasBattery() {
            return (this.presenceBits & 1) == 1;
        }

        public int getBattery() {
            return this.battery;
        }

        public boolean hasType() {
            return (this.presenceBits & 2) == 2;
        }

        public int getType() {
            return this.type;
        }

        public boolean hasOperaTime() {
            return (this.presenceBits & 4) == 4;
        }

        public long getOperaTime() {
            return this.operaTime;
        }

        public boolean hasTotalCPU() {
            return (this.presenceBits & 8) == 8;
        }

        public double getTotalCPU() {
            return this.totalCPU;
        }

        public boolean hasProcessCPU() {
            return (this.presenceBits & 16) == 16;
        }

        public double getProcessCPU() {
            return this.processCPU;
        }

        public boolean hasProcessMemory() {
            return (this.presenceBits & 32) == 32;
        }

        public double getProcessMemory() {
            return this.processMemory;
        }

        public boolean hasFreeMemory() {
            return (this.presenceBits & 64) == 64;
        }

        public double getFreeMemory() {
            return this.freeMemory;
        }

        public boolean hasExtra() {
            return (this.presenceBits & 128) == 128;
        }

        public String getExtra() {
            Object ref = this.extra;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                s = bs.lm();
                if (bs.ln()) {
                    this.extra = s;
                }
            }
            return s;
        }

        public boolean hasNetType() {
            return (this.presenceBits & 256) == 256;
        }

        public String getNetType() {
            Object ref = this.netType;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                s = bs.lm();
                if (bs.ln()) {
                    this.netType = s;
                }
            }
            return s;
        }

        public boolean hasUserID() {
            return (this.presenceBits & 512) == 512;
        }

        public String getUserID() {
            Object ref = this.userID;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                s = bs.lm();
                if (bs.ln()) {
                    this.userID = s;
                }
            }
            return s;
        }

        public boolean hasHost() {
            return (this.presenceBits & 1024) == 1024;
        }

        public String getHost() {
            Object ref = this.host;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                s = bs.lm();
                if (bs.ln()) {
                    this.host = s;
                }
            }
            return s;
        }

        public boolean hasLog() {
            return (this.presenceBits & 2048) == 2048;
        }

        public String getLog() {
            Object ref = this.log;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                com.google.protobuf.f bs = (com.google.protobuf.f) ref;
                s = bs.lm();
                if (bs.ln()) {
                    this.log = s;
                }
            }
            return s;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void a(com.google.protobuf.h output) throws IOException {
            if ((this.presenceBits & 1) == 1) {
                output.f(1, this.battery);
            }
            if ((this.presenceBits & 2) == 2) {
                output.f(2, this.type);
            }
            if ((this.presenceBits & 4) == 4) {
                output.a(3, this.operaTime);
            }
            if ((this.presenceBits & 8) == 8) {
                output.a(4, this.totalCPU);
            }
            if ((this.presenceBits & 16) == 16) {
                output.a(5, this.processCPU);
            }
            if ((this.presenceBits & 32) == 32) {
                output.a(6, this.processMemory);
            }
            if ((this.presenceBits & 64) == 64) {
                output.a(7, this.freeMemory);
            }
            if ((this.presenceBits & 128) == 128) {
                t.a(output, 8, this.extra);
            }
            if ((this.presenceBits & 256) == 256) {
                t.a(output, 9, this.netType);
            }
            if ((this.presenceBits & 512) == 512) {
                t.a(output, 10, this.userID);
            }
            if ((this.presenceBits & 1024) == 1024) {
                t.a(output, 11, this.host);
            }
            if ((this.presenceBits & 2048) == 2048) {
                t.a(output, 12, this.log);
            }
            this.uf.a(output);
        }

        public int db() {
            int size = this.nJ;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.presenceBits & 1) == 1) {
                size = 0 + com.google.protobuf.h.i(1, this.battery);
            }
            if ((this.presenceBits & 2) == 2) {
                size += com.google.protobuf.h.i(2, this.type);
            }
            if ((this.presenceBits & 4) == 4) {
                size += com.google.protobuf.h.d(3, this.operaTime);
            }
            if ((this.presenceBits & 8) == 8) {
                size += com.google.protobuf.h.b(4, this.totalCPU);
            }
            if ((this.presenceBits & 16) == 16) {
                size += com.google.protobuf.h.b(5, this.processCPU);
            }
            if ((this.presenceBits & 32) == 32) {
                size += com.google.protobuf.h.b(6, this.processMemory);
            }
            if ((this.presenceBits & 64) == 64) {
                size += com.google.protobuf.h.b(7, this.freeMemory);
            }
            if ((this.presenceBits & 128) == 128) {
                size += t.a(8, this.extra);
            }
            if ((this.presenceBits & 256) == 256) {
                size += t.a(9, this.netType);
            }
            if ((this.presenceBits & 512) == 512) {
                size += t.a(10, this.userID);
            }
            if ((this.presenceBits & 1024) == 1024) {
                size += t.a(11, this.host);
            }
            if ((this.presenceBits & 2048) == 2048) {
                size += t.a(12, this.log);
            }
            size += this.uf.db();
            this.nJ = size;
            return this.nJ;
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerfRecord)) {
                return super.equals(obj);
            }
            PerfRecord other = (PerfRecord) obj;
            boolean result = hasBattery() == other.hasBattery();
            if (hasBattery()) {
                result = (result && getBattery() == other.getBattery()) ? true : false;
            }
            result = (result && hasType() == other.hasType()) ? true : false;
            if (hasType()) {
                result = (result && getType() == other.getType()) ? true : false;
            }
            result = (result && hasOperaTime() == other.hasOperaTime()) ? true : false;
            if (hasOperaTime()) {
                result = (result && getOperaTime() == other.getOperaTime()) ? true : false;
            }
            result = (result && hasTotalCPU() == other.hasTotalCPU()) ? true : false;
            if (hasTotalCPU()) {
                result = (result && Double.doubleToLongBits(getTotalCPU()) == Double.doubleToLongBits(other.getTotalCPU())) ? true : false;
            }
            result = (result && hasProcessCPU() == other.hasProcessCPU()) ? true : false;
            if (hasProcessCPU()) {
                result = (result && Double.doubleToLongBits(getProcessCPU()) == Double.doubleToLongBits(other.getProcessCPU())) ? true : false;
            }
            result = (result && hasProcessMemory() == other.hasProcessMemory()) ? true : false;
            if (hasProcessMemory()) {
                result = (result && Double.doubleToLongBits(getProcessMemory()) == Double.doubleToLongBits(other.getProcessMemory())) ? true : false;
            }
            result = (result && hasFreeMemory() == other.hasFreeMemory()) ? true : false;
            if (hasFreeMemory()) {
                result = (result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory())) ? true : false;
            }
            result = (result && hasExtra() == other.hasExtra()) ? true : false;
            if (hasExtra()) {
                result = (result && getExtra().equals(other.getExtra())) ? true : false;
            }
            result = (result && hasNetType() == other.hasNetType()) ? true : false;
            if (hasNetType()) {
                result = (result && getNetType().equals(other.getNetType())) ? true : false;
            }
            result = (result && hasUserID() == other.hasUserID()) ? true : false;
            if (hasUserID()) {
                result = (result && getUserID().equals(other.getUserID())) ? true : false;
            }
            result = (result && hasHost() == other.hasHost()) ? true : false;
            if (hasHost()) {
                result = (result && getHost().equals(other.getHost())) ? true : false;
            }
            result = (result && hasLog() == other.hasLog()) ? true : false;
            if (hasLog()) {
                result = (result && getLog().equals(other.getLog())) ? true : false;
            }
            if (!(result && this.uf.equals(other.uf))) {
                z = false;
            }
            return z;
        }

        public int hashCode() {
            if (this.nK != 0) {
                return this.nK;
            }
            int hash = getMessageDescriptor().hashCode() + 779;
            if (hasBattery()) {
                hash = (((hash * 37) + 1) * 53) + getBattery();
            }
            if (hasType()) {
                hash = (((hash * 37) + 2) * 53) + getType();
            }
            if (hasOperaTime()) {
                hash = (((hash * 37) + 3) * 53) + u_2.aT(getOperaTime());
            }
            if (hasTotalCPU()) {
                hash = (((hash * 37) + 4) * 53) + u_2.aT(Double.doubleToLongBits(getTotalCPU()));
            }
            if (hasProcessCPU()) {
                hash = (((hash * 37) + 5) * 53) + u_2.aT(Double.doubleToLongBits(getProcessCPU()));
            }
            if (hasProcessMemory()) {
                hash = (((hash * 37) + 6) * 53) + u_2.aT(Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (((hash * 37) + 7) * 53) + u_2.aT(Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasExtra()) {
                hash = (((hash * 37) + 8) * 53) + getExtra().hashCode();
            }
            if (hasNetType()) {
                hash = (((hash * 37) + 9) * 53) + getNetType().hashCode();
            }
            if (hasUserID()) {
                hash = (((hash * 37) + 10) * 53) + getUserID().hashCode();
            }
            if (hasHost()) {
                hash = (((hash * 37) + 11) * 53) + getHost().hashCode();
            }
            if (hasLog()) {
                hash = (((hash * 37) + 12) * 53) + getLog().hashCode();
            }
            hash = (hash * 29) + this.uf.hashCode();
            this.nK = hash;
            return hash;
        }

        private PerfRecord() {
            this.memoizedIsInitialized = (byte) -1;
            this.battery = -1;
            this.type = -1;
            this.operaTime = -1L;
            this.totalCPU = -1.0d;
            this.processCPU = -1.0d;
            this.processMemory = -1.0d;
            this.freeMemory = -1.0d;
            this.extra = "-";
            this.netType = "-";
            this.userID = "-";
            this.host = "-";
            this.log = "-";
        }

        private PerfRecord(t.a<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        protected ac.a b(t.b parent) {
            return newBuilderForParent(parent);
        }

        public ac.a di() {
            return newBuilderFromThis();
        }

        public ac.a dj() {
            return toBuilder();
        }

        public ad.a dk() {
            return newBuilderFromThis();
        }

        public ad.a dl() {
            return toBuilder();
        }

        public ad dm() {
            return defaultInstanceView();
        }

        public ac dn() {
            return defaultInstanceView();
        }

        public final au bT() {
            return this.uf;
        }

        public Builder toBuilder() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderFromThis();
        }

        public Builder newBuilderFromThis() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRecord(this);
        }

        protected Builder newBuilderForParent(t.b parent) {
            return new Builder(parent);
        }

        public static PerfRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public aj<PerfRecord> dg() {
            return PARSER;
        }

        public PerfRecord defaultInstanceView() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends t.a implements PerfRecordOrBuilder {
            private int battery = -1;
            private Object extra = "-";
            private double freeMemory = -1.0d;
            private Object host = "-";
            private Object log = "-";
            private Object netType = "-";
            private long operaTime = -1L;
            private int presenceBits;
            private double processCPU = -1.0d;
            private double processMemory = -1.0d;
            private double totalCPU = -1.0d;
            private int type = -1;
            private Object userID = "-";

            public com.google.protobuf.a.a_2 b(ac other) {
                return mergeFromMessage(other);
            }

            public ac.a c(ac other) {
                return mergeFromMessage(other);
            }

            public t.a c(au unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            public t.a c(com.google.protobuf.j.f field, Object newValue) {
                return addFieldValue(field, newValue);
            }

            public Object clone() throws CloneNotSupportedException {
                return resetBuilder();
            }

            public com.google.protobuf.a.a_2 d(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            public t.a d(au unknownFields) {
                return replaceUnknownFields(unknownFields);
            }

            public t.a d(com.google.protobuf.j.f field, Object newValue) {
                return setFieldValue(field, newValue);
            }

            public com.google.protobuf.b.a dA() {
                return resetBuilder();
            }

            public ad dm() {
                return defaultRecord();
            }

            public ac dn() {
                return defaultRecord();
            }

            public t.a du() {
                return resetBuilder();
            }

            public com.google.protobuf.a.a_2 dv() {
                return resetBuilder();
            }

            public ac dw() {
                return buildUnchecked();
            }

            public ac dx() {
                return buildChecked();
            }

            public ad dy() {
                return buildUnchecked();
            }

            public ad dz() {
                return buildChecked();
            }

            public com.google.protobuf.a.a_2 e(au unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            public ac.a e(com.google.protobuf.j.f field, Object newValue) {
                return addFieldValue(field, newValue);
            }

            public ad.a e(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            public ac.a f(au unknownFields) {
                return replaceUnknownFields(unknownFields);
            }

            public ac.a f(com.google.protobuf.j.f field, Object newValue) {
                return setFieldValue(field, newValue);
            }

            public com.google.protobuf.b.a f(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            protected t.f bV() {
                return PerfRecordProto.fieldAccessorTable.a(PerfRecord.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean z = PerfRecord.uB;
            }

            public com.google.protobuf.j.a dq() {
                return PerfRecordProto.messageDescriptor;
            }

            public PerfRecord defaultRecord() {
                return PerfRecord.getDefaultInstance();
            }

            public PerfRecord buildChecked() {
                PerfRecord result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw q(result);
            }

            public PerfRecord buildUnchecked() {
                PerfRecord result = new PerfRecord(this);
                int f = this.presenceBits;
                int toBitField0_ = 0;
                if ((f & 1) == 1) {
                    toBitField0_ = 0 | 1;
                }
                result.battery = this.battery;
                if ((f & 2) == 2) {
                    toBitField0_ |= 2;
                }
                result.type = this.type;
                if ((f & 4) == 4) {
                    toBitField0_ |= 4;
                }
                result.operaTime = this.operaTime;
                if ((f & 8) == 8) {
                    toBitField0_ |= 8;
                }
                result.totalCPU = this.totalCPU;
                if ((f & 16) == 16) {
                    toBitField0_ |= 16;
                }
                result.processCPU = this.processCPU;
                if ((f & 32) == 32) {
                    toBitField0_ |= 32;
                }
                result.processMemory = this.processMemory;
                if ((f & 64) == 64) {
                    toBitField0_ |= 64;
                }
                result.freeMemory = this.freeMemory;
                if ((f & 128) == 128) {
                    toBitField0_ |= 128;
                }
                result.extra = this.extra;
                if ((f & 256) == 256) {
                    toBitField0_ |= 256;
                }
                result.netType = this.netType;
                if ((f & 512) == 512) {
                    toBitField0_ |= 512;
                }
                result.userID = this.userID;
                if ((f & 1024) == 1024) {
                    toBitField0_ |= 1024;
                }
                result.host = this.host;
                if ((f & 2048) == 2048) {
                    toBitField0_ |= 2048;
                }
                result.log = this.log;
                result.presenceBits = toBitField0_;
                vf();
                return result;
            }

            public Builder resetBuilder() {
                return (Builder) super.du();
            }

            public Builder setFieldValue(com.google.protobuf.j.f field, Object newValue) {
                return (Builder) super.d(field, newValue);
            }

            public Builder addFieldValue(com.google.protobuf.j.f field, Object newValue) {
                return (Builder) super.c(field, newValue);
            }

            public Builder mergeFromMessage(ac other) {
                Builder merged = this;
                if (other instanceof PerfRecord) {
                    merged = mergeRecord((PerfRecord) other);
                } else {
                    super.b(other);
                }
                return merged;
            }

            public Builder mergeRecord(PerfRecord other) {
                if (other == PerfRecord.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBattery()) {
                    setBattery(other.getBattery());
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasTotalCPU()) {
                    setTotalCPU(other.getTotalCPU());
                }
                if (other.hasProcessCPU()) {
                    setProcessCPU(other.getProcessCPU());
                }
                if (other.hasProcessMemory()) {
                    setProcessMemory(other.getProcessMemory());
                }
                if (other.hasFreeMemory()) {
                    setFreeMemory(other.getFreeMemory());
                }
                if (other.hasExtra()) {
                    this.presenceBits |= 128;
                    this.extra = other.extra;
                    onChanged();
                }
                if (other.hasNetType()) {
                    this.presenceBits |= 256;
                    this.netType = other.netType;
                    onChanged();
                }
                if (other.hasUserID()) {
                    this.presenceBits |= 512;
                    this.userID = other.userID;
                    onChanged();
                }
                if (other.hasHost()) {
                    this.presenceBits |= 1024;
                    this.host = other.host;
                    onChanged();
                }
                if (other.hasLog()) {
                    this.presenceBits |= 2048;
                    this.log = other.log;
                    onChanged();
                }
                mergeUnknownFields(other.uf);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFromStream(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                PerfRecord parsedMessage = null;
                PerfRecord result;
                try {
                    try {
                        result = PerfRecord.PARSER.b(input, extensionRegistry);
                    } catch (v e) {
                        parsedMessage = (PerfRecord) e.vq();
                        throw e.vr();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeRecord(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeRecord(result);
                }
                return this;
            }

            public Builder setBattery(int value) {
                this.presenceBits |= 1;
                this.battery = value;
                onChanged();
                return this;
            }

            public Builder setType(int value) {
                this.presenceBits |= 2;
                this.type = value;
                onChanged();
                return this;
            }

            public Builder setOperaTime(long value) {
                this.presenceBits |= 4;
                this.operaTime = value;
                onChanged();
                return this;
            }

            public Builder setTotalCPU(double value) {
                this.presenceBits |= 8;
                this.totalCPU = value;
                onChanged();
                return this;
            }

            public Builder setProcessCPU(double value) {
                this.presenceBits |= 16;
                this.processCPU = value;
                onChanged();
                return this;
            }

            public Builder setProcessMemory(double value) {
                this.presenceBits |= 32;
                this.processMemory = value;
                onChanged();
                return this;
            }

            public Builder setFreeMemory(double value) {
                this.presenceBits |= 64;
                this.freeMemory = value;
                onChanged();
                return this;
            }

            public final Builder replaceUnknownFields(au unknownFields) {
                return (Builder) super.d(unknownFields);
            }

            public final Builder mergeUnknownFields(au unknownFields) {
                return (Builder) super.c(unknownFields);
            }
        }
    }

    public interface PerfRecordOrBuilder extends ag {
    }
}
