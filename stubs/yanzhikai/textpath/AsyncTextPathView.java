// Stand-in for TextPathView's AsyncTextPathView (library not served): draws the outline of its
// android:text as a path, every letter's outline at once, from the start fraction to the end
// fraction over a ValueAnimator; showFillColorText() then fills the letters.
package yanzhikai.textpath;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AsyncTextPathView extends View {

    // android:textSize, android:textColor and android:text, in ascending order as obtainStyledAttributes needs
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path textPath = new Path();
    private final Path drawnPath = new Path();
    private final String text;
    private long duration = 1000;
    private float progress;
    private boolean fillText;
    private ValueAnimator animator;
    private Animator.AnimatorListener animatorListener;

    public AsyncTextPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        float textSize = a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36,
                getResources().getDisplayMetrics()));
        int color = a.getColor(1, Color.BLACK);
        CharSequence value = a.getText(2);
        a.recycle();
        text = value == null ? "" : value.toString();
        strokePaint.setTextSize(textSize);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        fillPaint.setTextSize(textSize);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Listens to the running animation, or to the next one started.
     */
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        if (animator != null && animatorListener != null) {
            animator.removeListener(animatorListener);
        }
        animatorListener = listener;
        if (animator != null && listener != null) {
            animator.addListener(listener);
        }
    }

    /**
     * Draws the outline from start to end (fractions of each letter's outline) over the duration.
     */
    public void startAnimation(float start, float end) {
        if (animator != null) {
            animator.cancel();
        }
        fillText = false;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    public void showFillColorText() {
        fillText = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = strokePaint.getFontMetrics();
        int width = (int) Math.ceil(strokePaint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The text is centred in the view
        float x = (w - strokePaint.measureText(text)) / 2;
        Paint.FontMetrics metrics = strokePaint.getFontMetrics();
        float y = (h - metrics.descent - metrics.ascent) / 2;
        textPath.reset();
        strokePaint.getTextPath(text, 0, text.length(), x, y, textPath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fillText) {
            canvas.drawPath(textPath, fillPaint);
            return;
        }
        // Every contour (each letter's outline) is drawn up to the same fraction at once
        drawnPath.reset();
        PathMeasure measure = new PathMeasure(textPath, false);
        do {
            measure.getSegment(0, measure.getLength() * progress, drawnPath, true);
        } while (measure.nextContour());
        canvas.drawPath(drawnPath, strokePaint);
    }
}
