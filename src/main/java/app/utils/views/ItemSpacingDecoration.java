package app.utils.views;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts 8dp between the rows of the horizontal location list.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(Resources resources) {
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half the gap on each side of a row: two neighbours are 8dp apart and the list's outer
        // edges get 4dp. At density 2 that is 16 px, 8 on each side.
        outRect.set(spacing / 2, 0, spacing / 2, 0);
    }
}
