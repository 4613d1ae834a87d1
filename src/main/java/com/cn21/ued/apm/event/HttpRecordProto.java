/*
 * Defines an HTTP request record as a protocol-buffer message with fourteen optional fields: two
 * int32 lengths, an int64 time, two doubles and nine strings, each with a default of -1 or "-".
 * Bytes become a record through PARSER, whose constructor reads tags until end of input, storing
 * each value and setting its bit in a presence mask. New records come from the nested Builder,
 * whose buildPartial copies the values and the mask across. writeTo, getSerializedSize, equals and
 * hashCode look only at fields whose presence bit is set, plus unknown fields. The static
 * initializer must run first: it builds the file descriptor, takes its first message type and
 * creates the reflective accessor table that the message and the builder share.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import java.io.IOException;

public final class HttpRecordProto {
    /**
     * Descriptor of the record message, taken as message type 0 of the file descriptor in the
     * static block; getMessageDescriptor and Builder.getDescriptorForType both return it.
     */
    private static final Descriptors.Descriptor messageDescriptor;
    /**
     * Reflective accessor table keyed by the camel-case field names given in the static block; it
     * is bound to the message and builder classes lazily, on the first call to
     * internalGetFieldAccessorTable.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    /**
     * Assigned only by the descriptor assigner in the static block and read back through
     * getDescriptor.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Read-side interface shared by the message and its Builder; it adds nothing to
     * MessageOrBuilder, so the typed getters are declared on each class directly.
     */
    public static abstract interface HttpRecordOrBuilder
            extends MessageOrBuilder {
    }

    /**
     * A record does not change once built or parsed, apart from lazy caches: decoded strings, the
     * serialized size and the hash code.
     */
    public static final class HttpRecord
            extends GeneratedMessageV3
            implements HttpRecordProto.HttpRecordOrBuilder {
        /**
         * Presence mask where bit n (value 1<<n) marks field n+1 as parsed or set, so 0x1 is
         * httpBodyLength and 0x2000 is userId; a field whose bit is clear still holds its default
         * but is not written, compared or hashed.
         */
        private int bitField0;
        private int httpBodyLength_;
        private int responseBodyLength_;
        private long operaTime_;
        private double timeOutInterval_;
        private double totalTime_;
        /**
         * The nine string fields hold either a String or the raw ByteString read from the wire,
         * and their getters decode on demand; volatile lets a decoded String cached by one thread
         * become visible to others.
         */
        private volatile Object url_;
        private volatile Object httpMethod_;
        private volatile Object responseHeader_;
        private volatile Object error_;
        private volatile Object contentType_;
        private volatile Object statusCode_;
        private volatile Object reservedText_;
        private volatile Object netType_;
        private volatile Object userId_;
        /**
         * Cached result of isInitialized: -1 means not yet checked, 1 true, 0 false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Record with no presence bits set, so every getter returns its default; toBuilder and
         * mergeFromHttpRecord recognise it by identity and skip copying.
         */
        private static final HttpRecord DEFAULT_INSTANCE = new HttpRecord();

        @Deprecated
        public static final Parser<HttpRecord> PARSER = new AbstractParser() {
            @Override
            public HttpRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new HttpRecord(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        /**
         * Used by Builder.buildPartial, which afterwards writes every field and the mask into the
         * new record directly.
         */
        private HttpRecord(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the defaults for every field; the stream constructor calls this first, so fields
         * absent from the input keep -1 or "-" rather than Java zero values.
         */
        private HttpRecord() {
            this.httpBodyLength_ = -1;
            this.responseBodyLength_ = -1;
            this.operaTime_ = -1L;
            this.timeOutInterval_ = -1.0D;
            this.totalTime_ = -1.0D;
            this.url_ = "-";
            this.httpMethod_ = "-";
            this.responseHeader_ = "-";
            this.error_ = "-";
            this.contentType_ = "-";
            this.statusCode_ = "-";
            this.reservedText_ = "-";
            this.netType_ = "-";
            this.userId_ = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Each tag is the field number shifted left three bits, OR'd with the wire type, so 8 is
         * field 1 as a varint, 33 is field 4 as a fixed 64-bit value (4<<3 | 1) and 50 is field 6
         * length-delimited (6<<3 | 2). A field number that appears twice overwrites the earlier
         * value.
         */
        private HttpRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 marks the end of the input.
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.httpBodyLength_ = input.readInt32();
                            break;
                        case 16:
                            this.bitField0 |= 2;
                            this.responseBodyLength_ = input.readInt32();
                            break;
                        case 24:
                            this.bitField0 |= 4;
                            this.operaTime_ = input.readInt64();
                            break;
                        case 33:
                            this.bitField0 |= 8;
                            this.timeOutInterval_ = input.readDouble();
                            break;
                        case 41:
                            this.bitField0 |= 16;
                            this.totalTime_ = input.readDouble();
                            break;
                        case 50:
                            // String fields are kept as raw bytes here; UTF-8 checking and
                            // decoding are left to the getter.
                            ByteString bs = input.readBytes();
                            this.bitField0 |= 32;
                            this.url_ = bs;
                            break;
                        case 58:
                            ByteString bs1 = input.readBytes();
                            this.bitField0 |= 64;
                            this.httpMethod_ = bs1;
                            break;
                        case 66:
                            ByteString bs2 = input.readBytes();
                            this.bitField0 |= 128;
                            this.responseHeader_ = bs2;
                            break;
                        case 74:
                            ByteString bs3 = input.readBytes();
                            this.bitField0 |= 256;
                            this.error_ = bs3;
                            break;
                        case 82:
                            ByteString bs4 = input.readBytes();
                            this.bitField0 |= 512;
                            this.contentType_ = bs4;
                            break;
                        case 90:
                            ByteString bs5 = input.readBytes();
                            this.bitField0 |= 1024;
                            this.statusCode_ = bs5;
                            break;
                        case 98:
                            ByteString bs6 = input.readBytes();
                            this.bitField0 |= 2048;
                            this.reservedText_ = bs6;
                            break;
                        case 106:
                            ByteString bs7 = input.readBytes();
                            this.bitField0 |= 4096;
                            this.netType_ = bs7;
                            break;
                        case 114:
                            ByteString bs8 = input.readBytes();
                            this.bitField0 |= 8192;
                            this.userId_ = bs8;
                            break;
                        // Tags that match no field are kept in unknownFields so they survive a
                        // re-serialization; a false return, as for an end-group tag, also stops
                        // the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }

                }

            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled record lets callers such as Builder.mergeFrom still
                // merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so that every failure leaves as
                // InvalidProtocolBufferException with the unfinished record attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished record carries a
                // built unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Same descriptor the static block extracted; equals and hashCode-related code and
         * reflection rely on it.
         */
        public static final Descriptors.Descriptor getMessageDescriptor() {
            return HttpRecordProto.messageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the shared table to this class and Builder on first use; the builder's
            // override does the same, so either side may trigger it.
            return HttpRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(HttpRecord.class, Builder.class);
        }

        public boolean hasHttpBodyLength() {
            // Each has method tests one bit of bitField0, and the getter after it returns the
            // stored value, which is the default when the bit is clear.
            return (this.bitField0 & 0x1) == 1;
        }

        public int getHttpBodyLength() {
            return this.httpBodyLength_;
        }

        public boolean hasResponseBodyLength() {
            return (this.bitField0 & 0x2) == 2;
        }

        public int getResponseBodyLength() {
            return this.responseBodyLength_;
        }

        public boolean hasOperaTime() {
            return (this.bitField0 & 0x4) == 4;
        }

        public long getOperaTime() {
            return this.operaTime_;
        }

        public boolean hasTimeOutInterval() {
            return (this.bitField0 & 0x8) == 8;
        }

        public double getTimeOutInterval() {
            return this.timeOutInterval_;
        }

        public boolean hasTotalTime() {
            // 0x10 is bit 4, the bit for field 5; the same mask appears in writeTo,
            // getSerializedSize and buildPartial and must stay in step with them.
            return (this.bitField0 & 0x10) == 16;
        }

        public double getTotalTime() {
            return this.totalTime_;
        }

        public boolean hasUrl() {
            return (this.bitField0 & 0x20) == 32;
        }

        /**
         * After parsing, url_ holds a ByteString; the first call decodes it and, if the bytes are
         * valid UTF-8, replaces the field with the String so later calls return at once. Invalid
         * bytes are decoded with replacement characters on every call and never cached. The other
         * eight string getters follow the same pattern.
         */
        public String getUrl() {
            Object ref = this.url_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.url_ = s;
            }
            return s;
        }

        public boolean hasHttpMethod() {
            return (this.bitField0 & 0x40) == 64;
        }

        public String getHttpMethod() {
            Object ref = this.httpMethod_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.httpMethod_ = s;
            }
            return s;
        }

        public boolean hasResponseHeader() {
            return (this.bitField0 & 0x80) == 128;
        }

        public String getResponseHeader() {
            Object ref = this.responseHeader_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.responseHeader_ = s;
            }
            return s;
        }

        public boolean hasError() {
            return (this.bitField0 & 0x100) == 256;
        }

        public String getError() {
            Object ref = this.error_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.error_ = s;
            }
            return s;
        }

        public boolean hasContentType() {
            return (this.bitField0 & 0x200) == 512;
        }

        public String getContentType() {
            Object ref = this.contentType_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.contentType_ = s;
            }
            return s;
        }

        public boolean hasStatusCode() {
            return (this.bitField0 & 0x400) == 1024;
        }

        public String getStatusCode() {
            Object ref = this.statusCode_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.statusCode_ = s;
            }
            return s;
        }

        public boolean hasReservedText() {
            return (this.bitField0 & 0x800) == 2048;
        }

        public String getReservedText() {
            Object ref = this.reservedText_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.reservedText_ = s;
            }
            return s;
        }

        public boolean hasNetType() {
            return (this.bitField0 & 0x1000) == 4096;
        }

        public String getNetType() {
            Object ref = this.netType_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.netType_ = s;
            }
            return s;
        }

        public boolean hasUserId() {
            return (this.bitField0 & 0x2000) == 8192;
        }

        public String getUserId() {
            Object ref = this.userId_;
            if ((ref instanceof String)) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.userId_ = s;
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
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if ((this.bitField0 & 0x1) == 1) {
                output.writeInt32(1, this.httpBodyLength_);
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeInt32(2, this.responseBodyLength_);
            }
            if ((this.bitField0 & 0x4) == 4) {
                output.writeInt64(3, this.operaTime_);
            }
            if ((this.bitField0 & 0x8) == 8) {
                output.writeDouble(4, this.timeOutInterval_);
            }
            if ((this.bitField0 & 0x10) == 16) {
                output.writeDouble(5, this.totalTime_);
            }
            if ((this.bitField0 & 0x20) == 32) {
                // writeString accepts either form held in the field, String or ByteString.
                GeneratedMessageV3.writeString(output, 6, this.url_);
            }
            if ((this.bitField0 & 0x40) == 64) {
                GeneratedMessageV3.writeString(output, 7, this.httpMethod_);
            }
            if ((this.bitField0 & 0x80) == 128) {
                GeneratedMessageV3.writeString(output, 8, this.responseHeader_);
            }
            if ((this.bitField0 & 0x100) == 256) {
                GeneratedMessageV3.writeString(output, 9, this.error_);
            }
            if ((this.bitField0 & 0x200) == 512) {
                GeneratedMessageV3.writeString(output, 10, this.contentType_);
            }
            if ((this.bitField0 & 0x400) == 1024) {
                GeneratedMessageV3.writeString(output, 11, this.statusCode_);
            }
            if ((this.bitField0 & 0x800) == 2048) {
                GeneratedMessageV3.writeString(output, 12, this.reservedText_);
            }
            if ((this.bitField0 & 0x1000) == 4096) {
                GeneratedMessageV3.writeString(output, 13, this.netType_);
            }
            if ((this.bitField0 & 0x2000) == 8192) {
                GeneratedMessageV3.writeString(output, 14, this.userId_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize stays -1 until first computed; caching is sound only because the record
            // does not change after construction.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 1) {
                // Example: httpBodyLength 5 costs 2 bytes, one for the tag and one for the varint,
                // but -1 costs 11, since negative int32 values are sign-extended to a ten-byte
                // varint.
                size += CodedOutputStream.computeInt32Size(1, this.httpBodyLength_);
            }
            if ((this.bitField0 & 0x2) == 2) {
                size += CodedOutputStream.computeInt32Size(2, this.responseBodyLength_);
            }
            if ((this.bitField0 & 0x4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.operaTime_);
            }
            if ((this.bitField0 & 0x8) == 8) {
                // A double always costs 9 bytes here: a one-byte tag plus 8 fixed bytes.
                size += CodedOutputStream.computeDoubleSize(4, this.timeOutInterval_);
            }
            if ((this.bitField0 & 0x10) == 16) {
                size += CodedOutputStream.computeDoubleSize(5, this.totalTime_);
            }
            if ((this.bitField0 & 0x20) == 32) {
                // computeStringSize sizes either a String or a ByteString: tag, length varint,
                // then the UTF-8 bytes.
                size += GeneratedMessageV3.computeStringSize(6, this.url_);
            }
            if ((this.bitField0 & 0x40) == 64) {
                size += GeneratedMessageV3.computeStringSize(7, this.httpMethod_);
            }
            if ((this.bitField0 & 0x80) == 128) {
                size += GeneratedMessageV3.computeStringSize(8, this.responseHeader_);
            }
            if ((this.bitField0 & 0x100) == 256) {
                size += GeneratedMessageV3.computeStringSize(9, this.error_);
            }
            if ((this.bitField0 & 0x200) == 512) {
                size += GeneratedMessageV3.computeStringSize(10, this.contentType_);
            }
            if ((this.bitField0 & 0x400) == 1024) {
                size += GeneratedMessageV3.computeStringSize(11, this.statusCode_);
            }
            if ((this.bitField0 & 0x800) == 2048) {
                size += GeneratedMessageV3.computeStringSize(12, this.reservedText_);
            }
            if ((this.bitField0 & 0x1000) == 4096) {
                size += GeneratedMessageV3.computeStringSize(13, this.netType_);
            }
            if ((this.bitField0 & 0x2000) == 8192) {
                size += GeneratedMessageV3.computeStringSize(14, this.userId_);
            }
            // Unknown fields count toward the size because writeTo emits them after the known
            // fields.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HttpRecord)) {
                return super.equals(obj);
            }
            HttpRecord other = (HttpRecord) obj;

            boolean result = true;
            result = (result) && (hasHttpBodyLength() == other.hasHttpBodyLength());
            if (hasHttpBodyLength()) {
                result = (result) && (getHttpBodyLength() == other.getHttpBodyLength());
            }
            result = (result) && (hasResponseBodyLength() == other.hasResponseBodyLength());
            if (hasResponseBodyLength()) {
                result = (result) && (getResponseBodyLength() == other.getResponseBodyLength());
            }
            result = (result) && (hasOperaTime() == other.hasOperaTime());
            if (hasOperaTime()) {
                result = (result) && (getOperaTime() == other.getOperaTime());
            }
            result = (result) && (hasTimeOutInterval() == other.hasTimeOutInterval());
            if (hasTimeOutInterval()) {
                // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 differs from
                // -0.0, which keeps equals consistent with hashCode.
                result = (result) && (Double.doubleToLongBits(getTimeOutInterval()) == Double.doubleToLongBits(other.getTimeOutInterval()));
            }
            result = (result) && (hasTotalTime() == other.hasTotalTime());
            if (hasTotalTime()) {
                result = (result) && (Double.doubleToLongBits(getTotalTime()) == Double.doubleToLongBits(other.getTotalTime()));
            }
            result = (result) && (hasUrl() == other.hasUrl());
            if (hasUrl()) {
                // Compares decoded Strings, so a field held as ByteString in one record and as
                // String in the other still matches.
                result = (result) && (getUrl().equals(other.getUrl()));
            }
            result = (result) && (hasHttpMethod() == other.hasHttpMethod());
            if (hasHttpMethod()) {
                result = (result) && (getHttpMethod().equals(other.getHttpMethod()));
            }
            result = (result) && (hasResponseHeader() == other.hasResponseHeader());
            if (hasResponseHeader()) {
                result = (result) && (getResponseHeader().equals(other.getResponseHeader()));
            }
            result = (result) && (hasError() == other.hasError());
            if (hasError()) {
                result = (result) && (getError().equals(other.getError()));
            }
            result = (result) && (hasContentType() == other.hasContentType());
            if (hasContentType()) {
                result = (result) && (getContentType().equals(other.getContentType()));
            }
            result = (result) && (hasStatusCode() == other.hasStatusCode());
            if (hasStatusCode()) {
                result = (result) && (getStatusCode().equals(other.getStatusCode()));
            }
            result = (result) && (hasReservedText() == other.hasReservedText());
            if (hasReservedText()) {
                result = (result) && (getReservedText().equals(other.getReservedText()));
            }
            result = (result) && (hasNetType() == other.hasNetType());
            if (hasNetType()) {
                result = (result) && (getNetType().equals(other.getNetType()));
            }
            result = (result) && (hasUserId() == other.hasUserId());
            if (hasUserId()) {
                result = (result) && (getUserId().equals(other.getUserId()));
            }
            result = (result) && (this.unknownFields.equals(other.unknownFields));
            return result;
        }

        @Override
        public int hashCode() {
            // 0 means not yet computed, so a hash that happens to be 0 is recomputed on each call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Each present field mixes in its number, then its value: with only httpBodyLength = 5
            // set, hash becomes 53 * (37 * (779 + d) + 1) + 5, where d is the descriptor's hash,
            // and finally 29 times that plus the unknown-field hash.
            int hash = 779;
            hash = hash + getMessageDescriptor().hashCode();
            if (hasHttpBodyLength()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getHttpBodyLength();
            }
            if (hasResponseBodyLength()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getResponseBodyLength();
            }
            if (hasOperaTime()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + Internal.hashLong(getOperaTime());
            }
            if (hasTimeOutInterval()) {
                hash = 37 * hash + 4;
                // Hashes the double's bit pattern, matching the bitwise comparison in equals.
                hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(getTimeOutInterval()));
            }
            if (hasTotalTime()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(getTotalTime()));
            }
            if (hasUrl()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + getUrl().hashCode();
            }
            if (hasHttpMethod()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + getHttpMethod().hashCode();
            }
            if (hasResponseHeader()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + getResponseHeader().hashCode();
            }
            if (hasError()) {
                hash = 37 * hash + 9;
                hash = 53 * hash + getError().hashCode();
            }
            if (hasContentType()) {
                hash = 37 * hash + 10;
                hash = 53 * hash + getContentType().hashCode();
            }
            if (hasStatusCode()) {
                hash = 37 * hash + 11;
                hash = 53 * hash + getStatusCode().hashCode();
            }
            if (hasReservedText()) {
                hash = 37 * hash + 12;
                hash = 53 * hash + getReservedText().hashCode();
            }
            if (hasNetType()) {
                hash = 37 * hash + 13;
                hash = 53 * hash + getNetType().hashCode();
            }
            if (hasUserId()) {
                hash = 37 * hash + 14;
                hash = 53 * hash + getUserId().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        /**
         * Instance-side entry point used by the library; it returns a new empty Builder.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            // The default record yields a fresh builder holding defaults; any other record is
            // copied in through mergeFromHttpRecord, which copies only its present fields.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromHttpRecord(this);
        }

        /**
         * Goes through DEFAULT_INSTANCE, so it always returns a new empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // Builder attached to a parent builder, so that its onChanged calls reach that parent.
            return new Builder(parent);
        }

        public static HttpRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<HttpRecord> getParserForType() {
            // Every record shares the one stateless PARSER.
            return PARSER;
        }

        // Library-declared signatures, delegating to the typed methods above.

        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements HttpRecordProto.HttpRecordOrBuilder {
            /**
             * Builder's own presence mask, with the same bit layout as the record's; each setter
             * sets its bit.
             */
            private int bitField0;
            /**
             * Builder defaults mirror the record's no-argument constructor, so a field never set
             * builds to the same value the parser would leave for an absent field.
             */
            private int httpBodyLength_ = -1;

            private int responseBodyLength_ = -1;

            private long operaTime_ = -1L;

            private double timeOutInterval_ = -1.0D;

            private double totalTime_ = -1.0D;

            /**
             * Builder string fields also hold either a String, from the setters, or a ByteString
             * copied by mergeFromHttpRecord from a parsed record.
             */
            private Object url_ = "-";

            private Object httpMethod_ = "-";

            private Object responseHeader_ = "-";

            private Object error_ = "-";

            private Object contentType_ = "-";

            private Object statusCode_ = "-";

            private Object reservedText_ = "-";

            private Object netType_ = "-";

            private Object userId_ = "-";

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Same lazy binding as the record's override, so the table is ready whichever side
                // uses it first.
                return HttpRecordProto.fieldAccessorTable.ensureFieldAccessorsInitialized(HttpRecord.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (HttpRecord.alwaysUseFieldBuilders) {
                    return;
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                // Same descriptor as the record's static getMessageDescriptor.
                return HttpRecordProto.messageDescriptor;
            }

            public HttpRecord getDefaultInstanceForType() {
                return HttpRecord.getDefaultInstance();
            }

            public HttpRecord build() {
                // isInitialized is always true for this record, so build returns what buildPartial
                // returns.
                HttpRecord result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public HttpRecord buildPartial() {
                // Values are copied whether or not their bit is set, but a bit reaches the result
                // only when set here. Setting a field through a setter always sets its bit, so an
                // unset field still carries the shared default.
                HttpRecord result = new HttpRecord(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.httpBodyLength_ = this.httpBodyLength_;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.responseBodyLength_ = this.responseBodyLength_;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.operaTime_ = this.operaTime_;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.timeOutInterval_ = this.timeOutInterval_;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                result.totalTime_ = this.totalTime_;
                if ((from_bitField0_ & 0x20) == 32) {
                    to_bitField0_ |= 32;
                }
                result.url_ = this.url_;
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 64;
                }
                result.httpMethod_ = this.httpMethod_;
                if ((from_bitField0_ & 0x80) == 128) {
                    to_bitField0_ |= 128;
                }
                result.responseHeader_ = this.responseHeader_;
                if ((from_bitField0_ & 0x100) == 256) {
                    to_bitField0_ |= 256;
                }
                result.error_ = this.error_;
                if ((from_bitField0_ & 0x200) == 512) {
                    to_bitField0_ |= 512;
                }
                result.contentType_ = this.contentType_;
                if ((from_bitField0_ & 0x400) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.statusCode_ = this.statusCode_;
                if ((from_bitField0_ & 0x800) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.reservedText_ = this.reservedText_;
                if ((from_bitField0_ & 0x1000) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.netType_ = this.netType_;
                if ((from_bitField0_ & 0x2000) == 8192) {
                    to_bitField0_ |= 8192;
                }
                result.userId_ = this.userId_;
                // The mask is assigned last, after every field value is in place.
                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // Narrows the return type to Builder; the copy is made by the superclass.
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                // Narrows the return type; the superclass routes the call through the field
                // accessor table to the typed setter, which also sets the presence bit.
                return super.setField(field, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                // Records of this type take the typed path; any other message is merged
                // reflectively by the superclass through its descriptor.
                if ((other instanceof HttpRecord)) {
                    return mergeFromHttpRecord((HttpRecord) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFromHttpRecord(HttpRecord other) {
                // Merging the default record changes nothing, so it returns before touching fields
                // or unknown fields.
                if (other == HttpRecord.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other are copied, overwriting this builder's values;
                // fields absent in other keep whatever the builder already held.
                if (other.hasHttpBodyLength()) {
                    setHttpBodyLength(other.getHttpBodyLength());
                }
                if (other.hasResponseBodyLength()) {
                    setResponseBodyLength(other.getResponseBodyLength());
                }
                if (other.hasOperaTime()) {
                    setOperaTime(other.getOperaTime());
                }
                if (other.hasTimeOutInterval()) {
                    setTimeOutInterval(other.getTimeOutInterval());
                }
                if (other.hasTotalTime()) {
                    setTotalTime(other.getTotalTime());
                }
                if (other.hasUrl()) {
                    // String fields are copied in their stored form, so a ByteString is carried
                    // over without decoding.
                    this.bitField0 |= 32;
                    this.url_ = other.url_;
                    onChanged();
                }
                if (other.hasHttpMethod()) {
                    this.bitField0 |= 64;
                    this.httpMethod_ = other.httpMethod_;
                    onChanged();
                }
                if (other.hasResponseHeader()) {
                    this.bitField0 |= 128;
                    this.responseHeader_ = other.responseHeader_;
                    onChanged();
                }
                if (other.hasError()) {
                    this.bitField0 |= 256;
                    this.error_ = other.error_;
                    onChanged();
                }
                if (other.hasContentType()) {
                    this.bitField0 |= 512;
                    this.contentType_ = other.contentType_;
                    onChanged();
                }
                if (other.hasStatusCode()) {
                    this.bitField0 |= 1024;
                    this.statusCode_ = other.statusCode_;
                    onChanged();
                }
                if (other.hasReservedText()) {
                    this.bitField0 |= 2048;
                    this.reservedText_ = other.reservedText_;
                    onChanged();
                }
                if (other.hasNetType()) {
                    this.bitField0 |= 4096;
                    this.netType_ = other.netType_;
                    onChanged();
                }
                if (other.hasUserId()) {
                    this.bitField0 |= 8192;
                    this.userId_ = other.userId_;
                    onChanged();
                }
                // Other's unknown fields are passed on before the final change notification.
                setUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }

            /**
             * On success the complete parsed record is merged. On a parse error the finally block
             * still merges whatever was read before the error, then the exception is rethrown with
             * any underlying IOException unwrapped.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                HttpRecord parsedMessage = null;
                try {
                    parsedMessage = HttpRecord.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (HttpRecord) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromHttpRecord(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Scalar setters accept any value, including the -1 defaults, and mark the field
             * present either way; onChanged notifies a parent builder, if one is attached.
             */
            public Builder setHttpBodyLength(int value) {
                this.bitField0 |= 1;
                this.httpBodyLength_ = value;
                onChanged();
                return this;
            }

            public Builder setResponseBodyLength(int value) {
                this.bitField0 |= 2;
                this.responseBodyLength_ = value;
                onChanged();
                return this;
            }

            public Builder setOperaTime(long value) {
                this.bitField0 |= 4;
                this.operaTime_ = value;
                onChanged();
                return this;
            }

            public Builder setTimeOutInterval(double value) {
                this.bitField0 |= 8;
                this.timeOutInterval_ = value;
                onChanged();
                return this;
            }

            public Builder setTotalTime(double value) {
                this.bitField0 |= 16;
                this.totalTime_ = value;
                onChanged();
                return this;
            }

            public Builder setUrl(String value) {
                // String setters reject null before touching the mask, so a failed call leaves the
                // builder unchanged.
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 32;
                this.url_ = value;
                onChanged();
                return this;
            }

            public Builder setHttpMethod(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 64;
                this.httpMethod_ = value;
                onChanged();
                return this;
            }

            public Builder setResponseHeader(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 128;
                this.responseHeader_ = value;
                onChanged();
                return this;
            }

            public Builder setError(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 256;
                this.error_ = value;
                onChanged();
                return this;
            }

            public Builder setContentType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 512;
                this.contentType_ = value;
                onChanged();
                return this;
            }

            public Builder setStatusCode(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 1024;
                this.statusCode_ = value;
                onChanged();
                return this;
            }

            public Builder setReservedText(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2048;
                this.reservedText_ = value;
                onChanged();
                return this;
            }

            public Builder setNetType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4096;
                this.netType_ = value;
                onChanged();
                return this;
            }

            public Builder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8192;
                this.userId_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            // Library-declared signatures, delegating to the typed methods above.
        }

        public HttpRecord getDefaultInstanceForType() {
            // Same shared instance that getDefaultInstance returns.
            return DEFAULT_INSTANCE;
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the file descriptor stored by the assigner in the static block; it is null until
        // that assigner has run.
        return descriptor;
    }

    static {
        // Descriptor data passed to ProtoDescriptors.internalBuildGeneratedFileFrom below together
        // with an empty dependency array.
        String[] descriptorData = {"",
                ".cn21.ued.apm.pbmodel.dataB\nHttpRecord"};

        // The callback receives the built file descriptor and stores it; returning null supplies
        // no extension registry for this file.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                HttpRecordProto.descriptor = root;
                return null;
            }
        };

        // The statements after this one read descriptor, so they depend on this call having built
        // the file and run the assigner; if it has not, getDescriptor returns null and the next
        // statement throws NullPointerException.
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);

        // The record is taken as message type 0, so it must be the first message type in the built
        // file.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // Names follow field-number order, and the library turns each one into getX, hasX and setX
        // method lookups by reflection, so renaming one of those methods or reordering this array
        // breaks reflective access such as Builder.setField.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"HttpBodyLength", "ResponseBodyLength", "OperaTime", "TimeOutInterval", "TotalTime", "Url", "HttpMethod", "ResponseHeader", "Error", "ContentType", "StatusCode", "ReservedText", "NetType", "UserId"});
    }
}
