package com.lanrito.card.bitmap;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.lanrito.card.acontext.CpApp;

/**
 * Start-up hook of the common modules; the app initializer calls {@link #init()} once while the
 * application starts (it starts the Fresco image pipeline), and later calls are ignored.
 */
public class MarkPresenter {

    private static volatile boolean initialized;

    private MarkPresenter() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // The image pipeline must be up before the first drawee view (FrescoImageView) is
        // inflated, which happens on the launcher's first page. It runs without native code (Java
        // memory chunks and transcoder), since the host may lack Fresco's native libraries.
        Context context = CpApp.getAppContext();
        if (context != null && !Fresco.hasBeenInitialized()) {
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .experiment().setNativeCodeDisabled(true)
                    .build();
            Fresco.initialize(context, config, null, false);
        }
        initialized = true;
    }
}
