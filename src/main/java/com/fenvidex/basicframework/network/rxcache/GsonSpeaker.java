/*
 * Jolyglot implementation that lets RxCache serialize and deserialize cached values with one plain
 * Gson instance; fromJson takes a full Type, so generic types keep their arguments.
 */
package com.fenvidex.basicframework.network.rxcache;

import com.google.gson.Gson;

import io.rx_cache.internal.Jolyglot;

import java.lang.reflect.Type;

/**
 * RxCache 持久化用的 Gson 序列化
 */
public class GsonSpeaker implements Jolyglot {
    private final Gson gson = new Gson();

    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
