package com.cn21.ued.apm.config;

import com.google.protobuf.ac;
import com.google.protobuf.ad;
import com.google.protobuf.ag;
import com.google.protobuf.aj;
import com.google.protobuf.au;
import com.google.protobuf.n;
import com.google.protobuf.p;
import com.google.protobuf.t;
import com.google.protobuf.v;

import java.io.IOException;
import java.io.InputStream;

public  final class UploadConfigProto {
    private static final com.google.protobuf.j.a
            messageDescriptor;
    private static final
    t.f fieldAccessorTable;
    private static com.google.protobuf.j.g
            descriptor;
    static {
        String[] descriptorNames = {
                "",
        };

        com.google.protobuf.j.g.a assigner =
                new com.google.protobuf.j.g.a() {
                    @Override
                    public n b(com.google.protobuf.j.g root) {
                        descriptor = root;
                        return null;
                    }
                };
        com.google.protobuf.j.g
                .a(descriptorNames, new com.google.protobuf.j.g[] {  },
                        assigner);
        messageDescriptor = (com.google.protobuf.j.a) getDescriptor().uy().get(0);
        fieldAccessorTable = new
                t.f(
                messageDescriptor,
                new String[] { "Code", "Msg", "Type", "", "UploadStrategy", "Key", });
    }

    public static com.google.protobuf.j.g
    getDescriptor() {
        return descriptor;
    }
    public static final  class UploadConfig extends
            t implements
            UploadConfigOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use UploadConfig.newBuilder() to construct.
        private UploadConfig(t.a<?> builder) {
            super(builder);
        }
        private UploadConfig() {
            code_ = -1;
            msg_ = "";
            type_ = -1;
            remark_ = "";
            uploadStrategy_ = 0;
            key_ = "";
        }

        @Override
        protected ac.a b(t.b parent) {
            return newBuilderForTypeWithParent(parent);
        }

        @Override
        public ac.a di() {
            return toBuilder3();
        }

        @Override
        public ac.a dj() {
            return newBuilderForType3();
        }

        @Override
        public ad.a dk() {
            return toBuilder3();
        }

        @Override
        public ad.a dl() {
            return newBuilderForType3();
        }

        @Override
        public ad dm() {
            return getDefaultInstanceForType3();
        }

        @Override
        public ac dn() {
            return getDefaultInstanceForType3();
        }

