/*
 * Abstract root serialized type, serialized with BaseSerializer; its Companion returns that
 * serializer's instance.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;

import serializers.SerializeWith;

@SerializeWith(with = BaseSerializer.class)
public abstract class BaseSerializedType {

    @NotNull
    public static final HeaderCompanion Companion = new HeaderCompanion();
}
