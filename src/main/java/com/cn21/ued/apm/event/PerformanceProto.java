/*
 * Models one performance sample as a protobuf message with fifteen optional fields: ints, longs, a
 * double and six strings. The static initializer sets up the file descriptor, the PerfMetrics
 * message descriptor and the reflection accessor table once. Callers fill a Builder, which records
 * every assigned field in a bit mask, then build an immutable PerfMetrics. That message writes
 * only fields whose bit is set, in field-number order, and its stream constructor, reached through
 * PARSER, reads them back. Unset fields report -1, -1.0 or "-", so the has-methods are the only
 * way to tell a real value from that default.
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
 * Holds the descriptors that reflection on PerfMetrics relies on. All three static fields are
 * filled by the static initializer, so the first use of PerfMetrics reflection first runs this
 * class's initialization.
 */
public final class PerformanceProto {
    /**
     * Not final because it is assigned from inside the assigner callback rather than directly by
     * the initializer.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Message type that both PerfMetrics and its Builder return from getDescriptorForType; the
     * accessor table below is keyed to it.
     */
    private static final Descriptors.Descriptor metricsDescriptor;
    /**
     * Maps each descriptor field to get/set/has methods found by reflection; its accessors are
     * wired lazily by ensureFieldAccessorsInitialized on first use.
     */
    private static final GeneratedMessageV3.FieldAccessorTable metricsFieldAccessorTable;

    /**
     * Declares no accessors of its own, so it adds nothing beyond MessageOrBuilder; PerfMetrics
     * and its Builder both implement it.
     */
    public interface PerfMetricsOrBuilder extends MessageOrBuilder {
    }

