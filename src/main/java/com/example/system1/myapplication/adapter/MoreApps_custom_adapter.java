/*
 * Binds a list of MoreAppModel entries to a RecyclerView. Each row is inflated from the layout
 * given at construction and filled with the title, an optional description and an icon that
 * Picasso loads from its address. A tap on the row starts a VIEW intent for the app's link. The
 * public constructor picks the full item layout, and the package-level one lets
 * Exit_Dialog_Adapter pass its smaller layout, so both layouts share one binding.
 */
package com.example.system1.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.system1.myapplication.R;
import com.example.system1.myapplication.models.MoreAppModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the apps with icon, title and description. A tap on an item opens its link.
 */
public class MoreApps_custom_adapter extends RecyclerView.Adapter<MoreApps_custom_adapter.ViewHolder> {
    Context context;
    ArrayList<MoreAppModel> applist;
    int itemLayout;

    public MoreApps_custom_adapter(Context context, ArrayList<MoreAppModel> applist) {
        this(context, applist, R.layout.more_app_item);
    }

    /**
     * Package-private, so only classes of this package choose the row layout.
     */
    MoreApps_custom_adapter(Context context, ArrayList<MoreAppModel> applist, int itemLayout) {
        this.context = context;
        this.applist = applist;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // app is final so the click listener can capture it, and each rebinding of a recycled row
        // replaces the listener with one for the row's current app.
        final MoreAppModel app = applist.get(position);
        holder.title.setText(app.getTitle());
        // The exit strip's item has no description view.
        if (holder.description != null) {
            holder.description.setText(app.getDescription());
        }
        Picasso.with(context).load(app.getAppicon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(app.getLink()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.app_icon);
            title = (TextView) itemView.findViewById(R.id.app_title);
            // findViewById gives null when the layout has no app_desc view, which is what the null
            // check in onBindViewHolder relies on.
            description = (TextView) itemView.findViewById(R.id.app_desc);
        }
    }
}
