package com.raizlabs.android.dbflow.converter;

// Replaces DBFlow's TypeConverter: turns a model value into the value stored in its column and back.
public abstract class TypeConverter<DataClass, ModelClass> {
    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
