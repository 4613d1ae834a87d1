/*
 * Defines one protocol buffer message, NetworkStats, with 42 fields: 19 int32 fields (1 to 19), 18
 * int64 fields (20 to 37), one double (38) and four strings (39 to 42), each with its own presence
 * bit. A static block obtains the file descriptor through ProtoDescriptors and keeps its first
 * message type. It pairs that type with a reflective field accessor table, which both the message
 * and its Builder return. The parsing constructor, writeTo, getSerializedSize, equals, hashCode
 * and Builder.mergeFrom all walk fields 1 to 42 in the same order, and they decide what to handle
 * by the presence bits, never by the stored values. Presence bits for fields 1 to 32 live in
 * bitField0 and those for fields 33 to 42 in bitField1. An absent field reads back as -1 (or -1.0)
 * for numbers and "-" for strings, because the message and the Builder both start from those
 * values and only presence bits decide what is written.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Outer holder class. Java runs its static block on first use of any static member, such as
 * getDescriptor or the two internal fields. So NetworkStats can never see internalDescriptor or
 * internalFieldAccessorTable before they are assigned.
 */
public final class NetworkStatsProto {
    /**
     * Descriptor of the first message type in the file. getDescriptor6, hashCode and
     * Builder.getDescriptorForType all return or use this same object.
     */
    private static final Descriptors.Descriptor internalDescriptor;
    /**
     * Reflective accessor table shared by NetworkStats and its Builder. Both
     * internalGetFieldAccessorTable methods pass it their classes before returning it.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;
    /**
     * This field is not final because it is assigned inside the anonymous assigner below rather
     * than directly in the static block. Java does not allow a static final field to be assigned
     * from an inner class.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // These string pieces are handed to ProtoDescriptors together with an empty dependency
        // array. The FileDescriptor built from them reaches this class only through the assigner
        // callback.
        String[] descriptorData = new String[]{"", "", ""};

        // The callback receives the finished root FileDescriptor. Storing it is the only way
        // descriptor gets a value, and the lines after the build call depend on that.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                NetworkStatsProto.descriptor = root;
                // Returning null gives no extension registry back to the descriptor builder.
                return null;
            }
        };

        // This call must stay before the next statement. The next statement reads descriptor
        // through getDescriptor, and descriptor is only set when the assigner above runs; until
        // then it is null and the following dereference would throw.
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);

        // Takes message type index 0. If the file declared no message types, List.get(0) would
        // throw and class initialization would fail.
        internalDescriptor = NetworkStatsProto.getDescriptor().getMessageTypes().get(0);

        // Accessor names, one per field number in order
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalDescriptor, new String[]{"NetworkType", "SignalType", "Strength", "OffType", "Lac", "Cid", "CdmaSid", "CdmaNid", "LtePci", "LteSINR", "LteRsrp", "LteRsrq", "LteRssnr", "LteCqi", "Off4GTimes", "WifiLindSpeed", "WifiRssi", "WifiNetworkID", "WifiFrequency", "ConnectTime", "Good4GTime", "Bad4GTime", "CalTime", "Off4GTime", "TotalUpTraffic", "TotalDownTraffic", "WifiUpTraffic", "WifiDownTraffic", "MobileUpTraffic", "MobileDownTraffic", "MobileUpTraffic2G", "MobileDownTraffic2G", "MobileUpTraffic3G", "MobileDownTraffic3G", "MobileUpTraffic4G", "MobileDownTraffic4G", "OperaTime", "Speed", "WifiBssid", "WifiSsid", "SessionId", "UserID"});
    }

    /**
     * Returns the FileDescriptor captured by the assigner. Calling this triggers the static block
     * first, so callers outside the class get the assigned value.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Message values are fixed once construction ends. The exceptions are the memoized size, hash
     * and initialization flag, and the string getters, which may swap a ByteString for an equal
     * String. Instances come from PARSER (the stream constructor), from Builder.buildPartial3, or
     * from DEFAULT_INSTANCE.
     */
    public static final class NetworkStats extends GeneratedMessageV3 implements NetworkStatsOrBuilder {
        /**
         * PARSER creates every message through the private stream constructor, so parsing runs
         * through the tag switch there. parsePartialFrom returns whatever was read without
         * checking initialization.
         */
        @Deprecated
        public static final Parser<NetworkStats> PARSER = new AbstractParser() {

            public NetworkStats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NetworkStats(input, extensionRegistry);
            }
        };
        /**
         * Built with the no-argument constructor, so every presence bit is 0 and every field holds
         * its -1 or "-" default. mergeFrom and toBuilder3 compare against this instance by
         * identity to skip work.
         */
        private static final NetworkStats DEFAULT_INSTANCE = new NetworkStats();
        private static final long serialVersionUID = 0;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means
         * false. The shown code only ever writes -1 and 1.
         */
        private byte memoizedIsInitialized;

        /**
         * Values of int32 fields 1 to 19. Each holds -1 unless its tag was read during parsing or
         * buildPartial3 copied a value from a Builder.
         */
        private int networkType;
        private int signalType;
        private int strength;
        private int offType;
        private int lac;
        private int cid;
        private int cdmaSid;
        private int cdmaNid;
        private int ltePci;
        private int lteSINR;
        private int lteRsrp;
        private int lteRsrq;
        private int lteRssnr;
        private int lteCqi;
        private int off4GTimes;
        private int wifiLindSpeed;
        private int wifiRssi;
        private int wifiNetworkID;
        private int wifiFrequency;
        /**
         * Values of int64 fields 20 to 37, with a default of -1L. They are serialized with
         * writeInt64, so negative values take ten varint bytes.
         */
        private long connectTime;
        private long good4GTime;
        private long bad4GTime;
        private long calTime;
        private long off4GTime;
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
        /**
         * Field 38, a double that is written as a fixed eight-byte value. Its default of -1.0 is
         * returned whenever hasSpeed is false.
         */
        private double speed;
        /**
         * String fields 39 to 42 hold either a String or a ByteString. Parsing stores the raw
         * ByteString, and a getter may later replace it with the decoded String. The fields are
         * volatile, so a String cached by one thread is visible to others.
         */
        private volatile Object wifiBssid;
        private volatile Object wifiSsid;
        private volatile Object sessionId;
        private volatile Object userID;

        /**
         * Presence bits for fields 1 to 32, where field n uses bit n-1. For example, field 20
         * (connectTime) uses 1 << 19 = 524288, and field 32 uses bit 31, which is
         * Integer.MIN_VALUE.
         */
        private int bitField0;
        /**
         * Presence bits for fields 33 to 42, where field n uses bit n-33. For example, field 39
         * (wifiBssid) uses 1 << 6 = 64, and field 42 (userID) uses 1 << 9 = 512.
         */
        private int bitField1;

