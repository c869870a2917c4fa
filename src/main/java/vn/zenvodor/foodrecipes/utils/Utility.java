package vn.zenvodor.foodrecipes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import vn.zenvodor.foodrecipes.base.FoodApplication;

public class Utility {

    /**
     * Decodes the drawable of that name, shrunk by sampleSize; null when the app has none.
     */
    public static Bitmap getBitmap(String name, int sampleSize) {
        Context context = FoodApplication.getAppContext();
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
