/*
 * Renders text as a fixed 500 by 500 pixel QR code bitmap with ZXing, mapping each cell of the
 * encoded matrix to an opaque black or white pixel.
 */
package com.obdera.accmobile.scan.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /* 图像的宽度和高度 */
    private static int width = 500;
    private static int height = 500;

    /**
     * 生成二维码图像，文本为空时返回null
     */
    public static Bitmap createQrCode(String text) {
        try {
            // 需要引入core包
            QRCodeWriter writer = new QRCodeWriter();

            // Null or empty text returns null before any encoding is attempted.
            if (text == null || "".equals(text) || text.length() < 1) {
                return null;
            }

            // 把输入的文本转为二维码
            Hashtable hints = new Hashtable();
            // The UTF-8 character set lets non-ASCII text such as Chinese be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints);

            int[] pixels = new int[width * height];
            // 存储二维码中黑白色块的坐标值
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row with a stride of width, so the cell at x 3,
                        // y 2 lands at index 2*500+3 = 1003.
                        pixels[y * width + x] = 0xff000000;// 黑色
                    } else {
                        pixels[y * width + x] = 0xffffffff;// 白色
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            // Encoding failures print the trace and return null, the same result as empty input.
            e.printStackTrace();
            return null;
        }
    }

}
