/*
 * Sells one in-app product and, once it is bought or found among owned purchases, switches the app
 * to pro and closes. onCreate wires the two buttons, reads the product id and license key from
 * string resources and creates the BillingProcessor with this activity as its handler. The
 * processor reports readiness through onBillingInitialized, which sets the flag both button
 * actions check before calling it. Purchase and restore outcomes arrive through onProductPurchased
 * and onPurchaseHistoryRestored, and purchase screen results are passed to it from
 * onActivityResult. The processor is released in onDestroy.
 */
package vn.zenvodor.foodrecipes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import vn.zenvodor.foodrecipes.R;
import vn.zenvodor.foodrecipes.base.BaseActivity;
import vn.zenvodor.foodrecipes.utils.Configs;

public class PurchaseActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    @Bind(R.id.btnGoPro)
    Button btnGoPro;
    @Bind(R.id.btnRestore)
    Button btnRestore;
    BillingProcessor bp;
    /**
     * False until onBillingInitialized runs; while it is false, buyClick and restorePurchases show
     * a dialog instead of calling bp.
     */
    private boolean readyToPurchase = false;
    private String productId = "";
    private String licenseKey = "";

    @Override
    public void onProductPurchased(String purchasedId, TransactionDetails details) {

        // Only the product this screen sells unlocks pro; any other id the processor reports is
        // ignored.
        if (purchasedId.equals(productId)) {
            // update purchase status
            purchased();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Scans every product the processor lists as owned after a restore; a match unlocks pro
        // just as a new purchase would.
        for (String sku : bp.listOwnedProducts()) {
            if (sku.equals(productId)) {
                purchased();
            }
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Shows the same message for every error code and ignores the throwable.
        dialogWithMessage("There was an error occured. Please try again later!");
    }

    @Override
    public void onBillingInitialized() {
        /*
         * Called when BillingProcessor was initialized and it's ready to purchase
         */
        readyToPurchase = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Go Pro Version");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showBanner();

        btnGoPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyClick();
            }
        });
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restorePurchases();
            }
        });

        productId = getResources().getString(R.string.purchase_id);
        licenseKey = getResources().getString(R.string.license_key);
        // Made last, after productId and licenseKey are read, since the key is passed in here.
        bp = new BillingProcessor(this, licenseKey, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        // bp is still null if onCreate never reached its creation; otherwise it is released before
        // the base teardown.
        if (bp != null)
            bp.release();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void purchased() {
        // Marks pro through the shared Configs instance, then closes this screen.
        Configs.getInstance().changeToPro();
        finish();
    }

    private void buyClick() {
        //Verify In App billing service is available to be used.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            // Verify BillingProcessor service ready

            if (!readyToPurchase) {
                dialogWithMessage("Billing not initialized.");
            } else {
                bp.purchase(this, productId);
            }

        } else {
            dialogWithMessage("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16!");
        }
    }

    private void restorePurchases() {
        Log.i("seven", "restorePurchases: ");
        //Verify In App billing service is available to be used.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            // Verify BillingProcessor service ready
            if (!readyToPurchase) {
                dialogWithMessage("Billing not initialized.");
            } else {
                bp.loadOwnedPurchasesFromGoogle();
            }
        } else {
            dialogWithMessage("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16!");
        }
    }

    private void dialogWithMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null listener on the negative button means OK only dismisses the dialog.
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message).setNegativeButton("OK", null);
        builder.create();
        builder.show();
    }
}
