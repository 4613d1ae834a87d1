/*
 * Defines a protocol-buffer message, UploadConfig, with six optional fields (code, msg, type,
 * remark, uploadStrategy, key), plus its builder and the file descriptor that drives reflection
 * over it. The outer class's static block builds the descriptor and the field accessor table
 * first; UploadConfig and UploadConfigBuilder then share that table, the message descriptor and a
 * default instance. Data enters through PARSER, which runs the private stream constructor, or
 * through the builder's setters and merges, and leaves through writeTo and getSerializedSize. In
 * both the message and the builder, a bit in bitField0_ per field records presence separately from
 * the stored value.
 */
package com.cn21.ued.apm.config;

import com.google.protobuf.*;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder for the descriptor state shared by the nested message and builder; its static block must
 * finish before either of them touches messageDescriptor or fieldAccessorTable.
 */
public  final class UploadConfigProto {
    /**
     * Descriptor of the first message type in the file, returned by UploadConfig.getDescriptor and
     * the builder's getDescriptorForType.
     */
    private static final Descriptors.Descriptor
            messageDescriptor;
    /**
     * Reflection table shared by the message and the builder; both call
     * ensureFieldAccessorsInitialized with the same two classes before using it.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    /**
     * Not final because it is assigned inside the anonymous assigner callback, not directly in the
     * static block.
     */
    private static Descriptors.FileDescriptor
            descriptor;
    static {
        String[] descriptorNames = {
                "",
        };

        // Callback through which the built FileDescriptor is handed back; it only stores the root
        // into the static descriptor field.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null means no extension registry is supplied for this file.
                        return null;
                    }
                };
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorNames, new Descriptors.FileDescriptor[] {  },
                        assigner);
        // Reads descriptor, so it depends on the assigner having been invoked during the preceding
        // call; get(0) takes the first message type declared in the file.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names are listed in field-number order, one per field, and the library resolves the
        // matching accessor methods on UploadConfig and UploadConfigBuilder by these names.
        fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                messageDescriptor,
                new String[] { "Code", "Msg", "Type", "", "UploadStrategy", "Key", });
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    public static final  class UploadConfig extends
            GeneratedMessageV3 implements
            UploadConfigOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use UploadConfig.newBuilder() to construct.
        private UploadConfig(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        /**
         * Sets the values returned when a field is absent: -1 for code and type, 0 for
         * uploadStrategy and empty strings for the text fields. Presence bits stay clear, so
         * hasCode() is false even though getCode() returns -1.
         */
        private UploadConfig() {
            code_ = -1;
            msg_ = "";
            type_ = -1;
            remark_ = "";
            uploadStrategy_ = 0;
            key_ = "";
        }

        /**
         * These overrides forward to the same-named methods with a "3" suffix, which return the
         * concrete UploadConfigBuilder and UploadConfig types.
         */
        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderForTypeWithParent(parent);
        }

        @Override
        public Message.Builder toBuilder() {
            return toBuilder3();
        }

        @Override
        public Message.Builder newBuilderForType() {
            return newBuilderForType3();
        }

        @Override
        public UploadConfig getDefaultInstanceForType() {
            return getDefaultInstanceForType3();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parsing constructor used by PARSER: this() sets the defaults first, then each recognised
         * tag sets its presence bit and overwrites the value, so a field repeated on the wire
         * keeps its last value.
         */
        private UploadConfig(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (fieldNumber << 3) | wireType; for example 8 is field 1 as a varint
                    // and 18 is field 2 length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 is what readTag returns at the end of the input, so a stream with
                        // no fields leaves every default and every presence bit clear.
                        case 0:
                            done = true;
                            break;
                        // Unrecognised tags are kept in unknownFields so writeTo can re-emit them;
                        // a false return, as at an end-group tag, stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 8 = (1 << 3) | 0: field 1, code, as an int32 varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            code_ = input.readInt32();
                            break;
                        }
                        // 18 = (2 << 3) | 2: field 2, msg, kept as raw bytes and decoded to a
                        // String only when getMsg is first called.
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            msg_ = bs;
                            break;
                        }
                        // 24 is field 3 (type), 34 field 4 (remark), 40 field 5 (uploadStrategy)
                        // and 50 field 6 (key), using the same scheme.
                        case 24: {
                            bitField0_ |= 0x00000004;
                            type_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            remark_ = bs;
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            uploadStrategy_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            key_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so callers such as the builder's stream
                // mergeFrom can still merge what was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the unfinished message attached to an
                // exception also carries the unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return UploadConfigProto.messageDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Same shared table and class pair as the builder uses, so reflective get and set go
            // through matching accessors.
            return UploadConfigProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                            UploadConfig.class, UploadConfigBuilder.class);
        }

        /**
         * Presence bits: 0x01 code, 0x02 msg, 0x04 type, 0x08 remark, 0x10 uploadStrategy, 0x20
         * key.
         */
        private int bitField0_;
        private int code_;
        /**
         * @return Whether the code field is set.
         */
        public boolean hasCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * @return The code.
         */
        public int getCode() {
            return code_;
        }

        /**
         * Holds either a ByteString straight from parsing or a decoded String; volatile so a
         * String cached by getMsg in one thread is seen by others.
         */
        private volatile Object msg_;
        /**
         * @return Whether the msg field is set.
         */
        public boolean hasMsg() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * @return The msg.
         */
        public String getMsg() {
            // The first call decodes the bytes as UTF-8; later calls return the cached String.
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Only valid UTF-8 is cached, so invalid bytes stay as the original ByteString and
                // writeTo re-emits them unchanged.
                if (bs.isValidUtf8()) {
                    msg_ = s;
                }
                return s;
            }
        }

        private int type_;
        /**
         * @return Whether the type field is set.
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * @return The type.
         */
        public int getType() {
            return type_;
        }

        /**
         * Same lazy ByteString-or-String storage as msg_, for field 4.
         */
        private volatile Object remark_;
        /**
         * @return Whether the remark field is set.
         */
        public boolean hasRemark() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * @return The remark.
         */
        public String getRemark() {
            Object ref = remark_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    remark_ = s;
                }
                return s;
            }
        }

        private int uploadStrategy_;
        /**
         * @return Whether the uploadStrategy field is set.
         */
        public boolean hasUploadStrategy() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * @return The uploadStrategy.
         */
        public int getUploadStrategy() {
            return uploadStrategy_;
        }

        /**
         * Same lazy ByteString-or-String storage as msg_, for field 6.
         */
        private volatile Object key_;
        /**
         * @return Whether the key field is set.
         */
        public boolean hasKey() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * @return The key.
         */
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    key_ = s;
                }
                return s;
            }
        }

        /**
         * -1 means not yet computed, 1 initialized, 0 not initialized; with no required fields the
         * check below always ends with 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits only fields whose presence bit is set, in ascending field-number order, followed
         * by the unknown fields kept from parsing.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                GeneratedMessageV3.writeString(output, 2, msg_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, type_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                GeneratedMessageV3.writeString(output, 4, remark_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, uploadStrategy_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                GeneratedMessageV3.writeString(output, 6, key_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Cached in memoizedSize, with -1 meaning not yet computed. A set code of -1 costs 11
         * bytes: 1 tag byte plus 10 varint bytes, since a negative int32 is sign-extended to 64
         * bits; a set code of 0 costs 2.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt32Size(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += GeneratedMessageV3.computeStringSize(2, msg_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(3, type_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += GeneratedMessageV3.computeStringSize(4, remark_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(5, uploadStrategy_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += GeneratedMessageV3.computeStringSize(6, key_);
            }
            size += this.unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal only when every field has the same presence and, where present,
         * the same value, and their unknown fields match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UploadConfig)) {
                // Other Message types fall back to the superclass's comparison.
                return super.equals(obj);
            }
            UploadConfig other = (UploadConfig) obj;

            if (hasCode() != other.hasCode()) return false;
            if (hasCode()) {
                if (getCode()
                        != other.getCode()) return false;
            }
            if (hasMsg() != other.hasMsg()) return false;
            if (hasMsg()) {
                // The string comparisons go through the getters, so a ByteString on one side and a
                // String on the other compare by decoded text.
                if (!getMsg()
                        .equals(other.getMsg())) return false;
            }
            if (hasType() != other.hasType()) return false;
            if (hasType()) {
                if (getType()
                        != other.getType()) return false;
            }
            if (hasRemark() != other.hasRemark()) return false;
            if (hasRemark()) {
                if (!getRemark()
                        .equals(other.getRemark())) return false;
            }
            if (hasUploadStrategy() != other.hasUploadStrategy()) return false;
            if (hasUploadStrategy()) {
                if (getUploadStrategy()
                        != other.getUploadStrategy()) return false;
            }
            if (hasKey() != other.hasKey()) return false;
            if (hasKey()) {
                if (!getKey()
                        .equals(other.getKey())) return false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Cached in memoizedHashCode with 0 as the not-computed marker, so a hash that works out
         * to exactly 0 is recomputed on each call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // The descriptor hash is mixed in first; each present field then adds 37 * hash + its
            // field number and 53 * hash + its value, so an unset field differs from one set to
            // its default.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCode()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getCode();
            }
            if (hasMsg()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getMsg().hashCode();
            }
            if (hasType()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getType();
            }
            if (hasRemark()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getRemark().hashCode();
            }
            if (hasUploadStrategy()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getUploadStrategy();
            }
            if (hasKey()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getKey().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses the whole stream as a single message through PARSER; parse failures are surfaced
         * to callers as IOException.
         */
        public static UploadConfig parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public UploadConfigBuilder newBuilderForType3() {
            return newBuilder();
        }
        public static UploadConfigBuilder newBuilder() {
            // Goes through toBuilder3 on DEFAULT_INSTANCE, which yields an empty builder without
            // merging anything.
            return DEFAULT_INSTANCE.toBuilder3();
        }
        public UploadConfigBuilder toBuilder3() {
            // The default instance has nothing to copy, so it skips the merge; any other message
            // is copied into the new builder through mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new UploadConfigBuilder() : new UploadConfigBuilder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent so that changes can be reported upward through onChanged.
         */
        protected UploadConfigBuilder newBuilderForTypeWithParent(
                GeneratedMessageV3.BuilderParent parent) {
            UploadConfigBuilder builder = new UploadConfigBuilder(parent);
            return builder;
        }
        /**
         * Mutable counterpart of UploadConfig with its own presence bits and values; build or
         * buildPartial copies them into a new message. The shown setters cover code, type and
         * uploadStrategy; msg, remark and key are filled by mergeFrom.
         */
        public static final class UploadConfigBuilder extends
                GeneratedMessageV3.Builder<UploadConfigBuilder> implements
                UploadConfigOrBuilder {

            @Override
            public UploadConfigBuilder clone() {
                return cloneBuilder();
            }

            @Override
            public UploadConfig getDefaultInstanceForType() {
                return getDefaultInstanceForType3();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UploadConfigProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                                UploadConfig.class, UploadConfigBuilder.class);
            }

            // Construct using UploadConfig.newBuilder()
            private UploadConfigBuilder() {
                maybeForceBuilderInitialization();
            }

            private UploadConfigBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return UploadConfigProto.messageDescriptor;
            }

            public UploadConfig getDefaultInstanceForType3() {
                return UploadConfig.getDefaultInstance();
            }

            /**
             * Because the message's isInitialized always returns true, this never throws and
             * behaves like buildPartial.
             */
            public UploadConfig build() {
                UploadConfig result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Every value is copied whether or not it was set, while only set fields get their
             * presence bit, so an unset code still carries -1 but reports hasCode() false.
             */
            public UploadConfig buildPartial() {
                UploadConfig result = new UploadConfig(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.code_ = code_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                // The raw String or ByteString reference is shared, not re-encoded.
                result.msg_ = msg_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.type_ = type_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.remark_ = remark_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.uploadStrategy_ = uploadStrategy_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.key_ = key_;
                result.bitField0_ = to_bitField0_;
                // Tells the builder framework that a message has been produced from its current
                // state.
                onBuilt();
                return result;
            }

            public UploadConfigBuilder cloneBuilder() {
                return super.clone();
            }
            public UploadConfigBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public UploadConfigBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Another UploadConfig takes the typed merge below; any other Message is merged
             * reflectively by the superclass.
             */
            public UploadConfigBuilder mergeFrom(Message other) {
                if (other instanceof UploadConfig) {
                    return mergeFrom((UploadConfig)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging copies only fields present in other, overwriting this builder's values, and
             * appends other's unknown fields.
             */
            public UploadConfigBuilder mergeFrom(UploadConfig other) {
                // The default instance has no fields set and no unknown fields, so merging it
                // would change nothing.
                if (other == UploadConfig.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
                    // Copies the raw field object so the bytes are not decoded here.
                    msg_ = other.msg_;
                    onChanged();
                }
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasRemark()) {
                    bitField0_ |= 0x00000008;
                    remark_ = other.remark_;
                    onChanged();
                }
                if (other.hasUploadStrategy()) {
                    setUploadStrategy(other.getUploadStrategy());
                }
                if (other.hasKey()) {
                    bitField0_ |= 0x00000020;
                    key_ = other.key_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a message from the stream and merges it into this builder.
             */
            public UploadConfigBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                UploadConfig parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the part read so far is still merged by the finally block
                    // before the exception is rethrown.
                    parsedMessage = (UploadConfig) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Same bit layout as the message's bitField0_, which buildPartial copies bit by bit.
             */
            private int bitField0_;

            /**
             * Starts at -1 to match the message's default for code.
             */
            private int code_ = -1;
            /**
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public UploadConfigBuilder setCode(int value) {
                bitField0_ |= 0x00000001;
                code_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as an empty String and receives the raw String or ByteString from a merged
             * message.
             */
            private Object msg_ = "";

            private int type_ = -1;
            /**
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public UploadConfigBuilder setType(int value) {
                bitField0_ |= 0x00000004;
                type_ = value;
                onChanged();
                return this;
            }

            private Object remark_ = "";

            /**
             * Defaults to 0, the same as the message's default uploadStrategy.
             */
            private int uploadStrategy_;
            /**
             * @param value The uploadStrategy to set.
             * @return This builder for chaining.
             */
            public UploadConfigBuilder setUploadStrategy(int value) {
                bitField0_ |= 0x00000010;
                uploadStrategy_ = value;
                onChanged();
                return this;
            }

            private Object key_ = "";

            public final UploadConfigBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final UploadConfigBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared instance with every field at its default and none present; newBuilder and the
         * builder's default lookup return it.
         */
        private static final UploadConfig DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UploadConfig();
        }

        public static UploadConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Delegates to the private parsing constructor, which attaches partial messages to its
         * exceptions.
         */
        @Deprecated public static final Parser<UploadConfig>
                PARSER = new AbstractParser() {

            public UploadConfig parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UploadConfig(input, extensionRegistry);
            }
        };

        @Override
        public Parser<UploadConfig> getParserForType() {
            return PARSER;
        }

        public UploadConfig getDefaultInstanceForType3() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Extends MessageOrBuilder without declaring the field getters, so code typed against it
     * reaches fields only through reflective Message methods.
     */
    public interface UploadConfigOrBuilder extends
            MessageOrBuilder {}


}
