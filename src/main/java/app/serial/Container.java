/*
 * Decoder that also decodes composites and exposes a header Node and footer value.
 */
package app.serial;

import serialization.CompositeDecoder;
import serialization.Decoder;

public interface Container extends Decoder, CompositeDecoder {
    Node getHeader();
    BaseSerializedType getFooter();
}
