/*
 * Shows a scrolling list of groups fetched page by page from a Retrofit API. The view is built
 * once, the first page is requested right away, and a scroll listener asks for more each time the
 * user drags to the bottom. Each successful response is appended to one list shared with the
 * adapter, and the spinner's visibility doubles as the flag that a request is pending.
 */
package com.zalvono.joinwhatsappactivegroup.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalvono.joinwhatsappactivegroup.ApiCalls;
import com.zalvono.joinwhatsappactivegroup.AppInstance;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.adapter.ShowGroupsAdapter;
import com.zalvono.joinwhatsappactivegroup.model.GetGroupPojo;
import com.zalvono.joinwhatsappactivegroup.model.GroupValues;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsAppGroupFragment extends Fragment {

    /**
     * Backing list owned here and handed to the adapter; rows are only ever appended.
     */
    private ArrayList<GroupValues> groupValues;
    private ShowGroupsAdapter adapter;
    private LinearLayoutManager manager;
    private SpinKitView progressBar;
    /**
     * Snapshot of the layout manager's visible child count, total item count and first visible
     * position, refreshed on every scroll event.
     */
    private int currentItem,totalItem,scrolledItem;
    /**
     * Set only by a user drag and cleared before each load, so each extra page needs a fresh drag.
     */
    private Boolean isScrolling = false;
    /**
     * Sent as the request argument; empty for the first call, then replaced by total_count from
     * the last successful response.
     */
    private String limit ="";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_group,container,false);

        groupValues = new ArrayList<>();
        progressBar = view.findViewById(R.id.spin_kit);
        RecyclerView recyclerView = view.findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new ShowGroupsAdapter(getActivity(), groupValues);
        recyclerView.setAdapter(adapter);
        callDb();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItem = manager.getChildCount();
                totalItem = manager.getItemCount();
                scrolledItem = manager.findFirstVisibleItemPosition();
                // load the next page once the user has scrolled to the end of the list, unless the
                // progress bar shows that a request is still in flight
                if(isScrolling && progressBar.getVisibility() != View.VISIBLE && (currentItem + scrolledItem == totalItem)){
                    isScrolling =false;
                    callDb();
                }
            }
        });
        return view;
    }



    private void callDb() {
        // Shown before enqueueing, so scroll events that arrive before the reply see a request as
        // pending.
        progressBar.setVisibility(View.VISIBLE);
        ApiCalls api = AppInstance.getRetrofit().create(ApiCalls.class);
        Call<GetGroupPojo> call = api.get_groups(limit);
        call.enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                if (response.isSuccessful()){
                    limit = String.valueOf(response.body().getTotalCount());
                    // LinkedHashSet drops repeats within this page by GroupValues equality while
                    // keeping server order; rows already in the list are not compared.
                    Set<GroupValues> de_dup = new LinkedHashSet<>(response.body().getValue());
                    groupValues.addAll(de_dup);
                }
                // Refreshes and hides the spinner whatever the status code, so a later drag can
                // request again.
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {
                // Hiding the spinner on network failure lets the next drag to the bottom retry.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
