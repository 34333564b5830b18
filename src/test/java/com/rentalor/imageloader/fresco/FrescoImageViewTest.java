package com.rentalor.imageloader.fresco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrescoImageViewTest {

    @Test
    public void aResizedRequestDecodesAtTheGivenSize() {
        ImageRequest request = FrescoImageView.buildRequest(Uri.parse("https://img.example.test/a.jpg"),
                new ResizeOptions(120, 80));
        assertEquals("https://img.example.test/a.jpg", request.getSourceUri().toString());
        assertEquals(120, request.getResizeOptions().width);
        assertEquals(80, request.getResizeOptions().height);
    }

    @Test
    public void withoutASizeTheImageIsNotResized() {
        assertNull(FrescoImageView.buildRequest(Uri.parse("https://img.example.test/a.jpg"), null).getResizeOptions());
    }

    @Test
    public void anEmptyAddressLoadsNothing() {
        assertNull(FrescoImageView.toUri(""));
        assertNull(FrescoImageView.toUri(null));
        assertNull(FrescoImageView.buildRequest(null, new ResizeOptions(1, 1)));
    }
}
