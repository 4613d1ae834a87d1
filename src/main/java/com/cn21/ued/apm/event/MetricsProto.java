/*
 * Defines one protocol-buffer message type, Report, with 49 numbered fields (numbers 1 to 49) of
 * ints, longs, doubles and strings, along with its Builder, its parser and the descriptor that
 * reflection goes through. Bytes enter through PARSER or parseFrom, which run the private stream
 * constructor; it switches on each wire tag, stores the value and sets a presence bit, and it
 * keeps tags it does not recognise as unknown fields. Messages can also be assembled with Builder
 * setters, which set the same bits, and buildPartial copies the values and bits into a new Report.
 * writeTo, getSerializedSize, equals and hashCode each walk the fields in number order and consult
 * the bits in three int masks, so a field added to one of them must be added to all of them. The
 * outer class's static block builds the file descriptor and the field accessor table that the
 * reflective paths read.
 */
package com.cn21.ued.apm.event;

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
import java.io.InputStream;

/**
 * Outer holder class with no instances of its own. Its static state (descriptor, message
 * descriptor and accessor table) is initialised by the static block at the end of the class the
 * first time Report touches it.
 */
public final class MetricsProto {
	/**
	 * Adds nothing to MessageOrBuilder. Code that holds a Report or a Builder through this type
	 * gets only the reflective accessors; the typed getters must be called on the concrete
	 * classes.
	 */
	public interface ReportOrBuilder extends
			MessageOrBuilder {
	}

