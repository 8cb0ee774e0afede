/*
 * Lists group names in a RecyclerView, and a tap on a row opens JoinActivity with that group's
 * name, link and category as extras. One click counter, shared by all rows, lets most taps open
 * the screen at once. Every fifth tap first runs an interstitial chain: AdMob, then Facebook after
 * an AdMob load failure, then AppNext after a Facebook error. Each step shows a non-cancelable
 * spinner kept in one shared field. The chain's exits (ad closed, ad not ready, an "NA" placement,
 * an AppNext error or a setup exception) all call intentAfterInterstitial, which dismisses the
 * current spinner and starts the activity.
 */
package com.zalvono.joinwhatsappactivegroup.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvono.joinwhatsappactivegroup.Constant;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.activity.JoinActivity;
import com.zalvono.joinwhatsappactivegroup.model.GroupValues;

import java.util.ArrayList;

public class ShowGroupsAdapter extends RecyclerView.Adapter {
    public static final int View = 1;
    public Context context;
    public ArrayList<GroupValues> list;
    /**
     * Gate checked in each network's load callback: when it is false, a loaded ad is not shown and
     * the activity opens at once.
     */
    private boolean canLoadInterstitial = true;
    /**
     * Counts taps since the last interstitial. It is shared by all holders, so it counts across
     * the whole list rather than per row, and it goes back to 0 when it reaches 5.
     */
    private int count = 0;
    /**
     * Holds only the most recent spinner. Each ad step replaces it, so later dismiss calls reach
     * the dialog of the step now running.
     */
    private Dialog progressDialog;

    public ShowGroupsAdapter(Context mContext, ArrayList<GroupValues> mlist) {
        this.context = mContext;
        this.list = mlist;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is passed.
        return new MyShowGroups_Holder(LayoutInflater.from(context).inflate(R.layout.list_show_groups_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItemViewType returns 2 for every position, so only the default branch runs; it sets
        // the row text from the group at this position.
        switch (holder.getItemViewType()) {
            default:
                if (holder instanceof MyShowGroups_Holder) {
                    ((MyShowGroups_Holder) holder).txtName.setText(list.get(position).getName());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * First link of the ad chain. The spinner covers the wait for the load. When the ad loads it
     * is shown and the spinner goes; if no ad is ready or showing is off, the target opens at
     * once.
     */
    private void showInterstitial(Intent intent) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // isLoaded is checked again inside the callback. Both it and
                    // canLoadInterstitial must hold for the ad to show; otherwise the user is sent
                    // on without one.
                    if (interstitialAd.isLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                        progressDialog.dismiss();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                    // The activity opens only after the user closes the ad, so the ad comes before
                    // JoinActivity.
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The spinner is dismissed before the next network creates its own, so only
                    // one spinner is on screen.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showFacebookInterstitial(intent);
                }
            });
            // set the ad unit ID
            interstitialAd.setAdUnitId(Constant.AMInterstitial);
            // Load ads into Interstitial Ads
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                // An ad unit ID of "NA" turns AdMob off. No request is made, and the tap goes
                // straight to JoinActivity without trying the other networks.
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial(intent);
            }

        } catch (Exception e) {
            // A failure while building the dialog or the ad still opens the target screen, so the
            // tap is not left without navigation.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

    /**
     * Second link, reached only from AdMob's load failure. It follows the same spinner, show and
     * fall-through pattern, but an error passes on to AppNext.
     */
    private void showFacebookInterstitial(Intent intent) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Constant.FBInterstitial);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showAppNextInterstitial(intent);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                        progressDialog.dismiss();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener);
            // As with AdMob, a placement ID of "NA" skips loading and opens the target directly.
            if (!interstitialAd.getPlacementId().equals("NA")) {
                interstitialAd.loadAd();
            } else {
                intentAfterInterstitial(intent);
            }

        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Last link, reached from Facebook's onError. An AppNext error ends the chain by opening the
     * target, with no further fallback.
     */
    private void showAppNextInterstitial(final Intent intent) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
            final Interstitial interstitialAd = new Interstitial(context, Constant.ANInterstitial);
            // A placement ID of "NA" opens the target at once instead of loading.
            if (!interstitialAd.getPlacementID().equals("NA")) {
                interstitialAd.loadAd();
            } else {
                intentAfterInterstitial(intent);
            }
            interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    if (interstitialAd.isAdLoaded() && canLoadInterstitial) {
                        interstitialAd.showAd();
                        progressDialog.dismiss();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }
            });
            interstitialAd.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                }
            });
            interstitialAd.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });
            interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }
            });
            interstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    intentAfterInterstitial(intent);
                }
            });

        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Shared exit of the chain: it dismisses whichever spinner is current, if it is showing, then
     * starts the prepared intent.
     */
    private void intentAfterInterstitial(Intent intent) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    /**
     * Views of one row. The click listener belongs to the holder, so it reads the row's position
     * at tap time, not at creation.
     */
    class MyShowGroups_Holder extends RecyclerView.ViewHolder {
        TextView txtName;

        MyShowGroups_Holder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JoinActivity.class);
                    // getAdapterPosition gives the row's position when tapped, and it is looked up
                    // again for each extra.
                    intent.putExtra("strName", list.get(getAdapterPosition()).getName());
                    intent.putExtra("strLink", list.get(getAdapterPosition()).getLink());
                    intent.putExtra("strCategory", list.get(getAdapterPosition()).getCategory());

                    // show an interstitial on every fifth click
                    count = count + 1;
                    // Trace: taps 1 to 4 raise count to 4 and open JoinActivity directly. Tap 5
                    // makes it 5, resets it to 0 and goes through showInterstitial; tap 6 is
                    // direct again.
                    if (count >= 5) {
                        count = 0;
                        showInterstitial(intent);
                    } else {
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

}
