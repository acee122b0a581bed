/*
 * Static wrappers around android.icu.util.ULocale; each Object parameter is cast to ULocale, so it
 * must be one.
 */
package com.ralterel.sdk;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleHelper {
    public static ULocale addLikelySubtags(Object proxy) {
        return ULocale.addLikelySubtags((ULocale) proxy);
    }

    public static ULocale fromLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript(Object proxy) {
        return ((ULocale) proxy).getScript();
    }
}
