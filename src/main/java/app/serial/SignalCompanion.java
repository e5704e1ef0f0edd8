/*
 * Companion for Payload; serializer() returns the shared SignalSerializer instance, typed as
 * SerializationStrategy.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializationStrategy;

public final class SignalCompanion {
    @NotNull
    public final SerializationStrategy serializer() {
        return SignalSerializer.INSTANCE;
    }
}
