package com.bravilor.unblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;

import com.flurry.sdk.ll;
import com.mivozo.progresscircula.ProgressCircula;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * 200 by 300 px, the size circle() lays the view out at.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));

    ProgressCircula circle() {
        ProgressCircula circle = new ProgressCircula(activity, Robolectric.buildAttributeSet().build());
        circle.layout(0, 0, 200, 300);
        return circle;
    }

    @Test
    public void progressCircleReadsItsLayoutAttributes() {
        View main = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        ProgressCircula circle = main.findViewById(R.id.progressBar);
        assertTrue(circle.getIndeterminate());
        assertFalse(circle.getShowProgress());
        assertEquals(activity.getColor(R.color.yellow), circle.getRimColor());
        assertEquals(3f, circle.getSpeed(), 0f);
        // Rim width is 4dp in pixels: 4 at density 1, 8 at density 2.
        assertEquals(4 * activity.getResources().getDisplayMetrics().density, circle.getRimWidth(), 0.01f);
    }

    @Test
    public void progressMovesOneUnitPerFrameAndStopsAtHundred() {
        ProgressCircula circle = circle();
        circle.setPadding(0, 0, 0, 10);
        circle.setRimWidth(15);
        circle.setProgress(50);
        circle.draw(canvas);
        // The shown value climbs one unit per draw toward the set 50, so the first draw shows 1.
        assertEquals(1, circle.shownProgress);
        for (int i = 1; i < 60; i++) {
            circle.draw(canvas);
        }
        assertEquals(50, circle.shownProgress);
        // 50 of 100 is half a turn, 180 degrees.
        assertEquals(180f, circle.sweepAngle, 0f);
        assertEquals(165f, circle.arcBounds.width(), 0.01f);
        assertTrue(circle.animating);
        circle.setProgress(100);
        for (int i = 0; i < 50; i++) {
            circle.draw(canvas);
        }
        assertEquals(100, circle.shownProgress);
        // The animation ends once the shown value reaches 100.
        assertFalse(circle.animating);
    }

    @Test
    public void indeterminateSweepGrowsAndShrinksWithTheTextHidden() {
        ProgressCircula circle = circle();
        circle.setShowProgress(true);
        circle.setIndeterminate(true);
        // Indeterminate mode turns the progress text off even when it was asked for.
        assertFalse(circle.getShowProgress());
        float largest = 0;
        for (int i = 0; i < 23; i++) {
            circle.draw(canvas);
            largest = Math.max(largest, circle.sweepAngle);
        }
        // The sweep peaks at 368 degrees, past a full turn, within 23 draws, and then starts
        // shrinking.
        assertEquals(368f, largest, 0f);
        assertFalse(circle.growing);
        for (int i = 0; i < 23; i++) {
            circle.draw(canvas);
        }
        assertTrue(circle.sweepAngle <= 0);
        assertTrue(circle.growing);
    }

    @Test
    public void storeTellsListenersOnlyOfRealChanges() {
        ll store = new ll();
        List<Object> heard = new ArrayList<>();
        ll.a listener = (key, value) -> heard.add(key + "=" + value);
        store.a("k", listener);
        store.a("k", (Object) "v1");
        // Setting the same value again is no change and is not heard; a change to another key does
        // not reach k's listener either.
        store.a("k", (Object) "v1");
        store.a("other", (Object) "x");
        assertEquals("v1", store.a("k"));
        assertEquals(List.of("k=v1"), heard);
        // Setting null counts as a change, and the key's entry goes away.
        store.a("k", (Object) null);
        assertNull(store.a("k"));
        assertFalse(store.a.containsKey("k"));
        assertEquals(List.of("k=v1", "k=null"), heard);
        assertTrue(store.b("k", listener));
        store.a("k", (Object) "v2");
        assertEquals(2, heard.size());
        store.a("k", listener);
        store.d();
        store.a("k", (Object) "v3");
        assertEquals(2, heard.size());
        assertEquals("x", store.a("other"));
    }

    @Test
    public void blocksHoldLengthAndIdAndAreFoundByAFreshReader() {
        Parcel parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.beginBlock(1);
        parcel.writeInt(42);
        writer.beginBlock(2);
        parcel.writeInt(7);
        parcel.writeInt(8);
        writer.beginBlock(10);
        parcel.writeInt(9);
        writer.endBlock();
        parcel.setDataPosition(0);
        // The length counts the 8-byte header of length and id: 8 plus one int is 12, so block 2
        // starts at 12. Beginning a block closes the one before.
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        parcel.setDataPosition(12);
        // 8 plus two ints is 16, so block 10 starts at 12 + 16 = 28.
        assertEquals(16, parcel.readInt());
        assertEquals(2, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelWriter reader = new ParcelWriter(parcel);
        ParcelWriter nested = (ParcelWriter) reader.createNested();
        // A nested accessor made before any read ends where its parent ends.
        assertEquals(reader.end, nested.end);
        assertSame(reader.readCache, nested.readCache);
        assertTrue(reader.containsKey(2));
        // Finding block 2 leaves the reader at its end, 28, and a nested accessor made now ends
        // there.
        assertEquals(28, reader.readPosition);
        assertEquals(reader.readPosition, ((ParcelWriter) reader.createNested()).end);
        // Ids compare as text: "2" sorts after "10", so the reader gives up before block 10.
        assertFalse(reader.containsKey(10));
        parcel.recycle();
    }
}
