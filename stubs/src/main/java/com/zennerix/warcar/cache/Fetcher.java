// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.cache;

/**
 * Stand-in for the maker's framework cache reader.
 */
public interface Fetcher {

    <T> T fetch(CacheKey key, Class<T> clazz);

    <T> T hfetch(CacheKey key, String field, Class<T> clazz);
}
