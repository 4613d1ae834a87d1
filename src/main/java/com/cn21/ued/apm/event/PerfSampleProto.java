/*
 * Defines a protocol buffer message that holds one performance sample: an int, several long time
 * values, several double CPU and memory readings, and a set of text fields, and converts it to and
 * from the protobuf wire format. The static block builds the file descriptor, picks its first
 * message type and creates a field accessor table that the message and its Builder share. A
 * PerfSample is produced either by the PARSER, which runs the stream-reading constructor, or by a
 * Builder whose buildPartial copies its values and presence bits into a new message. Presence is
 * tracked in two bit masks: bitField0 covers field numbers 1 to 18 and bitField1 covers 19 to 23.
 * Fields that were never set keep -1 or "-" in the first group and "" or 0 in the second group.
 * The static block must finish before any descriptor-based call, so the first use of the class
 * triggers it.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.*;

import java.io.IOException;

/**
 * Outer holder class: the static state it builds at class initialisation (descriptor and accessor
 * table) is read by the nested message and Builder.
 */
public final class PerfSampleProto {
    private static Descriptors.FileDescriptor descriptor;
    /**
     * The PerfSample message type taken from the file descriptor; PerfSample.getDescriptor and
     * Builder.getDescriptorForType both return this same object.
     */
    private static final Descriptors.Descriptor perfSampleDescriptor;
    /**
     * Shared by message and Builder; both pass their classes to ensureFieldAccessorsInitialized,
     * which binds the named accessors on first use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable perfSampleFieldAccessorTable;

    static {
        String[] descriptorData = {"",
                ""};
        // The callback receives the built root descriptor and stores it in the static field;
        // returning null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PerfSampleProto.descriptor = root;
                return null;
            }
        };
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Index 0 of getMessageTypes(): the message type that the accessor table and both
        // descriptor getters refer to.
        perfSampleDescriptor = getDescriptor().getMessageTypes().get(0);
        // The table pairs each name with the descriptor's field at the same position, so the array
        // order must follow the field order of the message type and must not be re-sorted.
        perfSampleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(perfSampleDescriptor,
                new String[]{"Battery", "EnterTime", "LeaveTime", "BeginLoadTime", "EndLoadTmie", "OperaTime",
                "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "PageMark", "PageName", "PrePageMark",
                "PrePageName", "", "NetType", "UserID", "TagXY"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Declares no methods of its own; the message and the Builder both implement it, so code that
     * only reads a sample can accept either one through MessageOrBuilder.
     */
    public interface PerfSampleOrBuilder extends MessageOrBuilder {
    }

    /**
     * Its fields are assigned only by its constructors and by Builder.buildPartial, so the
     * memoized size and hash code remain valid once a caller holds the instance.
     */
    public static final class PerfSample extends GeneratedMessageV3
            implements PerfSampleOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Created by the no-arg constructor, so every value holds its sentinel and both bit masks
         * are zero; createBuilder and Builder.mergeFrom recognise it by identity (==).
         */
        private static final PerfSampleProto.PerfSample defaultInstance = new PerfSample();
        @Deprecated
        public static final Parser<PerfSample> PARSER = new AbstractParser() {
            @Override
            public PerfSample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parsePerfSample(input, extensionRegistry);
            }

