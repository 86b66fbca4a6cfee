/*
 * Renders QR codes into ARGB bitmaps with ZXing, drawing dark modules black and the rest white.
 * One method uses the highest error-correction level and no margin, and pastes a scaled logo over
 * the centre. That level lets the code still scan with its middle covered. The other draws a plain
 * code at any width and height. Both return null when encoding throws a WriterException.
 */
package com.belrafen.cinema.pad.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class GenerateQrCodeUtil {

    /**
     * The output is a codeWidth square, and logBitmap must be non-null.
     */
    public static Bitmap createQRCodeWithLogo(String url, int codeWidth, Bitmap logBitmap) {

        try {

            // Half the side of the logo square, so the logo spans a quarter of the code: codeWidth
            // 400 gives 50 and a 100-pixel logo.
            int LOGO_WIDTH = codeWidth / 8;
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // 设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置二维码的容错性
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 设置边距
            hst.put(EncodeHintType.MARGIN, 0);
            // 写QR Code
            QRCodeWriter writer = new QRCodeWriter();

            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix bm = writer.encode(url, BarcodeFormat.QR_CODE, codeWidth, codeWidth, hst);
            // 宽度
            int w = bm.getWidth();
            // 高度
            int h = bm.getHeight();
            // The centre of the encoded matrix, around which the logo square is placed.
            int halfW = w / 2;
            int halfH = h / 2;

            Matrix m = new Matrix();
            // Scales each axis on its own to 2 * LOGO_WIDTH, so a non-square logo is stretched
            // rather than letterboxed.
            float sx = (float) 2 * LOGO_WIDTH / logBitmap.getWidth();
            float sy = (float) 2 * LOGO_WIDTH / logBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放比例
            logBitmap = Bitmap.createBitmap(logBitmap, 0, 0, logBitmap.getWidth(), logBitmap.getHeight(), m, false);
            // Row-major buffer: pixel (x, y) sits at y * codeWidth + x.
            int[] pixels = new int[codeWidth * codeWidth];
            // 生成QR Code Bitmap
            for (int y = 0; y < codeWidth; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    // The bounds are strict, so with codeWidth 400, x runs from 151 to 249, inside
                    // the scaled logo's 100-pixel width.
                    if (x > halfW - LOGO_WIDTH && x < halfW + LOGO_WIDTH && y > halfH - LOGO_WIDTH && y < halfH + LOGO_WIDTH) {
                        // Shifts canvas coordinates to logo coordinates: x 151 reads logo column 1
                        // and x 249 reads column 99.
                        pixels[y * codeWidth + x] = logBitmap.getPixel(LOGO_WIDTH + (x - halfW), LOGO_WIDTH + (y - halfH));
                        continue;
                    } else if (bm.get(x, y)) {
                        // 如果有黑块点，记录信息
                        pixels[y * codeWidth + x] = 0xff000000;
                    } else {
                        // 无信息设置像素点为白色
                        pixels[y * codeWidth + x] = 0xffffffff;
                    }
                }
            }
            // 创建Bitmap对象，根据像素数组设置Bitmap每个像素点的颜色值，之后返回Bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeWidth, Bitmap.Config.ARGB_8888);
            // The stride equals codeWidth because each row in the buffer is exactly one bitmap
            // row.
            bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeWidth);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException; other exceptions propagate.
        return null;
    }


    /**
     * 生成一条信息的二维码图片
     */
    public static Bitmap createQRImage(String content,int width,int height) {
        try {
            // 判断URL合法性
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // 设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 写QR Code
            QRCodeWriter writer = new QRCodeWriter();
            // 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数
            BitMatrix bm = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // 生成QR Code Bitmap
            int[] pixels = new int[width * height];
            // The matrix is read at every (x, y) in the requested size, with the default margin
            // since none is set.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        // 如果有黑块点，记录信息
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        // 无信息设置像素点为白色
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 创建Bitmap对象，根据像素数组设置Bitmap每个像素点的颜色值，之后返回Bitmap对象
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
