/*
 * Companion whose serializer() returns the shared ModelSerializer instance, typed as
 * SerializationStrategy.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializationStrategy;

public final class ModelCompanion {
    @NotNull
    public final SerializationStrategy serializer() {
        return ModelSerializer.INSTANCE;
    }
}
