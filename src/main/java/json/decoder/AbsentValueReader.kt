/*
 * Pairs an ElementTracker with a ReadIfAbsentFunction bound to this reader, which stores its
 * latest answer in absentFlag.
 */
package json.decoder

import serial.descriptors.SerialDescriptor
import serial.internal.ElementTracker

internal class AbsentValueReader(
    serialDescriptor: SerialDescriptor,
) {
    var absentFlag = false
    val decoder =
        ElementTracker(
            serialDescriptor,
            ReadIfAbsentFunction(receiver = this),
        )
}
