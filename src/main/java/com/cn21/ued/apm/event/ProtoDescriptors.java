/*
 * Builds a protobuf file descriptor in code for a message class and hands it to that class's
 * descriptor assigner; descriptorData is never read. The outer class is the class that encloses
 * the assigner. The file gets one message type with no fields, named after a nested
 * GeneratedMessageV3 subclass, or after the outer class when there is none.
 */
package com.cn21.ued.apm.event;

import com.google.protobuf.*;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Missing from the first commit: the serialized descriptors of the 13 proto files were stripped to
 * blank strings, which protobuf-java cannot build. This builds each file's descriptor in code instead:
 * one message (named after the file's message class) with no field descriptors, which is all the
 * hand-written writeTo/getSerializedSize/parsing/equals/hashCode of these classes need.
 */
public final class ProtoDescriptors {

    private ProtoDescriptors() {
    }

    /** Same shape as Descriptors.FileDescriptor.internalBuildGeneratedFileFrom; descriptorData is ignored (blank). */
    public static void internalBuildGeneratedFileFrom(String[] descriptorData,
            Descriptors.FileDescriptor[] dependencies,
            Descriptors.FileDescriptor.InternalDescriptorAssigner assigner) {
        // The assigner must be declared inside the outer proto class; a top-level assigner has no
        // enclosing class.
        Class<?> outer = assigner.getClass().getEnclosingClass();
        String messageName = outer.getSimpleName();
        // If several nested classes extend GeneratedMessageV3, the last one in getDeclaredClasses
        // order wins, and that order is not specified.
        for (Class<?> nested : outer.getDeclaredClasses()) {
            if (GeneratedMessageV3.class.isAssignableFrom(nested)) {
                messageName = nested.getSimpleName();
            }
        }
        // For an outer class Foo this yields a file named Foo.proto in package apm.Foo.
        DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName(outer.getSimpleName() + ".proto")
                .setPackage("apm." + outer.getSimpleName())
                .addMessageType(DescriptorProtos.DescriptorProto.newBuilder().setName(messageName));
        // buildFrom expects the proto's dependency names to match the descriptors passed in, so
        // each one is listed here.
        for (Descriptors.FileDescriptor dependency : dependencies) {
            file.addDependency(dependency.getName());
        }
        try {
            // A validation failure is rethrown as an unchecked IllegalStateException.
            assigner.assignDescriptors(Descriptors.FileDescriptor.buildFrom(file.build(), dependencies));
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}
