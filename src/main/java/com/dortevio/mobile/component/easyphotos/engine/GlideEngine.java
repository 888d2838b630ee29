/*
 * Provides one shared instance, created on the first getInstance call and returned unchanged by
 * every later call.
 */
package com.dortevio.mobile.component.easyphotos.engine;

/**
 * 相册的图片加载引擎。选图交给系统相册/相机，本身不加载图片，只作为 createAlbum 的参数。
 */
public class GlideEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
