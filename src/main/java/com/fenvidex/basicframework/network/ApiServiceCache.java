/*
 * Declares the RxCache providers used to cache request results: each method takes the source
 * Observable and returns it with caching applied, and its EvictProvider can force the cached entry
 * to be dropped and refetched. Lifetimes come from @LifeCache: two minutes for users and poster
 * data, one day for hot words and hot cities.
 */
package com.fenvidex.basicframework.network;

import com.fenvidex.basicframework.model.TestUser;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictProvider;
import io.rx_cache.LifeCache;
import io.rx_cache.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 接口缓存定义
 */
public interface ApiServiceCache {

    /**
     * The DynamicKey gives each key value its own two-minute entry, and Reply carries the data
     * together with where it was served from.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<TestUser>>> getUsers(Observable<List<TestUser>> users, DynamicKey dynamicKey,
                                               EvictProvider evictProvider);

    Observable<Reply<TestUser>> getCurrentUser(Observable<TestUser> user, EvictProvider evictProvider);

    /**
     * 获取搜索框热词
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<String> getSearchHot(Observable<String> keyword, EvictProvider evictProvider);

    /**
     * 获取热门城市
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    Observable<String> getHotCityList(Observable<String> cache, EvictProvider evictProvider);

    /**
     * 获取海报图片
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<String> getPosterImg(Observable<String> cache, EvictProvider evictProvider);

    /**
     * 获取海报标题
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<String> getPosterTitle(Observable<String> cache, EvictProvider evictProvider);

}
