/*
 * Holds a protocol-buffer message type for one performance sample: battery level, timing values,
 * memory and CPU figures, and several text fields such as page and network details. The nested
 * PerformanceSample is immutable once built. It is read from the wire by PARSER through its stream
 * constructor, written back by writeTo, and sized by getSerializedSize. The nested Builder
 * collects values through setters or merges, then buildPartial copies them into a new message.
 * Each side keeps a bit mask recording which fields were explicitly set. The static initializer
 * must run first: it supplies the descriptor and the reflection table that both classes look up.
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
 * Outer holder class that owns the shared descriptor state used by the message and its builder.
 */
public final class PerformanceSampleProto {

    /**
     * Descriptor of the single message type; both the message and the builder return it for
     * reflection.
     */
    private static final Descriptors.Descriptor
            messageDescriptor;
    /**
     * Not final because it is assigned from inside the descriptor-assigner callback in the static
     * block, not by a direct initializer.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Maps the descriptor's fields to accessor methods; it is made ready on first use by
     * internalGetFieldAccessorTable.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * An immutable sample. Presence of each of the 15 fields is tracked by bitField0, so an unset
     * field and a field explicitly set to its default value look the same through the getter but
     * differ through has* and on the wire.
     */
    public static final class PerformanceSample extends GeneratedMessageV3
            implements PerformanceSampleOrBuilder {

        private static final long serialVersionUID = 0L;
        /**
         * Cached answer for isInitialized: -1 means not yet computed and 1 means initialized.
         */
        private byte memoizedIsInitialized;
        /**
         * Shared empty message built by the no-argument constructor; toBuilder and mergeSample
         * compare against it by identity to skip needless work.
         */
        private static final PerformanceSample DEFAULT_INSTANCE = new PerformanceSample();
        /**
         * Parses a message from a coded stream by delegating to the private stream constructor,
         * which records a partial message on failure.
         */
        @Deprecated
        public static final Parser<PerformanceSample> PARSER = new AbstractParser() {

            public PerformanceSample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerformanceSample(input, extensionRegistry);
            }
        };
        // one bit per field that has been set
        private int bitField0;
        /**
         * Numeric fields start at -1 (see the no-argument constructor), so a getter on an unset
         * field returns -1, never 0.
         */
        private int battery;
        private long operaTime;
        private long beginLoadTime;
        private long endLoadTime;
        private double processMemory;
        private double freeMemory;
        private double totalCpu;
        private double processCpu;
        /**
         * Each text field holds either a String or the raw ByteString read from the wire. It is
         * volatile so that a String cached by the getter on one thread is seen whole by other
         * threads.
         */
        private volatile Object extraText;
        private volatile Object pageMark;
        private volatile Object pageName;
        private volatile Object netType;
        private volatile Object userId;
        private volatile Object prePageMark;
        private volatile Object prePageName;

