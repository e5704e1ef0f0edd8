package app.files;

import java.io.File;

public final class OneShotFileSource extends FileSourceBase {

    /**
     * Public and writable, so setting it back to false lets takeFile() hand out the file again.
     */
    public boolean consumed;

    public OneShotFileSource(File file) {
        super(file);
    }

    // Hands out the file once; every later call returns null.
    @Override
    public final File takeFile() {
        if (consumed) return null;
        consumed = true;
        return file;
    }
}
