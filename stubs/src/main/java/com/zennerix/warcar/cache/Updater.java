// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.cache;

/**
 * Stand-in for the maker's framework cache writer.
 */
public interface Updater {

    void update(CacheKey key, Object value);

    void update(CacheKey key, Object value, int seconds);

    void hupdate(CacheKey key, String field, Object value);
}
