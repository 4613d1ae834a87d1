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

public final class PageMetricsProto {
	private static final t.f fieldAccessorTable;

	private static final com.google.protobuf.j.a messageDescriptor;
	private static com.google.protobuf.j.g descriptor;

	public interface PageMetricsOrBuilder extends ag {
	}

	public static final class PageMetrics extends t implements
			PageMetricsOrBuilder {
		@Override
		protected ac.a b(
				t.b parent) {
			return newBuilderForParent(parent);
		}

		@Override
		public ac.a di() {
			return newBuilderInternal();
		}

		@Override
		public ac.a dj() {
			return toBuilder();
		}

		@Override
		public ad.a dk() {
			return newBuilderInternal();
		}

		@Override
		public ad.a dl() {
			return toBuilder();
		}

		@Override
		public ad dm() {
			return defaultInstanceOf();
		}

		@Override
		public ac dn() {
			return defaultInstanceOf();
		}

		private static final long serialVersionUID = 0L;

		private static final PageMetrics DEFAULT_INSTANCE = new PageMetrics();

		private PageMetrics(t.a<?> builder) {
			super(builder);
		}

		private PageMetrics() {
			initFields();
		}

		@Override
		public final au bT() {
			return uf;
		}

		private PageMetrics(com.google.protobuf.g input,
				p extensionRegistry) throws v {
			this();
			au.a unknownFields = au.wl();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.lu();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!a(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						bitField0 |= 0x00000001;
						operaTime_ = input.lw();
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
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000020;
						pageMark_ = bs;
						break;
					}
					case 58: {
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000040;
						pageName_ = bs;
						break;
					}
					case 66: {
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000080;
						pageExtra_ = bs;
						break;
					}
					case 74: {
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000100;
						netType_ = bs;
						break;
					}
					case 82: {
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000200;
						userId_ = bs;
						break;
					}
					case 90: {
						com.google.protobuf.f bs = input.lC();
						bitField0 |= 0x00000400;
						tagXY_ = bs;
						break;
					}
					}
				}
			} catch (v e) {
				throw e.g(this);
			} catch (java.io.IOException e) {
				throw new v(e).g(this);
			} finally {
				this.uf = unknownFields.wu();
				ve();
			}
		}

		public static final com.google.protobuf.j.a getDescriptor() {
			return PageMetricsProto.messageDescriptor;
		}

		@Override
		protected t.f bV() {
			return fieldAccessorTable.a(
					PageMetrics.class,
					PageMetrics.Builder.class);
		}

		@Deprecated
		public static final aj<PageMetrics> PARSER = new com.google.protobuf.c<PageMetrics>() {
			@Override
			public PageMetrics b(com.google.protobuf.g input,
					p extensionRegistry) throws v {
				return new PageMetrics(input, extensionRegistry);
			}
		};

		@Override
		public aj<PageMetrics> dg() {
			return PARSER;
		}

		private int bitField0;
		private long operaTime_;

		/***
		 * 时间
		 */
		public boolean hasOperaTime() {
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
			Object ref = pageMark_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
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
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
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
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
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
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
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
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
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
				com.google.protobuf.f bs = (com.google.protobuf.f) ref;
				String s = bs.lm();
				if (bs.ln()) {
					tagXY_ = s;
				}
				return s;
			}
		}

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

		@Override
		public void a(
				com.google.protobuf.h output) throws java.io.IOException {
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				output.a(1, operaTime_);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				output.a(2, totalCpu_);
			}
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				output.a(3, processCpu_);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				output.a(4, processMemory_);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				output.a(5, freeMemory_);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				t.a(output, 6, pageMark_);
			}
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				t.a(output, 7, pageName_);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				t.a(output, 8, pageExtra_);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				t.a(output, 9, netType_);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				t.a(output, 10, userId_);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				t.a(output, 11, tagXY_);
			}
			uf.a(output);
		}

		@Override
		public int db() {
			int size = nJ;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				size += com.google.protobuf.h
						.d(1, operaTime_);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				size += com.google.protobuf.h
						.b(2, totalCpu_);
			}
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				size += com.google.protobuf.h
						.b(3, processCpu_);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				size += com.google.protobuf.h
						.b(4, processMemory_);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				size += com.google.protobuf.h
						.b(5, freeMemory_);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				size += t.a(6, pageMark_);
			}
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				size += t.a(7, pageName_);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				size += t.a(8, pageExtra_);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				size += t.a(9, netType_);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				size += t.a(10, userId_);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				size += t.a(11, tagXY_);
			}
			size += uf.db();
			nJ = size;
			return size;
		}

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
			result = result && uf.equals(other.uf);
			return result;
		}

		@Override
		public int hashCode() {
			if (nK != 0) {
				return nK;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasOperaTime()) {
				hash = (37 * hash) + 1;
				hash = (53 * hash) + u_2
						.aT(getOperaTime());
			}
			if (hasTotalCPU()) {
				hash = (37 * hash) + 2;
				hash = (53 * hash) + u_2
						.aT(Double
								.doubleToLongBits(getTotalCPU()));
			}
			if (hasProcessCPU()) {
				hash = (37 * hash) + 3;
				hash = (53 * hash) + u_2
						.aT(Double
								.doubleToLongBits(getProcessCPU()));
			}
			if (hasProcessMemory()) {
				hash = (37 * hash) + 4;
				hash = (53 * hash) + u_2
						.aT(Double
								.doubleToLongBits(getProcessMemory()));
			}
			if (hasFreeMemory()) {
				hash = (37 * hash) + 5;
				hash = (53 * hash) + u_2
						.aT(Double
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
			hash = (29 * hash) + uf.hashCode();
			nK = hash;
			return hash;
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.newBuilderInternal();
		}

		public Builder newBuilderInternal() {
			return this == DEFAULT_INSTANCE ? new Builder()
					: new Builder().mergeFromStats(this);
		}

		public Builder toBuilder() {
			return newBuilder();
		}

		protected Builder newBuilderForParent(
				t.b parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		public static PageMetrics getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public PageMetrics defaultInstanceOf() {
			return DEFAULT_INSTANCE;
		}

		public static final class Builder extends
				t.a implements
				PageMetricsOrBuilder {
			@Override
			public com.google.protobuf.a.a_2 b(
					ac message) {
				return mergeFromMessage(message);
			}

			@Override
			public ac.a c(
					ac message) {
				return mergeFromMessage(message);
			}

			@Override
			public t.a c(
					au unknownFields) {
				return setUnknownFieldsInternal(unknownFields);
			}

			@Override
			public t.a c(
					com.google.protobuf.j.f field,
					Object value) {
				return setFieldInternal(field, value);
			}

			@Override
			public Object clone() throws CloneNotSupportedException {
				return cloneBuilder();
			}

			@Override
			public com.google.protobuf.a.a_2 d(
					com.google.protobuf.g input,
					p extensionRegistry) throws java.io.IOException {
				return mergeFromStream(input, extensionRegistry);
			}

			@Override
			public t.a d(
					au unknownFields) {
				return mergeUnknownFieldsInternal(unknownFields);
			}

			@Override
			public t.a d(
					com.google.protobuf.j.f field,
					Object value) {
				return addRepeatedFieldInternal(field, value);
			}

			@Override
			public com.google.protobuf.b.a dA() {
				return cloneBuilder();
			}

			@Override
			public ad dm() {
				return defaultInstanceOf();
			}

			@Override
			public ac dn() {
				return defaultInstanceOf();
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
			public com.google.protobuf.a.a_2 e(
					au unknownFields) {
				return setUnknownFieldsInternal(unknownFields);
			}

			@Override
			public ac.a e(
					com.google.protobuf.j.f field,
					Object value) {
				return setFieldInternal(field, value);
			}

			@Override
			public ad.a e(
					com.google.protobuf.g input,
					p extensionRegistry) throws java.io.IOException {
				return mergeFromStream(input, extensionRegistry);
			}

			@Override
			public ac.a f(
					au unknownFields) {
				return mergeUnknownFieldsInternal(unknownFields);
			}

			@Override
			public ac.a f(
					com.google.protobuf.j.f field,
					Object value) {
				return addRepeatedFieldInternal(field, value);
			}

			@Override
			public com.google.protobuf.b.a f(
					com.google.protobuf.g input,
					p extensionRegistry) throws java.io.IOException {
				return mergeFromStream(input, extensionRegistry);
			}

			@Override
			protected t.f bV() {
				return fieldAccessorTable
						.a(PageMetrics.class,
								Builder.class);
			}

			// Construct using PageMetricsProto.PageMetrics.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(t.b parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (PageMetrics.uB) {
				}
			}

			@Override
			public com.google.protobuf.j.a dq() {
				return PageMetricsProto.messageDescriptor;
			}

			public PageMetrics defaultInstanceOf() {
				return PageMetrics.getDefaultInstance();
			}

			public PageMetrics build() {
				PageMetrics result = buildPartial();
				if (!result.isInitialized()) {
					throw q(result);
				}
				return result;
			}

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
				vf();
				return result;
			}

			public Builder cloneBuilder() {
				return (Builder) super.du();
			}

			public Builder addRepeatedFieldInternal(
					com.google.protobuf.j.f field,
					Object value) {
				return (Builder) super.d(field, value);
			}

			public Builder setFieldInternal(
					com.google.protobuf.j.f field,
					Object value) {
				return (Builder) super.c(field, value);
			}

			public Builder mergeFromMessage(
					ac message) {
				if (message instanceof PageMetrics) {
					return mergeFromStats((PageMetrics) message);
				} else {
					super.b(message);
					return this;
				}
			}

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
				setUnknownFieldsInternal(other.uf);
				onChanged();
				return this;
			}

			@Override
			public final boolean isInitialized() {
				return true;
			}

			public Builder mergeFromStream(
					com.google.protobuf.g input,
					p extensionRegistry)
					throws java.io.IOException {
				PageMetrics parsedMessage = null;
				try {
					parsedMessage = PARSER
							.b(input, extensionRegistry);
				} catch (v e) {
					parsedMessage = (PageMetrics) e.vq();
					throw e.vr();
				} finally {
					if (parsedMessage != null) {
						mergeFromStats(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0;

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

			private Object pageMark_ = "-";

			private Object pageName_ = "-";

			private Object pageExtra_ = "-";

			private Object netType_ = "-";

			private Object userId_ = "-";

			private Object tagXY_ = "-";

			public final Builder mergeUnknownFieldsInternal(
					au unknownFields) {
				return (Builder) super.d(unknownFields);
			}

			public final Builder setUnknownFieldsInternal(
					au unknownFields) {
				return (Builder) super.c(unknownFields);
			}
		}
	}

	public static com.google.protobuf.j.g getDescriptor() {
		return descriptor;
	}

	static {
		String[] descriptorData = { "" };
		com.google.protobuf.j.g.a assigner = new com.google.protobuf.j.g.a() {
			@Override
			public n b(
					com.google.protobuf.j.g root) {
				descriptor = root;
				return null;
			}
		};
		com.google.protobuf.j.g
				.a(descriptorData,
						new com.google.protobuf.j.g[] {},
						assigner);
		messageDescriptor = getDescriptor().uy()
				.get(0);
		fieldAccessorTable = new t.f(messageDescriptor,
				new String[] { "OperaTime", "TotalCPU", "ProcessCPU",
						"ProcessMemory", "FreeMemory", "PageMark", "PageName",
						"", "NetType", "UserID", "TagXY", });
	}
}
