/*
 * Final pairing of two files with a string value, passed unchanged to BaseFilePair.
 */
package app.files;

import java.io.File;

import storage.BaseFilePair;

public final class NamedFilePair extends BaseFilePair {
    public NamedFilePair(File first, File second, String value) {
        super(first, second, value);
    }
}
