/*
 * Defines a protocol-buffers message for one timed event record, with two int64 times and five
 * string fields, plus its builder and the parser that reads it from the wire. Data enters through
 * PARSER, which calls the streaming constructor, or through EventBuilder setters and merges;
 * buildPartial then copies the builder's values and presence bits into a new Event. Both classes
 * track presence per field in bitField0_, and writeTo, getSerializedSize, equals and hashCode look
 * only at fields whose bit is set. String fields hold either a String or raw ByteString and are
 * decoded lazily by their getters. The static block must run first: it sets the file descriptor,
 * picks the message descriptor and builds the accessor table that reflective access in both
 * classes uses.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import java.io.IOException;

public final class EventOuterClass {
    /**
     * Assigned only inside the assigner callback in the static block, which is why it cannot be
     * final; it stays null until that callback has run.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * First message type of the file descriptor; Event and EventBuilder both return it from their
     * descriptor getters, and hashCode seeds from it.
     */
    private static final Descriptors.Descriptor eventDescriptor;
    /**
     * Maps the seven fields, in descriptor order, to accessor methods by name; both classes call
     * ensureFieldAccessorsInitialized on it before any reflective get or set.
     */
    private static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;

    public static final class Event extends GeneratedMessageV3 implements EventOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Shared message whose fields hold the defaults -1 and "-" with no presence bits;
         * mergeEvent and copyToBuilder compare against it by identity to skip needless work.
         */
        private static final Event DEFAULT_INSTANCE = new Event();
        @Deprecated
        public static final Parser<Event> PARSER = new AbstractParser() {
            @Override
            public Event parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return parseEvent(input, extensionRegistry);
            }

            public Event parseEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Event(input, extensionRegistry);
            }
        };
        /**
         * -1 means not yet checked; isInitialized stores 1 on its first call.
         */
        private byte memoizedIsInitialized = -1;
        private long startTime_;
        private long endTime_;
        /**
         * Each string field holds either a String set by a builder or a ByteString read from the
         * wire until a getter decodes it; volatile so a decoded String cached by one thread is
         * seen whole by others.
         */
        private volatile Object eventTag_;
        private volatile Object eventId_;
        private volatile Object paraList_;
        private volatile Object dparaList;
        private volatile Object userId_;
        /**
         * Presence bits: 1 startTime, 2 endTime, 4 eventTag, 8 eventId, 16 paraList, 32 dparaList,
         * 64 userId; a field with its bit clear keeps its default and is skipped when writing.
         */
        private int bitField0_;

        /**
         * Collects field values and presence bits, using the same bit layout as Event, then
         * produces an Event through build or buildPartial.
         */
        public static final class EventBuilder extends GeneratedMessageV3.Builder<EventBuilder> implements EventOrBuilder {
            private int bitField0_;
            /**
             * Defaults match the no-argument Event constructor, so an unset field reads the same
             * from a built message as from the default instance.
             */
            private long startTime_ = -1L;
            private long endTime_ = -1L;
            private Object eventTag_ = "-";
            private Object eventId_ = "-";
            private Object paraList_ = "-";
            private Object dparaList_ = "-";
            private Object userId_ = "-";

            @Override
            public EventBuilder mergeFrom(Message message) {
                return mergeFromMessage(message);
            }

            @Override
            public EventBuilder clone() {
                return cloneBuilder();
            }

            @Override
            public Event getDefaultInstanceForType() {
                return defaultInstance();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                // Reflective field access in the base Builder goes through this table;
                // ensureFieldAccessorsInitialized resolves the accessor methods the first time it
                // is called.
                return EventOuterClass.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, EventBuilder.class);
            }

            private EventBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used when this builder is nested under a parent builder, so that changes reported by
             * onChanged reach that parent.
             */
            private EventBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Event.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return EventOuterClass.eventDescriptor;
            }

            public Event defaultInstance() {
                return Event.getDefaultInstance();
            }

            /**
             * Event.isInitialized, as shown, returns true for any message, so build returns the
             * same result as buildPartial.
             */
            public Event build() {
                Event result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every field value whether present or not, and rebuilds the presence mask bit
             * by bit. Example: builder bits 5 (startTime and eventTag set) leave i at 1 after the
             * first test, then i |= 4, so result.bitField0_ is 5 and only those two fields are
             * later written or compared.
             */
            public Event buildPartial() {
                int i = 1;
                Event result = new Event(this);
                int from_bitField0_ = this.bitField0_;
                // i starts at 1 and is cleared here when startTime is absent, so bit 1 of the
                // result mirrors the builder.
                if ((from_bitField0_ & 1) != 1) {
                    i = 0;
                }
                result.startTime_ = this.startTime_;
                if ((from_bitField0_ & 2) == 2) {
                    i |= 2;
                }
                result.endTime_ = this.endTime_;
                if ((from_bitField0_ & 4) == 4) {
                    i |= 4;
                }
                result.eventTag_ = this.eventTag_;
                if ((from_bitField0_ & 8) == 8) {
                    i |= 8;
                }
                result.eventId_ = this.eventId_;
                if ((from_bitField0_ & 16) == 16) {
                    i |= 16;
                }
                result.paraList_ = this.paraList_;
                if ((from_bitField0_ & 32) == 32) {
                    i |= 32;
                }
                result.dparaList = this.dparaList_;
                if ((from_bitField0_ & 64) == 64) {
                    i |= 64;
                }
                result.userId_ = this.userId_;
                result.bitField0_ = i;
                // The base builder expects this call once a message has been produced, so that its
                // change notifications to a parent stay correct.
                onBuilt();
                return result;
            }

            public EventBuilder cloneBuilder() {
                return super.clone();
            }

            public EventBuilder setField(Descriptors.FieldDescriptor field, Object newValue) {
                return super.setField(field, newValue);
            }

            public EventBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Fast path for another Event; any other Message type is merged field by field by the
             * base class through descriptors.
             */
            public EventBuilder mergeFromMessage(Message other) {
                if (other instanceof Event) {
                    return mergeEvent((Event) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Copies only the fields present in other, so a field absent there never overwrites a
             * value already set here, while a present one replaces it. Strings are copied as the
             * stored object, String or ByteString, without decoding.
             */
            public EventBuilder mergeEvent(Event other) {
                // The default instance has no presence bits or values to copy, so merging it would
                // change nothing.
                if (other == Event.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasEventTag()) {
                    this.bitField0_ |= 4;
                    this.eventTag_ = other.eventTag_;
                    onChanged();
                }
                if (other.hasEventId()) {
                    this.bitField0_ |= 8;
                    this.eventId_ = other.eventId_;
                    onChanged();
                }
                if (other.hasParaList()) {
                    this.bitField0_ |= 16;
                    this.paraList_ = other.paraList_;
                    onChanged();
                }
                if (other.hasDparaList()) {
                    this.bitField0_ |= 32;
                    this.dparaList_ = other.dparaList;
                    onChanged();
                }
                if (other.hasUserId()) {
                    this.bitField0_ |= 64;
                    this.userId_ = other.userId_;
                    onChanged();
                }
                // setUnknownFields in this builder calls the base mergeUnknownFields, so other's
                // unknown fields are added to this builder's rather than replacing them.
                setUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one whole message from input and merges it into this builder, keeping any
             * earlier values for fields the input lacks.
             */
            public EventBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Event event = null;
                Event parsedMessage;
                try {
                    try {
                        // Parsing into a separate Event and merging afterwards keeps this builder
                        // untouched while reading; on failure only the catch below merges the
                        // partial result.
                        parsedMessage = Event.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The streaming constructor attaches the partly filled Event before
                        // throwing, and it is saved here so the outer catch can merge it;
                        // unwrapIOException rethrows an underlying IOException if there is one,
                        // else this exception.
                        event = (Event) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (event != null) {
                        mergeEvent(event);
                    }
                    throw th;
                }
                // Reached only when parsing finished without throwing.
                if (parsedMessage != null) {
                    mergeEvent(parsedMessage);
                }
                return this;
            }

            /**
             * Setting any value, even the default -1, sets the presence bit, so the field is then
             * written, sized and compared.
             */
            public EventBuilder setStartTime(long value) {
                this.bitField0_ |= 1;
                this.startTime_ = value;
                onChanged();
                return this;
            }

            public EventBuilder setEndTime(long value) {
                this.bitField0_ |= 2;
                this.endTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Null is rejected before any state changes, so a failed call leaves both bit and
             * value as they were.
             */
            public EventBuilder setEventTag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.eventTag_ = value;
                onChanged();
                return this;
            }

            /**
             * Same null check and presence bit handling as setEventTag, using bit 8.
             */
            public EventBuilder setEventId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 8;
                this.eventId_ = value;
                onChanged();
                return this;
            }

            public EventBuilder setParaList(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                this.paraList_ = value;
                onChanged();
                return this;
            }

            public EventBuilder setDparaList(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.dparaList_ = value;
                onChanged();
                return this;
            }

            public EventBuilder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 64;
                this.userId_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the builder's unknown fields with the given set by calling the base
             * setUnknownFields.
             */
            public final EventBuilder clearUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Adds the given set to the existing unknown fields by calling the base
             * mergeUnknownFields; mergeEvent relies on this merging behaviour.
             */
            public final EventBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @Override
        protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return newBuilderForParent(parent);
        }

        @Override
        public Message.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Event getDefaultInstanceForType() {
            return defaultInstance();
        }

        /**
         * Takes unknown fields from the builder via the base constructor; buildPartial assigns the
         * field values and bits after this returns.
         */
        private Event(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets every default with all presence bits clear; used for DEFAULT_INSTANCE and as the
         * starting point for stream parsing.
         */
        private Event() {
            this.startTime_ = -1L;
            this.endTime_ = -1L;
            this.eventTag_ = "-";
            this.eventId_ = "-";
            this.paraList_ = "-";
            this.dparaList = "-";
            this.userId_ = "-";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        // Reads fields by tag until the end of input; unknown tags go to the unknown field set.
        private Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Starting from the defaults means fields missing from the input keep -1 or "-" with
            // their bits clear.
            this();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is the field number shifted left by three plus the wire type: 8 is
                        // field 1 as a varint (1<<3 | 0), and 26 is field 3 length-delimited (3<<3
                        // | 2).
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            case 0:
                                done = true;
                                continue;
                            // A field that repeats on the wire is overwritten, so its last value
                            // wins.
                            case 8:
                                this.bitField0_ |= 1;
                                this.startTime_ = input.readInt64();
                                continue;
                            case 16:
                                this.bitField0_ |= 2;
                                this.endTime_ = input.readInt64();
                                continue;
                            case 26: {
                                // Bytes are stored undecoded; invalid UTF-8 does not fail parsing
                                // here and is handled later by the getter.
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 4;
                                this.eventTag_ = bs;
                                continue;
                            }
                            case 34: {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 8;
                                this.eventId_ = bs;
                                continue;
                            }
                            case 42: {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 16;
                                this.paraList_ = bs;
                                continue;
                            }
                            case 50: {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 32;
                                this.dparaList = bs;
                                continue;
                            }
                            case 58: {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 64;
                                this.userId_ = bs;
                                continue;
                            }
                            default:
                                // parseUnknownField keeps unrecognised fields in unknownFields and
                                // returns false on an end-group tag, which ends this message.
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaching this partly filled message lets mergeFromStream keep whatever
                        // was read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Other I/O failures are wrapped so callers see one exception type that
                        // still carries the partial message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Unknown fields are built even on failure so the unfinished message is
                    // complete enough to merge.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getEventDescriptor() {
            return EventOuterClass.eventDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventOuterClass.eventFieldAccessorTable.ensureFieldAccessorsInitialized(Event.class, EventBuilder.class);
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        public boolean hasEndTime() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getEndTime() {
            return this.endTime_;
        }

        public boolean hasEventTag() {
            return (this.bitField0_ & 4) == 4;
        }

        /**
         * On wire data the first call decodes the ByteString; if the bytes are valid UTF-8 the
         * String replaces them so later calls skip decoding. Invalid bytes stay stored so writeTo
         * emits them unchanged, and each call decodes them again, with replacement characters for
         * bad sequences.
         */
        public String getEventTag() {
            Object ref = this.eventTag_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.eventTag_ = s;
            return s;
        }

        public boolean hasEventId() {
            return (this.bitField0_ & 8) == 8;
        }

        /**
         * Same lazy decoding and caching rule as getEventTag.
         */
        public String getEventId() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.eventId_ = s;
            return s;
        }

        public boolean hasParaList() {
            return (this.bitField0_ & 16) == 16;
        }

        /**
         * Same lazy decoding and caching rule as getEventTag.
         */
        public String getParaList() {
            Object ref = this.paraList_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.paraList_ = s;
            return s;
        }

        public boolean hasDparaList() {
            return (this.bitField0_ & 32) == 32;
        }

        /**
         * Same lazy decoding and caching rule as getEventTag.
         */
        public String getDparaList() {
            Object ref = this.dparaList;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (!bs.isValidUtf8()) {
                return s;
            }
            this.dparaList = s;
            return s;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 64) == 64;
        }

        /**
         * Same lazy decoding and caching rule as getEventTag.
         */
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
            // Memo byte: 1 true, 0 false, -1 unknown; only 1 is ever stored here because no check
            // in this method can fail.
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
                output.writeInt64(1, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 3, this.eventTag_);
            }
            if ((this.bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, this.eventId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                GeneratedMessageV3.writeString(output, 5, this.paraList_);
            }
            if ((this.bitField0_ & 32) == 32) {
                GeneratedMessageV3.writeString(output, 6, this.dparaList);
            }
            if ((this.bitField0_ & 64) == 64) {
                GeneratedMessageV3.writeString(output, 7, this.userId_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until first computed; caching holds because the getters only swap
            // a ByteString for a String with the same UTF-8 bytes, which leaves the size
            // unchanged.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: a startTime of 5 costs one tag byte plus one varint byte, 2 in all; a
                // negative value such as -1 needs ten varint bytes, so 11.
                size = 0 + CodedOutputStream.computeInt64Size(1, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeInt64Size(2, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += GeneratedMessageV3.computeStringSize(3, this.eventTag_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += GeneratedMessageV3.computeStringSize(4, this.eventId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += GeneratedMessageV3.computeStringSize(5, this.paraList_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += GeneratedMessageV3.computeStringSize(6, this.dparaList);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += GeneratedMessageV3.computeStringSize(7, this.userId_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Event)) {
                // Non-Event objects fall back to the base comparison.
                return super.equals(obj);
            }
            Event other = (Event) obj;
            boolean result = hasStartTime() == other.hasStartTime();
            if (hasStartTime()) {
                result = result && getStartTime() == other.getStartTime();
            }
            result = result && hasEndTime() == other.hasEndTime();
            if (hasEndTime()) {
                result = result && getEndTime() == other.getEndTime();
            }
            result = result && hasEventTag() == other.hasEventTag();
            if (hasEventTag()) {
                result = result && getEventTag().equals(other.getEventTag());
            }
            result = result && hasEventId() == other.hasEventId();
            if (hasEventId()) {
                result = result && getEventId().equals(other.getEventId());
            }
            result = result && hasParaList() == other.hasParaList();
            if (hasParaList()) {
                result = result && getParaList().equals(other.getParaList());
            }
            result = result && hasDparaList() == other.hasDparaList();
            if (hasDparaList()) {
                result = result && getDparaList().equals(other.getDparaList());
            }
            result = result && hasUserId() == other.hasUserId();
            if (hasUserId()) {
                result = result && getUserId().equals(other.getUserId());
            }
            // Unknown fields must also match, so equal known fields are not enough.
            if (!result || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seeded from the descriptor so that messages of different types with equal fields
            // still tend to differ.
            int hash = getEventDescriptor().hashCode() + 779;
            if (hasStartTime()) {
                hash = (((hash * 37) + 1) * 53) + Internal.hashLong(getStartTime());
            }
            if (hasEndTime()) {
                hash = (((hash * 37) + 2) * 53) + Internal.hashLong(getEndTime());
            }
            if (hasEventTag()) {
                hash = (((hash * 37) + 3) * 53) + getEventTag().hashCode();
            }
            if (hasEventId()) {
                hash = (((hash * 37) + 4) * 53) + getEventId().hashCode();
            }
            if (hasParaList()) {
                hash = (((hash * 37) + 5) * 53) + getParaList().hashCode();
            }
            if (hasDparaList()) {
                hash = (((hash * 37) + 6) * 53) + getDparaList().hashCode();
            }
            if (hasUserId()) {
                hash = (((hash * 37) + 7) * 53) + getUserId().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public EventBuilder toBuilder() {
            return copyToBuilder();
        }

        /**
         * Copies from DEFAULT_INSTANCE, which takes the fast path in copyToBuilder to an empty
         * builder.
         */
        public static EventBuilder newBuilder() {
            return DEFAULT_INSTANCE.copyToBuilder();
        }

        /**
         * Merging into a fresh builder copies only present fields plus unknown fields, so presence
         * bits carry over exactly.
         */
        public EventBuilder copyToBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new EventBuilder();
            }
            return new EventBuilder().mergeEvent(this);
        }

        protected EventBuilder newBuilderForParent(GeneratedMessageV3.BuilderParent parent) {
            return new EventBuilder(parent);
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<Event> getParserForType() {
            return PARSER;
        }

        public Event defaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Declares nothing of its own, so code typed against it sees only the MessageOrBuilder members
     * shared by Event and EventBuilder.
     */
    public interface EventOrBuilder extends MessageOrBuilder {
    }

    static {
        // Builds the file descriptor through ProtoDescriptors; the callback stores the root in
        // descriptor and returns null, so no extension registry is added.
        com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                EventOuterClass.descriptor = root;
                return null;
            }
        });
        // Depends on the callback above having set descriptor during that call; get(0) takes the
        // first message type in the file.
        eventDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names must follow the descriptor's field order; each name X is resolved to methods
        // such as getX, hasX and setX on Event and EventBuilder by reflection.
        eventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(eventDescriptor, new String[]{"StartTime", "EndTime", "EventTag", "EventId", "ParaList", "DparaList", "UserId"});
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