        @Override
        public final au bT() {
            return uf;
        }
        private UploadConfig(
                com.google.protobuf.g input,
                p extensionRegistry)
                throws v {
            this();
            au.a unknownFields =
                    au.wl();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.lu();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            code_ = input.lx();
                            break;
                        }
                        case 18: {
                            com.google.protobuf.f bs = input.lC();
                            bitField0_ |= 0x00000002;
                            msg_ = bs;
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            type_ = input.lx();
                            break;
                        }
                        case 34: {
                            com.google.protobuf.f bs = input.lC();
                            bitField0_ |= 0x00000008;
                            remark_ = bs;
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            uploadStrategy_ = input.lx();
                            break;
                        }
                        case 50: {
                            com.google.protobuf.f bs = input.lC();
                            bitField0_ |= 0x00000020;
                            key_ = bs;
                            break;
                        }
                    }
                }
            } catch (v e) {
                throw e.g(this);
            } catch (IOException e) {
                throw new v(
                        e).g(this);
            } finally {
                uf = unknownFields.wu();
                ve();
            }
        }
        public static final com.google.protobuf.j.a
        getDescriptor() {
            return UploadConfigProto.messageDescriptor;
        }

        @Override
        protected t.f
        bV() {
            return UploadConfigProto.fieldAccessorTable
                    .a(
                            UploadConfig.class, UploadConfigBuilder.class);
        }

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
            Object ref = msg_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.f bs =
                        (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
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
                com.google.protobuf.f bs =
                        (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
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
                com.google.protobuf.f bs =
                        (com.google.protobuf.f) ref;
                String s = bs.lm();
                if (bs.ln()) {
                    key_ = s;
                }
                return s;
            }
        }

        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void a(com.google.protobuf.h output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.f(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                t.a(output, 2, msg_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.f(3, type_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                t.a(output, 4, remark_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.f(5, uploadStrategy_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                t.a(output, 6, key_);
            }
            uf.a(output);
        }

        @Override
        public int db() {
            int size = nJ;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.h
                        .i(1, code_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += t.a(2, msg_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.h
                        .i(3, type_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += t.a(4, remark_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.h
                        .i(5, uploadStrategy_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += t.a(6, key_);
            }
            size += uf.db();
            nJ = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UploadConfig)) {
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
            if (!uf.equals(other.uf)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (nK != 0) {
                return nK;
            }
            int hash = 41;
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
            hash = (29 * hash) + uf.hashCode();
            nK = hash;
            return hash;
        }

        public static UploadConfig parseFrom(InputStream input)
                throws IOException {
            return t
                    .a(PARSER, input);
        }

        public UploadConfigBuilder newBuilderForType3() {
            return newBuilder();
        }
        public static UploadConfigBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder3();
        }
        public UploadConfigBuilder toBuilder3() {
            return this == DEFAULT_INSTANCE
                    ? new UploadConfigBuilder() : new UploadConfigBuilder().mergeFrom(this);
        }

        protected UploadConfigBuilder newBuilderForTypeWithParent(
                t.b parent) {
            UploadConfigBuilder builder = new UploadConfigBuilder(parent);
            return builder;
        }
        public static final class UploadConfigBuilder extends
                t.a implements
                UploadConfigOrBuilder {
            @Override
            public com.google.protobuf.a.a b(ac other) {
                return mergeFrom(other);
            }

            @Override
            public ac.a c(ac other) {
                return mergeFrom(other);
            }

            @Override
            public t.a c(au unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public t.a c(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a d(com.google.protobuf.g input, p extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public t.a d(au unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public t.a d(com.google.protobuf.j.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public com.google.protobuf.b.a dA() {
                return cloneBuilder();
            }

            @Override
            public ad dm() {
                return getDefaultInstanceForType3();
            }

            @Override
            public ac dn() {
                return getDefaultInstanceForType3();
            }

            @Override
            public t.a du() {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a dv() {
                return cloneBuilder();
            }

            @Override
            public ac dw() {
                return buildPartial();
            }

            @Override
            public ac dx() {
                return build();
            }

            @Override
            public ad dy() {
                return buildPartial();
            }

            @Override
            public ad dz() {
                return build();
            }

            @Override
            public com.google.protobuf.a.a e(au unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public ac.a e(com.google.protobuf.j.f field, Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public ad.a e(com.google.protobuf.g input, p extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public ac.a f(au unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public ac.a f(com.google.protobuf.j.f field, Object value) {
                return setField(field, value);
            }

            @Override
            public com.google.protobuf.b.a f(com.google.protobuf.g input, p extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            protected t.f
            bV() {
                return UploadConfigProto.fieldAccessorTable
                        .a(
                                UploadConfig.class, UploadConfigBuilder.class);
            }

            // Construct using UploadConfig.newBuilder()
            private UploadConfigBuilder() {
                maybeForceBuilderInitialization();
            }

            private UploadConfigBuilder(
                    t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (t
                        .uB) {
                }
            }

            @Override
            public com.google.protobuf.j.a dq() {
                return UploadConfigProto.messageDescriptor;
            }

            public UploadConfig getDefaultInstanceForType3() {
                return UploadConfig.getDefaultInstance();
            }

            public UploadConfig build() {
                UploadConfig result = buildPartial();
                if (!result.isInitialized()) {
                    throw q(result);
                }
                return result;
            }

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
                vf();
                return result;
            }

            public UploadConfigBuilder cloneBuilder() {
                return (UploadConfigBuilder) super.du();
            }
            public UploadConfigBuilder setField(
                    com.google.protobuf.j.f field,
                    Object value) {
                return (UploadConfigBuilder) super.d(field, value);
            }

            public UploadConfigBuilder addRepeatedField(
                    com.google.protobuf.j.f field,
                    Object value) {
                return (UploadConfigBuilder) super.c(field, value);
            }

            public UploadConfigBuilder mergeFrom(ac other) {
                if (other instanceof UploadConfig) {
                    return mergeFrom((UploadConfig)other);
                } else {
                    super.b(other);
                    return this;
                }
            }

            public UploadConfigBuilder mergeFrom(UploadConfig other) {
                if (other == UploadConfig.getDefaultInstance()) return this;
                if (other.hasCode()) {
                    setCode(other.getCode());
                }
                if (other.hasMsg()) {
                    bitField0_ |= 0x00000002;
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
                mergeUnknownFields(other.uf);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public UploadConfigBuilder mergeFrom(
                    com.google.protobuf.g input,
                    p extensionRegistry)
                    throws IOException {
                UploadConfig parsedMessage = null;
                try {
                    parsedMessage = PARSER.b(input, extensionRegistry);
                } catch (v e) {
                    parsedMessage = (UploadConfig) e.vq();
                    throw e.vr();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            private int bitField0_;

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
                    final au unknownFields) {
                return (UploadConfigBuilder) super.d(unknownFields);
            }

            public final UploadConfigBuilder mergeUnknownFields(
                    final au unknownFields) {
                return (UploadConfigBuilder) super.c(unknownFields);
            }

        }

        private static final UploadConfig DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UploadConfig();
        }

        public static UploadConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Deprecated public static final aj<UploadConfig>
                PARSER = new com.google.protobuf.c() {
            @Override
            public Object b(
                    com.google.protobuf.g input,
                    p extensionRegistry)
                    throws v {
                return parsePartialFrom(input, extensionRegistry);
            }

            public UploadConfig parsePartialFrom(
                    com.google.protobuf.g input,
                    p extensionRegistry)
                    throws v {
                return new UploadConfig(input, extensionRegistry);
            }
        };

        @Override
        public aj<UploadConfig> dg() {
            return PARSER;
        }

        public UploadConfig getDefaultInstanceForType3() {
            return DEFAULT_INSTANCE;
        }

    }

    public interface UploadConfigOrBuilder extends
            ag {}


}
