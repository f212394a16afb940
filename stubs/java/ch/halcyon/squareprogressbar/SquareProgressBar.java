package ch.halcyon.squareprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the SquareProgressBar library, which no registry serves: shows an image with a
 * border drawn round it, from the top left corner clockwise, in proportion to the progress.
 */
public class SquareProgressBar extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(10 * context.getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(int drawableId) {
        setImageResource(drawableId);
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        Path border = new Path();
        border.moveTo(inset, inset);
        border.lineTo(getWidth() - inset, inset);
        border.lineTo(getWidth() - inset, getHeight() - inset);
        border.lineTo(inset, getHeight() - inset);
        border.close();
        PathMeasure measure = new PathMeasure(border, true);
        Path done = new Path();
        measure.getSegment(0, (float) (measure.getLength() * progress / 100), done, true);
        canvas.drawPath(done, paint);
    }
}