        /**
         * Used only by Builder.buildPartial, which then overwrites every field and the presence
         * mask directly.
         */
        private PerformanceSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        /**
         * Sets the defaults that unset fields report: -1 for numbers and "-" for text. bitField0
         * stays 0, so no field counts as present.
         */
        private PerformanceSample() {
            memoizedIsInitialized = -1;
            battery = -1;
            operaTime = -1L;
            beginLoadTime = -1L;
            endLoadTime = -1L;
            processMemory = -1D;
            freeMemory = -1D;
            totalCpu = -1D;
            processCpu = -1D;
            extraText = "-";
            pageMark = "-";
            pageName = "-";
            netType = "-";
            userId = "-";
            prePageMark = "-";
            prePageName = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        // Reads tagged fields until the end of input; unrecognised tags go to the unknown field set.
        private PerformanceSample(CodedInputStream input,
                                  ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Runs the default constructor first, so any field absent from the input keeps its -1
            // or "-" default.
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // A tag packs (field number << 3) | wire type. For example, 8 is field 1 as a
                    // varint, 41 is (5 << 3) | 1 for field 5 as a 64-bit double, and 74 is (9 <<
                    // 3) | 2 for field 9 as length-delimited bytes.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the end of the input has been reached.
                        case 0:
                            done = true;
                            break;

                        // Each known field sets its own presence bit. Bits run from 1 for field 1
                        // up to 16384 for field 15, and a repeated tag simply overwrites the
                        // earlier value.
                        case 8:
                            bitField0 |= 1;
                            battery = input.readInt32();
                            break;

                        case 16:
                            bitField0 |= 2;
                            operaTime = input.readInt64();
                            break;

                        case 24:
                            bitField0 |= 4;
                            beginLoadTime = input.readInt64();
                            break;

                        case 32:
                            bitField0 |= 8;
                            endLoadTime = input.readInt64();
                            break;

                        case 41:
                            bitField0 |= 16;
                            processMemory = input.readDouble();
                            break;

                        case 49:
                            bitField0 |= 32;
                            freeMemory = input.readDouble();
                            break;

                        case 57:
                            bitField0 |= 64;
                            totalCpu = input.readDouble();
                            break;

                        case 65:
                            bitField0 |= 128;
                            processCpu = input.readDouble();
                            break;

                        // Text is kept as raw bytes here; it is decoded to UTF-8 only when a
                        // getter first asks for it.
                        case 74:
                            ByteString bs = input.readBytes();
                            bitField0 |= 256;
                            extraText = bs;
                            break;

                        case 82:
                            ByteString bs1 = input.readBytes();
                            bitField0 |= 512;
                            pageMark = bs1;
                            break;

                        case 90:
                            ByteString bs2 = input.readBytes();
                            bitField0 |= 1024;
                            pageName = bs2;
                            break;

                        case 98:
                            ByteString bs3 = input.readBytes();
                            bitField0 |= 2048;
                            netType = bs3;
                            break;

                        case 106:
                            ByteString bs4 = input.readBytes();
                            bitField0 |= 4096;
                            userId = bs4;
                            break;

                        case 114:
                            ByteString bs5 = input.readBytes();
                            bitField0 |= 8192;
                            prePageMark = bs5;
                            break;

                        case 122:
                            ByteString bs6 = input.readBytes();
                            bitField0 |= 16384;
                            prePageName = bs6;
                            break;

                        // parseUnknownField keeps unrecognised fields so they can be written back
                        // unchanged. A false return ends the loop, as on an end-group tag.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                done = true;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so a caller such as
                // Builder.mergeFromStream can still merge whatever was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps plain I/O failures so every failure path carries the unfinished message in
                // the same way.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the partial message handed out by the
                // exception still has a usable unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getTypeDescriptor() {
            return messageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared table to this class and its Builder on first reflective access.
            return fieldAccessorTable.ensureFieldAccessorsInitialized(PerformanceSample.class,
                            PerformanceSample.Builder.class);
        }

        /**
         * Each has* method tests one bit of bitField0. Bit 1 is battery, and each later field uses
         * the next power of two in field-number order.
         */
        public boolean hasBattery() {
            return (bitField0 & 1) == 1;
        }

        public int getBattery() {
            return battery;
        }

        public boolean hasOperaTime() {
            return (bitField0 & 2) == 2;
        }

        public long getOperaTime() {
            return operaTime;
        }

        public boolean hasBeginLoadTime() {
            return (bitField0 & 4) == 4;
        }

        public long getBeginLoadTime() {
            return beginLoadTime;
        }

        public boolean hasEndLoadTime() {
            return (bitField0 & 8) == 8;
        }

        public long getEndLoadTime() {
            return endLoadTime;
        }

        public boolean hasProcessMemory() {
            return (bitField0 & 16) == 16;
        }

        public double getProcessMemory() {
            return processMemory;
        }

        public boolean hasFreeMemory() {
            return (bitField0 & 32) == 32;
        }

        public double getFreeMemory() {
            return freeMemory;
        }

        public boolean hasTotalCpu() {
            return (bitField0 & 64) == 64;
        }

        public double getTotalCpu() {
            return totalCpu;
        }

        public boolean hasProcessCpu() {
            return (bitField0 & 128) == 128;
        }

        public double getProcessCpu() {
            return processCpu;
        }

        public boolean hasExtraText() {
            return (bitField0 & 256) == 256;
        }

        /**
         * Decodes the stored ByteString lazily. The decoded String replaces it only when the bytes
         * are valid UTF-8. Invalid bytes stay as they are, so writeTo re-emits them unchanged, and
         * each call decodes again.
         */
        public String getExtraText() {
            Object ref = extraText;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    extraText = s;
                return s;
            }
        }

        public boolean hasPageMark() {
            return (bitField0 & 512) == 512;
        }

