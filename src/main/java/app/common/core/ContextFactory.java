/*
 * Hands out the Context held by the given AppEnvironment.
 */
package app.common.core;

import android.content.Context;

import app.common.AppEnvironment;

public final class ContextFactory {
    public static Context create(String name, AppEnvironment environment) {
        return environment.getContext();
    }
}
