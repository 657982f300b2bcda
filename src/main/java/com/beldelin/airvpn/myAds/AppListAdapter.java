/*
 * A RecyclerView adapter that shows a list of AdItem entries as an icon and a scrolling title. A
 * tap either opens the item's web link in a Chrome custom tab or opens its Play Store page. The
 * list and Context passed to the constructor are kept by reference and read on every bind and
 * click, so the caller owns the list's contents.
 */
package com.beldelin.airvpn.myAds;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.AdItem;
import com.pesonal.adsdk.myActivities.AdActions;
import com.vpntaffybrowse.vpngdie.R;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<AdItem> apps;
    public Context context;

    public AppListAdapter(Context context, List<AdItem> items) {
        this.apps = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.apps != null ? this.apps.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final AppListAdapter.AppViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Marquee scrolling only runs while the TextView is selected, so both calls are needed for
        // long titles to scroll.
        holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        holder.titleView.setSelected(true);

        // Glide loads the icon as a bitmap and shows the launcher icon both while loading and when
        // the URL fails to load.
        Glide.with(context).asBitmap().load(apps.get(position).getIconUrl()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.iconView);
        holder.titleView.setText(this.apps.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A link beginning with "http" is treated as a web address. Anything else is
                    // taken as a package name, so "com.example.app" becomes the details URL ending
                    // in id=com.example.app.
                    if (apps.get(position).getLink().startsWith("http")) {
                        // Any failure while building or launching the custom tab is only logged,
                        // so the tap does nothing visible.
                        try {
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent));
                            CustomTabsIntent customTabsIntent = builder.build();

                            AppListAdapter.launchCustomTab(context, customTabsIntent, Uri.parse(apps.get(position).getLink()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + apps.get(position).getLink())));
                    }
                } catch (ActivityNotFoundException e){
                    return;
                }
            }
        });
    }

    /**
     * Pins the custom tab to the Chrome package. On a device without it, launchUrl throws, and the
     * caller's inner catch swallows that.
     */
    public static void launchCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri) {
        String packageName = "com.android.chrome";
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(context, uri);
    }

    @Override
    public AppListAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.t_item_ad_item, viewGroup, false);
        // Adds the shared press effect to each row view once, when the row is created rather than
        // on every bind.
        AdActions.applyClickEffect(view);

        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;

        AppViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.appicon);
            this.titleView = view.findViewById(R.id.txtAppName);
            // Same marquee setup as in onBindViewHolder, applied once when the holder is made.
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setSelected(true);
        }
    }
}
