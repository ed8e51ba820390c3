/*
 * Writes a Parcel as a sequence of length-prefixed blocks, each holding a field id and its
 * payload, and can scan those blocks forward to find a field. beginBlock writes a zero length slot
 * and the id and remembers the slot's position; the next beginBlock, or an explicit endBlock, goes
 * back and fills that slot in. containsKey walks blocks from readPosition up to end using the
 * stored lengths, and createNested makes a writer over the same Parcel that shares all three
 * caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelWriter extends ParcelAccessor {
    public final Parcel parcel;
    /**
     * Maps each field id to the Parcel position of its length slot; reusing an id overwrites the
     * earlier entry.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public int currentFieldId = -1;
    public final int offset;
    public final int end;
    public int readPosition = 0;
    public int lastReadFieldId = -1;
    public final String prefix;

    public ParcelWriter(Parcel parcel) {
        // Starts at the Parcel's current position and takes its current data size as the end of
        // readable data.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelWriter(Parcel parcel, int offset, int end, String prefix, ArrayMap<String, Method> readCache,
            ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        this.readPosition = offset;
        this.prefix = prefix;
    }

    // Closes the previous block, then writes a length placeholder followed by the field id.
    @Override
    public void beginBlock(int fieldId) {
        endBlock();
        this.currentFieldId = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    // Writes the length of the open block into its placeholder.
    @Override
    public void endBlock() {
        if (this.currentFieldId >= 0) {
            int lengthSlot = this.positions.get(this.currentFieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(lengthSlot);
            // The length counts from the start of the slot, so it covers the 4-byte length, the
            // 4-byte id and the payload: a slot at 100 with 12 payload bytes gives 120 - 100 = 20,
            // exactly what containsKey adds to step over the block.
            this.parcel.writeInt(dataPosition - lengthSlot);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public ParcelAccessor createNested() {
        // The nested writer starts at the current write position; its end is the parent's end if
        // the parent has not read yet, otherwise the parent's read position.
        return new ParcelWriter(this.parcel, this.parcel.dataPosition(),
                this.readPosition == this.offset ? this.end : this.readPosition, this.prefix + "  ",
                this.readCache, this.writeCache, this.classCache);
    }

    // Skips forward block by block until the given field id is reached.
    @Override
    public boolean containsKey(int fieldId) {
        while (this.readPosition < this.end) {
            if (this.lastReadFieldId == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so the scan stops once the last id read sorts
            // after the wanted one in text order.
            if (String.valueOf(this.lastReadFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.readPosition);
            int blockLength = this.parcel.readInt();
            this.lastReadFieldId = this.parcel.readInt();
            this.readPosition += blockLength;
        }
        return this.lastReadFieldId == fieldId;
    }
}
