package com.google.b.b.a;

import com.google.b.r;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class k<T> extends r<T> {
    private final com.google.b.e a_4;
    private final r<T> b;
    private final Type c;

    k(com.google.b.e gson, r<T> delegate, Type type) {
        this.a_4 = gson;
        this.b = delegate;
        this.c = type;
    }

    private Type a(Type type, Object value) {
        return value == null || !(type == Object.class || type instanceof TypeVariable || type instanceof Class<?>) ? type : value.getClass();
    }

    @Override
    public void a(com.google.b.d.c out, T value) throws IOException {
        r chosen = b;
        Type runtimeType = a(c, value);
        if (runtimeType != c) {
            chosen = a_4.a(com.google.b.c.a.a(runtimeType));
            if (chosen instanceof h.a && !(b instanceof h.a)) {
                chosen = b;
            }
        }
        chosen.a(out, value);
    }

    @Override
    public T b(com.google.b.d.a in) {
        return b.b(in);
    }
}
