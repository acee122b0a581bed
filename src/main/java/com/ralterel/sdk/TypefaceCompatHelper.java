package com.ralterel.sdk;

import androidx.core.content.res.ResourcesCompat;

/**
 * Base of the font-retrieval callbacks.
 */
public abstract class TypefaceCompatHelper extends ResourcesCompat.FontCallback {
}
