package app.files;

/**
 * Every instance passes 0 to SourceBase, whichever constructor is used.
 */
public class EmptySource extends SourceBase {

    public EmptySource() {
        super(0);
    }

    // The argument is not used.
    public EmptySource(int unused) {
        super(0);
    }
}
