/*
 * Decodes one primitive value: init pushes the single tag "primitive", decodeElementIndex always
 * answers 0, and getPrimitive returns the same value.
 */
package json.decoder

import app.serial.BaseSerializedType
import app.serial.Node
import serial.descriptors.SerialDescriptor

internal class PrimitiveJsonDecoder(node: Node, val value: BaseSerializedType) :
    AbstractJsonTreeDecoder(node) {
    init {
        tagStack.add("primitive")
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0

    override fun getCurrentValue() = value

    override fun getPrimitive(tag: String): BaseSerializedType {
        // === compares references, so a tag with equal text but a different String object fails.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }
}
