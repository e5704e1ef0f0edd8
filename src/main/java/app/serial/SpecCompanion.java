/*
 * Companion whose serializer() returns the shared SpecSerializer instance, typed as
 * SerializationStrategy.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializationStrategy;

public final class SpecCompanion {
    @NotNull
    public final SerializationStrategy serializer() {
        return SpecSerializer.INSTANCE;
    }
}
