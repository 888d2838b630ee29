package com.dortevio.mobile.common.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
     glide 封装类
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
