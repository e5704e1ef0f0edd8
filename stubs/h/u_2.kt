// Stand-in for sqlite-framework's database reference holder (obfuscated h.u_2).
package h

class u_2(@JvmField var a: Any?, val kind: Int)
