/*
 * Holds one shared ViewModelHolder, created once when the interface is initialized.
 */
package app.encoding;

public interface Registry {

    ViewModelHolder DEFAULT = new ViewModelHolder();

}
