// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): SerializationException.
package oo

class l_2(message: String?, val kind: Int) : IllegalArgumentException(message)
