package com.lanrito.card.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The share flow's QR code: the code for the shared link with the app's logo in its centre, and
 * the share picture written from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeShareHelperTest {

    private static final String CONTENT = "card://share/coupon?id=7";

    @Test
    public void shareQrCodeCarriesTheLinkWithTheLogoInItsCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);

        // The code and logo as loadQrImage puts them together (the logo file is decoded first,
        // which BitmapFactory.decodeFile cannot do here: the JVM keeps java.io closed to it).
        Bitmap qr = ImageLoader.Builder.create().setQrBitmap(QrCodeShareHelper.createQrBitmap(app, CONTENT, 400))
                .setLogoBitmap(logo).setLogoBorderEnabled(true).setLogoBorderWidth(5).build().toBitmap();
        assertEquals(300, qr.getWidth());
        assertEquals(Color.RED, qr.getPixel(150, 150));
        assertEquals("a white border around the 60px logo", Color.WHITE, qr.getPixel(117, 150));
        assertEquals("the logo leaves the code readable", CONTENT, decode(qr));

        // Without a logo file the plain code is used; without a title no share picture is made.
        String noLogo = new File(app.getCacheDir(), "none.png").getPath();
        assertEquals(CONTENT, decode(QrCodeShareHelper.loadQrImage(app, CONTENT, noLogo, 400)));
        assertNull(QrCodeShareHelper.createShareImageFile(app, CONTENT, noLogo, ""));
        File shared = QrCodeShareHelper.createShareImageFile(app, CONTENT, noLogo, "A coupon for you");
        assertNotNull(shared);
        assertTrue(shared.length() > 0);
        assertNotNull("a second share draws on the same background", QrCodeShareHelper.createShareImageFile(app, CONTENT, noLogo, "A coupon for you"));
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
