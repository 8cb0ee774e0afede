/*
 * Shows a list of promoted apps fetched from a server and lets the user open each app's link. On
 * create it shows a spinner and posts the app name and package name to the getAppList endpoint
 * with Volley. Gson parses a successful response into AdsModel; its entries are copied into
 * recyclerViewItems, and addNativeAds inserts empty placeholders among them. The inner adapter
 * picks row types by position alone: position 0 is a blank full-width row, each later multiple of
 * ITEMS_PER_AD is a full-width AdMob native slot, and the rest are app tiles in a three-column
 * grid. A failed request, a non-success status or an empty list shows txtNote instead.
 */
package com.zalvono.joinwhatsappactivegroup.ads;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalvono.joinwhatsappactivegroup.Constant;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.model.AdsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppActivity extends AppCompatActivity {

    /**
     * Spacing of the ad slots. addNativeAds and getItemViewType both use it, so the placeholders
     * land exactly where the adapter expects ad rows.
     */
    private int ITEMS_PER_AD = 7;
    /**
     * Mixed list of AdsModel.Content entries and LinearLayout placeholders; the adapter reads this
     * same list instance.
     */
    private List<Object> recyclerViewItems = new ArrayList<>();
    private TextView txtNote;
    private AdsModel adsItem = new AdsModel();
    private Dialog progressDialog;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // A tap on the toolbar itself, as well as on its navigation icon, closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNote = findViewById(R.id.txtNote);
        // The note stays hidden until the request fails or returns nothing to show.
        txtNote.setVisibility(View.GONE);
        txtNote.bringToFront();
        txtNote.beginBatchEdit();
        txtNote.setText("There is no ads for you...!");

        // Starts the network load; the list is built only in the response callback.
        getAppList();

    }

    // inserts a placeholder for an ad slot every ITEMS_PER_AD positions
    private void addNativeAds() {
        // The bound is read again after each insert, since every add grows the list by one. Trace
        // with 10 apps: i=0 inserts at 0 (size 11), i=7 inserts at 7 (size 12), and i=14 is past
        // 12, so the loop stops. That leaves placeholders at 0 and 7 and apps at 1–6 and 8–11.
        // With 6 apps, the second placeholder goes at the end, at index 7.
        for (int i = 0; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
            LinearLayout linearLayout = new LinearLayout(this);
            recyclerViewItems.add(i, linearLayout);
        }
    }

    /**
     * Row type comes from the position, not from the object stored there. It relies on
     * addNativeAds having put placeholders at 0 and at each multiple of ITEMS_PER_AD; if these
     * disagree, the Content cast in onBindViewHolder would receive a LinearLayout.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int BANNER_AD_VIEW_TYPE = 1;
        private static final int NO_AD_VIEW_TYPE = 2;

        /**
         * The same list object as the activity's field, since only the reference is stored.
         */
        private final List<Object> recyclerViewItems;

        private RecyclerViewAdapter(List<Object> recyclerViewItems) {
            this.recyclerViewItems = recyclerViewItems;
        }

        @Override
        public int getItemCount() {
            return recyclerViewItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 holds the first placeholder but gets its own type, so the top row is a
            // blank full-width container with no ad loaded into it.
            if (position == 0) {
                return NO_AD_VIEW_TYPE;
            }
            // Example with ITEMS_PER_AD of 7: positions 7 and 14 are ad rows, and 1–6 and 8–13 are
            // app tiles.
            return (position % ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View v = null;
            switch (viewType) {
                // Both full-width types share the ad container layout; they differ only in what
                // binding does.
                case NO_AD_VIEW_TYPE:
                case BANNER_AD_VIEW_TYPE:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
                    viewHolder = new AdViewHolder(v);
                    break;
                case MENU_ITEM_VIEW_TYPE:
                default:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app, parent, false);
                    viewHolder = new MenuItemViewHolder(v);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case MENU_ITEM_VIEW_TYPE:
                    MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) holder;
                    // The cast holds only because MENU_ITEM positions contain the app entries from
                    // the response.
                    AdsModel.Content adsItem = (AdsModel.Content) recyclerViewItems.get(position);

                    // Every tile shows four stars; the rating is not read from the data.
                    menuItemViewHolder.ratingBar.setRating(4F);
                    menuItemViewHolder.txtAppName.setText(adsItem.app_name);
                    menuItemViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the tile opens the app's link through openApp.
                            openApp(adsItem.app_link);
                        }
                    });
                    try {
                        // Spaces in the icon URL are encoded as %20. Any exception is caught, so a
                        // missing or bad URL shows the logo instead of failing the bind.
                        Picasso.get()
                                .load(adsItem.app_icon.replace(" ", "%20"))
                                .placeholder(R.drawable.logo)
                                .error(R.drawable.logo)
                                .into(menuItemViewHolder.imageViewIcon);
                    } catch (Exception e) {
                        Picasso.get().cancelRequest(menuItemViewHolder.imageViewIcon);
                        menuItemViewHolder.imageViewIcon.setImageResource(R.drawable.logo);
                    }

                    // The blink animation starts again on the icon at each bind.
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    menuItemViewHolder.imageViewIcon.startAnimation(animation);
                    break;
                case BANNER_AD_VIEW_TYPE:
                    AdViewHolder adViewHolder = (AdViewHolder) holder;
                    // A recycled ad holder keeps its loaded ad as child 0, so a new native ad is
                    // requested only when the container is empty.
                    if (adViewHolder.adViewLayout.getChildAt(0) == null) {
                        Constant.showAMNative(MoreAppActivity.this, adViewHolder.adViewLayout);
                    }
                    break;
                case NO_AD_VIEW_TYPE:
                default:
                    // The blank top row needs no binding.
                    break;
            }
        }

        private class MenuItemViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout linearLayout;
            private TextView btnDownload, txtDownload, txtAd;
            private ImageView imageViewIcon, imageViewPlaystore;
            private RatingBar ratingBar;
            private TextView txtAppName;

            MenuItemViewHolder(View view) {
                super(view);

                linearLayout = view.findViewById(R.id.linearLayout);
                btnDownload = view.findViewById(R.id.btnDownload);
                ratingBar = view.findViewById(R.id.ratingBar);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppName.setMinLines(2);
                txtAppName.setMaxLines(2);
                txtAppName.setSingleLine(true);
                txtAppName.setSelected(true);
                txtAppName.setEllipsize(TextUtils.TruncateAt.END);
                txtAd = view.findViewById(R.id.txtAd);

                imageViewIcon = view.findViewById(R.id.imageViewIcon);
                // The icon is a square a fifth of the screen width, so a width of 1080 px gives
                // 216 px; the Play Store badge below is a twentieth, 54 px. If
                // Constant.screenWidth is 0 when holders are created, both images get no size.
                imageViewIcon.getLayoutParams().width = Constant.screenWidth / 5;
                imageViewIcon.getLayoutParams().height = Constant.screenWidth / 5;

                imageViewPlaystore = view.findViewById(R.id.imageViewPlaystore);
                imageViewPlaystore.getLayoutParams().width = Constant.screenWidth / 20;
                imageViewPlaystore.getLayoutParams().height = Constant.screenWidth / 20;
            }
        }

        private class AdViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout adViewLayout;

            AdViewHolder(View view) {
                super(view);

                adViewLayout = view.findViewById(R.id.adViewLayout);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The spinner goes with the screen, and the queue's threads stop.
        progressDialog.dismiss();
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
    }

    /**
     * Opens the link in whichever app handles ACTION_VIEW for it. A link that nothing can open, or
     * that fails to parse, is only logged.
     */
    private void openApp(String app_link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_link));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAppList() {

        // A full-screen, translucent, non-cancelable spinner blocks the screen until the response
        // or error callback dismisses it.
        progressDialog = new Dialog(MoreAppActivity.this, android.R.style.Theme_Translucent);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.setCancelable(false);
        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Constant.BASE_URL + "getAppList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so the spinner goes whatever the parsing outcome.
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A missing "status" key throws JSONException, which lands in the
                            // catch below and shows the note.
                            String status = obj.getString("status");

                            // Status is matched case-insensitively, so "SUCCESS" and "Success"
                            // both pass.
                            if ("success".equals(status.toLowerCase())) {
                                Gson gson = new Gson();
                                // Gson parses the whole raw response again into AdsModel; the
                                // JSONObject above serves only the status check.
                                adsItem = gson.fromJson(response, AdsModel.class);

                                if (adsItem != null && adsItem.content.size() > 0) {
                                    txtNote.setVisibility(View.GONE);
                                    // Apps go in first and placeholders after, because
                                    // addNativeAds indexes into the filled list.
                                    recyclerViewItems.addAll(adsItem.content);
                                    addNativeAds();

                                    RecyclerView recyclerView = findViewById(R.id.recycler_view);
                                    recyclerView.setHasFixedSize(true);
                                    final RecyclerView.Adapter adapter = new RecyclerViewAdapter(recyclerViewItems);
                                    // Three columns; the lookup below lets ad rows and the blank
                                    // top row take all three.
                                    GridLayoutManager layoutManager = new GridLayoutManager(MoreAppActivity.this, 3);
                                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            switch (adapter.getItemViewType(position)) {
                                                case RecyclerViewAdapter.BANNER_AD_VIEW_TYPE:
                                                case RecyclerViewAdapter.NO_AD_VIEW_TYPE:
                                                    return 3;
                                                case RecyclerViewAdapter.MENU_ITEM_VIEW_TYPE:
                                                    return 1;
                                                default:
                                                    // The adapter returns only the three types above, so
                                                    // this branch is not reached.
                                                    return -1;
                                            }
                                        }
                                    });
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(adapter);

                                } else {
                                    txtNote.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txtNote.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            txtNote.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressDialog.dismiss();
                        // Network and server errors end like an empty result: the spinner goes and
                        // the note shows.
                        txtNote.setVisibility(View.VISIBLE);
                    }
                }

        ) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields, matching the form-encoded content type below.
                Map<String, String> params = new HashMap<>();
                params.put("app_name", getString(R.string.app_name));
                params.put("package_name", getPackageName());

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

        };

        // The arguments are an initial timeout of 2500 ms, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The queue is kept in a field so that onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
