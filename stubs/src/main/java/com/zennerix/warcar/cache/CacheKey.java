// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.cache;

/**
 * Stand-in for the maker's framework cache key: a prefix and optional parts joined with ':'.
 */
public class CacheKey {

    private final String key;

    public CacheKey(String prefix, Object... parts) {
        StringBuilder sb = new StringBuilder(prefix);
        for (Object part : parts) {
            sb.append(':').append(part);
        }
        this.key = sb.toString();
    }

    public String generateKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
