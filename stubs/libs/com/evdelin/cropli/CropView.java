// Stand-in for the cropli image-crop library's CropView (not served by any registry here): shows the image with a centred crop frame and crops it.
package com.evdelin.cropli;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The crop frame is the largest rectangle of the requested aspect centred on the rotated image;
 * getOutput returns that part of the image, scaled to the output size when one was given.
 */
public class CropView extends View {

    private static final String TAG = "CropView";
    /**
     * Longest side the source is decoded at, to keep camera photos within memory.
     */
    private static final int MAX_SOURCE_SIDE = 2048;

    private Bitmap source;
    private int aspectX;
    private int aspectY;
    private int outputWidth;
    private int outputHeight;
    private int rotation;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public CropRequest of(Uri uri) {
        return new CropRequest(this, uri);
    }

    /**
     * Sets the total rotation in degrees (not a step), e.g. 90 after one right turn, -90 after one
     * left turn.
     */
    public void changeRotation(int degrees) {
        rotation = degrees;
        invalidate();
    }

    /**
     * A new bitmap the caller owns, or null when no image was loaded.
     */
    public Bitmap getOutput() {
        if (source == null) {
            return null;
        }
        Bitmap rotated = rotated();
        RectF crop = cropRect(rotated.getWidth(), rotated.getHeight());
        int left = Math.round(crop.left);
        int top = Math.round(crop.top);
        int width = Math.max(1, Math.min(Math.round(crop.width()), rotated.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(crop.height()), rotated.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(rotated, left, top, width, height);
        if (rotated != source && rotated != cropped) {
            rotated.recycle();
        }
        Bitmap output = cropped;
        if (outputWidth > 0 && outputHeight > 0
                && (cropped.getWidth() != outputWidth || cropped.getHeight() != outputHeight)) {
            output = Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
            if (cropped != source && cropped != output) {
                cropped.recycle();
            }
        }
        if (output == source) {
            output = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        return output;
    }

    private Bitmap rotated() {
        if (rotation % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The centred crop frame inside an image of the given size.
     */
    private RectF cropRect(float width, float height) {
        float cropWidth = width;
        float cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                cropWidth = height * aspectX / aspectY;
            } else {
                cropHeight = width * aspectY / aspectX;
            }
        }
        float left = (width - cropWidth) / 2;
        float top = (height - cropHeight) / 2;
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        boolean sideways = Math.abs(rotation / 90) % 2 == 1;
        float imageWidth = sideways ? source.getHeight() : source.getWidth();
        float imageHeight = sideways ? source.getWidth() : source.getHeight();
        float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
        Matrix matrix = new Matrix();
        matrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(source, matrix, bitmapPaint);

        RectF crop = cropRect(imageWidth * scale, imageHeight * scale);
        crop.offset((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
        canvas.drawRect(0, 0, getWidth(), crop.top, shadePaint);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shadePaint);
        canvas.drawRect(crop, framePaint);
    }

    private void load(Context context, Uri uri) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = CropUtil.openInputStream(context, uri);
            BitmapFactory.decodeStream(in, null, options);
            CropUtil.closeQuietly(in);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SOURCE_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = CropUtil.openInputStream(context, uri);
            source = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot load image " + uri, e);
            source = null;
        } finally {
            CropUtil.closeQuietly(in);
        }
        invalidate();
    }

    /**
     * Collects the crop settings; initialize loads the image and shows it.
     */
    public static class CropRequest {

        private final CropView view;
        private final Uri uri;

        CropRequest(CropView view, Uri uri) {
            this.view = view;
            this.uri = uri;
        }

        public CropRequest withAspect(int x, int y) {
            view.aspectX = x;
            view.aspectY = y;
            return this;
        }

        public CropRequest withOutputSize(int width, int height) {
            view.outputWidth = width;
            view.outputHeight = height;
            return this;
        }

        public void initialize(Activity activity) {
            view.rotation = 0;
            view.load(activity, uri);
        }
    }
}
