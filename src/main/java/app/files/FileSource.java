/*
 * Abstract file-backed source that only forwards its File to FileSourceBase.
 */
package app.files;

import java.io.File;

public abstract class FileSource extends FileSourceBase {

    public FileSource(File file) {
        super(file);
    }
}
