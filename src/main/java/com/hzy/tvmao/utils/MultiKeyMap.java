/*
 * Pairs two insertion-ordered maps keyed by the same first key, one to values and one to second
 * keys; put writes both, so they always hold the same first keys.
 */
package com.hzy.tvmao.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map whose entries carry two keys: the first finds the value, the second tells whether an
 * entry holds it. Putting under a first key that is there already replaces its second key too.
 */
public class MultiKeyMap<K1, K2, V> {
    private final Map<K1, V> values = new LinkedHashMap<K1, V>();
    private final Map<K1, K2> secondKeys = new LinkedHashMap<K1, K2>();

    public void put(K1 key, K2 secondKey, V value) {
        values.put(key, value);
        secondKeys.put(key, secondKey);
    }

    public V getByKey(K1 key) {
        return values.get(key);
    }

    public boolean containsSecondKey(K2 secondKey) {
        // Scans all second keys; one replaced by a later put under the same first key no longer
        // matches.
        return secondKeys.containsValue(secondKey);
    }

    /**
     * The first keys in the order they were first put.
     */
    public Set<K1> keySet() {
        return values.keySet();
    }
}
