package vn.zenvodor.foodrecipes.utils;

import java.util.HashMap;

/**
 * Hands objects from one screen to the activity it starts, without putting them in the intent.
 */
public class IntentHelper {
    private static final HashMap<String, Object> objects = new HashMap<>();

    public static void addObjectForKey(Object object, String key) {
        objects.put(key, object);
    }

    /**
     * Takes the object out, so a later start never sees a stale one; null when none was added.
     */
    public static Object getObjectForKey(String key) {
        return objects.remove(key);
    }
}
