/*
 * Shows categories as rows of an image and a name, and opens CategoryDescriptionActivity for the
 * tapped row. The adapter holds two parallel lists, image strings and names, which are read at the
 * same position. Tapping a row passes that row's name in the launch intent.
 */
package com.zalvono.joinwhatsappactivegroup.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.activity.CategoryDescriptionActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends
        RecyclerView.Adapter<CategoryAdapter.MyCategoriesHolder> {
    public Context context;
    private ArrayList<String> image;
    private ArrayList<String> name;

    public CategoryAdapter(Context context, ArrayList<String> image, ArrayList<String> name) {
        this.context = context;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public MyCategoriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyCategoriesHolder(LayoutInflater.from(context).inflate(R.layout.list_item_categories, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCategoriesHolder holder, int position) {
        // Picasso loads the image string into the row's ImageView asynchronously, so the name text
        // can appear before the image does.
        Picasso.get().load(image.get(position)).into(holder.ivMain);
        holder.txtName.setText(name.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the image list alone, so the name list must hold at least as many
        // entries. Otherwise binding a row past its end throws IndexOutOfBoundsException.
        return image.size();
    }

    class MyCategoriesHolder extends RecyclerView.ViewHolder {
        ImageView ivMain;
        TextView txtName;

        MyCategoriesHolder(View itemView) {
            super(itemView);
            ivMain = itemView.findViewById(R.id.ivMain);
            txtName = itemView.findViewById(R.id.txtName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The category name, not its index, travels under the extra key "position".
                    // getAdapterPosition reads the row's place at tap time, because holders are
                    // reused for different rows.
                    Intent categoryDescription = new Intent(context, CategoryDescriptionActivity.class);
                    categoryDescription.putExtra("position", name.get(getAdapterPosition()));
                    context.startActivity(categoryDescription);
                }
            });
        }
    }

}
