/*
 * Writes the individual elements of a structure, each addressed by its descriptor and element
 * index, with typed writes for primitives and strings plus inline element access. endStructure
 * takes the same descriptor that was written against.
 */
package serialization;

import po.SerialDescriptor;

import ro.j1_2;

import oo.KSerializer;

public interface CompositeEncoder {
    /**
     * Byte, char, short and inline element writes take a j1_2 descriptor, while the rest take a
     * SerialDescriptor.
     */
    void encodeByteElement(j1_2 descriptor, int index, byte value);

    void encodeCharElement(j1_2 descriptor, int index, char value);

    void encodeShortElement(j1_2 descriptor, int index, short value);

    void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

    void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

    void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

    /**
     * String and int element writes take the index first and the descriptor last, unlike the other
     * element writes.
     */
    void encodeStringElement(int index, String value, SerialDescriptor descriptor);

    void encodeIntElement(int index, int value, SerialDescriptor descriptor);

    void encodeLongElement(SerialDescriptor descriptor, int index, long value);

    void E(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    void l(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

    boolean m(SerialDescriptor descriptor);

    Encoder encodeInlineElement(j1_2 descriptor, int index);

    void endStructure(SerialDescriptor descriptor);
}
