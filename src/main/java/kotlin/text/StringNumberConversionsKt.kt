@file:JvmName("w_2")

package kotlin.text

/**
 * Fails through numberFormatError unless the text parses as an unsigned decimal of at most 255, so
 * "256" fails as well as "abc".
 */
public fun String.a(): UByte {
    val int = c()
    return (if (int != null && int <= UByte.MAX_VALUE) int.toUByte() else null) ?: numberFormatError(this)
}

public fun String.b(): UInt {
    return this.c() ?: numberFormatError(this)
}

/** Parses this string as an unsigned decimal number, or returns null if it isn't one or doesn't fit. */
public fun String.c(): UInt? {
    checkRadix(10)

    val length = length
    if (length == 0) return null

    val start: Int

    val firstChar = this[0]
    if (firstChar < '0') {
        // Only a leading '+' is allowed, and it must be followed by digits.
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // Largest value that can be multiplied by any radix up to 36 without overflow.
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    var result = 0u

    for (index in start until length) {
        // Character.digit also accepts non-ASCII Unicode decimal digits, so those parse like their
        // ASCII counterparts.
        val digit = Character.digit(this[index].code, 10)

        if (digit < 0) return null
        // The bound tightens only when needed. First the loose bound is passed, then the exact
        // one, UInt.MAX_VALUE / 10 = 429496729. "4294967296" reaches 429496729, multiplies to
        // 4294967290, then wraps on the final 6.
        if (result > limitBeforeMul) {
            // Passing the bound after it has already tightened means the next multiply would
            // overflow.
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / 10u
            if (result > limitBeforeMul) return null
        }

        result *= 10u

        val beforeAdding = result
        result += digit.toUInt()
        // Wrapped around while adding the digit.
        if (result < beforeAdding) return null
    }

    return result
}

public fun String.d(): ULong {
    return this.e() ?: numberFormatError(this)
}

/** Parses this string as an unsigned decimal number, or returns null if it isn't one or doesn't fit. */
public fun String.e(): ULong? {
    checkRadix(10)

    val length = length
    if (length == 0) return null

    val start: Int

    val firstChar = this[0]
    if (firstChar < '0') {
        // Only a leading '+' is allowed, and it must be followed by digits.
        if (length == 1 || firstChar != '+') return null
        start = 1
    } else {
        start = 0
    }

    // Largest value that can be multiplied by any radix up to 36 without overflow.
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    var result = 0uL

    for (index in start until length) {
        val digit = Character.digit(this[index].code, 10)

        if (digit < 0) return null
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            // The exact bound here is 1844674407370955161. Values above it cannot be multiplied by
            // 10 without overflow.
            limitBeforeMul = ULong.MAX_VALUE / 10uL
            if (result > limitBeforeMul) return null
        }

        result *= 10uL

        val beforeAdding = result
        result += digit.toUInt()
        // Wrapped around while adding the digit.
        if (result < beforeAdding) return null
    }

    return result
}

/**
 * Same as the UByte variant, but the bound is UShort.MAX_VALUE, 65535.
 */
public fun String.f(): UShort {
    val int = c()
    return (if (int != null && int <= UShort.MAX_VALUE) int.toUShort() else null) ?: numberFormatError(this)
}
