/*
 * Encoder that also encodes composites, exposing a header Node and a settable footer.
 */
package app.serial;

import serialization.CompositeEncoder;
import serialization.Encoder;

public interface MutableContainer extends Encoder, CompositeEncoder {
    Node getHeader();
    void setFooter(BaseSerializedType footer);
}
