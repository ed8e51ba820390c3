package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Reads and writes a parcel as blocks keyed by field id. The three caches of reflective lookups
 * are shared with every nested accessor.
 */
public abstract class ParcelAccessor {
    public final ArrayMap<String, Method> readCache;
    public final ArrayMap<String, Method> writeCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * Keeps the maps it is given, not copies, so every accessor holding the same maps sees what
     * one of them caches.
     */
    public ParcelAccessor(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
            ArrayMap<String, Class> classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    // Opens the block of a field.
    public abstract void beginBlock(int fieldId);

    // Closes the open block.
    public abstract void endBlock();

    // An accessor for a nested object, sharing the caches.
    public abstract ParcelAccessor createNested();

    // Whether the field's block can be read.
    public abstract boolean containsKey(int fieldId);
}
