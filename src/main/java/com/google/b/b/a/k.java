/*
 * Wraps a delegate adapter so that writing can pick an adapter from the value's runtime class
 * instead of the declared type in c, while reading always goes through the delegate b.
 */
package com.google.b.b.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class k<T> extends TypeAdapter<T> {
    private final Gson a_4;
    private final TypeAdapter<T> b;
    private final Type c;

    k(Gson gson, TypeAdapter<T> delegate, Type type) {
        this.a_4 = gson;
        this.b = delegate;
        this.c = type;
    }

    private Type a(Type type, Object value) {
        // A null value or a non-class type such as a parameterized type keeps the declared type;
        // for example, declared Object with a String value gives String.class.
        return value == null || !(type == Object.class || type instanceof TypeVariable || type instanceof Class<?>) ? type : value.getClass();
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = b;
        Type runtimeType = a(c, value);
        if (runtimeType != c) {
            chosen = a_4.getAdapter(TypeToken.get(runtimeType));
            // If the runtime lookup only finds a reflective adapter, a delegate that is not
            // reflective is kept.
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(b instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = b;
            }
        }
        chosen.write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return b.read(in);
    }
}
