package app.utils.views;

import android.graphics.drawable.Drawable;

/**
 * Looks of a native ad template; a null background keeps the template's own.
 */
public class TemplateStyles {
    /**
     * Only the background is applied, by TemplateViewSmall.setStyles.
     */
    public Drawable background;
}
