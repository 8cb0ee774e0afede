/*
 * Lists groups by name; tapping one opens JoinActivity with that group's name, link and category,
 * and every fifth tap tries a full-screen ad first. The ad path is a waterfall: an AdMob
 * interstitial is tried first, a failure moves on to a Facebook Audience Network interstitial, and
 * a Facebook error moves on to AppNext. Each stage shows a non-cancelable loading dialog. However
 * a stage ends, intentAfterInterstitial dismisses the dialog and starts the prepared intent. All
 * stages share the progressDialog field, and each new stage replaces it with its own dialog.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvono.joinwhatsappactivegroup.Constant;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.activity.JoinActivity;
import com.zalvono.joinwhatsappactivegroup.model.GroupValues;

import java.util.ArrayList;

public class CategoryDescriptionAdapter extends
    RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int View = 1;
    public Context context;
    public ArrayList<GroupValues> list;
    private Dialog progressDialog;
    /**
     * Every ad stage checks this flag after loading; when it is false, the loaded ad is not shown
     * and the activity starts at once. It starts out true.
     */
    private boolean canLoadInterstitial = true;
    /**
     * Counts taps on this adapter instance. It is reset to zero each time the ad path is taken, so
     * ads are tried on the 5th, 10th, 15th tap and so on.
     */
    private int count = 0;

    public CategoryDescriptionAdapter(Context context, ArrayList<GroupValues> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 2, so onCreateViewHolder ignores viewType and builds
        // the same group-row holder for each row.
        return 2;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyShowGroups_Holder(LayoutInflater.from(context).inflate(R.layout.list_item_show_groups, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is guarded by instanceof. onCreateViewHolder only ever returns
        // MyShowGroups_Holder, so the check holds for every row.
        if (holder instanceof MyShowGroups_Holder) {
            ((MyShowGroups_Holder) holder).txtName.setText(list.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyShowGroups_Holder extends RecyclerView.ViewHolder {
        TextView txtName;

        MyShowGroups_Holder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three extras are read from the row's current adapter position at the
                    // moment of the tap.
                    Intent joinActivity = new Intent(context, JoinActivity.class);
                    joinActivity.putExtra("strName", list.get(getAdapterPosition()).getName());
                    joinActivity.putExtra("strLink", list.get(getAdapterPosition()).getLink());
                    joinActivity.putExtra("strCategory", list.get(getAdapterPosition()).getCategory());
                    // Worked example: taps one to four leave count at 1 to 4 and start
                    // JoinActivity directly. The fifth tap makes count 5, resets it to 0 and hands
                    // the same intent to the ad waterfall, which starts it later.
                    count++;
                    if (count >= 5) {
                        count = 0;
                        showInterstitial(joinActivity);
                    } else {
                        context.startActivity(joinActivity);
                    }


                }
            });
        }
    }

    private void showInterstitial(Intent intent) {
        try {
            // The dialog is not cancelable, so it stays up until an ad shows or the flow ends. The
            // transparent window background leaves only the custom layout drawn over the screen.
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitial = new InterstitialAd(context);
            // When the ad is loaded and allowed, it is shown and the dialog is dismissed; the
            // intent then starts from onAdClosed after the user closes the ad. Otherwise the
            // activity starts straight away.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    if (interstitial.isLoaded() && canLoadInterstitial) {
                        interstitial.show();
                        progressDialog.dismiss();
                    } else {
                        intentAfterInterstitial(intent);
                    }

                }

                @Override
                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }


                // On failure this stage drops its dialog and hands the intent to the Facebook
                // stage, which builds a dialog of its own.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    showFacebookInterstitial(intent);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                }
            });
            // A unit id of "NA" skips loading and starts the activity immediately, so none of the
            // listener callbacks run for this tap.
            interstitial.setAdUnitId(Constant.AMInterstitial);
            if (!interstitial.getAdUnitId().equals("NA"))
                interstitial.loadAd(adRequest);
            else
                intentAfterInterstitial(intent);
        } catch (Exception e) {
            // Any exception thrown during setup still leads to starting the activity, so a setup
            // error does not stop the navigation.
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    private void showFacebookInterstitial(Intent intent) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();


            // Follows the same pattern as the AdMob stage, using the FBInterstitial placement. On
            // error it dismisses this stage's dialog and falls through to AppNext.
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Constant.FBInterstitial);
            com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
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
            interstitialAd.buildLoadAdConfig().withAdListener(adListener);
            // A placement id of "NA" starts the activity directly, and AppNext is not tried in
            // that case.
            if (!interstitialAd.getPlacementId().equals("NA"))
                interstitialAd.loadAd();
            else
                intentAfterInterstitial(intent);
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    private void showAppNextInterstitial(Intent intent) {
        try {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            // This is the last stage. Its error callback does not try another network; it only
            // dismisses the dialog and starts the activity.
            final Interstitial interstitialAd = new Interstitial(context, Constant.ANInterstitial);

            if (!interstitialAd.getPlacementID().equals("NA"))
                interstitialAd.loadAd();
            else
                intentAfterInterstitial(intent);

            interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String placementID) {
                    // This stage mirrors the other two: a ready, allowed ad is shown and the
                    // dialog dismissed, otherwise the activity starts at once.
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
                    // Closing a shown AppNext ad starts the activity, just as closing an ad does
                    // in the other stages.
                    intentAfterInterstitial(intent);
                }
            });

            interstitialAd.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    intentAfterInterstitial(intent);
                }
            });
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }
    }

    /**
     * Every ad path ends here. It dismisses the dialog that the current stage stored in
     * progressDialog, then starts the intent from the adapter's context. The null and isShowing
     * guards matter because a dialog already dismissed when its ad was shown reaches here again
     * from the close callback.
     */
    private void intentAfterInterstitial(Intent intent) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        context.startActivity(intent);
    }
}
