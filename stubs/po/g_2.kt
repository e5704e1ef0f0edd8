// Stand-in for kotlinx.serialization's SerialDescriptor (kotlinx-serialization-core is not
// served; only kotlinx-serialization-json is). Nothing here calls its members.
package po

interface g_2
