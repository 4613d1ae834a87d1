/*
 * Wraps a list of MetricsProto.Report messages and serializes them by hand with CodedOutputStream.
 * Each report is written as field 1, one length-delimited entry per report, which is how a
 * repeated message field looks on the wire. Reports are gathered through the builder. Its build
 * copies the list, so later addAllReports calls do not change a message already built, and the
 * message exposes its reports only as an unmodifiable list.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Missing from the first commit; written from its caller ExceptionTableDao.getRecords: the stored
 * crash reports in one message, "repeated MetricsProto.Report reports = 1" on the wire.
 */
public final class ExceptionProto {

    /**
     * Built only through newBuilder; the private constructor takes the copy that build passes in.
     */
    public static final class ExceptionMessage {
        private final List<MetricsProto.Report> reports;

        private ExceptionMessage(List<MetricsProto.Report> reports) {
            this.reports = Collections.unmodifiableList(reports);
        }

        public static ExceptionMessageBuilder newBuilder() {
            return new ExceptionMessageBuilder();
        }

        public List<MetricsProto.Report> getReportsList() {
            return reports;
        }

        public int getReportsCount() {
            return reports.size();
        }

        /**
         * Writes the reports in list order; an empty list gives an empty byte array. The stream is
         * in memory, so the checked IOException is not expected and is rethrown unchecked.
         */
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                for (MetricsProto.Report report : reports) {
                    out.writeMessage(1, report);
                }
                // Without this flush, bytes still buffered inside the CodedOutputStream would be
                // missing from the result.
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class ExceptionMessageBuilder {
            private final List<MetricsProto.Report> reports = new ArrayList<MetricsProto.Report>();

            /**
             * Appends in iteration order and keeps duplicates; repeated calls accumulate.
             */
            public ExceptionMessageBuilder addAllReports(Iterable<? extends MetricsProto.Report> values) {
                for (MetricsProto.Report report : values) {
                    reports.add(report);
                }
                return this;
            }

            public ExceptionMessage build() {
                return new ExceptionMessage(new ArrayList<MetricsProto.Report>(reports));
            }
        }
    }
}
