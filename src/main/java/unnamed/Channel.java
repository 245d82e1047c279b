/*
 * Holds a channel's fixed name and description, plus a favourite flag and a time that can be set.
 */
package unnamed;

import android.content.Context;

public class Channel implements Cloneable {
    private final String name;
    private final String description;
    private boolean favorite;
    private long time;

    public Channel(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription(Context context) {
        return description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Gives a shallow copy that shares the strings; the null branch is never reached, because
     * Channel implements Cloneable.
     */
    public Channel cloneObject() {
        try {
            return (Channel) clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
