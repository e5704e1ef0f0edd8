// Stand-in for kotlinx.serialization.json's JsonNames annotation value.
package so

class w_2(@JvmField val names: Array<String>)
