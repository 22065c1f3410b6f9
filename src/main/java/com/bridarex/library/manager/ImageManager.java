/*
 * Holds the Context it was made with and offers no other behaviour.
 */
package com.bridarex.library.manager;

import android.content.Context;

/**
 * The image loader of a screen; the screens here load no images through it.
 */
public class ImageManager {

    private final Context context;

    public ImageManager(Context context) {
        this.context = context;
    }
}
