/*
 * Shows a dialog from which the user buys one of two subscription plans. onCreateDialog inflates
 * the binding and shows the dialog, then runs initUI, initTheme, initData and initListener in that
 * order, so each step works on views that already exist. A tap calls purchase, which chains
 * connecting, querying the product and launching the billing flow through callbacks. The outcome
 * arrives in the PurchasesUpdatedListener set up in initData. The billing client is shared across
 * these steps and closed in onDestroy.
 */
package com.drasazo.audiovideomixer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.drasazo.audiovideomixer.MainActivity;
import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.constant.SubscriptionConstants;
import com.drasazo.audiovideomixer.databinding.DialogSubscriptionBinding;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.DialogUtils;

import java.util.Collections;
import java.util.List;

/**
 * Offers the monthly and yearly plans. Tapping one starts its purchase through the billing
 * client; the status line says how it ended. A completed purchase is stored in
 * SubscriptionController and told to the listener, which may be null.
 */
public class DialogSubscription extends DialogFragment implements View.OnClickListener {
    /**
     * Given through the constructor. It is the context for the dialog, the billing client and
     * SubscriptionController, and it hosts the billing flow.
     */
    private final Activity activity;
    private final OnAnyActionListener onAnyActionListener;
    /**
     * Assigned in onCreateDialog. Every billing callback writes the status line through it.
     */
    private DialogSubscriptionBinding binding;
    /**
     * Built once in initData and reused for every purchase attempt. It stays null until then,
     * which onDestroy checks for.
     */
    private BillingClient billingClient;

    public DialogSubscription(Activity activity) {
        // Without a listener, a successful purchase updates only the status line, the stored flags
        // and, on MainActivity, its UI.
        this(activity, null);
    }

    public DialogSubscription(Activity activity, OnAnyActionListener onAnyActionListener) {
        this.activity = activity;
        this.onAnyActionListener = onAnyActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogSubscriptionBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initData must run before initListener, because a click calls purchase, and purchase
        // needs billingClient.
        initUI();
        initTheme();
        initData();
        initListener();
        return dialog;
    }

    private void initUI() {
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                // Dismissing leads to onDestroy, which ends the billing connection.
                dismiss();
            }
        }, getString(R.string.subscription_title));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutMonthly);
        ThemeHelper.setBackgroundFillNoPadding(activity, binding.layoutYearly);
        ThemeHelper.setTextViewBlack(activity, binding.tvInfo);
        ThemeHelper.setTextViewBlack(activity, binding.tvMonthly);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearly);
        ThemeHelper.setTextViewBlack(activity, binding.tvStatus);
    }

    private void initData() {
        // The purchases listener is fixed when the client is built, so it is the one place where
        // every flow this client launches reports back.
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // All three conditions must hold. A non-OK code, or an OK code with a null or
                // empty list, ends in the not-completed message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        // The checks use else-if, so a purchase listing both products sets only
                        // the yearly flag, because the yearly check runs first.
                        if (purchase.getProducts().contains(SubscriptionConstants.ITEM_SUBSCRIBE_YEAR)) {
                            SubscriptionController.setPurchasedYearly(activity, true);
                        } else if (purchase.getProducts().contains(SubscriptionConstants.ITEM_SUBSCRIBE_MONTH)) {
                            SubscriptionController.setPurchasedMonthly(activity, true);
                        }
                    }
                    // Shown whenever the result is OK with a non-empty list, whether or not any
                    // purchase matched either product id.
                    binding.tvStatus.setText(R.string.subscription_completed);
                    // The main screen shows the filled crown and drops its banner.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).initPurchaseStatusUI();
                    }
                    if (onAnyActionListener != null) {
                        onAnyActionListener.onSuccessful();
                    }
                } else {
                    binding.tvStatus.setText(R.string.subscription_not_completed);
                }
            }
        }).enablePendingPurchases().build();
    }

    private void initListener() {
        binding.layoutMonthly.setOnClickListener(this);
        binding.layoutYearly.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        if (v.getId() == R.id.layout_monthly) {
            purchase(SubscriptionConstants.ITEM_SUBSCRIBE_MONTH);
        } else if (v.getId() == R.id.layout_yearly) {
            purchase(SubscriptionConstants.ITEM_SUBSCRIBE_YEAR);
        }
    }

    /**
     * Connects, asks the store for the plan's details, then opens its purchase flow. The flow's
     * end arrives in the PurchasesUpdatedListener.
     */
    private void purchase(String productId) {
        // Clears the previous outcome so an old message is not read as this attempt's result.
        binding.tvStatus.setText("");
        // A connection is started on every tap. The query and the flow happen only inside the
        // setup callback, after the client reports it is ready.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    binding.tvStatus.setText(R.string.subscription_not_completed);
                    return;
                }
                // Asks for exactly one product, of type SUBS. The response is read at index 0
                // below.
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                        .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // An OK response with an empty list means the product id was not returned,
                        // and it is reported like any other failure.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList.isEmpty()) {
                            binding.tvStatus.setText(R.string.subscription_not_completed);
                            return;
                        }
                        ProductDetails productDetails = productDetailsList.get(0);
                        // Buys the first offer of the first product; the offer token picks which
                        // offer of the subscription is purchased.
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                        .build()))
                                .build();
                        // Only a failure to launch is handled here. Once the flow launches, its
                        // result arrives in onPurchasesUpdated instead.
                        if (billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            binding.tvStatus.setText(R.string.subscription_not_completed);
                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // billingClient is null if the fragment is destroyed before onCreateDialog has run
        // initData.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
