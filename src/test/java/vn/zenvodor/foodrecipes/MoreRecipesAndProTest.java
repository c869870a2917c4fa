/*
 * Checks the More Recipes screen, the purchase screen and whether ads are set up, with a billing
 * processor whose purchases always end in onBillingError and ad views whose loads always fail.
 * Each test drives real activities under Robolectric and asserts on the intents they start, their
 * toasts and dialogs, and the persisted pro flag. Private fields are read by reflection to tell
 * whether ad objects were ever created. The processor never reports a purchase, so one test calls
 * onProductPurchased itself to make the app pro, then starts the app again to show that locks and
 * ads stay gone.
 */
package vn.zenvodor.foodrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.zenvodor.foodrecipes.activity.MainActivity;
import vn.zenvodor.foodrecipes.activity.MoreRecipeActivity;
import vn.zenvodor.foodrecipes.activity.PurchaseActivity;
import vn.zenvodor.foodrecipes.utils.Configs;
import vn.zenvodor.foodrecipes.utils.PreferencesHelper;

/**
 * More Recipes, Go Pro through the billing stand-in, and ads for free users.
 */
public class MoreRecipesAndProTest extends AppTestCase {

    /**
     * Reads a named field by reflection, so a test can see whether interstitialAd or a banner's
     * adListener was ever assigned even though neither has a getter.
     */
    private static Object field(Object owner, String name) throws Exception {
        return declaredField(owner.getClass(), name).get(owner);
    }

    /**
     * Takes the message text of the newest dialog through android.R.id.message, the id an
     * AlertDialog's message view uses; another kind of dialog would give null here and throw.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void moreRecipesListsTheAppsAndOpensTheStore() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.tabMore));
        Activity more = follow(main);
        RecyclerView apps = (RecyclerView) more.findViewById(R.id.moreRecipesListView);

        // Counts adapter items rather than laid-out children, so apps scrolled off screen still
        // count toward the 24.
        assertEquals(24, apps.getAdapter().getItemCount());
        clickRow(apps, "Slow Cooker Recipes");
        assertEquals(Uri.parse("market://details?id=vn.zenvodor.slowcooker.free"),
                shadowOf(more).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpensElseAToastSaysSo() {
        Activity more = Robolectric.buildActivity(MoreRecipeActivity.class).setup().get();
        RecyclerView apps = (RecyclerView) more.findViewById(R.id.moreRecipesListView);
        // From here Robolectric refuses to start any intent that nothing resolves, as on a device
        // without a store app, so the market link fails and the screen has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        clickRow(apps, "Chicken Recipes");
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

        String page = "https://play.google.com/store/apps/details?id=vn.zenvodor.chickenrecipes.free";
        // A ResolveInfo needs an activityInfo with a package and class name before the package
        // manager treats it as a match for the web page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // The market link still fails on this second tap, but the https page now resolves, so the
        // fallback starts a browser instead of showing the toast.
        clickRow(apps, "Chicken Recipes");
        assertEquals(Uri.parse(page), shadowOf(more).getNextStartedActivity().getData());
    }

    @Test
    public void goProAndRestoreAnswerUnpaid() {
        startApp();
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class).setup().get();

        // purchase() calls onBillingError at once and returns false, which brings up this error
        // dialog.
        click(purchase.findViewById(R.id.btnGoPro));
        assertEquals("There was an error occured. Please try again later!", dialogMessage());
        // Dismissed so the check below can only pass if the restore shows no new dialog of its
        // own.
        ShadowDialog.getLatestDialog().dismiss();
        // loadOwnedPurchasesFromGoogle reports the history restored, but listOwnedProducts is
        // always empty, so nothing turns pro and the screen stays open.
        click(purchase.findViewById(R.id.btnRestore));

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(purchase.isFinishing());
        assertFalse(Configs.getInstance().isPro);
    }

    @Test
    public void aPurchaseMadeByTheTestTurnsTheAppProSoLocksAndAdsGo() throws Exception {
        MainActivity main = startApp();
        // A free user's start creates the full-screen ad.
        assertNotNull(field(main, "interstitialAd"));
        // Desserts is a locked category and Banana Bread is a locked row in it, so the tap opens
        // PurchaseActivity; the cast below fails if it does not.
        clickRow((RecyclerView) main.findViewById(R.id.mainGridView), "Desserts");
        RecyclerView recipes = (RecyclerView) main.findViewById(R.id.homeGridView);
        clickRow(recipes, "Banana Bread");
        PurchaseActivity purchase = (PurchaseActivity) follow(main);

        // Calls the purchase callback directly with no transaction details, because the processor
        // never reports a purchase on its own.
        purchase.onProductPurchased(purchase.getString(R.string.purchase_id), null);
        // Lets posted main-thread work run before the checks.
        idle();

        assertTrue(purchase.isFinishing());
        assertTrue(PreferencesHelper.getInstance(purchase).getBoolean("PREF_KEY_PRO", false));
        // The recipe grid already on screen drops its lock without a restart, and the same row now
        // opens the recipe page.
        assertEquals(View.INVISIBLE, row(recipes, "Banana Bread").findViewById(R.id.imvLock).getVisibility());
        clickRow(recipes, "Banana Bread");
        assertTrue(texts(follow(main).findViewById(android.R.id.content)).contains("Banana Bread"));

        // A fresh start reads the saved pro flag, so no full-screen ad is built, Desserts is
        // unlocked, and the banner never gets a listener.
        main = startApp();
        assertNull(field(main, "interstitialAd"));
        View desserts = row((RecyclerView) main.findViewById(R.id.mainGridView), "Desserts");
        assertEquals(View.INVISIBLE, desserts.findViewById(R.id.imvLock).getVisibility());
        Activity more = Robolectric.buildActivity(MoreRecipeActivity.class).setup().get();
        assertNull(field(more.findViewById(R.id.adView), "adListener"));
    }

    @Test
    public void freeUsersAskForBannersThatTheAdStandInCannotFill() throws Exception {
        startApp();
        // Both screens carry a banner.
        for (Class<? extends Activity> screen : new Class[]{MoreRecipeActivity.class, PurchaseActivity.class}) {
            View banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView);
            // Runs the failure that AdView.loadAd posts to the main looper, and the screen's
            // listener then hides the banner.
            idle();
            assertNotNull(field(banner, "adListener"));
            assertEquals(View.GONE, banner.getVisibility());
        }
    }
}
