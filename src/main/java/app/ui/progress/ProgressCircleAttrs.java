package app.ui.progress;

/**
 * Index constants below are positions into the ProgressCircula array, so reordering the array
 * entries requires renumbering the matching index constants.
 */
public final class ProgressCircleAttrs {

    public static final int ProgressCircula_pgc_indeterminate = 0;
    public static final int ProgressCircula_pgc_progress = 1;
    public static final int ProgressCircula_pgc_rimColor = 2;
    public static final int ProgressCircula_pgc_rimWidth = 3;
    public static final int ProgressCircula_pgc_showProgress = 4;
    public static final int ProgressCircula_pgc_speed = 5;
    public static final int ProgressCircula_pgc_textColor = 6;
    public static final int[] ProgressCircula = {
            2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654
    };
}
