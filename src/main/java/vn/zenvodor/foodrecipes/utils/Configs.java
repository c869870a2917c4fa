package vn.zenvodor.foodrecipes.utils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.zenvodor.foodrecipes.base.FoodApplication;
import vn.zenvodor.foodrecipes.eventbus.EventData;

/**
 * App-wide settings: whether the pro version was bought (kept across starts), the categories
 * that stay locked until then, and the number of favourites.
 */
public class Configs {
    private static final String PREF_KEY_PRO = "PREF_KEY_PRO";

    /**
     * Ids, as decimal strings, of the categories whose recipes from the third on need pro.
     */
    public static List<String> lockCategories = Arrays.asList("3");

    private static Configs instance;

    public boolean isPro;
    private int favoriteCount;

    private Configs() {
        isPro = PreferencesHelper.getInstance(FoodApplication.getAppContext()).getBoolean(PREF_KEY_PRO, false);
    }

    public static Configs getInstance() {
        if (instance == null) {
            instance = new Configs();
        }
        return instance;
    }

    /**
     * Stores the pro flag, then posts 1004 so the screens redraw without locks.
     */
    public void changeToPro() {
        isPro = true;
        PreferencesHelper.getInstance(FoodApplication.getAppContext()).putBoolean(PREF_KEY_PRO, true);
        EventBus.getDefault().post(new EventData(1004));
    }

    public void addFavorite() {
        favoriteCount++;
    }

    public void removeFromFavorite() {
        favoriteCount--;
    }
}
