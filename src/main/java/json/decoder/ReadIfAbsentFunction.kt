/*
 * Acts as a two-argument function reference to readIfAbsent on an AbsentValueReader, answering
 * whether a missing element may be read as absent and storing that answer in absentFlag.
 */
package json.decoder

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import serial.descriptors.SerialDescriptor

internal class ReadIfAbsentFunction(receiver: AbsentValueReader) :
    FunctionReferenceImpl(
        2,
        receiver,
        AbsentValueReader::class.java,
        "readIfAbsent",
        "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z",
        0,
    ),
    Function2<SerialDescriptor, Int, Boolean> {

    override fun invoke(
        serialDescriptor: SerialDescriptor,
        index: Int,
    ): Boolean {
        (receiver as AbsentValueReader).apply {
            // Optional elements give false; a required element gives true only when its descriptor
            // is nullable.
            absentFlag = if (serialDescriptor.isElementOptional(index)) {
                false
            } else {
                serialDescriptor.getElementDescriptor(index).isNullable()
            }
            return absentFlag
        }
    }
}
