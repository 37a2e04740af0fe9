// Stand-in for the QRCodeScanner library (not served): the scanner's camera is a device, so this
// screen decodes the QR code in an image file with zxing instead. The image is named by the Java
// system property "knowyourdevices.qr.image" (a PNG or JPEG path). The decoded text comes back
// with RESULT_OK in the extra EXTRA_RESULT; no setting, no image or no code gives RESULT_CANCELED
// and no result intent.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QrCodeActivity extends Activity {
    public static final String IMAGE_PROPERTY = "knowyourdevices.qr.image";
    public static final String EXTRA_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(System.getProperty(IMAGE_PROPERTY));
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, text);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** The text of the QR code in the image at path, or null. */
    static String decode(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new QRCodeReader().decode(image);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
