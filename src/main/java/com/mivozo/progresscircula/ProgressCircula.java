/*
 * A custom View that draws a circular arc, optionally with a percentage text in the middle, and
 * animates by calling postInvalidate from onDraw for as long as animating is true. In determinate
 * mode the arc rotates and its sweep moves one percent per frame toward progress, and the
 * animation stops once the shown value reaches 100. In indeterminate mode the sweep keeps growing
 * to a full circle and shrinking back while the start angle advances, twice as fast while
 * shrinking. The setters update the paints or request a redraw, and the attribute constructor
 * passes the XML values through them.
 */
package com.mivozo.progresscircula;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.progress.ProgressCircleAttrs;

import d.d.b.b.d.o.k;

public final class ProgressCircula extends View {
    // bounds of the drawn arc
    public final RectF arcBounds = new RectF();
    // whether the indeterminate arc is currently growing
    public boolean growing;
    // progress shown on screen, moved one step per frame towards progress
    public int shownProgress;
    // rotation accumulator of the determinate mode
    public float rotation;
    // start angle of the arc
    public float startAngle;
    // step factor of the indeterminate animation
    public int stepFactor;
    // sweep angle of the arc
    public float sweepAngle;
    // bounds of the progress text
    public final Rect textBounds = new Rect();
    // whether another frame is requested after drawing
    public boolean animating = true;
    // indeterminate mode
    public boolean indeterminate = true;
    // target progress
    public int progress;
    // whether the progress text is drawn
    public boolean showProgress = true;
    // animation speed
    public float speed = 4.0f;
    // rim paint
    public final Paint rimPaint;

    // text paint
    public final Paint textPaint;
    // text color
    public int textColor = Color.BLACK;

    // rim color
    public int rimColor = Color.RED;
    // rim width
    public float rimWidth = k.w(15);

    public final boolean getIndeterminate() {
        return this.indeterminate;
    }

    /**
     * Turning the mode on hides the text and restarts the animation; turning it off changes only
     * the flag and leaves text visibility and animation as they are.
     */
    public final void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (this.indeterminate) {
            setShowProgress(false);
            this.animating = true;
            postInvalidate();
        }
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Any progress value switches to determinate mode. Only values below 100 restart the
     * animation, since onDraw stops it once the shown value reaches 100.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        setIndeterminate(false);
        if (progress < 100) {
            this.animating = true;
            postInvalidate();
        }
    }

    public final boolean getShowProgress() {
        return this.showProgress;
    }

    public final void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        postInvalidate();
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(this.textColor);
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final int getRimColor() {
        return this.rimColor;
    }

    public final void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        this.rimPaint.setColor(this.rimColor);
    }

    public final float getRimWidth() {
        return this.rimWidth;
    }

    public final void setRimWidth(float rimWidth) {
        this.rimWidth = rimWidth;
        this.rimPaint.setStrokeWidth(this.rimWidth);
    }

    public ProgressCircula(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        // The setters run in this order, each taking the current field as its default. setProgress
        // first sets indeterminate to false, so without pgc_indeterminate the view ends up
        // determinate; with pgc_indeterminate true, setIndeterminate then hides the text whatever
        // pgc_showProgress said.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ProgressCircleAttrs.ProgressCircula, 0, 0);
        try {
            setProgress(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_progress, this.progress));
            setShowProgress(obtainStyledAttributes.getBoolean(ProgressCircleAttrs.ProgressCircula_pgc_showProgress, this.showProgress));
            setIndeterminate(obtainStyledAttributes.getBoolean(ProgressCircleAttrs.ProgressCircula_pgc_indeterminate, this.indeterminate));
            setRimColor(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_rimColor, this.rimColor));
            setRimWidth(obtainStyledAttributes.getDimension(ProgressCircleAttrs.ProgressCircula_pgc_rimWidth, this.rimWidth));
            setTextColor(obtainStyledAttributes.getInteger(ProgressCircleAttrs.ProgressCircula_pgc_textColor, this.textColor));
            setSpeed(obtainStyledAttributes.getFloat(ProgressCircleAttrs.ProgressCircula_pgc_speed, this.speed));
        } finally {
            // Recycling in finally returns the TypedArray even if a setter throws.
            obtainStyledAttributes.recycle();
        }
    }

    public ProgressCircula(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The paints are built from the field defaults here, before the attribute constructor's
        // setters can replace their color and width.
        Paint paint = new Paint();
        paint.setColor(this.rimColor);
        paint.setStrokeWidth(this.rimWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        this.rimPaint = paint;
        paint = new Paint();
        paint.setColor(this.textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(k.w(16));
        this.textPaint = paint;
        this.growing = true;
        this.stepFactor = 4;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.indeterminate) {
            // In determinate mode the arc turns speed*3 degrees per frame, which is 12 at the
            // default speed of 4.
            this.rotation += this.speed * 3;
        }
        int width = getWidth();
        int height = getHeight();
        // The radius is half the smaller side, minus the bottom padding, minus half the stroke, so
        // the stroke stays inside the view: a 200x300 view with bottom padding 10 and rim width 15
        // gives 100 - 10 - 7.5 = 82.5.
        float radius = ((width > height ? height / 2f : width / 2f) - getPaddingBottom()) - (this.rimWidth / 2f);
        float centerX = width / 2f;
        float centerY = height / 2f;
        this.arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        if (!this.indeterminate) {
            this.startAngle = this.rotation % 360.0f;
            if (this.rotation > 360) {
                this.rotation = 0.0f;
            }
        } else {
            int step = this.stepFactor;
            if (!this.growing) {
                // While the sweep shrinks, the start angle moves twice as far per frame, 32
                // degrees instead of 16 at the defaults.
                step *= 2;
            }
            this.startAngle += this.speed * step;
        }
        this.startAngle %= 360.0f;
        if (!this.indeterminate) {
            int current = this.shownProgress;
            int target = this.progress;
            if (current < target) {
                // The shown value moves by one per frame, so going from 0 to 60 takes 60 frames
                // whatever the speed is.
                this.shownProgress = current + 1;
            } else if (current > target) {
                this.shownProgress = current - 1;
            }
            if (this.shownProgress >= 100) {
                this.animating = false;
            }
            // The sweep is the shown percent of a full turn, so 25 gives 90 degrees.
            this.sweepAngle = this.shownProgress * 360 / 100.0f;
        } else {
            if (this.growing) {
                this.shownProgress++;
                // The sweep grows or shrinks by speed*stepFactor, which is 16 degrees at the
                // defaults, and reverses at 360 and 0. shownProgress counts along, but
                // indeterminate mode hides its text unless it is shown again.
                this.sweepAngle += this.speed * this.stepFactor;
            } else {
                this.shownProgress--;
                this.sweepAngle -= this.speed * this.stepFactor;
            }
            // Starting from 0 at the defaults, the sweep reaches 368 after 23 growing frames and
            // then starts to shrink.
            if (this.sweepAngle >= 360) {
                this.growing = false;
            } else if (this.sweepAngle <= 0) {
                this.growing = true;
            }
        }
        canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, this.rimPaint);
        if (this.animating) {
            // Requesting the next frame from inside onDraw is what drives the animation, one step
            // per drawn frame.
            postInvalidate();
        }
        if (this.rotation >= 360) {
            this.rotation = 0.0f;
        }
        if (this.showProgress) {
            String text = this.shownProgress + "%";
            this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
            // Subtracting the text bounds' exact vertical centre from the view centre puts the
            // middle of the glyphs, not their baseline, at the centre of the view.
            canvas.drawText(text, centerX, centerY - this.textBounds.exactCenterY(), this.textPaint);
        }
    }
}
