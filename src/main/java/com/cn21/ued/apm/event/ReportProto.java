/*
 * Defines a protocol buffer message, Report, that bundles ten repeated lists of nested messages
 * with optional int, long, double and string fields numbered 10 to 41, plus a Builder that
 * assembles it. The static block builds the file descriptor over ten dependency descriptors, picks
 * Report's type from it and creates the accessor table that reflective access uses. Data comes in
 * through the parsing constructor (reached via PARSER or parseFrom) or through Builder setters and
 * merges, and goes out through writeTo and getSerializedSize, which must walk the fields in the
 * same ascending order. Presence and list ownership are tracked in int bit masks whose layout
 * differs between Builder and Report, and buildPartial translates between them. A builder list
 * field is either a plain list or, once its field builder exists, null, with all access going
 * through that RepeatedFieldBuilderV3.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the static descriptor state for Report and nests the message and builder classes; it has
 * no instances of its own.
 */
public final class ReportProto {

  /**
   * Built once in the static block; reflective get, set and has calls on Report and Builder are
   * dispatched through this table after it has resolved its accessor methods.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_Report_fieldAccessorTable;
  /**
   * The Report message type; Builder.getDescriptorForType and Report.getDescriptor7 both return
   * this same object.
   */
  private static final Descriptors.Descriptor internal_static_Report_descriptor;
  /**
   * Not final because it is assigned inside the assigner callback, not directly in the static
   * block; the lookups that follow in the static block depend on that callback having run.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * Returns the file descriptor stored by the assigner callback during class initialization.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  static {
    // Passed unchanged to ProtoDescriptors.internalBuildGeneratedFileFrom together with the
    // dependency array below.
    String[] descriptorData = {"", "", "", ""};

    // Callback that receives the built root descriptor and stores it in the static field;
    // returning null supplies no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // Must run before the descriptor lookups below, which read this field through
        // getDescriptor().
        ReportProto.descriptor = root;
        return null;
      }
    };
    // Each getDescriptor call in the array is a static method call, so it forces that dependency
    // class to initialize before this file's descriptor is built.
    com.cn21.ued.apm.event.ProtoDescriptors.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{
        PerfSampleProto.getDescriptor(),
        PageMetricsProto.getDescriptor(),
        PerformanceSampleProto.getDescriptor(),
        AppTrafficProto.getDescriptor(),
        NetworkStatsProto.getDescriptor(),
        HttpRecordProto.getDescriptor(),
        EventOuterClass.getDescriptor(),
        MetricsProto.getDescriptor(),
        PerformanceProto.getDescriptor(),
        PerfRecordProto.getDescriptor()
    }, assigner);

    // Index 0 binds Report to the first message type in the file descriptor; if the file's message
    // order changed, the accessor table below would describe a different type.
    internal_static_Report_descriptor = getDescriptor().getMessageTypes().get(0);
    // Each name is paired with the descriptor field at the same position and used to find
    // accessors such as getBehaviorList or hasOsType by reflection, so the order must follow the
    // descriptor's fields. The thirtieth name, "Field35", matches hasField35 and getField35, whose
    // value is stored in reservedField30 and written as field 30.
    internal_static_Report_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        internal_static_Report_descriptor,
        new String[]{
            "Behavior", "UserEvent", "Interaction", "UserTraffic",
            "Network", "HttpRecord", "CustomEvent", "AppException", "BlockCanary",
            "OsType", "ScreenSize", "Latitude", "Longitude",
            "TotalMemory", "Pid", "Imei", "Mac",
            "Apmid", "CreateTime", "AppChannel", "SdkVersion",
            "OsVersion", "AppVersion", "Imsi", "Brand",
            "DeviceName", "ScreenResolution", "Operator", "PhoneNum", "Field35",
            "E189CnUserName", "Field37", "Field38", "NetDiagnose",
            "UserType", "NetworkType", "AppName", "PackageName", "VersionCode", "OsName", "ExtendInfo"
        });
    // These calls repeat the dependency lookups after the table is built and discard the results,
    // so their only effect is that each dependency class is initialized.
    PerfSampleProto.getDescriptor();
    PageMetricsProto.getDescriptor();
    PerformanceSampleProto.getDescriptor();
    AppTrafficProto.getDescriptor();
    NetworkStatsProto.getDescriptor();
    HttpRecordProto.getDescriptor();
    EventOuterClass.getDescriptor();
    MetricsProto.getDescriptor();
    PerformanceProto.getDescriptor();
    PerfRecordProto.getDescriptor();
  }

  /**
   * Declares no methods of its own; Report and Builder both implement it, so code can take either
   * through MessageOrBuilder.
   */
  public interface ReportOrBuilder extends MessageOrBuilder {
  }

