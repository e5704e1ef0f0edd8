/*
 * Holds the standard Base64 alphabet as a byte array, built once in the static initializer from
 * its text through ByteStrings and that result's data field.
 */
package app.buffer;

import app.encoding.ByteStrings;

public abstract class Base64Constants {

    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString byteString = ByteString.EMPTY;
        STANDARD_ALPHABET = ByteStrings.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        // URL-safe alphabet; the result is not kept
        ByteStrings.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
