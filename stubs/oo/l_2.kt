// Stand-in for a kotlinx.serialization-core internal (its core types stand in together, see po/g_2.kt): SerializationException.
package oo

class l_2(message: String?, val kind: Int) : IllegalArgumentException(message)
