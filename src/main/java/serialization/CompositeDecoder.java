/*
 * Reads the individual elements of a structure, each addressed by its descriptor and element
 * index, with typed reads for primitives and strings plus inline element access.
 * Decoder.beginStructure returns this type, and endStructure takes the same descriptor.
 * getSerializersModule exposes the module in use.
 */
package serialization;

import po.SerialDescriptor;

import ro.j1_2;

import oo.DeserializationStrategy;

import oo.KSerializer;

import uo.SerializersModule;

public interface CompositeDecoder {
    /**
     * Byte, char, short and inline element reads take a j1_2 descriptor, while the other typed
     * reads take a SerialDescriptor, so callers must pass the matching descriptor type.
     */
    byte decodeByteElement(j1_2 descriptor, int index);

    char decodeCharElement(j1_2 descriptor, int index);

    short decodeShortElement(j1_2 descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    Object E(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue);

    Object z(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue);

    SerializersModule getSerializersModule();

    void endStructure(SerialDescriptor descriptor);

    int w(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    Decoder decodeInlineElement(j1_2 descriptor, int index);

    void n();
}
