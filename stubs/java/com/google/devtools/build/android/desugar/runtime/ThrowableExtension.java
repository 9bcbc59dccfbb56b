/*
 * Working replacement for the desugar runtime's ThrowableExtension (a class that Android's build
 * tools generate into an app; no artifact of it is served by the registry), written from this
 * project's callers.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
