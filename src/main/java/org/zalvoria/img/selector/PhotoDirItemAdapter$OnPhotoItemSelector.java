package org.zalvoria.img.selector;

import java.util.ArrayList;

/**
 * 照相选择的帮助类
 */
public interface PhotoDirItemAdapter$OnPhotoItemSelector {

    /**
     * 选择照相的起始逻辑
     */
    public boolean onSelector(boolean isAdd, String path);

    /**
     * Receives every item's path and the index of the tapped one.
     */
    public void onPreview(ArrayList<String> mPreDatas, int pos);

    public void onCamera();

    /**
     * Called in single-selection mode with the tapped photo's path.
     */
    public void onSingle(String path);
}
