/*
 * Writes single primitive values, strings and enum indexes to a serialized target. encodeInline
 * returns an Encoder for an inline value, and getSerializersModule exposes the module in use.
 */
package serialization;

import po.SerialDescriptor;

import oo.KSerializer;

import uo.SerializersModule;

public interface Encoder {
    void z();

    void r();

    void encodeBoolean(boolean value);

    void encodeByte(byte value);

    void encodeShort(short value);

    void encodeInt(int value);

    void encodeLong(long value);

    void encodeFloat(float value);

    void encodeDouble(double value);

    void encodeChar(char value);

    void encodeString(String value);

    /**
     * An enum is written as its int index alongside the descriptor, not as a name.
     */
    void encodeEnum(SerialDescriptor descriptor, int index);

    Encoder encodeInline(SerialDescriptor descriptor);

    CompositeEncoder b(SerialDescriptor descriptor);

    void k(KSerializer serializer, Object value);

    SerializersModule getSerializersModule();

    CompositeEncoder s(SerialDescriptor descriptor);
}
