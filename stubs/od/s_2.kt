// Stand-in for an unidentified library wrapper (obfuscated od.s_2) built around a StoreSource; and
// StoreSource, the source it wraps.
package od

class s_2(@JvmField val a: StoreSource)

class StoreSource
