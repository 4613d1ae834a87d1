/*
 * Defines one protobuf message type for a performance record and its builder: twelve optional
 * fields, each with its own presence bit. The static block resolves the message descriptor and the
 * reflection accessor table once, and both the message and the builder share that table. The
 * private stream constructor decodes wire tags into the fields, and PARSER wraps it. writeTo and
 * getSerializedSize emit only the fields whose bits are set, in ascending field-number order. A
 * Builder collects values through setters or merges, and buildUnchecked copies its values and bits
 * into a new immutable PerfRecord.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import java.io.IOException;

/**
 * Holds the file-level descriptor state as statics, so every PerfRecord and Builder reads one
 * shared descriptor and one shared accessor table.
 */
public final class PerfRecordProto {
    /**
     * Not final because it is assigned inside the assigner callback rather than directly in the
     * static block.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * The first message type in the file descriptor. Both PerfRecord.getMessageDescriptor and
     * Builder.getDescriptorForType return it.
     */
    private static final Descriptors.Descriptor messageDescriptor;
    /**
     * Maps descriptor fields to the generated accessors by the camel-case names listed in the
     * static block. The entries must follow field-number order, 1 through 12.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    // Builds the file descriptor from its serialized form and looks up the record type.
    static {
        String[] descriptorData = {""};
        // The callback captures the built root descriptor into the static field. It returns null,
        // so no extension registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PerfRecordProto.descriptor = root;
                return null;
            }
        };
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Reads through getDescriptor, so it depends on the assigner having stored the root during
        // the build call just above; if descriptor were still null here, class initialization
        // would fail.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // Accessors are resolved lazily by ensureFieldAccessorsInitialized on first reflective
        // use, not in this constructor.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor,
                new String[]{"Battery", "Type", "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory",
                "", "NetType", "UserID", "Host", "Log"});
    }

    /**
     * Returns whatever the assigner stored; callers outside class initialization see the value set
     * during the static block.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return PerfRecordProto.descriptor;
    }

    /**
     * An immutable message in which presenceBits records which of the twelve fields were
     * explicitly set. Bit 1 is battery, 2 is type, 4 is operaTime, and so on up to 2048 for log.
     * The has* methods test these bits. The get* methods return the stored value even when the bit
     * is clear, which is the -1 or "-" default.
     */
    public static final class PerfRecord extends GeneratedMessageV3 implements PerfRecordOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty record built with the no-arg constructor: all presence bits are clear, so
         * it serializes to zero bytes. mergeRecord and newBuilderFromThis compare against it by
         * identity.
         */
        private static final PerfRecord DEFAULT_INSTANCE = new PerfRecord();
        /**
         * Public parser entry point. It delegates to the stream constructor, so a parse failure
         * carries the partly filled record as its unfinished message.
         */
        @Deprecated
        public static final Parser<PerfRecord> PARSER = new AbstractParser() {

            public PerfRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerfRecord(input, extensionRegistry);
            }
        };
        private int battery;
        /**
         * Each string field holds either a String or the raw ByteString read off the wire. The
         * getter swaps in the decoded String, and volatile makes that swap visible across threads.
         */
        private volatile Object extra;
        private double freeMemory;
        private volatile Object host;
        private volatile Object log;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means
         * false.
         */
        private byte memoizedIsInitialized;
        private volatile Object netType;
        private long operaTime;
        /**
         * Bitmask of explicitly set fields. For example, a record with only battery and host set
         * holds 1 | 1024 = 1025.
         */
        private int presenceBits;
        private double processCPU;
        private double processMemory;
        private double totalCPU;
        private int type;
        private volatile Object userID;

        // Reads fields by wire tag until the end of the input or an end-group tag.
        private PerfRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The defaults are set before reading, so any field absent from the input keeps -1 or
            // "-" while its presence bit stays clear.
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
            // Collects tags this code does not recognise so that writeTo can re-emit them
            // unchanged.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            int done = 0;
            while (done == 0) {
                try {
                    try {
                        // Each tag packs (field number << 3) | wire type. For example, 8 = (1 <<
                        // 3) | 0 is field 1 as a varint, 33 = (4 << 3) | 1 is field 4 as a 64-bit
                        // double, and 98 = (12 << 3) | 2 is field 12 as length-delimited bytes.
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag yields 0 when the input is exhausted, which ends the loop
                            // normally.
                            case 0:
                                done = 1;
                                continue;
                            case 8:
                                this.presenceBits |= 1;
                                this.battery = input.readInt32();
                                continue;
                            case 16:
                                this.presenceBits |= 2;
                                this.type = input.readInt32();
                                continue;
                            case 24:
                                this.presenceBits |= 4;
                                this.operaTime = input.readInt64();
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
                            // String fields keep the raw ByteString here. UTF-8 decoding is
                            // deferred to the getter, so an invalid byte sequence does not fail
                            // the parse.
                            case 66: {
                                ByteString bs = input.readBytes();
                                this.presenceBits |= 128;
                                this.extra = bs;
                                continue;
                            }
                            case 74: {
                                ByteString bs = input.readBytes();
                                this.presenceBits |= 256;
                                this.netType = bs;
                                continue;
                            }
                            case 82: {
                                ByteString bs = input.readBytes();
                                this.presenceBits |= 512;
                                this.userID = bs;
                                continue;
                            }
                            case 90: {
                                ByteString bs = input.readBytes();
                                this.presenceBits |= 1024;
                                this.host = bs;
                                continue;
                            }
                            case 98: {
                                ByteString bs = input.readBytes();
                                this.presenceBits |= 2048;
                                this.log = bs;
                                continue;
                            }
                            // A tag with a field number not listed above, or with an unexpected
                            // wire type for a listed number, is stored as an unknown field. A
                            // false return stops the loop.
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = 1;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled record so that callers such as
                        // Builder.mergeFromStream can recover the fields read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped into the protobuf exception type so that
                        // the unfinished record can be attached the same way.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // On any failure the unknown fields gathered so far are still frozen onto the
                    // record before rethrowing. The unfinished message is then complete enough to
                    // merge.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // The normal exit path does the same finalisation as the failure path above.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getMessageDescriptor() {
            return PerfRecordProto.messageDescriptor;
        }

        /**
         * ensureFieldAccessorsInitialized binds the shared table to these two classes on first
         * call and returns the same table afterward.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PerfRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(PerfRecord.class, Builder.class);
        }

        /**
         * Presence is tested by bit, not by value, so an explicit battery of -1 still reports true
         * even though it equals the default.
         */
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

        /**
         * The first call on a parsed record decodes the ByteString. The decoded String replaces
         * the stored ByteString only when the bytes are valid UTF-8, so invalid input is decoded
         * again on every call. The other four string getters follow the same pattern.
         */
        public String getExtra() {
            Object ref = this.extra;
            String s;
            if (ref instanceof String) {
                s = (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
                ByteString bs = (ByteString) ref;
                s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
                ByteString bs = (ByteString) ref;
                s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
                ByteString bs = (ByteString) ref;
                s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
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
                ByteString bs = (ByteString) ref;
                s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.log = s;
                }
            }
            return s;
        }

        /**
         * PerfRecord has no required fields, so the first call caches 1 and returns true. The
         * branch returning false is reached only if the cache already holds 0.
         */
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

        /**
         * Fields are written in ascending field-number order and only when their presence bit is
         * set. Unknown fields from parsing follow at the end.
         */
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if ((this.presenceBits & 1) == 1) {
                output.writeInt32(1, this.battery);
            }
            if ((this.presenceBits & 2) == 2) {
                output.writeInt32(2, this.type);
            }
            if ((this.presenceBits & 4) == 4) {
                output.writeInt64(3, this.operaTime);
            }
            if ((this.presenceBits & 8) == 8) {
                output.writeDouble(4, this.totalCPU);
            }
            if ((this.presenceBits & 16) == 16) {
                output.writeDouble(5, this.processCPU);
            }
            if ((this.presenceBits & 32) == 32) {
                output.writeDouble(6, this.processMemory);
            }
            if ((this.presenceBits & 64) == 64) {
                output.writeDouble(7, this.freeMemory);
            }
            if ((this.presenceBits & 128) == 128) {
                // writeString accepts the stored Object, whether String or ByteString, so a raw
                // ByteString is written back byte for byte without decoding.
                GeneratedMessageV3.writeString(output, 8, this.extra);
            }
            if ((this.presenceBits & 256) == 256) {
                GeneratedMessageV3.writeString(output, 9, this.netType);
            }
            if ((this.presenceBits & 512) == 512) {
                GeneratedMessageV3.writeString(output, 10, this.userID);
            }
            if ((this.presenceBits & 1024) == 1024) {
                GeneratedMessageV3.writeString(output, 11, this.host);
            }
            if ((this.presenceBits & 2048) == 2048) {
                GeneratedMessageV3.writeString(output, 12, this.log);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * The total mirrors writeTo field for field and must stay in step with it, or framed
         * output would be mis-sized.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            // -1 marks the cached size as not yet computed. Because the message is immutable, the
            // first result is reused.
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.presenceBits & 1) == 1) {
                // Adding to 0 is equivalent to plain assignment here, since size was just reset.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.battery);
            }
            if ((this.presenceBits & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.type);
            }
            if ((this.presenceBits & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.operaTime);
            }
            if ((this.presenceBits & 8) == 8) {
                size += CodedOutputStream.computeDoubleSize(4, this.totalCPU);
            }
            if ((this.presenceBits & 16) == 16) {
                size += CodedOutputStream.computeDoubleSize(5, this.processCPU);
            }
            if ((this.presenceBits & 32) == 32) {
                size += CodedOutputStream.computeDoubleSize(6, this.processMemory);
            }
            if ((this.presenceBits & 64) == 64) {
                size += CodedOutputStream.computeDoubleSize(7, this.freeMemory);
            }
            if ((this.presenceBits & 128) == 128) {
                // Counts the encoded bytes of whichever form is stored, so it agrees with the
                // bytes that writeTo emits.
                size += GeneratedMessageV3.computeStringSize(8, this.extra);
            }
            if ((this.presenceBits & 256) == 256) {
                size += GeneratedMessageV3.computeStringSize(9, this.netType);
            }
            if ((this.presenceBits & 512) == 512) {
                size += GeneratedMessageV3.computeStringSize(10, this.userID);
            }
            if ((this.presenceBits & 1024) == 1024) {
                size += GeneratedMessageV3.computeStringSize(11, this.host);
            }
            if ((this.presenceBits & 2048) == 2048) {
                size += GeneratedMessageV3.computeStringSize(12, this.log);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return this.memoizedSize;
        }

        /**
         * Two records are equal when each field has the same presence on both sides and, where
         * present, the same value, and their unknown fields match. Values of absent fields are
         * ignored.
         */
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerfRecord)) {
                // A non-PerfRecord argument falls back to the superclass comparison.
                return super.equals(obj);
            }
            PerfRecord other = (PerfRecord) obj;
            // Presence is compared first. A field set to -1 and the same field left unset compare
            // unequal even though both getters return -1.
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
                // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0
                // differ. This matches the hashing below.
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
                // getExtra decodes on both sides, so a String and a ByteString holding the same
                // valid UTF-8 compare equal.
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
            if (!(result && this.unknownFields.equals(other.unknownFields))) {
                z = false;
            }
            return z;
        }

        /**
         * Mixes in each present field with its field number, so identical values in different
         * fields hash differently.
         */
        public int hashCode() {
            // 0 doubles as the not-computed marker, so a hash that truly comes out as 0 is
            // recomputed on each call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seeds the hash with the descriptor so that records of other message types with the
            // same field values tend to hash apart.
            int hash = getMessageDescriptor().hashCode() + 779;
            if (hasBattery()) {
                // For example, with only battery = 5 set and seed s, hash becomes ((s * 37) + 1) *
                // 53 + 5. Integer overflow simply wraps.
                hash = (((hash * 37) + 1) * 53) + getBattery();
            }
            if (hasType()) {
                hash = (((hash * 37) + 2) * 53) + getType();
            }
            if (hasOperaTime()) {
                hash = (((hash * 37) + 3) * 53) + Internal.hashLong(getOperaTime());
            }
            if (hasTotalCPU()) {
                hash = (((hash * 37) + 4) * 53) + Internal.hashLong(Double.doubleToLongBits(getTotalCPU()));
            }
            if (hasProcessCPU()) {
                hash = (((hash * 37) + 5) * 53) + Internal.hashLong(Double.doubleToLongBits(getProcessCPU()));
            }
            if (hasProcessMemory()) {
                hash = (((hash * 37) + 6) * 53) + Internal.hashLong(Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (((hash * 37) + 7) * 53) + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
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
            // Unknown fields are folded in last, consistent with equals comparing them.
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Used only for DEFAULT_INSTANCE. It sets the same defaults as the stream constructor, and
         * all presence bits stay clear.
         */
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

        /**
         * Leaves the fields at Java defaults because buildUnchecked assigns every field and the
         * presence mask immediately after calling this.
         */
        private PerfRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderForParent(parent);
        }

        public Message.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Every record reports the shared DEFAULT_INSTANCE as its default.
         */
        public PerfRecord getDefaultInstanceForType() {
            return defaultInstanceView();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Builder toBuilder() {
            return newBuilderFromThis();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.newBuilderFromThis();
        }

        /**
         * For the default instance it skips the merge, since merging it would set nothing.
         */
        public Builder newBuilderFromThis() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeRecord(this);
        }

        protected Builder newBuilderForParent(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PerfRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PerfRecord> getParserForType() {
            return PARSER;
        }

        public PerfRecord defaultInstanceView() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart of PerfRecord. It holds its own presence mask with the same bit
         * layout and the same defaults, and is turned into a record by buildUnchecked or
         * buildChecked.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PerfRecordOrBuilder {
            private int battery = -1;
            private Object extra = "-";
            private double freeMemory = -1.0d;
            private Object host = "-";
            private Object log = "-";
            private Object netType = "-";
            private long operaTime = -1L;
            /**
             * Uses the same bit-per-field layout as PerfRecord.presenceBits, which buildUnchecked
             * copies bit for bit.
             */
            private int presenceBits;
            private double processCPU = -1.0d;
            private double processMemory = -1.0d;
            private double totalCPU = -1.0d;
            private int type = -1;
            private Object userID = "-";

            public Builder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            /**
             * Delegates to resetBuilder, which returns super.clone(), a copy of this builder's
             * state rather than a cleared builder.
             */
            public Builder clone() {
                return resetBuilder();
            }

            public PerfRecord getDefaultInstanceForType() {
                return defaultRecord();
            }

            public PerfRecord buildPartial() {
                return buildUnchecked();
            }

            public PerfRecord build() {
                return buildChecked();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerfRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(PerfRecord.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Reads the flag without acting on it, since the message has no nested message
                // fields needing field builders.
                boolean z = PerfRecord.alwaysUseFieldBuilders;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PerfRecordProto.messageDescriptor;
            }

            public PerfRecord defaultRecord() {
                return PerfRecord.getDefaultInstance();
            }

            /**
             * Since isInitialized always caches true for this type, the exception path is reached
             * only when the record's cache already holds 0.
             */
            public PerfRecord buildChecked() {
                PerfRecord result = buildUnchecked();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Every value is copied whether or not its bit is set, so unset fields carry the
             * builder's defaults. Only the bits that are set are carried into the record's mask.
             */
            public PerfRecord buildUnchecked() {
                PerfRecord result = new PerfRecord(this);
                int f = this.presenceBits;
                int toBitField0_ = 0;
                // OR-ing into 0 is the same as assigning 1, which starts the mask for the record.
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
                // String fields pass through as whatever object the builder holds, String or
                // ByteString, with no decoding.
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
                // The mask is assigned after all values are copied, so has* on the new record
                // reflects exactly the builder's set bits.
                result.presenceBits = toBitField0_;
                onBuilt();
                return result;
            }

            public Builder resetBuilder() {
                return super.clone();
            }

            public Builder setFieldValue(Descriptors.FieldDescriptor field, Object newValue) {
                return super.setField(field, newValue);
            }

            public Builder addFieldValue(Descriptors.FieldDescriptor field, Object newValue) {
                return super.addRepeatedField(field, newValue);
            }

            /**
             * Same-type messages take the field-aware mergeRecord path. Any other Message goes
             * through the generic reflective merge in the superclass.
             */
            public Builder mergeFromMessage(Message other) {
                Builder merged = this;
                if (other instanceof PerfRecord) {
                    merged = mergeRecord((PerfRecord) other);
                } else {
                    super.mergeFrom(other);
                }
                return merged;
            }

            /**
             * Overwrites only the fields the other record has set. Fields it leaves unset keep
             * this builder's current values, and unknown fields are combined.
             */
            public Builder mergeRecord(PerfRecord other) {
                // Identity check: the default instance has no set fields or unknown fields, so
                // merging it would change nothing.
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
                // Copies the raw stored object rather than calling getExtra, which avoids forcing
                // UTF-8 decoding during the merge.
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
                // onChanged is signalled again after the unknown fields are merged, even when no
                // known field was set.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole record from the stream and merges it into this builder. If parsing
             * fails part way, whatever fields were read before the error are still merged, and
             * then the exception propagates.
             */
            public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PerfRecord parsedMessage = null;
                PerfRecord result;
                try {
                    try {
                        result = PerfRecord.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Recovers the partial record attached by the stream constructor, then
                        // unwrapIOException turns a wrapped plain I/O failure back into its
                        // original IOException.
                        parsedMessage = (PerfRecord) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Runs for any failure, so fields decoded before the error still end up in
                    // this builder.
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

            /**
             * Setting a value always marks it present, even when it equals the default -1. The
             * same holds for the other setters.
             */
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

            /**
             * Replaces this builder's unknown fields outright, whereas mergeUnknownFields below
             * combines them with the existing set.
             */
            public final Builder replaceUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Marker interface shared by PerfRecord and its Builder. It declares no methods of its own
     * beyond MessageOrBuilder.
     */
    public interface PerfRecordOrBuilder extends MessageOrBuilder {
    }
}
