// Stand-in for RxCache (VictorAlbertos/RxCache): written for this project; only the members the app calls.
// The JSON converter RxCache persists with; com.fenvidex.basicframework.network.rxcache.GsonSpeaker implements it.
package io.rx_cache.internal;

import java.lang.reflect.Type;

public interface Jolyglot {
    String toJson(Object src);

    <T> T fromJson(String json, Type type);
}