        /**
         * Returns a Builder tied to the given parent, so that the Builder's onChanged calls are
         * reported to that parent.
         */
        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderInstance(parent);
        }

        /**
         * Returns a Builder pre-filled with this message's set fields. toBuilder3 does the work.
         */
        @Override
        public Message.Builder toBuilder() {
            return toBuilder3();
        }

        /**
         * Returns an empty Builder with the default values. Any instance gives the same result,
         * because it delegates to the static newBuilder.
         */
        @Override
        public Message.Builder newBuilderForType() {
            return newBuilderForType3();
        }

        @Override
        public NetworkStats getDefaultInstanceForType() {
            return getDefaultInstanceForType3();
        }

        /**
         * Stream constructor used by PARSER. this() first loads every default, and then only the
         * fields whose tags actually appear are overwritten. An empty input therefore yields a
         * message equal in content to DEFAULT_INSTANCE.
         */
        private NetworkStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Collects every field whose tag is not matched below, so that writeTo can emit it
            // again and equals and hashCode take it into account.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at the end of the input, which is handled by case 0 below.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each case value is (field number << 3) | wire type. Here 8 = 1 << 3 | 0,
                        // which is field 1 as a varint. The presence bit is set before the value
                        // is read, so if readInt32 throws, the partial message already reports the
                        // field present but still holds -1.
                        case 8:
                            this.bitField0 |= 1;
                            this.networkType = input.readInt32();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.signalType = input.readInt32();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            this.strength = input.readInt32();
                            break;
                        case 32:
                            this.bitField0 |= 8;
                            this.offType = input.readInt32();
                            break;
                        case 40:
                            this.bitField0 |= 16;
                            this.lac = input.readInt32();
                            break;
                        case 48:
                            this.bitField0 |= 32;
                            this.cid = input.readInt32();
                            break;
                        case 56:
                            this.bitField0 |= 64;
                            this.cdmaSid = input.readInt32();
                            break;
                        case 64:
                            this.bitField0 |= 128;
                            this.cdmaNid = input.readInt32();
                            break;
                        case 72:
                            this.bitField0 |= 256;
                            this.ltePci = input.readInt32();
                            break;
                        case 80:
                            this.bitField0 |= 512;
                            this.lteSINR = input.readInt32();
                            break;
                        case 88:
                            this.bitField0 |= 1024;
                            this.lteRsrp = input.readInt32();
                            break;
                        case 96:
                            this.bitField0 |= 2048;
                            this.lteRsrq = input.readInt32();
                            break;
                        case 104:
                            this.bitField0 |= 4096;
                            this.lteRssnr = input.readInt32();
                            break;
                        case 112:
                            this.bitField0 |= 8192;
                            this.lteCqi = input.readInt32();
                            break;
                        case 120:
                            this.bitField0 |= 16384;
                            this.off4GTimes = input.readInt32();
                            break;
                        // 128 = 16 << 3 | 0 is field 16 as a varint. It is the first tag that
                        // needs two bytes on the wire, because tag values of 128 and above do not
                        // fit in a one-byte varint.
                        case 128:
                            this.bitField0 |= 32768;
                            this.wifiLindSpeed = input.readInt32();
                            break;
                        case 136:
                            this.bitField0 |= 65536;
                            this.wifiRssi = input.readInt32();
                            break;
                        case 144:
                            this.bitField0 |= 131072;
                            this.wifiNetworkID = input.readInt32();
                            break;
                        case 152:
                            this.bitField0 |= 262144;
                            this.wifiFrequency = input.readInt32();
                            break;
                        // 160 = 20 << 3 | 0 is field 20. From here through field 37, values are
                        // read as int64 into long fields.
                        case 160:
                            this.bitField0 |= 524288;
                            this.connectTime = input.readInt64();
                            break;
                        case 168:
                            this.bitField0 |= 1048576;
                            this.good4GTime = input.readInt64();
                            break;
                        case 176:
                            this.bitField0 |= 2097152;
                            this.bad4GTime = input.readInt64();
                            break;
                        case 184:
                            this.bitField0 |= 4194304;
                            this.calTime = input.readInt64();
                            break;
                        case 192:
                            this.bitField0 |= 8388608;
                            this.off4GTime = input.readInt64();
                            break;
                        case 200:
                            this.bitField0 |= 16777216;
                            this.totalUpTraffic = input.readInt64();
                            break;
                        case 208:
                            this.bitField0 |= 33554432;
                            this.totalDownTraffic = input.readInt64();
                            break;
                        case 216:
                            this.bitField0 |= 67108864;
                            this.wifiUpTraffic = input.readInt64();
                            break;
                        case 224:
                            this.bitField0 |= 134217728;
                            this.wifiDownTraffic = input.readInt64();
                            break;
                        case 232:
                            this.bitField0 |= 268435456;
                            this.mobileUpTraffic = input.readInt64();
                            break;
                        case 240:
                            this.bitField0 |= 536870912;
                            this.mobileDownTraffic = input.readInt64();
                            break;
                        case 248:
                            this.bitField0 |= 1073741824;
                            this.mobileUpTraffic2G = input.readInt64();
                            break;
                        // 256 = 32 << 3 | 0 is field 32, the last field tracked in bitField0. Its
                        // bit is the sign bit, which is why Integer.MIN_VALUE appears instead of a
                        // positive power of two.
                        case 256:
                            this.bitField0 |= Integer.MIN_VALUE;
                            this.mobileDownTraffic2G = input.readInt64();
                            break;
                        // 264 = 33 << 3 | 0 is field 33, the first field whose presence is tracked
                        // in bitField1 instead of bitField0.
                        case 264:
                            this.bitField1 |= 1;
                            this.mobileUpTraffic3G = input.readInt64();
                            break;
                        case 272:
                            this.bitField1 |= 2;
                            this.mobileDownTraffic3G = input.readInt64();
                            break;
                        case 280:
                            this.bitField1 |= 4;
                            this.mobileUpTraffic4G = input.readInt64();
                            break;
                        case 288:
                            this.bitField1 |= 8;
                            this.mobileDownTraffic4G = input.readInt64();
                            break;
                        case 296:
                            this.bitField1 |= 16;
                            this.operaTime = input.readInt64();
                            break;
                        // 305 = 38 << 3 | 1 has wire type 1, a fixed 64-bit value, read as a
                        // double. If field 38 arrives with a different wire type, such as 304 for
                        // a varint, it does not match this case and is kept as an unknown field.
                        case 305:
                            this.bitField1 |= 32;
                            this.speed = input.readDouble();
                            break;
                        // 314 = 39 << 3 | 2 has wire type 2, a length-delimited value. The bytes
                        // are stored undecoded as a ByteString, so invalid UTF-8 is kept exactly,
                        // and conversion to String waits until the getter is called.
                        case 314: {
                            ByteString bs = input.readBytes();
                            this.bitField1 |= 64;
                            this.wifiBssid = bs;
                            break;
                        }
                        case 322: {
                            ByteString bs = input.readBytes();
                            this.bitField1 |= 128;
                            this.wifiSsid = bs;
                            break;
                        }
                        case 330: {
                            ByteString bs = input.readBytes();
                            this.bitField1 |= 256;
                            this.sessionId = bs;
                            break;
                        }
                        case 338: {
                            ByteString bs = input.readBytes();
                            this.bitField1 |= 512;
                            this.userID = bs;
                            break;
                        }
                        // parseUnknownField records the field in unknownFields and returns true.
                        // It returns false for an end-group tag, which ends the loop just as tag 0
                        // does.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partially filled message to the exception, so a caller such as
                // Builder.mergeFrom4 can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other IOException is wrapped, so callers of the parser only ever see
                // InvalidProtocolBufferException, and it carries the partial message too.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message attached to an
                // exception holds the unknown fields collected so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Used only by Builder.buildPartial3, which fills every field and both bit sets right
         * after this call. super(builder) takes the Builder's unknown fields.
         */
        private NetworkStats(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets the defaults reported for absent fields. The presence bits stay 0, so every has
         * method is false. DEFAULT_INSTANCE and the stream constructor (through this()) both start
         * here.
         */
        private NetworkStats() {
            this.memoizedIsInitialized = -1;
            this.networkType = -1;
            this.signalType = -1;
            this.strength = -1;
            this.offType = -1;
            this.lac = -1;
            this.cid = -1;
            this.cdmaSid = -1;
            this.cdmaNid = -1;
            this.ltePci = -1;
            this.lteSINR = -1;
            this.lteRsrp = -1;
            this.lteRsrq = -1;
            this.lteRssnr = -1;
            this.lteCqi = -1;
            this.off4GTimes = -1;
            this.wifiLindSpeed = -1;
            this.wifiRssi = -1;
            this.wifiNetworkID = -1;
            this.wifiFrequency = -1;
            this.connectTime = -1L;
            this.good4GTime = -1L;
            this.bad4GTime = -1L;
            this.calTime = -1L;
            this.off4GTime = -1L;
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
            this.wifiSsid = "-";
            this.sessionId = "-";
            this.userID = "-";
        }

        /**
         * Returns the same descriptor object for every call. hashCode mixes its hash in first, so
         * messages of different types are unlikely to collide.
         */
        public static final Descriptors.Descriptor getDescriptor6() {
            return NetworkStatsProto.internalDescriptor;
        }

        public static NetworkStats getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * ensureFieldAccessorsInitialized binds the table to these classes when first called and
         * returns the same table afterwards. The Builder's method makes the identical call.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NetworkStatsProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(NetworkStats.class, NetworkStats.Builder.class);
        }

        /**
         * Tests bit 0 of bitField0. For example, if bitField0 is 5 (binary 101), then networkType
         * (bit 0) and strength (bit 2) are present and signalType (bit 1) is not.
         */
        public boolean hasNetworkType() {
            return (this.bitField0 & 1) == 1;
        }

        /**
         * Returns -1 when the field is absent. Because -1 can also be a value that was explicitly
         * set, only hasNetworkType tells the two cases apart.
         */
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

        public boolean hasLac() {
            return (this.bitField0 & 16) == 16;
        }

        public int getLac() {
            return this.lac;
        }

        public boolean hasCid() {
            return (this.bitField0 & 32) == 32;
        }

        public int getCid() {
            return this.cid;
        }

        public boolean hasCdmaSid() {
            return (this.bitField0 & 64) == 64;
        }

        public int getCdmaSid() {
            return this.cdmaSid;
        }

        public boolean hasCdmaNid() {
            return (this.bitField0 & 128) == 128;
        }

        public int getCdmaNid() {
            return this.cdmaNid;
        }

        public boolean hasLtePci() {
            return (this.bitField0 & 256) == 256;
        }

        public int getLtePci() {
            return this.ltePci;
        }

        public boolean hasLteSINR() {
            return (this.bitField0 & 512) == 512;
        }

        public int getLteSINR() {
            return this.lteSINR;
        }

        public boolean hasLteRsrp() {
            return (this.bitField0 & 1024) == 1024;
        }

        public int getLteRsrp() {
            return this.lteRsrp;
        }

        public boolean hasLteRsrq() {
            return (this.bitField0 & 2048) == 2048;
        }

        public int getLteRsrq() {
            return this.lteRsrq;
        }

        public boolean hasLteRssnr() {
            return (this.bitField0 & 4096) == 4096;
        }

        public int getLteRssnr() {
            return this.lteRssnr;
        }

        public boolean hasLteCqi() {
            return (this.bitField0 & 8192) == 8192;
        }

        public int getLteCqi() {
            return this.lteCqi;
        }

        public boolean hasOff4GTimes() {
            return (this.bitField0 & 16384) == 16384;
        }

        public int getOff4GTimes() {
            return this.off4GTimes;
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

        /**
         * From field 20 on, the getters return long and the absent value is -1L.
         */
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

        public boolean hasBad4GTime() {
            return (this.bitField0 & 2097152) == 2097152;
        }

        public long getBad4GTime() {
            return this.bad4GTime;
        }

        public boolean hasCalTime() {
            return (this.bitField0 & 4194304) == 4194304;
        }

        public long getCalTime() {
            return this.calTime;
        }

        public boolean hasOff4GTime() {
            return (this.bitField0 & 8388608) == 8388608;
        }

        public long getOff4GTime() {
            return this.off4GTime;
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

        /**
         * The mask leaves exactly 0x80000000 when bit 31 is set, and that equals Integer.MIN_VALUE
         * as an int. So the equality test works even though the constant is negative.
         */
        public boolean hasMobileDownTraffic2G() {
            return (this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE;
        }

        public long getMobileDownTraffic2G() {
            return this.mobileDownTraffic2G;
        }

        /**
         * Fields 33 and above test bitField1, starting again at bit 0.
         */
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

        /**
         * Tests bit 5 of bitField1 (value 32) for field 38. When the bit is clear, getSpeed
         * returns -1.0.
         */
        public boolean hasSpeed() {
            return (this.bitField1 & 32) == 32;
        }

        public double getSpeed() {
            return this.speed;
        }

        public boolean hasWifiBssid() {
            return (this.bitField1 & 64) == 64;
        }

        /**
         * After parsing, ref is a ByteString. The first call decodes it and, if the bytes are
         * valid UTF-8, replaces the field with the String so later calls return it directly.
         * Before any value is set, ref is the String "-".
         */
        public String getWifiBssid() {
            Object ref = this.wifiBssid;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Invalid UTF-8 is not cached, so the original bytes stay in the field and writeTo
                // re-emits them unchanged. Each call decodes again, with replacement characters in
                // the returned String.
                if (bs.isValidUtf8()) {
                    this.wifiBssid = s;
                }
                return s;
            }
        }

        public boolean hasWifiSsid() {
            return (this.bitField1 & 128) == 128;
        }

        /**
         * When wifiSsid was never set, ref is the String "-" and that is what gets returned, even
         * though hasWifiSsid is false.
         */
        public String getWifiSsid() {
            Object ref = this.wifiSsid;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.wifiSsid = s;
                }
                return s;
            }
        }

        public boolean hasSessionId() {
            return (this.bitField1 & 256) == 256;
        }

        public String getSessionId() {
            Object ref = this.sessionId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                // Two threads may both decode the same ByteString before either write lands. Both
                // produce equal Strings, so it does not matter which write is kept.
                if (bs.isValidUtf8()) {
                    this.sessionId = s;
                }
                return s;
            }
        }

        public boolean hasUserID() {
            return (this.bitField1 & 512) == 512;
        }

        /**
         * equals and hashCode call this getter and the other three string getters, so comparing or
         * hashing a parsed message also converts valid UTF-8 ByteStrings to cached Strings.
         */
        public String getUserID() {
            Object ref = this.userID;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0 & 1) == 1) {
                // For example, networkType = 3 produces the two bytes 0x08 0x03. networkType = -1
                // produces the tag plus ten bytes, because writeInt32 sign-extends negative values
                // to 64 bits.
                output.writeInt32(1, this.networkType);
            }

            if ((this.bitField0 & 2) == 2) {
                output.writeInt32(2, this.signalType);
            }

            if ((this.bitField0 & 4) == 4) {
                output.writeInt32(3, this.strength);
            }

            if ((this.bitField0 & 8) == 8) {
                output.writeInt32(4, this.offType);
            }

            if ((this.bitField0 & 16) == 16) {
                output.writeInt32(5, this.lac);
            }

            if ((this.bitField0 & 32) == 32) {
                output.writeInt32(6, this.cid);
            }

            if ((this.bitField0 & 64) == 64) {
                output.writeInt32(7, this.cdmaSid);
            }

            if ((this.bitField0 & 128) == 128) {
                output.writeInt32(8, this.cdmaNid);
            }

            if ((this.bitField0 & 256) == 256) {
                output.writeInt32(9, this.ltePci);
            }

            if ((this.bitField0 & 512) == 512) {
                output.writeInt32(10, this.lteSINR);
            }

            if ((this.bitField0 & 1024) == 1024) {
                output.writeInt32(11, this.lteRsrp);
            }

            if ((this.bitField0 & 2048) == 2048) {
                output.writeInt32(12, this.lteRsrq);
            }

            if ((this.bitField0 & 4096) == 4096) {
                output.writeInt32(13, this.lteRssnr);
            }

            if ((this.bitField0 & 8192) == 8192) {
                output.writeInt32(14, this.lteCqi);
            }

            if ((this.bitField0 & 16384) == 16384) {
                output.writeInt32(15, this.off4GTimes);
            }

            if ((this.bitField0 & 32768) == 32768) {
                output.writeInt32(16, this.wifiLindSpeed);
            }

            if ((this.bitField0 & 65536) == 65536) {
                output.writeInt32(17, this.wifiRssi);
            }

            if ((this.bitField0 & 131072) == 131072) {
                output.writeInt32(18, this.wifiNetworkID);
            }

            if ((this.bitField0 & 262144) == 262144) {
                output.writeInt32(19, this.wifiFrequency);
            }

            if ((this.bitField0 & 524288) == 524288) {
                // Fields 20 to 37 use writeInt64. Values of zero or more take one to ten bytes
                // after the tag depending on magnitude, and negative values always take ten.
                output.writeInt64(20, this.connectTime);
            }

            if ((this.bitField0 & 1048576) == 1048576) {
                output.writeInt64(21, this.good4GTime);
            }

            if ((this.bitField0 & 2097152) == 2097152) {
                output.writeInt64(22, this.bad4GTime);
            }

            if ((this.bitField0 & 4194304) == 4194304) {
                output.writeInt64(23, this.calTime);
            }

            if ((this.bitField0 & 8388608) == 8388608) {
                output.writeInt64(24, this.off4GTime);
            }

            if ((this.bitField0 & 16777216) == 16777216) {
                output.writeInt64(25, this.totalUpTraffic);
            }

            if ((this.bitField0 & 33554432) == 33554432) {
                output.writeInt64(26, this.totalDownTraffic);
            }

            if ((this.bitField0 & 67108864) == 67108864) {
                output.writeInt64(27, this.wifiUpTraffic);
            }

            if ((this.bitField0 & 134217728) == 134217728) {
                output.writeInt64(28, this.wifiDownTraffic);
            }

            if ((this.bitField0 & 268435456) == 268435456) {
                output.writeInt64(29, this.mobileUpTraffic);
            }

            if ((this.bitField0 & 536870912) == 536870912) {
                output.writeInt64(30, this.mobileDownTraffic);
            }

            if ((this.bitField0 & 1073741824) == 1073741824) {
                output.writeInt64(31, this.mobileUpTraffic2G);
            }

            if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                output.writeInt64(32, this.mobileDownTraffic2G);
            }

            if ((this.bitField1 & 1) == 1) {
                output.writeInt64(33, this.mobileUpTraffic3G);
            }

            if ((this.bitField1 & 2) == 2) {
                output.writeInt64(34, this.mobileDownTraffic3G);
            }

            if ((this.bitField1 & 4) == 4) {
                output.writeInt64(35, this.mobileUpTraffic4G);
            }

            if ((this.bitField1 & 8) == 8) {
                output.writeInt64(36, this.mobileDownTraffic4G);
            }

            if ((this.bitField1 & 16) == 16) {
                output.writeInt64(37, this.operaTime);
            }

            if ((this.bitField1 & 32) == 32) {
                // A double always takes a fixed eight bytes after its two-byte tag (field 38, wire
                // type 1), whatever its value.
                output.writeDouble(38, this.speed);
            }

            if ((this.bitField1 & 64) == 64) {
                // writeString accepts the raw Object. A String is encoded as UTF-8, and a
                // ByteString that was never decoded is written byte for byte.
                GeneratedMessageV3.writeString(output, 39, this.wifiBssid);
            }

            if ((this.bitField1 & 128) == 128) {
                GeneratedMessageV3.writeString(output, 40, this.wifiSsid);
            }

            if ((this.bitField1 & 256) == 256) {
                GeneratedMessageV3.writeString(output, 41, this.sessionId);
            }

            if ((this.bitField1 & 512) == 512) {
                GeneratedMessageV3.writeString(output, 42, this.userID);
            }

            // Unknown fields come after all known ones. If an unknown field has a number below 42,
            // it appears out of numeric order on the wire, which protobuf parsers accept.
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0 & 1) == 1) {
                    // For example, computeInt32Size(1, 3) is 2 (one tag byte and one value byte),
                    // while computeInt32Size(1, -1) is 11. Fields 16 to 42 need two bytes for the
                    // tag alone.
                    size += CodedOutputStream.computeInt32Size(1, this.networkType);
                }

                if ((this.bitField0 & 2) == 2) {
                    size += CodedOutputStream.computeInt32Size(2, this.signalType);
                }

                if ((this.bitField0 & 4) == 4) {
                    size += CodedOutputStream.computeInt32Size(3, this.strength);
                }

                if ((this.bitField0 & 8) == 8) {
                    size += CodedOutputStream.computeInt32Size(4, this.offType);
                }

                if ((this.bitField0 & 16) == 16) {
                    size += CodedOutputStream.computeInt32Size(5, this.lac);
                }

                if ((this.bitField0 & 32) == 32) {
                    size += CodedOutputStream.computeInt32Size(6, this.cid);
                }

                if ((this.bitField0 & 64) == 64) {
                    size += CodedOutputStream.computeInt32Size(7, this.cdmaSid);
                }

                if ((this.bitField0 & 128) == 128) {
                    size += CodedOutputStream.computeInt32Size(8, this.cdmaNid);
                }

                if ((this.bitField0 & 256) == 256) {
                    size += CodedOutputStream.computeInt32Size(9, this.ltePci);
                }

                if ((this.bitField0 & 512) == 512) {
                    size += CodedOutputStream.computeInt32Size(10, this.lteSINR);
                }

                if ((this.bitField0 & 1024) == 1024) {
                    size += CodedOutputStream.computeInt32Size(11, this.lteRsrp);
                }

                if ((this.bitField0 & 2048) == 2048) {
                    size += CodedOutputStream.computeInt32Size(12, this.lteRsrq);
                }

                if ((this.bitField0 & 4096) == 4096) {
                    size += CodedOutputStream.computeInt32Size(13, this.lteRssnr);
                }

                if ((this.bitField0 & 8192) == 8192) {
                    size += CodedOutputStream.computeInt32Size(14, this.lteCqi);
                }

                if ((this.bitField0 & 16384) == 16384) {
                    size += CodedOutputStream.computeInt32Size(15, this.off4GTimes);
                }

                if ((this.bitField0 & 32768) == 32768) {
                    size += CodedOutputStream.computeInt32Size(16, this.wifiLindSpeed);
                }

                if ((this.bitField0 & 65536) == 65536) {
                    size += CodedOutputStream.computeInt32Size(17, this.wifiRssi);
                }

                if ((this.bitField0 & 131072) == 131072) {
                    size += CodedOutputStream.computeInt32Size(18, this.wifiNetworkID);
                }

                if ((this.bitField0 & 262144) == 262144) {
                    size += CodedOutputStream.computeInt32Size(19, this.wifiFrequency);
                }

                if ((this.bitField0 & 524288) == 524288) {
                    size += CodedOutputStream.computeInt64Size(20, this.connectTime);
                }

                if ((this.bitField0 & 1048576) == 1048576) {
                    size += CodedOutputStream.computeInt64Size(21, this.good4GTime);
                }

                if ((this.bitField0 & 2097152) == 2097152) {
                    size += CodedOutputStream.computeInt64Size(22, this.bad4GTime);
                }

                if ((this.bitField0 & 4194304) == 4194304) {
                    size += CodedOutputStream.computeInt64Size(23, this.calTime);
                }

                if ((this.bitField0 & 8388608) == 8388608) {
                    size += CodedOutputStream.computeInt64Size(24, this.off4GTime);
                }

                if ((this.bitField0 & 16777216) == 16777216) {
                    size += CodedOutputStream.computeInt64Size(25, this.totalUpTraffic);
                }

                if ((this.bitField0 & 33554432) == 33554432) {
                    size += CodedOutputStream.computeInt64Size(26, this.totalDownTraffic);
                }

                if ((this.bitField0 & 67108864) == 67108864) {
                    size += CodedOutputStream.computeInt64Size(27, this.wifiUpTraffic);
                }

                if ((this.bitField0 & 134217728) == 134217728) {
                    size += CodedOutputStream.computeInt64Size(28, this.wifiDownTraffic);
                }

                if ((this.bitField0 & 268435456) == 268435456) {
                    size += CodedOutputStream.computeInt64Size(29, this.mobileUpTraffic);
                }

                if ((this.bitField0 & 536870912) == 536870912) {
                    size += CodedOutputStream.computeInt64Size(30, this.mobileDownTraffic);
                }

                if ((this.bitField0 & 1073741824) == 1073741824) {
                    size += CodedOutputStream.computeInt64Size(31, this.mobileUpTraffic2G);
                }

                if ((this.bitField0 & Integer.MIN_VALUE) == Integer.MIN_VALUE) {
                    size += CodedOutputStream.computeInt64Size(32, this.mobileDownTraffic2G);
                }

                if ((this.bitField1 & 1) == 1) {
                    size += CodedOutputStream.computeInt64Size(33, this.mobileUpTraffic3G);
                }

                if ((this.bitField1 & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(34, this.mobileDownTraffic3G);
                }

                if ((this.bitField1 & 4) == 4) {
                    size += CodedOutputStream.computeInt64Size(35, this.mobileUpTraffic4G);
                }

                if ((this.bitField1 & 8) == 8) {
                    size += CodedOutputStream.computeInt64Size(36, this.mobileDownTraffic4G);
                }

                if ((this.bitField1 & 16) == 16) {
                    size += CodedOutputStream.computeInt64Size(37, this.operaTime);
                }

                if ((this.bitField1 & 32) == 32) {
                    // Always 10 when present: two tag bytes for field 38 plus eight fixed bytes.
                    size += CodedOutputStream.computeDoubleSize(38, this.speed);
                }

                if ((this.bitField1 & 64) == 64) {
                    // computeStringSize measures either form the field holds. A String is measured
                    // by its UTF-8 length, and a ByteString by its byte count, each plus the tag
                    // and a length prefix.
                    size += GeneratedMessageV3.computeStringSize(39, this.wifiBssid);
                }

                if ((this.bitField1 & 128) == 128) {
                    size += GeneratedMessageV3.computeStringSize(40, this.wifiSsid);
                }

                if ((this.bitField1 & 256) == 256) {
                    size += GeneratedMessageV3.computeStringSize(41, this.sessionId);
                }

                if ((this.bitField1 & 512) == 512) {
                    size += GeneratedMessageV3.computeStringSize(42, this.userID);
                }

                size += this.unknownFields.getSerializedSize();
                // The cache is stored only after the full sum, so a call interrupted by an
                // exception leaves -1 and the next call starts over.
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof NetworkStats)) {
                // For objects that are not NetworkStats, the base class comparison is used, which
                // works through descriptors and field maps.
                return super.equals(obj);
            } else {
                boolean result = true;
                NetworkStats other = (NetworkStats) obj;
                // Presence must match first, and the value is compared only when this message has
                // the field. For example, one message with networkType set to -1 and another
                // without it are unequal, even though both getters return -1.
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

                result = result && this.hasLac() == other.hasLac();
                if (this.hasLac()) {
                    result = result && this.getLac() == other.getLac();
                }

                result = result && this.hasCid() == other.hasCid();
                if (this.hasCid()) {
                    result = result && this.getCid() == other.getCid();
                }

                result = result && this.hasCdmaSid() == other.hasCdmaSid();
                if (this.hasCdmaSid()) {
                    result = result && this.getCdmaSid() == other.getCdmaSid();
                }

                result = result && this.hasCdmaNid() == other.hasCdmaNid();
                if (this.hasCdmaNid()) {
                    result = result && this.getCdmaNid() == other.getCdmaNid();
                }

                result = result && this.hasLtePci() == other.hasLtePci();
                if (this.hasLtePci()) {
                    result = result && this.getLtePci() == other.getLtePci();
                }

                result = result && this.hasLteSINR() == other.hasLteSINR();
                if (this.hasLteSINR()) {
                    result = result && this.getLteSINR() == other.getLteSINR();
                }

                result = result && this.hasLteRsrp() == other.hasLteRsrp();
                if (this.hasLteRsrp()) {
                    result = result && this.getLteRsrp() == other.getLteRsrp();
                }

                result = result && this.hasLteRsrq() == other.hasLteRsrq();
                if (this.hasLteRsrq()) {
                    result = result && this.getLteRsrq() == other.getLteRsrq();
                }

                result = result && this.hasLteRssnr() == other.hasLteRssnr();
                if (this.hasLteRssnr()) {
                    result = result && this.getLteRssnr() == other.getLteRssnr();
                }

                result = result && this.hasLteCqi() == other.hasLteCqi();
                if (this.hasLteCqi()) {
                    result = result && this.getLteCqi() == other.getLteCqi();
                }

                result = result && this.hasOff4GTimes() == other.hasOff4GTimes();
                if (this.hasOff4GTimes()) {
                    result = result && this.getOff4GTimes() == other.getOff4GTimes();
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

                result = result && this.hasBad4GTime() == other.hasBad4GTime();
                if (this.hasBad4GTime()) {
                    result = result && this.getBad4GTime() == other.getBad4GTime();
                }

                result = result && this.hasCalTime() == other.hasCalTime();
                if (this.hasCalTime()) {
                    result = result && this.getCalTime() == other.getCalTime();
                }

                result = result && this.hasOff4GTime() == other.hasOff4GTime();
                if (this.hasOff4GTime()) {
                    result = result && this.getOff4GTime() == other.getOff4GTime();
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
                    // The values are compared by raw bit pattern, so NaN equals NaN while 0.0 and
                    // -0.0 differ. hashCode uses the same bits, which keeps equals and hashCode
                    // consistent.
                    result = result && Double.doubleToLongBits(this.getSpeed()) == Double.doubleToLongBits(other.getSpeed());
                }

                result = result && this.hasWifiBssid() == other.hasWifiBssid();
                if (this.hasWifiBssid()) {
                    // The strings are compared after decoding. A ByteString on one side and an
                    // equal String on the other still count as equal.
                    result = result && this.getWifiBssid().equals(other.getWifiBssid());
                }

                result = result && this.hasWifiSsid() == other.hasWifiSsid();
                if (this.hasWifiSsid()) {
                    result = result && this.getWifiSsid().equals(other.getWifiSsid());
                }

                result = result && this.hasSessionId() == other.hasSessionId();
                if (this.hasSessionId()) {
                    result = result && this.getSessionId().equals(other.getSessionId());
                }

                result = result && this.hasUserID() == other.hasUserID();
                if (this.hasUserID()) {
                    result = result && this.getUserID().equals(other.getUserID());
                }

                // Unknown fields take part in equality. Two messages whose known fields match but
                // that were parsed from inputs with different extra fields are not equal.
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                // Starts at 41 and mixes in the descriptor hash, giving 19 * 41 + h = 779 + h,
                // with int overflow wrapping silently.
                int hash = 41;
                hash = 19 * hash + getDescriptor6().hashCode();
                if (this.hasNetworkType()) {
                    // Each present field folds in its field number and then its value. With
                    // networkType = 3, the hash becomes 37 * hash + 1 and then 53 * that + 3.
                    // Absent fields add nothing.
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

                if (this.hasLac()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + this.getLac();
                }

                if (this.hasCid()) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getCid();
                }

                if (this.hasCdmaSid()) {
                    hash = 37 * hash + 7;
                    hash = 53 * hash + this.getCdmaSid();
                }

                if (this.hasCdmaNid()) {
                    hash = 37 * hash + 8;
                    hash = 53 * hash + this.getCdmaNid();
                }

                if (this.hasLtePci()) {
                    hash = 37 * hash + 9;
                    hash = 53 * hash + this.getLtePci();
                }

                if (this.hasLteSINR()) {
                    hash = 37 * hash + 10;
                    hash = 53 * hash + this.getLteSINR();
                }

                if (this.hasLteRsrp()) {
                    hash = 37 * hash + 11;
                    hash = 53 * hash + this.getLteRsrp();
                }

                if (this.hasLteRsrq()) {
                    hash = 37 * hash + 12;
                    hash = 53 * hash + this.getLteRsrq();
                }

                if (this.hasLteRssnr()) {
                    hash = 37 * hash + 13;
                    hash = 53 * hash + this.getLteRssnr();
                }

                if (this.hasLteCqi()) {
                    hash = 37 * hash + 14;
                    hash = 53 * hash + this.getLteCqi();
                }

                if (this.hasOff4GTimes()) {
                    hash = 37 * hash + 15;
                    hash = 53 * hash + this.getOff4GTimes();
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
                    // Internal.hashLong folds the 64 bits to an int as (int)(v ^ (v >>> 32)). For
                    // -1L that is 0xFFFFFFFF ^ 0xFFFFFFFF, which is 0, so a present -1 still
                    // changes the hash through the field-number step.
                    hash = 53 * hash + Internal.hashLong(this.getConnectTime());
                }

                if (this.hasGood4GTime()) {
                    hash = 37 * hash + 21;
                    hash = 53 * hash + Internal.hashLong(this.getGood4GTime());
                }

                if (this.hasBad4GTime()) {
                    hash = 37 * hash + 22;
                    hash = 53 * hash + Internal.hashLong(this.getBad4GTime());
                }

                if (this.hasCalTime()) {
                    hash = 37 * hash + 23;
                    hash = 53 * hash + Internal.hashLong(this.getCalTime());
                }

                if (this.hasOff4GTime()) {
                    hash = 37 * hash + 24;
                    hash = 53 * hash + Internal.hashLong(this.getOff4GTime());
                }

                if (this.hasTotalUpTraffic()) {
                    hash = 37 * hash + 25;
                    hash = 53 * hash + Internal.hashLong(this.getTotalUpTraffic());
                }

                if (this.hasTotalDownTraffic()) {
                    hash = 37 * hash + 26;
                    hash = 53 * hash + Internal.hashLong(this.getTotalDownTraffic());
                }

                if (this.hasWifiUpTraffic()) {
                    hash = 37 * hash + 27;
                    hash = 53 * hash + Internal.hashLong(this.getWifiUpTraffic());
                }

                if (this.hasWifiDownTraffic()) {
                    hash = 37 * hash + 28;
                    hash = 53 * hash + Internal.hashLong(this.getWifiDownTraffic());
                }

                if (this.hasMobileUpTraffic()) {
                    hash = 37 * hash + 29;
                    hash = 53 * hash + Internal.hashLong(this.getMobileUpTraffic());
                }

                if (this.hasMobileDownTraffic()) {
                    hash = 37 * hash + 30;
                    hash = 53 * hash + Internal.hashLong(this.getMobileDownTraffic());
                }

                if (this.hasMobileUpTraffic2G()) {
                    hash = 37 * hash + 31;
                    hash = 53 * hash + Internal.hashLong(this.getMobileUpTraffic2G());
                }

                if (this.hasMobileDownTraffic2G()) {
                    hash = 37 * hash + 32;
                    hash = 53 * hash + Internal.hashLong(this.getMobileDownTraffic2G());
                }

                if (this.hasMobileUpTraffic3G()) {
                    hash = 37 * hash + 33;
                    hash = 53 * hash + Internal.hashLong(this.getMobileUpTraffic3G());
                }

                if (this.hasMobileDownTraffic3G()) {
                    hash = 37 * hash + 34;
                    hash = 53 * hash + Internal.hashLong(this.getMobileDownTraffic3G());
                }

                if (this.hasMobileUpTraffic4G()) {
                    hash = 37 * hash + 35;
                    hash = 53 * hash + Internal.hashLong(this.getMobileUpTraffic4G());
                }

                if (this.hasMobileDownTraffic4G()) {
                    hash = 37 * hash + 36;
                    hash = 53 * hash + Internal.hashLong(this.getMobileDownTraffic4G());
                }

                if (this.hasOperaTime()) {
                    hash = 37 * hash + 37;
                    hash = 53 * hash + Internal.hashLong(this.getOperaTime());
                }

                if (this.hasSpeed()) {
                    hash = 37 * hash + 38;
                    // The double goes through doubleToLongBits before hashLong, which matches the
                    // bitwise comparison in equals.
                    hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getSpeed()));
                }

                if (this.hasWifiBssid()) {
                    hash = 37 * hash + 39;
                    hash = 53 * hash + this.getWifiBssid().hashCode();
                }

                if (this.hasWifiSsid()) {
                    hash = 37 * hash + 40;
                    hash = 53 * hash + this.getWifiSsid().hashCode();
                }

                if (this.hasSessionId()) {
                    hash = 37 * hash + 41;
                    hash = 53 * hash + this.getSessionId().hashCode();
                }

                if (this.hasUserID()) {
                    hash = 37 * hash + 42;
                    hash = 53 * hash + this.getUserID().hashCode();
                }

                // Unknown fields are mixed in last with a different multiplier, 29. The result is
                // then cached for later calls.
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public Builder newBuilderForType3() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // DEFAULT_INSTANCE passes the identity check in toBuilder3, so this always returns a
            // plain new Builder without merging anything.
            return DEFAULT_INSTANCE.toBuilder3();
        }

        public Builder toBuilder3() {
            // For any other message, only the set fields are merged. Unset fields keep the Builder
            // defaults, which match the message defaults, so a round trip through the Builder
            // gives an equal message.
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderInstance(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public NetworkStats getDefaultInstanceForType3() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every instance returns the same shared PARSER.
         */
        @Override
        public Parser<NetworkStats> getParserForType() {
            return PARSER;
        }

        /**
         * Mutable counterpart of NetworkStats that holds its own copy of every value and presence
         * bit. Setters mark bits and buildPartial3 copies everything into a fresh message, so
         * later setter calls never reach an already built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NetworkStatsProto.NetworkStatsOrBuilder {
            /**
             * These bits use the same layout as the message's bits: fields 1 to 32 in bitField0 at
             * bit n-1, and fields 33 to 42 in bitField1 at bit n-33.
             */
            private int bitField0;
            private int bitField1;
            private int networkType;
            private int signalType;
            private int strength;
            private int offType;
            private int lac;
            private int cid;
            private int cdmaSid;
            private int cdmaNid;
            private int ltePci;
            private int lteSINR;
            private int lteRsrp;
            private int lteRsrq;
            private int lteRssnr;
            private int lteCqi;
            private int off4GTimes;
            private int wifiLindSpeed;
            private int wifiRssi;
            private int wifiNetworkID;
            private int wifiFrequency;
            private long connectTime;
            private long good4GTime;
            private long bad4GTime;
            private long calTime;
            private long off4GTime;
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
            /**
             * These hold either a String from a setter or the raw String or ByteString copied by
             * mergeFrom. buildPartial3 passes whichever form is present straight to the message.
             */
            private Object wifiBssid;
            private Object wifiSsid;
            private Object sessionId;
            private Object userID;

            @Override
            public Builder clone() {
                return cloneBuilder4();
            }

            @Override
            public NetworkStats getDefaultInstanceForType() {
                return getDefaultInstanceForType3();
            }

            @Override
            public NetworkStats buildPartial() {
                return buildPartial3();
            }

            /**
             * Builds the message and checks initialization through build3. Because the message's
             * isInitialized returns true, this never throws for this type in the shown code.
             */
            @Override
            public NetworkStats build() {
                return build3();
            }

            /**
             * Returns the same shared table as the message does. Reflective operations such as
             * setField3 and addRepeatedField3 go through it.
             */
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return NetworkStatsProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(NetworkStats.class, NetworkStats.Builder.class);
            }

            /**
             * The defaults must match the message's no-argument constructor. buildPartial3 copies
             * unset values as well, so a different default here would make an absent field read
             * differently on a built message than on a parsed one.
             */
            private Builder() {
                this.networkType = -1;
                this.signalType = -1;
                this.strength = -1;
                this.offType = -1;
                this.lac = -1;
                this.cid = -1;
                this.cdmaSid = -1;
                this.cdmaNid = -1;
                this.ltePci = -1;
                this.lteSINR = -1;
                this.lteRsrp = -1;
                this.lteRsrq = -1;
                this.lteRssnr = -1;
                this.lteCqi = -1;
                this.off4GTimes = -1;
                this.wifiLindSpeed = -1;
                this.wifiRssi = -1;
                this.wifiNetworkID = -1;
                this.wifiFrequency = -1;
                this.connectTime = -1L;
                this.good4GTime = -1L;
                this.bad4GTime = -1L;
                this.calTime = -1L;
                this.off4GTime = -1L;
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
                this.wifiSsid = "-";
                this.sessionId = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            /**
             * Same defaults as the constructor above. super(parent) links this Builder so that
             * onChanged reports edits to the parent.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.networkType = -1;
                this.signalType = -1;
                this.strength = -1;
                this.offType = -1;
                this.lac = -1;
                this.cid = -1;
                this.cdmaSid = -1;
                this.cdmaNid = -1;
                this.ltePci = -1;
                this.lteSINR = -1;
                this.lteRsrp = -1;
                this.lteRsrq = -1;
                this.lteRssnr = -1;
                this.lteCqi = -1;
                this.off4GTimes = -1;
                this.wifiLindSpeed = -1;
                this.wifiRssi = -1;
                this.wifiNetworkID = -1;
                this.wifiFrequency = -1;
                this.connectTime = -1L;
                this.good4GTime = -1L;
                this.bad4GTime = -1L;
                this.calTime = -1L;
                this.off4GTime = -1L;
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
                this.wifiSsid = "-";
                this.sessionId = "-";
                this.userID = "-";
                this.maybeForceBuilderInitialization();
            }

            /**
             * No field builders are created here, whatever the library flag says. Every field is a
             * scalar or a string.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return NetworkStatsProto.internalDescriptor;
            }

            public NetworkStats getDefaultInstanceForType3() {
                return NetworkStats.getDefaultInstance();
            }

            /**
             * Builds first and checks afterwards. result.isInitialized always answers true here,
             * so newUninitializedMessageException is not reached in the shown code.
             */
            public NetworkStats build3() {
                NetworkStats result = this.buildPartial3();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies every value whether or not its bit is set, and copies each presence bit one
             * at a time. The net effect is to_bitField0 == fromBitField0 and to_bitField1 ==
             * fromBitField1 for all 42 defined bits. For example, a Builder bitField0 of
             * 0x80000001 gives a message with networkType and mobileDownTraffic2G present.
             */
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

                result.lac = this.lac;
                if ((fromBitField0 & 32) == 32) {
                    to_bitField0 |= 32;
                }

                result.cid = this.cid;
                if ((fromBitField0 & 64) == 64) {
                    to_bitField0 |= 64;
                }

                result.cdmaSid = this.cdmaSid;
                if ((fromBitField0 & 128) == 128) {
                    to_bitField0 |= 128;
                }

                result.cdmaNid = this.cdmaNid;
                if ((fromBitField0 & 256) == 256) {
                    to_bitField0 |= 256;
                }

                result.ltePci = this.ltePci;
                if ((fromBitField0 & 512) == 512) {
                    to_bitField0 |= 512;
                }

                result.lteSINR = this.lteSINR;
                if ((fromBitField0 & 1024) == 1024) {
                    to_bitField0 |= 1024;
                }

                result.lteRsrp = this.lteRsrp;
                if ((fromBitField0 & 2048) == 2048) {
                    to_bitField0 |= 2048;
                }

                result.lteRsrq = this.lteRsrq;
                if ((fromBitField0 & 4096) == 4096) {
                    to_bitField0 |= 4096;
                }

                result.lteRssnr = this.lteRssnr;
                if ((fromBitField0 & 8192) == 8192) {
                    to_bitField0 |= 8192;
                }

                result.lteCqi = this.lteCqi;
                if ((fromBitField0 & 16384) == 16384) {
                    to_bitField0 |= 16384;
                }

                result.off4GTimes = this.off4GTimes;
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

                result.bad4GTime = this.bad4GTime;
                if ((fromBitField0 & 4194304) == 4194304) {
                    to_bitField0 |= 4194304;
                }

                result.calTime = this.calTime;
                if ((fromBitField0 & 8388608) == 8388608) {
                    to_bitField0 |= 8388608;
                }

                result.off4GTime = this.off4GTime;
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

                result.wifiSsid = this.wifiSsid;
                if ((fromBitField1 & 256) == 256) {
                    to_bitField1 |= 256;
                }

                result.sessionId = this.sessionId;
                if ((fromBitField1 & 512) == 512) {
                    to_bitField1 |= 512;
                }

                result.userID = this.userID;
                // The bit sets are assigned after all values are copied, so the message reports
                // presence only for fields the Builder marked.
                result.bitField0 = to_bitField0;
                result.bitField1 = to_bitField1;
                // onBuilt lets the base class note that this Builder has produced a message.
                this.onBuilt();
                return result;
            }

            public Builder cloneBuilder4() {
                return super.clone();
            }

            /**
             * Reflective mutations go through the base class and the shared field accessor table
             * rather than the typed setters below.
             */
            public Builder addRepeatedField3(Descriptors.FieldDescriptor field, Object newVal) {
                return super.addRepeatedField(field, newVal);
            }

            public Builder setField3(Descriptors.FieldDescriptor field, Object newVal) {
                return super.setField(field, newVal);
            }

            /**
             * A NetworkStats argument takes the typed field-by-field path. Any other message type
             * falls back to the base class's descriptor-driven merge.
             */
            public Builder mergeFromMessage(Message other) {
                if (other instanceof NetworkStats) {
                    return this.mergeFrom((NetworkStats) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields present in other, overwriting this Builder's values, so the
             * last merged value wins. Fields absent in other keep whatever this Builder holds. The
             * identity check skips DEFAULT_INSTANCE, which has no bits set anyway.
             */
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

                    if (other.hasLac()) {
                        this.setLac(other.getLac());
                    }

                    if (other.hasCid()) {
                        this.setCid(other.getCid());
                    }

                    if (other.hasCdmaSid()) {
                        this.setCdmaSid(other.getCdmaSid());
                    }

                    if (other.hasCdmaNid()) {
                        this.setCdmaNid(other.getCdmaNid());
                    }

                    if (other.hasLtePci()) {
                        this.setLtePci(other.getLtePci());
                    }

                    if (other.hasLteSINR()) {
                        this.setLteSINR(other.getLteSINR());
                    }

                    if (other.hasLteRsrp()) {
                        this.setLteRsrp(other.getLteRsrp());
                    }

                    if (other.hasLteRsrq()) {
                        this.setLteRsrq(other.getLteRsrq());
                    }

                    if (other.hasLteRssnr()) {
                        this.setLteRssnr(other.getLteRssnr());
                    }

                    if (other.hasLteCqi()) {
                        this.setLteCqi(other.getLteCqi());
                    }

                    if (other.hasOff4GTimes()) {
                        this.setOff4GTimes(other.getOff4GTimes());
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

                    if (other.hasBad4GTime()) {
                        this.setBad4GTime(other.getBad4GTime());
                    }

                    if (other.hasCalTime()) {
                        this.setCalTime(other.getCalTime());
                    }

                    if (other.hasOff4GTime()) {
                        this.setOff4GTime(other.getOff4GTime());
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

                    // Strings are copied as raw Objects, not through the getters. A ByteString is
                    // carried over undecoded and no UTF-8 check happens here.
                    if (other.hasWifiBssid()) {
                        this.bitField1 |= 64;
                        this.wifiBssid = other.wifiBssid;
                        this.onChanged();
                    }

                    if (other.hasWifiSsid()) {
                        this.bitField1 |= 128;
                        this.wifiSsid = other.wifiSsid;
                        this.onChanged();
                    }

                    if (other.hasSessionId()) {
                        this.bitField1 |= 256;
                        this.sessionId = other.sessionId;
                        this.onChanged();
                    }

                    if (other.hasUserID()) {
                        this.bitField1 |= 512;
                        this.userID = other.userID;
                        this.onChanged();
                    }

                    this.setUnknownFields3(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * The Builder has no checks that could fail, which matches the message's
             * isInitialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it into this Builder. If parsing
             * fails, the fields read before the failure are still merged before the exception
             * propagates.
             */
            public Builder mergeFrom4(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NetworkStats parsedMessage = null;

                try {
                    parsedMessage = NetworkStats.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message attached by the stream constructor is taken before
                    // rethrowing. unwrapIOException returns the original IOException when one was
                    // wrapped, and otherwise the protocol exception itself.
                    parsedMessage = (NetworkStats) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs on both paths. After a failure, parsedMessage may still be null if no
                    // partial message was attached, and in that case nothing is merged.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Each setter marks the field present, stores the value, notifies any parent through
             * onChanged, and returns this for chaining. Setting -1 explicitly still marks the
             * field present, so it is serialized even though it equals the default.
             */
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

            public NetworkStatsProto.NetworkStats.Builder setLac(int value) {
                this.bitField0 |= 16;
                this.lac = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setCid(int value) {
                this.bitField0 |= 32;
                this.cid = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setCdmaSid(int value) {
                this.bitField0 |= 64;
                this.cdmaSid = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setCdmaNid(int value) {
                this.bitField0 |= 128;
                this.cdmaNid = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLtePci(int value) {
                this.bitField0 |= 256;
                this.ltePci = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteSINR(int value) {
                this.bitField0 |= 512;
                this.lteSINR = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteRsrp(int value) {
                this.bitField0 |= 1024;
                this.lteRsrp = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteRsrq(int value) {
                this.bitField0 |= 2048;
                this.lteRsrq = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteRssnr(int value) {
                this.bitField0 |= 4096;
                this.lteRssnr = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setLteCqi(int value) {
                this.bitField0 |= 8192;
                this.lteCqi = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setOff4GTimes(int value) {
                this.bitField0 |= 16384;
                this.off4GTimes = value;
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

            public NetworkStatsProto.NetworkStats.Builder setBad4GTime(long value) {
                this.bitField0 |= 2097152;
                this.bad4GTime = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setCalTime(long value) {
                this.bitField0 |= 4194304;
                this.calTime = value;
                this.onChanged();
                return this;
            }

            public NetworkStatsProto.NetworkStats.Builder setOff4GTime(long value) {
                this.bitField0 |= 8388608;
                this.off4GTime = value;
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

            /**
             * Field 32's presence bit is the sign bit of bitField0, so Integer.MIN_VALUE is the
             * correct mask here.
             */
            public NetworkStatsProto.NetworkStats.Builder setMobileDownTraffic2G(long value) {
                this.bitField0 |= Integer.MIN_VALUE;
                this.mobileDownTraffic2G = value;
                this.onChanged();
                return this;
            }

            /**
             * Field 33 starts the bitField1 range at bit 0. The setters for fields 33 to 42 all
             * write bitField1.
             */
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

            /**
             * Marks field 38 present. NaN and -0.0 are stored as given, and equals and hashCode
             * treat them by bit pattern.
             */
            public NetworkStatsProto.NetworkStats.Builder setSpeed(double value) {
                this.bitField1 |= 32;
                this.speed = value;
                this.onChanged();
                return this;
            }

            /**
             * Null is rejected before any state changes, so a failed call leaves the presence bit
             * and the old value untouched. The same holds for the other three string setters.
             */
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

            public NetworkStatsProto.NetworkStats.Builder setWifiSsid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 128;
                    this.wifiSsid = value;
                    this.onChanged();
                    return this;
                }
            }

            public NetworkStatsProto.NetworkStats.Builder setSessionId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField1 |= 256;
                    this.sessionId = value;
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

            public final NetworkStatsProto.NetworkStats.Builder mergeUnknownFields3(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final NetworkStatsProto.NetworkStats.Builder setUnknownFields3(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Both NetworkStats and its Builder implement this interface, but it adds no methods of its
     * own. Code typed against it reaches only the generic MessageOrBuilder accessors.
     */
    public interface NetworkStatsOrBuilder extends MessageOrBuilder {
    }
}
