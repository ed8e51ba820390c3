/*
 * Index constants and the matching attribute id array for the ProgressCircula styleable.
 */
package app.ui.progress;

import com.bravilor.unblock.R;

public final class ProgressCircleAttrs {

    /**
     * Each constant is the position of its attribute in ProgressCircula below, so for example
     * pgc_speed is at index 5; the constants and the array must stay in the same order.
     */
    public static final int ProgressCircula_pgc_indeterminate = 0;
    public static final int ProgressCircula_pgc_progress = 1;
    public static final int ProgressCircula_pgc_rimColor = 2;
    public static final int ProgressCircula_pgc_rimWidth = 3;
    public static final int ProgressCircula_pgc_showProgress = 4;
    public static final int ProgressCircula_pgc_speed = 5;
    public static final int ProgressCircula_pgc_textColor = 6;
    public static final int[] ProgressCircula = {
            R.attr.pgc_indeterminate, R.attr.pgc_progress, R.attr.pgc_rimColor, R.attr.pgc_rimWidth,
            R.attr.pgc_showProgress, R.attr.pgc_speed, R.attr.pgc_textColor
    };
}
