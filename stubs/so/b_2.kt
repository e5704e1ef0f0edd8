// Stand-in for kotlinx.serialization.json's Json (its core is not served here).
package so

class b_2
