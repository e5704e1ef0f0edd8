/*
 * Exposes an array of ByteStrings as a read-only, random-access list and stores an int trie array
 * alongside it. The constructor keeps the given array references, so later changes to either array
 * show through the list.
 */
package app.buffer;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class Options extends AbstractList<ByteString> implements RandomAccess {
    public static final int SIZE = 0;
    public final ByteString[] byteStrings;
    public final int[] trie;

    public Options(ByteString[] byteStrings, int[] trie) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    @Override
    public final boolean contains(Object o) {
        // The type check comes first because the inherited contains expects a ByteString; any
        // other object, null included, simply answers false.
        if (!(o instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) o);
    }

    @Override
    public final ByteString get(int i) {
        return byteStrings[i];
    }

    @Override
    public final int getSize() {
        return byteStrings.length;
    }

    @Override
    public final int indexOf(Object o) {
        // Non-ByteString arguments return -1 at once, as for any absent element; lastIndexOf below
        // follows the same rule.
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) o);
    }
}
