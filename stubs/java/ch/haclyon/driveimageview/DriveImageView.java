package ch.haclyon.driveimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the DriveImageView library, which no registry serves: shows the model's image with
 * its main and small text over a dark band of the given alpha along the bottom.
 */
public class DriveImageView extends ImageView {
    private final Paint band = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DriveImageModel model;

    public DriveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        band.setColor(0xFF000000);
        text.setColor(0xFFFFFFFF);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setDriveImageModel(DriveImageModel model) {
        this.model = model;
        setImageResource(model.drawableId);
    }

    public void setAlphaValue(float alpha) {
        band.setAlpha((int) (alpha * 255));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (model == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float top = getHeight() - 56 * density;
        canvas.drawRect(0, top, getWidth(), getHeight(), band);
        text.setTextSize(18 * density);
        canvas.drawText(model.mainText, 12 * density, top + 24 * density, text);
        text.setTextSize(12 * density);
        canvas.drawText(model.smallText, 12 * density, top + 44 * density, text);
    }
}
