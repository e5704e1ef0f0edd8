/*
 * Abstract serialized payload whose toString() forwards to each subclass's describe(); its
 * Companion supplies SignalSerializer.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializeWith;

@SerializeWith(with = SignalSerializer.class)
public abstract class Payload extends BaseSerializedType {

    @NotNull
    public static final SignalCompanion Companion = new SignalCompanion();

    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
