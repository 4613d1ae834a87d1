package com.cn21.ued.apm.event;

import com.google.protobuf.ac;
import com.google.protobuf.ad;
import com.google.protobuf.ag;
import com.google.protobuf.aj;
import com.google.protobuf.au;
import com.google.protobuf.n;
import com.google.protobuf.p;
import com.google.protobuf.t;
import com.google.protobuf.u_2;
import com.google.protobuf.v;

import java.io.IOException;

public final class EventOuterClass {
    private static com.google.protobuf.j.g descriptor;
    private static final com.google.protobuf.j.a eventDescriptor;
    private static final t.f eventFieldAccessorTable;

    public static final class Event extends t implements EventOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final Event DEFAULT_INSTANCE = new Event();
        @Deprecated
        public static final aj<Event> PARSER = new com.google.protobuf.c() {
            @Override
            public Object b(com.google.protobuf.g input, p extensionRegistry) throws v {
                return parseEvent(input, extensionRegistry);
            }

            public Event parseEvent(com.google.protobuf.g input, p extensionRegistry) throws v {
                return new Event(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized = -1;
        private long startTime_;
        private long endTime_;
        private volatile Object eventTag_;
        private volatile Object eventId_;
        private volatile Object paraList_;
        private volatile Object dparaList;
        private volatile Object userId_;
        private int bitField0_;

        public static final class EventBuilder extends t.a implements EventOrBuilder {
            private int bitField0_;
            private long startTime_ = -1L;
            private long endTime_ = -1L;
            private Object eventTag_ = "-";
            private Object eventId_ = "-";
            private Object paraList_ = "-";
            private Object dparaList_ = "-";
            private Object userId_ = "-";

            @Override
            public com.google.protobuf.a.a_2 b(ac message) {
                return mergeFromMessage(message);
            }

            @Override
            public ac.a c(ac message) {
                return mergeFromMessage(message);
            }

            @Override
            public t.a c(au unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public t.a c(com.google.protobuf.j.f field, Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a_2 d(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public t.a d(au unknownFields) {
                return clearUnknownFields(unknownFields);
            }

            @Override
            public t.a d(com.google.protobuf.j.f field, Object value) {
                return clearFieldValue(field, value);
            }

            @Override
            public com.google.protobuf.b.a dA() {
                return cloneBuilder();
            }

            @Override
            public ad dm() {
                return defaultInstance();
            }

            @Override
            public ac dn() {
                return defaultInstance();
            }

            @Override
            public t.a du() {
                return cloneBuilder();
            }

            @Override
            public com.google.protobuf.a.a_2 dv() {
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
            public com.google.protobuf.a.a_2 e(au unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public ac.a e(com.google.protobuf.j.f field, Object value) {
                return setFieldValue(field, value);
            }

            @Override
            public ad.a e(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            public ac.a f(au unknownFields) {
                return clearUnknownFields(unknownFields);
            }

            @Override
            public ac.a f(com.google.protobuf.j.f field, Object value) {
                return clearFieldValue(field, value);
            }

            @Override
            public com.google.protobuf.b.a f(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                return mergeFromStream(input, extensionRegistry);
            }

            @Override
            protected t.f bV() {
                return EventOuterClass.eventFieldAccessorTable.a(Event.class, EventBuilder.class);
            }

            private EventBuilder() {
                maybeForceBuilderInitialization();
            }

            private EventBuilder(t.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (Event.uB) {
                }
            }

            @Override
            public com.google.protobuf.j.a dq() {
                return EventOuterClass.eventDescriptor;
            }

            public Event defaultInstance() {
                return Event.getDefaultInstance();
            }

            public Event build() {
                Event result = buildPartial();
                if (!result.isInitialized()) {
                    throw q(result);
                }
                return result;
            }

            public Event buildPartial() {
                int i = 1;
                Event result = new Event(this);
                int from_bitField0_ = this.bitField0_;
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
                vf();
                return result;
            }

            public EventBuilder cloneBuilder() {
                return (EventBuilder) super.du();
            }

            public EventBuilder clearFieldValue(com.google.protobuf.j.f field, Object newValue) {
                return (EventBuilder) super.d(field, newValue);
            }

            public EventBuilder setFieldValue(com.google.protobuf.j.f field, Object value) {
                return (EventBuilder) super.c(field, value);
            }

            public EventBuilder mergeFromMessage(ac other) {
                if (other instanceof Event) {
                    return mergeEvent((Event) other);
                }
                super.b(other);
                return this;
            }

            public EventBuilder mergeEvent(Event other) {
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
                setUnknownFields(other.uf);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public EventBuilder mergeFromStream(com.google.protobuf.g input, p extensionRegistry) throws IOException {
                Event event = null;
                Event parsedMessage;
                try {
                    try {
                        parsedMessage = Event.PARSER.b(input, extensionRegistry);
                    } catch (v e) {
                        event = (Event) e.vq();
                        throw e.vr();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (event != null) {
                        mergeEvent(event);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeEvent(parsedMessage);
                }
                return this;
            }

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

            public EventBuilder setEventTag(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                this.eventTag_ = value;
                onChanged();
                return this;
            }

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

            public final EventBuilder clearUnknownFields(au unknownFields) {
                return (EventBuilder) super.d(unknownFields);
            }

            public final EventBuilder setUnknownFields(au unknownFields) {
                return (EventBuilder) super.c(unknownFields);
            }
        }

        @Override
        protected ac.a b(t.b parent) {
            return newBuilderForParent(parent);
        }

        @Override
        public ac.a di() {
            return copyToBuilder();
        }

        @Override
        public ac.a dj() {
            return toBuilder();
        }

        @Override
        public ad.a dk() {
            return copyToBuilder();
        }

        @Override
        public ad.a dl() {
            return toBuilder();
        }

        @Override
        public ad dm() {
            return defaultInstance();
        }

        @Override
        public ac dn() {
            return defaultInstance();
        }

        private Event(t.a<?> builder) {
            super(builder);
        }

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
        public final au bT() {
            return this.uf;
        }

        // Reads fields by tag until the end of input; unknown tags go to the unknown field set.
        private Event(com.google.protobuf.g input, p extensionRegistry) throws v {
            this();
            au.a unknownFields = au.wl();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.lu();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 8:
                                this.bitField0_ |= 1;
                                this.startTime_ = input.lw();
                                continue;
                            case 16:
                                this.bitField0_ |= 2;
                                this.endTime_ = input.lw();
                                continue;
                            case 26: {
                                com.google.protobuf.f bs = input.lC();
                                this.bitField0_ |= 4;
                                this.eventTag_ = bs;
                                continue;
                            }
                            case 34: {
                                com.google.protobuf.f bs = input.lC();
                                this.bitField0_ |= 8;
                                this.eventId_ = bs;
                                continue;
                            }
                            case 42: {
                                com.google.protobuf.f bs = input.lC();
                                this.bitField0_ |= 16;
                                this.paraList_ = bs;
                                continue;
                            }
                            case 50: {
                                com.google.protobuf.f bs = input.lC();
                                this.bitField0_ |= 32;
                                this.dparaList = bs;
                                continue;
                            }
                            case 58: {
                                com.google.protobuf.f bs = input.lC();
                                this.bitField0_ |= 64;
                                this.userId_ = bs;
                                continue;
                            }
                            default:
                                if (!a(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                                continue;
                        }
                    } catch (v e) {
                        throw e.g(this);
                    } catch (IOException e) {
                        throw new v(e).g(this);
                    }
                } catch (Throwable th) {
                    this.uf = unknownFields.wu();
                    ve();
                    throw th;
                }
            }
            this.uf = unknownFields.wu();
            ve();
        }

        public static final com.google.protobuf.j.a getEventDescriptor() {
            return EventOuterClass.eventDescriptor;
        }

        @Override
        protected t.f bV() {
            return EventOuterClass.eventFieldAccessorTable.a(Event.class, EventBuilder.class);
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

        public String getEventTag() {
            Object ref = this.eventTag_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (!bs.ln()) {
                return s;
            }
            this.eventTag_ = s;
            return s;
        }

        public boolean hasEventId() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getEventId() {
            Object ref = this.eventId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (!bs.ln()) {
                return s;
            }
            this.eventId_ = s;
            return s;
        }

        public boolean hasParaList() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getParaList() {
            Object ref = this.paraList_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (!bs.ln()) {
                return s;
            }
            this.paraList_ = s;
            return s;
        }

        public boolean hasDparaList() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getDparaList() {
            Object ref = this.dparaList;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (!bs.ln()) {
                return s;
            }
            this.dparaList = s;
            return s;
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 64) == 64;
        }

        public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            com.google.protobuf.f bs = (com.google.protobuf.f) ref;
            String s = bs.lm();
            if (!bs.ln()) {
                return s;
            }
            this.userId_ = s;
            return s;
        }

        @Override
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

        @Override
        public void a(com.google.protobuf.h output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.a(1, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.a(2, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                t.a(output, 3, this.eventTag_);
            }
            if ((this.bitField0_ & 8) == 8) {
                t.a(output, 4, this.eventId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                t.a(output, 5, this.paraList_);
            }
            if ((this.bitField0_ & 32) == 32) {
                t.a(output, 6, this.dparaList);
            }
            if ((this.bitField0_ & 64) == 64) {
                t.a(output, 7, this.userId_);
            }
            this.uf.a(output);
        }

        @Override
        public int db() {
            int size = this.nJ;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + com.google.protobuf.h.d(1, this.startTime_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += com.google.protobuf.h.d(2, this.endTime_);
            }
            if ((this.bitField0_ & 4) == 4) {
                size += t.a(3, this.eventTag_);
            }
            if ((this.bitField0_ & 8) == 8) {
                size += t.a(4, this.eventId_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += t.a(5, this.paraList_);
            }
            if ((this.bitField0_ & 32) == 32) {
                size += t.a(6, this.dparaList);
            }
            if ((this.bitField0_ & 64) == 64) {
                size += t.a(7, this.userId_);
            }
            size += this.uf.db();
            this.nJ = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Event)) {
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
            if (!result || !this.uf.equals(other.uf)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (this.nK != 0) {
                return this.nK;
            }
            int hash = getEventDescriptor().hashCode() + 779;
            if (hasStartTime()) {
                hash = (((hash * 37) + 1) * 53) + u_2.aT(getStartTime());
            }
            if (hasEndTime()) {
                hash = (((hash * 37) + 2) * 53) + u_2.aT(getEndTime());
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
            int hash2 = (hash * 29) + this.uf.hashCode();
            this.nK = hash2;
            return hash2;
        }

        public EventBuilder toBuilder() {
            return newBuilder();
        }

        public static EventBuilder newBuilder() {
            return DEFAULT_INSTANCE.copyToBuilder();
        }

        public EventBuilder copyToBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new EventBuilder();
            }
            return new EventBuilder().mergeEvent(this);
        }

        protected EventBuilder newBuilderForParent(t.b parent) {
            return new EventBuilder(parent);
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public aj<Event> dg() {
            return PARSER;
        }

        public Event defaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface EventOrBuilder extends ag {
    }

    static {
        com.google.protobuf.j.g.a(new String[]{""}, new com.google.protobuf.j.g[0], new com.google.protobuf.j.g.a() {
            @Override
            public n b(com.google.protobuf.j.g root) {
                EventOuterClass.descriptor = root;
                return null;
            }
        });
        eventDescriptor = (com.google.protobuf.j.a) getDescriptor().uy().get(0);
        eventFieldAccessorTable = new t.f(eventDescriptor, new String[]{"StartTime", "EndTime", "", "EventID", "ParaList", "DparaList", "UserID"});
    }

    public static com.google.protobuf.j.g getDescriptor() {
        return descriptor;
    }
}
