package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for SimpleCropView's crop view, which is not served. It shows the loaded image and
 * crops the largest centred region of the mode's ratio; it draws no frame or guides and takes no
 * touches. The app hands it file Uris only. The crop is saved after startCrop returns, so the
 * save callback comes later.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_4_3(4, 3);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum ShowMode {
        NOT_SHOW
    }

    private CropMode cropMode = CropMode.RATIO_4_3;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap source;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    /** 0 for either side leaves the crop at the size it has in the source. */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    /** No guides are ever drawn here, so every mode looks like NOT_SHOW. */
    public void setGuideShowMode(ShowMode mode) {
    }

    public void startLoad(Uri sourceUri, LoadCallback callback) {
        source = BitmapFactory.decodeFile(sourceUri.getPath());
        if (source == null) {
            callback.onError();
            return;
        }
        setImageBitmap(source);
        callback.onSuccess();
    }

    public void startCrop(final Uri saveUri, CropCallback cropCallback, final SaveCallback saveCallback) {
        if (source == null) {
            cropCallback.onError();
            return;
        }
        int units = Math.min(source.getWidth() / cropMode.ratioX, source.getHeight() / cropMode.ratioY);
        int width = units * cropMode.ratioX;
        int height = units * cropMode.ratioY;
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        if (outputMaxWidth > 0 && outputMaxHeight > 0) {
            float scale = Math.min((float) outputMaxWidth / width, (float) outputMaxHeight / height);
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, (int) (width * scale), (int) (height * scale), true);
            }
        }
        cropCallback.onSuccess(cropped);
        final Bitmap output = cropped;
        post(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = new FileOutputStream(saveUri.getPath())) {
                    output.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    saveCallback.onError();
                    return;
                }
                saveCallback.onSuccess(saveUri);
            }
        });
    }
}
