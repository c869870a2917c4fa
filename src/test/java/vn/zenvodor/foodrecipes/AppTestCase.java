package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.base.FoodApplication;
import vn.zenvodor.foodrecipes.data.Recipe;
import vn.zenvodor.foodrecipes.database.DbTbRecipe;
import vn.zenvodor.foodrecipes.database.SqliteManager;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.IntentHelper;

/**
 * Starts each test as a new install: the app's singletons are dropped (Robolectric keeps statics
 * between tests), AsyncTasks run in order on the main looper, and the app is started from the
 * launcher that its manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestCase {

    @Before
    public void resetApp() throws Exception {
        SqliteManager database = (SqliteManager) declaredField(SqliteManager.class, "instance").get(null);
        if (database != null) {
            database.close();
        }
        declaredField(SqliteManager.class, "instance").set(null, null);
        declaredField(SqliteManager.class, "DB_PATH").set(null,
                FoodApplication.getAppContext().getDatabasePath("FoodRecipes_DB").getParent() + "/");
        declaredField(Configs.class, "instance").set(null, null);
        declaredField(EventBus.class, "defaultInstance").set(null, null);
        ((Map<?, ?>) declaredField(IntentHelper.class, "objects").get(null)).clear();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static Field declaredField(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Lets the main looper run what is due within the next second (delayed loads, fades).
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Starts the launcher activity and follows it to the activity it opens.
     */
    protected static MainActivity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        idle();
        idle(); // a pro user's later start stays 1.5 s on the splash
        return (MainActivity) follow(splash);
    }

    /**
     * Starts, as Android would, the activity that the given one asked for last.
     */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        Activity activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The drawable resource that the image view shows.
     */
    protected static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The row of a list that shows the given text.
     */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    protected static void clickRow(RecyclerView list, String text) {
        click(row(list, text));
    }

    /**
     * The text of the sticky header that the list's adapter gives the row at that position.
     */
    protected static List<String> header(RecyclerView list, int position) {
        return texts(new StickyRecyclerHeadersDecoration((StickyRecyclerHeadersAdapter) list.getAdapter())
                .getHeaderView(list, position));
    }

    /**
     * Taps the sticky header at the top of the list, as a finger would.
     */
    protected static void tapHeader(RecyclerView list) {
        // the headers' places are known to the decoration once it has drawn them
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 5, 0));
        idle();
    }

    /**
     * Opens the search field of the main screen's top bar and submits the text; the result reaches
     * the list when the main looper runs next.
     */
    protected static void submitSearch(MainActivity main, String text) {
        click(main.findViewById(R.id.btnSearch));
        EditText field = (EditText) main.findViewById(R.id.edtSearch);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    protected static void search(MainActivity main, String text) {
        submitSearch(main, text);
        idle();
    }

    /**
     * Likes the recipe as the app's own like buttons do.
     */
    protected static void like(int recipeId) {
        Recipe recipe = recipes().getRecipeById(recipeId);
        recipe.liked = 1;
        recipes().updateRecipeLoved(recipe, 1);
    }

    protected static DbTbRecipe recipes() {
        return SqliteManager.getInstance().getmTbRecipe();
    }

    /**
     * The texts of the shown text views under the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return result;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
