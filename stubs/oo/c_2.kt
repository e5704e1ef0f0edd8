// Stand-in for a kotlinx.serialization-core internal (kotlinx-serialization-core is not served): a serializer.
package oo

class c_2
