// Stand-in for an unidentified library builder (obfuscated xc.e_2), empty or from two factories;
// a transformer (sm.a_2).
package xc

class e_2(@JvmField val a: Any? = null, @JvmField val b: Any? = null) : sm.a_2()
