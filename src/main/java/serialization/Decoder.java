/*
 * Reads single primitive values, strings, nulls and enum ordinals from a serialized source.
 * beginStructure hands multi-element structures to a CompositeDecoder, and decodeInline returns a
 * Decoder for an inline value.
 */
package serialization;

import po.SerialDescriptor;

import oo.DeserializationStrategy;

import uo.SerializersModule;

public interface Decoder {
    boolean u();

    byte decodeByte();

    short decodeShort();

    int decodeInt();

    long decodeLong();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    String decodeString();

    void decodeNull();

    Object x(DeserializationStrategy deserializer);

    boolean B();

    SerializersModule getSerializersModule();

    CompositeDecoder beginStructure(SerialDescriptor descriptor);

    Decoder decodeInline(SerialDescriptor descriptor);

    /**
     * Enums come back as an int, matching the int index that Encoder.encodeEnum writes.
     */
    int decodeEnum(SerialDescriptor descriptor);
}
