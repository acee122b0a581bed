/*
 * Coroutine exception handler element that, on API 26 and 27 only, finds Thread's
 * getUncaughtExceptionPreHandler by reflection and passes the exception to the handler it returns,
 * on the current thread. On other API levels it does nothing. The lookup runs once and its result,
 * even a failed one, is cached in a volatile field.
 */
package com.ralterel.sdk;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class UncaughtExceptionPreHandlerDispatcher extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holds this while unresolved, then either the Method or null once the lookup has run.
     */
    private volatile Object _preHandler;

    public UncaughtExceptionPreHandlerDispatcher() {
        super(UpdateDialogManager.exceptionHandlerKey);
        _preHandler = this;
    }

    public void dispatchUncaughtException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        if (26 <= sdk && sdk < 28) {
            // The pre-handler lookup is resolved once and cached; "this" marks it as not yet resolved.
            Object cached = _preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                Method candidate;
                try {
                    candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Only a public static method is accepted, since it is later invoked with a
                    // null receiver.
                    method = Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers()) ? candidate : null;
                } catch (Throwable ignored) {
                    method = null;
                }
                // A failed lookup is cached as null, so it is not retried. Two threads racing here
                // at worst both run the lookup.
                this._preHandler = method;
            }
            // Reflection errors from invoke propagate to the caller as the declared exceptions. A
            // result that is not an UncaughtExceptionHandler is ignored.
            Object preHandler = method != null ? method.invoke(null) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
