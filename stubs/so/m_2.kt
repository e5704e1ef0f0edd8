// Stand-in for kotlinx.serialization.json's JsonElement (its core is not served here).
package so

open class m_2