            // Helper that only calls the stream constructor; parsePartialFrom is the only caller
            // shown.
            public PerfSample parsePerfSample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerfSample(input, extensionRegistry);
            }
        };
        /**
         * Memo for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Numeric values start at -1 or -1.0 in the no-arg constructor, so a getter returns -1 for
         * a field that was never set; the matching hasX method tells an explicit -1 apart from an
         * unset field.
         */
        private int battery;
        private long enterTime;
        private long leaveTime;
        private long beginLoadTime;
        private long endLoadTime;
        private long operaTime;
        private double totalCpu;
        private double processCpu;
        private double processMemory;
        private double freeMemory;
        /**
         * Holds either the raw ByteString read from the wire or a String (from a builder or cached
         * by the getter); volatile so that a cached String written by one thread is seen whole by
         * another thread.
         */
        private volatile Object pageMark;
        private volatile Object pageName;
        private volatile Object prePageMark;
        private volatile Object prePageName;
        private volatile Object note;
        private volatile Object netType;
        private volatile Object userId;
        private volatile Object tagXy;
        /**
         * Presence bits for field numbers 1 to 18, where field n uses bit 1 << (n-1): battery is
         * 1, freeMemory (field 10) is 512 and tagXy (field 18) is 131072.
         */
        private int bitField0;

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Creates a Builder attached to a parent, which is told of changes through onChanged.
            return newBuilderWithParent(parent);
        }

        @Override
        public Message.Builder toBuilder() {
            // Delegates to createBuilder, so toBuilder on the default instance gives an empty
            // Builder and on any other instance a Builder pre-filled by mergeFrom.
            return createBuilder();
        }

        @Override
        public PerfSample getDefaultInstanceForType() {
            return getDefaultPerfSample();
        }

        /**
         * Fields keep Java defaults (0, null) here; buildPartial assigns every value and both bit
         * masks immediately after this call.
         */
        private PerfSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the sentinel defaults shared with the Builder: -1 for numbers and "-" for the first
         * text group, "" and 0 for the five later fields, with no presence bit set.
         */
        private PerfSample() {
            pageTitle = "";
            actionName = "";
            actionCount = 0;
            actionExtra = "";
            systemMemory = 0L;
            this.battery = -1;
            this.enterTime = -1L;
            this.leaveTime = -1L;
            this.beginLoadTime = -1L;
            this.endLoadTime = -1L;
            this.operaTime = -1L;
            this.totalCpu = -1.0D;
            this.processCpu = -1.0D;
            this.processMemory = -1.0D;
            this.freeMemory = -1.0D;
            this.pageMark = "-";
            this.pageName = "-";
            this.prePageMark = "-";
            this.prePageName = "-";
            this.note = "-";
            this.netType = "-";
            this.userId = "-";
            this.tagXy = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            // Set either by the stream constructor's finally block or by the superclass
            // constructor that takes a builder.
            return this.unknownFields;
        }

        // Reads the message from the wire; unrecognised tags are kept as unknown fields.
        private PerfSample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Runs the sentinel constructor first so that any field missing from the input keeps
            // -1 or "-" and has its presence bit clear.
            this();
            // Collects tags that match no case below, so they survive a round trip through
            // writeTo.
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type; readTag returns 0 at the end of
                    // input, which ends the loop at case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 8 = 1 << 3 | 0: field 1 as a varint. If a field appears twice, the later
                        // value overwrites the earlier one.
                        case 8:
                            this.bitField0 |= 1;
                            this.battery = input.readInt32();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.enterTime = input.readInt64();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            this.leaveTime = input.readInt64();
                            break;
                        case 32:
                            this.bitField0 |= 8;
                            this.beginLoadTime = input.readInt64();
                            break;
                        case 40:
                            this.bitField0 |= 16;
                            this.endLoadTime = input.readInt64();
                            break;
                        case 48:
                            this.bitField0 |= 32;
                            this.operaTime = input.readInt64();
                            break;
                        // 57 = 7 << 3 | 1: field 7 with wire type 1, a fixed 8-byte value read as
                        // a double.
                        case 57:
                            this.bitField0 |= 64;
                            this.totalCpu = input.readDouble();
                            break;
                        case 65:
                            this.bitField0 |= 128;
                            this.processCpu = input.readDouble();
                            break;
                        case 73:
                            this.bitField0 |= 256;
                            this.processMemory = input.readDouble();
                            break;
                        case 81:
                            this.bitField0 |= 512;
                            this.freeMemory = input.readDouble();
                            break;
                        // 90 = 11 << 3 | 2: field 11, length-delimited; the bytes are stored
                        // undecoded and getPageMark turns them into a String when first asked.
                        case 90: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 1024;
                            this.pageMark = bytes;
                            break;
                        }
                        case 98: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 2048;
                            this.pageName = bytes;
                            break;
                        }
                        case 106: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 4096;
                            this.prePageMark = bytes;
                            break;
                        }
                        case 114: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 8192;
                            this.prePageName = bytes;
                            break;
                        }
                        case 122: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 16384;
                            this.note = bytes;
                            break;
                        }
                        // 130 = 16 << 3 | 2: field 16; from field 16 on the tag itself takes two
                        // bytes on the wire, but readTag still returns it as one int.
                        case 130: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 32768;
                            this.netType = bytes;
                            break;
                        }
                        case 138: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 65536;
                            this.userId = bytes;
                            break;
                        }
                        case 146: {
                            ByteString bytes = input.readBytes();
                            this.bitField0 |= 131072;
                            this.tagXy = bytes;
                            break;
                        }
                        // 154 = 19 << 3 | 2: unlike fields 11 to 18, fields 19, 20 and 22 are
                        // decoded to String at once, so malformed UTF-8 is replaced during
                        // decoding and the original bytes are not kept.
                        case 154: {
                            bitField1 |= 0x00000001;
                            pageTitle = input.readBytes().toStringUtf8();
                            break;
                        }
                        case 162: {
                            bitField1 |= 0x00000002;
                            actionName = input.readBytes().toStringUtf8();
                            break;
                        }
                        // 168 = 21 << 3 | 0: field 21 as a varint int32.
                        case 168: {
                            bitField1 |= 0x00000004;
                            actionCount = input.readInt32();
                            break;
                        }
                        case 178: {
                            bitField1 |= 0x00000008;
                            actionExtra = input.readBytes().toStringUtf8();
                            break;
                        }
                        // 184 = 23 << 3 | 0: field 23 as a varint int64.
                        case 184: {
                            bitField1 |= 0x00000010;
                            systemMemory = input.readInt64();
                            break;
                        }
                        // Any other tag is stored in unknownFields; parseUnknownField returns
                        // false for an end-group tag, which stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception so that
                // Builder.mergeFromStream can still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O error is wrapped in the protobuf exception type, with the partial
                // message attached the same way.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so a message carried inside an exception also
                // has the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PerfSampleProto.perfSampleDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared table to the message and Builder classes on first use; later calls
            // return the already bound table.
            return PerfSampleProto.perfSampleFieldAccessorTable.ensureFieldAccessorsInitialized(PerfSample.class, Builder.class);
        }

        /**
         * Bit 1 is set only when battery was read from the wire or set on a Builder; getBattery
         * returns -1 when the bit is clear.
         */
        public boolean hasBattery() {
            return ((bitField0 & 1) == 1);
        }

        public int getBattery() {
            return this.battery;
        }

        public boolean hasEnterTime() {
            return ((bitField0 & 2) == 2);
        }

        public long getEnterTime() {
            return this.enterTime;
        }

        public boolean hasLeaveTime() {
            return ((bitField0 & 4) == 4);
        }

        public long getLeaveTime() {
            return this.leaveTime;
        }

        public boolean hasBeginLoadTime() {
            return ((bitField0 & 8) == 8);
        }

        public long getBeginLoadTime() {
            return this.beginLoadTime;
        }

        public boolean hasEndLoadTime() {
            return ((bitField0 & 16) == 16);
        }

        public long getEndLoadTime() {
            return this.endLoadTime;
        }

        public boolean hasOperaTime() {
            return ((bitField0 & 32) == 32);
        }

        public long getOperaTime() {
            return this.operaTime;
        }

        /**
         * 64 is 1 << 6, the bit for field 7; the four double fields use bits 64 to 512.
         */
        public boolean hasTotalCpu() {
            return ((bitField0 & 64) == 64);
        }

        public double getTotalCpu() {
            return this.totalCpu;
        }

        public boolean hasProcessCpu() {
            return ((bitField0 & 128) == 128);
        }

        public double getProcessCpu() {
            return this.processCpu;
        }

        public boolean hasProcessMemory() {
            return ((bitField0 & 256) == 256);
        }

        public double getProcessMemory() {
            return this.processMemory;
        }

        public boolean hasFreeMemory() {
            return ((bitField0 & 512) == 512);
        }

        public double getFreeMemory() {
            return this.freeMemory;
        }

        /**
         * 1024 is 1 << 10, the bit for field 11, the first of the eight text fields stored as
         * Object.
         */
        public boolean hasPageMark() {
            return ((bitField0 & 1024) == 1024);
        }

        /**
         * Returns the String directly when one is cached; otherwise it decodes the stored
         * ByteString. For example, bytes just parsed from the wire are decoded on the first call
         * and, if valid, the String replaces them so later calls skip decoding.
         */
        public String getPageMark() {
            Object ref = this.pageMark;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                // Caches the decoded String only when the bytes are valid UTF-8; invalid bytes
                // stay stored as the ByteString, so writeTo still emits the original bytes and
                // every call decodes them again.
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.pageMark = result;
                return result;
            }
        }

        public boolean hasPageName() {
            return ((bitField0 & 2048) == 2048);
        }

        /**
         * Same lazy decoding and caching as getPageMark, applied to pageName.
         */
        public String getPageName() {
            Object ref = this.pageName;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.pageName = result;
                return result;
            }
        }

        public boolean hasPrePageMark() {
            return ((bitField0 & 4096) == 4096);
        }

        public String getPrePageMark() {
            Object ref = this.prePageMark;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.prePageMark = result;
                return result;
            }
        }

        public boolean hasPrePageName() {
            return ((bitField0 & 8192) == 8192);
        }

        public String getPrePageName() {
            Object ref = this.prePageName;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.prePageName = result;
                return result;
            }
        }

        public boolean hasNote() {
            return ((bitField0 & 16384) == 16384);
        }

        /**
         * Same lazy decoding as getPageMark; the note field uses bit 16384 (1 << 14) for field 15.
         */
        public String getNote() {
            Object ref = this.note;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.note = result;
                return result;
            }
        }

        public boolean hasNetType() {
            return ((bitField0 & 32768) == 32768);
        }

        public String getNetType() {
            Object ref = this.netType;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.netType = result;
                return result;
            }
        }

        public boolean hasUserId() {
            return ((bitField0 & 65536) == 65536);
        }

        public String getUserId() {
            Object ref = this.userId;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.userId = result;
                return result;
            }
        }

        /**
         * 131072 is 1 << 17, the highest bit used in bitField0, which belongs to field 18.
         */
        public boolean hasTagXy() {
            return ((bitField0 & 131072) == 131072);
        }

        public String getTagXy() {
            Object ref = this.tagXy;
            String result;
            if ((ref instanceof String)) {
                result = (String) ref;
                return result;
            } else {
                ByteString bs = (ByteString) ref;
                result = bs.toStringUtf8();
                boolean valid = bs.isValidUtf8();
                if (valid)
                    this.tagXy = result;
                return result;
            }
        }


        // Fields below are written from the callers (named by their setters); not in the first commit.
        private int bitField1;
        /**
         * Unlike the first eight text fields, this is kept as a plain String, with presence in bit
         * 0x1 of bitField1; the no-arg constructor sets it to "".
         */
        private java.lang.String pageTitle;
        public boolean hasPageTitle() {
            return ((bitField1 & 0x00000001) == 0x00000001);
        }
        public java.lang.String getPageTitle() {
            return pageTitle;
        }
        private java.lang.String actionName;
        public boolean hasActionName() {
            return ((bitField1 & 0x00000002) == 0x00000002);
        }
        public java.lang.String getActionName() {
            return actionName;
        }
        /**
         * Set to 0 by the no-arg constructor; a 0 with bit 0x4 clear means the count was never
         * set.
         */
        private int actionCount;
        public boolean hasActionCount() {
            return ((bitField1 & 0x00000004) == 0x00000004);
        }
        public int getActionCount() {
            return actionCount;
        }
        private java.lang.String actionExtra;
        public boolean hasActionExtra() {
            return ((bitField1 & 0x00000008) == 0x00000008);
        }
        public java.lang.String getActionExtra() {
            return actionExtra;
        }
        /**
         * Presence in bit 0x10 of bitField1; written as field 23 with an int64 varint.
         */
        private long systemMemory;
        public boolean hasSystemMemory() {
            return ((bitField1 & 0x00000010) == 0x00000010);
        }
        public long getSystemMemory() {
            return systemMemory;
        }
        @Override
        public final boolean isInitialized() {
            boolean value = true;
            byte myIsInitialized = this.memoizedIsInitialized;
            if (myIsInitialized == 1)
                return value;
            if (myIsInitialized == 0)
                value = false;
            else
                this.memoizedIsInitialized = 1;
            return value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Each block ANDs one mask with the presence bits and writes only when the mask
            // survives. For example, with bitField0 = 5: 1 & 5 = 1 writes battery, 2 & 5 = 0 skips
            // enterTime, and 4 & 5 = 4 writes leaveTime.
            int flag = 1;
            int bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 1)
                output.writeInt32(1, this.battery);
            flag = 2;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 2)
                output.writeInt64(2, this.enterTime);
            flag = 4;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 4)
                output.writeInt64(3, this.leaveTime);
            flag = 8;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 8)
                output.writeInt64(4, this.beginLoadTime);
            flag = 16;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 16)
                output.writeInt64(5, this.endLoadTime);
            flag = 32;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 32)
                output.writeInt64(6, this.operaTime);
            flag = 64;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 64)
                output.writeDouble(7, this.totalCpu);
            flag = 128;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 128)
                output.writeDouble(8, this.processCpu);
            flag = 256;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 256)
                output.writeDouble(9, this.processMemory);
            flag = 512;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 512)
                output.writeDouble(10, this.freeMemory);
            flag = 1024;
            bitField0 = this.bitField0;
            flag &= bitField0;
            // The GeneratedMessageV3 helper accepts the Object field as either a String or a
            // ByteString, so the lazily decoded values need no conversion before writing.
            if (flag == 1024)
                GeneratedMessageV3.writeString(output, 11, this.pageMark);
            flag = 2048;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 2048)
                GeneratedMessageV3.writeString(output, 12, this.pageName);
            flag = 4096;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 4096)
                GeneratedMessageV3.writeString(output, 13, this.prePageMark);
            flag = 8192;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 8192)
                GeneratedMessageV3.writeString(output, 14, this.prePageName);
            flag = 16384;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 16384)
                GeneratedMessageV3.writeString(output, 15, this.note);
            flag = 32768;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 32768)
                GeneratedMessageV3.writeString(output, 16, this.netType);
            flag = 65536;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 65536)
                GeneratedMessageV3.writeString(output, 17, this.userId);
            flag = 131072;
            bitField0 = this.bitField0;
            flag &= bitField0;
            if (flag == 131072)
                GeneratedMessageV3.writeString(output, 18, this.tagXy);
            // Read now but written only at the end, after fields 19 to 23.
            UnknownFieldSet unknownFields = this.unknownFields;
            // The later fields are written after field 18, which keeps the output in ascending
            // field-number order.
            if (hasPageTitle()) {
                output.writeString(19, pageTitle);
            }
            if (hasActionName()) {
                output.writeString(20, actionName);
            }
            if (hasActionCount()) {
                output.writeInt32(21, actionCount);
            }
            if (hasActionExtra()) {
                output.writeString(22, actionExtra);
            }
            if (hasSystemMemory()) {
                output.writeInt64(23, systemMemory);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until computed; the first call adds up the size of every present
            // field and the unknown fields, stores the total and returns it on later calls.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.battery);
            }
            if ((this.bitField0 & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.enterTime);
            }
            if ((this.bitField0 & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.leaveTime);
            }
            if ((this.bitField0 & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.beginLoadTime);
            }
            if ((this.bitField0 & 16) == 16) {
                size += CodedOutputStream.computeInt64Size(5, this.endLoadTime);
            }
            if ((this.bitField0 & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, this.operaTime);
            }
            if ((this.bitField0 & 64) == 64) {
                size += CodedOutputStream.computeDoubleSize(7, this.totalCpu);
            }
            if ((this.bitField0 & 128) == 128) {
                size += CodedOutputStream.computeDoubleSize(8, this.processCpu);
            }
            if ((this.bitField0 & 256) == 256) {
                size += CodedOutputStream.computeDoubleSize(9, this.processMemory);
            }
            if ((this.bitField0 & 512) == 512) {
                size += CodedOutputStream.computeDoubleSize(10, this.freeMemory);
            }
            if ((this.bitField0 & 1024) == 1024) {
                // As in writeTo, the size helper takes the raw Object, so String and ByteString
                // values are measured without first caching a decoded value.
                size += GeneratedMessageV3.computeStringSize(11, this.pageMark);
            }
            if ((this.bitField0 & 2048) == 2048) {
                size += GeneratedMessageV3.computeStringSize(12, this.pageName);
            }
            if ((this.bitField0 & 4096) == 4096) {
                size += GeneratedMessageV3.computeStringSize(13, this.prePageMark);
            }
            if ((this.bitField0 & 8192) == 8192) {
                size += GeneratedMessageV3.computeStringSize(14, this.prePageName);
            }
            if ((this.bitField0 & 16384) == 16384) {
                size += GeneratedMessageV3.computeStringSize(15, this.note);
            }
            if ((this.bitField0 & 32768) == 32768) {
                size += GeneratedMessageV3.computeStringSize(16, this.netType);
            }
            if ((this.bitField0 & 65536) == 65536) {
                size += GeneratedMessageV3.computeStringSize(17, this.userId);
            }
            if ((this.bitField0 & 131072) == 131072) {
                size += GeneratedMessageV3.computeStringSize(18, this.tagXy);
            }
            if (hasPageTitle()) {
                size += CodedOutputStream.computeStringSize(19, pageTitle);
            }
            if (hasActionName()) {
                size += CodedOutputStream.computeStringSize(20, actionName);
            }
            if (hasActionCount()) {
                size += CodedOutputStream.computeInt32Size(21, actionCount);
            }
            if (hasActionExtra()) {
                size += CodedOutputStream.computeStringSize(22, actionExtra);
            }
            if (hasSystemMemory()) {
                size += CodedOutputStream.computeInt64Size(23, systemMemory);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The same instance is equal without checking any field.
            if (obj == this) {
                return true;
            }
            // A different type is handed to the superclass comparison and not compared field by
            // field.
            if (!(obj instanceof PerfSample)) {
                return super.equals(obj);
            }
            PerfSample other = (PerfSample) obj;
            // Presence is compared before values, so a message with battery explicitly set to -1
            // is not equal to one where battery is unset, even though both getters return -1.
            boolean result = hasBattery() == other.hasBattery();
            if (hasBattery()) {
                result = result && getBattery() == other.getBattery();
            }
            result = result && hasEnterTime() == other.hasEnterTime();
            if (hasEnterTime()) {
                result = result && getEnterTime() == other.getEnterTime();
            }
            result = result && hasLeaveTime() == other.hasLeaveTime();
            if (hasLeaveTime()) {
                result = result && getLeaveTime() == other.getLeaveTime();
            }
            result = result && hasBeginLoadTime() == other.hasBeginLoadTime();
            if (hasBeginLoadTime()) {
                result = result && getBeginLoadTime() == other.getBeginLoadTime();
            }
            result = result && hasEndLoadTime() == other.hasEndLoadTime();
            if (hasEndLoadTime()) {
                result = result && getEndLoadTime() == other.getEndLoadTime();
            }
            result = result && hasOperaTime() == other.hasOperaTime();
            if (hasOperaTime()) {
                result = result && getOperaTime() == other.getOperaTime();
            }
            result = result && hasTotalCpu() == other.hasTotalCpu();
            if (hasTotalCpu()) {
                result = result && Double.doubleToLongBits(getTotalCpu()) == Double.doubleToLongBits(other.getTotalCpu());
            }
            result = result && hasProcessCpu() == other.hasProcessCpu();
            if (hasProcessCpu()) {
                result = result && Double.doubleToLongBits(getProcessCpu()) == Double.doubleToLongBits(other.getProcessCpu());
            }
            result = result && hasProcessMemory() == other.hasProcessMemory();
            if (hasProcessMemory()) {
                result = result && Double.doubleToLongBits(getProcessMemory()) == Double.doubleToLongBits(other.getProcessMemory());
            }
            result = result && hasFreeMemory() == other.hasFreeMemory();
            if (hasFreeMemory()) {
                result = result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory());
            }
            result = result && hasPageMark() == other.hasPageMark();
            if (hasPageMark()) {
                // Text fields are compared as decoded Strings, so one side holding bytes and the
                // other holding a String still match when the text is the same.
                result = result && getPageMark().equals(other.getPageMark());
            }
            result = result && hasPageName() == other.hasPageName();
            if (hasPageName()) {
                result = result && getPageName().equals(other.getPageName());
            }
            result = result && hasPrePageMark() == other.hasPrePageMark();
            if (hasPrePageMark()) {
                result = result && getPrePageMark().equals(other.getPrePageMark());
            }
            result = result && hasPrePageName() == other.hasPrePageName();
            if (hasPrePageName()) {
                result = result && getPrePageName().equals(other.getPrePageName());
            }
            result = result && hasNote() == other.hasNote();
            if (hasNote()) {
                result = result && getNote().equals(other.getNote());
            }
            result = result && hasNetType() == other.hasNetType();
            if (hasNetType()) {
                result = result && getNetType().equals(other.getNetType());
            }
            result = result && hasUserId() == other.hasUserId();
            if (hasUserId()) {
                result = result && getUserId().equals(other.getUserId());
            }
            result = result && hasTagXy() == other.hasTagXy();
            if (hasTagXy()) {
                result = result && getTagXy().equals(other.getTagXy());
            }
            // Compact form of the same rule: presence must match, and the values are compared only
            // when the field is present.
            result = result && (hasPageTitle() == other.hasPageTitle()) && (!hasPageTitle() || getPageTitle().equals(other.getPageTitle()));
            result = result && (hasActionName() == other.hasActionName()) && (!hasActionName() || getActionName().equals(other.getActionName()));
            result = result && (hasActionCount() == other.hasActionCount()) && (!hasActionCount() || getActionCount() == other.getActionCount());
            result = result && (hasActionExtra() == other.hasActionExtra()) && (!hasActionExtra() || getActionExtra().equals(other.getActionExtra()));
            result = result && (hasSystemMemory() == other.hasSystemMemory()) && (!hasSystemMemory() || getSystemMemory() == other.getSystemMemory());
            // Unknown fields must also match, so two samples that differ only in unrecognised wire
            // fields are not equal.
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed; a hash that happens to evaluate to 0 is therefore
            // recomputed on every call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // The seed mixes in the descriptor's hash, and each present field then adds its field
            // number and value.
            int hash = getDescriptor().hashCode() + 779;
            if (hasBattery()) {
                // For a running value h and battery 80 this gives (37h + 1) * 53 + 80; absent
                // fields leave the hash unchanged, matching equals, which ignores the values of
                // absent fields.
                hash = (hash * 37 + 1) * 53 + getBattery();
            }
            if (hasEnterTime()) {
                hash = (hash * 37 + 2) * 53 + Internal.hashLong(getEnterTime());
            }
            if (hasLeaveTime()) {
                hash = (hash * 37 + 3) * 53 + Internal.hashLong(getLeaveTime());
            }
            if (hasBeginLoadTime()) {
                hash = (hash * 37 + 4) * 53 + Internal.hashLong(getBeginLoadTime());
            }
            if (hasEndLoadTime()) {
                hash = (hash * 37 + 5) * 53 + Internal.hashLong(getEndLoadTime());
            }
            if (hasOperaTime()) {
                hash = (hash * 37 + 6) * 53 + Internal.hashLong(getOperaTime());
            }
            if (hasTotalCpu()) {
                hash = (hash * 37 + 7) * 53 + Internal.hashLong(Double.doubleToLongBits(getTotalCpu()));
            }
            if (hasProcessCpu()) {
                hash = (hash * 37 + 8) * 53 + Internal.hashLong(Double.doubleToLongBits(getProcessCpu()));
            }
            if (hasProcessMemory()) {
                hash = (hash * 37 + 9) * 53 + Internal.hashLong(Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = (hash * 37 + 10) * 53 + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasPageMark()) {
                hash = (hash * 37 + 11) * 53 + getPageMark().hashCode();
            }
            if (hasPageName()) {
                hash = (hash * 37 + 12) * 53 + getPageName().hashCode();
            }
            if (hasPrePageMark()) {
                hash = (hash * 37 + 13) * 53 + getPrePageMark().hashCode();
            }
            if (hasPrePageName()) {
                hash = (hash * 37 + 14) * 53 + getPrePageName().hashCode();
            }
            if (hasNote()) {
                hash = (hash * 37 + 15) * 53 + getNote().hashCode();
            }
            if (hasNetType()) {
                hash = (hash * 37 + 16) * 53 + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = (hash * 37 + 17) * 53 + getUserId().hashCode();
            }
            if (hasTagXy()) {
                hash = (hash * 37 + 18) * 53 + getTagXy().hashCode();
            }
            if (hasPageTitle()) {
                // The two steps expand to the same formula as above: (37 * hash + 19) * 53 +
                // value.
                hash = (37 * hash) + 19;
                hash = (53 * hash) + getPageTitle().hashCode();
            }
            if (hasActionName()) {
                hash = (37 * hash) + 20;
                hash = (53 * hash) + getActionName().hashCode();
            }
            if (hasActionCount()) {
                hash = (37 * hash) + 21;
                hash = (53 * hash) + getActionCount();
            }
            if (hasActionExtra()) {
                hash = (37 * hash) + 22;
                hash = (53 * hash) + getActionExtra().hashCode();
            }
            if (hasSystemMemory()) {
                hash = (37 * hash) + 23;
                hash = (53 * hash) + Internal.hashLong(getSystemMemory());
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public PerfSampleProto.PerfSample.Builder newBuilderForType() {
            // Instance form of newBuilder(); the result does not depend on this message's
            // contents.
            return newBuilder();
        }

        public static PerfSampleProto.PerfSample.Builder newBuilder() {
            // Calling createBuilder on the default instance takes the branch that returns an empty
            // Builder.
            return defaultInstance.createBuilder();
        }

        public static PerfSampleProto.PerfSample.Builder newBuilder(PerfSampleProto.PerfSample prototype) {
            // Copies only the prototype's present fields and its unknown fields into a new
            // Builder.
            return defaultInstance.createBuilder().mergeFrom(prototype);
        }

        public PerfSampleProto.PerfSample.Builder createBuilder() {
            // The identity check skips the merge for the default instance, which has nothing to
            // copy.
            return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }

        protected PerfSampleProto.PerfSample.Builder newBuilderWithParent(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PerfSampleProto.PerfSample getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public Parser<PerfSample> getParserForType() {
            return PARSER;
        }

        public PerfSampleProto.PerfSample getDefaultPerfSample() {
            // Same object as getDefaultInstance(); it backs getDefaultInstanceForType.
            return defaultInstance;
        }

        /**
         * Mutable counterpart of PerfSample: each setter sets the presence bit and calls
         * onChanged, and build or buildPartial copies everything into a new message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements PerfSampleProto.PerfSampleOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0, so buildPartial can copy bits
             * one for one.
             */
            private int bitField0;
            /**
             * Starts from the same -1 and "-" sentinels as the message's no-arg constructor, so a
             * field left unset reads the same in a built message as in a parsed one.
             */
            private int battery = -1;
            private long enterTime = -1L;
            private long leaveTime = -1L;
            private long beginLoadTime = -1L;
            private long endLoadTime = -1L;
            private long operaTime = -1L;
            private double totalCpu = -1.0D;
            private double processCpu = -1.0D;
            private double processMemory = -1.0D;
            private double freeMemory = -1.0D;
            /**
             * Object-typed because a setter stores a String while mergeFrom copies the message's
             * raw value, which may be an undecoded ByteString.
             */
            private Object pageMark = "-";
            private Object pageName = "-";
            private Object prePageMark = "-";
            private Object prePageName = "-";
            private Object note = "-";
            private Object netType = "-";
            private Object userId = "-";
            private Object tagXy = "-";

            @Override
            public Builder clone() {
                // Returns the superclass clone result cast back to Builder.
                return copyBuilder();
            }

            @Override
            public PerfSample getDefaultInstanceForType() {
                return getDefaultPerfSample();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerfSampleProto.perfSampleFieldAccessorTable.ensureFieldAccessorsInitialized(PerfSample.class, Builder.class);
            }

            private Builder() {
                // Fires the empty initialization hook.
                maybeForceBuilderInitialization();
            }

            /**
             * Keeps a parent that onChanged notifies.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            // The message has no nested message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if (PerfSample.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PerfSampleProto.perfSampleDescriptor;
            }

            public PerfSampleProto.PerfSample getDefaultPerfSample() {
                return PerfSampleProto.PerfSample.getDefaultInstance();
            }

            /**
             * Builds and then checks isInitialized, throwing the uninitialized-message exception
             * on false; buildPartial alone skips that check.
             */
            public PerfSampleProto.PerfSample build() {
                PerfSampleProto.PerfSample result = buildPartial();
                boolean value = result.isInitialized();
                if (value == false)
                    throw newUninitializedMessageException(result);
                return result;
            }

            public PerfSampleProto.PerfSample buildPartial() {
                // The new message gets every value copied, while presence bits are carried across
                // one by one. For example, if only setBattery(55) was called, the result has
                // battery 55 with bit 1 set, and enterTime -1 with bit 2 clear.
                PerfSampleProto.PerfSample result = new PerfSampleProto.PerfSample(this);
                int fromBitField0 = this.bitField0;
                int toBitField0 = 0;
                // The value on the next line is copied whether or not the bit is set; only the
                // presence bit depends on this test.
                if ((fromBitField0 & 1) == 1) {
                    toBitField0 |= 1;
                }
                result.battery = this.battery;
                if ((fromBitField0 & 2) == 2) {
                    toBitField0 |= 2;
                }
                result.enterTime = this.enterTime;
                if ((fromBitField0 & 4) == 4) {
                    toBitField0 |= 4;
                }
                result.leaveTime = this.leaveTime;
                if ((fromBitField0 & 8) == 8) {
                    toBitField0 |= 8;
                }
                result.beginLoadTime = this.beginLoadTime;
                if ((fromBitField0 & 16) == 16) {
                    toBitField0 |= 16;
                }
                result.endLoadTime = this.endLoadTime;
                if ((fromBitField0 & 32) == 32) {
                    toBitField0 |= 32;
                }
                result.operaTime = this.operaTime;
                if ((fromBitField0 & 64) == 64) {
                    toBitField0 |= 64;
                }
                result.totalCpu = this.totalCpu;
                if ((fromBitField0 & 128) == 128) {
                    toBitField0 |= 128;
                }
                result.processCpu = this.processCpu;
                if ((fromBitField0 & 256) == 256) {
                    toBitField0 |= 256;
                }
                result.processMemory = this.processMemory;
                if ((fromBitField0 & 512) == 512) {
                    toBitField0 |= 512;
                }
                result.freeMemory = this.freeMemory;
                if ((fromBitField0 & 1024) == 1024) {
                    toBitField0 |= 1024;
                }
                // The Object itself is shared with the message, so a ByteString merged in earlier
                // is passed on still undecoded.
                result.pageMark = this.pageMark;
                if ((fromBitField0 & 2048) == 2048) {
                    toBitField0 |= 2048;
                }
                result.pageName = this.pageName;
                if ((fromBitField0 & 4096) == 4096) {
                    toBitField0 |= 4096;
                }
                result.prePageMark = this.prePageMark;
                if ((fromBitField0 & 8192) == 8192) {
                    toBitField0 |= 8192;
                }
                result.prePageName = this.prePageName;
                if ((fromBitField0 & 16384) == 16384) {
                    toBitField0 |= 16384;
                }
                result.note = this.note;
                if ((fromBitField0 & 32768) == 32768) {
                    toBitField0 |= 32768;
                }
                result.netType = this.netType;
                if ((fromBitField0 & 65536) == 65536) {
                    toBitField0 |= 65536;
                }
                result.userId = this.userId;
                if ((fromBitField0 & 131072) == 131072) {
                    toBitField0 |= 131072;
                }
                result.tagXy = this.tagXy;
                // The rebuilt mask holds only bits 1 to 131072, the same set the loop above
                // tested.
                result.bitField0 = toBitField0;
                // The second mask and its five fields are copied as a whole, with no bit-by-bit
                // rebuild.
                result.bitField1 = bitField1;
                result.pageTitle = pageTitle;
                result.actionName = actionName;
                result.actionCount = actionCount;
                result.actionExtra = actionExtra;
                result.systemMemory = systemMemory;
                // Lets the superclass record that a message has been built from this Builder.
                onBuilt();
                return result;
            }

            public Builder copyBuilder() {
                // Superclass clone, cast back to Builder so that callers can keep chaining.
                Object returnObj = super.clone();
                Builder value = (Builder) returnObj;
                return value;
            }

            public Builder addRepeatedFieldValue(Descriptors.FieldDescriptor field, Object value) {
                // Generic reflective path through the accessor table, narrowed to Builder for
                // chaining.
                Object result = super.addRepeatedField(field, value);
                Builder builder = (Builder) result;
                return builder;
            }

            public Builder setFieldValue(Descriptors.FieldDescriptor field, Object value) {
                // Reflective setter through the accessor table, narrowed to Builder.
                Object result = super.setField(field, value);
                Builder builder = (Builder) result;
                return builder;
            }

            /**
             * Dispatches on the runtime type: a PerfSample takes the field-by-field merge below,
             * and any other message goes to the superclass's generic merge.
             */
            public Builder mergeFromMessage(Message other) {
                Builder res = this;
                boolean value = other instanceof PerfSample;
                if (value) {
                    PerfSample sample = (PerfSample) other;
                    res = mergeFrom(sample);
                } else
                    super.mergeFrom(other);
                return res;
            }

            public Builder mergeFrom(PerfSampleProto.PerfSample other) {
                // The default instance has no presence bits set, so merging it would change
                // nothing; the identity check returns early.
                if (other == PerfSampleProto.PerfSample.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other are copied, and through the setters, so each one
                // also sets its bit here and calls onChanged; absent fields leave this Builder's
                // values alone.
                boolean hasBattery = other.hasBattery();
                if (hasBattery) {
                    int battery = other.getBattery();
                    setBattery(battery);
                }
                boolean hasEnterTime = other.hasEnterTime();
                if (hasEnterTime) {
                    long enterTime = other.getEnterTime();
                    setEnterTime(enterTime);
                }
                boolean hasLeaveTime = other.hasLeaveTime();
                if (hasLeaveTime) {
                    long leaveTime = other.getLeaveTime();
                    setLeaveTime(leaveTime);
                }
                boolean hasBeginLoadTime = other.hasBeginLoadTime();
                if (hasBeginLoadTime) {
                    long beginLoadTime = other.getBeginLoadTime();
                    setBeginLoadTime(beginLoadTime);
                }
                boolean hasEndLoadTime = other.hasEndLoadTime();
                if (hasEndLoadTime) {
                    long endLoadTime = other.getEndLoadTime();
                    setEndLoadTime(endLoadTime);
                }
                boolean hasOperaTime = other.hasOperaTime();
                if (hasOperaTime) {
                    long operaTime = other.getOperaTime();
                    setOperaTime(operaTime);
                }
                boolean hasTotalCpu = other.hasTotalCpu();
                if (hasTotalCpu) {
                    double totalCpu = other.getTotalCpu();
                    setTotalCpu(totalCpu);
                }
                boolean hasProcessCpu = other.hasProcessCpu();
                if (hasProcessCpu) {
                    double processCpu = other.getProcessCpu();
                    setProcessCpu(processCpu);
                }
                boolean hasProcessMemory = other.hasProcessMemory();
                if (hasProcessMemory) {
                    double processMemory = other.getProcessMemory();
                    setProcessMemory(processMemory);
                }
                boolean hasFreeMemory = other.hasFreeMemory();
                if (hasFreeMemory) {
                    double freeMemory = other.getFreeMemory();
                    setFreeMemory(freeMemory);
                }
                boolean hasPageMark = other.hasPageMark();
                // Text fields bypass setPageMark and copy the raw Object, so undecoded bytes are
                // carried over without converting them to a String and without the null check.
                if (hasPageMark) {
                    this.bitField0 |= 1024;
                    Object pageMark = other.pageMark;
                    this.pageMark = pageMark;
                    onChanged();
                }
                boolean hasPageName = other.hasPageName();
                if (hasPageName) {
                    this.bitField0 |= 2048;
                    Object pageName = other.pageName;
                    this.pageName = pageName;
                    onChanged();
                }
                boolean hasPrePageMark = other.hasPrePageMark();
                if (hasPrePageMark) {
                    this.bitField0 |= 4096;
                    Object prePageMark = other.prePageMark;
                    this.prePageMark = prePageMark;
                    onChanged();
                }
                boolean hasPrePageName = other.hasPrePageName();
                if (hasPrePageName) {
                    this.bitField0 |= 8192;
                    Object prePageName = other.prePageName;
                    this.prePageName = prePageName;
                    onChanged();
                }
                boolean hasNote = other.hasNote();
                if (hasNote) {
                    this.bitField0 |= 16384;
                    Object note = other.note;
                    this.note = note;
                    onChanged();
                }
                boolean hasNetType = other.hasNetType();
                if (hasNetType) {
                    this.bitField0 |= 32768;
                    Object netType = other.netType;
                    this.netType = netType;
                    onChanged();
                }
                boolean hasUserId = other.hasUserId();
                if (hasUserId) {
                    this.bitField0 |= 65536;
                    Object userId = other.userId;
                    this.userId = userId;
                    onChanged();
                }
                boolean hasTagXy = other.hasTagXy();
                if (hasTagXy) {
                    this.bitField0 |= 131072;
                    Object tagXy = other.tagXy;
                    this.tagXy = tagXy;
                    onChanged();
                }
                // The later group is merged with its setters, which reject null; the message
                // getters return the String held for each field.
                if (other.hasPageTitle()) {
                    setPageTitle(other.getPageTitle());
                }
                if (other.hasActionName()) {
                    setActionName(other.getActionName());
                }
                if (other.hasActionCount()) {
                    setActionCount(other.getActionCount());
                }
                if (other.hasActionExtra()) {
                    setActionExtra(other.getActionExtra());
                }
                if (other.hasSystemMemory()) {
                    setSystemMemory(other.getSystemMemory());
                }
                UnknownFieldSet unknownFields = other.unknownFields;
                // Merged after the known fields, adding other's unrecognised wire fields to this
                // Builder's.
                mergeUnknownFieldsProto(unknownFields);
                // Signals the change once more even if no known field was copied.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Declares no required fields, so build() never rejects a Builder because of this
                // check.
                return true;
            }

            /**
             * Parses a whole message and merges it; if parsing fails, the fields read before the
             * error are still merged in the finally block before the exception is rethrown.
             */
            public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PerfSample parsedMessage = null;
                try {
                    parsedMessage = PerfSample.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partly filled message that the stream constructor attached to
                    // the exception.
                    parsedMessage = (PerfSample) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the protobuf exception wraps one;
                    // otherwise the protobuf exception itself.
                    throw e.unwrapIOException();
                } finally {
                    // parsedMessage is null only if the parser failed with no unfinished message
                    // attached; in that case nothing is merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Every setter follows the same order: set the presence bit, store the value, notify
             * the parent through onChanged, and return this for chaining.
             */
            public Builder setBattery(int value) {
                this.bitField0 |= 1;
                this.battery = value;
                onChanged();
                return this;
            }

            public Builder setEnterTime(long value) {
                this.bitField0 |= 2;
                this.enterTime = value;
                onChanged();
                return this;
            }

            public Builder setLeaveTime(long value) {
                this.bitField0 |= 4;
                this.leaveTime = value;
                onChanged();
                return this;
            }

            public Builder setBeginLoadTime(long value) {
                this.bitField0 |= 8;
                this.beginLoadTime = value;
                onChanged();
                return this;
            }

            public Builder setEndLoadTime(long value) {
                this.bitField0 |= 16;
                this.endLoadTime = value;
                onChanged();
                return this;
            }

            public Builder setOperaTime(long value) {
                this.bitField0 |= 32;
                this.operaTime = value;
                onChanged();
                return this;
            }

            public Builder setTotalCpu(double value) {
                this.bitField0 |= 64;
                this.totalCpu = value;
                onChanged();
                return this;
            }

            public Builder setProcessCpu(double value) {
                this.bitField0 |= 128;
                this.processCpu = value;
                onChanged();
                return this;
            }

            public Builder setProcessMemory(double value) {
                this.bitField0 |= 256;
                this.processMemory = value;
                onChanged();
                return this;
            }

            public Builder setFreeMemory(double value) {
                this.bitField0 |= 512;
                this.freeMemory = value;
                onChanged();
                return this;
            }

            /**
             * Null is rejected before any state changes, so a failed call leaves both the bit and
             * the old value untouched.
             */
            public Builder setPageMark(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 1024;
                this.pageMark = value;
                onChanged();
                return this;
            }

            public Builder setPageName(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 2048;
                this.pageName = value;
                onChanged();
                return this;
            }

            public Builder setPrePageMark(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 4096;
                this.prePageMark = value;
                onChanged();
                return this;
            }

            public Builder setPrePageName(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 8192;
                this.prePageName = value;
                onChanged();
                return this;
            }

            public Builder setNote(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 16384;
                this.note = value;
                onChanged();
                return this;
            }

            public Builder setNetType(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 32768;
                this.netType = value;
                onChanged();
                return this;
            }

            public Builder setUserId(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 65536;
                this.userId = value;
                onChanged();
                return this;
            }

            public Builder setTagXy(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0 |= 131072;
                this.tagXy = value;
                onChanged();
                return this;
            }

            /**
             * Presence bits for fields 19 to 23 (0x1 to 0x10); buildPartial copies this mask
             * unchanged into the message.
             */
            private int bitField1;
            private java.lang.String pageTitle = "";
            public boolean hasPageTitle() {
                return ((bitField1 & 0x00000001) == 0x00000001);
            }
            public java.lang.String getPageTitle() {
                return pageTitle;
            }
            /**
             * Rejects null, then sets bit 0x1 and stores the String.
             */
            public Builder setPageTitle(java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1 |= 0x00000001;
                pageTitle = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and restores "", so a later build gives the same result as if the
             * field had never been set, and writeTo skips it.
             */
            public Builder clearPageTitle() {
                bitField1 &= ~0x00000001;
                pageTitle = "";
                onChanged();
                return this;
            }
            private java.lang.String actionName = "";
            public boolean hasActionName() {
                return ((bitField1 & 0x00000002) == 0x00000002);
            }
            public java.lang.String getActionName() {
                return actionName;
            }
            public Builder setActionName(java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1 |= 0x00000002;
                actionName = value;
                onChanged();
                return this;
            }
            public Builder clearActionName() {
                bitField1 &= ~0x00000002;
                actionName = "";
                onChanged();
                return this;
            }
            private int actionCount = 0;
            public boolean hasActionCount() {
                return ((bitField1 & 0x00000004) == 0x00000004);
            }
            public int getActionCount() {
                return actionCount;
            }
            /**
             * Accepts any int, including 0, and sets bit 0x4, so an explicit 0 is still written as
             * field 21.
             */
            public Builder setActionCount(int value) {
                bitField1 |= 0x00000004;
                actionCount = value;
                onChanged();
                return this;
            }
            /**
             * Resets to 0 with bit 0x4 cleared; getActionCount then returns 0 but hasActionCount
             * reports false.
             */
            public Builder clearActionCount() {
                bitField1 &= ~0x00000004;
                actionCount = 0;
                onChanged();
                return this;
            }
            private java.lang.String actionExtra = "";
            public boolean hasActionExtra() {
                return ((bitField1 & 0x00000008) == 0x00000008);
            }
            public java.lang.String getActionExtra() {
                return actionExtra;
            }
            public Builder setActionExtra(java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1 |= 0x00000008;
                actionExtra = value;
                onChanged();
                return this;
            }
            public Builder clearActionExtra() {
                bitField1 &= ~0x00000008;
                actionExtra = "";
                onChanged();
                return this;
            }
            /**
             * Default 0 matches the message's no-arg constructor, so an unset value reads the same
             * in built and parsed messages.
             */
            private long systemMemory = 0L;
            public boolean hasSystemMemory() {
                return ((bitField1 & 0x00000010) == 0x00000010);
            }
            public long getSystemMemory() {
                return systemMemory;
            }
            public Builder setSystemMemory(long value) {
                bitField1 |= 0x00000010;
                systemMemory = value;
                onChanged();
                return this;
            }
            /**
             * Clears bit 0x10 and restores 0, so writeTo and getSerializedSize skip field 23.
             */
            public Builder clearSystemMemory() {
                bitField1 &= ~0x00000010;
                systemMemory = 0L;
                onChanged();
                return this;
            }

            /**
             * Replaces this Builder's unknown fields through the superclass and returns Builder
             * for chaining.
             */
            public final Builder setUnknownFieldsProto(UnknownFieldSet unknownFields) {
                Object result = super.setUnknownFields(unknownFields);
                Builder builder = (Builder) result;
                return builder;
            }

            /**
             * Adds to the unknown fields instead of replacing them; called by mergeFrom with the
             * other message's unknown fields.
             */
            public final Builder mergeUnknownFieldsProto(UnknownFieldSet unknownFields) {
                Object result = super.mergeUnknownFields(unknownFields);
                Builder builder = (Builder) result;
                return builder;
            }
        }
    }
}
