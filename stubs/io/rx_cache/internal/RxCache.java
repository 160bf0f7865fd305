// Stand-in for RxCache (VictorAlbertos/RxCache): written for this project; only the members the app calls.
// The app builds its ApiServiceCache providers but never calls one, so using() returns a proxy that
// refuses every call instead of a caching implementation.
package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.Proxy;

public final class RxCache {

    private final File cacheDirectory;

    private RxCache(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    throw new UnsupportedOperationException("RxCache stand-in: provider " + method.getName()
                            + " is not implemented (cache dir " + cacheDirectory + ")");
                });
    }

    public static final class Builder {
        /** The converter would serialise cached data; no provider is ever called, so nothing is persisted. */
        public RxCache persistence(File cacheDirectory, Jolyglot jolyglot) {
            return new RxCache(cacheDirectory);
        }
    }
}
