// Stand-in for com.google.firebase:firebase-database's DatabaseReference (not served here): a path
// in FirebaseDatabase's in-memory store.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    /** Merges the values into what this path holds. */
    public void updateChildren(Map<String, Object> update) {
        db.store.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).putAll(update);
    }

    /** For tests: a copy of what this path holds, or null when nothing was written. */
    public Map<String, Object> getValue() {
        Map<String, Object> m = db.store.get(path);
        return m == null ? null : new HashMap<>(m);
    }
}
