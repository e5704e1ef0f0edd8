// Stand-in for kotlinx.serialization.json's JsonElement (its core types stand in here, see po/g_2.kt).
package so

open class m_2
