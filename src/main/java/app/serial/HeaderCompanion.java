/*
 * Companion for BaseSerializedType; serializer() returns the shared BaseSerializer instance, typed
 * as SerializationStrategy.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializationStrategy;

public final class HeaderCompanion {
    @NotNull
    public final SerializationStrategy serializer() {
        return BaseSerializer.INSTANCE;
    }
}