    static {
        // Serialized descriptor data passed with an empty dependency array to
        // ProtoDescriptors.internalBuildGeneratedFileFrom below.
        String[] descriptorData = new String[]{"",
                ""};
        // The callback's only job is to keep the root descriptor in the static field; returning
        // null tells the descriptor machinery there is no extension registry to fill.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                PerformanceProto.descriptor = root;
                return null;
            }
        };
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        // Takes message type index 0 of the file as the PerfMetrics descriptor; the table on the
        // next line assumes that type has these fifteen fields.
        metricsDescriptor = getDescriptor().getMessageTypes().get(0);
        // The camel-case names are listed in field-number order, 1 through 15, and must match the
        // get/set/has method suffixes of PerfMetrics and Builder. The accessor table finds those
        // methods by name, so renaming a method without updating this array breaks reflective
        // access.
        metricsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metricsDescriptor, new String[]{"Battery", "CpuCore", "ThreadTimeCost", "CpuBusy", "TimeCost", "OperaTime", "TimeStart", "TimeEnd", "FreeMemory", "CpuRate", "Stack", "Extra", "ProcessName", "NetType", "UserId"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Immutable once built: every field is assigned in a constructor or in Builder.buildPartial.
     * The only later writes are the getters caching decoded strings and the memoized size, hash
     * and initialization flag.
     */
    public static final class PerfMetrics extends GeneratedMessageV3 implements PerfMetricsOrBuilder {
        /**
         * Each parse creates a fresh message through the stream constructor; AbstractParser builds
         * its parseFrom overloads on this method. Since isInitialized always returns true, no
         * parse fails for missing fields after this returns.
         */
        @Deprecated
        public static final Parser<PerfMetrics> PARSER = new AbstractParser<PerfMetrics>() {
            @Override
            public PerfMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerfMetrics(input, extensionRegistry);
            }
        };
        /**
         * Built by the no-arg constructor, so all presence bits are clear and every field holds
         * its -1 or "-" default. newBuilder, toBuilder and Builder.mergeFrom compare against this
         * exact object by identity.
         */
        private static final PerfMetrics DEFAULT_INSTANCE = new PerfMetrics();
        private static final long serialVersionUID = 0;
        /**
         * -1 means not yet checked, 1 means initialized and 0 means not; isInitialized only ever
         * changes it from -1 to 1.
         */
        private byte memoizedIsInitialized;
        private int battery_;
        /**
         * Presence mask: field number n uses bit n-1. For example, battery (field 1) is 1, cpuRate
         * (field 10) is 1 << 9 = 512, and userId (field 15) is 16384. The Builder and the message
         * share this layout so buildPartial can copy bits straight across.
         */
        private int bitField0_;
        /**
         * Holds either a String or the raw ByteString read from the wire, and the getter swaps in
         * the decoded String. Like the other string fields it is volatile, so that swapped-in
         * value is published to other threads.
         */
        private volatile Object cpuRate_;
        private int cpuBusy_;
        private int cpuCore_;
        private volatile Object extra_;
        private double freeMemory_;
        private volatile Object netType_;
        private long operaTime_;
        private volatile Object processName_;
        private volatile Object stack_;
        private int threadTimeCost_;
        private int timeCost_;
        private long timeEnd_;
        private long timeStart_;
        private volatile Object userId_;

        /**
         * Collects values and presence bits using the same layout as the message. Only null
         * strings are rejected. Each build copies the current state into a new PerfMetrics, so the
         * builder can be changed and built again afterwards.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PerfMetricsOrBuilder {
            /**
             * Builder defaults mirror those in PerfMetrics(), so an untouched field reads the same
             * from the builder and from the built message.
             */
            private int battery_ = -1;
            private int bitField0_;
            private Object cpuRate_ = "-";
            private int cpuBusy_ = -1;
            private int cpuCore_ = -1;
            private Object extra_ = "-";
            private double freeMemory_ = -1.0d;
            private Object netType_ = "-";
            private long operaTime_ = -1;
            private Object processName_ = "-";
            private Object stack_ = "-";
            private int threadTimeCost_ = -1;
            private int timeCost_ = -1;
            private long timeEnd_ = -1;
            private long timeStart_ = -1;
            private Object userId_ = "-";

            @Override
            public Builder clone() {
                return cloneBuilder();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // The first call wires up the reflective accessors for both classes; later calls
                // return the already prepared table.
                return PerformanceProto.metricsFieldAccessorTable.ensureFieldAccessorsInitialized(PerfMetrics.class, Builder.class);
            }

            /**
             * Private; callers obtain builders through PerfMetrics.newBuilder, toBuilder or
             * newBuilderWithParent.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                // The parent is told through onChanged whenever a setter or merge modifies this
                // builder.
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No field of this message is itself a message, so there are no nested field builders
             * to create, and the check changes nothing either way.
             */
            private void maybeForceBuilderInitialization() {
                if (PerfMetrics.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return PerformanceProto.metricsDescriptor;
            }

            public PerfMetrics getDefaultInstanceForType() {
                return PerfMetrics.getDefaultInstance();
            }

            /**
             * Because PerfMetrics.isInitialized always returns true, the exception path is never
             * taken, and build returns the same result as buildPartial.
             */
            public PerfMetrics build() {
                PerfMetrics result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            /**
             * Copies every value, including unset ones that still hold their defaults, but copies
             * only the presence bits that are set. For example, after setBattery(80) and
             * setUserId("u") the source mask is 1 | 16384 = 16385, so the result has only those
             * two bits. Its other fields carry -1 or "-" and report has…() as false.
             */
            public PerfMetrics buildPartial() {
                PerfMetrics result = new PerfMetrics(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                // The first test assigns rather than ORs because to_bitField0_ still starts at 0.
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 1;
                }
                // Values are copied whatever the bit says; presence is decided only by the mask
                // assigned at the end.
                result.battery_ = this.battery_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.cpuCore_ = this.cpuCore_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.threadTimeCost_ = this.threadTimeCost_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.cpuBusy_ = this.cpuBusy_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.timeCost_ = this.timeCost_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.operaTime_ = this.operaTime_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.timeStart_ = this.timeStart_;
                if ((from_bitField0_ & 128) == 128) {
                    to_bitField0_ |= 128;
                }
                result.timeEnd_ = this.timeEnd_;
                if ((from_bitField0_ & 256) == 256) {
                    to_bitField0_ |= 256;
                }
                result.freeMemory_ = this.freeMemory_;
                if ((from_bitField0_ & 512) == 512) {
                    to_bitField0_ |= 512;
                }
                // String fields are copied as stored, String or ByteString, with no decoding at
                // build time.
                result.cpuRate_ = this.cpuRate_;
                if ((from_bitField0_ & 1024) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.stack_ = this.stack_;
                if ((from_bitField0_ & 2048) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.extra_ = this.extra_;
                if ((from_bitField0_ & 4096) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.processName_ = this.processName_;
                if ((from_bitField0_ & 8192) == 8192) {
                    to_bitField0_ |= 8192;
                }
                result.netType_ = this.netType_;
                if ((from_bitField0_ & 16384) == 16384) {
                    to_bitField0_ |= 16384;
                }
                result.userId_ = this.userId_;
                // The mask is stored after all values, so the result's has-methods match the
                // builder's state at the moment of the build.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder cloneBuilder() {
                // The base clone creates a new builder of this type and merges a partial build of
                // this one into it, so the copy shares no mutable state with the original.
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                // Reflective set through the accessor table, which calls the typed setter whose
                // name matches the field.
                return super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * A PerfMetrics takes the typed fast path below; any other Message goes through the
             * base class's descriptor-driven merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof PerfMetrics) {
                    return mergeFrom((PerfMetrics) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only fields present in other overwrite this builder; absent ones keep whatever the
             * builder already holds. For example, merging a message that has only timeCost=5 into
             * a builder with battery=80 gives battery=80, timeCost=5. The identity check skips
             * work for the default instance, which has no fields set.
             */
            public Builder mergeFrom(PerfMetrics other) {
                if (other == PerfMetrics.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBattery()) {
                    setBattery(other.getBattery());
                }
                if (other.hasCpuCore()) {
                    setCpuCore(other.getCpuCore());
                }
                if (other.hasThreadTimeCost()) {
                    setThreadTimeCost(other.getThreadTimeCost());
                }
                if (other.hasCpuBusy()) {
                    setCpuBusy(other.getCpuBusy());
                }
                if (other.hasTimeCost()) {
                    setTimeCost(other.getTimeCost());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasTimeStart()) {
                    setTimeStart(other.getTimeStart());
                }
                if (other.hasTimeEnd()) {
                    setTimeEnd(other.getTimeEnd());
                }
                if (other.hasFreeMemory()) {
                    setFreeMemory(other.getFreeMemory());
                }
                if (other.hasCpuRate()) {
                    // The string fields are copied as stored objects, String or ByteString,
                    // without decoding. The bit is set directly because the typed setters accept
                    // only String.
                    this.bitField0_ |= 512;
                    this.cpuRate_ = other.cpuRate_;
                    onChanged();
                }
                if (other.hasStack()) {
                    this.bitField0_ |= 1024;
                    this.stack_ = other.stack_;
                    onChanged();
                }
                if (other.hasExtra()) {
                    this.bitField0_ |= 2048;
                    this.extra_ = other.extra_;
                    onChanged();
                }
                if (other.hasProcessName()) {
                    this.bitField0_ |= 4096;
                    this.processName_ = other.processName_;
                    onChanged();
                }
                if (other.hasNetType()) {
                    this.bitField0_ |= 8192;
                    this.netType_ = other.netType_;
                    onChanged();
                }
                if (other.hasUserId()) {
                    this.bitField0_ |= 16384;
                    this.userId_ = other.userId_;
                    onChanged();
                }
                // Unknown fields from other are merged in too, so fields this code does not
                // recognise survive the merge.
                mergeUnknownFields(other.unknownFields);
                // Called once more at the end, so a parent is notified even when other had no
                // known fields set.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so a builder is always ready to build.
                return true;
            }

            /**
             * Parses a whole message and merges it into this builder. Only fields present in the
             * input overwrite existing values.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PerfMetrics parsedMessage = null;
                try {
                    parsedMessage = PerfMetrics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The stream constructor attaches whatever it had read before failing. That
                    // partial message is merged by the finally block, and the exception is then
                    // rethrown as the underlying IOException if it wrapped one.
                    parsedMessage = (PerfMetrics) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Runs on both success and failure, so fields read before a parse error still
                    // end up in the builder.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setBattery(int value) {
                // The bit is set even when the value equals the default, so an explicit
                // setBattery(-1) is still written to the wire and reported by hasBattery.
                this.bitField0_ |= 1;
                this.battery_ = value;
                onChanged();
                return this;
            }

            public Builder setCpuCore(int value) {
                this.bitField0_ |= 2;
                this.cpuCore_ = value;
                onChanged();
                return this;
            }

            public Builder setThreadTimeCost(int value) {
                this.bitField0_ |= 4;
                this.threadTimeCost_ = value;
                onChanged();
                return this;
            }

            public Builder setCpuBusy(int value) {
                this.bitField0_ |= 8;
                this.cpuBusy_ = value;
                onChanged();
                return this;
            }

            public Builder setTimeCost(int value) {
                this.bitField0_ |= 16;
                this.timeCost_ = value;
                onChanged();
                return this;
            }

            /**
             * operaTime, timeStart and timeEnd are 64-bit, so the full long range is kept and
             * written as int64.
             */
            public Builder setOperaTime(long value) {
                this.bitField0_ |= 32;
                this.operaTime_ = value;
                onChanged();
                return this;
            }

            public Builder setTimeStart(long value) {
                this.bitField0_ |= 64;
                this.timeStart_ = value;
                onChanged();
                return this;
            }

            public Builder setTimeEnd(long value) {
                this.bitField0_ |= 128;
                this.timeEnd_ = value;
                onChanged();
                return this;
            }

            /**
             * Any double is accepted, including NaN; equals and hashCode compare it by its bit
             * pattern.
             */
            public Builder setFreeMemory(double value) {
                this.bitField0_ |= 256;
                this.freeMemory_ = value;
                onChanged();
                return this;
            }

            public Builder setCpuRate(String value) {
                // Null is rejected before the builder changes. An empty string is accepted and
                // marks cpuRate as present.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 512;
                this.cpuRate_ = value;
                onChanged();
                return this;
            }

            public Builder setStack(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                this.stack_ = value;
                onChanged();
                return this;
            }

            public Builder setExtra(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.extra_ = value;
                onChanged();
                return this;
            }

            public Builder setProcessName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4096;
                this.processName_ = value;
                onChanged();
                return this;
            }

            public Builder setNetType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8192;
                this.netType_ = value;
                onChanged();
                return this;
            }

            public Builder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16384;
                this.userId_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                // Returns this Builder type so calls can be chained; the work is done by the base
                // class.
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                // Combines the given set with any unknown fields the builder already holds,
                // instead of replacing them.
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderWithParent(parent);
        }

        /**
         * Field values and the presence mask are filled in afterwards by Builder.buildPartial.
         * Only the initialization flag is reset here.
         */
        private PerfMetrics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        /**
         * Sets every field's default; both DEFAULT_INSTANCE and the stream constructor start from
         * here, so fields absent from the input keep these values.
         */
        private PerfMetrics() {
            this.memoizedIsInitialized = (byte) -1;
            this.battery_ = -1;
            this.cpuCore_ = -1;
            this.threadTimeCost_ = -1;
            this.cpuBusy_ = -1;
            this.timeCost_ = -1;
            this.operaTime_ = -1;
            this.timeStart_ = -1;
            this.timeEnd_ = -1;
            this.freeMemory_ = -1.0d;
            this.cpuRate_ = "-";
            this.stack_ = "-";
            this.extra_ = "-";
            this.processName_ = "-";
            this.netType_ = "-";
            this.userId_ = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input or an end-group tag, storing each known field and setting
         * its bit. A field number seen twice keeps the later value. On any failure the partly
         * filled message is attached to the thrown exception.
         */
        private PerfMetrics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                do {
                    try {
                        // readTag returns 0 at the end of the input, which case 0 turns into the
                        // end of the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            // Tag is the field number shifted left by 3, ORed with the wire type:
                            // 8 = 1 << 3 | 0 is field 1 as a varint. The same rule gives 16, 24,
                            // 32 and 40 for fields 2 to 5.
                            case 8:
                                this.bitField0_ |= 1;
                                this.battery_ = input.readInt32();
                                continue;
                            case 16:
                                this.bitField0_ |= 2;
                                this.cpuCore_ = input.readInt32();
                                continue;
                            case 24:
                                this.bitField0_ |= 4;
                                this.threadTimeCost_ = input.readInt32();
                                continue;
                            case 32:
                                this.bitField0_ |= 8;
                                this.cpuBusy_ = input.readInt32();
                                continue;
                            case 40:
                                this.bitField0_ |= 16;
                                this.timeCost_ = input.readInt32();
                                continue;
                            // 48 = 6 << 3 | 0; operaTime, timeStart and timeEnd are read as 64-bit
                            // varints.
                            case 48:
                                this.bitField0_ |= 32;
                                this.operaTime_ = input.readInt64();
                                continue;
                            case 56:
                                this.bitField0_ |= 64;
                                this.timeStart_ = input.readInt64();
                                continue;
                            case 64:
                                this.bitField0_ |= 128;
                                this.timeEnd_ = input.readInt64();
                                continue;
                            // 73 = 9 << 3 | 1, wire type 1 being a fixed 64-bit value, which is
                            // how a double travels.
                            case 73:
                                this.bitField0_ |= 256;
                                this.freeMemory_ = input.readDouble();
                                continue;
                            // 82 = 10 << 3 | 2, a length-delimited field. The bytes are kept raw
                            // and decoded to a String only when getCpuRate is first called.
                            case 82:
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 512;
                                this.cpuRate_ = bs;
                                continue;
                            case 90:
                                ByteString bs2 = input.readBytes();
                                this.bitField0_ |= 1024;
                                this.stack_ = bs2;
                                continue;
                            case 98:
                                ByteString bs3 = input.readBytes();
                                this.bitField0_ |= 2048;
                                this.extra_ = bs3;
                                continue;
                            case 106:
                                ByteString bs4 = input.readBytes();
                                this.bitField0_ |= 4096;
                                this.processName_ = bs4;
                                continue;
                            case 114:
                                ByteString bs5 = input.readBytes();
                                this.bitField0_ |= 8192;
                                this.netType_ = bs5;
                                continue;
                            case 122:
                                ByteString bs6 = input.readBytes();
                                this.bitField0_ |= 16384;
                                this.userId_ = bs6;
                                continue;
                            // A known field number with an unexpected wire type also lands here,
                            // since its tag differs. For example, field 1 sent length-delimited
                            // has tag 10, not 8, and is stored as unknown. parseUnknownField
                            // returns false on an end-group tag, which ends the loop.
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    continue;
                                } else {
                                    done = true;
                                    continue;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this partially filled message so a caller such as
                        // Builder.mergeFrom can still merge it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Other I/O failures are wrapped so callers only see
                        // InvalidProtocolBufferException, still carrying the unfinished message.
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } while (!done);
            } finally {
                // Runs even when parsing fails, so the unfinished message attached to the
                // exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PerformanceProto.metricsDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PerformanceProto.metricsFieldAccessorTable.ensureFieldAccessorsInitialized(PerfMetrics.class, Builder.class);
        }

        public boolean hasBattery() {
            // Presence comes only from the mask: an unset battery still returns -1 from
            // getBattery, so check this first to tell a real value from the default.
            return (this.bitField0_ & 1) == 1;
        }

        public int getBattery() {
            return this.battery_;
        }

        public boolean hasCpuCore() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getCpuCore() {
            return this.cpuCore_;
        }

        public boolean hasThreadTimeCost() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getThreadTimeCost() {
            return this.threadTimeCost_;
        }

        public boolean hasCpuBusy() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getCpuBusy() {
            return this.cpuBusy_;
        }

        public boolean hasTimeCost() {
            return (this.bitField0_ & 16) == 16;
        }

        public int getTimeCost() {
            return this.timeCost_;
        }

        public boolean hasOperaTime() {
            return (this.bitField0_ & 32) == 32;
        }

        public long getOperaTime() {
            return this.operaTime_;
        }

        public boolean hasTimeStart() {
            return (this.bitField0_ & 64) == 64;
        }

        public long getTimeStart() {
            return this.timeStart_;
        }

        public boolean hasTimeEnd() {
            return (this.bitField0_ & 128) == 128;
        }

        public long getTimeEnd() {
            return this.timeEnd_;
        }

        public boolean hasFreeMemory() {
            return (this.bitField0_ & 256) == 256;
        }

        public double getFreeMemory() {
            return this.freeMemory_;
        }

        public boolean hasCpuRate() {
            return (this.bitField0_ & 512) == 512;
        }

        /**
         * The first call on a parsed message decodes the stored ByteString as UTF-8. If the bytes
         * are valid UTF-8 the String replaces the ByteString so later calls skip decoding. Invalid
         * bytes are decoded with replacement characters on every call and never cached, so the
         * original bytes are still what writeTo sends.
         */
        public String getCpuRate() {
            Object ref = this.cpuRate_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.cpuRate_ = s;
            return s;
        }

        public boolean hasStack() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public String getStack() {
            Object ref = this.stack_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.stack_ = s;
            return s;
        }

        public boolean hasExtra() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public String getExtra() {
            Object ref = this.extra_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.extra_ = s;
            return s;
        }

        public boolean hasProcessName() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public String getProcessName() {
            Object ref = this.processName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.processName_ = s;
            return s;
        }

        public boolean hasNetType() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public String getNetType() {
            Object ref = this.netType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.netType_ = s;
            return s;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.userId_ = s;
            return s;
        }

        @Override
        public final boolean isInitialized() {
            // Returns the cached answer when one exists; otherwise records 1, since there are no
            // required fields to check.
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

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.battery_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt32(2, this.cpuCore_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt32(3, this.threadTimeCost_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt32(4, this.cpuBusy_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeInt32(5, this.timeCost_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeInt64(6, this.operaTime_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.timeStart_);
            }
            if ((this.bitField0_ & 128) == 128) {
                output.writeInt64(8, this.timeEnd_);
            }
            if ((this.bitField0_ & 256) == 256) {
                output.writeDouble(9, this.freeMemory_);
            }
            if ((this.bitField0_ & 512) == 512) {
                // writeString accepts either the decoded String or the raw ByteString, so a string
                // that has not been read yet is sent without being decoded.
                GeneratedMessageV3.writeString(output, 10, this.cpuRate_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                GeneratedMessageV3.writeString(output, 11, this.stack_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                GeneratedMessageV3.writeString(output, 12, this.extra_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                GeneratedMessageV3.writeString(output, 13, this.processName_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                GeneratedMessageV3.writeString(output, 14, this.netType_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                GeneratedMessageV3.writeString(output, 15, this.userId_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; once stored, later calls return at once, which is valid
            // only because the message never changes after construction.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Adds the tag plus the varint of the value. For example, battery = -1 is
                // sign-extended to ten varint bytes, so this adds 1 + 10 = 11. The 0 + form equals
                // plain assignment because size is still 0.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.battery_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.cpuCore_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt32Size(3, this.threadTimeCost_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt32Size(4, this.cpuBusy_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeInt32Size(5, this.timeCost_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeInt64Size(6, this.operaTime_);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeInt64Size(7, this.timeStart_);
            }
            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeInt64Size(8, this.timeEnd_);
            }
            if ((this.bitField0_ & 256) == 256) {
                // A double always takes a one-byte tag plus 8 bytes, 9 in all, whatever its value.
                size += CodedOutputStream.computeDoubleSize(9, this.freeMemory_);
            }
            if ((this.bitField0_ & 512) == 512) {
                size += GeneratedMessageV3.computeStringSize(10, this.cpuRate_);
            }
            if ((this.bitField0_ & 1024) == 1024) {
                size += GeneratedMessageV3.computeStringSize(11, this.stack_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                size += GeneratedMessageV3.computeStringSize(12, this.extra_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                size += GeneratedMessageV3.computeStringSize(13, this.processName_);
            }
            if ((this.bitField0_ & 8192) == 8192) {
                size += GeneratedMessageV3.computeStringSize(14, this.netType_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                size += GeneratedMessageV3.computeStringSize(15, this.userId_);
            }
            // Unknown fields are counted too because writeTo appends them after the known ones.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal only if they have the same presence bits, equal values for
         * present fields and equal unknown fields. An unset field is not equal to one explicitly
         * set to its default. Non-PerfMetrics arguments go to the base class equals.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PerfMetrics)) {
                return super.equals(obj);
            }
            PerfMetrics other = (PerfMetrics) obj;
            boolean result = hasBattery() == other.hasBattery();
            if (hasBattery()) {
                result = result && getBattery() == other.getBattery();
            }
            result = result && hasCpuCore() == other.hasCpuCore();
            if (hasCpuCore()) {
                result = result && getCpuCore() == other.getCpuCore();
            }
            result = result && hasThreadTimeCost() == other.hasThreadTimeCost();
            if (hasThreadTimeCost()) {
                result = result && getThreadTimeCost() == other.getThreadTimeCost();
            }
            result = result && hasCpuBusy() == other.hasCpuBusy();
            if (hasCpuBusy()) {
                result = result && getCpuBusy() == other.getCpuBusy();
            }
            result = result && hasTimeCost() == other.hasTimeCost();
            if (hasTimeCost()) {
                result = result && getTimeCost() == other.getTimeCost();
            }
            result = result && hasOperaTime() == other.hasOperaTime();
            if (hasOperaTime()) {
                result = result && getOperaTime() == other.getOperaTime();
            }
            result = result && hasTimeStart() == other.hasTimeStart();
            if (hasTimeStart()) {
                result = result && getTimeStart() == other.getTimeStart();
            }
            result = result && hasTimeEnd() == other.hasTimeEnd();
            if (hasTimeEnd()) {
                result = result && getTimeEnd() == other.getTimeEnd();
            }
            result = result && hasFreeMemory() == other.hasFreeMemory();
            if (hasFreeMemory()) {
                // Comparing bit patterns makes NaN equal to NaN, while 0.0 and -0.0 compare
                // unequal.
                result = result && Double.doubleToLongBits(getFreeMemory()) == Double.doubleToLongBits(other.getFreeMemory());
            }
            result = result && hasCpuRate() == other.hasCpuRate();
            if (hasCpuRate()) {
                // Each getter may decode and cache its string, so equals can write to both
                // messages' string fields.
                result = result && getCpuRate().equals(other.getCpuRate());
            }
            result = result && hasStack() == other.hasStack();
            if (hasStack()) {
                result = result && getStack().equals(other.getStack());
            }
            result = result && hasExtra() == other.hasExtra();
            if (hasExtra()) {
                result = result && getExtra().equals(other.getExtra());
            }
            result = result && hasProcessName() == other.hasProcessName();
            if (hasProcessName()) {
                result = result && getProcessName().equals(other.getProcessName());
            }
            result = result && hasNetType() == other.hasNetType();
            if (hasNetType()) {
                result = result && getNetType().equals(other.getNetType());
            }
            result = result && hasUserId() == other.hasUserId();
            if (hasUserId()) {
                result = result && getUserId().equals(other.getUserId());
            }
            return result && this.unknownFields.equals(other.unknownFields);
        }

        /**
         * Starts from 779 (19 × 41) plus the descriptor hash. For each present field it multiplies
         * by 37, adds the field number, multiplies by 53 and adds the value's hash. Mixing in the
         * field number makes the same value in different fields hash differently. 0 means not
         * cached, so a message whose hash comes out 0 recomputes it on every call.
         */
        public int hashCode() {
            int hash;
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            hash = 779 + getDescriptor().hashCode();
            if (hasBattery()) {
                hash = (((hash * 37) + 1) * 53) + getBattery();
            }
            if (hasCpuCore()) {
                hash = (((hash * 37) + 2) * 53) + getCpuCore();
            }
            if (hasThreadTimeCost()) {
                hash = (((hash * 37) + 3) * 53) + getThreadTimeCost();
            }
            if (hasCpuBusy()) {
                hash = (((hash * 37) + 4) * 53) + getCpuBusy();
            }
            if (hasTimeCost()) {
                hash = (((hash * 37) + 5) * 53) + getTimeCost();
            }
            if (hasOperaTime()) {
                // Long fields are folded to int with Internal.hashLong before mixing, so
                // differences in their high 32 bits still change the hash.
                hash = (((hash * 37) + 6) * 53) + Internal.hashLong(getOperaTime());
            }
            if (hasTimeStart()) {
                hash = (((hash * 37) + 7) * 53) + Internal.hashLong(getTimeStart());
            }
            if (hasTimeEnd()) {
                hash = (((hash * 37) + 8) * 53) + Internal.hashLong(getTimeEnd());
            }
            if (hasFreeMemory()) {
                // Hashes the bit pattern so that equal messages under equals, which also compares
                // bits, get equal hashes.
                hash = (((hash * 37) + 9) * 53) + Internal.hashLong(Double.doubleToLongBits(getFreeMemory()));
            }
            if (hasCpuRate()) {
                hash = (((hash * 37) + 10) * 53) + getCpuRate().hashCode();
            }
            if (hasStack()) {
                hash = (((hash * 37) + 11) * 53) + getStack().hashCode();
            }
            if (hasExtra()) {
                hash = (((hash * 37) + 12) * 53) + getExtra().hashCode();
            }
            if (hasProcessName()) {
                hash = (((hash * 37) + 13) * 53) + getProcessName().hashCode();
            }
            if (hasNetType()) {
                hash = (((hash * 37) + 14) * 53) + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = (((hash * 37) + 15) * 53) + getUserId().hashCode();
            }
            // Unknown fields take part in the hash as they do in equals.
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance returns a plain new Builder, whose defaults
            // already equal it.
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Any other message is copied through mergeFrom, so the new builder gets exactly this
         * message's present fields and bits, plus its unknown fields.
         */
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderWithParent(GeneratedMessageV3.BuilderParent parent) {
            // The given parent is notified whenever the returned builder changes.
            return new Builder(parent);
        }

        public static PerfMetrics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<PerfMetrics> getParserForType() {
            return PARSER;
        }

        public PerfMetrics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