        public String getPageMark() {
            Object ref = pageMark;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    pageMark = s;
                return s;
            }
        }

        public boolean hasPageName() {
            return (bitField0 & 1024) == 1024;
        }

        public String getPageName() {
            Object ref = pageName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    pageName = s;
                return s;
            }
        }

        public boolean hasNetType() {
            return (bitField0 & 2048) == 2048;
        }

        public String getNetType() {
            Object ref = netType;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    netType = s;
                return s;
            }
        }

        public boolean hasUserId() {
            return (bitField0 & 4096) == 4096;
        }

        public String getUserId() {
            Object ref = userId;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    userId = s;
                return s;
            }
        }

        public boolean hasPrePageMark() {
            return (bitField0 & 8192) == 8192;
        }

        public String getPrePageMark() {
            Object ref = prePageMark;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    prePageMark = s;
                return s;
            }
        }

        public boolean hasPrePageName() {
            return (bitField0 & 16384) == 16384;
        }

        public String getPrePageName() {
            Object ref = prePageName;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8())
                    prePageName = s;
                return s;
            }
        }

        /**
         * No field is required, so the first check stores 1 and every later call returns true from
         * the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Emits only fields whose presence bit is set, in ascending field-number order, and then
         * any unknown fields kept from parsing. An unset field is never written, even though its
         * getter returns -1 or "-".
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if ((bitField0 & 1) == 1)
                output.writeInt32(1, battery);
            if ((bitField0 & 2) == 2)
                output.writeInt64(2, operaTime);
            if ((bitField0 & 4) == 4)
                output.writeInt64(3, beginLoadTime);
            if ((bitField0 & 8) == 8)
                output.writeInt64(4, endLoadTime);
            if ((bitField0 & 16) == 16)
                output.writeDouble(5, processMemory);
            if ((bitField0 & 32) == 32)
                output.writeDouble(6, freeMemory);
            if ((bitField0 & 64) == 64)
                output.writeDouble(7, totalCpu);
            if ((bitField0 & 128) == 128)
                output.writeDouble(8, processCpu);
            // writeString accepts either form of the stored value, String or ByteString, so a
            // field never read through its getter is written from its original bytes.
            if ((bitField0 & 256) == 256)
                GeneratedMessageV3.writeString(output, 9, extraText);
            if ((bitField0 & 512) == 512)
                GeneratedMessageV3.writeString(output, 10, pageMark);
            if ((bitField0 & 1024) == 1024)
                GeneratedMessageV3.writeString(output, 11, pageName);
            if ((bitField0 & 2048) == 2048)
                GeneratedMessageV3.writeString(output, 12, netType);
            if ((bitField0 & 4096) == 4096)
                GeneratedMessageV3.writeString(output, 13, userId);
            if ((bitField0 & 8192) == 8192)
                GeneratedMessageV3.writeString(output, 14, prePageMark);
            if ((bitField0 & 16384) == 16384)
                GeneratedMessageV3.writeString(output, 15, prePageName);
            this.unknownFields.writeTo(output);
        }

        /**
         * Must add up exactly the same fields as writeTo. For example, a set battery of 50 costs 2
         * bytes (tag plus a one-byte varint), while a set battery of -1 costs 11 bytes, because a
         * negative int32 is sign-extended to a ten-byte varint. Each set double costs 9 bytes.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize of -1 means the size has not been computed yet; the message is
            // immutable, so the first result is reused.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((bitField0 & 1) == 1)
                    size += CodedOutputStream.computeInt32Size(1, battery);
                if ((bitField0 & 2) == 2)
                    size += CodedOutputStream.computeInt64Size(2, operaTime);
                if ((bitField0 & 4) == 4)
                    size += CodedOutputStream.computeInt64Size(3, beginLoadTime);
                if ((bitField0 & 8) == 8)
                    size += CodedOutputStream.computeInt64Size(4, endLoadTime);
                if ((bitField0 & 16) == 16)
                    size += CodedOutputStream.computeDoubleSize(5, processMemory);
                if ((bitField0 & 32) == 32)
                    size += CodedOutputStream.computeDoubleSize(6, freeMemory);
                if ((bitField0 & 64) == 64)
                    size += CodedOutputStream.computeDoubleSize(7, totalCpu);
                if ((bitField0 & 128) == 128)
                    size += CodedOutputStream.computeDoubleSize(8, processCpu);
                if ((bitField0 & 256) == 256)
                    size += GeneratedMessageV3.computeStringSize(9, extraText);
                if ((bitField0 & 512) == 512)
                    size += GeneratedMessageV3.computeStringSize(10, pageMark);
                if ((bitField0 & 1024) == 1024)
                    size += GeneratedMessageV3.computeStringSize(11, pageName);
                if ((bitField0 & 2048) == 2048)
                    size += GeneratedMessageV3.computeStringSize(12, netType);
                if ((bitField0 & 4096) == 4096)
                    size += GeneratedMessageV3.computeStringSize(13, userId);
                if ((bitField0 & 8192) == 8192)
                    size += GeneratedMessageV3.computeStringSize(14, prePageMark);
                if ((bitField0 & 16384) == 16384)
                    size += GeneratedMessageV3.computeStringSize(15, prePageName);
                size += this.unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        /**
         * Two samples are equal only when the same fields are present and each present field
         * matches. Values of absent fields are ignored, and unknown fields must also match.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            // A non-PerformanceSample is handed to the base comparison instead of being rejected
            // here.
            if (!(obj instanceof PerformanceSample))
                return super.equals(obj);
            PerformanceSample other = (PerformanceSample) obj;
            boolean result = true;
            result = result && hasBattery() == other.hasBattery();
            if (hasBattery())
                result = result && getBattery() == other.getBattery();
            result = result && hasOperaTime() == other.hasOperaTime();
            if (hasOperaTime())
                result = result && getOperaTime() == other.getOperaTime();
            result = result && hasBeginLoadTime() == other.hasBeginLoadTime();
            if (hasBeginLoadTime())
                result = result && getBeginLoadTime() == other.getBeginLoadTime();
            result = result && hasEndLoadTime() == other.hasEndLoadTime();
            if (hasEndLoadTime())
                result = result && getEndLoadTime() == other.getEndLoadTime();
            result = result && hasProcessMemory() == other.hasProcessMemory();
            // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 are
            // different; hashCode hashes the same bits to stay consistent.
            if (hasProcessMemory())
                result = result && Double.doubleToLongBits(getProcessMemory()) == Double.doubleToLongBits(other.getProcessMemory());
            result = result && hasFreeMemory() == other.hasFreeMemory();
            if (hasFreeMemory())
                result = result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory());
            result = result && hasTotalCpu() == other.hasTotalCpu();
            if (hasTotalCpu())
                result = result && Double.doubleToLongBits(getTotalCpu()) == Double.doubleToLongBits(other.getTotalCpu());
            result = result && hasProcessCpu() == other.hasProcessCpu();
            if (hasProcessCpu())
                result = result && Double.doubleToLongBits(getProcessCpu()) == Double.doubleToLongBits(other.getProcessCpu());
            result = result && hasExtraText() == other.hasExtraText();
            if (hasExtraText())
                result = result && getExtraText()
                        .equals(other.getExtraText());
            result = result && hasPageMark() == other.hasPageMark();
            if (hasPageMark())
                result = result && getPageMark()
                        .equals(other.getPageMark());
            result = result && hasPageName() == other.hasPageName();
            if (hasPageName())
                result = result && getPageName()
                        .equals(other.getPageName());
            result = result && hasNetType() == other.hasNetType();
            if (hasNetType())
                result = result && getNetType()
                        .equals(other.getNetType());
            result = result && hasUserId() == other.hasUserId();
            if (hasUserId())
                result = result && getUserId()
                        .equals(other.getUserId());
            result = result && hasPrePageMark() == other.hasPrePageMark();
            if (hasPrePageMark())
                result = result && getPrePageMark()
                        .equals(other.getPrePageMark());
            result = result && hasPrePageName() == other.hasPrePageName();
            if (hasPrePageName())
                result = result && getPrePageName()
                        .equals(other.getPrePageName());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // A stored value of 0 means no hash has been cached yet, so a message whose hash
            // really is 0 recomputes it on every call.
            if (memoizedHashCode != 0)
                return memoizedHashCode;
            // Mixes in only present fields: 37 times the running value plus the field number, then
            // 53 times that plus the value hash. With only battery = 50 set, hash becomes ((seed *
            // 37 + 1) * 53 + 50) * 29 plus the unknown-field hash.
            int hash = 779 + getTypeDescriptor().hashCode();
            if (hasBattery()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + getBattery();
            }
            if (hasOperaTime()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + Internal.hashLong(getOperaTime());
            }
            if (hasBeginLoadTime()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + Internal.hashLong(getBeginLoadTime());
            }
            if (hasEndLoadTime()) {
                hash = hash * 37 + 4;
                hash = hash * 53 + Internal.hashLong(getEndLoadTime());
            }
            if (hasProcessMemory()) {
                hash = hash * 37 + 5;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(getProcessMemory()));
            }
            if (hasFreeMemory()) {
                hash = hash * 37 + 6;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasTotalCpu()) {
                hash = hash * 37 + 7;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(getTotalCpu()));
            }
            if (hasProcessCpu()) {
                hash = hash * 37 + 8;
                hash = hash * 53 + Internal.hashLong(Double.doubleToLongBits(getProcessCpu()));
            }
            if (hasExtraText()) {
                hash = hash * 37 + 9;
                hash = hash * 53 + getExtraText().hashCode();
            }
            if (hasPageMark()) {
                hash = hash * 37 + 10;
                hash = hash * 53 + getPageMark().hashCode();
            }
            if (hasPageName()) {
                hash = hash * 37 + 11;
                hash = hash * 53 + getPageName().hashCode();
            }
            if (hasNetType()) {
                hash = hash * 37 + 12;
                hash = hash * 53 + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = hash * 37 + 13;
                hash = hash * 53 + getUserId().hashCode();
            }
            if (hasPrePageMark()) {
                hash = hash * 37 + 14;
                hash = hash * 53 + getPrePageMark().hashCode();
            }
            if (hasPrePageName()) {
                hash = hash * 37 + 15;
                hash = hash * 53 + getPrePageName().hashCode();
            }
            hash = hash * 29 + this.unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public PerformanceSample.Builder createBuilder() {
            return newBuilder();
        }

        public static PerformanceSample.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The shared default has no fields set, so it gets a fresh builder. Any other message is
         * copied in through mergeSample.
         */
        public PerformanceSample.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ?
                    new PerformanceSample.Builder() : (new PerformanceSample.Builder()).mergeSample(this);
        }

        /**
         * Gives a builder nested under a parent builder; the parent is told of changes through
         * onChanged.
         */
        protected PerformanceSample.Builder newBuilderForParent(GeneratedMessageV3.BuilderParent parent) {
            return new PerformanceSample.Builder(parent);
        }

        public static PerformanceSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<PerformanceSample> getParserForType() {
            return PARSER;
        }

        @Override
        public Message.Builder newBuilderForType() {
            return createBuilder();
        }

        @Override
        public PerformanceSample getDefaultInstanceForType() {
            return defaultInstanceSelf();
        }

        public PerformanceSample defaultInstanceSelf() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderForParent(parent);
        }

        /**
         * Mutable counterpart of PerformanceSample. It mirrors the message fields and its presence
         * mask, and every setter calls onChanged so that a parent builder, if any, learns of
         * edits.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements PerformanceSampleOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerformanceSampleProto.fieldAccessorTable.ensureFieldAccessorsInitialized(PerformanceSample.class,
                                PerformanceSample.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (PerformanceSample.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Starts from the same -1 and "-" defaults as the message, with no presence bits set.
             */
            private Builder() {
                battery = -1;
                operaTime = -1L;
                beginLoadTime = -1L;
                endLoadTime = -1L;
                processMemory = -1D;
                freeMemory = -1D;
                totalCpu = -1D;
                processCpu = -1D;
                extraText = "-";
                pageMark = "-";
                pageName = "-";
                netType = "-";
                userId = "-";
                prePageMark = "-";
                prePageName = "-";
                maybeForceBuilderInitialization();
            }

            /**
             * Same defaults as the standalone builder, but registered with a parent builder.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                battery = -1;
                operaTime = -1L;
                beginLoadTime = -1L;
                endLoadTime = -1L;
                processMemory = -1D;
                freeMemory = -1D;
                totalCpu = -1D;
                processCpu = -1D;
                extraText = "-";
                pageMark = "-";
                pageName = "-";
                netType = "-";
                userId = "-";
                prePageMark = "-";
                prePageName = "-";
                maybeForceBuilderInitialization();
            }

            public PerformanceSample.Builder cloneBuilder() {
                return super.clone();
            }

            public PerformanceSample.Builder setFieldValue(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public PerformanceSample.Builder addRepeatedFieldValue(Descriptors.FieldDescriptor field,
                                                                   Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed field-by-field merge for PerformanceSample and falls back to the base
             * reflective merge for any other message type.
             */
            public PerformanceSample.Builder mergeFromMessage(Message other) {
                if (other instanceof PerformanceSample)
                    return mergeSample((PerformanceSample) other);
                else
                    super.mergeFrom(other);
                return this;
            }

            /**
             * Copies only fields present in other, so present fields overwrite this builder's
             * values and absent ones leave them alone.
             */
            public PerformanceSample.Builder mergeSample(PerformanceSample other) {
                // Merging the shared default changes nothing, so it returns early without calling
                // onChanged.
                if (other == PerformanceSample.getDefaultInstance())
                    return this;
                if (other.hasBattery())
                    setBattery(other.getBattery());
                if (other.hasOperaTime())
                    setOperaTime(other.getOperaTime());
                if (other.hasBeginLoadTime())
                    setBeginLoadTime(other.getBeginLoadTime());
                if (other.hasEndLoadTime())
                    setEndLoadTime(other.getEndLoadTime());
                if (other.hasProcessMemory())
                    setProcessMemory(other.getProcessMemory());
                if (other.hasFreeMemory())
                    setFreeMemory(other.getFreeMemory());
                if (other.hasTotalCpu())
                    setTotalCpu(other.getTotalCpu());
                if (other.hasProcessCpu())
                    setProcessCpu(other.getProcessCpu());
                // Copies the stored object, String or ByteString, as is, so merging does not force
                // UTF-8 decoding.
                if (other.hasExtraText()) {
                    bitField0 |= 256;
                    extraText = other.extraText;
                    onChanged();
                }
                if (other.hasPageMark()) {
                    bitField0 |= 512;
                    pageMark = other.pageMark;
                    onChanged();
                }
                if (other.hasPageName()) {
                    bitField0 |= 1024;
                    pageName = other.pageName;
                    onChanged();
                }
                if (other.hasNetType()) {
                    bitField0 |= 2048;
                    netType = other.netType;
                    onChanged();
                }
                if (other.hasUserId()) {
                    bitField0 |= 4096;
                    userId = other.userId;
                    onChanged();
                }
                if (other.hasPrePageMark()) {
                    bitField0 |= 8192;
                    prePageMark = other.prePageMark;
                    onChanged();
                }
                if (other.hasPrePageName()) {
                    bitField0 |= 16384;
                    prePageName = other.prePageName;
                    onChanged();
                }
                // Unknown fields from other are merged in, not replaced, so fields kept from both
                // sides survive.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and merges it into this builder. The merge happens in the
             * finally block, so even on a parse error the fields read before the failure are
             * merged before the exception leaves.
             */
            public PerformanceSample.Builder mergeFromStream(CodedInputStream input,
                                                             ExtensionRegistryLite extensionRegistry) throws IOException {
                PerformanceSample parsedMessage = null;
                try {
                    parsedMessage = PerformanceSample.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial message attached by the stream constructor, then rethrows
                    // the underlying IOException if there was one.
                    parsedMessage = (PerformanceSample) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeSample(parsedMessage);
                }
                return this;
            }

            /**
             * Builder-side presence mask with the same bit layout as the message's bitField0;
             * buildPartial copies it across.
             */
            private int bitField0;
            private int battery;
            private long operaTime;
            private long beginLoadTime;
            private long endLoadTime;
            private double processMemory;
            private double freeMemory;
            private double totalCpu;
            private double processCpu;
            private Object extraText;
            private Object pageMark;
            private Object pageName;
            private Object netType;
            private Object userId;
            private Object prePageMark;
            private Object prePageName;

            /**
             * Each setter sets its presence bit, stores the value and calls onChanged, then
             * returns this so calls can be chained.
             */
            public PerformanceSample.Builder setBattery(int value) {
                bitField0 |= 1;
                battery = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setOperaTime(long value) {
                bitField0 |= 2;
                operaTime = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setBeginLoadTime(long value) {
                bitField0 |= 4;
                beginLoadTime = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setEndLoadTime(long value) {
                bitField0 |= 8;
                endLoadTime = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setProcessMemory(double value) {
                bitField0 |= 16;
                processMemory = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setFreeMemory(double value) {
                bitField0 |= 32;
                freeMemory = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setTotalCpu(double value) {
                bitField0 |= 64;
                totalCpu = value;
                onChanged();
                return this;
            }

            public PerformanceSample.Builder setProcessCpu(double value) {
                bitField0 |= 128;
                processCpu = value;
                onChanged();
                return this;
            }

            public final PerformanceSample.Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final PerformanceSample.Builder mergeUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder mergeFrom(Message other) {
                return mergeFromMessage(other);
            }

            @Override
            public Builder clone() {
                return cloneBuilder();
            }

            @Override
            public PerformanceSample getDefaultInstanceForType() {
                return defaultInstanceOf();
            }

            public PerformanceSample defaultInstanceOf() {
                return PerformanceSample.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PerformanceSampleProto.messageDescriptor;
            }

            /**
             * Since isInitialized is always true for this message, build returns what buildPartial
             * produced.
             */
            public PerformanceSample build() {
                PerformanceSample result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                else
                    return result;
            }

            /**
             * Makes a new message from the builder's current state. The builder keeps its values,
             * so it can go on being edited and built again.
             */
            public PerformanceSample buildPartial() {
                PerformanceSample result = new PerformanceSample(this);
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1)
                    to_bitField0_ |= 1;
                // Values are copied whether or not the field is set, so an unset field carries the
                // builder's default into the message; only the copied mask decides what counts as
                // present.
                result.battery = battery;
                if ((from_bitField0_ & 2) == 2)
                    to_bitField0_ |= 2;
                result.operaTime = operaTime;
                if ((from_bitField0_ & 4) == 4)
                    to_bitField0_ |= 4;
                result.beginLoadTime = beginLoadTime;
                if ((from_bitField0_ & 8) == 8)
                    to_bitField0_ |= 8;
                result.endLoadTime = endLoadTime;
                if ((from_bitField0_ & 16) == 16)
                    to_bitField0_ |= 16;
                result.processMemory = processMemory;
                if ((from_bitField0_ & 32) == 32)
                    to_bitField0_ |= 32;
                result.freeMemory = freeMemory;
                if ((from_bitField0_ & 64) == 64)
                    to_bitField0_ |= 64;
                result.totalCpu = totalCpu;
                if ((from_bitField0_ & 128) == 128)
                    to_bitField0_ |= 128;
                result.processCpu = processCpu;
                if ((from_bitField0_ & 256) == 256)
                    to_bitField0_ |= 256;
                result.extraText = extraText;
                if ((from_bitField0_ & 512) == 512)
                    to_bitField0_ |= 512;
                result.pageMark = pageMark;
                if ((from_bitField0_ & 1024) == 1024)
                    to_bitField0_ |= 1024;
                result.pageName = pageName;
                if ((from_bitField0_ & 2048) == 2048)
                    to_bitField0_ |= 2048;
                result.netType = netType;
                if ((from_bitField0_ & 4096) == 4096)
                    to_bitField0_ |= 4096;
                result.userId = userId;
                if ((from_bitField0_ & 8192) == 8192)
                    to_bitField0_ |= 8192;
                result.prePageMark = prePageMark;
                if ((from_bitField0_ & 16384) == 16384)
                    to_bitField0_ |= 16384;
                result.prePageName = prePageName;
                // Presence bits are given to the result only after all values are copied; bits of
                // unset fields stay 0.
                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }
        }
    }

    public static interface PerformanceSampleOrBuilder
            extends MessageOrBuilder {
    }

    static {
        // Serialized descriptor data handed to the builder call below.
        String descriptorData[] = {
                "", ""
        };
        // Callback that receives the built file descriptor and stores it in descriptor. Returning
        // null supplies no extension registry.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                PerformanceSampleProto.descriptor = root;
                return null;
            }

        };
        // Must finish before the next statement, which reads the descriptor back through
        // getDescriptor.
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[0], assigner);
        // Takes the first message type in the file as the PerformanceSample descriptor.
        messageDescriptor = getDescriptor()
                .getMessageTypes().get(0);
        // The names must follow the descriptor's field order, and each one must match its accessor
        // name (for example Battery for getBattery, hasBattery and setBattery), because the table
        // finds the methods reflectively by these names.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor,
                new String[]{"Battery", "OperaTime",
                        "BeginLoadTime", "EndLoadTime",
                        "ProcessMemory", "FreeMemory",
                        "TotalCpu", "ProcessCpu",
                        "ExtraText", "PageMark",
                        "PageName", "NetType",
                        "UserId", "PrePageMark",
                        "PrePageName",});
    }
}
