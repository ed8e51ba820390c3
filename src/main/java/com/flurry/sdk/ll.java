/*
 * Keeps a map of keyed values and, for each key, a list of listeners that are called when that
 * key's value changes. Every public method is synchronized on the instance, so listeners run while
 * that lock is held. The setter and the listener methods ignore null or empty keys.
 */
package com.flurry.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ll {
    public Map<String, Object> a = new HashMap<>();
    public Map<String, List<a>> b = new HashMap<>();

    public interface a {
        void a(String key, Object value);
    }

    private boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls count as equal, and otherwise equals decides.
        return first == second || (first != null && first.equals(second));
    }

    private void notifyListeners(String key, Object value) {
        if (this.b.get(key) != null) {
            for (a listener : this.b.get(key)) {
                listener.a(key, value);
            }
        }
    }

    public synchronized Object a(String key) {
        return this.a.get(key);
    }

    public synchronized void a(String key, a listener) {
        if (!TextUtils.isEmpty(key)) {
            if (listener != null) {
                List<a> list = this.b.get(key);
                if (list == null) {
                    // Listeners are appended with no duplicate check, so adding the same one twice
                    // makes it run twice, and b removes only one occurrence per call.
                    list = new LinkedList<>();
                }
                list.add(listener);
                this.b.put(key, list);
            }
        }
    }

    /**
     * Storing a value equal to the current one is a no-op with no notification; null removes the
     * key, and the listeners then receive null.
     */
    public synchronized void a(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            if (!areEqual(value, this.a.get(key))) {
                if (value == null) {
                    this.a.remove(key);
                } else {
                    this.a.put(key, value);
                }
                notifyListeners(key, value);
            }
        }
    }

    public synchronized boolean b(String key, a listener) {
        if (!TextUtils.isEmpty(key)) {
            if (listener != null) {
                List<a> list = this.b.get(key);
                if (list == null) {
                    return false;
                }
                return list.remove(listener);
            }
        }
        return false;
    }

    /**
     * Drops every listener but keeps the stored values.
     */
    public synchronized void d() {
        this.b.clear();
    }
}
