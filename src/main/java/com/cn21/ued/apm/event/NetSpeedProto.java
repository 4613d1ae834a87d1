/*
 * Defines a protobuf message with ten optional 64-bit counters, two repeated lists of doubles, two
 * optional strings and three optional doubles, along with its mutable builder. A static
 * initializer builds the file descriptor and the reflection accessor table once, and both NetStats
 * and its Builder read them. Data comes in by parsing wire bytes in the private stream
 * constructor, reached through PARSER, or through Builder setters and merges. It goes out through
 * writeTo and getSerializedSize. Optional-field presence is kept in int bit masks, and the message
 * and builder use different bits for the two strings, which buildPartialNetStats translates. Built
 * messages cache their size, hash code and initialization flag, so they are treated as unchanging
 * once returned.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetSpeedProto {
    /**
     * NetStats and Builder both use messageDescriptor and fieldAccessorTable for descriptor
     * lookups and reflective field access. The descriptor field is not final because the assigner
     * callback below assigns it, not the initializer directly.
     */
    private static final Descriptors.Descriptor messageDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    // Builds the file descriptor and the accessor table of the NetStats message.
    static {
        String[] descriptorStrings = {"", ""};
        // The callback stores the built root in the static descriptor field. The two statements
        // after the build call read it through getDescriptor, so they depend on the callback
        // having run during that call. Returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                NetSpeedProto.descriptor = root;
                return null;
            }
        };
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorStrings, new Descriptors.FileDescriptor[0], assigner);
        // NetStats is taken as the first message type of the file. The accessor table lists fields
        // by camel-case name, and protobuf reflection uses those names to find the generated get,
        // has and set methods. The names are bound to classes lazily, in
        // internalGetFieldAccessorTable.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"WifiUp", "WifiDown", "Up4G", "Down4G", "Up3G", "Down3G", "Up2G", "Down2G", "TotalUp", "TotalDown", "NetUpSpeed", "NetDownSpeed", "PackageName", "AppName"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Shared by the message and its builder. It declares no accessors itself, so the typed getters
     * are reached through the concrete classes.
     */
    public interface NetStatsOrBuilder extends MessageOrBuilder {
    }

    /**
     * A message gets its fields either from the stream constructor or from
     * Builder.buildPartialNetStats. After that, in the shown code, only lazy string decoding and
     * the memoized size, hash and init values write to it.
     */
    public static final class NetStats extends GeneratedMessageV3 implements NetStatsOrBuilder {
        /**
         * Delegates to the stream constructor. A parse failure carries the partly filled message
         * inside the exception, so Builder.mergeFrom can still merge what was read.
         */
        @Deprecated
        public static final Parser<NetStats> PARSER = new AbstractParser() {

            public NetStats parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new NetStats(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private static final NetStats DEFAULT_INSTANCE = new NetStats();
        /**
         * Message presence bits run 1 through 512 for the ten counters in field order, then 1024
         * for packageName and 2048 for appName. The lists have no presence bit and count as
         * present when non-empty.
         */
        private int bitField;
        /**
         * When absent, the ten counters hold -1, set by the no-arg constructor. A getter therefore
         * returns -1, not 0, for a field that never arrived.
         */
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
        /**
         * Once a message is built or parsed this list is unmodifiable. Until then it may be the
         * shared empty list.
         */
        private List<Double> netUpSpeed;
        private List<Double> netDownSpeed;
        /**
         * Holds either a String or the raw ByteString read from the wire. It is volatile so the
         * String that getPackageName caches becomes visible to other threads.
         */
        private volatile Object packageName;
        private volatile Object appName;
        /**
         * -1 means not yet checked and 1 means checked and initialized; isInitialized fills it.
         */
        private byte memoizedIsInitialized;

        /**
         * Used when this message is nested in another builder, so edits are reported to that
         * parent.
         */
        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return createBuilder(parent);
        }

        @Override
        public NetStats getDefaultInstanceForType() {
            return getDefaultInstanceInstance();
        }

        /**
         * Used only by buildPartialNetStats, which assigns every field of the result right after
         * this call. The superclass constructor takes over the builder's unknown fields.
         */
        private NetStats(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Sets the defaults the default instance exposes, which parsing also starts from: -1
         * counters, empty lists, "-" names, 0.0 speeds, and every presence bit clear. The three
         * speed doubles are declared lower down without initializers, so this is where they get
         * their values.
         */
        private NetStats() {
            netUpSpeedValue = 0D;
            netDownSpeedValue = 0D;
            totalNetSpeed = 0D;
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

        /**
         * Returns the unknown fields captured while parsing or taken from the builder. writeTo
         * appends them after the known fields.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Each tag is the field number shifted left by three, or-ed with the wire type. So 8 to 80
         * are varint fields 1 to 10, 89 and 97 are single fixed64 doubles for fields 11 and 12,
         * and 90 and 98 are their packed length-delimited form. 106 and 114 are strings 13 and 14,
         * and 121, 129 and 137 are fixed64 doubles for fields 15 to 17. Calling this() first keeps
         * the defaults for absent fields. A repeated singular field keeps its last value, while
         * list elements accumulate.
         */
        private NetStats(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // This local mask only records whether each list has been swapped for a fresh
            // ArrayList: 1024 for netUpSpeed and 2048 for netDownSpeed. It is separate from
            // this.bitField, where the same values mean the two names.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input is exhausted, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField |= 1;
                                this.wifiUp = input.readInt64();
                                break;
                            case 16:
                                this.bitField |= 2;
                                this.wifiDown = input.readInt64();
                                break;
                            case 24:
                                this.bitField |= 4;
                                this.up4G = input.readInt64();
                                break;
                            case 32:
                                this.bitField |= 8;
                                this.down4G = input.readInt64();
                                break;
                            case 40:
                                this.bitField |= 16;
                                this.up3G = input.readInt64();
                                break;
                            case 48:
                                this.bitField |= 32;
                                this.down3G = input.readInt64();
                                break;
                            case 56:
                                this.bitField |= 64;
                                this.up2G = input.readInt64();
                                break;
                            case 64:
                                this.bitField |= 128;
                                this.down2G = input.readInt64();
                                break;
                            case 72:
                                this.bitField |= 256;
                                this.totalUp = input.readInt64();
                                break;
                            case 80:
                                this.bitField |= 512;
                                this.totalDown = input.readInt64();
                                break;
                            case 89:
                                // The first element replaces the shared empty default with a
                                // mutable list, and later elements append to it.
                                if ((mutable_bitField0_ & 1024) != 1024) {
                                    this.netUpSpeed = new ArrayList();
                                    mutable_bitField0_ |= 1024;
                                }
                                this.netUpSpeed.add(input.readDouble());
                                break;
                            case 90:
                                // Packed encoding
                                int length = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 1024) != 1024 && input.getBytesUntilLimit() > 0) {
                                    this.netUpSpeed = new ArrayList();
                                    mutable_bitField0_ |= 1024;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.netUpSpeed.add(Double.valueOf(input.readDouble()));
                                }
                                input.popLimit(length);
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
                                int length2 = input.pushLimit(input.readRawVarint32());
                                // Same packed handling as for netUpSpeed, writing into
                                // netDownSpeed under mask bit 2048.
                                if ((mutable_bitField0_ & 2048) != 2048 && input.getBytesUntilLimit() > 0) {
                                    this.netDownSpeed = new ArrayList();
                                    mutable_bitField0_ |= 2048;
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.netDownSpeed.add(Double.valueOf(input.readDouble()));
                                }
                                input.popLimit(length2);
                                break;
                            case 106:
                                // The bytes are kept raw, and UTF-8 decoding waits until
                                // getPackageName is first called.
                                ByteString bs2 = input.readBytes();
                                this.bitField |= 1024;
                                this.packageName = bs2;
                                break;
                            case 114:
                                ByteString bs3 = input.readBytes();
                                this.bitField |= 2048;
                                this.appName = bs3;
                                break;
                            case 121: {
                                // Presence for the three speed doubles lives in bitField1, as bits
                                // 1, 2 and 4, apart from bitField.
                                bitField1 |= 0x00000001;
                                netUpSpeedValue = input.readDouble();
                                break;
                            }
                            case 129: {
                                bitField1 |= 0x00000002;
                                netDownSpeedValue = input.readDouble();
                                break;
                            }
                            case 137: {
                                bitField1 |= 0x00000004;
                                totalNetSpeed = input.readDouble();
                                break;
                            }
                            default:
                                // parseUnknownField saves unrecognised tags into unknownFields. It
                                // returns false on an end-group tag, which stops the loop.
                                done = !parseUnknownField(input, unknownFields, extensionRegistry, tag);
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partly parsed message to the exception so a caller can
                        // recover the fields read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // On any failure, the lists are frozen and the unknown fields built before
                    // rethrowing. The unfinished message then has the same shape as a complete
                    // one.
                    if ((mutable_bitField0_ & 1024) == 1024) {
                        this.netUpSpeed = Collections.unmodifiableList(this.netUpSpeed);
                    }
                    if ((mutable_bitField0_ & 2048) == 2048) {
                        this.netDownSpeed = Collections.unmodifiableList(this.netDownSpeed);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Only lists that were allocated during parsing are wrapped; untouched lists stay the
            // shared empty list.
            if ((mutable_bitField0_ & 1024) == 1024) {
                this.netUpSpeed = Collections.unmodifiableList(this.netUpSpeed);
            }
            if ((mutable_bitField0_ & 2048) == 2048) {
                this.netDownSpeed = Collections.unmodifiableList(this.netDownSpeed);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getMessageDescriptor() {
            return NetSpeedProto.messageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The first call binds the names to methods on both classes, and later calls return
            // the same table. Builder uses the same table.
            return NetSpeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(NetStats.class, Builder.class);
        }

        /**
         * Each has method tests one presence bit. Its get method returns the stored value, or -1
         * when the field is absent.
         */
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

        /**
         * Returns the message's unmodifiable list, either parsed or handed over by the builder.
         */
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

        /**
         * Decodes a wire ByteString on first access. The String is cached only when the bytes are
         * valid UTF-8. Otherwise every call decodes again, with replacement characters for
         * malformed sequences. An unset name returns "-".
         */
        public String getPackageName() {
            Object ref = this.packageName;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.packageName = s;
            }
            return s;
        }

        public boolean hasAppName() {
            return (this.bitField & 2048) == 2048;
        }

        /**
         * Same lazy decoding and caching as getPackageName, for appName.
         */
        public String getAppName() {
            Object ref = this.appName;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.appName = s;
            }
            return s;
        }


        // Fields below are written from the callers (named by their setters); not in the first commit.
        private int bitField1;
        /**
         * Field 15, a single double apart from the repeated netUpSpeed list. It defaults to 0.0
         * and its presence is bit 1 of bitField1.
         */
        private double netUpSpeedValue;
        public boolean hasNetUpSpeed() {
            return ((bitField1 & 0x00000001) == 0x00000001);
        }
        public double getNetUpSpeed() {
            return netUpSpeedValue;
        }
        /**
         * Field 16, apart from the repeated netDownSpeed list; presence is bit 2 of bitField1.
         */
        private double netDownSpeedValue;
        public boolean hasNetDownSpeed() {
            return ((bitField1 & 0x00000002) == 0x00000002);
        }
        public double getNetDownSpeed() {
            return netDownSpeedValue;
        }
        /**
         * Field 17; presence is bit 4 of bitField1.
         */
        private double totalNetSpeed;
        public boolean hasTotalNetSpeed() {
            return ((bitField1 & 0x00000004) == 0x00000004);
        }
        public double getTotalNetSpeed() {
            return totalNetSpeed;
        }
        @Override
        public final boolean isInitialized() {
            // There are no required-field checks, so the first call stores 1 and returns true, and
            // later calls return the cached value.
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
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Known fields are written in field-number order, each only when present, followed by
            // the unknown fields. The lists are written unpacked, one tag per element, though
            // parsing accepts both forms. writeString accepts a name held either as a String or as
            // a ByteString.
            if ((this.bitField & 1) == 1) {
                output.writeInt64(1, this.wifiUp);
            }
            if ((this.bitField & 2) == 2) {
                output.writeInt64(2, this.wifiDown);
            }
            if ((this.bitField & 4) == 4) {
                output.writeInt64(3, this.up4G);
            }
            if ((this.bitField & 8) == 8) {
                output.writeInt64(4, this.down4G);
            }
            if ((this.bitField & 16) == 16) {
                output.writeInt64(5, this.up3G);
            }
            if ((this.bitField & 32) == 32) {
                output.writeInt64(6, this.down3G);
            }
            if ((this.bitField & 64) == 64) {
                output.writeInt64(7, this.up2G);
            }
            if ((this.bitField & 128) == 128) {
                output.writeInt64(8, this.down2G);
            }
            if ((this.bitField & 256) == 256) {
                output.writeInt64(9, this.totalUp);
            }
            if ((this.bitField & 512) == 512) {
                output.writeInt64(10, this.totalDown);
            }
            for (int i = 0; i < this.netUpSpeed.size(); i++) {
                output.writeDouble(11, this.netUpSpeed.get(i).doubleValue());
            }
            for (int i = 0; i < this.netDownSpeed.size(); i++) {
                output.writeDouble(12, this.netDownSpeed.get(i).doubleValue());
            }
            if ((this.bitField & 1024) == 1024) {
                GeneratedMessageV3.writeString(output, 13, this.packageName);
            }
            if ((this.bitField & 2048) == 2048) {
                GeneratedMessageV3.writeString(output, 14, this.appName);
            }
            if (hasNetUpSpeed()) {
                output.writeDouble(15, netUpSpeedValue);
            }
            if (hasNetDownSpeed()) {
                output.writeDouble(16, netDownSpeedValue);
            }
            if (hasTotalNetSpeed()) {
                output.writeDouble(17, totalNetSpeed);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. The cached value stays valid because a
            // returned message is not modified.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField & 1) == 1) {
                size2 = 0 + CodedOutputStream.computeInt64Size(1, this.wifiUp);
            }
            if ((this.bitField & 2) == 2) {
                size2 += CodedOutputStream.computeInt64Size(2, this.wifiDown);
            }
            if ((this.bitField & 4) == 4) {
                size2 += CodedOutputStream.computeInt64Size(3, this.up4G);
            }
            if ((this.bitField & 8) == 8) {
                size2 += CodedOutputStream.computeInt64Size(4, this.down4G);
            }
            if ((this.bitField & 16) == 16) {
                size2 += CodedOutputStream.computeInt64Size(5, this.up3G);
            }
            if ((this.bitField & 32) == 32) {
                size2 += CodedOutputStream.computeInt64Size(6, this.down3G);
            }
            if ((this.bitField & 64) == 64) {
                size2 += CodedOutputStream.computeInt64Size(7, this.up2G);
            }
            if ((this.bitField & 128) == 128) {
                size2 += CodedOutputStream.computeInt64Size(8, this.down2G);
            }
            if ((this.bitField & 256) == 256) {
                size2 += CodedOutputStream.computeInt64Size(9, this.totalUp);
            }
            if ((this.bitField & 512) == 512) {
                size2 += CodedOutputStream.computeInt64Size(10, this.totalDown);
            }
            // Each list element costs 8 bytes for the double plus 1 tag byte, because fields 11
            // and 12 with wire type 1 fit one tag byte. This matches the unpacked form writeTo
            // uses. For example, 3 up and 2 down samples add 27 + 18 = 45 bytes.
            int dataSize = size2 + (getNetUpSpeedList().size() * 8);
            int size3 = dataSize + (getNetUpSpeedList().size() * 1) + (getNetDownSpeedList().size() * 8) + (getNetDownSpeedList().size() * 1);
            if ((this.bitField & 1024) == 1024) {
                size3 += GeneratedMessageV3.computeStringSize(13, this.packageName);
            }
            if ((this.bitField & 2048) == 2048) {
                size3 += GeneratedMessageV3.computeStringSize(14, this.appName);
            }
            if (hasNetUpSpeed()) {
                size3 += CodedOutputStream.computeDoubleSize(15, netUpSpeedValue);
            }
            if (hasNetDownSpeed()) {
                size3 += CodedOutputStream.computeDoubleSize(16, netDownSpeedValue);
            }
            if (hasTotalNetSpeed()) {
                size3 += CodedOutputStream.computeDoubleSize(17, totalNetSpeed);
            }
            // Unknown fields are added last, in line with writeTo appending them after the known
            // fields.
            int size4 = size3 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size4;
            return size4;
        }

        @Override
        public boolean equals(Object obj) {
            // Fields are compared in order, presence first and value only when both have it. Lists
            // are compared element by element. Doubles are compared by bit pattern, so NaN equals
            // NaN while 0.0 differs from -0.0. A non-NetStats argument falls back to super.equals.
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
            result14 = result14 && (hasNetUpSpeed() == other.hasNetUpSpeed()) && (!hasNetUpSpeed() || Double.doubleToLongBits(getNetUpSpeed()) == Double.doubleToLongBits(other.getNetUpSpeed()));
            result14 = result14 && (hasNetDownSpeed() == other.hasNetDownSpeed()) && (!hasNetDownSpeed() || Double.doubleToLongBits(getNetDownSpeed()) == Double.doubleToLongBits(other.getNetDownSpeed()));
            result14 = result14 && (hasTotalNetSpeed() == other.hasTotalNetSpeed()) && (!hasTotalNetSpeed() || Double.doubleToLongBits(getTotalNetSpeed()) == Double.doubleToLongBits(other.getTotalNetSpeed()));
            return result14 && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash2;
            // 0 means not yet computed. The hash starts from the descriptor's hash, then mixes in
            // each present field's number and value with multipliers 37 and 53. Lists are mixed
            // only when non-empty, so messages that equals treats as equal hash alike.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash16 = getMessageDescriptor().hashCode() + 779;
            if (hasWifiUp()) {
                hash16 = (((hash16 * 37) + 1) * 53) + Internal.hashLong(getWifiUp());
            }
            if (hasWifiDown()) {
                hash16 = (((hash16 * 37) + 2) * 53) + Internal.hashLong(getWifiDown());
            }
            if (hasUp4G()) {
                hash16 = (((hash16 * 37) + 3) * 53) + Internal.hashLong(getUp4G());
            }
            if (hasDown4G()) {
                hash16 = (((hash16 * 37) + 4) * 53) + Internal.hashLong(getDown4G());
            }
            if (hasUp3G()) {
                hash16 = (((hash16 * 37) + 5) * 53) + Internal.hashLong(getUp3G());
            }
            if (hasDown3G()) {
                hash16 = (((hash16 * 37) + 6) * 53) + Internal.hashLong(getDown3G());
            }
            if (hasUp2G()) {
                hash16 = (((hash16 * 37) + 7) * 53) + Internal.hashLong(getUp2G());
            }
            if (hasDown2G()) {
                hash16 = (((hash16 * 37) + 8) * 53) + Internal.hashLong(getDown2G());
            }
            if (hasTotalUp()) {
                hash16 = (((hash16 * 37) + 9) * 53) + Internal.hashLong(getTotalUp());
            }
            if (hasTotalDown()) {
                hash2 = (((hash16 * 37) + 10) * 53) + Internal.hashLong(getTotalDown());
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
            if (hasNetUpSpeed()) {
                hash2 = (37 * hash2) + 15;
                hash2 = (53 * hash2) + Internal.hashLong(Double.doubleToLongBits(getNetUpSpeed()));
            }
            if (hasNetDownSpeed()) {
                hash2 = (37 * hash2) + 16;
                hash2 = (53 * hash2) + Internal.hashLong(Double.doubleToLongBits(getNetDownSpeed()));
            }
            if (hasTotalNetSpeed()) {
                hash2 = (37 * hash2) + 17;
                hash2 = (53 * hash2) + Internal.hashLong(Double.doubleToLongBits(getTotalNetSpeed()));
            }
            // The unknown fields are mixed in last, matching their final comparison in equals.
            int hash17 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash17;
            return hash17;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The default instance gets a fresh builder, whose defaults are the same. Any other
         * message has its present fields copied into a new builder through mergeFromNetStats.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromNetStats(this);
        }

        protected Builder createBuilder(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static NetStats getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<NetStats> getParserForType() {
            return PARSER;
        }

        public NetStats getDefaultInstanceInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Unlike the message, bits 1024 and 2048 of the builder's bitField mean netUpSpeed or
         * netDownSpeed is an ArrayList this builder may mutate. Bits 4096 and 8192 mark
         * packageName and appName as set. Bits 1 to 512 and the bitField1 layout match the
         * message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements NetStatsOrBuilder {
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
            public Builder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder clone() {
                return cloneBuilder();
            }

            @Override
            public NetStats buildPartial() {
                return buildPartialNetStats();
            }

            @Override
            public NetStats build() {
                // buildChecked throws only when the built result reports it is not initialized.
                return buildChecked();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return NetSpeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(NetStats.class, Builder.class);
            }

            /**
             * The defaults mirror the message's no-arg constructor, so an untouched builder builds
             * a message equal to the default instance.
             */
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

            private Builder(GeneratedMessageV3.BuilderParent parent) {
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
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return NetSpeedProto.messageDescriptor;
            }

            public NetStats getDefaultInstanceForType() {
                return NetStats.getDefaultInstance();
            }

            /**
             * Builds first, then checks. With the isInitialized shown, the result is returned.
             */
            public NetStats buildChecked() {
                NetStats result = buildPartialNetStats();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value, set or not, since unset builder values equal the message
             * defaults. Presence bits are translated into the message layout along the way.
             */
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
                // Hands the list over as unmodifiable and clears the ownership bit (-1025 is
                // ~1024). A later add on this builder then copies the list instead of changing the
                // message's.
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
                // Example: builder bits 1 | 1024 | 4096 become message bits 1 | 1024, meaning
                // wifiUp and packageName are present. The builder's list-ownership bit is not
                // carried over.
                result.bitField = bitField0_;
                // The speed bits and values are copied unchanged, since both classes share the
                // bitField1 layout.
                result.bitField1 = bitField1;
                result.netUpSpeedValue = netUpSpeedValue;
                result.netDownSpeedValue = netDownSpeedValue;
                result.totalNetSpeed = totalNetSpeed;
                // onBuilt resets the base builder's change tracking, so the next edit notifies a
                // parent builder again.
                onBuilt();
                return result;
            }

            public Builder cloneBuilder() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFromMessage(Message other) {
                // A NetStats is merged field by field. Any other message type goes through the
                // superclass's reflective merge.
                if (other instanceof NetStats) {
                    return mergeFromNetStats((NetStats) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFromNetStats(NetStats other) {
                // Merging the default instance changes nothing. Otherwise each present singular
                // field in other overwrites the one here.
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
                // If this list is empty, other's unmodifiable list is shared and ownership is
                // cleared, so a later edit copies it first. Otherwise a private copy is ensured
                // and other's elements are appended.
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
                // Copies the raw object, which may still be an undecoded ByteString, and marks
                // builder bit 4096.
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
                if (other.hasNetUpSpeed()) {
                    setNetUpSpeed(other.getNetUpSpeed());
                }
                if (other.hasNetDownSpeed()) {
                    setNetDownSpeed(other.getNetDownSpeed());
                }
                if (other.hasTotalNetSpeed()) {
                    setTotalNetSpeed(other.getTotalNetSpeed());
                }
                // Unknown fields are merged, not replaced.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so building never needs to fail on missing values.
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                NetStats parsedMessage = null;
                try {
                    // Parses a whole message and then merges it. On a parse error the unfinished
                    // message is still merged in the finally block before the underlying
                    // IOException propagates.
                    parsedMessage = NetStats.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NetStats) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Merges whatever was parsed, also a partial message on failure
                    if (parsedMessage != null) {
                        mergeFromNetStats(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setWifiUp(long value) {
                // Each setter sets its presence bit, stores the value and calls onChanged so a
                // parent builder learns of the edit.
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
                // Copy-on-write: the first edit after the list was shared or handed to a message
                // makes a private ArrayList. Here bit 1024 means ownership, not packageName.
                if ((this.bitField & 1024) != 1024) {
                    this.netUpSpeed = new ArrayList(this.netUpSpeed);
                    this.bitField |= 1024;
                }
            }

            public Builder addAllNetUpSpeed(Iterable<? extends Double> values) {
                ensureNetUpSpeedIsMutable();
                // The values are appended to the private list, after any elements it already held.
                AbstractMessageLite.Builder.addAll(values, this.netUpSpeed);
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
                AbstractMessageLite.Builder.addAll(values, this.netDownSpeed);
                onChanged();
                return this;
            }

            public Builder setPackageName(String value) {
                // A null is rejected with NullPointerException before any state changes.
                if (value != null) {
                    this.bitField |= 4096;
                    this.packageName = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setAppName(String value) {
                // Same null rejection as setPackageName; presence is bit 8192.
                if (value != null) {
                    this.bitField |= 8192;
                    this.appName = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            /**
             * Uses the same bits 1, 2 and 4 as the message's bitField1, so buildPartialNetStats
             * copies it directly.
             */
            private int bitField1;
            private double netUpSpeedValue = 0D;
            public boolean hasNetUpSpeed() {
                return ((bitField1 & 0x00000001) == 0x00000001);
            }
            public double getNetUpSpeed() {
                return netUpSpeedValue;
            }
            public Builder setNetUpSpeed(double value) {
                bitField1 |= 0x00000001;
                netUpSpeedValue = value;
                onChanged();
                return this;
            }
            /**
             * Clears presence and restores 0.0, so a later build neither writes nor compares field
             * 15.
             */
            public Builder clearNetUpSpeed() {
                bitField1 &= ~0x00000001;
                netUpSpeedValue = 0D;
                onChanged();
                return this;
            }
            private double netDownSpeedValue = 0D;
            public boolean hasNetDownSpeed() {
                return ((bitField1 & 0x00000002) == 0x00000002);
            }
            public double getNetDownSpeed() {
                return netDownSpeedValue;
            }
            public Builder setNetDownSpeed(double value) {
                bitField1 |= 0x00000002;
                netDownSpeedValue = value;
                onChanged();
                return this;
            }
            /**
             * Same clearing for field 16.
             */
            public Builder clearNetDownSpeed() {
                bitField1 &= ~0x00000002;
                netDownSpeedValue = 0D;
                onChanged();
                return this;
            }
            private double totalNetSpeed = 0D;
            public boolean hasTotalNetSpeed() {
                return ((bitField1 & 0x00000004) == 0x00000004);
            }
            public double getTotalNetSpeed() {
                return totalNetSpeed;
            }
            public Builder setTotalNetSpeed(double value) {
                bitField1 |= 0x00000004;
                totalNetSpeed = value;
                onChanged();
                return this;
            }
            /**
             * Same clearing for field 17.
             */
            public Builder clearTotalNetSpeed() {
                bitField1 &= ~0x00000004;
                totalNetSpeed = 0D;
                onChanged();
                return this;
            }

            public final Builder setUnknownFieldsBuilder(UnknownFieldSet unknownFields) {
                // Thin wrapper that returns this builder's own type from the superclass's
                // unknown-field setter.
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFieldsBuilder(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
