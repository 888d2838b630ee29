package com.dortevio.mobile.component.easyphotos.callback;

import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * 选图/拍照完成的回调(取消时不回调)
 */
public interface SelectCallback {
    /**
     * @param photos     选中的图片
     * @param paths      图片的本地路径，与 photos 一一对应
     * @param isOriginal 是否选了原图
     */
    void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);
}
