package com.bravilor.unblock.utilities.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravilor.unblock.R;

import app.utils.views.TemplateStyles;

import d.d.b.b.a.v.g_2;

/**
 * Shows a native ad in a small template: its headline and its body.
 */
public class TemplateViewSmall extends FrameLayout {
    public final TextView primary;
    public final TextView secondary;

    public TemplateViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this frame, so primary and secondary are found under this view.
        LayoutInflater.from(context).inflate(R.layout.template_small, this, true);
        primary = findViewById(R.id.primary);
        secondary = findViewById(R.id.secondary);
    }

    /**
     * A null styles object throws NullPointerException.
     */
    public void setStyles(TemplateStyles styles) {
        if (styles.background != null) {
            findViewById(R.id.background).setBackground(styles.background);
        }
    }

    public void setNativeAd(g_2 ad) {
        // A null ad hides the whole view and leaves the old texts in place; any ad shows the view
        // again.
        setVisibility(ad == null ? View.GONE : View.VISIBLE);
        if (ad != null) {
            primary.setText(ad.getHeadline());
            secondary.setText(ad.getBody());
        }
    }
}
