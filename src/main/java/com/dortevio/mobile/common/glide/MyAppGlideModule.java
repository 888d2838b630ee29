package com.dortevio.mobile.common.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
     glide 封装类
 */
public class MyAppGlideModule extends AppGlideModule {
}
