/*
 * Holds one record of page-level performance metrics (a timestamp, CPU and memory figures, and
 * page, network, user and tag strings) as a Protocol Buffers message, and converts it to and from
 * the wire format. The streaming constructor reads tagged fields into private fields and sets one
 * presence bit per field. writeTo, getSerializedSize, equals and hashCode each consult those bits.
 * Builder collects values and copies them into a new message in buildPartial. The static block at
 * the end must finish before any descriptor or reflective accessor is used, because it fills the
 * three static fields that both classes read.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

public final class PageMetricsProto {
	/**
	 * Pairs the property names listed in the static block with accessor methods on PageMetrics and
	 * Builder. It is completed lazily by ensureFieldAccessorsInitialized on first reflective use.
	 */
	private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

	/**
	 * The first message type of the file descriptor. Both PageMetrics.getDescriptor and
	 * Builder.getDescriptorForType return it.
	 */
	private static final Descriptors.Descriptor messageDescriptor;
	/**
	 * Not final because it is assigned inside the anonymous assigner's callback during static
	 * initialisation.
	 */
	private static Descriptors.FileDescriptor descriptor;

	/**
	 * Has no members of its own; it lets PageMetrics and Builder share the MessageOrBuilder
	 * read-only view.
	 */
	public interface PageMetricsOrBuilder extends MessageOrBuilder {
	}

	public static final class PageMetrics extends GeneratedMessageV3 implements
			PageMetricsOrBuilder {
		/**
		 * Delegates to newBuilderForParent so that a nested builder can notify its parent builder
		 * of changes.
		 */
		@Override
		protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
			return newBuilderForParent(parent);
		}

		@Override
		public Message.Builder newBuilderForType() {
			return newBuilder();
		}

		@Override
		public PageMetrics getDefaultInstanceForType() {
			return defaultInstanceOf();
		}

		private static final long serialVersionUID = 0L;

		/**
		 * Built with the no-argument constructor, so it carries the initFields defaults and no
		 * presence bits. newBuilder, newBuilderInternal and mergeFromStats compare against it by
		 * identity.
		 */
		private static final PageMetrics DEFAULT_INSTANCE = new PageMetrics();

		/**
		 * super(builder) takes the builder's unknown fields; buildPartial then assigns every data
		 * field and the presence bits directly.
		 */
		private PageMetrics(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Puts the -1 and "-" defaults in place, so a field the parser never sees still reads as
		 * its default.
		 */
		private PageMetrics() {
			initFields();
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Reads tags until readTag returns 0 (end of input) or parseUnknownField returns false. A
		 * tag is (field number << 3) | wire type: 8 is field 1 as a varint, 17 is field 2 as a
		 * 64-bit double, and 50 is field 6 as a length-delimited value. Any tag not listed goes
		 * into unknownFields, so writeTo re-emits it.
		 */
		private PageMetrics(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					// Java matches case labels by value, so the default branch placed first does
					// not shadow the later cases.
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						bitField0 |= 0x00000001;
						operaTime_ = input.readInt64();
						break;
					}
					case 17: {
						bitField0 |= 0x00000002;
						totalCpu_ = input.readDouble();
						break;
					}
					case 25: {
						bitField0 |= 0x00000004;
						processCpu_ = input.readDouble();
						break;
					}
					case 33: {
						bitField0 |= 0x00000008;
						processMemory_ = input.readDouble();
						break;
					}
					case 41: {
						bitField0 |= 0x00000010;
						freeMemory_ = input.readDouble();
						break;
					}
					case 50: {
						// Keeps the raw bytes; UTF-8 decoding is deferred to getPageMark, and the
						// same holds for the other string cases.
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000020;
						pageMark_ = bs;
						break;
					}
					case 58: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000040;
						pageName_ = bs;
						break;
					}
					case 66: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000080;
						pageExtra_ = bs;
						break;
					}
					case 74: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000100;
						netType_ = bs;
						break;
					}
					case 82: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000200;
						userId_ = bs;
						break;
					}
					case 90: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000400;
						tagXY_ = bs;
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so that a caller such as mergeFromStream can
				// still merge the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even a partial message has its unknown
				// fields set.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return PageMetricsProto.messageDescriptor;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
			return fieldAccessorTable.ensureFieldAccessorsInitialized(
					PageMetrics.class,
					PageMetrics.Builder.class);
		}

		/**
		 * Each call to parsePartialFrom creates a new message through the streaming constructor.
		 * No isInitialized check happens here.
		 */
		@Deprecated
		public static final Parser<PageMetrics> PARSER = new AbstractParser<PageMetrics>() {
			@Override
			public PageMetrics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new PageMetrics(input, extensionRegistry);
			}
		};

		@Override
		public Parser<PageMetrics> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: field n uses bit n-1, from 0x1 for operaTime through 0x400 for tagXY. For
		 * example, a message with only operaTime and pageName has bitField0 == 0x41.
		 */
		private int bitField0;
		private long operaTime_;

		/***
		 * 时间
		 */
		public boolean hasOperaTime() {
			// Reports presence, not value. An unset field reads -1 from getOperaTime, while an
			// explicitly set -1 still reports true here.
			return ((bitField0 & 0x00000001) == 0x00000001);
		}

		/***
		 * 时间
		 */
		public long getOperaTime() {
			return operaTime_;
		}

		private double totalCpu_;

		/***
		 * 总CPU
		 */
		public boolean hasTotalCPU() {
			return ((bitField0 & 0x00000002) == 0x00000002);
		}

		/***
		 * 总CPU
		 */
		public double getTotalCPU() {
			return totalCpu_;
		}

		private double processCpu_;

		/***
		 * 当前进程CPU
		 */
		public boolean hasProcessCPU() {
			return ((bitField0 & 0x00000004) == 0x00000004);
		}

		/***
		 * 当前进程CPU
		 */
		public double getProcessCPU() {
			return processCpu_;
		}

		private double processMemory_;

		/***
		 * 当前进程内存
		 */
		public boolean hasProcessMemory() {
			return ((bitField0 & 0x00000008) == 0x00000008);
		}

		/***
		 * 当前进程内存
		 */
		public double getProcessMemory() {
			return processMemory_;
		}

		private double freeMemory_;

		/***
		 * 空闲内存
		 */
		public boolean hasFreeMemory() {
			return ((bitField0 & 0x00000010) == 0x00000010);
		}

		/***
		 * 空闲内存
		 */
		public double getFreeMemory() {
			return freeMemory_;
		}

		private volatile Object pageMark_;

		/***
		 * 页面标记
		 */
		public boolean hasPageMark() {
			return ((bitField0 & 0x00000020) == 0x00000020);
		}

		/***
		 * 页面标记
		 */
		public String getPageMark() {
			// The field holds either a String or the parsed ByteString. Decoded text is cached
			// only when the bytes are valid UTF-8; otherwise every call decodes again, with
			// replacement characters, and the original bytes stay in place for serialisation.
			// Because the field is volatile, another thread sees the swap to a String. Two threads
			// may both decode, but each stores an equal String.
			Object ref = pageMark_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pageMark_ = s;
				}
				return s;
			}
		}

		private volatile Object pageName_;

		/***
		 * 页面名称
		 */
		public boolean hasPageName() {
			return ((bitField0 & 0x00000040) == 0x00000040);
		}

		/***
		 * 页面名称
		 */
		public String getPageName() {
			Object ref = pageName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pageName_ = s;
				}
				return s;
			}
		}

		private volatile Object pageExtra_;

		public boolean hasPageExtra() {
			return ((bitField0 & 0x00000080) == 0x00000080);
		}

		public String getPageExtra() {
			Object ref = pageExtra_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pageExtra_ = s;
				}
				return s;
			}
		}

		private volatile Object netType_;

		/***
		 * 联网方式
		 */
		public boolean hasNetType() {
			return ((bitField0 & 0x00000100) == 0x00000100);
		}

		/***
		 * 联网方式
		 */
		public String getNetType() {
			Object ref = netType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					netType_ = s;
				}
				return s;
			}
		}

		private volatile Object userId_;

		/***
		 * 用户ID
		 */
		public boolean hasUserID() {
			return ((bitField0 & 0x00000200) == 0x00000200);
		}

		/***
		 * 用户ID
		 */
		public String getUserID() {
			Object ref = userId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					userId_ = s;
				}
				return s;
			}
		}

		private volatile Object tagXY_;

		/***
		 * 标签&索引
		 */
		public boolean hasTagXY() {
			return ((bitField0 & 0x00000400) == 0x00000400);
		}

		/***
		 * 标签&索引
		 */
		public String getTagXY() {
			Object ref = tagXY_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					tagXY_ = s;
				}
				return s;
			}
		}

		/**
		 * These sentinels, -1 for numbers and "-" for strings, are what the getters return when
		 * the matching has-method is false.
		 */
		private void initFields() {
			operaTime_ = -1L;
			totalCpu_ = -1D;
			processCpu_ = -1D;
			processMemory_ = -1D;
			freeMemory_ = -1D;
			pageMark_ = "-";
			pageName_ = "-";
			pageExtra_ = "-";
			netType_ = "-";
			userId_ = "-";
			tagXY_ = "-";
		}

		/**
		 * -1 means not yet checked. The shown code never stores 0, so isInitialized caches 1 on
		 * its first call and returns true on every call.
		 */
		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only present fields, in ascending field number, and then any unknown fields.
		 * writeString accepts the string fields whether they hold a String or a ByteString.
		 */
		@Override
		public void writeTo(CodedOutputStream output) throws java.io.IOException {
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, operaTime_);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				output.writeDouble(2, totalCpu_);
			}
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				output.writeDouble(3, processCpu_);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				output.writeDouble(4, processMemory_);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				output.writeDouble(5, freeMemory_);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				GeneratedMessageV3.writeString(output, 6, pageMark_);
			}
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				GeneratedMessageV3.writeString(output, 7, pageName_);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				GeneratedMessageV3.writeString(output, 8, pageExtra_);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				GeneratedMessageV3.writeString(output, 9, netType_);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				GeneratedMessageV3.writeString(output, 10, userId_);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				GeneratedMessageV3.writeString(output, 11, tagXY_);
			}
			this.unknownFields.writeTo(output);
		}

		/**
		 * Cached in memoizedSize, where -1 means not yet computed. For example, operaTime = 5
		 * alone costs 2 bytes (1 tag byte plus 1 varint byte), and each present double costs 9 (1
		 * + 8). A getter swapping valid UTF-8 bytes for a String leaves the encoded size
		 * unchanged.
		 */
		@Override
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, operaTime_);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeDoubleSize(2, totalCpu_);
			}
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeDoubleSize(3, processCpu_);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeDoubleSize(4, processMemory_);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeDoubleSize(5, freeMemory_);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				size += GeneratedMessageV3.computeStringSize(6, pageMark_);
			}
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				size += GeneratedMessageV3.computeStringSize(7, pageName_);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				size += GeneratedMessageV3.computeStringSize(8, pageExtra_);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				size += GeneratedMessageV3.computeStringSize(9, netType_);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				size += GeneratedMessageV3.computeStringSize(10, userId_);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				size += GeneratedMessageV3.computeStringSize(11, tagXY_);
			}
			size += this.unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		/**
		 * Two messages are equal when the same fields are present with equal values and their
		 * unknown fields match. Doubles are compared by their bit patterns, so NaN equals NaN but
		 * 0.0 differs from -0.0. Calling the string getters may cache decoded text as a side
		 * effect.
		 */
		@Override
		public boolean equals(
				final Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof PageMetrics)) {
				return super.equals(obj);
			}
			PageMetrics other = (PageMetrics) obj;

			boolean result = true;
			result = result && (hasOperaTime() == other.hasOperaTime());
			if (hasOperaTime()) {
				result = result && (getOperaTime() == other.getOperaTime());
			}
			result = result && (hasTotalCPU() == other.hasTotalCPU());
			if (hasTotalCPU()) {
				result = result
						&& (Double.doubleToLongBits(getTotalCPU()) == Double
								.doubleToLongBits(other.getTotalCPU()));
			}
			result = result && (hasProcessCPU() == other.hasProcessCPU());
			if (hasProcessCPU()) {
				result = result
						&& (Double.doubleToLongBits(getProcessCPU()) == Double
								.doubleToLongBits(other.getProcessCPU()));
			}
			result = result && (hasProcessMemory() == other.hasProcessMemory());
			if (hasProcessMemory()) {
				result = result
						&& (Double.doubleToLongBits(getProcessMemory()) == Double
								.doubleToLongBits(other.getProcessMemory()));
			}
			result = result && (hasFreeMemory() == other.hasFreeMemory());
			if (hasFreeMemory()) {
				result = result
						&& (Double.doubleToLongBits(getFreeMemory()) == Double
								.doubleToLongBits(other.getFreeMemory()));
			}
			result = result && (hasPageMark() == other.hasPageMark());
			if (hasPageMark()) {
				result = result && getPageMark().equals(other.getPageMark());
			}
			result = result && (hasPageName() == other.hasPageName());
			if (hasPageName()) {
				result = result && getPageName().equals(other.getPageName());
			}
			result = result && (hasPageExtra() == other.hasPageExtra());
			if (hasPageExtra()) {
				result = result && getPageExtra().equals(other.getPageExtra());
			}
			result = result && (hasNetType() == other.hasNetType());
			if (hasNetType()) {
				result = result && getNetType().equals(other.getNetType());
			}
			result = result && (hasUserID() == other.hasUserID());
			if (hasUserID()) {
				result = result && getUserID().equals(other.getUserID());
			}
			result = result && (hasTagXY() == other.hasTagXY());
			if (hasTagXY()) {
				result = result && getTagXY().equals(other.getTagXY());
			}
			result = result && this.unknownFields.equals(other.unknownFields);
			return result;
		}

		/**
		 * The result is memoized in memoizedHashCode, with 0 meaning not computed, so a hash that
		 * happens to come out as 0 is recomputed on each call. Each present field mixes in its
		 * field number and value, so messages that are equal under equals hash alike.
		 */
		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasOperaTime()) {
				hash = (37 * hash) + 1;
				hash = (53 * hash) + Internal.hashLong(getOperaTime());
			}
			if (hasTotalCPU()) {
				hash = (37 * hash) + 2;
				hash = (53 * hash) + Internal.hashLong(Double
								.doubleToLongBits(getTotalCPU()));
			}
			if (hasProcessCPU()) {
				hash = (37 * hash) + 3;
				hash = (53 * hash) + Internal.hashLong(Double
								.doubleToLongBits(getProcessCPU()));
			}
			if (hasProcessMemory()) {
				hash = (37 * hash) + 4;
				hash = (53 * hash) + Internal.hashLong(Double
								.doubleToLongBits(getProcessMemory()));
			}
			if (hasFreeMemory()) {
				hash = (37 * hash) + 5;
				hash = (53 * hash) + Internal.hashLong(Double
								.doubleToLongBits(getFreeMemory()));
			}
			if (hasPageMark()) {
				hash = (37 * hash) + 6;
				hash = (53 * hash) + getPageMark().hashCode();
			}
			if (hasPageName()) {
				hash = (37 * hash) + 7;
				hash = (53 * hash) + getPageName().hashCode();
			}
			if (hasPageExtra()) {
				hash = (37 * hash) + 8;
				hash = (53 * hash) + getPageExtra().hashCode();
			}
			if (hasNetType()) {
				hash = (37 * hash) + 9;
				hash = (53 * hash) + getNetType().hashCode();
			}
			if (hasUserID()) {
				hash = (37 * hash) + 10;
				hash = (53 * hash) + getUserID().hashCode();
			}
			if (hasTagXY()) {
				hash = (37 * hash) + 11;
				hash = (53 * hash) + getTagXY().hashCode();
			}
			hash = (29 * hash) + this.unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Called on the default instance, this yields an empty builder. toBuilder on any other
		 * instance yields a builder pre-filled through mergeFromStats.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.newBuilderInternal();
		}

		public Builder newBuilderInternal() {
			return this == DEFAULT_INSTANCE ? new Builder()
					: new Builder().mergeFromStats(this);
		}

		public Builder toBuilder() {
			return newBuilderInternal();
		}

		/**
		 * The parent receives change notifications from this builder.
		 */
		protected Builder newBuilderForParent(
				GeneratedMessageV3.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static PageMetrics getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public PageMetrics defaultInstanceOf() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Mutable holder for the same eleven fields, with its own presence bits. Numeric fields
		 * have typed setters, while string fields receive values from mergeFromStats.
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				PageMetricsOrBuilder {

			@Override
			public Builder mergeFrom(Message message) {
				return mergeFromMessage(message);
			}

			@Override
			public Builder clone() {
				return cloneBuilder();
			}

			@Override
			public PageMetrics getDefaultInstanceForType() {
				return defaultInstanceOf();
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
				return fieldAccessorTable.ensureFieldAccessorsInitialized(PageMetrics.class,
								Builder.class);
			}

			// Construct using PageMetricsProto.PageMetrics.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (PageMetrics.alwaysUseFieldBuilders) {
				}
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return PageMetricsProto.messageDescriptor;
			}

			public PageMetrics defaultInstanceOf() {
				return PageMetrics.getDefaultInstance();
			}

			/**
			 * Builder.isInitialized always returns true and PageMetrics.isInitialized caches true,
			 * so the exception branch is not reached.
			 */
			public PageMetrics build() {
				PageMetrics result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Every value is copied whether or not it was set, but only the set bits carry over.
			 * Unset fields therefore keep the builder defaults, which match initFields. onBuilt is
			 * inherited from GeneratedMessageV3.Builder and is called once the new message is
			 * complete.
			 */
			public PageMetrics buildPartial() {
				PageMetrics result = new PageMetrics(
						this);
				int from_bitField0_ = bitField0;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.operaTime_ = operaTime_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.totalCpu_ = totalCpu_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.processCpu_ = processCpu_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.processMemory_ = processMemory_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.freeMemory_ = freeMemory_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.pageMark_ = pageMark_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.pageName_ = pageName_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.pageExtra_ = pageExtra_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.netType_ = netType_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.userId_ = userId_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.tagXY_ = tagXY_;
				result.bitField0 = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder cloneBuilder() {
				return super.clone();
			}

			public Builder addRepeatedFieldInternal(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}

			public Builder setFieldInternal(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}

			/**
			 * A PageMetrics takes the field-by-field path; any other Message is merged by
			 * super.mergeFrom through descriptors.
			 */
			public Builder mergeFromMessage(
					Message message) {
				if (message instanceof PageMetrics) {
					return mergeFromStats((PageMetrics) message);
				} else {
					super.mergeFrom(message);
					return this;
				}
			}

			/**
			 * Each field present in other overwrites this builder's value, and absent fields leave
			 * it untouched. String fields are copied as their raw String or ByteString, without
			 * decoding. Merging the default instance returns at once.
			 */
			public Builder mergeFromStats(
					PageMetrics other) {
				if (other == PageMetrics.getDefaultInstance())
					return this;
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
				if (other.hasPageMark()) {
					bitField0 |= 0x00000020;
					pageMark_ = other.pageMark_;
					onChanged();
				}
				if (other.hasPageName()) {
					bitField0 |= 0x00000040;
					pageName_ = other.pageName_;
					onChanged();
				}
				if (other.hasPageExtra()) {
					bitField0 |= 0x00000080;
					pageExtra_ = other.pageExtra_;
					onChanged();
				}
				if (other.hasNetType()) {
					bitField0 |= 0x00000100;
					netType_ = other.netType_;
					onChanged();
				}
				if (other.hasUserID()) {
					bitField0 |= 0x00000200;
					userId_ = other.userId_;
					onChanged();
				}
				if (other.hasTagXY()) {
					bitField0 |= 0x00000400;
					tagXY_ = other.tagXY_;
					onChanged();
				}
				mergeUnknownFieldsInternal(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * If parsing fails, the finally block merges the partial message before the exception
			 * leaves. The builder thus keeps the fields read so far, and unwrapIOException
			 * rethrows the underlying IOException when one caused the failure.
			 */
			public Builder mergeFromStream(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws java.io.IOException {
				PageMetrics parsedMessage = null;
				try {
					parsedMessage = PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (PageMetrics) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFromStats(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0;

			/**
			 * Builder defaults repeat the initFields sentinels, so buildPartial yields the same
			 * values for unset fields as a parsed message would.
			 */
			private long operaTime_ = -1L;

			/***
			 * 时间
			 */
			public Builder setOperaTime(
					long value) {
				bitField0 |= 0x00000001;
				operaTime_ = value;
				onChanged();
				return this;
			}

			private double totalCpu_ = -1D;

			/***
			 * 总CPU
			 */
			public Builder setTotalCPU(
					double value) {
				bitField0 |= 0x00000002;
				totalCpu_ = value;
				onChanged();
				return this;
			}

			private double processCpu_ = -1D;

			/***
			 * 当前进程CPU
			 */
			public Builder setProcessCPU(
					double value) {
				bitField0 |= 0x00000004;
				processCpu_ = value;
				onChanged();
				return this;
			}

			private double processMemory_ = -1D;

			/***
			 * 当前进程内存
			 */
			public Builder setProcessMemory(
					double value) {
				bitField0 |= 0x00000008;
				processMemory_ = value;
				onChanged();
				return this;
			}

			private double freeMemory_ = -1D;

			/***
			 * 空闲内存
			 */
			public Builder setFreeMemory(
					double value) {
				bitField0 |= 0x00000010;
				freeMemory_ = value;
				onChanged();
				return this;
			}

			/**
			 * Like the message fields, each of these may hold a String or a ByteString;
			 * mergeFromStats passes the stored object along unchanged.
			 */
			private Object pageMark_ = "-";

			private Object pageName_ = "-";

			private Object pageExtra_ = "-";

			private Object netType_ = "-";

			private Object userId_ = "-";

			private Object tagXY_ = "-";

			/**
			 * Public wrapper for the protected superclass method; mergeFromStats relies on it to
			 * carry over the other message's unknown fields.
			 */
			public final Builder mergeUnknownFieldsInternal(
					UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

			public final Builder setUnknownFieldsInternal(
					UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}
		}
	}

	/**
	 * Returns the file descriptor stored by the assigner in the static block.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "" };
		// Stores the built root descriptor in the static field and registers no extensions.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {},
						assigner);
		messageDescriptor = getDescriptor().getMessageTypes()
				.get(0);
		// Lists property names in field-number order; the table derives accessor method names from
		// them, such as hasOperaTime, getOperaTime and setOperaTime.
		fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor,
				new String[] { "OperaTime", "TotalCPU", "ProcessCPU",
						"ProcessMemory", "FreeMemory", "PageMark", "PageName",
						"", "NetType", "UserID", "TagXY", });
	}
}
