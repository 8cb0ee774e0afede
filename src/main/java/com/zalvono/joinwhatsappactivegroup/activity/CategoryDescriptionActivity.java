/*
 * Reads a category name from the launching intent, shows it as the title, and fills a vertical
 * list with the groups that get_category_groups returns for it. The list field and the adapter
 * share one ArrayList: the adapter is bound while the list is empty, and the Retrofit callback,
 * which runs on the main thread, appends the reply and then notifies the adapter.
 */
package com.zalvono.joinwhatsappactivegroup.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.joinwhatsappactivegroup.ApiCalls;
import com.zalvono.joinwhatsappactivegroup.AppInstance;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.adapter.CategoryDescriptionAdapter;
import com.zalvono.joinwhatsappactivegroup.model.GetGroupPojo;
import com.zalvono.joinwhatsappactivegroup.model.GroupValues;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the groups of the category whose name comes in the "position" extra.
 */
public class CategoryDescriptionActivity extends AppCompatActivity {

    /**
     * Owned by this activity and passed to the adapter by reference, so items added here become
     * rows once notifyDataSetChanged runs.
     */
    private ArrayList<GroupValues> groupValues = new ArrayList<>();
    private CategoryDescriptionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_description);

        // The extra is named "position" but holds the category's name, for example "SPORTS", and
        // the same string is sent as the query value.
        String category = getIntent().getStringExtra("position");
        ((TextView) findViewById(R.id.txtCategory)).setText(category);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryDescriptionAdapter(this, groupValues);
        recyclerView.setAdapter(adapter);

        ApiCalls api = AppInstance.getRetrofit().create(ApiCalls.class);
        // The call is asynchronous, so onCreate returns before any reply and the list first draws
        // empty.
        api.get_category_groups(category).enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                // Only successful replies add rows; any other outcome leaves the list as it was.
                if (response.isSuccessful()) {
                    // Items are appended rather than replaced, so rows keep the order the server
                    // sent.
                    groupValues.addAll(response.body().getValue());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {
            }
        });
    }
}