	/**
	 * Message class. Once a Report is constructed, no shown method assigns its field values again;
	 * the only writes are the getters replacing a ByteString with its decoded String, which leaves
	 * the encoded bytes the same.
	 */
	public static final class Report extends
			GeneratedMessageV3 implements ReportOrBuilder {
		
		private static final long serialVersionUID = 0L;

		/**
		 * Used only by Builder.buildPartial. This constructor does not call this(), so every field
		 * starts at its Java default (0, 0.0 or null) until buildPartial assigns it. A new field
		 * must therefore be copied there, or it will read back as null or zero.
		 */
		private Report(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Used for DEFAULT_INSTANCE and as the first step of the stream constructor, so an absent
		 * field reads back as the value set here. Getters return these values without looking at
		 * the presence bits, so callers use the has methods to tell an absent field from one that
		 * was really sent with the same value.
		 */
		private Report() {
			deviceToken = "";
			sessionId = "";
			accuracy = 0D;
			altitude = 0D;
			appKey = "";
			packageName = "";
			model = "";
			cpuAbi = "";
			language = "";
			extra = java.util.Collections.emptyList();
			// Fields 1 to 6, 15, 16, 19 and 34 start at -1 or -1.0 rather than zero. A getter
			// returning -1 can mean either "absent" or "sent as -1"; only hasBattery and its
			// siblings distinguish the two.
			battery = -1;
			operaTime = -1L;
			totalCPU = -1.0;
			processCPU = -1.0;
			processMemory = -1.0;
			freeMemory = -1.0;
			// Fields 7 to 14 and 35 to 39 default to "-". Fields 20 to 33 and 40 to 48 default to
			// the empty string. The Builder uses the same split, so both sides agree on what an
			// unset field reads as.
			stackTrace = "-";
			exceptionMsg = "-";
			exceptionType = "-";
			pageMark = "-";
			pageName = "-";
			field12 = "-";
			netType = "-";
			userID = "-";
			oSType = -1;
			screenSize = -1.0;
			// Latitude and longitude start at 180.0 and 360.0. Builder.latitude and
			// Builder.longitude start at the same values, so an unset coordinate reads the same
			// before and after a round trip.
			latitude = 180.0;
			longitude = 360.0;
			totalMemory = -1.0;
			appChannel = "";
			sDKVersion = "";
			oSVersion = "";
			appVersion = "";
			iMSI = "";
			brand = "";
			deviceName = "";
			screenResolution = "";
			operator_ = "";
			phoneNum = "";
			pid = "";
			iMEI = "";
			mAC = "";
			aPMID = "";
			createTime = -1L;
			field35 = "-";
			e189CnUserName = "-";
			field37 = "-";
			field38 = "-";
			operatPath = "-";
		}

		/**
		 * Returns the unknown-field set that the stream constructor or the library filled. writeTo
		 * appends it after the known fields, so tags this class does not recognise survive a
		 * parse-then-write round trip.
		 */
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Stream constructor behind PARSER. It reads tags until the input ends and fills fields
		 * and presence bits as they arrive. If a field number repeats, the later value wins for
		 * singular fields and is appended for field 49.
		 */
		private Report(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Sets every default first, so fields missing from the input keep the same values as
			// in DEFAULT_INSTANCE.
			this();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// Each tag is (field number << 3) | wire type. Wire type 0 is a varint, 1 is
					// eight fixed bytes and 2 is length-delimited. readTag returns 0 when the
					// input is exhausted.
					int tag = input.readTag();
					switch (tag) {
					// Zero is never a valid tag, so it marks the end of the message and stops the
					// loop.
					case 0:
						done = true;
						break;
					// 8 is field 1 with wire type 0 (1 << 3 = 8), read as an int32 varint into
					// battery.
					case 8: {
						bitField0 |= 0x00000001;
						battery = input.readInt32();
						break;
					}
					case 16: {
						bitField0 |= 0x00000002;
						operaTime = input.readInt64();
						break;
					}
					// 25 is field 3 with wire type 1 (3 << 3 = 24, plus 1), so totalCPU is read as
					// eight little-endian bytes holding a double.
					case 25: {
						bitField0 |= 0x00000004;
						totalCPU = input.readDouble();
						break;
					}
					case 33: {
						bitField0 |= 0x00000008;
						processCPU = input.readDouble();
						break;
					}
					case 41: {
						bitField0 |= 0x00000010;
						processMemory = input.readDouble();
						break;
					}
					case 49: {
						bitField0 |= 0x00000020;
						freeMemory = input.readDouble();
						break;
					}
					// 58 is field 7 with wire type 2 (7 << 3 = 56, plus 2). The bytes are stored
					// as a ByteString and not decoded here; getStackTrace decodes them on first
					// use.
					case 58: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000040;
						stackTrace = bs;
						break;
					}
					case 66: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000080;
						exceptionMsg = bs;
						break;
					}
					case 74: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000100;
						exceptionType = bs;
						break;
					}
					case 82: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000200;
						pageMark = bs;
						break;
					}
					case 90: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000400;
						pageName = bs;
						break;
					}
					case 98: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00000800;
						field12 = bs;
						break;
					}
					case 106: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00001000;
						netType = bs;
						break;
					}
					case 114: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00002000;
						userID = bs;
						break;
					}
					case 120: {
						bitField0 |= 0x00004000;
						oSType = input.readInt32();
						break;
					}
					// 129 is field 16 with wire type 1 (16 << 3 = 128, plus 1). Because the tag is
					// at least 128, it takes two varint bytes on the wire.
					case 129: {
						bitField0 |= 0x00008000;
						screenSize = input.readDouble();
						break;
					}
					case 137: {
						bitField0 |= 0x00010000;
						latitude = input.readDouble();
						break;
					}
					case 145: {
						bitField0 |= 0x00020000;
						longitude = input.readDouble();
						break;
					}
					case 153: {
						bitField0 |= 0x00040000;
						totalMemory = input.readDouble();
						break;
					}
					case 162: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00080000;
						appChannel = bs;
						break;
					}
					case 170: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00100000;
						sDKVersion = bs;
						break;
					}
					case 178: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00200000;
						oSVersion = bs;
						break;
					}
					case 186: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00400000;
						appVersion = bs;
						break;
					}
					case 194: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x00800000;
						iMSI = bs;
						break;
					}
					case 202: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x01000000;
						brand = bs;
						break;
					}
					case 210: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x02000000;
						deviceName = bs;
						break;
					}
					case 218: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x04000000;
						screenResolution = bs;
						break;
					}
					case 226: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x08000000;
						operator_ = bs;
						break;
					}
					case 234: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x10000000;
						phoneNum = bs;
						break;
					}
					case 242: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x20000000;
						pid = bs;
						break;
					}
					case 250: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x40000000;
						iMEI = bs;
						break;
					}
					// 258 is field 32 (32 << 3 = 256, plus 2). Its presence bit 0x80000000 is the
					// sign bit of bitField0, which fills all 32 bits of that mask.
					case 258: {
						ByteString bs = input.readBytes();
						bitField0 |= 0x80000000;
						mAC = bs;
						break;
					}
					// 266 is field 33, the first field whose presence bit lives in bitField1 (bit
					// 0x1). Fields 33 to 39 use bits 0x1 to 0x40 there.
					case 266: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000001;
						aPMID = bs;
						break;
					}
					// 272 is field 34 with wire type 0 (34 << 3), read as an int64 varint into
					// createTime.
					case 272: {
						bitField1 |= 0x00000002;
						createTime = input.readInt64();
						break;
					}
					case 282: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000004;
						field35 = bs;
						break;
					}
					case 290: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000008;
						e189CnUserName = bs;
						break;
					}
					case 298: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000010;
						field37 = bs;
						break;
					}
					case 306: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000020;
						field38 = bs;
						break;
					}
					case 314: {
						ByteString bs = input.readBytes();
						bitField1 |= 0x00000040;
						operatPath = bs;
						break;
					}
					// 322 is field 40 (40 << 3 = 320, plus 2). Fields 40 to 48 are plain String
					// fields, so their bytes are decoded to UTF-8 right away rather than kept as
					// ByteString. Their presence bits go into bitField2.
					case 322: {
						bitField2 |= 0x00000001;
						deviceToken = input.readBytes().toStringUtf8();
						break;
					}
					case 330: {
						bitField2 |= 0x00000002;
						sessionId = input.readBytes().toStringUtf8();
						break;
					}
					// 337 is field 42 with wire type 1 (42 << 3 = 336, plus 1), a fixed 64-bit
					// double.
					case 337: {
						bitField2 |= 0x00000004;
						accuracy = input.readDouble();
						break;
					}
					case 345: {
						bitField2 |= 0x00000008;
						altitude = input.readDouble();
						break;
					}
					case 354: {
						bitField2 |= 0x00000010;
						appKey = input.readBytes().toStringUtf8();
						break;
					}
					case 362: {
						bitField2 |= 0x00000020;
						packageName = input.readBytes().toStringUtf8();
						break;
					}
					case 370: {
						bitField2 |= 0x00000040;
						model = input.readBytes().toStringUtf8();
						break;
					}
					case 378: {
						bitField2 |= 0x00000080;
						cpuAbi = input.readBytes().toStringUtf8();
						break;
					}
					case 386: {
						bitField2 |= 0x00000100;
						language = input.readBytes().toStringUtf8();
						break;
					}
					// 394 is field 49 (49 << 3 = 392, plus 2), a repeated string. Each occurrence
					// appends one element in wire order, and duplicates are kept. The list starts
					// as the shared empty list, so it is swapped for an ArrayList before the first
					// add.
					case 394: {
						if (!(extra instanceof java.util.ArrayList)) {
							extra = new java.util.ArrayList<java.lang.String>(extra);
						}
						extra.add(input.readBytes().toStringUtf8());
						break;
					}
					// Any other tag, including a known field number sent with an unexpected wire
					// type, goes to the unknown-field set. parseUnknownField returns false for an
					// end-group tag, which ends this message.
					default: {
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message to the exception, so Builder.mergeFrom can
				// still merge the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Plain I/O failures are wrapped so callers see a single exception type, with the
				// partial message attached in the same way.
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even an unfinished message carries the
				// unknown fields gathered so far.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		// presence bits: bitField0 covers fields 1-32, bitField1 covers fields 33-39
		private int bitField0;
		/**
		 * Bit i of this mask marks field 33 + i as present. For example, 0x4 is bit 2, which is
		 * field 35 (field35).
		 */
		private int bitField1;

		/**
		 * Scalar values for fields 1 to 6. They keep the constructor defaults unless the parser or
		 * buildPartial overwrites them.
		 */
		private int battery;
		private long operaTime;
		private double totalCPU;
		private double processCPU;
		private double processMemory;
		private double freeMemory;
		/**
		 * Each volatile Object string field holds either a String (from a Builder setter or after
		 * decoding) or a ByteString (straight from the parser). The String or ByteString getters
		 * convert and cache it. volatile makes a cached String written by one thread visible to
		 * others.
		 */
		private volatile java.lang.Object stackTrace;

		private volatile java.lang.Object exceptionMsg;

		private volatile java.lang.Object exceptionType;

		private volatile java.lang.Object pageMark;

		private volatile java.lang.Object pageName;

		private volatile java.lang.Object field12;

		private volatile java.lang.Object netType;

		private volatile java.lang.Object userID;

		private int oSType;

		private double screenSize;

		private double latitude;

		private double longitude;

		private double totalMemory;

		private volatile java.lang.Object appChannel;

		private volatile java.lang.Object sDKVersion;

		private volatile java.lang.Object oSVersion;

		private volatile java.lang.Object appVersion;

		private volatile java.lang.Object iMSI;

		private volatile java.lang.Object brand;

		private volatile java.lang.Object deviceName;

		private volatile java.lang.Object screenResolution;

		private volatile java.lang.Object operator_;

		private volatile java.lang.Object phoneNum;

		private volatile java.lang.Object pid;

		private volatile java.lang.Object iMEI;

		private volatile java.lang.Object mAC;

		private volatile java.lang.Object aPMID;

		private long createTime;

		private volatile java.lang.Object field35;

		private volatile java.lang.Object e189CnUserName;

		private volatile java.lang.Object field37;

		private volatile java.lang.Object field38;

		private volatile java.lang.Object operatPath;

		/**
		 * Static accessor for the message descriptor built in the outer static block. hashCode
		 * mixes its hash in first.
		 */
		public static final Descriptors.Descriptor getDescriptor2() {
			return MetricsProto.internal_static_Report_descriptor;
		}

		/**
		 * The library's reflective get, set and has paths go through this table.
		 * ensureFieldAccessorsInitialized binds it to the Report and Builder classes on first use.
		 */
		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
	      return MetricsProto.internal_static_Report_fieldAccessorTable
			.ensureFieldAccessorsInitialized(Report.class, Report.Builder.class);
		}

		/**
		 * Presence of field 1 is bit 0x1 of bitField0. It is set only by the parser (tag 8) or by
		 * buildPartial copying the Builder's bit.
		 */
		public boolean hasBattery() {
			return ((bitField0 & 0x00000001) == 0x00000001);
		}

		/**
		 * Returns -1 when the field was never set; check hasBattery to tell that apart from a real
		 * -1.
		 */
		public int getBattery() {
			return battery;
		}

		public boolean hasOperaTime() {
			return ((bitField0 & 0x00000002) == 0x00000002);
		}

		public long getOperaTime() {
			return operaTime;
		}

		public boolean hasTotalCPU() {
			return ((bitField0 & 0x00000004) == 0x00000004);
		}

		public double getTotalCPU() {
			return totalCPU;
		}

		public boolean hasProcessCPU() {
			return ((bitField0 & 0x00000008) == 0x00000008);
		}

		public double getProcessCPU() {
			return processCPU;
		}

		public boolean hasProcessMemory() {
			return ((bitField0 & 0x00000010) == 0x00000010);
		}

		public double getProcessMemory() {
			return processMemory;
		}

		public boolean hasFreeMemory() {
			return ((bitField0 & 0x00000020) == 0x00000020);
		}

		public double getFreeMemory() {
			return freeMemory;
		}

		/**
		 * Field 7's bit is 0x40, which is 1 << 6: field number minus one gives the bit index in
		 * bitField0.
		 */
		public boolean hasStackTrace() {
			return ((bitField0 & 0x00000040) == 0x00000040);
		}

		/**
		 * Decodes the stored bytes on first call and caches the String, so later calls return it
		 * without decoding again.
		 */
		public java.lang.String getStackTrace() {
			java.lang.Object ref = stackTrace;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				// The String is cached only when the bytes are valid UTF-8. Invalid bytes would
				// decode with replacement characters and re-encode differently, so keeping the
				// ByteString leaves writeTo and the memoized size byte-exact.
				if (bs.isValidUtf8()) {
					stackTrace = s;
				}
				return s;
			}
		}

		public boolean hasExceptionMsg() {
			return ((bitField0 & 0x00000080) == 0x00000080);
		}

		public java.lang.String getExceptionMsg() {
			java.lang.Object ref = exceptionMsg;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					exceptionMsg = s;
				}
				return s;
			}
		}

		public boolean hasExceptionType() {
			return ((bitField0 & 0x00000100) == 0x00000100);
		}

		public java.lang.String getExceptionType() {
			java.lang.Object ref = exceptionType;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					exceptionType = s;
				}
				return s;
			}
		}

		public boolean hasPageMark() {
			return ((bitField0 & 0x00000200) == 0x00000200);
		}

		public java.lang.String getPageMark() {
			java.lang.Object ref = pageMark;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pageMark = s;
				}
				return s;
			}
		}

		public boolean hasPageName() {
			return ((bitField0 & 0x00000400) == 0x00000400);
		}

		public java.lang.String getPageName() {
			java.lang.Object ref = pageName;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pageName = s;
				}
				return s;
			}
		}

		/**
		 * Bit 0x800 is 1 << 11, so it marks field 12.
		 */
		public boolean hasField12() {
			return ((bitField0 & 0x00000800) == 0x00000800);
		}

		public java.lang.String getField12() {
			java.lang.Object ref = field12;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					field12 = s;
				}
				return s;
			}
		}

		public boolean hasNetType() {
			return ((bitField0 & 0x00001000) == 0x00001000);
		}

		public java.lang.String getNetType() {
			java.lang.Object ref = netType;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					netType = s;
				}
				return s;
			}
		}

		public boolean hasUserID() {
			return ((bitField0 & 0x00002000) == 0x00002000);
		}

		public java.lang.String getUserID() {
			java.lang.Object ref = userID;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					userID = s;
				}
				return s;
			}
		}

		/**
		 * Bit 0x4000 is 1 << 14, so it marks field 15, the int32 read from tag 120.
		 */
		public boolean hasOSType() {
			return ((bitField0 & 0x00004000) == 0x00004000);
		}

		public int getOSType() {
			return oSType;
		}

		public boolean hasScreenSize() {
			return ((bitField0 & 0x00008000) == 0x00008000);
		}

		public double getScreenSize() {
			return screenSize;
		}

		/**
		 * Bit 0x10000 is 1 << 16, so it marks field 17.
		 */
		public boolean hasLatitude() {
			return ((bitField0 & 0x00010000) == 0x00010000);
		}

		/**
		 * Returns 180.0 when the field was never set.
		 */
		public double getLatitude() {
			return latitude;
		}

		public boolean hasLongitude() {
			return ((bitField0 & 0x00020000) == 0x00020000);
		}

		/**
		 * Returns 360.0 when the field was never set.
		 */
		public double getLongitude() {
			return longitude;
		}

		public boolean hasTotalMemory() {
			return ((bitField0 & 0x00040000) == 0x00040000);
		}

		public double getTotalMemory() {
			return totalMemory;
		}

		public boolean hasAppChannel() {
			return ((bitField0 & 0x00080000) == 0x00080000);
		}

		public java.lang.String getAppChannel() {
			java.lang.Object ref = appChannel;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					appChannel = s;
				}
				return s;
			}
		}

		public boolean hasSDKVersion() {
			return ((bitField0 & 0x00100000) == 0x00100000);
		}

		public java.lang.String getSDKVersion() {
			java.lang.Object ref = sDKVersion;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					sDKVersion = s;
				}
				return s;
			}
		}

		public boolean hasOSVersion() {
			return ((bitField0 & 0x00200000) == 0x00200000);
		}

		public java.lang.String getOSVersion() {
			java.lang.Object ref = oSVersion;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					oSVersion = s;
				}
				return s;
			}
		}

		public boolean hasAppVersion() {
			return ((bitField0 & 0x00400000) == 0x00400000);
		}

		public java.lang.String getAppVersion() {
			java.lang.Object ref = appVersion;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					appVersion = s;
				}
				return s;
			}
		}

		public boolean hasIMSI() {
			return ((bitField0 & 0x00800000) == 0x00800000);
		}

		public java.lang.String getIMSI() {
			java.lang.Object ref = iMSI;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					iMSI = s;
				}
				return s;
			}
		}

		public boolean hasBrand() {
			return ((bitField0 & 0x01000000) == 0x01000000);
		}

		public java.lang.String getBrand() {
			java.lang.Object ref = brand;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					brand = s;
				}
				return s;
			}
		}

		public boolean hasDeviceName() {
			return ((bitField0 & 0x02000000) == 0x02000000);
		}

		public java.lang.String getDeviceName() {
			java.lang.Object ref = deviceName;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					deviceName = s;
				}
				return s;
			}
		}

		public boolean hasScreenResolution() {
			return ((bitField0 & 0x04000000) == 0x04000000);
		}

		public java.lang.String getScreenResolution() {
			java.lang.Object ref = screenResolution;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					screenResolution = s;
				}
				return s;
			}
		}

		/**
		 * Bit 0x08000000 is 1 << 27, so it marks field 28, stored in operator_.
		 */
		public boolean hasOperator() {
			return ((bitField0 & 0x08000000) == 0x08000000);
		}

		public java.lang.String getOperator() {
			java.lang.Object ref = operator_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					operator_ = s;
				}
				return s;
			}
		}

		public boolean hasPhoneNum() {
			return ((bitField0 & 0x10000000) == 0x10000000);
		}

		public java.lang.String getPhoneNum() {
			java.lang.Object ref = phoneNum;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					phoneNum = s;
				}
				return s;
			}
		}

		public boolean hasPid() {
			return ((bitField0 & 0x20000000) == 0x20000000);
		}

		public java.lang.String getPid() {
			java.lang.Object ref = pid;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pid = s;
				}
				return s;
			}
		}

		public boolean hasImei() {
			return ((bitField0 & 0x40000000) == 0x40000000);
		}

		public java.lang.String getImei() {
			java.lang.Object ref = iMEI;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					iMEI = s;
				}
				return s;
			}
		}

		/**
		 * 0x80000000 is negative as a Java int, but masking it and comparing it with the same
		 * constant still gives true exactly when the top bit is set.
		 */
		public boolean hasMac() {
			return ((bitField0 & 0x80000000) == 0x80000000);
		}

		public java.lang.String getMac() {
			java.lang.Object ref = mAC;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					mAC = s;
				}
				return s;
			}
		}

		/**
		 * The first test against bitField1: bit 0x1 marks field 33.
		 */
		public boolean hasApmid() {
			return ((bitField1 & 0x00000001) == 0x00000001);
		}

		public java.lang.String getApmid() {
			java.lang.Object ref = aPMID;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					aPMID = s;
				}
				return s;
			}
		}

		/**
		 * Bit 0x2 of bitField1 marks field 34. getCreateTime returns -1 when this is false.
		 */
		public boolean hasCreateTime() {
			return ((bitField1 & 0x00000002) == 0x00000002);
		}

		public long getCreateTime() {
			return createTime;
		}

		public boolean hasField35() {
			return ((bitField1 & 0x00000004) == 0x00000004);
		}

		public java.lang.String getField35() {
			java.lang.Object ref = field35;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					field35 = s;
				}
				return s;
			}
		}

		public boolean hasE189CnUserName() {
			return ((bitField1 & 0x00000008) == 0x00000008);
		}

		public java.lang.String getE189CnUserName() {
			java.lang.Object ref = e189CnUserName;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					e189CnUserName = s;
				}
				return s;
			}
		}

		public boolean hasField37() {
			return ((bitField1 & 0x00000010) == 0x00000010);
		}

		public java.lang.String getField37() {
			java.lang.Object ref = field37;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					field37 = s;
				}
				return s;
			}
		}

		public boolean hasField38() {
			return ((bitField1 & 0x00000020) == 0x00000020);
		}

		public java.lang.String getField38() {
			java.lang.Object ref = field38;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					field38 = s;
				}
				return s;
			}
		}

		public boolean hasOperatPath() {
			return ((bitField1 & 0x00000040) == 0x00000040);
		}

		public java.lang.String getOperatPath() {
			java.lang.Object ref = operatPath;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					operatPath = s;
				}
				return s;
			}
		}

		/**
		 * Cache for isInitialized: -1 means not computed yet and 1 means computed as true.
		 */
		private byte memoizedIsInitialized = -1;


		// Fields below are written from the callers (named by their setters); not in the first commit.
		private int bitField2;
		/**
		 * Field 40. Unlike the Object fields above, it is always a String, because the parser
		 * decodes it eagerly. Bits 0x1 to 0x100 of bitField2 mark fields 40 to 48 in order.
		 */
		private java.lang.String deviceToken;
		public boolean hasDeviceToken() {
			return ((bitField2 & 0x00000001) == 0x00000001);
		}
		/**
		 * Returns the empty string when the field was never set; check hasDeviceToken to tell that
		 * apart from a sent empty string.
		 */
		public java.lang.String getDeviceToken() {
			return deviceToken;
		}
		private java.lang.String sessionId;
		public boolean hasSessionId() {
			return ((bitField2 & 0x00000002) == 0x00000002);
		}
		public java.lang.String getSessionId() {
			return sessionId;
		}
		/**
		 * Field 42. It defaults to 0.0, unlike the other doubles in this class, which default to
		 * -1.0.
		 */
		private double accuracy;
		public boolean hasAccuracy() {
			return ((bitField2 & 0x00000004) == 0x00000004);
		}
		public double getAccuracy() {
			return accuracy;
		}
		private double altitude;
		public boolean hasAltitude() {
			return ((bitField2 & 0x00000008) == 0x00000008);
		}
		public double getAltitude() {
			return altitude;
		}
		private java.lang.String appKey;
		public boolean hasAppKey() {
			return ((bitField2 & 0x00000010) == 0x00000010);
		}
		public java.lang.String getAppKey() {
			return appKey;
		}
		private java.lang.String packageName;
		public boolean hasPackageName() {
			return ((bitField2 & 0x00000020) == 0x00000020);
		}
		public java.lang.String getPackageName() {
			return packageName;
		}
		private java.lang.String model;
		public boolean hasModel() {
			return ((bitField2 & 0x00000040) == 0x00000040);
		}
		public java.lang.String getModel() {
			return model;
		}
		private java.lang.String cpuAbi;
		public boolean hasCpuAbi() {
			return ((bitField2 & 0x00000080) == 0x00000080);
		}
		public java.lang.String getCpuAbi() {
			return cpuAbi;
		}
		private java.lang.String language;
		public boolean hasLanguage() {
			return ((bitField2 & 0x00000100) == 0x00000100);
		}
		public java.lang.String getLanguage() {
			return language;
		}
		/**
		 * Field 49. It has no presence bit; an empty list means no elements were sent.
		 */
		private java.util.List<java.lang.String> extra;
		/**
		 * Returns the list itself. For a message from buildPartial that is an unmodifiable copy;
		 * for one from the stream constructor it is the list the constructor appended to.
		 */
		public java.util.List<java.lang.String> getExtraList() {
			return extra;
		}
		public int getExtraCount() {
			return extra.size();
		}
		/**
		 * Checks no field, so after the first call it always returns true, and Builder.build never
		 * throws because of it.
		 */
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) {
				return true;
			}
			if (isInitialized == 0) {
				return false;
			}

			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes fields in ascending number order, each only when its presence bit is set. Absent
		 * fields therefore take no bytes even when their default is not zero.
		 */
		@Override
		public void writeTo(
				CodedOutputStream output)
				throws IOException {
			// Each singular field is guarded by the same bit test used by its has method.
			// getSerializedSize must use the same guards, or the memoized size will not match the
			// bytes written.
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, battery);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				output.writeInt64(2, operaTime);
			}
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				output.writeDouble(3, totalCPU);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				output.writeDouble(4, processCPU);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				output.writeDouble(5, processMemory);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				output.writeDouble(6, freeMemory);
			}
			// GeneratedMessageV3.writeString accepts either a String or a ByteString, so a field
			// still holding raw parsed bytes is written back unchanged without being decoded.
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				GeneratedMessageV3.writeString(output, 7, stackTrace);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				GeneratedMessageV3.writeString(output, 8, exceptionMsg);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				GeneratedMessageV3.writeString(output, 9, exceptionType);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				GeneratedMessageV3.writeString(output, 10, pageMark);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				GeneratedMessageV3.writeString(output, 11, pageName);
			}
			if (((bitField0 & 0x00000800) == 0x00000800)) {
				GeneratedMessageV3.writeString(output, 12, field12);
			}
			if (((bitField0 & 0x00001000) == 0x00001000)) {
				GeneratedMessageV3.writeString(output, 13, netType);
			}
			if (((bitField0 & 0x00002000) == 0x00002000)) {
				GeneratedMessageV3.writeString(output, 14, userID);
			}
			if (((bitField0 & 0x00004000) == 0x00004000)) {
				output.writeInt32(15, oSType);
			}
			if (((bitField0 & 0x00008000) == 0x00008000)) {
				output.writeDouble(16, screenSize);
			}
			if (((bitField0 & 0x00010000) == 0x00010000)) {
				output.writeDouble(17, latitude);
			}
			if (((bitField0 & 0x00020000) == 0x00020000)) {
				output.writeDouble(18, longitude);
			}
			if (((bitField0 & 0x00040000) == 0x00040000)) {
				output.writeDouble(19, totalMemory);
			}
			if (((bitField0 & 0x00080000) == 0x00080000)) {
				GeneratedMessageV3.writeString(output, 20, appChannel);
			}
			if (((bitField0 & 0x00100000) == 0x00100000)) {
				GeneratedMessageV3.writeString(output, 21, sDKVersion);
			}
			if (((bitField0 & 0x00200000) == 0x00200000)) {
				GeneratedMessageV3.writeString(output, 22, oSVersion);
			}
			if (((bitField0 & 0x00400000) == 0x00400000)) {
				GeneratedMessageV3.writeString(output, 23, appVersion);
			}
			if (((bitField0 & 0x00800000) == 0x00800000)) {
				GeneratedMessageV3.writeString(output, 24, iMSI);
			}
			if (((bitField0 & 0x01000000) == 0x01000000)) {
				GeneratedMessageV3.writeString(output, 25, brand);
			}
			if (((bitField0 & 0x02000000) == 0x02000000)) {
				GeneratedMessageV3.writeString(output, 26, deviceName);
			}
			if (((bitField0 & 0x04000000) == 0x04000000)) {
				GeneratedMessageV3.writeString(output, 27, screenResolution);
			}
			if (((bitField0 & 0x08000000) == 0x08000000)) {
				GeneratedMessageV3.writeString(output, 28, operator_);
			}
			if (((bitField0 & 0x10000000) == 0x10000000)) {
				GeneratedMessageV3.writeString(output, 29, phoneNum);
			}
			if (((bitField0 & 0x20000000) == 0x20000000)) {
				GeneratedMessageV3.writeString(output, 30, pid);
			}
			if (((bitField0 & 0x40000000) == 0x40000000)) {
				GeneratedMessageV3.writeString(output, 31, iMEI);
			}
			// Field 32 is the only field guarded by the sign bit of bitField0.
			if (((bitField0 & 0x80000000) == 0x80000000)) {
				GeneratedMessageV3.writeString(output, 32, mAC);
			}
			if (((bitField1 & 0x00000001) == 0x00000001)) {
				GeneratedMessageV3.writeString(output, 33, aPMID);
			}
			if (((bitField1 & 0x00000002) == 0x00000002)) {
				output.writeInt64(34, createTime);
			}
			if (((bitField1 & 0x00000004) == 0x00000004)) {
				GeneratedMessageV3.writeString(output, 35, field35);
			}
			if (((bitField1 & 0x00000008) == 0x00000008)) {
				GeneratedMessageV3.writeString(output, 36, e189CnUserName);
			}
			if (((bitField1 & 0x00000010) == 0x00000010)) {
				GeneratedMessageV3.writeString(output, 37, field37);
			}
			if (((bitField1 & 0x00000020) == 0x00000020)) {
				GeneratedMessageV3.writeString(output, 38, field38);
			}
			if (((bitField1 & 0x00000040) == 0x00000040)) {
				GeneratedMessageV3.writeString(output, 39, operatPath);
			}
			// Fields 40 to 48 are always Strings, so the stream's own writeString is enough; their
			// guards go through the has methods, which test bitField2.
			if (hasDeviceToken()) {
				output.writeString(40, deviceToken);
			}
			if (hasSessionId()) {
				output.writeString(41, sessionId);
			}
			if (hasAccuracy()) {
				output.writeDouble(42, accuracy);
			}
			if (hasAltitude()) {
				output.writeDouble(43, altitude);
			}
			if (hasAppKey()) {
				output.writeString(44, appKey);
			}
			if (hasPackageName()) {
				output.writeString(45, packageName);
			}
			if (hasModel()) {
				output.writeString(46, model);
			}
			if (hasCpuAbi()) {
				output.writeString(47, cpuAbi);
			}
			if (hasLanguage()) {
				output.writeString(48, language);
			}
			// Each element goes out as its own field-49 entry, in list order. An empty list writes
			// nothing.
			for (int i = 0; i < extra.size(); i++) {
				output.writeString(49, extra.get(i));
			}
			// Unknown fields go last, so a message parsed from a newer sender is written back with
			// those fields intact.
			unknownFields.writeTo(output);
		}

		/**
		 * Adds up the encoded length of exactly what writeTo emits, field by field under the same
		 * guards, then caches the total.
		 */
		@Override
		public int getSerializedSize() {
			// memoizedSize is -1 until the first call. After that the cached total is returned.
			int size = memoizedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			// For example, battery = -1 costs 11 bytes: a 1-byte tag plus a 10-byte varint,
			// because negative int32 values are sign-extended to 64 bits on the wire.
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeInt32Size(1, battery);
			}
			if (((bitField0 & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt64Size(2, operaTime);
			}
			// Each double costs 9 bytes for fields 1 to 15: a 1-byte tag plus 8 fixed bytes.
			if (((bitField0 & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeDoubleSize(3, totalCPU);
			}
			if (((bitField0 & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeDoubleSize(4, processCPU);
			}
			if (((bitField0 & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeDoubleSize(5, processMemory);
			}
			if (((bitField0 & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeDoubleSize(6, freeMemory);
			}
			if (((bitField0 & 0x00000040) == 0x00000040)) {
				size += GeneratedMessageV3.computeStringSize(7, stackTrace);
			}
			if (((bitField0 & 0x00000080) == 0x00000080)) {
				size += GeneratedMessageV3.computeStringSize(8, exceptionMsg);
			}
			if (((bitField0 & 0x00000100) == 0x00000100)) {
				size += GeneratedMessageV3.computeStringSize(9, exceptionType);
			}
			if (((bitField0 & 0x00000200) == 0x00000200)) {
				size += GeneratedMessageV3.computeStringSize(10, pageMark);
			}
			if (((bitField0 & 0x00000400) == 0x00000400)) {
				size += GeneratedMessageV3.computeStringSize(11, pageName);
			}
			if (((bitField0 & 0x00000800) == 0x00000800)) {
				size += GeneratedMessageV3.computeStringSize(12, field12);
			}
			if (((bitField0 & 0x00001000) == 0x00001000)) {
				size += GeneratedMessageV3.computeStringSize(13, netType);
			}
			if (((bitField0 & 0x00002000) == 0x00002000)) {
				size += GeneratedMessageV3.computeStringSize(14, userID);
			}
			if (((bitField0 & 0x00004000) == 0x00004000)) {
				size += CodedOutputStream
						.computeInt32Size(15, oSType);
			}
			// From field 16 on, the tag needs 2 bytes, so screenSize costs 10 bytes.
			if (((bitField0 & 0x00008000) == 0x00008000)) {
				size += CodedOutputStream
						.computeDoubleSize(16, screenSize);
			}
			if (((bitField0 & 0x00010000) == 0x00010000)) {
				size += CodedOutputStream
						.computeDoubleSize(17, latitude);
			}
			if (((bitField0 & 0x00020000) == 0x00020000)) {
				size += CodedOutputStream
						.computeDoubleSize(18, longitude);
			}
			if (((bitField0 & 0x00040000) == 0x00040000)) {
				size += CodedOutputStream
						.computeDoubleSize(19, totalMemory);
			}
			if (((bitField0 & 0x00080000) == 0x00080000)) {
				size += GeneratedMessageV3.computeStringSize(20, appChannel);
			}
			if (((bitField0 & 0x00100000) == 0x00100000)) {
				size += GeneratedMessageV3.computeStringSize(21, sDKVersion);
			}
			if (((bitField0 & 0x00200000) == 0x00200000)) {
				size += GeneratedMessageV3.computeStringSize(22, oSVersion);
			}
			if (((bitField0 & 0x00400000) == 0x00400000)) {
				size += GeneratedMessageV3.computeStringSize(23, appVersion);
			}
			if (((bitField0 & 0x00800000) == 0x00800000)) {
				size += GeneratedMessageV3.computeStringSize(24, iMSI);
			}
			if (((bitField0 & 0x01000000) == 0x01000000)) {
				size += GeneratedMessageV3.computeStringSize(25, brand);
			}
			if (((bitField0 & 0x02000000) == 0x02000000)) {
				size += GeneratedMessageV3.computeStringSize(26, deviceName);
			}
			if (((bitField0 & 0x04000000) == 0x04000000)) {
				size += GeneratedMessageV3.computeStringSize(27, screenResolution);
			}
			if (((bitField0 & 0x08000000) == 0x08000000)) {
				size += GeneratedMessageV3.computeStringSize(28, operator_);
			}
			if (((bitField0 & 0x10000000) == 0x10000000)) {
				size += GeneratedMessageV3.computeStringSize(29, phoneNum);
			}
			if (((bitField0 & 0x20000000) == 0x20000000)) {
				size += GeneratedMessageV3.computeStringSize(30, pid);
			}
			if (((bitField0 & 0x40000000) == 0x40000000)) {
				size += GeneratedMessageV3.computeStringSize(31, iMEI);
			}
			if (((bitField0 & 0x80000000) == 0x80000000)) {
				size += GeneratedMessageV3.computeStringSize(32, mAC);
			}
			if (((bitField1 & 0x00000001) == 0x00000001)) {
				size += GeneratedMessageV3.computeStringSize(33, aPMID);
			}
			if (((bitField1 & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt64Size(34, createTime);
			}
			if (((bitField1 & 0x00000004) == 0x00000004)) {
				size += GeneratedMessageV3.computeStringSize(35, field35);
			}
			if (((bitField1 & 0x00000008) == 0x00000008)) {
				size += GeneratedMessageV3.computeStringSize(36, e189CnUserName);
			}
			if (((bitField1 & 0x00000010) == 0x00000010)) {
				size += GeneratedMessageV3.computeStringSize(37, field37);
			}
			if (((bitField1 & 0x00000020) == 0x00000020)) {
				size += GeneratedMessageV3.computeStringSize(38, field38);
			}
			if (((bitField1 & 0x00000040) == 0x00000040)) {
				size += GeneratedMessageV3.computeStringSize(39, operatPath);
			}
			if (hasDeviceToken()) {
				size += CodedOutputStream.computeStringSize(40, deviceToken);
			}
			if (hasSessionId()) {
				size += CodedOutputStream.computeStringSize(41, sessionId);
			}
			if (hasAccuracy()) {
				size += CodedOutputStream.computeDoubleSize(42, accuracy);
			}
			if (hasAltitude()) {
				size += CodedOutputStream.computeDoubleSize(43, altitude);
			}
			if (hasAppKey()) {
				size += CodedOutputStream.computeStringSize(44, appKey);
			}
			if (hasPackageName()) {
				size += CodedOutputStream.computeStringSize(45, packageName);
			}
			if (hasModel()) {
				size += CodedOutputStream.computeStringSize(46, model);
			}
			if (hasCpuAbi()) {
				size += CodedOutputStream.computeStringSize(47, cpuAbi);
			}
			if (hasLanguage()) {
				size += CodedOutputStream.computeStringSize(48, language);
			}
			// Each element is sized separately, including its own tag, matching the per-element
			// writes in writeTo.
			for (int i = 0; i < extra.size(); i++) {
				size += CodedOutputStream.computeStringSize(49, extra.get(i));
			}
			size += unknownFields.getSerializedSize();
			// Caching is valid because no shown method changes the encoded content of a Report
			// after construction.
			memoizedSize = size;
			return size;
		}

		/**
		 * Two Reports are equal when every field has the same presence on both sides, every
		 * present field has an equal value, the field-49 lists are equal and the unknown fields
		 * are equal.
		 */
		@Override
		public boolean equals(final java.lang.Object obj) {
			if (obj == this) {
				return true;
			}
			if (!(obj instanceof Report)) {
				// A message that is not a Report is compared with the superclass's reflective
				// comparison rather than being rejected outright.
				return super.equals(obj);
			}
			Report other = (Report) obj;

			boolean result = true;
			// Presence is compared before the value, so an absent field never equals a field
			// explicitly set to its default; for example, no battery and battery = -1 are not
			// equal.
			result = result && (hasBattery() == other.hasBattery());
			if (hasBattery()) {
				result = result && (getBattery() == other.getBattery());
			}

			result = result && (hasOperaTime() == other.hasOperaTime());
			if (hasOperaTime()) {
				result = result && (getOperaTime() == other.getOperaTime());
			}

			result = result && (hasTotalCPU() == other.hasTotalCPU());
			if (hasTotalCPU()) {
				// Doubles are compared by their bit patterns, so NaN equals NaN, while 0.0 and
				// -0.0 are not equal.
				result = result && (
						java.lang.Double.doubleToLongBits(getTotalCPU())
								== java.lang.Double.doubleToLongBits(
								other.getTotalCPU()));
			}

			result = result && (hasProcessCPU() == other.hasProcessCPU());
			if (hasProcessCPU()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getProcessCPU())
								== java.lang.Double.doubleToLongBits(
								other.getProcessCPU()));
			}

			result = result && (hasProcessMemory() == other.hasProcessMemory());
			if (hasProcessMemory()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getProcessMemory())
								== java.lang.Double.doubleToLongBits(
								other.getProcessMemory()));
			}

			result = result && (hasFreeMemory() == other.hasFreeMemory());
			if (hasFreeMemory()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getFreeMemory())
								== java.lang.Double.doubleToLongBits(
								other.getFreeMemory()));
			}

			result = result && (hasStackTrace() == other.hasStackTrace());
			if (hasStackTrace()) {
				// Compares the decoded Strings via the getters, so one side holding a ByteString
				// and the other a String with the same valid UTF-8 content still counts as equal.
				result = result && getStackTrace()
						.equals(other.getStackTrace());
			}

			result = result && (hasExceptionMsg() == other.hasExceptionMsg());
			if (hasExceptionMsg()) {
				result = result && getExceptionMsg()
						.equals(other.getExceptionMsg());
			}

			result = result && (hasExceptionType() == other.hasExceptionType());
			if (hasExceptionType()) {
				result = result && getExceptionType()
						.equals(other.getExceptionType());
			}

			result = result && (hasPageMark() == other.hasPageMark());
			if (hasPageMark()) {
				result = result && getPageMark()
						.equals(other.getPageMark());
			}

			result = result && (hasPageName() == other.hasPageName());
			if (hasPageName()) {
				result = result && getPageName()
						.equals(other.getPageName());
			}

			result = result && (hasField12() == other.hasField12());
			if (hasField12()) {
				result = result && getField12()
						.equals(other.getField12());
			}

			result = result && (hasNetType() == other.hasNetType());
			if (hasNetType()) {
				result = result && getNetType()
						.equals(other.getNetType());
			}

			result = result && (hasUserID() == other.hasUserID());
			if (hasUserID()) {
				result = result && getUserID()
						.equals(other.getUserID());
			}

			result = result && (hasOSType() == other.hasOSType());
			if (hasOSType()) {
				result = result && (getOSType() == other.getOSType());
			}

			result = result && (hasScreenSize() == other.hasScreenSize());
			if (hasScreenSize()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getScreenSize())
								== java.lang.Double.doubleToLongBits(
								other.getScreenSize()));
			}

			result = result && (hasLatitude() == other.hasLatitude());
			if (hasLatitude()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getLatitude())
								== java.lang.Double.doubleToLongBits(
								other.getLatitude()));
			}

			result = result && (hasLongitude() == other.hasLongitude());
			if (hasLongitude()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getLongitude())
								== java.lang.Double.doubleToLongBits(
								other.getLongitude()));
			}

			result = result && (hasTotalMemory() == other.hasTotalMemory());
			if (hasTotalMemory()) {
				result = result && (
						java.lang.Double.doubleToLongBits(getTotalMemory())
								== java.lang.Double.doubleToLongBits(
								other.getTotalMemory()));
			}

			result = result && (hasAppChannel() == other.hasAppChannel());
			if (hasAppChannel()) {
				result = result && getAppChannel()
						.equals(other.getAppChannel());
			}

			result = result && (hasSDKVersion() == other.hasSDKVersion());
			if (hasSDKVersion()) {
				result = result && getSDKVersion()
						.equals(other.getSDKVersion());
			}

			result = result && (hasOSVersion() == other.hasOSVersion());
			if (hasOSVersion()) {
				result = result && getOSVersion()
						.equals(other.getOSVersion());
			}

			result = result && (hasAppVersion() == other.hasAppVersion());
			if (hasAppVersion()) {
				result = result && getAppVersion()
						.equals(other.getAppVersion());
			}

			result = result && (hasIMSI() == other.hasIMSI());
			if (hasIMSI()) {
				result = result && getIMSI()
						.equals(other.getIMSI());
			}

			result = result && (hasBrand() == other.hasBrand());
			if (hasBrand()) {
				result = result && getBrand()
						.equals(other.getBrand());
			}

			result = result && (hasDeviceName() == other.hasDeviceName());
			if (hasDeviceName()) {
				result = result && getDeviceName()
						.equals(other.getDeviceName());
			}

			result = result && (hasScreenResolution() == other
					.hasScreenResolution());
			if (hasScreenResolution()) {
				result = result && getScreenResolution()
						.equals(other.getScreenResolution());
			}

			result = result && (hasOperator() == other.hasOperator());
			if (hasOperator()) {
				result = result && getOperator()
						.equals(other.getOperator());
			}

			result = result && (hasPhoneNum() == other.hasPhoneNum());
			if (hasPhoneNum()) {
				result = result && getPhoneNum()
						.equals(other.getPhoneNum());
			}

			result = result && (hasPid() == other.hasPid());
			if (hasPid()) {
				result = result && getPid()
						.equals(other.getPid());
			}

			result = result && (hasImei() == other.hasImei());
			if (hasImei()) {
				result = result && getImei()
						.equals(other.getImei());
			}

			result = result && (hasMac() == other.hasMac());
			if (hasMac()) {
				result = result && getMac()
						.equals(other.getMac());
			}

			result = result && (hasApmid() == other.hasApmid());
			if (hasApmid()) {
				result = result && getApmid()
						.equals(other.getApmid());
			}

			result = result && (hasCreateTime() == other.hasCreateTime());
			if (hasCreateTime()) {
				result = result && (getCreateTime()
						== other
						.getCreateTime());
			}

			result = result && (hasField35() == other.hasField35());
			if (hasField35()) {
				result = result && getField35()
						.equals(other.getField35());
			}

			result = result && (hasE189CnUserName() == other
					.hasE189CnUserName());
			if (hasE189CnUserName()) {
				result = result && getE189CnUserName()
						.equals(other.getE189CnUserName());
			}

			result = result && (hasField37() == other.hasField37());
			if (hasField37()) {
				result = result && getField37()
						.equals(other.getField37());
			}

			result = result && (hasField38() == other.hasField38());
			if (hasField38()) {
				result = result && getField38()
						.equals(other.getField38());
			}

			result = result && (hasOperatPath() == other.hasOperatPath());
			if (hasOperatPath()) {
				result = result && getOperatPath()
						.equals(other.getOperatPath());
			}

			// Fields 40 to 48 use a compact form of the same rule: the presence bits must agree,
			// and the values are compared only when the field is present.
			result = result && (hasDeviceToken() == other.hasDeviceToken()) && (!hasDeviceToken() || getDeviceToken().equals(other.getDeviceToken()));
			result = result && (hasSessionId() == other.hasSessionId()) && (!hasSessionId() || getSessionId().equals(other.getSessionId()));
			result = result && (hasAccuracy() == other.hasAccuracy()) && (!hasAccuracy() || Double.doubleToLongBits(getAccuracy()) == Double.doubleToLongBits(other.getAccuracy()));
			result = result && (hasAltitude() == other.hasAltitude()) && (!hasAltitude() || Double.doubleToLongBits(getAltitude()) == Double.doubleToLongBits(other.getAltitude()));
			result = result && (hasAppKey() == other.hasAppKey()) && (!hasAppKey() || getAppKey().equals(other.getAppKey()));
			result = result && (hasPackageName() == other.hasPackageName()) && (!hasPackageName() || getPackageName().equals(other.getPackageName()));
			result = result && (hasModel() == other.hasModel()) && (!hasModel() || getModel().equals(other.getModel()));
			result = result && (hasCpuAbi() == other.hasCpuAbi()) && (!hasCpuAbi() || getCpuAbi().equals(other.getCpuAbi()));
			result = result && (hasLanguage() == other.hasLanguage()) && (!hasLanguage() || getLanguage().equals(other.getLanguage()));
			// Order and duplicates matter: ["a","b"] differs from ["b","a"] and from ["a"].
			result = result && getExtraList().equals(other.getExtraList());
			// Unknown fields count too, so two messages with the same known fields but different
			// unrecognised tags are not equal.
			result = result && unknownFields.equals(other.unknownFields);
			return result;
		}

		/**
		 * Builds the hash from the descriptor, then from each present field's number and value in
		 * field order, then from the unknown fields. The result is cached, so it stays consistent
		 * with equals.
		 */
		@Override
		public int hashCode() {
			// Zero means not yet computed. A hash that really works out to zero is therefore
			// recomputed on every call, though it gives the same value each time.
			if (this.memoizedHashCode != 0) {
				return this.memoizedHashCode;
			}
			int hash = 41;
			// Starts from 41 and mixes in the descriptor's hash, so messages of different types
			// with the same fields tend to hash differently.
			hash = (19 * hash) + getDescriptor2().hashCode();
			if (hasBattery()) {
				// Each present field mixes in its number and then its value. For example, a
				// battery of 5 turns the running hash h into 53 * (37 * h + 1) + 5, and int
				// overflow simply wraps.
				hash = (37 * hash) + 1;
				hash = (53 * hash) + this.getBattery();
			}
			if (hasOperaTime()) {
				hash = (37 * hash) + 2;
				// long and double values are folded into an int through Internal.hashLong. Doubles
				// are folded via their bit patterns, matching equals.
				hash = (53 * hash) + Internal.hashLong(
						this.getOperaTime());
			}
			if (hasTotalCPU()) {
				hash = (37 * hash) + 3;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(this.getTotalCPU()));
			}
			if (hasProcessCPU()) {
				hash = (37 * hash) + 4;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(
								this.getProcessCPU()));
			}
			if (hasProcessMemory()) {
				hash = (37 * hash) + 5;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(
								this.getProcessMemory()));
			}
			if (hasFreeMemory()) {
				hash = (37 * hash) + 6;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(this.getFreeMemory()));
			}
			if (hasStackTrace()) {
				hash = (37 * hash) + 7;
				hash = (53 * hash) + getStackTrace().hashCode();
			}
			if (hasExceptionMsg()) {
				hash = (37 * hash) + 8;
				hash = (53 * hash) + getExceptionMsg().hashCode();
			}
			if (hasExceptionType()) {
				hash = (37 * hash) + 9;
				hash = (53 * hash) + getExceptionType().hashCode();
			}
			if (hasPageMark()) {
				hash = (37 * hash) + 10;
				hash = (53 * hash) + getPageMark().hashCode();
			}
			if (hasPageName()) {
				hash = (37 * hash) + 11;
				hash = (53 * hash) + getPageName().hashCode();
			}
			if (hasField12()) {
				hash = (37 * hash) + 12;
				hash = (53 * hash) + getField12().hashCode();
			}
			if (hasNetType()) {
				hash = (37 * hash) + 13;
				hash = (53 * hash) + getNetType().hashCode();
			}
			if (hasUserID()) {
				hash = (37 * hash) + 14;
				hash = (53 * hash) + getUserID().hashCode();
			}
			if (hasOSType()) {
				hash = (37 * hash) + 15;
				hash = (53 * hash) + this.getOSType();
			}
			if (hasScreenSize()) {
				hash = (37 * hash) + 16;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(this.getScreenSize()));
			}
			if (hasLatitude()) {
				hash = (37 * hash) + 17;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(this.getLatitude()));
			}
			if (hasLongitude()) {
				hash = (37 * hash) + 18;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(this.getLongitude()));
			}
			if (hasTotalMemory()) {
				hash = (37 * hash) + 19;
				hash = (53 * hash) + Internal.hashLong(
						java.lang.Double.doubleToLongBits(
								this.getTotalMemory()));
			}
			if (hasAppChannel()) {
				hash = (37 * hash) + 20;
				hash = (53 * hash) + getAppChannel().hashCode();
			}
			if (hasSDKVersion()) {
				hash = (37 * hash) + 21;
				hash = (53 * hash) + getSDKVersion().hashCode();
			}
			if (hasOSVersion()) {
				hash = (37 * hash) + 22;
				hash = (53 * hash) + getOSVersion().hashCode();
			}
			if (hasAppVersion()) {
				hash = (37 * hash) + 23;
				hash = (53 * hash) + getAppVersion().hashCode();
			}
			if (hasIMSI()) {
				hash = (37 * hash) + 24;
				hash = (53 * hash) + getIMSI().hashCode();
			}
			if (hasBrand()) {
				hash = (37 * hash) + 25;
				hash = (53 * hash) + getBrand().hashCode();
			}
			if (hasDeviceName()) {
				hash = (37 * hash) + 26;
				hash = (53 * hash) + getDeviceName().hashCode();
			}
			if (hasScreenResolution()) {
				hash = (37 * hash) + 27;
				hash = (53 * hash) + getScreenResolution().hashCode();
			}
			if (hasOperator()) {
				hash = (37 * hash) + 28;
				hash = (53 * hash) + getOperator().hashCode();
			}
			if (hasPhoneNum()) {
				hash = (37 * hash) + 29;
				hash = (53 * hash) + getPhoneNum().hashCode();
			}
			if (hasPid()) {
				hash = (37 * hash) + 30;
				hash = (53 * hash) + getPid().hashCode();
			}
			if (hasImei()) {
				hash = (37 * hash) + 31;
				hash = (53 * hash) + getImei().hashCode();
			}
			if (hasMac()) {
				hash = (37 * hash) + 32;
				hash = (53 * hash) + getMac().hashCode();
			}
			if (hasApmid()) {
				hash = (37 * hash) + 33;
				hash = (53 * hash) + getApmid().hashCode();
			}
			if (hasCreateTime()) {
				hash = (37 * hash) + 34;
				hash = (53 * hash) + Internal
						.hashLong(getCreateTime());
			}
			if (hasField35()) {
				hash = (37 * hash) + 35;
				hash = (53 * hash) + getField35().hashCode();
			}
			if (hasE189CnUserName()) {
				hash = (37 * hash) + 36;
				hash = (53 * hash) + getE189CnUserName().hashCode();
			}
			if (hasField37()) {
				hash = (37 * hash) + 37;
				hash = (53 * hash) + getField37().hashCode();
			}
			if (hasField38()) {
				hash = (37 * hash) + 38;
				hash = (53 * hash) + getField38().hashCode();
			}
			if (hasOperatPath()) {
				hash = (37 * hash) + 39;
				hash = (53 * hash) + getOperatPath().hashCode();
			}
			if (hasDeviceToken()) {
				hash = (37 * hash) + 40;
				hash = (53 * hash) + getDeviceToken().hashCode();
			}
			if (hasSessionId()) {
				hash = (37 * hash) + 41;
				hash = (53 * hash) + getSessionId().hashCode();
			}
			if (hasAccuracy()) {
				hash = (37 * hash) + 42;
				hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getAccuracy()));
			}
			if (hasAltitude()) {
				hash = (37 * hash) + 43;
				hash = (53 * hash) + Internal.hashLong(Double.doubleToLongBits(getAltitude()));
			}
			if (hasAppKey()) {
				hash = (37 * hash) + 44;
				hash = (53 * hash) + getAppKey().hashCode();
			}
			if (hasPackageName()) {
				hash = (37 * hash) + 45;
				hash = (53 * hash) + getPackageName().hashCode();
			}
			if (hasModel()) {
				hash = (37 * hash) + 46;
				hash = (53 * hash) + getModel().hashCode();
			}
			if (hasCpuAbi()) {
				hash = (37 * hash) + 47;
				hash = (53 * hash) + getCpuAbi().hashCode();
			}
			if (hasLanguage()) {
				hash = (37 * hash) + 48;
				hash = (53 * hash) + getLanguage().hashCode();
			}
			// The repeated field has no presence bit, so it is hashed only when it has at least
			// one element; an empty list contributes nothing.
			if (getExtraCount() > 0) {
				hash = (37 * hash) + 49;
				hash = (53 * hash) + getExtraList().hashCode();
			}
			// Unknown fields are mixed in last with multiplier 29, matching their part in equals.
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Reads the whole stream as one Report through PARSER. Malformed bytes surface as
		 * InvalidProtocolBufferException, which is itself an IOException.
		 */
		public static Report parseFrom(
				InputStream input)
				throws IOException {
			return GeneratedMessageV3
					.parseWithIOException(PARSER, input);
		}

		/**
		 * Returns a fresh empty Builder, the same as newBuilder.
		 */
		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Converting DEFAULT_INSTANCE takes the shortcut in toBuilder, so this returns an empty
		 * Builder holding the default values.
		 */
		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * The default instance gets a new Builder directly. Any other message is merged into a new
		 * Builder, so its present fields, its field-49 list and its unknown fields carry over.
		 */
		@Override
		public Builder toBuilder() {
			return this == DEFAULT_INSTANCE
					? new Builder() : new Builder().mergeFrom(this);
		}

		/**
		 * Used by the library for builders nested under a parent, so changes can be reported back
		 * up through onChanged.
		 */
		@Override
		protected Builder newBuilderForType(
				GeneratedMessageV3.BuilderParent parent) {
			return new Builder(parent);
		}

		/**
		 * Mutable counterpart of Report. Setters store a value and set the same presence bit that
		 * Report tests, and buildPartial snapshots everything into a new message. A Builder is not
		 * synchronised, so it belongs to one thread at a time.
		 */
		public static final class Builder extends
				GeneratedMessageV3.Builder<Builder> implements
				ReportOrBuilder {
			/**
			 * Same bit layout as Report.bitField0 and Report.bitField1: bit i of the first mask is
			 * field i + 1, and bit i of the second is field i + 33.
			 */
			private int bitField0;
			private int bitField1;
			/**
			 * Field defaults mirror Report's no-argument constructor, so buildPartial copies the
			 * same values for fields that were never set as DEFAULT_INSTANCE holds.
			 */
			private int battery = -1;
			private long operaTime = -1L;
			private double totalCPU = -1.0;
			private double processCPU = -1.0;
			private double processMemory = -1.0;
			private double freeMemory = -1.0;
			/**
			 * Declared as Object so the field can hold either a String from a setter or a
			 * ByteString copied by mergeFrom from a parsed Report.
			 */
			private java.lang.Object stackTrace = "-";
			private java.lang.Object exceptionMsg = "-";
			private java.lang.Object exceptionType = "-";
			private java.lang.Object pageMark = "-";
			private java.lang.Object pageName = "-";
			private java.lang.Object field12 = "-";
			private java.lang.Object netType = "-";
			private java.lang.Object userID = "-";
			private int oSType = -1;
			private double screenSize = -1.0;
			private double latitude = 180.0;
			private double longitude = 360.0;
			private double totalMemory = -1.0;
			private java.lang.Object appChannel = "";
			private java.lang.Object sDKVersion = "";
			private java.lang.Object oSVersion = "";
			private java.lang.Object appVersion = "";
			private java.lang.Object iMSI = "";
			private java.lang.Object brand = "";
			private java.lang.Object deviceName = "";
			private java.lang.Object screenResolution = "";
			private java.lang.Object operator_ = "";
			private java.lang.Object phoneNum = "";
			private java.lang.Object pid = "";
			private java.lang.Object iMEI = "";
			private java.lang.Object mAC = "";
			private java.lang.Object aPMID = "";
			private long createTime = -1L;
			private java.lang.Object field35 = "-";
			private java.lang.Object e189CnUserName = "-";
			private java.lang.Object field37 = "-";
			private java.lang.Object field38 = "-";
			private java.lang.Object operatPath = "-";

	      /**
	       * Same table as the message side, bound to the Builder class, so reflective setField and
	       * getField calls reach the typed methods.
	       */
	      @Override
	      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
		      return MetricsProto.internal_static_Report_fieldAccessorTable
			  .ensureFieldAccessorsInitialized(Report.class, Builder.class);
	      }

			/**
			 * Used by toBuilder and newBuilder; all fields start at the initialisers above.
			 */
			private Builder() {
				maybeForceBuilderInitialization();
			}

			/**
			 * Keeps a link to the parent builder, so that onChanged notifies the parent.
			 */
			private Builder(
					GeneratedMessageV3.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (Report.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Reads the message descriptor from the outer class's static state.
			 */
			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return MetricsProto
						.internal_static_Report_descriptor;
			}

			/**
			 * Returns the shared default message, which has no field set.
			 */
			@Override
			public Report getDefaultInstanceForType() {
				return Report.getDefaultInstance();
			}

			/**
			 * buildPartial followed by the initialisation check. Since Report.isInitialized
			 * returns true, this never throws here.
			 */
			@Override
			public Report build() {
				Report result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Creates the message, then copies every field value and only the presence bits that
			 * are set, so each has method on the result agrees with the Builder.
			 */
			@Override
			public Report buildPartial() {
				Report result = new Report(this);
				// The masks are read into locals once, and the result's masks are assigned only
				// after all the values are copied.
				int from_bitField0_ = bitField0;
				int from_bitField1_ = bitField1;
				int to_bitField0_ = 0;
				int to_bitField1_ = 0;
				
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// The value is copied whether or not its bit is set. An unset field carries the
				// Builder's default, which matches Report's own default.
				result.battery = battery;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.operaTime = operaTime;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.totalCPU = totalCPU;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.processCPU = processCPU;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.processMemory = processMemory;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.freeMemory = freeMemory;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.stackTrace = stackTrace;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.exceptionMsg = exceptionMsg;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.exceptionType = exceptionType;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.pageMark = pageMark;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.pageName = pageName;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.field12 = field12;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.netType = netType;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.userID = userID;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.oSType = oSType;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.screenSize = screenSize;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00010000;
				}
				result.latitude = latitude;
				if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
					to_bitField0_ |= 0x00020000;
				}
				result.longitude = longitude;
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00040000;
				}
				result.totalMemory = totalMemory;
				if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
					to_bitField0_ |= 0x00080000;
				}
				result.appChannel = appChannel;
				if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
					to_bitField0_ |= 0x00100000;
				}
				result.sDKVersion = sDKVersion;
				if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
					to_bitField0_ |= 0x00200000;
				}
				result.oSVersion = oSVersion;
				if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
					to_bitField0_ |= 0x00400000;
				}
				result.appVersion = appVersion;
				if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
					to_bitField0_ |= 0x00800000;
				}
				result.iMSI = iMSI;
				if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
					to_bitField0_ |= 0x01000000;
				}
				result.brand = brand;
				if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
					to_bitField0_ |= 0x02000000;
				}
				result.deviceName = deviceName;
				if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
					to_bitField0_ |= 0x04000000;
				}
				result.screenResolution = screenResolution;
				if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
					to_bitField0_ |= 0x08000000;
				}
				result.operator_ = operator_;
				if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
					to_bitField0_ |= 0x10000000;
				}
				result.phoneNum = phoneNum;
				if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
					to_bitField0_ |= 0x20000000;
				}
				result.pid = pid;
				if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
					to_bitField0_ |= 0x40000000;
				}
				result.iMEI = iMEI;
				// Same sign-bit test as Report.hasMac, for field 32.
				if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
					to_bitField0_ |= 0x80000000;
				}
				result.mAC = mAC;
				if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
					to_bitField1_ |= 0x00000001;
				}
				result.aPMID = aPMID;
				if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
					to_bitField1_ |= 0x00000002;
				}
				result.createTime = createTime;
				if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
					to_bitField1_ |= 0x00000004;
				}
				result.field35 = field35;
				if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
					to_bitField1_ |= 0x00000008;
				}
				result.e189CnUserName = e189CnUserName;
				if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
					to_bitField1_ |= 0x00000010;
				}
				result.field37 = field37;
				if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
					to_bitField1_ |= 0x00000020;
				}
				result.field38 = field38;
				if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
					to_bitField1_ |= 0x00000040;
				}
				result.operatPath = operatPath;
				// The rebuilt masks hold only the bits tested above; for bitField1 that means bits
				// 0x1 to 0x40.
				result.bitField0 = to_bitField0_;
				result.bitField1 = to_bitField1_;
				// The mask for fields 40 to 48 is copied whole, since every bit in it belongs to
				// those nine fields.
				result.bitField2 = bitField2;
				// These nine Strings are immutable, so the message can share the same instances
				// with the Builder.
				result.deviceToken = deviceToken;
				result.sessionId = sessionId;
				result.accuracy = accuracy;
				result.altitude = altitude;
				result.appKey = appKey;
				result.packageName = packageName;
				result.model = model;
				result.cpuAbi = cpuAbi;
				result.language = language;
				// The list is copied and wrapped, so later addExtra calls on the Builder do not
				// change messages that were already built.
				result.extra = java.util.Collections.unmodifiableList(new java.util.ArrayList<java.lang.String>(extra));
				// Tells the library a message has been produced, before the result is returned.
				onBuilt();
				return result;
			}

			/**
			 * Returns the superclass copy typed as Builder. It does not share mutable state with
			 * this Builder.
			 */
			@Override
			public Builder clone() {
				return super.clone();
			}

			/**
			 * Reflective setter; routes through the accessor table to the typed setter for the
			 * field's name.
			 */
			@Override
			public Builder setField(
					Descriptors.FieldDescriptor field,
					java.lang.Object value) {
				return super.setField(field, value);
			}

			/**
			 * Reflective append for the one repeated field (49), routed through the accessor
			 * table.
			 */
			@Override
			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					java.lang.Object value) {
				return super.addRepeatedField(field, value);
			}

			/**
			 * Sends a Report to the typed merge. Any other message type goes to the superclass's
			 * reflective merge.
			 */
			@Override
			public Builder mergeFrom(
					Message other) {
				if (other instanceof Report) {
					return mergeFrom((Report) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies every field present in other over this Builder, appends other's field-49
			 * elements and merges its unknown fields. Fields absent in other are left alone; for
			 * example, a Builder holding battery 50 merged with a message that has only operaTime
			 * keeps battery 50.
			 */
			public Builder mergeFrom(Report other) {
				// Identity check only. Merging a different instance that has no fields set still
				// runs the loop and still calls onChanged.
				if (other == Report.getDefaultInstance()) {
					return this;
				}
				// Scalar fields go through their setters, which set the presence bit and call
				// onChanged.
				if (other.hasBattery()) {
					setBattery(other.getBattery());
				}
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
				// String fields copy the raw stored object, either a String or an undecoded
				// ByteString, and set the bit directly, so merging never forces a decode.
				if (other.hasStackTrace()) {
					bitField0 |= 0x00000040;
					stackTrace = other.stackTrace;
					onChanged();
				}
				if (other.hasExceptionMsg()) {
					bitField0 |= 0x00000080;
					exceptionMsg = other.exceptionMsg;
					onChanged();
				}
				if (other.hasExceptionType()) {
					bitField0 |= 0x00000100;
					exceptionType = other.exceptionType;
					onChanged();
				}
				if (other.hasPageMark()) {
					bitField0 |= 0x00000200;
					pageMark = other.pageMark;
					onChanged();
				}
				if (other.hasPageName()) {
					bitField0 |= 0x00000400;
					pageName = other.pageName;
					onChanged();
				}
				if (other.hasField12()) {
					bitField0 |= 0x00000800;
					field12 = other.field12;
					onChanged();
				}
				if (other.hasNetType()) {
					bitField0 |= 0x00001000;
					netType = other.netType;
					onChanged();
				}
				if (other.hasUserID()) {
					bitField0 |= 0x00002000;
					userID = other.userID;
					onChanged();
				}
				if (other.hasOSType()) {
					setOSType(other.getOSType());
				}
				if (other.hasScreenSize()) {
					setScreenSize(other.getScreenSize());
				}
				if (other.hasLatitude()) {
					setLatitude(other.getLatitude());
				}
				if (other.hasLongitude()) {
					setLongitude(other.getLongitude());
				}
				if (other.hasTotalMemory()) {
					setTotalMemory(other.getTotalMemory());
				}
				if (other.hasAppChannel()) {
					bitField0 |= 0x00080000;
					appChannel = other.appChannel;
					onChanged();
				}
				if (other.hasSDKVersion()) {
					bitField0 |= 0x00100000;
					sDKVersion = other.sDKVersion;
					onChanged();
				}
				if (other.hasOSVersion()) {
					bitField0 |= 0x00200000;
					oSVersion = other.oSVersion;
					onChanged();
				}
				if (other.hasAppVersion()) {
					bitField0 |= 0x00400000;
					appVersion = other.appVersion;
					onChanged();
				}
				if (other.hasIMSI()) {
					bitField0 |= 0x00800000;
					iMSI = other.iMSI;
					onChanged();
				}
				if (other.hasBrand()) {
					bitField0 |= 0x01000000;
					brand = other.brand;
					onChanged();
				}
				if (other.hasDeviceName()) {
					bitField0 |= 0x02000000;
					deviceName = other.deviceName;
					onChanged();
				}
				if (other.hasScreenResolution()) {
					bitField0 |= 0x04000000;
					screenResolution = other.screenResolution;
					onChanged();
				}
				if (other.hasOperator()) {
					bitField0 |= 0x08000000;
					operator_ = other.operator_;
					onChanged();
				}
				if (other.hasPhoneNum()) {
					bitField0 |= 0x10000000;
					phoneNum = other.phoneNum;
					onChanged();
				}
				if (other.hasPid()) {
					bitField0 |= 0x20000000;
					pid = other.pid;
					onChanged();
				}
				if (other.hasImei()) {
					bitField0 |= 0x40000000;
					iMEI = other.iMEI;
					onChanged();
				}
				if (other.hasMac()) {
					bitField0 |= 0x80000000;
					mAC = other.mAC;
					onChanged();
				}
				if (other.hasApmid()) {
					bitField1 |= 0x00000001;
					aPMID = other.aPMID;
					onChanged();
				}
				if (other.hasCreateTime()) {
					setCreateTime(other.getCreateTime());
				}
				if (other.hasField35()) {
					bitField1 |= 0x00000004;
					field35 = other.field35;
					onChanged();
				}
				if (other.hasE189CnUserName()) {
					bitField1 |= 0x00000008;
					e189CnUserName = other.e189CnUserName;
					onChanged();
				}
				if (other.hasField37()) {
					bitField1 |= 0x00000010;
					field37 = other.field37;
					onChanged();
				}
				if (other.hasField38()) {
					bitField1 |= 0x00000020;
					field38 = other.field38;
					onChanged();
				}
				if (other.hasOperatPath()) {
					bitField1 |= 0x00000040;
					operatPath = other.operatPath;
					onChanged();
				}
				if (other.hasDeviceToken()) {
					setDeviceToken(other.getDeviceToken());
				}
				if (other.hasSessionId()) {
					setSessionId(other.getSessionId());
				}
				if (other.hasAccuracy()) {
					setAccuracy(other.getAccuracy());
				}
				if (other.hasAltitude()) {
					setAltitude(other.getAltitude());
				}
				if (other.hasAppKey()) {
					setAppKey(other.getAppKey());
				}
				if (other.hasPackageName()) {
					setPackageName(other.getPackageName());
				}
				if (other.hasModel()) {
					setModel(other.getModel());
				}
				if (other.hasCpuAbi()) {
					setCpuAbi(other.getCpuAbi());
				}
				if (other.hasLanguage()) {
					setLanguage(other.getLanguage());
				}
				// Appends rather than replaces, so merging the same message twice doubles its
				// field-49 elements.
				for (java.lang.String value : other.getExtraList()) {
					addExtra(value);
				}
				// Merging the unknown fields also preserves the tags this class does not
				// recognise.
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * No field is required, so every Builder state counts as buildable.
			 */
			@Override
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses a message from the stream and merges it in. If parsing fails partway, the
			 * fields read before the error are merged anyway, and then the error is rethrown.
			 */
			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				Report parsedMessage = null;
				try {
					parsedMessage = Report.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Recovers the partial message that the stream constructor attached, so the
					// finally block can merge it.
					parsedMessage = (Report) e.getUnfinishedMessage();
					// Rethrows the underlying IOException if one caused the failure; otherwise it
					// rethrows the parse exception itself.
					throw e.unwrapIOException();
				} finally {
					// Null only if parsing failed without leaving an unfinished message; in that
					// case nothing is merged.
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Sets bit 0x1 and the value. The bit stays set until the Builder is discarded, since
			 * nothing shown clears it.
			 */
			public Builder setBattery(int value) {
				bitField0 |= 0x00000001;
				battery = value;
				onChanged();
				return this;
			}

			public Builder setOperaTime(long value) {
				bitField0 |= 0x00000002;
				operaTime = value;
				onChanged();
				return this;
			}

			public Builder setTotalCPU(double value) {
				bitField0 |= 0x00000004;
				totalCPU = value;
				onChanged();
				return this;
			}

			public Builder setProcessCPU(double value) {
				bitField0 |= 0x00000008;
				processCPU = value;
				onChanged();
				return this;
			}

			public Builder setProcessMemory(double value) {
				bitField0 |= 0x00000010;
				processMemory = value;
				onChanged();
				return this;
			}

			public Builder setFreeMemory(double value) {
				bitField0 |= 0x00000020;
				freeMemory = value;
				onChanged();
				return this;
			}

			/**
			 * A null value is rejected before any state changes, so a failed call leaves the bit
			 * and the old value untouched.
			 */
			public Builder setStackTrace(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000040;
				stackTrace = value;
				onChanged();
				return this;
			}

			public Builder setExceptionMsg(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000080;
				exceptionMsg = value;
				onChanged();
				return this;
			}

			public Builder setExceptionType(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000100;
				exceptionType = value;
				onChanged();
				return this;
			}

			public Builder setPageMark(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000200;
				pageMark = value;
				onChanged();
				return this;
			}

			public Builder setPageName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000400;
				pageName = value;
				onChanged();
				return this;
			}

			public Builder setField12(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00000800;
				field12 = value;
				onChanged();
				return this;
			}

			public Builder setNetType(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00001000;
				netType = value;
				onChanged();
				return this;
			}

			public Builder setUserID(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00002000;
				userID = value;
				onChanged();
				return this;
			}

			/**
			 * Sets bit 0x4000 (field 15).
			 */
			public Builder setOSType(int value) {
				bitField0 |= 0x00004000;
				oSType = value;
				onChanged();
				return this;
			}

			public Builder setScreenSize(double value) {
				bitField0 |= 0x00008000;
				screenSize = value;
				onChanged();
				return this;
			}

			/**
			 * Sets bit 0x10000 (field 17), so the value is written even if it equals the 180.0
			 * default.
			 */
			public Builder setLatitude(double value) {
				bitField0 |= 0x00010000;
				latitude = value;
				onChanged();
				return this;
			}

			public Builder setLongitude(double value) {
				bitField0 |= 0x00020000;
				longitude = value;
				onChanged();
				return this;
			}

			public Builder setTotalMemory(double value) {
				bitField0 |= 0x00040000;
				totalMemory = value;
				onChanged();
				return this;
			}

			public Builder setAppChannel(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00080000;
				appChannel = value;
				onChanged();
				return this;
			}

			public Builder setSDKVersion(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00100000;
				sDKVersion = value;
				onChanged();
				return this;
			}

			public Builder setOSVersion(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00200000;
				oSVersion = value;
				onChanged();
				return this;
			}

			public Builder setAppVersion(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00400000;
				appVersion = value;
				onChanged();
				return this;
			}

			public Builder setIMSI(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x00800000;
				iMSI = value;
				onChanged();
				return this;
			}

			public Builder setBrand(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x01000000;
				brand = value;
				onChanged();
				return this;
			}

			public Builder setDeviceName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x02000000;
				deviceName = value;
				onChanged();
				return this;
			}

			public Builder setScreenResolution(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x04000000;
				screenResolution = value;
				onChanged();
				return this;
			}

			// Missing from the first commit; CrashHandler reads the message back from the builder.
			public java.lang.String getExceptionMsg() {
				// Decodes and caches the String the same way as Report.getStackTrace, caching only
				// when the bytes are valid UTF-8.
				java.lang.Object ref = exceptionMsg;
				if (!(ref instanceof java.lang.String)) {
					ByteString bs = (ByteString) ref;
					java.lang.String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						exceptionMsg = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * Reads the operator_ slot, decoding a ByteString copied in by mergeFrom and caching
			 * it only when the bytes are valid UTF-8.
			 */
			public java.lang.String getOperator() {
				java.lang.Object ref = operator_;
				if (!(ref instanceof java.lang.String)) {
					ByteString bs = (ByteString) ref;
					java.lang.String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						operator_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * Stores into operator_ and sets bit 0x08000000 (field 28).
			 */
			public Builder setOperator(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x08000000;
				operator_ = value;
				onChanged();
				return this;
			}

			public Builder setPhoneNum(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x10000000;
				phoneNum = value;
				onChanged();
				return this;
			}

			public Builder setPid(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x20000000;
				pid = value;
				onChanged();
				return this;
			}

			public Builder setImei(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x40000000;
				iMEI = value;
				onChanged();
				return this;
			}

			/**
			 * Sets the sign bit 0x80000000 of bitField0, which marks field 32.
			 */
			public Builder setMac(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0 |= 0x80000000;
				mAC = value;
				onChanged();
				return this;
			}

			/**
			 * Same lazy decode for field 33. A value copied from a parsed Report may arrive here
			 * as a ByteString.
			 */
			public java.lang.String getApmid() {
				java.lang.Object ref = aPMID;
				if (!(ref instanceof java.lang.String)) {
					ByteString bs = (ByteString) ref;
					java.lang.String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						aPMID = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}

			/**
			 * The first setter that uses bitField1: bit 0x1 marks field 33.
			 */
			public Builder setApmid(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1 |= 0x00000001;
				aPMID = value;
				onChanged();
				return this;
			}

			/**
			 * Sets bit 0x2 of bitField1 (field 34).
			 */
			public Builder setCreateTime(long value) {
				bitField1 |= 0x00000002;
				createTime = value;
				onChanged();
				return this;
			}

			/**
			 * Sets bit 0x4 of bitField1 (field 35).
			 */
			public Builder setField35(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1 |= 0x00000004;
				field35 = value;
				onChanged();
				return this;
			}

			/**
			 * Sets bit 0x40 of bitField1 (field 39), the highest bit used in that mask.
			 */
			public Builder setOperatPath(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField1 |= 0x00000040;
				operatPath = value;
				onChanged();
				return this;
			}

			/**
			 * Presence bits for fields 40 to 48, copied whole into the message by buildPartial.
			 */
			private int bitField2;
			/**
			 * Plain String slots with an empty-string default, the same as Report's constructor,
			 * so an unset field reads the same on both sides.
			 */
			private java.lang.String deviceToken = "";
			public boolean hasDeviceToken() {
				return ((bitField2 & 0x00000001) == 0x00000001);
			}
			public java.lang.String getDeviceToken() {
				return deviceToken;
			}
			/**
			 * Stores the String as given, and writeTo encodes it to UTF-8.
			 */
			public Builder setDeviceToken(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000001;
				deviceToken = value;
				onChanged();
				return this;
			}
			/**
			 * Clears the bit and restores the default, so the field is left out of writeTo,
			 * hashCode and equals again.
			 */
			public Builder clearDeviceToken() {
				bitField2 &= ~0x00000001;
				deviceToken = "";
				onChanged();
				return this;
			}
			private java.lang.String sessionId = "";
			public boolean hasSessionId() {
				return ((bitField2 & 0x00000002) == 0x00000002);
			}
			public java.lang.String getSessionId() {
				return sessionId;
			}
			public Builder setSessionId(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000002;
				sessionId = value;
				onChanged();
				return this;
			}
			public Builder clearSessionId() {
				bitField2 &= ~0x00000002;
				sessionId = "";
				onChanged();
				return this;
			}
			/**
			 * Default 0.0; clearAccuracy restores it.
			 */
			private double accuracy = 0D;
			public boolean hasAccuracy() {
				return ((bitField2 & 0x00000004) == 0x00000004);
			}
			public double getAccuracy() {
				return accuracy;
			}
			public Builder setAccuracy(double value) {
				bitField2 |= 0x00000004;
				accuracy = value;
				onChanged();
				return this;
			}
			/**
			 * Resets both the bit and the value. Leaving the value unchanged would still be
			 * harmless for writeTo, but getAccuracy would then return a stale number.
			 */
			public Builder clearAccuracy() {
				bitField2 &= ~0x00000004;
				accuracy = 0D;
				onChanged();
				return this;
			}
			private double altitude = 0D;
			public boolean hasAltitude() {
				return ((bitField2 & 0x00000008) == 0x00000008);
			}
			public double getAltitude() {
				return altitude;
			}
			public Builder setAltitude(double value) {
				bitField2 |= 0x00000008;
				altitude = value;
				onChanged();
				return this;
			}
			public Builder clearAltitude() {
				bitField2 &= ~0x00000008;
				altitude = 0D;
				onChanged();
				return this;
			}
			private java.lang.String appKey = "";
			public boolean hasAppKey() {
				return ((bitField2 & 0x00000010) == 0x00000010);
			}
			public java.lang.String getAppKey() {
				return appKey;
			}
			public Builder setAppKey(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000010;
				appKey = value;
				onChanged();
				return this;
			}
			public Builder clearAppKey() {
				bitField2 &= ~0x00000010;
				appKey = "";
				onChanged();
				return this;
			}
			private java.lang.String packageName = "";
			public boolean hasPackageName() {
				return ((bitField2 & 0x00000020) == 0x00000020);
			}
			public java.lang.String getPackageName() {
				return packageName;
			}
			public Builder setPackageName(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000020;
				packageName = value;
				onChanged();
				return this;
			}
			public Builder clearPackageName() {
				bitField2 &= ~0x00000020;
				packageName = "";
				onChanged();
				return this;
			}
			private java.lang.String model = "";
			public boolean hasModel() {
				return ((bitField2 & 0x00000040) == 0x00000040);
			}
			public java.lang.String getModel() {
				return model;
			}
			public Builder setModel(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000040;
				model = value;
				onChanged();
				return this;
			}
			public Builder clearModel() {
				bitField2 &= ~0x00000040;
				model = "";
				onChanged();
				return this;
			}
			private java.lang.String cpuAbi = "";
			public boolean hasCpuAbi() {
				return ((bitField2 & 0x00000080) == 0x00000080);
			}
			public java.lang.String getCpuAbi() {
				return cpuAbi;
			}
			public Builder setCpuAbi(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000080;
				cpuAbi = value;
				onChanged();
				return this;
			}
			public Builder clearCpuAbi() {
				bitField2 &= ~0x00000080;
				cpuAbi = "";
				onChanged();
				return this;
			}
			private java.lang.String language = "";
			public boolean hasLanguage() {
				return ((bitField2 & 0x00000100) == 0x00000100);
			}
			public java.lang.String getLanguage() {
				return language;
			}
			public Builder setLanguage(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField2 |= 0x00000100;
				language = value;
				onChanged();
				return this;
			}
			public Builder clearLanguage() {
				bitField2 &= ~0x00000100;
				language = "";
				onChanged();
				return this;
			}
			/**
			 * Starts as the shared immutable empty list. addExtra replaces it with an ArrayList
			 * before the first write.
			 */
			private java.util.List<java.lang.String> extra = java.util.Collections.emptyList();
			/**
			 * Returns a read-only view over the current list. A view taken before the first
			 * addExtra wraps the old empty list and will not show later additions; a view taken
			 * afterwards does.
			 */
			public java.util.List<java.lang.String> getExtraList() {
				return java.util.Collections.unmodifiableList(extra);
			}
			/**
			 * Appends one element to field 49. Nulls are rejected, and duplicates are kept in
			 * order.
			 */
			public Builder addExtra(java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// Copy-on-first-write: the shared empty list cannot be modified, so it is swapped
				// for a new ArrayList holding its contents.
				if (!(extra instanceof java.util.ArrayList)) {
					extra = new java.util.ArrayList<java.lang.String>(extra);
				}
				extra.add(value);
				onChanged();
				return this;
			}
			/**
			 * Points back at the shared empty list instead of clearing in place, so any earlier
			 * read-only view keeps showing the old elements.
			 */
			public Builder clearExtra() {
				extra = java.util.Collections.emptyList();
				onChanged();
				return this;
			}

			/**
			 * Replaces the unknown-field set wholesale; the override only narrows the return type.
			 */
			@Override
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			/**
			 * Merges into the existing unknown-field set; mergeFrom(Report) relies on this.
			 */
			@Override
			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}

		}

		/**
		 * The shared message with every field at its default and no bits set. newBuilder,
		 * toBuilder and mergeFrom compare against it by identity.
		 */
		private static final Report DEFAULT_INSTANCE;

		static {
			// Built with the no-argument constructor, so it holds exactly the defaults listed
			// there.
			DEFAULT_INSTANCE = new Report();
		}

		/**
		 * Returns the same instance on every call.
		 */
		public static Report getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		/**
		 * Parses by running the stream constructor. If parsing fails partway, the exception
		 * carries the unfinished message.
		 */
		@Deprecated
		public static final Parser<Report> PARSER = new AbstractParser<Report>() {
			@Override
			public Report parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				// Each call creates a new Report, so parsed messages never share state.
				return new Report(input,
						extensionRegistry);
			}
		};

		/**
		 * Lets library code parse this type without naming the class.
		 */
		@Override
		public Parser<Report> getParserForType() {
			return PARSER;
		}

		/**
		 * Returns the shared default instance.
		 */
		@Override
		public Report getDefaultInstanceForType() {
			return DEFAULT_INSTANCE;
		}
	};

	/**
	 * Descriptor of the only message type, taken from the file descriptor in the static block
	 * below.
	 */
	private static final Descriptors.Descriptor internal_static_Report_descriptor;
	/**
	 * Maps each field to its typed accessors by name for reflective access; filled in the static
	 * block below.
	 */
	private static final			GeneratedMessageV3.FieldAccessorTable internal_static_Report_fieldAccessorTable;

	/**
	 * Returns the file descriptor set by the assigner during static initialisation.
	 */
	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}

	/**
	 * Written by the assigner below and not by any other shown code.
	 */
	private static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized descriptor input, handed with an empty array of dependency descriptors to
		// ProtoDescriptors.internalBuildGeneratedFileFrom.
		java.lang.String[] descriptorData = {
				"",
				"",
				"" };
		Descriptors.FileDescriptor
				.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor
						.InternalDescriptorAssigner() {
			// Receives the built file descriptor and keeps it in the static field. Returning null
			// registers no extensions.
			@Override
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		// Must run before the two assignments below, which read descriptor through
		// getDescriptor().
		com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[]{
						}, assigner);
		// Takes the first message type in the file as Report's descriptor. If the assigner had not
		// stored a descriptor, getDescriptor() would return null and this line would throw
		// NullPointerException.
		internal_static_Report_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// The 49 names are listed in field-number order, Battery for field 1 through Extra for
		// field 49. The table pairs them with the descriptor's fields and finds the matching get,
		// set and has methods by these names, so the order and spelling must track the fields.
		internal_static_Report_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
						internal_static_Report_descriptor,
						new java.lang.String[]{ "Battery", "OperaTime", "TotalCPU", "ProcessCPU", "ProcessMemory", "FreeMemory", "StackTrace", "ExceptionMsg", "ExceptionType", "PageMark", "PageName", "Field12", "NetType", "UserID", "OSType", "ScreenSize", "Latitude", "Longitude", "TotalMemory", "AppChannel", "SDKVersion", "OSVersion", "AppVersion", "IMSI", "Brand", "DeviceName", "ScreenResolution", "Operator", "PhoneNum", "Pid", "Imei", "Mac", "Apmid", "CreateTime", "Field35", "E189CnUserName", "Field37", "Field38", "OperatPath", "DeviceToken", "SessionId", "Accuracy", "Altitude", "AppKey", "PackageName", "Model", "CpuAbi", "Language", "Extra" });
	}
}
