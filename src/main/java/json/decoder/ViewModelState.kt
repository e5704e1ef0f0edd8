/*
 * Maps a property name to its element index in a SerialDescriptor, with a fallback map of
 * alternative names cached per descriptor in the node's schema cache. getElementIndex asks the
 * descriptor first and consults the cached map only when the answer is -3 and useAlternativeNames
 * is on. getElementIndexOrThrow turns a final -3 into a SerialException naming the descriptor and
 * the element.
 */
package json.decoder

import app.serial.Node
import app.store.TaskLambda
import db.PreferenceStore
import serial.core.SerialException
import serial.descriptors.SerialDescriptor
import serial.descriptors.SerialKinds
import java.util.concurrent.ConcurrentHashMap

internal abstract class ViewModelState {
    companion object {

        @JvmStatic
        fun getElementIndex(name: String, descriptor: SerialDescriptor, node: Node): Int {
            checkKind(descriptor, node)
            val index = descriptor.getElementIndex(name)
            // Example: if the descriptor answers 2, 2 is returned at once; if it answers -3 with
            // alternative names off, -3 is returned without building the map.
            if (index != -3 || !node.config.useAlternativeNames) {
                return index
            }

            val strategy = getOrCreateCache(descriptor, node)
            return strategy[name] ?: -3
        }

        @JvmStatic
        fun getElementIndexOrThrow(
            descriptor: SerialDescriptor,
            node: Node,
            name: String,
            suffix: String
        ): Int {
            val index = getElementIndex(name, descriptor, node)
            if (index != -3) return index
            throw SerialException(descriptor.serialName() + " does not contain element with name '$name'" + suffix)
        }

        @JvmField
        val cacheKey = PreferenceStore()

        @JvmStatic
        fun checkKind(desc: SerialDescriptor, node: Node) {
            if (desc.kind == SerialKinds.ENUM) {
                node.config
            }
        }

        // Looks the names map up in the per-descriptor cache and builds it on a miss.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getOrCreateCache(descriptor: SerialDescriptor, node: Node): Map<String, Int> {
            val cache = node.schemaCache
            val defaultValue = TaskLambda(12, descriptor, node)
            val entries = cache.a as MutableMap<Any?, Any?>
            var value = (entries[descriptor] as Map<*, *>?)?.get(cacheKey)
            // On a miss the TaskLambda builds the map, which is stored under cacheKey in a
            // ConcurrentHashMap created for this descriptor on first use.
            if (value == null) {
                value = defaultValue.invoke()
                var descriptorEntries = entries[descriptor]
                if (descriptorEntries == null) {
                    descriptorEntries = ConcurrentHashMap<Any, Any>(2)
                    entries[descriptor] = descriptorEntries
                }
                (descriptorEntries as MutableMap<Any?, Any?>)[cacheKey] = value
            }
            return value as Map<String, Int>
        }
    }
}
