// Stand-in for kotlinx.serialization.json's Json (its core types stand in here, see po/g_2.kt).
package so

class b_2
