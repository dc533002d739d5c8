package org.zalvoria.img.loader;

/**
 * Progress of one image load, called on the main thread.
 */
public interface OnImageLoadListener {

    void onStart();

    void onFinish();

    void onError(Exception e);

    void onStop();
}
