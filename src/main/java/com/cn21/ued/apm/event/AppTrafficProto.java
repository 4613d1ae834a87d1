/*
 * Defines an app-traffic report message for protocol buffers: a repeated list of
 * NetSpeedProto.NetStats entries, three int64 times (start, end, opera), two strings (remark and
 * userId) and a boot time. The outer class's static block builds the file descriptor, with
 * NetSpeedProto's descriptor as a dependency, and derives the field accessor table that reflective
 * access reaches through internalGetFieldAccessorTable. Messages come either from PARSER, which
 * runs the stream constructor, or from Builder setters and mergeFrom, where buildPartial copies
 * builder state into an immutable AppTrafficReport. A bit mask records which scalar and string
 * fields are present. Only present fields are written, sized, compared and hashed, and absent ones
 * read back as -1 or "-".
 */
package com.cn21.ued.apm.event;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppTrafficProto
{
    /**
     * Maps the seven field names, in descriptor order, to accessor methods on AppTrafficReport and
     * its Builder; ensureFieldAccessorsInitialized binds them on first reflective use, so each
     * name must match a getter or setter stem such as getStartTime.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    /**
     * Despite its name, this holds the descriptor of message type 0 in the file, which the rest of
     * the class treats as AppTrafficReport's descriptor.
     */
    private static final Descriptors.Descriptor fileDescriptor;
    /**
     * Assigned only by the assigner callback in the static block; getDescriptor and the
     * message-type lookup that follows both read it, so that callback must run first.
     */
    private static Descriptors.FileDescriptor descriptor;
    
    // Builds the file descriptor (depending on NetSpeedProto) and looks up the message descriptor.
    static {
        // NetSpeedProto's descriptor is passed as a dependency because the appTraffic field holds
        // NetSpeedProto.NetStats elements; the callback stores the built root and returns null, so
        // no extension registry is supplied.
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(new String[] { "" }, new Descriptors.FileDescriptor[] { NetSpeedProto.getDescriptor() }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                AppTrafficProto.descriptor = root;
                return null;
            }
        });
        // Runs after the callback has set descriptor; calling it before would fail on a null
        // descriptor.
        fileDescriptor = getDescriptor().getMessageTypes().get(0);
        // The order of these names must follow the field order in the message descriptor, because
        // the table pairs each name with the field at the same position.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(AppTrafficProto.fileDescriptor, new String[] { "AppTraffic", "StartTime", "EndTime", "OperaTime", "Remark", "UserId", "BootTime" });
        NetSpeedProto.getDescriptor();
    }
    
    /**
     * Returns the file descriptor stored by the static block's callback.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return AppTrafficProto.descriptor;
    }
    
    /**
     * Immutable message whose fields carry wire numbers 1 to 7 in the order they are declared
     * below; instances come from PARSER, Builder.buildPartial or the default constructor.
     */
    public static final class AppTrafficReport extends GeneratedMessageV3 implements AppTrafficReportOrBuilder
    {
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits for the message: 0x1 startTime, 0x2 endTime, 0x4 operaTime, 0x8 remark,
         * 0x10 userId, 0x20 bootTime. The repeated list has no bit; it counts as present when
         * non-empty.
         */
        private int bitField0_;
        /**
         * Either the shared empty list, an unmodifiable list built while parsing, or the list
         * handed over by Builder.buildPartial.
         */
        private List<NetSpeedProto.NetStats> appTraffic_;
        private long startTime_;
        private long endTime_;
        private long operaTime_;
        /**
         * Holds either a String or a ByteString; parsed values arrive as ByteString and getRemark
         * swaps in the decoded String, which volatile makes visible to other threads.
         */
        private volatile Object remark_;
        private volatile Object userId_;
        private long bootTime_;
        /**
         * -1 means not yet computed, 1 means initialized; isInitialized fills it on first call.
         */
        private byte memoizedIsInitialized;
        private static final AppTrafficReport DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<AppTrafficReport> PARSER;
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        /**
         * Only the unknown fields come from super(builder); buildPartial assigns every other field
         * and the presence bits right after construction.
         */
        private AppTrafficReport(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }
        
        /**
         * These defaults are what getters return for absent fields, e.g. getStartTime is -1 and
         * getRemark is "-" while hasStartTime and hasRemark are false.
         */
        private AppTrafficReport() {
            this.memoizedIsInitialized = -1;
            this.appTraffic_ = Collections.emptyList();
            this.startTime_ = -1L;
            this.endTime_ = -1L;
            this.operaTime_ = -1L;
            this.remark_ = "-";
            this.userId_ = "-";
            this.bootTime_ = -1L;
        }
        
        /**
         * Each tag is field number shifted left by 3 OR wire type: 10 is field 1 length-delimited
         * (1<<3|2), 16, 24, 32 and 56 are fields 2, 3, 4 and 7 as varints, 42 and 50 are fields 5
         * and 6 length-delimited, and 0 marks end of input.
         */
        private AppTrafficReport(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Local bit 0x1 records that appTraffic_ was replaced by a fresh ArrayList, so the
            // finally block wraps only that list and the shared empty list is never added to.
            int mutableBitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 10: {
                            // Every occurrence of field 1 appends one element, so entries split
                            // across the stream are collected in arrival order; the list is
                            // allocated on the first one.
                            if ((mutableBitField0_ & 0x1) != 0x1) {
                                this.appTraffic_ = new ArrayList<NetSpeedProto.NetStats>();
                                mutableBitField0_ |= 0x1;
                            }
                            this.appTraffic_.add(input.readMessage(NetSpeedProto.NetStats.PARSER, extensionRegistry));
                            continue;
                        }
                        case 16: {
                            // If a scalar field appears more than once, the later value overwrites
                            // the earlier one.
                            this.bitField0_ |= 0x1;
                            this.startTime_ = input.readInt64();
                            continue;
                        }
                        case 24: {
                            this.bitField0_ |= 0x2;
                            this.endTime_ = input.readInt64();
                            continue;
                        }
                        case 32: {
                            this.bitField0_ |= 0x4;
                            this.operaTime_ = input.readInt64();
                            continue;
                        }
                        case 42: {
                            // Kept as raw bytes without UTF-8 checking; getRemark decodes them on
                            // demand.
                            final ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x8;
                            this.remark_ = bytes;
                            continue;
                        }
                        case 50: {
                            final ByteString bytes2 = input.readBytes();
                            this.bitField0_ |= 0x10;
                            this.userId_ = bytes2;
                            continue;
                        }
                        case 56: {
                            this.bitField0_ |= 0x20;
                            this.bootTime_ = input.readInt64();
                            continue;
                        }
                        default: {
                            // Unrecognised fields are kept in unknownFields so writeTo emits them
                            // again; parseUnknownField returning false ends the loop like tag 0.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e) {
                // Plain I/O failures are wrapped so callers see a single exception type carrying
                // the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                // Runs on success and on failure alike, so even a partial message holds an
                // unmodifiable list and built unknown fields.
                if ((mutableBitField0_ & 0x1) == 0x1) {
                    this.appTraffic_ = Collections.unmodifiableList(this.appTraffic_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
        
        /**
         * Returns AppTrafficReport's message descriptor, which hashCode also mixes into every
         * hash.
         */
        public static final Descriptors.Descriptor getReportDescriptor() {
            return AppTrafficProto.fileDescriptor;
        }
        
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AppTrafficProto.fieldAccessorTable.ensureFieldAccessorsInitialized(AppTrafficReport.class, AppTrafficReport.Builder.class);
        }
        
        /**
         * Returns the stored list itself without copying.
         */
        public List<NetSpeedProto.NetStats> getAppTrafficList() {
            return this.appTraffic_;
        }
        
        public int getAppTrafficCount() {
            return this.appTraffic_.size();
        }
        
        public boolean hasStartTime() {
            return (this.bitField0_ & 0x1) == 0x1;
        }
        
        public long getStartTime() {
            return this.startTime_;
        }
        
        public boolean hasEndTime() {
            return (this.bitField0_ & 0x2) == 0x2;
        }
        
        public long getEndTime() {
            return this.endTime_;
        }
        
        public boolean hasOperaTime() {
            return (this.bitField0_ & 0x4) == 0x4;
        }
        
        public long getOperaTime() {
            return this.operaTime_;
        }
        
        public boolean hasRemark() {
            return (this.bitField0_ & 0x8) == 0x8;
        }
        
        /**
         * While the value is still a ByteString it is decoded on each call; the String is cached
         * only when the bytes are valid UTF-8, so invalid bytes stay raw for writeTo and are
         * decoded again every time.
         */
        public String getRemark() {
            final Object remark_ = this.remark_;
            if (remark_ instanceof String) {
                return (String)remark_;
            }
            final ByteString bs = (ByteString)remark_;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.remark_ = s;
            }
            return s;
        }
        
        public boolean hasUserId() {
            return (this.bitField0_ & 0x10) == 0x10;
        }
        
        /**
         * Same lazy decode-and-cache scheme as getRemark, applied to userId_.
         */
        public String getUserId() {
            final Object userId_ = this.userId_;
            if (userId_ instanceof String) {
                return (String)userId_;
            }
            final ByteString bs = (ByteString)userId_;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.userId_ = s;
            }
            return s;
        }
        
        public boolean hasBootTime() {
            return (this.bitField0_ & 0x20) == 0x20;
        }
        
        public long getBootTime() {
            return this.bootTime_;
        }
        
        @Override
        public final boolean isInitialized() {
            // The message has no required fields and no check sets the flag to 0, so the first
            // call stores 1 and every call returns true.
            final byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            // Fields are written in number order; each list element is written as its own field-1
            // entry, and unknown fields go last so round-tripped data is kept.
            for (int i = 0; i < this.appTraffic_.size(); ++i) {
                output.writeMessage(1, this.appTraffic_.get(i));
            }
            // A scalar is written only when its bit is set, so a default -1 that was never set
            // does not appear on the wire.
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt64(2, this.startTime_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeInt64(3, this.endTime_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeInt64(4, this.operaTime_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                // writeString accepts both forms of remark_, String or ByteString, so no decoding
                // is forced here.
                GeneratedMessageV3.writeString(output, 5, this.remark_);
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                GeneratedMessageV3.writeString(output, 6, this.userId_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeInt64(7, this.bootTime_);
            }
            this.unknownFields.writeTo(output);
        }
        
        @Override
        public int getSerializedSize() {
            // -1 marks an uncomputed size; since the message is immutable the cached value stays
            // valid after the first call.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.appTraffic_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.appTraffic_.get(i));
            }
            if ((this.bitField0_ & 0x1) == 0x1) {
                // A negative int64 costs ten varint bytes plus one tag byte, e.g. startTime -1
                // adds 11 while startTime 5 adds 2.
                size += CodedOutputStream.computeInt64Size(2, this.startTime_);
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeInt64Size(3, this.endTime_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeInt64Size(4, this.operaTime_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += GeneratedMessageV3.computeStringSize(5, this.remark_);
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += GeneratedMessageV3.computeStringSize(6, this.userId_);
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                size += CodedOutputStream.computeInt64Size(7, this.bootTime_);
            }
            // Unknown fields count toward the size because writeTo emits them too.
            final int n2 = size + this.unknownFields.getSerializedSize();
            return this.memoizedSize = n2;
        }
        
        @Override
        public boolean equals(final Object obj) {
            // Presence is compared before values, so a message that explicitly set startTime to -1
            // is not equal to one that left it unset, even though both getters return -1.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AppTrafficReport)) {
                // For any other object the comparison falls back to the base class.
                return super.equals(obj);
            }
            final AppTrafficReport appTrafficReport = (AppTrafficReport)obj;
            boolean result = 1 != 0 && this.getAppTrafficList().equals(appTrafficReport.getAppTrafficList());
            result = (result && this.hasStartTime() == appTrafficReport.hasStartTime());
            if (this.hasStartTime()) {
                result = (result && this.getStartTime() == appTrafficReport.getStartTime());
            }
            result = (result && this.hasEndTime() == appTrafficReport.hasEndTime());
            if (this.hasEndTime()) {
                result = (result && this.getEndTime() == appTrafficReport.getEndTime());
            }
            result = (result && this.hasOperaTime() == appTrafficReport.hasOperaTime());
            if (this.hasOperaTime()) {
                result = (result && this.getOperaTime() == appTrafficReport.getOperaTime());
            }
            result = (result && this.hasRemark() == appTrafficReport.hasRemark());
            if (this.hasRemark()) {
                // getRemark may decode and cache on both messages, so equal text stored once as
                // String and once as ByteString still compares equal.
                result = (result && this.getRemark().equals(appTrafficReport.getRemark()));
            }
            result = (result && this.hasUserId() == appTrafficReport.hasUserId());
            if (this.hasUserId()) {
                result = (result && this.getUserId().equals(appTrafficReport.getUserId()));
            }
            result = (result && this.hasBootTime() == appTrafficReport.hasBootTime());
            if (this.hasBootTime()) {
                result = (result && this.getBootTime() == appTrafficReport.getBootTime());
            }
            return result && this.unknownFields.equals(appTrafficReport.unknownFields);
        }
        
        @Override
        public int hashCode() {
            // 0 means not computed yet; a hash that really comes out as 0 is recomputed on every
            // call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getReportDescriptor().hashCode();
            // Each present field mixes its number and value as (hash*37+n)*53+valueHash; an empty
            // list adds nothing, matching equals, where two empty lists are equal.
            if (this.getAppTrafficCount() > 0) {
                hash = (hash * 37 + 1) * 53 + this.getAppTrafficList().hashCode();
            }
            if (this.hasStartTime()) {
                // Internal.hashLong folds the high and low 32 bits of the time, so a time of -1
                // and one of 0 give different contributions.
                hash = (hash * 37 + 2) * 53 + Internal.hashLong(this.getStartTime());
            }
            if (this.hasEndTime()) {
                hash = (hash * 37 + 3) * 53 + Internal.hashLong(this.getEndTime());
            }
            if (this.hasOperaTime()) {
                hash = (hash * 37 + 4) * 53 + Internal.hashLong(this.getOperaTime());
            }
            if (this.hasRemark()) {
                hash = (hash * 37 + 5) * 53 + this.getRemark().hashCode();
            }
            if (this.hasUserId()) {
                hash = (hash * 37 + 6) * 53 + this.getUserId().hashCode();
            }
            if (this.hasBootTime()) {
                hash = (hash * 37 + 7) * 53 + Internal.hashLong(this.getBootTime());
            }
            // Unknown fields are folded in last, with factor 29, because equals compares them too.
            return this.memoizedHashCode = hash * 29 + this.unknownFields.hashCode();
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            // Goes through the default instance's toBuilder, which returns a fresh Builder without
            // merging anything.
            return AppTrafficReport.DEFAULT_INSTANCE.toBuilder();
        }
        
        @Override
        public Builder toBuilder() {
            // Skipping the merge for the default instance avoids needless work; any other message
            // is copied into the new builder with mergeFrom.
            return (this == AppTrafficReport.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            // Builders made this way are nested under a parent builder and report their changes to
            // it.
            return new Builder(parent);
        }
        
        public static AppTrafficReport getDefaultInstance() {
            return AppTrafficReport.DEFAULT_INSTANCE;
        }
        
        @Override
        public Parser<AppTrafficReport> getParserForType() {
            return AppTrafficReport.PARSER;
        }
        
        @Override
        public AppTrafficReport getDefaultInstanceForType() {
            return AppTrafficReport.DEFAULT_INSTANCE;
        }
        
        static {
            // DEFAULT_INSTANCE is created before PARSER, and newBuilder and mergeFrom compare
            // against it by identity.
            DEFAULT_INSTANCE = new AppTrafficReport();
            PARSER = new AbstractParser<AppTrafficReport>() {
                @Override
                public AppTrafficReport parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AppTrafficReport(input, extensionRegistry);
                }
            };
        }
        
        /**
         * Mutable counterpart of AppTrafficReport; setters record presence and notify any parent
         * through onChanged, and buildPartial turns the accumulated state into a message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AppTrafficReportOrBuilder
        {
            /**
             * Builder bits differ from the message's: 0x1 means appTraffic_ is a private mutable
             * ArrayList, and 0x2 through 0x40 mark startTime, endTime, operaTime, remark, userId
             * and bootTime as set.
             */
            private int bitField0_;
            private List<NetSpeedProto.NetStats> appTraffic_;
            /**
             * When non-null, this replaces appTraffic_ (which is then null) and every list
             * operation must go through it.
             */
            private RepeatedFieldBuilderV3<NetSpeedProto.NetStats, NetSpeedProto.NetStats.Builder, NetSpeedProto.NetStatsOrBuilder> appTrafficBuilder_;
            private long startTime_;
            private long endTime_;
            private long operaTime_;
            /**
             * Like the message field, holds a String from setRemark or a ByteString copied over by
             * mergeFrom.
             */
            private Object remark_;
            private Object userId_;
            private long bootTime_;
            
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AppTrafficProto.fieldAccessorTable.ensureFieldAccessorsInitialized(AppTrafficReport.class, AppTrafficReport.Builder.class);
            }
            
            /**
             * Same defaults as the message, so a field left unset builds with the value its getter
             * would report.
             */
            private Builder() {
                this.appTraffic_ = Collections.emptyList();
                this.startTime_ = -1L;
                this.endTime_ = -1L;
                this.operaTime_ = -1L;
                this.remark_ = "-";
                this.userId_ = "-";
                this.bootTime_ = -1L;
                this.maybeForceBuilderInitialization();
            }
            
            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.appTraffic_ = Collections.emptyList();
                this.startTime_ = -1L;
                this.endTime_ = -1L;
                this.operaTime_ = -1L;
                this.remark_ = "-";
                this.userId_ = "-";
                this.bootTime_ = -1L;
                this.maybeForceBuilderInitialization();
            }
            
            /**
             * In the library's always-use-field-builders mode the list is converted to a field
             * builder at once.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getAppTrafficFieldBuilder();
                }
            }
            
            @Override
            public Builder clone() {
                return super.clone();
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AppTrafficProto.fileDescriptor;
            }
            
            @Override
            public AppTrafficReport getDefaultInstanceForType() {
                return AppTrafficReport.getDefaultInstance();
            }
            
            /**
             * The built message's isInitialized always returns true, so build returns what
             * buildPartial returns and never throws here.
             */
            @Override
            public AppTrafficReport build() {
                final AppTrafficReport buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }
            
            @Override
            public AppTrafficReport buildPartial() {
                final AppTrafficReport appTrafficReport = new AppTrafficReport(this);
                final int bitField0_ = this.bitField0_;
                // Without a field builder the list is handed over directly; clearing 0x1 makes a
                // later add copy it through ensureAppTrafficIsMutable instead of changing the list
                // the message now holds.
                if (this.appTrafficBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) == 0x1) {
                        this.appTraffic_ = Collections.unmodifiableList(this.appTraffic_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    appTrafficReport.appTraffic_ = this.appTraffic_;
                }
                else {
                    // With a field builder, its build call supplies the message's list.
                    appTrafficReport.appTraffic_ = this.appTrafficBuilder_.build();
                }
                // Builder bit 0 tracks list mutability, so the presence bits are shifted down by one.
                int to_bitField0_ = 0;
                if ((bitField0_ & 0x2) == 0x2) {
                    to_bitField0_ |= 0x1;
                }
                // Values are copied whether or not they were set; an unset field carries its
                // default, and only the presence bit decides has and serialization, e.g. builder
                // bit 0x2 from setStartTime becomes message bit 0x1.
                appTrafficReport.startTime_ = this.startTime_;
                if ((bitField0_ & 0x4) == 0x4) {
                    to_bitField0_ |= 0x2;
                }
                appTrafficReport.endTime_ = this.endTime_;
                if ((bitField0_ & 0x8) == 0x8) {
                    to_bitField0_ |= 0x4;
                }
                appTrafficReport.operaTime_ = this.operaTime_;
                if ((bitField0_ & 0x10) == 0x10) {
                    to_bitField0_ |= 0x8;
                }
                appTrafficReport.remark_ = this.remark_;
                if ((bitField0_ & 0x20) == 0x20) {
                    to_bitField0_ |= 0x10;
                }
                appTrafficReport.userId_ = this.userId_;
                if ((bitField0_ & 0x40) == 0x40) {
                    to_bitField0_ |= 0x20;
                }
                appTrafficReport.bootTime_ = this.bootTime_;
                appTrafficReport.bitField0_ = to_bitField0_;
                // Tells the base builder a message was built, so later changes are reported to the
                // parent again.
                this.onBuilt();
                return appTrafficReport;
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
            
            @Override
            public Builder mergeFrom(final Message other) {
                // A message of this exact type takes the field-by-field path; any other type goes
                // through the base class's reflective merge.
                if (other instanceof AppTrafficReport) {
                    return this.mergeFrom((AppTrafficReport)other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            public Builder mergeFrom(final AppTrafficReport appTrafficReport) {
                // Identity check only; merging the default instance leaves the builder as it is.
                if (appTrafficReport == AppTrafficReport.getDefaultInstance()) {
                    return this;
                }
                if (this.appTrafficBuilder_ == null) {
                    if (!appTrafficReport.appTraffic_.isEmpty()) {
                        // An empty builder list simply shares the other message's unmodifiable
                        // list, clearing 0x1 so the first later change copies it.
                        if (this.appTraffic_.isEmpty()) {
                            this.appTraffic_ = appTrafficReport.appTraffic_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        }
                        else {
                            this.ensureAppTrafficIsMutable();
                            this.appTraffic_.addAll(appTrafficReport.appTraffic_);
                        }
                        this.onChanged();
                    }
                }
                else if (!appTrafficReport.appTraffic_.isEmpty()) {
                    // An empty field builder is dropped so the source list can be shared, and is
                    // recreated only in always-use-field-builders mode.
                    if (this.appTrafficBuilder_.isEmpty()) {
                        this.appTrafficBuilder_.dispose();
                        this.appTrafficBuilder_ = null;
                        this.appTraffic_ = appTrafficReport.appTraffic_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.appTrafficBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? this.getAppTrafficFieldBuilder() : null);
                    }
                    else {
                        this.appTrafficBuilder_.addAllMessages(appTrafficReport.appTraffic_);
                    }
                }
                // Only fields present in the source override this builder; list entries are
                // appended while scalars and strings are replaced.
                if (appTrafficReport.hasStartTime()) {
                    this.setStartTime(appTrafficReport.getStartTime());
                }
                if (appTrafficReport.hasEndTime()) {
                    this.setEndTime(appTrafficReport.getEndTime());
                }
                if (appTrafficReport.hasOperaTime()) {
                    this.setOperaTime(appTrafficReport.getOperaTime());
                }
                if (appTrafficReport.hasRemark()) {
                    // Copies the raw object, possibly still a ByteString, so no UTF-8 decoding is
                    // done; builder bit 0x10 is the remark bit here.
                    this.bitField0_ |= 0x10;
                    this.remark_ = appTrafficReport.remark_;
                    this.onChanged();
                }
                if (appTrafficReport.hasUserId()) {
                    this.bitField0_ |= 0x20;
                    this.userId_ = appTrafficReport.userId_;
                    this.onChanged();
                }
                if (appTrafficReport.hasBootTime()) {
                    this.setBootTime(appTrafficReport.getBootTime());
                }
                this.mergeUnknownFields(appTrafficReport.unknownFields);
                this.onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                AppTrafficReport parsedMessage = null;
                try {
                    parsedMessage = AppTrafficReport.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AppTrafficReport)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            /**
             * Copy-on-write: the first change after sharing or building copies the list into a
             * private ArrayList and sets 0x1.
             */
            private void ensureAppTrafficIsMutable() {
                if ((this.bitField0_ & 0x1) != 0x1) {
                    this.appTraffic_ = new ArrayList<NetSpeedProto.NetStats>(this.appTraffic_);
                    this.bitField0_ |= 0x1;
                }
            }
            
            public Builder addAllAppTraffic(final Iterable<? extends NetSpeedProto.NetStats> iterable) {
                if (this.appTrafficBuilder_ == null) {
                    this.ensureAppTrafficIsMutable();
                    // Adds every element of the iterable to the now-private list.
                    AbstractMessageLite.Builder.addAll(iterable, this.appTraffic_);
                    this.onChanged();
                }
                else {
                    this.appTrafficBuilder_.addAllMessages(iterable);
                }
                return this;
            }
            
            /**
             * Hands the current list and its mutability flag to the field builder and nulls
             * appTraffic_; isClean decides whether the field builder must tell the parent about
             * changes.
             */
            private RepeatedFieldBuilderV3<NetSpeedProto.NetStats, NetSpeedProto.NetStats.Builder, NetSpeedProto.NetStatsOrBuilder> getAppTrafficFieldBuilder() {
                if (this.appTrafficBuilder_ == null) {
                    this.appTrafficBuilder_ = new RepeatedFieldBuilderV3<>(this.appTraffic_, (this.bitField0_ & 0x1) == 0x1, this.getParentForChildren(), this.isClean());
                    this.appTraffic_ = null;
                }
                return this.appTrafficBuilder_;
            }
            
            /**
             * Sets builder bit 0x2, which buildPartial maps to message bit 0x1.
             */
            public Builder setStartTime(final long startTime_) {
                this.bitField0_ |= 0x2;
                this.startTime_ = startTime_;
                this.onChanged();
                return this;
            }
            
            public Builder setEndTime(final long endTime_) {
                this.bitField0_ |= 0x4;
                this.endTime_ = endTime_;
                this.onChanged();
                return this;
            }
            
            public Builder setOperaTime(final long operaTime_) {
                this.bitField0_ |= 0x8;
                this.operaTime_ = operaTime_;
                this.onChanged();
                return this;
            }
            
            /**
             * A null value throws NullPointerException before any state changes; the String is
             * stored as is and written as UTF-8.
             */
            public Builder setRemark(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x10;
                this.remark_ = s;
                this.onChanged();
                return this;
            }
            
            /**
             * Same null check and storage as setRemark, under builder bit 0x20.
             */
            public Builder setUserId(final String s) {
                if (s == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x20;
                this.userId_ = s;
                this.onChanged();
                return this;
            }
            
            /**
             * Builder bit 0x40 becomes message bit 0x20 in buildPartial.
             */
            public Builder setBootTime(final long bootTime_) {
                this.bitField0_ |= 0x40;
                this.bootTime_ = bootTime_;
                this.onChanged();
                return this;
            }
        }
    }
    
    /**
     * Declares no methods of its own; it only ties both the message and Builder to
     * MessageOrBuilder.
     */
    public interface AppTrafficReportOrBuilder extends MessageOrBuilder
    {
    }
}
