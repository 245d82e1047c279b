/*
 * A single shared map from list position to channel, backed by a concurrent map so that threads
 * can use it together.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelCache {
    private static final ChannelCache INSTANCE = new ChannelCache();
    private final Map<Integer, Channel> models = new ConcurrentHashMap<>();

    public static ChannelCache getInstance() {
        return INSTANCE;
    }

    public void addModel(int position, Channel channel) {
        models.put(position, channel);
    }

    /**
     * Removes only on a name match: with one cached at 0, asking with two returns false and keeps
     * one.
     */
    public boolean removeModel(int position, Channel channel) {
        Channel cached = models.get(position);
        return cached != null && TextUtils.equals(cached.getName(), channel.getName())
                && models.remove(position, cached);
    }

    public void release() {
        models.clear();
    }
}
