// Stand-in for a lifecycle internal holding a callback (f) of one argument.
package androidx.lifecycle

class m1_2(@JvmField val f: Any?)
