/*
 * Loads the image named in the launching Intent, hands it to CropImageView and returns the crop
 * when Done is pressed. onCreate reads the extras, downsamples and rotates the image through
 * loadBitmap and decode, and finishes at once with RESULT_CANCELED if nothing loads. outputX and
 * outputY are kept in fields for onClick. Done asks the view for the cropped bitmap and puts it
 * into the result Intent, while Cancel finishes without data.
 */
package com.common.view.library.croping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belrafen.cinema.pad.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the image at the "image_path" Uri (turned by "image_rotate" degrees) with a frame of
 * ratio "aspectX":"aspectY" and returns it, scaled to "outputX" x "outputY", as the Bitmap extra
 * "CROPBITMAP" with RESULT_OK.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    /**
     * Longest side the image is loaded at, to keep the bitmap small.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    private CropImageView cropImageView;

    /**
     * 0 when the extra is missing, which leaves the crop at its own size.
     */
    private int outputX;

    private int outputY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_crop_image);
        cropImageView = findViewById(R.id.lib_crop_image);
        findViewById(R.id.lib_crop_cancel).setOnClickListener(this);
        findViewById(R.id.lib_crop_done).setOnClickListener(this);

        Intent intent = getIntent();
        // Read as a Uri string and opened through the ContentResolver, so both content and file
        // Uris work.
        String imagePath = intent.getStringExtra("image_path");
        int rotate = intent.getIntExtra("image_rotate", 0);
        outputX = intent.getIntExtra("outputX", 0);
        outputY = intent.getIntExtra("outputY", 0);
        Bitmap bitmap = imagePath == null ? null : loadBitmap(Uri.parse(imagePath), rotate);
        if (bitmap == null) {
            Toast.makeText(this, R.string.lib_crop_load_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The ratio extras default to 1:1, and the view also turns non-positive values into 1.
        cropImageView.setImage(bitmap, intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
    }

    /**
     * Decodes twice. The first pass reads only the size, and the second decodes at a power-of-two
     * sample size so the longer side is roughly at most MAX_IMAGE_SIDE.
     */
    private Bitmap loadBitmap(Uri uri, int rotate) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(uri, bounds);
            int sampleSize = 1;
            // A 4000x3000 image gives 4000, then 2000, then 1000 at sampleSize 4, which decodes to
            // about 1000x750. When the size could not be read, the loop does not run and
            // sampleSize stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = decode(uri, options);
            // Rotation is applied after downsampling, so the matrix works on the smaller bitmap.
            // For 90 and 270 degrees, createBitmap swaps width and height.
            if (bitmap != null && rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream is treated like an image that cannot be decoded.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed in finally so a decode error does not leak the stream. Each of the two
            // decodes opens its own stream.
            in.close();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lib_crop_done) {
            // Null comes back when no image is set or the frame covers no pixels, and that case is
            // reported as RESULT_CANCELED.
            Bitmap cropped = cropImageView.getCroppedBitmap(outputX, outputY);
            if (cropped != null) {
                Intent data = new Intent();
                // The result key holds the Bitmap itself as a Parcelable extra.
                data.putExtra("CROPBITMAP", cropped);
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        } else if (id == R.id.lib_crop_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
