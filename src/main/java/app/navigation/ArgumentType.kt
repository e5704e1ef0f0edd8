/*
 * Abstract base for argument types that parse a value from a string and read or write it in a
 * Bundle under a key, with isNullableAllowed fixed at construction. The companion holds one shared
 * NavTypeLambda per supported type, each built from a numeric selector.
 */
package app.navigation

import android.os.Bundle

public abstract class ArgumentType public constructor(
    public val isNullableAllowed: Boolean,
) {
    public abstract operator fun `get`(bundle: Bundle, key: String): Any?
    public abstract fun parseValue(value: String): Any?
    public abstract fun put(bundle: Bundle, key: String, value: Any?)
    /**
     * The default ignores previousValue and parses the string alone; an override can combine the
     * new string with the earlier value.
     */
    public open fun parseValue(value: String, previousValue: Any?): Any? = parseValue(value)
    /**
     * toString is final, so a subclass's text form comes only from getName.
     */
    final override fun toString(): String = getName()

    public abstract fun getName(): String

    public companion object {
        @JvmField
        public val IntType: NavTypeLambda = NavTypeLambda(5, 0)
        @JvmField
        public val LongType: NavTypeLambda = NavTypeLambda(8, 0)
        @JvmField
        public val FloatType: NavTypeLambda = NavTypeLambda(4)
        @JvmField
        public val BoolType: NavTypeLambda = NavTypeLambda(7, 0)
        @JvmField
        public val StringType: NavTypeLambda = NavTypeLambda(6)
        @JvmField
        public val IntArrayType: NavTypeLambda = NavTypeLambda(3, 0)
        @JvmField
        public val LongArrayType: NavTypeLambda = NavTypeLambda(2)
        @JvmField
        public val FloatArrayType: NavTypeLambda = NavTypeLambda(1, 0)
        @JvmField
        public val BoolArrayType: NavTypeLambda = NavTypeLambda(0)
        @JvmField
        public val StringArrayType: NavTypeLambda = NavTypeLambda(10)
        @JvmField
        public val ObjectType: NavTypeLambda = NavTypeLambda(9)
    }
}
