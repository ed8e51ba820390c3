package com.mivozo.progresscircula;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.progress.ProgressCircleAttrs;

import d.d.b.b.d.o.k;

public final class ProgressCircula extends View {
    // bounds of the drawn arc
    public final RectF b = new RectF();
    // whether the indeterminate arc is currently growing
    public boolean p;
    // progress shown on screen, moved one step per frame towards g_3
    public int f;
    // rotation accumulator of the determinate mode
    public float d_4;
    // start angle of the arc
    public float s;
    // step factor of the indeterminate animation
    public int r;
    // sweep angle of the arc
    public float q;
    // bounds of the progress text
    public final Rect c = new Rect();
    // whether another frame is requested after drawing
    public boolean e = true;
    // indeterminate mode
    public boolean h = true;
    // target progress
    public int g_3;
    // whether the progress text is drawn
    public boolean i = true;
    // animation speed
    public float m = 4.0f;
    // rim paint
    public final Paint n;

    // text paint
    public final Paint o;
    // text color
    public int j = -16777216;

    // rim color
    public int k_3 = -65536;
    // rim width
    public float l = k.w(15);

    public final boolean getIndeterminate() {
        return this.h;
    }

    public final void setIndeterminate(boolean z) {
        this.h = z;
        if (this.h) {
            setShowProgress(false);
            this.e = true;
            postInvalidate();
        }
    }

    public final int getProgress() {
        return this.g_3;
    }

    public final void setProgress(int i) {
        this.g_3 = i;
        setIndeterminate(false);
        // Only progress below 100 restarts frames. onDraw stops requesting frames once the shown
        // value reaches 100.
        if (i < 100) {
            this.e = true;
            postInvalidate();
        }
    }

    public final boolean getShowProgress() {
        return this.i;
    }

    public final void setShowProgress(boolean z) {
        this.i = z;
        postInvalidate();
    }

    public final int getTextColor() {
        return this.j;
    }

    public final void setTextColor(int i) {
        this.j = i;
        this.o.setColor(this.j);
    }

    public final float getSpeed() {
        return this.m;
    }

    /**
     * Takes effect from the next frame, since no redraw is requested.
     */
    public final void setSpeed(float f) {
        this.m = f;
    }

    public final int getRimColor() {
        return this.k_3;
    }

    public final void setRimColor(int i) {
        this.k_3 = i;
        this.n.setColor(this.k_3);
    }

    public final float getRimWidth() {
        return this.l;
    }

    public final void setRimWidth(float f) {
        this.l = f;
        this.n.setStrokeWidth(this.l);
    }

    public ProgressCircula(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ProgressCircleAttrs.ProgressCircula, 0, 0);
        try {
            // setProgress clears indeterminate mode, so the indeterminate attribute below defaults
            // to false and the view ends up determinate unless that attribute sets it true.
            setProgress(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_progress, this.g_3));
            setShowProgress(obtainStyledAttributes.getBoolean(ProgressCircleAttrs.ProgressCircula_pgc_showProgress, this.i));
            // This runs after the showProgress attribute, so turning indeterminate on hides the
            // text whatever that attribute said.
            setIndeterminate(obtainStyledAttributes.getBoolean(ProgressCircleAttrs.ProgressCircula_pgc_indeterminate, this.h));
            setRimColor(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_rimColor, this.k_3));
            setRimWidth(obtainStyledAttributes.getDimension(ProgressCircleAttrs.ProgressCircula_pgc_rimWidth, this.l));
            setTextColor(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_textColor, this.j));
            setSpeed(obtainStyledAttributes.getFloat(ProgressCircleAttrs.ProgressCircula_pgc_speed, this.m));
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    public ProgressCircula(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setColor(this.k_3);
        paint.setStrokeWidth(this.l);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        this.n = paint;
        paint = new Paint();
        paint.setColor(this.j);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(k.w(16));
        this.o = paint;
        // The indeterminate arc starts out growing, with step factor 4.
        this.p = true;
        this.r = 4;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.h) {
            // In determinate mode the arc turns m*3 degrees per frame, which is 12 at the default
            // speed of 4.
            this.d_4 += this.m * ((float) 3);
        }
        int width = getWidth();
        int height = getHeight();
        float two = (float) 2;
        // Half the shorter side, minus bottom padding and half the rim width, keeps the stroke
        // inside the view. For a 200x300 view with padding 10 and rim 15 this gives 100 - 10 - 7.5
        // = 82.5.
        float radius = ((width > height ? (float) height / two : (float) width / two) - ((float) getPaddingBottom())) - (this.l / two);
        float centerX = ((float) width) / two;
        float centerY = ((float) height) / two;
        this.b.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        if (!this.h) {
            this.s = this.d_4 % 360.0f;
            if (this.d_4 > 360) {
                this.d_4 = 0.0f;
            }
        } else {
            int step = this.r;
            if (!this.p) {
                step *= 2;
            }
            // The start angle moves twice as fast while the arc shrinks: 32 instead of 16 degrees
            // per frame at the defaults.
            this.s += this.m * ((float) step);
        }
        this.s %= 360.0f;
        if (!this.h) {
            int current = this.f;
            int target = this.g_3;
            if (current < target) {
                // Shown progress moves one unit per frame, so going from 0 to 50 takes 50 frames.
                this.f = current + 1;
            } else if (current > target) {
                this.f = current - 1;
            }
            if (this.f >= 100) {
                this.e = false;
            }
            // Maps 0..100 to a sweep of 0..360 degrees, so 25 gives 90.
            this.q = this.f * 360 / 100.0f;
        } else {
            if (this.p) {
                this.f++;
                // The sweep grows or shrinks by m*r, which is 16 degrees at the defaults, and
                // reverses at 360 and 0. f counts along, but indeterminate mode hides its text
                // unless it is shown again.
                this.q += this.m * ((float) this.r);
            } else {
                this.f--;
                this.q -= this.m * ((float) this.r);
            }
            if (this.q >= 360) {
                this.p = false;
            } else if (this.q <= 0) {
                this.p = true;
            }
        }
        canvas.drawArc(this.b, this.s, this.q, false, this.n);
        if (this.e) {
            postInvalidate();
        }
        if (this.d_4 >= 360) {
            this.d_4 = 0.0f;
        }
        if (this.i) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.f);
            stringBuilder.append('%');
            String text = stringBuilder.toString();
            this.o.getTextBounds(text, 0, text.length(), this.c);
            // Text bounds are relative to the baseline, so subtracting their vertical center
            // centers the text on the circle.
            canvas.drawText(text, centerX, centerY - this.c.exactCenterY(), this.o);
        }
    }
}