  /**
   * Read-only view of one report once built. Instances come from the parsing constructor, from the
   * builder constructor filled in by Builder.buildPartial, or from the no-arg constructor for the
   * default instance; presence is read from bitField0 for fields 10 to 33 and from bitField2 for
   * fields 35 to 41.
   */
  public static final class Report extends GeneratedMessageV3 implements ReportOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * parsePartialFrom runs the parsing constructor directly and performs no isInitialized check;
     * getParserForType and parseFrom reach this same instance.
     */
    @Deprecated
    public static final Parser<Report> PARSER = new AbstractParser<Report>() {
      @Override
      public Report parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Report(input, extensionRegistry);
      }
    };
    /**
     * Built with the no-arg constructor, so every list is empty, no presence bit is set and every
     * scalar holds its default; newBuilder and toBuilder compare against it by identity.
     */
    private static final Report DEFAULT_INSTANCE = new Report();
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means computed as true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Repeated field 1; this and the next eight lists hold repeated message fields 1 to 9 in
     * field-number order, each element written as its own entry.
     */
    private List<PerfSampleProto.PerfSample> behaviors;
    private List<PageMetricsProto.PageMetrics> userEvents;
    private List<PerformanceSampleProto.PerformanceSample> interactions;
    private List<AppTrafficProto.AppTrafficReport> userTraffics;
    private List<NetworkStatsProto.NetworkStats> networks;
    private List<HttpRecordProto.HttpRecord> httpRecords;
    private List<EventOuterClass.Event> customEvents;
    private List<MetricsProto.Report> appExceptions;
    private List<PerformanceProto.PerfMetrics> blockCanaries;
    /**
     * First of the optional fields 10 to 33; each has a presence bit in bitField0 and its value is
     * written only when that bit is set, not when it differs from the default.
     */
    private int osType;
    private double screenSize;
    private double latitude;
    private double longitude;
    private double totalMemory;
    /**
     * Typed Object because it holds either the ByteString read by the parser or the String a
     * getter decoded from it; volatile so a String cached by one thread is visible to others.
     */
    private volatile Object pid;
    private volatile Object imei;
    private volatile Object mac;
    private volatile Object apmid;
    /**
     * Field 19, read and written as an int64 varint.
     */
    private long createTime;
    private volatile Object appChannel;
    private volatile Object sdkVersion;
    private volatile Object osVersion;
    private volatile Object appVersion;
    private volatile Object imsi;
    private volatile Object brand;
    private volatile Object deviceName;
    private volatile Object screenResolution;
    private volatile Object operator;
    private volatile Object phoneNum;
    /**
     * Value of field 30, exposed through hasField35 and getField35; like fields 31 to 33 it
     * defaults to "-" instead of "".
     */
    private volatile Object reservedField30;
    private volatile Object e189CnUserName;
    private volatile Object reservedField32;
    private volatile Object reservedField33;
    /**
     * Repeated field 34, written between field 33 and field 35; the parser tracks it with bit 0x2
     * of its second mutable mask.
     */
    private List<PerfRecordProto.PerfRecord> netDiagnoses;
    /**
     * Presence mask for fields 10 to 33 in message layout: field n uses bit n − 10, so osType (10)
     * is 0x1, imsi (24) is 0x4000 and field 33 is 0x800000.
     */
    private int bitField0;

    /**
     * Sets no fields itself, so Builder.buildPartial must assign every field, lists included,
     * before the message is returned.
     */
    private Report(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Defaults returned when a field is absent, e.g. on an empty message getLatitude() gives
     * 180.0, getOsType() gives -1 and getCreateTime() gives -1 while the matching has-methods
     * return false.
     */
    private Report() {
      userType = 0;
      networkType = 0;
      appName = "";
      packageName = "";
      versionCode = 0;
      osName = "";
      extendInfo = "";
      // Shared empty lists; the parser and buildPartial replace them only when a field has
      // elements.
      behaviors = Collections.emptyList();
      userEvents = Collections.emptyList();
      interactions = Collections.emptyList();
      userTraffics = Collections.emptyList();
      networks = Collections.emptyList();
      httpRecords = Collections.emptyList();
      customEvents = Collections.emptyList();
      appExceptions = Collections.emptyList();
      blockCanaries = Collections.emptyList();
      osType = -1;
      screenSize = -1D;
      latitude = 180D;
      longitude = 360D;
      totalMemory = -1D;
      pid = "";
      imei = "";
      mac = "";
      apmid = "";
      createTime = -1L;
      appChannel = "";
      sdkVersion = "";
      osVersion = "";
      appVersion = "";
      imsi = "";
      brand = "";
      deviceName = "";
      screenResolution = "";
      operator = "";
      phoneNum = "";
      reservedField30 = "-";
      e189CnUserName = "-";
      reservedField32 = "-";
      reservedField33 = "-";
      netDiagnoses = Collections.emptyList();
    }

    /**
     * Holds fields the parser did not match; writeTo writes them back last, so such data survives
     * a parse and reserialize.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tag and value pairs until tag 0 or until parseUnknownField reports false. Each tag is
     * field number × 8 + wire type: 280 = 35 × 8 + 0 (varint), 89 = 11 × 8 + 1 (fixed 64-bit
     * double), 10 = 1 × 8 + 2 (length-delimited).
     */
    private Report(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so that fields missing from the input read the same as on the
      // default instance.
      this();
      // Records which of lists 1 to 9 (bits 0x1 to 0x100) have been given a fresh ArrayList in
      // this parse, so the first occurrence allocates and later ones append.
      int mutable_bitField0_ = 0;
      // Only bit 0x2 is used, for netDiagnoses.
      int mutable_bitField1_ = 0;
      // Collects unmatched fields during the loop; it is built into unknownFields in the finally
      // block.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Fields 35 to 41 set bits 0x1 to 0x40 in bitField2 instead of bitField0; if a field
            // appears twice, the later value overwrites the earlier.
            case 280: {
              bitField2 |= 0x00000001;
              userType = input.readInt32();
              break;
            }
            case 288: {
              bitField2 |= 0x00000002;
              networkType = input.readInt32();
              break;
            }
            // Tag 298 = 37 × 8 + 2. Fields 35 to 41 are decoded to String at once, unlike fields
            // 15 to 33 which keep the raw ByteString; toStringUtf8 replaces malformed bytes, so
            // the original bytes of these fields are not kept.
            case 298: {
              bitField2 |= 0x00000004;
              appName = input.readBytes().toStringUtf8();
              break;
            }
            case 306: {
              bitField2 |= 0x00000008;
              packageName = input.readBytes().toStringUtf8();
              break;
            }
            // Tag 312 = 39 × 8 + 0, a varint read as int32.
            case 312: {
              bitField2 |= 0x00000010;
              versionCode = input.readInt32();
              break;
            }
            case 322: {
              bitField2 |= 0x00000020;
              osName = input.readBytes().toStringUtf8();
              break;
            }
            case 330: {
              bitField2 |= 0x00000040;
              extendInfo = input.readBytes().toStringUtf8();
              break;
            }
            // Case order inside the switch does not matter. A known field number arriving with an
            // unexpected wire type also lands here, e.g. field 10 sent as length-delimited has tag
            // 82, matches no case and is stored as unknown.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1. Each occurrence adds one element, parsed with the same extension
            // registry; the first one replaces the shared empty list with an ArrayList and sets
            // its mutable bit.
            case 10: {
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                behaviors = new ArrayList<PerfSampleProto.PerfSample>();
                mutable_bitField0_ |= 0x00000001;
              }
              behaviors.add(
                  input.readMessage(PerfSampleProto.PerfSample.PARSER, extensionRegistry));
              break;
            }
            // Tag 18 is field 2; same allocate-once, append-each pattern as field 1.
            case 18: {
              if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                userEvents = new ArrayList<PageMetricsProto.PageMetrics>();
                mutable_bitField0_ |= 0x00000002;
              }
              userEvents.add(
                  input.readMessage(PageMetricsProto.PageMetrics.PARSER, extensionRegistry));
              break;
            }
            // Tag 26 is field 3.
            case 26: {
              if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                interactions = new ArrayList<PerformanceSampleProto.PerformanceSample>();
                mutable_bitField0_ |= 0x00000004;
              }
              interactions.add(
                  input.readMessage(PerformanceSampleProto.PerformanceSample.PARSER, extensionRegistry));
              break;
            }
            // Tag 34 is field 4.
            case 34: {
              if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                userTraffics = new ArrayList<AppTrafficProto.AppTrafficReport>();
                mutable_bitField0_ |= 0x00000008;
              }
              userTraffics.add(
                  input.readMessage(AppTrafficProto.AppTrafficReport.PARSER, extensionRegistry));
              break;
            }
            // Tag 42 is field 5.
            case 42: {
              if ((mutable_bitField0_ & 0x00000010) != 0x00000010) {
                networks = new ArrayList<NetworkStatsProto.NetworkStats>();
                mutable_bitField0_ |= 0x00000010;
              }
              networks.add(
                  input.readMessage(NetworkStatsProto.NetworkStats.PARSER, extensionRegistry));
              break;
            }
            // Tag 50 is field 6.
            case 50: {
              if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
                httpRecords = new ArrayList<HttpRecordProto.HttpRecord>();
                mutable_bitField0_ |= 0x00000020;
              }
              httpRecords.add(
                  input.readMessage(HttpRecordProto.HttpRecord.PARSER, extensionRegistry));
              break;
            }
            // Tag 58 is field 7.
            case 58: {
              if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
                customEvents = new ArrayList<EventOuterClass.Event>();
                mutable_bitField0_ |= 0x00000040;
              }
              customEvents.add(
                  input.readMessage(EventOuterClass.Event.PARSER, extensionRegistry));
              break;
            }
            // Tag 66 is field 8.
            case 66: {
              if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                appExceptions = new ArrayList<MetricsProto.Report>();
                mutable_bitField0_ |= 0x00000080;
              }
              appExceptions.add(
                  input.readMessage(MetricsProto.Report.PARSER, extensionRegistry));
              break;
            }
            // Tag 74 is field 9, the last of the lists tracked in the first mutable mask.
            case 74: {
              if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                blockCanaries = new ArrayList<PerformanceProto.PerfMetrics>();
                mutable_bitField0_ |= 0x00000100;
              }
              blockCanaries.add(
                  input.readMessage(PerformanceProto.PerfMetrics.PARSER, extensionRegistry));
              break;
            }
            // Tag 80 = 10 × 8 + 0. For repeated scalars the last occurrence wins; the presence bit
            // stays set either way.
            case 80: {
              bitField0 |= 0x00000001;
              osType = input.readInt32();
              break;
            }
            // Doubles use wire type 1, a fixed eight bytes, hence tag 89 rather than 88.
            case 89: {
              bitField0 |= 0x00000002;
              screenSize = input.readDouble();
              break;
            }
            case 97: {
              bitField0 |= 0x00000004;
              latitude = input.readDouble();
              break;
            }
            case 105: {
              bitField0 |= 0x00000008;
              longitude = input.readDouble();
              break;
            }
            case 113: {
              bitField0 |= 0x00000010;
              totalMemory = input.readDouble();
              break;
            }
            // Tag 122 = 15 × 8 + 2. The bytes are stored undecoded; getPid decodes them on first
            // use.
            case 122: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000020;
              pid = bs;
              break;
            }
            case 130: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000040;
              imei = bs;
              break;
            }
            case 138: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000080;
              mac = bs;
              break;
            }
            case 146: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000100;
              apmid = bs;
              break;
            }
            // Tag 152 = 19 × 8 + 0, read as int64 varint.
            case 152: {
              bitField0 |= 0x00000200;
              createTime = input.readInt64();
              break;
            }
            case 162: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000400;
              appChannel = bs;
              break;
            }
            case 170: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00000800;
              sdkVersion = bs;
              break;
            }
            case 178: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00001000;
              osVersion = bs;
              break;
            }
            case 186: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00002000;
              appVersion = bs;
              break;
            }
            case 194: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00004000;
              imsi = bs;
              break;
            }
            case 202: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00008000;
              brand = bs;
              break;
            }
            case 210: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00010000;
              deviceName = bs;
              break;
            }
            case 218: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00020000;
              screenResolution = bs;
              break;
            }
            case 226: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00040000;
              operator = bs;
              break;
            }
            case 234: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00080000;
              phoneNum = bs;
              break;
            }
            // Tag 242 = 30 × 8 + 2; sets bit 0x100000, which hasField35 reads.
            case 242: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00100000;
              reservedField30 = bs;
              break;
            }
            case 250: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00200000;
              e189CnUserName = bs;
              break;
            }
            case 258: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00400000;
              reservedField32 = bs;
              break;
            }
            case 266: {
              ByteString bs = input.readBytes();
              bitField0 |= 0x00800000;
              reservedField33 = bs;
              break;
            }
            // Tag 274 = 34 × 8 + 2; this list is tracked in the second mutable mask rather than
            // the first.
            case 274: {
              if ((mutable_bitField1_ & 0x00000002) != 0x00000002) {
                netDiagnoses = new ArrayList<PerfRecordProto.PerfRecord>();
                mutable_bitField1_ |= 0x00000002;
              }
              netDiagnoses.add(
                  input.readMessage(PerfRecordProto.PerfRecord.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other read failures are wrapped the same way, with the partial message attached.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Only lists allocated in this parse are wrapped; lists still holding the shared empty
        // list are left as they are.
        if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
          behaviors = Collections.unmodifiableList(behaviors);
        }
        if ((mutable_bitField0_ & 0x00000002) == 0x00000002) {
          userEvents = Collections.unmodifiableList(userEvents);
        }
        if ((mutable_bitField0_ & 0x00000004) == 0x00000004) {
          interactions = Collections.unmodifiableList(interactions);
        }
        if ((mutable_bitField0_ & 0x00000008) == 0x00000008) {
          userTraffics = Collections.unmodifiableList(userTraffics);
        }
        if ((mutable_bitField0_ & 0x00000010) == 0x00000010) {
          networks = Collections.unmodifiableList(networks);
        }
        if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
          httpRecords = Collections.unmodifiableList(httpRecords);
        }
        if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
          customEvents = Collections.unmodifiableList(customEvents);
        }
        if ((mutable_bitField0_ & 0x00000080) == 0x00000080) {
          appExceptions = Collections.unmodifiableList(appExceptions);
        }
        if ((mutable_bitField0_ & 0x00000100) == 0x00000100) {
          blockCanaries = Collections.unmodifiableList(blockCanaries);
        }
        if ((mutable_bitField1_ & 0x00000002) == 0x00000002) {
          netDiagnoses = Collections.unmodifiableList(netDiagnoses);
        }
        // Assigned in every outcome, so getUnknownFields never sees the builder.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Returns the Report descriptor; hashCode uses its hash as the seed.
     */
    public static final Descriptors.Descriptor getDescriptor7() {
      return ReportProto.internal_static_Report_descriptor;
    }

    /**
     * The table resolves its accessor methods by reflection on the first call and reuses them
     * after that.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return ReportProto.internal_static_Report_fieldAccessorTable
          .ensureFieldAccessorsInitialized(Report.class, Report.Builder.class);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PerfSampleProto.PerfSample> getBehaviorList() {
      return behaviors;
    }

    /**
     * Size of the stored list; hashCode uses these counts to skip empty repeated fields.
     */
    public int getBehaviorCount() {
      return behaviors.size();
    }

    public List<PageMetricsProto.PageMetrics> getUserEventList() {
      return userEvents;
    }

    public int getUserEventCount() {
      return userEvents.size();
    }

    public List<PerformanceSampleProto.PerformanceSample> getInteractionList() {
      return interactions;
    }

    public int getInteractionCount() {
      return interactions.size();
    }

    public List<AppTrafficProto.AppTrafficReport> getUserTrafficList() {
      return userTraffics;
    }

    public int getUserTrafficCount() {
      return userTraffics.size();
    }

    public List<NetworkStatsProto.NetworkStats> getNetworkList() {
      return networks;
    }

    public int getNetworkCount() {
      return networks.size();
    }

    public List<HttpRecordProto.HttpRecord> getHttpRecordList() {
      return httpRecords;
    }

    public int getHttpRecordCount() {
      return httpRecords.size();
    }

    public List<EventOuterClass.Event> getCustomEventList() {
      return customEvents;
    }

    public int getCustomEventCount() {
      return customEvents.size();
    }

    public List<MetricsProto.Report> getAppExceptionList() {
      return appExceptions;
    }

    public int getAppExceptionCount() {
      return appExceptions.size();
    }

    public List<PerformanceProto.PerfMetrics> getBlockCanaryList() {
      return blockCanaries;
    }

    public int getBlockCanaryCount() {
      return blockCanaries.size();
    }

    /**
     * Presence bit 0x1; false both when never set and when the field is absent from parsed input,
     * in which case getOsType returns -1.
     */
    public boolean hasOsType() {
      return (bitField0 & 0x00000001) == 0x00000001;
    }

    public int getOsType() {
      return osType;
    }

    public boolean hasScreenSize() {
      return (bitField0 & 0x00000002) == 0x00000002;
    }

    public double getScreenSize() {
      return screenSize;
    }

    public boolean hasLatitude() {
      return (bitField0 & 0x00000004) == 0x00000004;
    }

    public double getLatitude() {
      return latitude;
    }

    public boolean hasLongitude() {
      return (bitField0 & 0x00000008) == 0x00000008;
    }

    public double getLongitude() {
      return longitude;
    }

    public boolean hasTotalMemory() {
      return (bitField0 & 0x00000010) == 0x00000010;
    }

    public double getTotalMemory() {
      return totalMemory;
    }

    public boolean hasPid() {
      return (bitField0 & 0x00000020) == 0x00000020;
    }

    /**
     * Decodes the stored ByteString on first call and caches the String only when the bytes are
     * valid UTF-8. With bytes 0x61 0x62 the field becomes "ab"; with malformed bytes each call
     * decodes again and writeTo still writes the original bytes.
     */
    public String getPid() {
      Object ref = pid;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          pid = s;
        }
        return s;
      }
    }

    public boolean hasImei() {
      return (bitField0 & 0x00000040) == 0x00000040;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getImei() {
      Object ref = imei;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imei = s;
        }
        return s;
      }
    }

    public boolean hasMac() {
      return (bitField0 & 0x00000080) == 0x00000080;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getMac() {
      Object ref = mac;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mac = s;
        }
        return s;
      }
    }

    public boolean hasApmid() {
      return (bitField0 & 0x00000100) == 0x00000100;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getApmid() {
      Object ref = apmid;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          apmid = s;
        }
        return s;
      }
    }

    /**
     * Message bit 0x200 for field 19; the builder keeps this field at 0x40000 and buildPartial
     * maps it here.
     */
    public boolean hasCreateTime() {
      return (bitField0 & 0x00000200) == 0x00000200;
    }

    public long getCreateTime() {
      return createTime;
    }

    public boolean hasAppChannel() {
      return (bitField0 & 0x00000400) == 0x00000400;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getAppChannel() {
      Object ref = appChannel;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appChannel = s;
        }
        return s;
      }
    }

    public boolean hasSdkVersion() {
      return (bitField0 & 0x00000800) == 0x00000800;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getSdkVersion() {
      Object ref = sdkVersion;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          sdkVersion = s;
        }
        return s;
      }
    }

    public boolean hasOsVersion() {
      return (bitField0 & 0x00001000) == 0x00001000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getOsVersion() {
      Object ref = osVersion;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          osVersion = s;
        }
        return s;
      }
    }

    public boolean hasAppVersion() {
      return (bitField0 & 0x00002000) == 0x00002000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getAppVersion() {
      Object ref = appVersion;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          appVersion = s;
        }
        return s;
      }
    }

    public boolean hasImsi() {
      return (bitField0 & 0x00004000) == 0x00004000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getImsi() {
      Object ref = imsi;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imsi = s;
        }
        return s;
      }
    }

    public boolean hasBrand() {
      return (bitField0 & 0x00008000) == 0x00008000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getBrand() {
      Object ref = brand;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          brand = s;
        }
        return s;
      }
    }

    public boolean hasDeviceName() {
      return (bitField0 & 0x00010000) == 0x00010000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getDeviceName() {
      Object ref = deviceName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          deviceName = s;
        }
        return s;
      }
    }

    public boolean hasScreenResolution() {
      return (bitField0 & 0x00020000) == 0x00020000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getScreenResolution() {
      Object ref = screenResolution;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          screenResolution = s;
        }
        return s;
      }
    }

    public boolean hasOperator() {
      return (bitField0 & 0x00040000) == 0x00040000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getOperator() {
      Object ref = operator;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          operator = s;
        }
        return s;
      }
    }

    public boolean hasPhoneNum() {
      return (bitField0 & 0x00080000) == 0x00080000;
    }

    /**
     * Same lazy decode-and-cache as getPid.
     */
    public String getPhoneNum() {
      Object ref = phoneNum;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          phoneNum = s;
        }
        return s;
      }
    }

    /**
     * Presence of field 30, bit 0x100000, whose value lives in reservedField30.
     */
    public boolean hasField35() {
      return (bitField0 & 0x00100000) == 0x00100000;
    }

    /**
     * Returns field 30's value, "-" when absent, with the same lazy decoding as getPid.
     */
    public String getField35() {
      Object ref = reservedField30;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          reservedField30 = s;
        }
        return s;
      }
    }

    /**
     * Field 31, bit 0x200000.
     */
    public boolean hasE189CnUserName() {
      return (bitField0 & 0x00200000) == 0x00200000;
    }

    public String getE189CnUserName() {
      Object ref = e189CnUserName;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          e189CnUserName = s;
        }
        return s;
      }
    }

    /**
     * Presence of field 32, bit 0x400000, value in reservedField32.
     */
    public boolean hasField37() {
      return (bitField0 & 0x00400000) == 0x00400000;
    }

    /**
     * Returns field 32's value, "-" when absent.
     */
    public String getField37() {
      Object ref = reservedField32;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          reservedField32 = s;
        }
        return s;
      }
    }

    /**
     * Presence of field 33, bit 0x800000, the highest bit used in bitField0.
     */
    public boolean hasField38() {
      return (bitField0 & 0x00800000) == 0x00800000;
    }

    /**
     * Returns field 33's value, "-" when absent.
     */
    public String getField38() {
      Object ref = reservedField33;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          reservedField33 = s;
        }
        return s;
      }
    }

    /**
     * Repeated field 34, returned without copying like the other list getters.
     */
    public List<PerfRecordProto.PerfRecord> getNetDiagnoseList() {
      return netDiagnoses;
    }

    public int getNetDiagnoseCount() {
      return netDiagnoses.size();
    }


    // Fields below are written from the callers (named by their setters); not in the first commit.
    private int bitField2;
    /**
     * Fields 35 to 41 keep plain types and presence in bitField2 bits 0x1 to 0x40, the same layout
     * as Builder.bitField2, so buildPartial copies that mask unchanged.
     */
    private int userType;
    public boolean hasUserType() {
      return ((bitField2 & 0x00000001) == 0x00000001);
    }
    public int getUserType() {
      return userType;
    }
    private int networkType;
    public boolean hasNetworkType() {
      return ((bitField2 & 0x00000002) == 0x00000002);
    }
    public int getNetworkType() {
      return networkType;
    }
    /**
     * Already a decoded String, so its getter has no lazy step.
     */
    private java.lang.String appName;
    public boolean hasAppName() {
      return ((bitField2 & 0x00000004) == 0x00000004);
    }
    public java.lang.String getAppName() {
      return appName;
    }
    private java.lang.String packageName;
    public boolean hasPackageName() {
      return ((bitField2 & 0x00000008) == 0x00000008);
    }
    public java.lang.String getPackageName() {
      return packageName;
    }
    private int versionCode;
    public boolean hasVersionCode() {
      return ((bitField2 & 0x00000010) == 0x00000010);
    }
    public int getVersionCode() {
      return versionCode;
    }
    private java.lang.String osName;
    public boolean hasOsName() {
      return ((bitField2 & 0x00000020) == 0x00000020);
    }
    public java.lang.String getOsName() {
      return osName;
    }
    private java.lang.String extendInfo;
    public boolean hasExtendInfo() {
      return ((bitField2 & 0x00000040) == 0x00000040);
    }
    public java.lang.String getExtendInfo() {
      return extendInfo;
    }
    /**
     * No field is required, so there is nothing to check; the first call stores 1 and every later
     * call returns the cached true.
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
     * Writes fields in ascending number: each element of lists 1 to 9, present fields 10 to 33,
     * list 34, present fields 35 to 41, then unknown fields. getSerializedSize must count exactly
     * the same entries, since its total is used to size the output.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Each element becomes its own length-delimited entry under field 1; an empty list writes
      // nothing.
      for (int i = 0; i < behaviors.size(); i++) {
        output.writeMessage(1, behaviors.get(i));
      }
      for (int i = 0; i < userEvents.size(); i++) {
        output.writeMessage(2, userEvents.get(i));
      }
      for (int i = 0; i < interactions.size(); i++) {
        output.writeMessage(3, interactions.get(i));
      }
      for (int i = 0; i < userTraffics.size(); i++) {
        output.writeMessage(4, userTraffics.get(i));
      }
      for (int i = 0; i < networks.size(); i++) {
        output.writeMessage(5, networks.get(i));
      }
      for (int i = 0; i < httpRecords.size(); i++) {
        output.writeMessage(6, httpRecords.get(i));
      }
      for (int i = 0; i < customEvents.size(); i++) {
        output.writeMessage(7, customEvents.get(i));
      }
      for (int i = 0; i < appExceptions.size(); i++) {
        output.writeMessage(8, appExceptions.get(i));
      }
      for (int i = 0; i < blockCanaries.size(); i++) {
        output.writeMessage(9, blockCanaries.get(i));
      }
      // Presence alone decides: an osType explicitly set to -1 is still written.
      if ((bitField0 & 0x00000001) == 0x00000001) {
        output.writeInt32(10, osType);
      }
      if ((bitField0 & 0x00000002) == 0x00000002) {
        output.writeDouble(11, screenSize);
      }
      if ((bitField0 & 0x00000004) == 0x00000004) {
        output.writeDouble(12, latitude);
      }
      if ((bitField0 & 0x00000008) == 0x00000008) {
        output.writeDouble(13, longitude);
      }
      if ((bitField0 & 0x00000010) == 0x00000010) {
        output.writeDouble(14, totalMemory);
      }
      if ((bitField0 & 0x00000020) == 0x00000020) {
        // GeneratedMessageV3.writeString accepts either the String or the ByteString held in the
        // field, so a value never decoded is written back as its raw bytes.
        GeneratedMessageV3.writeString(output, 15, pid);
      }
      if ((bitField0 & 0x00000040) == 0x00000040) {
        GeneratedMessageV3.writeString(output, 16, imei);
      }
      if ((bitField0 & 0x00000080) == 0x00000080) {
        GeneratedMessageV3.writeString(output, 17, mac);
      }
      if ((bitField0 & 0x00000100) == 0x00000100) {
        GeneratedMessageV3.writeString(output, 18, apmid);
      }
      if ((bitField0 & 0x00000200) == 0x00000200) {
        output.writeInt64(19, createTime);
      }
      if ((bitField0 & 0x00000400) == 0x00000400) {
        GeneratedMessageV3.writeString(output, 20, appChannel);
      }
      if ((bitField0 & 0x00000800) == 0x00000800) {
        GeneratedMessageV3.writeString(output, 21, sdkVersion);
      }
      if ((bitField0 & 0x00001000) == 0x00001000) {
        GeneratedMessageV3.writeString(output, 22, osVersion);
      }
      if ((bitField0 & 0x00002000) == 0x00002000) {
        GeneratedMessageV3.writeString(output, 23, appVersion);
      }
      if ((bitField0 & 0x00004000) == 0x00004000) {
        GeneratedMessageV3.writeString(output, 24, imsi);
      }
      if ((bitField0 & 0x00008000) == 0x00008000) {
        GeneratedMessageV3.writeString(output, 25, brand);
      }
      if ((bitField0 & 0x00010000) == 0x00010000) {
        GeneratedMessageV3.writeString(output, 26, deviceName);
      }
      if ((bitField0 & 0x00020000) == 0x00020000) {
        GeneratedMessageV3.writeString(output, 27, screenResolution);
      }
      if ((bitField0 & 0x00040000) == 0x00040000) {
        GeneratedMessageV3.writeString(output, 28, operator);
      }
      if ((bitField0 & 0x00080000) == 0x00080000) {
        GeneratedMessageV3.writeString(output, 29, phoneNum);
      }
      if ((bitField0 & 0x00100000) == 0x00100000) {
        // Field 30's value is written from reservedField30 when bit 0x100000 is set.
        GeneratedMessageV3.writeString(output, 30, reservedField30);
      }
      if ((bitField0 & 0x00200000) == 0x00200000) {
        GeneratedMessageV3.writeString(output, 31, e189CnUserName);
      }
      if ((bitField0 & 0x00400000) == 0x00400000) {
        GeneratedMessageV3.writeString(output, 32, reservedField32);
      }
      if ((bitField0 & 0x00800000) == 0x00800000) {
        GeneratedMessageV3.writeString(output, 33, reservedField33);
      }
      // List 34 goes after field 33 and before field 35 to keep the ascending order.
      for (int i = 0; i < netDiagnoses.size(); i++) {
        output.writeMessage(34, netDiagnoses.get(i));
      }
      // Fields 35 to 41 are gated by their has-methods over bitField2.
      if (hasUserType()) {
        output.writeInt32(35, userType);
      }
      if (hasNetworkType()) {
        output.writeInt32(36, networkType);
      }
      if (hasAppName()) {
        // appName is always a String, so CodedOutputStream.writeString is used directly.
        output.writeString(37, appName);
      }
      if (hasPackageName()) {
        output.writeString(38, packageName);
      }
      if (hasVersionCode()) {
        output.writeInt32(39, versionCode);
      }
      if (hasOsName()) {
        output.writeString(40, osName);
      }
      if (hasExtendInfo()) {
        output.writeString(41, extendInfo);
      }
      // Unknown fields come last, after all known fields.
      unknownFields.writeTo(output);
    }

    /**
     * Cached in the inherited memoizedSize, which is -1 until first computed; decoding a valid
     * UTF-8 string in a getter does not change the byte count, so the cache stays correct.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      // Example: with only osType = 5 and latitude set the total is 2 + 9 = 11 bytes, since tag 80
      // and the varint 5 take one byte each and tag 97 plus a fixed eight-byte double take nine.
      size = 0;
      for (int i = 0; i < behaviors.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(1, behaviors.get(i));
      }
      for (int i = 0; i < userEvents.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(2, userEvents.get(i));
      }
      for (int i = 0; i < interactions.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(3, interactions.get(i));
      }
      for (int i = 0; i < userTraffics.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(4, userTraffics.get(i));
      }
      for (int i = 0; i < networks.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(5, networks.get(i));
      }
      for (int i = 0; i < httpRecords.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(6, httpRecords.get(i));
      }
      for (int i = 0; i < customEvents.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(7, customEvents.get(i));
      }
      for (int i = 0; i < appExceptions.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(8, appExceptions.get(i));
      }
      for (int i = 0; i < blockCanaries.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(9, blockCanaries.get(i));
      }
      // A negative int32 is sign-extended to a ten-byte varint, so osType = -1 costs 11 bytes
      // here.
      if ((bitField0 & 0x00000001) == 0x00000001) {
        size += CodedOutputStream.computeInt32Size(10, osType);
      }
      if ((bitField0 & 0x00000002) == 0x00000002) {
        size += CodedOutputStream
            .computeDoubleSize(11, screenSize);
      }
      if ((bitField0 & 0x00000004) == 0x00000004) {
        size += CodedOutputStream
            .computeDoubleSize(12, latitude);
      }
      if ((bitField0 & 0x00000008) == 0x00000008) {
        size += CodedOutputStream
            .computeDoubleSize(13, longitude);
      }
      if ((bitField0 & 0x00000010) == 0x00000010) {
        size += CodedOutputStream
            .computeDoubleSize(14, totalMemory);
      }
      // GeneratedMessageV3.computeStringSize handles both String and ByteString, matching what
      // writeTo emits.
      if ((bitField0 & 0x00000020) == 0x00000020) {
        size += GeneratedMessageV3.computeStringSize(15, pid);
      }
      if ((bitField0 & 0x00000040) == 0x00000040) {
        size += GeneratedMessageV3.computeStringSize(16, imei);
      }
      if ((bitField0 & 0x00000080) == 0x00000080) {
        size += GeneratedMessageV3.computeStringSize(17, mac);
      }
      if ((bitField0 & 0x00000100) == 0x00000100) {
        size += GeneratedMessageV3.computeStringSize(18, apmid);
      }
      if ((bitField0 & 0x00000200) == 0x00000200) {
        size += CodedOutputStream.computeInt64Size(19, createTime);
      }
      if ((bitField0 & 0x00000400) == 0x00000400) {
        size += GeneratedMessageV3.computeStringSize(20, appChannel);
      }
      if ((bitField0 & 0x00000800) == 0x00000800) {
        size += GeneratedMessageV3.computeStringSize(21, sdkVersion);
      }
      if ((bitField0 & 0x00001000) == 0x00001000) {
        size += GeneratedMessageV3.computeStringSize(22, osVersion);
      }
      if ((bitField0 & 0x00002000) == 0x00002000) {
        size += GeneratedMessageV3.computeStringSize(23, appVersion);
      }
      if ((bitField0 & 0x00004000) == 0x00004000) {
        size += GeneratedMessageV3.computeStringSize(24, imsi);
      }
      if ((bitField0 & 0x00008000) == 0x00008000) {
        size += GeneratedMessageV3.computeStringSize(25, brand);
      }
      if ((bitField0 & 0x00010000) == 0x00010000) {
        size += GeneratedMessageV3.computeStringSize(26, deviceName);
      }
      if ((bitField0 & 0x00020000) == 0x00020000) {
        size += GeneratedMessageV3.computeStringSize(27, screenResolution);
      }
      if ((bitField0 & 0x00040000) == 0x00040000) {
        size += GeneratedMessageV3.computeStringSize(28, operator);
      }
      if ((bitField0 & 0x00080000) == 0x00080000) {
        size += GeneratedMessageV3.computeStringSize(29, phoneNum);
      }
      if ((bitField0 & 0x00100000) == 0x00100000) {
        size += GeneratedMessageV3.computeStringSize(30, reservedField30);
      }
      if ((bitField0 & 0x00200000) == 0x00200000) {
        size += GeneratedMessageV3.computeStringSize(31, e189CnUserName);
      }
      if ((bitField0 & 0x00400000) == 0x00400000) {
        size += GeneratedMessageV3.computeStringSize(32, reservedField32);
      }
      if ((bitField0 & 0x00800000) == 0x00800000) {
        size += GeneratedMessageV3.computeStringSize(33, reservedField33);
      }
      // Counts list 34 at the same point writeTo writes it.
      for (int i = 0; i < netDiagnoses.size(); i++) {
        size += CodedOutputStream
            .computeMessageSize(34, netDiagnoses.get(i));
      }
      // Field numbers from 16 upward need two-byte tags, e.g. tag 280 for field 35, and the
      // CodedOutputStream size helpers include that.
      if (hasUserType()) {
        size += CodedOutputStream.computeInt32Size(35, userType);
      }
      if (hasNetworkType()) {
        size += CodedOutputStream.computeInt32Size(36, networkType);
      }
      if (hasAppName()) {
        size += CodedOutputStream.computeStringSize(37, appName);
      }
      if (hasPackageName()) {
        size += CodedOutputStream.computeStringSize(38, packageName);
      }
      if (hasVersionCode()) {
        size += CodedOutputStream.computeInt32Size(39, versionCode);
      }
      if (hasOsName()) {
        size += CodedOutputStream.computeStringSize(40, osName);
      }
      if (hasExtendInfo()) {
        size += CodedOutputStream.computeStringSize(41, extendInfo);
      }
      // Unknown fields are counted so the total matches what writeTo emits.
      size += unknownFields.getSerializedSize();
      // Stored for later calls.
      memoizedSize = size;
      return size;
    }

    /**
     * Equal when every list is equal, every optional field has the same presence and, if present,
     * the same value, and unknown fields match. A field left unset on one side and explicitly set
     * to its default on the other makes the messages unequal.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      // Non-Report arguments fall back to the inherited comparison.
      if (!(obj instanceof Report)) {
        return super.equals(obj);
      }
      Report other = (Report) obj;

      boolean result = true;
      result = result && getBehaviorList()
          .equals(other.getBehaviorList());
      result = result && getUserEventList()
          .equals(other.getUserEventList());
      result = result && getInteractionList()
          .equals(other.getInteractionList());
      result = result && getUserTrafficList()
          .equals(other.getUserTrafficList());
      result = result && getNetworkList()
          .equals(other.getNetworkList());
      result = result && getHttpRecordList()
          .equals(other.getHttpRecordList());
      result = result && getCustomEventList()
          .equals(other.getCustomEventList());
      result = result && getAppExceptionList()
          .equals(other.getAppExceptionList());
      result = result && getBlockCanaryList()
          .equals(other.getBlockCanaryList());
      // Presence is compared first; values are compared only when the field is present.
      result = result && (hasOsType() == other.hasOsType());
      if (hasOsType()) {
        result = result && (getOsType()
            == other.getOsType());
      }
      result = result && (hasScreenSize() == other.hasScreenSize());
      if (hasScreenSize()) {
        // Doubles are compared by bit pattern: a NaN equals a NaN with identical bits, while 0.0
        // and -0.0 are unequal.
        result = result && (
            Double.doubleToLongBits(getScreenSize())
                == Double.doubleToLongBits(
                other.getScreenSize()));
      }
      result = result && (hasLatitude() == other.hasLatitude());
      if (hasLatitude()) {
        result = result && (
            Double.doubleToLongBits(getLatitude())
                == Double.doubleToLongBits(
                other.getLatitude()));
      }
      result = result && (hasLongitude() == other.hasLongitude());
      if (hasLongitude()) {
        result = result && (
            Double.doubleToLongBits(getLongitude())
                == Double.doubleToLongBits(
                other.getLongitude()));
      }
      result = result && (hasTotalMemory() == other.hasTotalMemory());
      if (hasTotalMemory()) {
        result = result && (
            Double.doubleToLongBits(getTotalMemory())
                == Double.doubleToLongBits(
                other.getTotalMemory()));
      }
      result = result && (hasPid() == other.hasPid());
      if (hasPid()) {
        // Compares decoded Strings, so a ByteString on one side and the equal String on the other
        // match; as a side effect the getters may cache decoded values.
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
            == other.getCreateTime());
      }
      result = result && (hasAppChannel() == other.hasAppChannel());
      if (hasAppChannel()) {
        result = result && getAppChannel()
            .equals(other.getAppChannel());
      }
      result = result && (hasSdkVersion() == other.hasSdkVersion());
      if (hasSdkVersion()) {
        result = result && getSdkVersion()
            .equals(other.getSdkVersion());
      }
      result = result && (hasOsVersion() == other.hasOsVersion());
      if (hasOsVersion()) {
        result = result && getOsVersion()
            .equals(other.getOsVersion());
      }
      result = result && (hasAppVersion() == other.hasAppVersion());
      if (hasAppVersion()) {
        result = result && getAppVersion()
            .equals(other.getAppVersion());
      }
      result = result && (hasImsi() == other.hasImsi());
      if (hasImsi()) {
        result = result && getImsi()
            .equals(other.getImsi());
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
      result = result && (hasScreenResolution() == other.hasScreenResolution());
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
      result = result && (hasField35() == other.hasField35());
      if (hasField35()) {
        result = result && getField35()
            .equals(other.getField35());
      }
      result = result && (hasE189CnUserName() == other.hasE189CnUserName());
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
      // List 34 compared like the other lists.
      result = result && getNetDiagnoseList()
          .equals(other.getNetDiagnoseList());
      // Same presence-then-value rule written as one expression per field for fields 35 to 41.
      result = result && (hasUserType() == other.hasUserType()) && (!hasUserType() || getUserType() == other.getUserType());
      result = result && (hasNetworkType() == other.hasNetworkType()) && (!hasNetworkType() || getNetworkType() == other.getNetworkType());
      result = result && (hasAppName() == other.hasAppName()) && (!hasAppName() || getAppName().equals(other.getAppName()));
      result = result && (hasPackageName() == other.hasPackageName()) && (!hasPackageName() || getPackageName().equals(other.getPackageName()));
      result = result && (hasVersionCode() == other.hasVersionCode()) && (!hasVersionCode() || getVersionCode() == other.getVersionCode());
      result = result && (hasOsName() == other.hasOsName()) && (!hasOsName() || getOsName().equals(other.getOsName()));
      result = result && (hasExtendInfo() == other.hasExtendInfo()) && (!hasExtendInfo() || getExtendInfo().equals(other.getExtendInfo()));
      // Unknown fields must match too.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not computed; a hash that happens to come out 0 is
     * recomputed on every call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Every present field mixes in its number and value as hash = 53 × (37 × hash + number) +
      // valueHash. With only osType = 5: seed h0 = 19 × 41 + descriptorHash, then 53 × (37 × h0 +
      // 10) + 5, and finally × 29 plus the unknown fields' hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor7().hashCode();
      // Empty lists are skipped, which keeps the hash consistent with equals for two messages with
      // empty lists.
      if (getBehaviorCount() > 0) {
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getBehaviorList().hashCode();
      }
      if (getUserEventCount() > 0) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getUserEventList().hashCode();
      }
      if (getInteractionCount() > 0) {
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getInteractionList().hashCode();
      }
      if (getUserTrafficCount() > 0) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getUserTrafficList().hashCode();
      }
      if (getNetworkCount() > 0) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getNetworkList().hashCode();
      }
      if (getHttpRecordCount() > 0) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getHttpRecordList().hashCode();
      }
      if (getCustomEventCount() > 0) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getCustomEventList().hashCode();
      }
      if (getAppExceptionCount() > 0) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getAppExceptionList().hashCode();
      }
      if (getBlockCanaryCount() > 0) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getBlockCanaryList().hashCode();
      }
      if (hasOsType()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getOsType();
      }
      if (hasScreenSize()) {
        hash = (37 * hash) + 11;
        // Hashes the same bit pattern that equals compares, so equal doubles give equal hashes.
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getScreenSize()));
      }
      if (hasLatitude()) {
        hash = (37 * hash) + 12;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getLatitude()));
      }
      if (hasLongitude()) {
        hash = (37 * hash) + 13;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getLongitude()));
      }
      if (hasTotalMemory()) {
        hash = (37 * hash) + 14;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getTotalMemory()));
      }
      if (hasPid()) {
        hash = (37 * hash) + 15;
        hash = (53 * hash) + getPid().hashCode();
      }
      if (hasImei()) {
        hash = (37 * hash) + 16;
        hash = (53 * hash) + getImei().hashCode();
      }
      if (hasMac()) {
        hash = (37 * hash) + 17;
        hash = (53 * hash) + getMac().hashCode();
      }
      if (hasApmid()) {
        hash = (37 * hash) + 18;
        hash = (53 * hash) + getApmid().hashCode();
      }
      if (hasCreateTime()) {
        hash = (37 * hash) + 19;
        // The long is folded to an int by Internal.hashLong.
        hash = (53 * hash) + Internal.hashLong(
            getCreateTime());
      }
      if (hasAppChannel()) {
        hash = (37 * hash) + 20;
        hash = (53 * hash) + getAppChannel().hashCode();
      }
      if (hasSdkVersion()) {
        hash = (37 * hash) + 21;
        hash = (53 * hash) + getSdkVersion().hashCode();
      }
      if (hasOsVersion()) {
        hash = (37 * hash) + 22;
        hash = (53 * hash) + getOsVersion().hashCode();
      }
      if (hasAppVersion()) {
        hash = (37 * hash) + 23;
        hash = (53 * hash) + getAppVersion().hashCode();
      }
      if (hasImsi()) {
        hash = (37 * hash) + 24;
        hash = (53 * hash) + getImsi().hashCode();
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
      if (hasField35()) {
        hash = (37 * hash) + 30;
        hash = (53 * hash) + getField35().hashCode();
      }
      if (hasE189CnUserName()) {
        hash = (37 * hash) + 31;
        hash = (53 * hash) + getE189CnUserName().hashCode();
      }
      if (hasField37()) {
        hash = (37 * hash) + 32;
        hash = (53 * hash) + getField37().hashCode();
      }
      if (hasField38()) {
        hash = (37 * hash) + 33;
        hash = (53 * hash) + getField38().hashCode();
      }
      if (getNetDiagnoseCount() > 0) {
        hash = (37 * hash) + 34;
        hash = (53 * hash) + getNetDiagnoseList().hashCode();
      }
      if (hasUserType()) {
        hash = (37 * hash) + 35;
        hash = (53 * hash) + getUserType();
      }
      if (hasNetworkType()) {
        hash = (37 * hash) + 36;
        hash = (53 * hash) + getNetworkType();
      }
      if (hasAppName()) {
        hash = (37 * hash) + 37;
        hash = (53 * hash) + getAppName().hashCode();
      }
      if (hasPackageName()) {
        hash = (37 * hash) + 38;
        hash = (53 * hash) + getPackageName().hashCode();
      }
      if (hasVersionCode()) {
        hash = (37 * hash) + 39;
        hash = (53 * hash) + getVersionCode();
      }
      if (hasOsName()) {
        hash = (37 * hash) + 40;
        hash = (53 * hash) + getOsName().hashCode();
      }
      if (hasExtendInfo()) {
        hash = (37 * hash) + 41;
        hash = (53 * hash) + getExtendInfo().hashCode();
      }
      // Unknown fields are folded in last with multiplier 29.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Reads one Report from the stream; when reading itself fails, parseWithIOException rethrows
     * the underlying IOException instead of the protobuf wrapper.
     */
    public static Report parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }


    @Override
    public Builder newBuilderForType() {
      // Same as newBuilder.
      return newBuilder();
    }

    /**
     * Every new builder comes from the default instance, which takes the empty-builder branch of
     * toBuilder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
      // Merging the default instance would change nothing, so that case skips mergeFrom; any other
      // message is copied into a fresh builder.
      return this == DEFAULT_INSTANCE
         ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      // The parent is passed to the inherited builder, so change notifications reach the enclosing
      // builder.
      return new Builder(parent);
    }

    /**
     * Shared instance with nothing set.
     */
    public static Report getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<Report> getParserForType() {
      return PARSER;
    }

    @Override
    public Report getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Mutable state for a Report. bitField0 bits 0x1 to 0x100 mark lists 1 to 9 as owned
     * ArrayLists; bits 0x200 to 0x80000000 mark presence of fields 10 to 32 (field n at bit n −
     * 1); bitField1 bit 0x1 marks field 33 and bit 0x2 owns list 34; bitField2 shares the message
     * layout.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements ReportOrBuilder {
      /**
       * Mixes list-ownership bits and presence bits; see the class comment for the layout.
       */
      private int bitField0;
      /**
       * Only bits 0x1 (field 33 present) and 0x2 (list 34 owned) are used.
       */
      private int bitField1;
      /**
       * Starts as the shared empty list with its ownership bit clear, so the first add copies it
       * into an ArrayList.
       */
      private List<PerfSampleProto.PerfSample> behaviors =
          Collections.emptyList();
      /**
       * Null until getBehaviorFieldBuilder runs; once it exists the behaviors field is null and
       * all list access goes through it.
       */
      private RepeatedFieldBuilderV3<PerfSampleProto.PerfSample, PerfSampleProto.PerfSample.Builder, PerfSampleProto.PerfSampleOrBuilder> behaviorFieldBuilder;
      private List<PageMetricsProto.PageMetrics> userEvents =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<PageMetricsProto.PageMetrics, PageMetricsProto.PageMetrics.Builder, PageMetricsProto.PageMetricsOrBuilder> userEventFieldBuilder;
      private List<PerformanceSampleProto.PerformanceSample> interactions =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<PerformanceSampleProto.PerformanceSample, PerformanceSampleProto.PerformanceSample.Builder, PerformanceSampleProto.PerformanceSampleOrBuilder> interactionFieldBuilder;
      private List<AppTrafficProto.AppTrafficReport> userTraffics =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<AppTrafficProto.AppTrafficReport, AppTrafficProto.AppTrafficReport.Builder, AppTrafficProto.AppTrafficReportOrBuilder> userTrafficFieldBuilder;
      private List<NetworkStatsProto.NetworkStats> networks =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<NetworkStatsProto.NetworkStats, NetworkStatsProto.NetworkStats.Builder, NetworkStatsProto.NetworkStatsOrBuilder> networkFieldBuilder;
      private List<HttpRecordProto.HttpRecord> httpRecords =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, HttpRecordProto.HttpRecordOrBuilder> httpRecordFieldBuilder;
      private List<EventOuterClass.Event> customEvents =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<EventOuterClass.Event, EventOuterClass.Event.Builder, EventOuterClass.EventOrBuilder> customEventFieldBuilder;
      private List<MetricsProto.Report> appExceptions =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<MetricsProto.Report, MetricsProto.Report.Builder, MetricsProto.ReportOrBuilder> appExceptionFieldBuilder;
      private List<PerformanceProto.PerfMetrics> blockCanaries =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<PerformanceProto.PerfMetrics, PerformanceProto.PerfMetrics.Builder, PerformanceProto.PerfMetricsOrBuilder> blockCanaryFieldBuilder;
      /**
       * Defaults match the message's no-arg constructor, so an untouched builder produces a
       * message whose values equal the default instance's.
       */
      private int osType = -1;
      private double screenSize = -1D;
      private double latitude = 180D;
      private double longitude = 360D;
      private double totalMemory = -1D;
      /**
       * Typed Object because mergeFrom copies another message's raw ByteString as-is, while the
       * setters store Strings.
       */
      private Object pid = "";
      private Object imei = "";
      private Object mac = "";
      private Object apmid = "";
      private long createTime = -1L;
      private Object appChannel = "";
      private Object sdkVersion = "";
      private Object osVersion = "";
      private Object appVersion = "";
      private Object imsi = "";
      private Object brand = "";
      private Object deviceName = "";
      private Object screenResolution = "";
      private Object operator = "";
      private Object phoneNum = "";
      /**
       * Field 30 to 33 values default to "-", as in the message.
       */
      private Object reservedField30 = "-";
      private Object e189CnUserName = "-";
      private Object reservedField32 = "-";
      private Object reservedField33 = "-";
      private List<PerfRecordProto.PerfRecord> netDiagnoses =
          Collections.emptyList();
      private RepeatedFieldBuilderV3<PerfRecordProto.PerfRecord, PerfRecordProto.PerfRecord.Builder, PerfRecordProto.PerfRecordOrBuilder> netDiagnoseFieldBuilder;

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ReportProto.internal_static_Report_fieldAccessorTable
            .ensureFieldAccessorsInitialized(Report.class, Report.Builder.class);
      }

      private Builder() {
        // May switch the lists to field builders right away.
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * alwaysUseFieldBuilders is an inherited static flag; when true, all ten lists move into
       * field builders at construction and their plain list fields become null.
       */
      private void maybeForceBuilderInitialization() {
        if (Report.alwaysUseFieldBuilders) {
          getBehaviorFieldBuilder();
          getUserEventFieldBuilder();
          getInteractionFieldBuilder();
          getUserTrafficFieldBuilder();
          getNetworkFieldBuilder();
          getHttpRecordFieldBuilder();
          getCustomEventFieldBuilder();
          getAppExceptionFieldBuilder();
          getBlockCanaryFieldBuilder();
          getNetDiagnoseFieldBuilder();
        }
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        // The same descriptor as Report.getDescriptor7.
        return ReportProto.internal_static_Report_descriptor;
      }

      @Override
      public Report getDefaultInstanceForType() {
        return Report.getDefaultInstance();
      }

      /**
       * isInitialized is always true for Report, so this returns exactly what buildPartial
       * returns.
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
       * Moves builder state into a new Report. An owned list is wrapped unmodifiable and its
       * ownership bit cleared, so builder and message share it and the next builder change copies
       * it first instead of altering the message. Scalar values are copied with their presence
       * bits translated to message layout.
       */
      @Override
      public Report buildPartial() {
        Report result = new Report(this);
        // Snapshots the masks before the list branches below clear ownership bits in the live
        // fields; presence bits are unaffected by that clearing.
        int from_bitField0_ = bitField0;
        int from_bitField1_ = bitField1;
        int to_bitField0_ = 0;
        // Without a field builder the plain list is handed over; otherwise the field builder
        // produces the list.
        if (behaviorFieldBuilder == null) {
          if (((bitField0 & 0x00000001) == 0x00000001)) {
            behaviors = Collections.unmodifiableList(behaviors);
            bitField0 = (bitField0 & ~0x00000001);
          }
          result.behaviors = behaviors;
        } else {
          result.behaviors = behaviorFieldBuilder.build();
        }
        if (userEventFieldBuilder == null) {
          if (((bitField0 & 0x00000002) == 0x00000002)) {
            userEvents = Collections.unmodifiableList(userEvents);
            bitField0 = (bitField0 & ~0x00000002);
          }
          result.userEvents = userEvents;
        } else {
          result.userEvents = userEventFieldBuilder.build();
        }
        if (interactionFieldBuilder == null) {
          if (((bitField0 & 0x00000004) == 0x00000004)) {
            interactions = Collections.unmodifiableList(interactions);
            bitField0 = (bitField0 & ~0x00000004);
          }
          result.interactions = interactions;
        } else {
          result.interactions = interactionFieldBuilder.build();
        }
        if (userTrafficFieldBuilder == null) {
          if (((bitField0 & 0x00000008) == 0x00000008)) {
            userTraffics = Collections.unmodifiableList(userTraffics);
            bitField0 = (bitField0 & ~0x00000008);
          }
          result.userTraffics = userTraffics;
        } else {
          result.userTraffics = userTrafficFieldBuilder.build();
        }
        if (networkFieldBuilder == null) {
          if (((bitField0 & 0x00000010) == 0x00000010)) {
            networks = Collections.unmodifiableList(networks);
            bitField0 = (bitField0 & ~0x00000010);
          }
          result.networks = networks;
        } else {
          result.networks = networkFieldBuilder.build();
        }
        if (httpRecordFieldBuilder == null) {
          if (((bitField0 & 0x00000020) == 0x00000020)) {
            httpRecords = Collections.unmodifiableList(httpRecords);
            bitField0 = (bitField0 & ~0x00000020);
          }
          result.httpRecords = httpRecords;
        } else {
          result.httpRecords = httpRecordFieldBuilder.build();
        }
        if (customEventFieldBuilder == null) {
          if (((bitField0 & 0x00000040) == 0x00000040)) {
            customEvents = Collections.unmodifiableList(customEvents);
            bitField0 = (bitField0 & ~0x00000040);
          }
          result.customEvents = customEvents;
        } else {
          result.customEvents = customEventFieldBuilder.build();
        }
        if (appExceptionFieldBuilder == null) {
          if (((bitField0 & 0x00000080) == 0x00000080)) {
            appExceptions = Collections.unmodifiableList(appExceptions);
            bitField0 = (bitField0 & ~0x00000080);
          }
          result.appExceptions = appExceptions;
        } else {
          result.appExceptions = appExceptionFieldBuilder.build();
        }
        if (blockCanaryFieldBuilder == null) {
          if (((bitField0 & 0x00000100) == 0x00000100)) {
            blockCanaries = Collections.unmodifiableList(blockCanaries);
            bitField0 = (bitField0 & ~0x00000100);
          }
          result.blockCanaries = blockCanaries;
        } else {
          result.blockCanaries = blockCanaryFieldBuilder.build();
        }
        // builder presence bits for scalar fields start at 0x200, the message's at 0x1
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          // Example: builder bit 0x200 for osType becomes message bit 0x1.
          to_bitField0_ |= 0x00000001;
        }
        // The value is copied even when its bit is clear, so the result then holds the builder
        // default of -1 and reports it absent.
        result.osType = osType;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000002;
        }
        result.screenSize = screenSize;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000004;
        }
        result.latitude = latitude;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000008;
        }
        result.longitude = longitude;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00000010;
        }
        result.totalMemory = totalMemory;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00000020;
        }
        // Copies whichever object the builder holds, a String from setPid or a ByteString from
        // mergeFrom.
        result.pid = pid;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00000040;
        }
        result.imei = imei;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00000080;
        }
        result.mac = mac;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00000100;
        }
        result.apmid = apmid;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00000200;
        }
        result.createTime = createTime;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.appChannel = appChannel;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00000800;
        }
        result.sdkVersion = sdkVersion;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.osVersion = osVersion;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.appVersion = appVersion;
        // Example: imsi, field 24, moves from builder bit 0x800000 to message bit 0x4000.
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.imsi = imsi;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.brand = brand;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.deviceName = deviceName;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.screenResolution = screenResolution;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.operator = operator;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.phoneNum = phoneNum;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.reservedField30 = reservedField30;
        if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.e189CnUserName = e189CnUserName;
        // 0x80000000 is the sign bit of the int; the mask test works the same for it.
        if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.reservedField32 = reservedField32;
        // Field 33's builder presence lives in bitField1, becoming message bit 0x800000.
        if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00800000;
        }
        result.reservedField33 = reservedField33;
        // List 34 follows the same freeze-and-share rule, with its ownership bit in bitField1.
        if (netDiagnoseFieldBuilder == null) {
          if (((bitField1 & 0x00000002) == 0x00000002)) {
            netDiagnoses = Collections.unmodifiableList(netDiagnoses);
            bitField1 = (bitField1 & ~0x00000002);
          }
          result.netDiagnoses = netDiagnoses;
        } else {
          result.netDiagnoses = netDiagnoseFieldBuilder.build();
        }
        // The translated mask replaces the message's presence bits entirely.
        result.bitField0 = to_bitField0_;
        // Copied without translation because both sides use the same layout.
        result.bitField2 = bitField2;
        result.userType = userType;
        result.networkType = networkType;
        result.appName = appName;
        result.packageName = packageName;
        result.versionCode = versionCode;
        result.osName = osName;
        result.extendInfo = extendInfo;
        // Inherited hook run once the result is complete.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }

      /**
       * Reflective add, resolved by the inherited builder through the accessor table.
       */
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }

      /**
       * Reflective set, resolved the same way.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }

      /**
       * A Report goes to the typed merge; any other message goes through the inherited reflective
       * merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Report) {
          return mergeFrom((Report) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Lists append, present fields overwrite, absent fields keep the builder's value; merging
       * the default instance returns at once.
       */
      public Builder mergeFrom(Report other) {
        if (other == Report.getDefaultInstance()) {
          return this;
        }
        if (behaviorFieldBuilder == null) {
          if (!other.behaviors.isEmpty()) {
            // An empty builder list adopts the other message's list by reference and clears its
            // ownership bit, so a later add copies first and leaves the other message untouched.
            if (behaviors.isEmpty()) {
              behaviors = other.behaviors;
              bitField0 = (bitField0 & ~0x00000001);
            } else {
              // A non-empty builder list is made owned, then the other's elements are appended.
              ensureBehaviorIsMutable();
              behaviors.addAll(other.behaviors);
            }
            onChanged();
          }
        } else {
          if (!other.behaviors.isEmpty()) {
            // An empty field builder is discarded and the other's list adopted; a new field
            // builder is created only when the flag requires one.
            if (behaviorFieldBuilder.isEmpty()) {
              behaviorFieldBuilder.dispose();
              behaviorFieldBuilder = null;
              behaviors = other.behaviors;
              bitField0 = (bitField0 & ~0x00000001);
              behaviorFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getBehaviorFieldBuilder() : null;
            } else {
              // A non-empty field builder appends copies of the other's messages.
              behaviorFieldBuilder.addAllMessages(other.behaviors);
            }
          }
        }
        // Same merge rule for list 2.
        if (userEventFieldBuilder == null) {
          if (!other.userEvents.isEmpty()) {
            if (userEvents.isEmpty()) {
              userEvents = other.userEvents;
              bitField0 = (bitField0 & ~0x00000002);
            } else {
              ensureUserEventIsMutable();
              userEvents.addAll(other.userEvents);
            }
            onChanged();
          }
        } else {
          if (!other.userEvents.isEmpty()) {
            if (userEventFieldBuilder.isEmpty()) {
              userEventFieldBuilder.dispose();
              userEventFieldBuilder = null;
              userEvents = other.userEvents;
              bitField0 = (bitField0 & ~0x00000002);
              userEventFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getUserEventFieldBuilder() : null;
            } else {
              userEventFieldBuilder.addAllMessages(other.userEvents);
            }
          }
        }
        // Same merge rule for list 3.
        if (interactionFieldBuilder == null) {
          if (!other.interactions.isEmpty()) {
            if (interactions.isEmpty()) {
              interactions = other.interactions;
              bitField0 = (bitField0 & ~0x00000004);
            } else {
              ensureInteractionIsMutable();
              interactions.addAll(other.interactions);
            }
            onChanged();
          }
        } else {
          if (!other.interactions.isEmpty()) {
            if (interactionFieldBuilder.isEmpty()) {
              interactionFieldBuilder.dispose();
              interactionFieldBuilder = null;
              interactions = other.interactions;
              bitField0 = (bitField0 & ~0x00000004);
              interactionFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getInteractionFieldBuilder() : null;
            } else {
              interactionFieldBuilder.addAllMessages(other.interactions);
            }
          }
        }
        // Same merge rule for list 4.
        if (userTrafficFieldBuilder == null) {
          if (!other.userTraffics.isEmpty()) {
            if (userTraffics.isEmpty()) {
              userTraffics = other.userTraffics;
              bitField0 = (bitField0 & ~0x00000008);
            } else {
              ensureUserTrafficIsMutable();
              userTraffics.addAll(other.userTraffics);
            }
            onChanged();
          }
        } else {
          if (!other.userTraffics.isEmpty()) {
            if (userTrafficFieldBuilder.isEmpty()) {
              userTrafficFieldBuilder.dispose();
              userTrafficFieldBuilder = null;
              userTraffics = other.userTraffics;
              bitField0 = (bitField0 & ~0x00000008);
              userTrafficFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getUserTrafficFieldBuilder() : null;
            } else {
              userTrafficFieldBuilder.addAllMessages(other.userTraffics);
            }
          }
        }
        // Same merge rule for list 5.
        if (networkFieldBuilder == null) {
          if (!other.networks.isEmpty()) {
            if (networks.isEmpty()) {
              networks = other.networks;
              bitField0 = (bitField0 & ~0x00000010);
            } else {
              ensureNetworkIsMutable();
              networks.addAll(other.networks);
            }
            onChanged();
          }
        } else {
          if (!other.networks.isEmpty()) {
            if (networkFieldBuilder.isEmpty()) {
              networkFieldBuilder.dispose();
              networkFieldBuilder = null;
              networks = other.networks;
              bitField0 = (bitField0 & ~0x00000010);
              networkFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getNetworkFieldBuilder() : null;
            } else {
              networkFieldBuilder.addAllMessages(other.networks);
            }
          }
        }
        // Same merge rule for list 6.
        if (httpRecordFieldBuilder == null) {
          if (!other.httpRecords.isEmpty()) {
            if (httpRecords.isEmpty()) {
              httpRecords = other.httpRecords;
              bitField0 = (bitField0 & ~0x00000020);
            } else {
              ensureHttpRecordIsMutable();
              httpRecords.addAll(other.httpRecords);
            }
            onChanged();
          }
        } else {
          if (!other.httpRecords.isEmpty()) {
            if (httpRecordFieldBuilder.isEmpty()) {
              httpRecordFieldBuilder.dispose();
              httpRecordFieldBuilder = null;
              httpRecords = other.httpRecords;
              bitField0 = (bitField0 & ~0x00000020);
              httpRecordFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getHttpRecordFieldBuilder() : null;
            } else {
              httpRecordFieldBuilder.addAllMessages(other.httpRecords);
            }
          }
        }
        // Same merge rule for list 7.
        if (customEventFieldBuilder == null) {
          if (!other.customEvents.isEmpty()) {
            if (customEvents.isEmpty()) {
              customEvents = other.customEvents;
              bitField0 = (bitField0 & ~0x00000040);
            } else {
              ensureCustomEventIsMutable();
              customEvents.addAll(other.customEvents);
            }
            onChanged();
          }
        } else {
          if (!other.customEvents.isEmpty()) {
            if (customEventFieldBuilder.isEmpty()) {
              customEventFieldBuilder.dispose();
              customEventFieldBuilder = null;
              customEvents = other.customEvents;
              bitField0 = (bitField0 & ~0x00000040);
              customEventFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getCustomEventFieldBuilder() : null;
            } else {
              customEventFieldBuilder.addAllMessages(other.customEvents);
            }
          }
        }
        // Same merge rule for list 8.
        if (appExceptionFieldBuilder == null) {
          if (!other.appExceptions.isEmpty()) {
            if (appExceptions.isEmpty()) {
              appExceptions = other.appExceptions;
              bitField0 = (bitField0 & ~0x00000080);
            } else {
              ensureAppExceptionIsMutable();
              appExceptions.addAll(other.appExceptions);
            }
            onChanged();
          }
        } else {
          if (!other.appExceptions.isEmpty()) {
            if (appExceptionFieldBuilder.isEmpty()) {
              appExceptionFieldBuilder.dispose();
              appExceptionFieldBuilder = null;
              appExceptions = other.appExceptions;
              bitField0 = (bitField0 & ~0x00000080);
              appExceptionFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getAppExceptionFieldBuilder() : null;
            } else {
              appExceptionFieldBuilder.addAllMessages(other.appExceptions);
            }
          }
        }
        // Same merge rule for list 9.
        if (blockCanaryFieldBuilder == null) {
          if (!other.blockCanaries.isEmpty()) {
            if (blockCanaries.isEmpty()) {
              blockCanaries = other.blockCanaries;
              bitField0 = (bitField0 & ~0x00000100);
            } else {
              ensureBlockCanaryIsMutable();
              blockCanaries.addAll(other.blockCanaries);
            }
            onChanged();
          }
        } else {
          if (!other.blockCanaries.isEmpty()) {
            if (blockCanaryFieldBuilder.isEmpty()) {
              blockCanaryFieldBuilder.dispose();
              blockCanaryFieldBuilder = null;
              blockCanaries = other.blockCanaries;
              bitField0 = (bitField0 & ~0x00000100);
              blockCanaryFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getBlockCanaryFieldBuilder() : null;
            } else {
              blockCanaryFieldBuilder.addAllMessages(other.blockCanaries);
            }
          }
        }
        // Numeric fields go through their setters, which set the builder bit and call onChanged.
        if (other.hasOsType()) {
          setOsType(other.getOsType());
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
        // Strings are copied raw without decoding; field 15 uses builder bit 0x4000, field n at
        // bit n − 1.
        if (other.hasPid()) {
          bitField0 |= 0x00004000;
          pid = other.pid;
          onChanged();
        }
        if (other.hasImei()) {
          bitField0 |= 0x00008000;
          imei = other.imei;
          onChanged();
        }
        if (other.hasMac()) {
          bitField0 |= 0x00010000;
          mac = other.mac;
          onChanged();
        }
        if (other.hasApmid()) {
          bitField0 |= 0x00020000;
          apmid = other.apmid;
          onChanged();
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        if (other.hasAppChannel()) {
          bitField0 |= 0x00080000;
          appChannel = other.appChannel;
          onChanged();
        }
        if (other.hasSdkVersion()) {
          bitField0 |= 0x00100000;
          sdkVersion = other.sdkVersion;
          onChanged();
        }
        if (other.hasOsVersion()) {
          bitField0 |= 0x00200000;
          osVersion = other.osVersion;
          onChanged();
        }
        if (other.hasAppVersion()) {
          bitField0 |= 0x00400000;
          appVersion = other.appVersion;
          onChanged();
        }
        if (other.hasImsi()) {
          bitField0 |= 0x00800000;
          imsi = other.imsi;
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
          operator = other.operator;
          onChanged();
        }
        if (other.hasPhoneNum()) {
          bitField0 |= 0x10000000;
          phoneNum = other.phoneNum;
          onChanged();
        }
        // Field 30 is copied from reservedField30 into builder bit 0x20000000.
        if (other.hasField35()) {
          bitField0 |= 0x20000000;
          reservedField30 = other.reservedField30;
          onChanged();
        }
        if (other.hasE189CnUserName()) {
          bitField0 |= 0x40000000;
          e189CnUserName = other.e189CnUserName;
          onChanged();
        }
        // Field 32 uses the top bit of bitField0.
        if (other.hasField37()) {
          bitField0 |= 0x80000000;
          reservedField32 = other.reservedField32;
          onChanged();
        }
        // Field 33 has no room left in bitField0, so its presence goes to bitField1 bit 0x1.
        if (other.hasField38()) {
          bitField1 |= 0x00000001;
          reservedField33 = other.reservedField33;
          onChanged();
        }
        // Same merge rule for list 34, with ownership in bitField1 bit 0x2.
        if (netDiagnoseFieldBuilder == null) {
          if (!other.netDiagnoses.isEmpty()) {
            if (netDiagnoses.isEmpty()) {
              netDiagnoses = other.netDiagnoses;
              bitField1 = (bitField1 & ~0x00000002);
            } else {
              ensureNetDiagnoseIsMutable();
              netDiagnoses.addAll(other.netDiagnoses);
            }
            onChanged();
          }
        } else {
          if (!other.netDiagnoses.isEmpty()) {
            if (netDiagnoseFieldBuilder.isEmpty()) {
              netDiagnoseFieldBuilder.dispose();
              netDiagnoseFieldBuilder = null;
              netDiagnoses = other.netDiagnoses;
              bitField1 = (bitField1 & ~0x00000002);
              netDiagnoseFieldBuilder =
                  Report.alwaysUseFieldBuilders ? getNetDiagnoseFieldBuilder() : null;
            } else {
              netDiagnoseFieldBuilder.addAllMessages(other.netDiagnoses);
            }
          }
        }
        // Fields 35 to 41 go through their setters with already-decoded values.
        if (other.hasUserType()) {
          setUserType(other.getUserType());
        }
        if (other.hasNetworkType()) {
          setNetworkType(other.getNetworkType());
        }
        if (other.hasAppName()) {
          setAppName(other.getAppName());
        }
        if (other.hasPackageName()) {
          setPackageName(other.getPackageName());
        }
        if (other.hasVersionCode()) {
          setVersionCode(other.getVersionCode());
        }
        if (other.hasOsName()) {
          setOsName(other.getOsName());
        }
        if (other.hasExtendInfo()) {
          setExtendInfo(other.getExtendInfo());
        }
        // The other message's unknown fields are combined with the builder's.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Report has no required fields, so a builder is always complete.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole Report and merges it. On a parse error the partial message carried by the
       * exception is merged in the finally block before the error leaves; unwrapIOException
       * rethrows the wrapped IOException when the error came from one.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Report parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Report) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Copy-on-write step: the first mutation after adopting or building copies the list into an
       * owned ArrayList and sets the bit; later calls do nothing.
       */
      private void ensureBehaviorIsMutable() {
        if (!((bitField0 & 0x00000001) == 0x00000001)) {
          behaviors = new ArrayList<PerfSampleProto.PerfSample>(behaviors);
          bitField0 |= 0x00000001;
         }
      }

      /**
       * Without a field builder the values are appended to the owned list; otherwise they are
       * handed to the field builder.
       */
      public Builder addAllBehavior(
          Iterable<? extends PerfSampleProto.PerfSample> values) {
        if (behaviorFieldBuilder == null) {
          ensureBehaviorIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, behaviors);
          onChanged();
        } else {
          behaviorFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Switches list 1 to field-builder mode, passing the current list, whether the builder owns
       * it, the parent for change notifications and the isClean state.
       */
      private RepeatedFieldBuilderV3<PerfSampleProto.PerfSample, PerfSampleProto.PerfSample.Builder, PerfSampleProto.PerfSampleOrBuilder>
          getBehaviorFieldBuilder() {
        if (behaviorFieldBuilder == null) {
          behaviorFieldBuilder = new RepeatedFieldBuilderV3<PerfSampleProto.PerfSample, PerfSampleProto.PerfSample.Builder, PerfSampleProto.PerfSampleOrBuilder>(
              behaviors,
              ((bitField0 & 0x00000001) == 0x00000001),
              getParentForChildren(),
              isClean());
          // Nulled so the plain list cannot be used again; code that reads it checks the field
          // builder first.
          behaviors = null;
        }
        return behaviorFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 2, bit 0x2.
       */
      private void ensureUserEventIsMutable() {
        if (!((bitField0 & 0x00000002) == 0x00000002)) {
          userEvents = new ArrayList<PageMetricsProto.PageMetrics>(userEvents);
          bitField0 |= 0x00000002;
         }
      }

      /**
       * Same field-builder switch for list 2.
       */
      private RepeatedFieldBuilderV3<PageMetricsProto.PageMetrics, PageMetricsProto.PageMetrics.Builder, PageMetricsProto.PageMetricsOrBuilder>
          getUserEventFieldBuilder() {
        if (userEventFieldBuilder == null) {
          userEventFieldBuilder = new RepeatedFieldBuilderV3<PageMetricsProto.PageMetrics, PageMetricsProto.PageMetrics.Builder, PageMetricsProto.PageMetricsOrBuilder>(
              userEvents,
              ((bitField0 & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
          userEvents = null;
        }
        return userEventFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 3, bit 0x4.
       */
      private void ensureInteractionIsMutable() {
        if (!((bitField0 & 0x00000004) == 0x00000004)) {
          interactions = new ArrayList<PerformanceSampleProto.PerformanceSample>(interactions);
          bitField0 |= 0x00000004;
         }
      }

      /**
       * Same field-builder switch for list 3.
       */
      private RepeatedFieldBuilderV3<PerformanceSampleProto.PerformanceSample, PerformanceSampleProto.PerformanceSample.Builder, PerformanceSampleProto.PerformanceSampleOrBuilder>
          getInteractionFieldBuilder() {
        if (interactionFieldBuilder == null) {
          interactionFieldBuilder = new RepeatedFieldBuilderV3<PerformanceSampleProto.PerformanceSample, PerformanceSampleProto.PerformanceSample.Builder, PerformanceSampleProto.PerformanceSampleOrBuilder>(
              interactions,
              ((bitField0 & 0x00000004) == 0x00000004),
              getParentForChildren(),
              isClean());
          interactions = null;
        }
        return interactionFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 4, bit 0x8.
       */
      private void ensureUserTrafficIsMutable() {
        if (!((bitField0 & 0x00000008) == 0x00000008)) {
          userTraffics = new ArrayList<AppTrafficProto.AppTrafficReport>(userTraffics);
          bitField0 |= 0x00000008;
         }
      }

      /**
       * Same append rule as addAllBehavior, for list 4.
       */
      public Builder addAllUserTraffic(
          Iterable<? extends AppTrafficProto.AppTrafficReport> values) {
        if (userTrafficFieldBuilder == null) {
          ensureUserTrafficIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, userTraffics);
          onChanged();
        } else {
          userTrafficFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 4.
       */
      private RepeatedFieldBuilderV3<AppTrafficProto.AppTrafficReport, AppTrafficProto.AppTrafficReport.Builder, AppTrafficProto.AppTrafficReportOrBuilder>
          getUserTrafficFieldBuilder() {
        if (userTrafficFieldBuilder == null) {
          userTrafficFieldBuilder = new RepeatedFieldBuilderV3<AppTrafficProto.AppTrafficReport, AppTrafficProto.AppTrafficReport.Builder, AppTrafficProto.AppTrafficReportOrBuilder>(
              userTraffics,
              ((bitField0 & 0x00000008) == 0x00000008),
              getParentForChildren(),
              isClean());
          userTraffics = null;
        }
        return userTrafficFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 5, bit 0x10.
       */
      private void ensureNetworkIsMutable() {
        if (!((bitField0 & 0x00000010) == 0x00000010)) {
          networks = new ArrayList<NetworkStatsProto.NetworkStats>(networks);
          bitField0 |= 0x00000010;
         }
      }

      /**
       * Same append rule, for list 5.
       */
      public Builder addAllNetwork(
          Iterable<? extends NetworkStatsProto.NetworkStats> values) {
        if (networkFieldBuilder == null) {
          ensureNetworkIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, networks);
          onChanged();
        } else {
          networkFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 5.
       */
      private RepeatedFieldBuilderV3<NetworkStatsProto.NetworkStats, NetworkStatsProto.NetworkStats.Builder, NetworkStatsProto.NetworkStatsOrBuilder>
          getNetworkFieldBuilder() {
        if (networkFieldBuilder == null) {
          networkFieldBuilder = new RepeatedFieldBuilderV3<NetworkStatsProto.NetworkStats, NetworkStatsProto.NetworkStats.Builder, NetworkStatsProto.NetworkStatsOrBuilder>(
              networks,
              ((bitField0 & 0x00000010) == 0x00000010),
              getParentForChildren(),
              isClean());
          networks = null;
        }
        return networkFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 6, bit 0x20.
       */
      private void ensureHttpRecordIsMutable() {
        if (!((bitField0 & 0x00000020) == 0x00000020)) {
          httpRecords = new ArrayList<HttpRecordProto.HttpRecord>(httpRecords);
          bitField0 |= 0x00000020;
         }
      }

      /**
       * Same append rule, for list 6.
       */
      public Builder addAllHttpRecord(
          Iterable<? extends HttpRecordProto.HttpRecord> values) {
        if (httpRecordFieldBuilder == null) {
          ensureHttpRecordIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, httpRecords);
          onChanged();
        } else {
          httpRecordFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 6.
       */
      private RepeatedFieldBuilderV3<HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, HttpRecordProto.HttpRecordOrBuilder>
          getHttpRecordFieldBuilder() {
        if (httpRecordFieldBuilder == null) {
          httpRecordFieldBuilder = new RepeatedFieldBuilderV3<HttpRecordProto.HttpRecord, HttpRecordProto.HttpRecord.Builder, HttpRecordProto.HttpRecordOrBuilder>(
              httpRecords,
              ((bitField0 & 0x00000020) == 0x00000020),
              getParentForChildren(),
              isClean());
          httpRecords = null;
        }
        return httpRecordFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 7, bit 0x40.
       */
      private void ensureCustomEventIsMutable() {
        if (!((bitField0 & 0x00000040) == 0x00000040)) {
          customEvents = new ArrayList<EventOuterClass.Event>(customEvents);
          bitField0 |= 0x00000040;
         }
      }

      /**
       * Same append rule, for list 7.
       */
      public Builder addAllCustomEvent(
          Iterable<? extends EventOuterClass.Event> values) {
        if (customEventFieldBuilder == null) {
          ensureCustomEventIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, customEvents);
          onChanged();
        } else {
          customEventFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 7.
       */
      private RepeatedFieldBuilderV3<EventOuterClass.Event, EventOuterClass.Event.Builder, EventOuterClass.EventOrBuilder>
          getCustomEventFieldBuilder() {
        if (customEventFieldBuilder == null) {
          customEventFieldBuilder = new RepeatedFieldBuilderV3<EventOuterClass.Event, EventOuterClass.Event.Builder, EventOuterClass.EventOrBuilder>(
              customEvents,
              ((bitField0 & 0x00000040) == 0x00000040),
              getParentForChildren(),
              isClean());
          customEvents = null;
        }
        return customEventFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 8, bit 0x80.
       */
      private void ensureAppExceptionIsMutable() {
        if (!((bitField0 & 0x00000080) == 0x00000080)) {
          appExceptions = new ArrayList<MetricsProto.Report>(appExceptions);
          bitField0 |= 0x00000080;
         }
      }

      /**
       * Same field-builder switch for list 8.
       */
      private RepeatedFieldBuilderV3<MetricsProto.Report, MetricsProto.Report.Builder, MetricsProto.ReportOrBuilder>
          getAppExceptionFieldBuilder() {
        if (appExceptionFieldBuilder == null) {
          appExceptionFieldBuilder = new RepeatedFieldBuilderV3<MetricsProto.Report, MetricsProto.Report.Builder, MetricsProto.ReportOrBuilder>(
              appExceptions,
              ((bitField0 & 0x00000080) == 0x00000080),
              getParentForChildren(),
              isClean());
          appExceptions = null;
        }
        return appExceptionFieldBuilder;
      }

      /**
       * Same copy-on-write step for list 9, bit 0x100.
       */
      private void ensureBlockCanaryIsMutable() {
        if (!((bitField0 & 0x00000100) == 0x00000100)) {
          blockCanaries = new ArrayList<PerformanceProto.PerfMetrics>(blockCanaries);
          bitField0 |= 0x00000100;
         }
      }

      /**
       * Same append rule, for list 9.
       */
      public Builder addAllBlockCanary(
          Iterable<? extends PerformanceProto.PerfMetrics> values) {
        if (blockCanaryFieldBuilder == null) {
          ensureBlockCanaryIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, blockCanaries);
          onChanged();
        } else {
          blockCanaryFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 9.
       */
      private RepeatedFieldBuilderV3<PerformanceProto.PerfMetrics, PerformanceProto.PerfMetrics.Builder, PerformanceProto.PerfMetricsOrBuilder>
          getBlockCanaryFieldBuilder() {
        if (blockCanaryFieldBuilder == null) {
          blockCanaryFieldBuilder = new RepeatedFieldBuilderV3<PerformanceProto.PerfMetrics, PerformanceProto.PerfMetrics.Builder, PerformanceProto.PerfMetricsOrBuilder>(
              blockCanaries,
              ((bitField0 & 0x00000100) == 0x00000100),
              getParentForChildren(),
              isClean());
          blockCanaries = null;
        }
        return blockCanaryFieldBuilder;
      }

      /**
       * Builder bit 0x200 marks field 10; buildPartial turns it into message bit 0x1.
       */
      public Builder setOsType(int value) {
        bitField0 |= 0x00000200;
        osType = value;
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x400 for field 11, message bit 0x2.
       */
      public Builder setScreenSize(double value) {
        bitField0 |= 0x00000400;
        screenSize = value;
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x800 for field 12, message bit 0x4.
       */
      public Builder setLatitude(double value) {
        bitField0 |= 0x00000800;
        latitude = value;
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x1000 for field 13, message bit 0x8.
       */
      public Builder setLongitude(double value) {
        bitField0 |= 0x00001000;
        longitude = value;
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x2000 for field 14, message bit 0x10.
       */
      public Builder setTotalMemory(double value) {
        bitField0 |= 0x00002000;
        totalMemory = value;
        onChanged();
        return this;
      }

      /**
       * Null is rejected before any state changes, so a failed call leaves the presence bit and
       * value as they were.
       */
      public Builder setPid(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00004000;
        pid = value;
        onChanged();
        return this;
      }

      /**
       * Same null check; field 16 at builder bit 0x8000.
       */
      public Builder setImei(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00008000;
        imei = value;
        onChanged();
        return this;
      }

      /**
       * Same null check; field 17 at builder bit 0x10000.
       */
      public Builder setMac(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00010000;
        mac = value;
        onChanged();
        return this;
      }

      /**
       * Same null check; field 18 at builder bit 0x20000.
       */
      public Builder setApmid(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00020000;
        apmid = value;
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x40000 for field 19, message bit 0x200.
       */
      public Builder setCreateTime(long value) {
        bitField0 |= 0x00040000;
        createTime = value;
        onChanged();
        return this;
      }

      /**
       * Same null check; field 20 at builder bit 0x80000.
       */
      public Builder setAppChannel(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00080000;
        appChannel = value;
        onChanged();
        return this;
      }

      public Builder setSdkVersion(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00100000;
        sdkVersion = value;
        onChanged();
        return this;
      }

      /**
       * Same null check; field 22 at builder bit 0x200000.
       */
      public Builder setOsVersion(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00200000;
        osVersion = value;
        onChanged();
        return this;
      }

      public Builder setAppVersion(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00400000;
        appVersion = value;
        onChanged();
        return this;
      }

      /**
       * Field 24 at builder bit 0x800000, message bit 0x4000.
       */
      public Builder setImsi(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x00800000;
        imsi = value;
        onChanged();
        return this;
      }

      public Builder setBrand(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x01000000;
        brand = value;
        onChanged();
        return this;
      }

      public Builder setDeviceName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x02000000;
        deviceName = value;
        onChanged();
        return this;
      }

      public Builder setScreenResolution(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x04000000;
        screenResolution = value;
        onChanged();
        return this;
      }

      public Builder setOperator(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x08000000;
        operator = value;
        onChanged();
        return this;
      }

      /**
       * Field 29 at builder bit 0x10000000.
       */
      public Builder setPhoneNum(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x10000000;
        phoneNum = value;
        onChanged();
        return this;
      }

      /**
       * Sets field 30, which the message reads through getField35; builder bit 0x20000000 becomes
       * message bit 0x100000.
       */
      public Builder setReservedField30(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 0x20000000;
        reservedField30 = value;
        onChanged();
        return this;
      }

      /**
       * Same copy-on-write step for list 34, with its ownership bit in bitField1.
       */
      private void ensureNetDiagnoseIsMutable() {
        if (!((bitField1 & 0x00000002) == 0x00000002)) {
          netDiagnoses = new ArrayList<PerfRecordProto.PerfRecord>(netDiagnoses);
          bitField1 |= 0x00000002;
         }
      }

      /**
       * Same append rule, for list 34.
       */
      public Builder addAllNetDiagnose(
          Iterable<? extends PerfRecordProto.PerfRecord> values) {
        if (netDiagnoseFieldBuilder == null) {
          ensureNetDiagnoseIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, netDiagnoses);
          onChanged();
        } else {
          netDiagnoseFieldBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * Same field-builder switch for list 34, reading ownership from bitField1.
       */
      private RepeatedFieldBuilderV3<PerfRecordProto.PerfRecord, PerfRecordProto.PerfRecord.Builder, PerfRecordProto.PerfRecordOrBuilder>
          getNetDiagnoseFieldBuilder() {
        if (netDiagnoseFieldBuilder == null) {
          netDiagnoseFieldBuilder = new RepeatedFieldBuilderV3<PerfRecordProto.PerfRecord, PerfRecordProto.PerfRecord.Builder, PerfRecordProto.PerfRecordOrBuilder>(
              netDiagnoses,
              ((bitField1 & 0x00000002) == 0x00000002),
              getParentForChildren(),
              isClean());
          netDiagnoses = null;
        }
        return netDiagnoseFieldBuilder;
      }
      /**
       * Same layout as the message's bitField2, which buildPartial copies unchanged.
       */
      private int bitField2;
      private int userType = 0;
      public boolean hasUserType() {
        return ((bitField2 & 0x00000001) == 0x00000001);
      }
      public int getUserType() {
        return userType;
      }
      /**
       * Sets bit 0x1 so the value is written as field 35 even when it is 0.
       */
      public Builder setUserType(int value) {
        bitField2 |= 0x00000001;
        userType = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores 0, so the built message reports field 35 absent and writeTo
       * skips it.
       */
      public Builder clearUserType() {
        bitField2 &= ~0x00000001;
        userType = 0;
        onChanged();
        return this;
      }
      private int networkType = 0;
      public boolean hasNetworkType() {
        return ((bitField2 & 0x00000002) == 0x00000002);
      }
      public int getNetworkType() {
        return networkType;
      }
      /**
       * Bit 0x2, field 36.
       */
      public Builder setNetworkType(int value) {
        bitField2 |= 0x00000002;
        networkType = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 36 back to absent with value 0.
       */
      public Builder clearNetworkType() {
        bitField2 &= ~0x00000002;
        networkType = 0;
        onChanged();
        return this;
      }
      private java.lang.String appName = "";
      public boolean hasAppName() {
        return ((bitField2 & 0x00000004) == 0x00000004);
      }
      public java.lang.String getAppName() {
        return appName;
      }
      /**
       * Null is rejected before the bit is set; bit 0x4, field 37.
       */
      public Builder setAppName(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField2 |= 0x00000004;
        appName = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 37 back to absent with value "".
       */
      public Builder clearAppName() {
        bitField2 &= ~0x00000004;
        appName = "";
        onChanged();
        return this;
      }
      private java.lang.String packageName = "";
      public boolean hasPackageName() {
        return ((bitField2 & 0x00000008) == 0x00000008);
      }
      public java.lang.String getPackageName() {
        return packageName;
      }
      /**
       * Same null check; bit 0x8, field 38.
       */
      public Builder setPackageName(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField2 |= 0x00000008;
        packageName = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 38 back to absent with value "".
       */
      public Builder clearPackageName() {
        bitField2 &= ~0x00000008;
        packageName = "";
        onChanged();
        return this;
      }
      private int versionCode = 0;
      public boolean hasVersionCode() {
        return ((bitField2 & 0x00000010) == 0x00000010);
      }
      public int getVersionCode() {
        return versionCode;
      }
      /**
       * Bit 0x10, field 39.
       */
      public Builder setVersionCode(int value) {
        bitField2 |= 0x00000010;
        versionCode = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 39 back to absent with value 0.
       */
      public Builder clearVersionCode() {
        bitField2 &= ~0x00000010;
        versionCode = 0;
        onChanged();
        return this;
      }
      private java.lang.String osName = "";
      public boolean hasOsName() {
        return ((bitField2 & 0x00000020) == 0x00000020);
      }
      public java.lang.String getOsName() {
        return osName;
      }
      /**
       * Same null check; bit 0x20, field 40.
       */
      public Builder setOsName(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField2 |= 0x00000020;
        osName = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 40 back to absent with value "".
       */
      public Builder clearOsName() {
        bitField2 &= ~0x00000020;
        osName = "";
        onChanged();
        return this;
      }
      private java.lang.String extendInfo = "";
      public boolean hasExtendInfo() {
        return ((bitField2 & 0x00000040) == 0x00000040);
      }
      public java.lang.String getExtendInfo() {
        return extendInfo;
      }
      /**
       * Same null check; bit 0x40, field 41, the last field written before unknown fields.
       */
      public Builder setExtendInfo(java.lang.String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField2 |= 0x00000040;
        extendInfo = value;
        onChanged();
        return this;
      }
      /**
       * Clears field 41 back to absent with value "".
       */
      public Builder clearExtendInfo() {
        bitField2 &= ~0x00000040;
        extendInfo = "";
        onChanged();
        return this;
      }

      /**
       * Replaces the builder's unknown fields through the inherited builder; declared final so it
       * cannot be overridden further.
       */
      @Override
      public final Builder setUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }
      /**
       * Combines the given unknown fields with the builder's through the inherited builder;
       * mergeFrom(Report) relies on it.
       */
      @Override
      public final Builder mergeUnknownFields(
          UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

  }
}
