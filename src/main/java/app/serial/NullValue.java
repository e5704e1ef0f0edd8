/*
 * Singleton Payload standing for null, whose describe() (and so toString()) returns "null". Its
 * serializer is built lazily from ViewModelHolder's initializer in LazyMode.PUBLICATION.
 */
package app.serial;

import lazy.Lazy;
import lazy.LazyFactory;
import lazy.LazyMode;
import org.jetbrains.annotations.NotNull;

import serializers.SerializationStrategy;
import serializers.SerializeWith;

@SerializeWith(with = NullValueSerializer.class)
public final class NullValue extends Payload {

    @NotNull
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String describe() {
        return "null";
    }

    public static final Lazy lazySerializer =
            LazyFactory.create(LazyMode.PUBLICATION, ViewModelHolder.SERIALIZER_INITIALIZER);

    @NotNull
    public final SerializationStrategy serializer() {
        // The raw Lazy yields Object, hence the cast.
        return (SerializationStrategy) lazySerializer.getValue();
    }
}
