package com.zhuinden.simplestack;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for simple-stack's History (com.zhuinden:simple-stack, not served here): an immutable
 * list of navigation keys, the root at index 0 and the top at the end.
 */
public final class History<T> extends AbstractList<T> {
    private final List<T> keys;

    private History(List<? extends T> keys) {
        this.keys = Collections.unmodifiableList(new ArrayList<>(keys));
    }

    public static <T> History<T> single(T key) {
        return new History<>(Collections.singletonList(key));
    }

    /**
     * This is package-private here, while simple-stack's History.from is public.
     */
    static <T> History<T> from(List<? extends T> keys) {
        return new History<>(keys);
    }

    @SuppressWarnings("unchecked")
    public <K extends T> K root() {
        return keys.isEmpty() ? null : (K) keys.get(0);
    }

    @SuppressWarnings("unchecked")
    public <K extends T> K getTop() {
        return keys.isEmpty() ? null : (K) keys.get(keys.size() - 1);
    }

    @Override
    public T get(int index) {
        return keys.get(index);
    }

    @Override
    public int size() {
        return keys.size();
    }
}
