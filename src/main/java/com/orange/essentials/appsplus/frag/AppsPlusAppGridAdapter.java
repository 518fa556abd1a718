/*
 * Flattens a list of AppsPlusSection objects into one list that mixes section headers and
 * applications, and serves it to a RecyclerView as two cell kinds: view type 1 for a section title
 * and view type 2 for an application card. setAppList replaces the sections and rebuilds the flat
 * list, but the caller still has to notify the adapter of the change. Each application cell checks
 * at bind time whether its package is installed. Its obtain button then launches the app or opens
 * a store listing, the card opens the listing, and the share button opens a share chooser; each of
 * these reports stats through AppsPlusManager. The share debounce timestamp lives on the adapter,
 * so every cell shares it.
 */
package com.orange.essentials.appsplus.frag;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.snackbar.Snackbar;
import com.orange.essentials.appsplus.R;
import com.orange.essentials.appsplus.manager.AppsPlusManager;
import com.orange.essentials.appsplus.manager.AppsPlusUtils;
import com.orange.essentials.appsplus.model.AppsPlusApplication;
import com.orange.essentials.appsplus.model.AppsPlusSection;
import com.orange.essentials.appsplus.net.AppsPlusVolleySingleton;
import com.orange.essentials.appsplus.util.AppsPlusLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Managing the AppsPlus adapter (handling the RecyclerView Adapter and its couple ViewHolder)
 * 2 types of cells can be handled:
 * - AppsPlusViewHolderSection for cell containing Session title
 * - AppsPlusViewHolderApp for cell containing Application detail
 */
public class AppsPlusAppGridAdapter extends RecyclerView.Adapter<AppsPlusAppGridAdapter.ViewHolder> {
    /**
     * Lets each cell kind bind itself from the adapter's flat list by position, so the adapter's
     * onBindViewHolder only forwards the position.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindViewHolder(int position);
    }

    // private member: app list, list containing session and application as an adapter model
    private ArrayList<AppsPlusSection> mAppsPlusSections;
    /**
     * This is the flat model behind every position: section objects and application objects, in
     * display order. getItemViewType and both holders index into this list.
     */
    private final List<Object> data = new ArrayList<Object>();

    // used to prevent double tapping on the same button and open multiple sharing intent.
    private long lastShareTap = 0;

    /* Constructors */
    public AppsPlusAppGridAdapter(ArrayList<AppsPlusSection> appLists) {
        setAppList(appLists);
    }

    /* Setter */
    public void setAppList(ArrayList<AppsPlusSection> appLists) {
        mAppsPlusSections = appLists;
        // refreshData only rebuilds the list and does not call notifyDataSetChanged, so a caller
        // that changes the data must notify the adapter itself.
        refreshData();
    }

    private void refreshData() {
        AppsPlusLogger.d("AppsPlusAdapter - Refreshing adapter data");
        data.clear();
        // A null section list leaves data empty, so getItemCount returns 0.
        if (mAppsPlusSections == null) {
            return;
        }
        for (AppsPlusSection mAppsPlusSection : mAppsPlusSections) {
            // Adding the section only when we want to show titles
            if (mAppsPlusSection.type.equals("section")) {
                data.add(mAppsPlusSection);
            }
            // Applications are added whatever the section type, so a section of another type puts
            // its apps under no header. For example, a "section" A with two apps followed by
            // another type with one app gives four entries: header A, app, app, app.
            data.addAll(mAppsPlusSection.appsPlusApplications);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2, such as the 0 that getItemViewType returns for an
        // unknown object, falls through and returns null.
        switch (viewType) {
            case 1:
                View sectionCell = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.appsplus_section_layout, parent, false);
                return new AppsPlusViewHolderSection(sectionCell);
            case 2:
                View appCell = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.appsplus_application_layout, parent, false);
                return new AppsPlusViewHolderApp(appCell);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Handles the null holder that onCreateViewHolder can return for an unknown view type.
        if(holder != null) {
            holder.onBindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the runtime class of the element: AppsPlusSection gives 1,
        // AppsPlusApplication gives 2, anything else gives 0. The fragment's span lookup relies on
        // these same numbers to give headers the full row.
        Object element = data.get(position);
        if (element instanceof AppsPlusSection) {
            return 1;
        }
        if (element instanceof AppsPlusApplication) {
            return 2;
        }
        return 0;
    }

    /**
     * Managing the couple ViewHolder / View for Section cell
     */
    private class AppsPlusViewHolderSection extends ViewHolder {
        private final TextView title;

        public AppsPlusViewHolderSection(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.ap_appsplus_section_title);
        }

        /**
         * Event Binding on ViewHolder
         */
        @Override
        public void onBindViewHolder(int position) {
            // The cast holds because this holder type is only created for positions where
            // getItemViewType returned 1.
            AppsPlusSection appsPlusSection = (AppsPlusSection) data.get(position);
            AppsPlusLogger.d("AppsPlusAdapter - Showing Session - App list Session: " + appsPlusSection.desc);
            title.setText(appsPlusSection.desc);
        }
    }

    /**
     * Managing the couple ViewHolder / View for Application cell
     */
    private class AppsPlusViewHolderApp extends ViewHolder {
        private final TextView title;
        private final TextView desc;
        private final NetworkImageView image;
        private final Button shareButton;
        private final Button obtainButton;
        private final CardView cardView;
        /**
         * This field is rewritten on every bind, and the obtain click listener reads it at click
         * time. A click therefore acts on the install state seen at the last bind, not the state
         * at the moment of the tap.
         */
        private Boolean isAppInstalled;

        public AppsPlusViewHolderApp(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.ap_appsplus_app_title);
            this.desc = (TextView) itemView.findViewById(R.id.ap_appsplus_app_desc);
            this.image = (NetworkImageView) itemView.findViewById(R.id.ap_appsplus_cell_image);
            this.shareButton = (Button) itemView.findViewById(R.id.ap_appsplus_app_button_share);
            this.obtainButton = (Button) itemView.findViewById(R.id.ap_appsplus_app_button_obtain);
            this.cardView = (CardView) itemView.findViewById(R.id.ap_appsplus_cell_card_view);
            this.isAppInstalled = false;
        }

        /**
         * Event on Binding on ViewHolder
         */
        @Override
        public void onBindViewHolder(int position) {
            final AppsPlusApplication appsPlusApplication = (AppsPlusApplication) data.get(position);
            AppsPlusLogger.d("AppsPlusAdapter - Showing Application - App: " + appsPlusApplication.mid);
            title.setText(appsPlusApplication.title);
            desc.setText(appsPlusApplication.desc);

            // accessibility
            cardView.setContentDescription(appsPlusApplication.title);
            image.setContentDescription(appsPlusApplication.title);
            shareButton.setContentDescription(itemView.getContext().getString(R.string.appsplus_app_cell_share_title) + " " + appsPlusApplication.title);

            // The check runs again on every bind, so a recycled holder never keeps the install
            // state of a previous app. The fragment's onResume forces a rebind so the check is
            // repeated.
            isAppInstalled = AppsPlusUtils.isApplicationInstalledByMid(itemView.getContext(), appsPlusApplication.mid);

            if (isAppInstalled) {
                obtainButton.setText(R.string.appsplus_app_cell_installed);
                obtainButton.setContentDescription(itemView.getContext().getString(R.string.appsplus_app_cell_installed) + " " + appsPlusApplication.title);
            } else {
                obtainButton.setText(R.string.appsplus_app_cell_obtain);
                obtainButton.setContentDescription(itemView.getContext().getString(R.string.appsplus_app_cell_obtain) + " " + appsPlusApplication.title);
            }

            // Load icon
            String url = appsPlusApplication.iconUrl;
            // A null or empty URL passes null to setImageUrl, which clears any icon left over from
            // a recycled cell. Otherwise the placeholder is used while the icon loads and again if
            // loading fails.
            if (url != null && !url.equals("")) {
                image.setImageUrl(url, AppsPlusVolleySingleton
                        .getInstance(itemView.getContext())
                        .getImageLoader());
                image.setDefaultImageResId(R.drawable.appsplus_ic_app_logo_placeholder);
                image.setErrorImageResId(R.drawable.appsplus_ic_app_logo_placeholder);
            } else {
                image.setImageUrl(null, AppsPlusVolleySingleton
                        .getInstance(itemView.getContext())
                        .getImageLoader());
            }

            // bind install button
            obtainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppsPlusLogger.d("AppsPlusAdapter - Install/open button tap - App: " + appsPlusApplication.mid);
                    if (isAppInstalled) {
                        // Any exception from starting the launch intent is caught. The
                        // disabled-package check then decides whether to show the settings
                        // snackbar or a generic error.
                        Intent launchIntent = itemView.getContext().getPackageManager().getLaunchIntentForPackage(appsPlusApplication.mid);
                        try {
                            itemView.getContext().startActivity(launchIntent);
                            AppsPlusLogger.d("AppsPlusAdapter - Open App tap - Success - App: " + appsPlusApplication.mid);
                        } catch (Exception e) {
                            if (AppsPlusUtils.isApplicationDisabledByMid(itemView.getContext(), appsPlusApplication.mid)) {
                                showDisabledSnackBar(appsPlusApplication.mid);
                                AppsPlusLogger.d("AppsPlusAdapter - Open App tap failed - App is disabled: " + appsPlusApplication.mid);
                            } else {
                                // This kind of error should never happen...
                                showErrorSnackBar(R.string.appsplus_launch_error_snackbar_text);
                                AppsPlusLogger.d("AppsPlusAdapter - Open App tap failed - Unknown error - App: " + appsPlusApplication.mid);
                            }
                        }
                        // stat
                        AppsPlusManager.getInstance().getAppListHandler().appListDidShowApplications(appsPlusApplication);
                    } else {
                        // When the app is not installed, this does the same as a card tap: open
                        // the listing, send the "store" marker and notify the handler.
                        openPlayStoreListing(appsPlusApplication);
                        // stat
                        AppsPlusManager.getInstance().sendMarker("store", appsPlusApplication.mid);
                        AppsPlusManager.getInstance().getAppListHandler().appListDidSelectApplication(appsPlusApplication);
                    }
                }
            });

            // bind card tap
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppsPlusLogger.d("AppsPlusAdapter - Card Tap - App: " + appsPlusApplication.mid);
                    // A card tap always goes to the store listing, even for an installed app.
                    openPlayStoreListing(appsPlusApplication);
                    // stat
                    AppsPlusManager.getInstance().sendMarker("store", appsPlusApplication.mid);
                    AppsPlusManager.getInstance().getAppListHandler().appListDidSelectApplication(appsPlusApplication);
                }
            });

            // bind share button
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppsPlusLogger.d("AppsPlusAdapter - Share button tap - App: " + appsPlusApplication.mid);

                    // prevent double tapping to open multiple sharing intent. During 1.2sec, skip subsequent tap
                    long now = System.currentTimeMillis();
                    // Debounce: lastShareTap starts at 0, so the first tap passes. A second tap
                    // 1000 ms after an accepted one is dropped (1000 < 1200); one at 1300 ms
                    // passes and becomes the new reference. Dropped taps neither move the
                    // timestamp nor send the "shared" marker.
                    if (now - lastShareTap < 1200L) {
                        // don't handle double tapping
                        return;
                    }
                    lastShareTap = now;

                    launchChooserIntent(appsPlusApplication);

                    // stat
                    AppsPlusManager.getInstance().sendMarker("shared", appsPlusApplication.mid);
                }
            });
        }

        /**
         * Launching the sharing screen with intent and chooser
         *
         * @param application the application to get the share sting from (share text)
         */
        private void launchChooserIntent(AppsPlusApplication application) {
            // Building the intent
            final String title = itemView.getContext().getString(R.string.appsplus_app_cell_share_title);
            final String shareString = application.getShareString(itemView.getContext());

            // The handler is told before the chooser starts, so it is notified even when the
            // chooser then fails to open.
            AppsPlusManager.getInstance().getAppListHandler().appListWillShareApplication(application);

            // A plain-text ACTION_SEND that carries only the share string; createChooser wraps it
            // so the system picker is always shown.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareString);

            try {
                itemView.getContext().startActivity(Intent.createChooser(share, title));
                AppsPlusLogger.d("AppsPlusAdapter - Share button tap: open sharing chooser - success - app: " + application.mid);
            } catch (Exception e) {
                // This kind of error should never happen...
                showErrorSnackBar(R.string.appsplus_share_error_snackbar_text);
                AppsPlusLogger.d("AppsPlusAdapter - Share button tap: open sharing chooser - failed - app: " + application.mid);
            }
        }

        /**
         * Launching Play Store or browser passing the link
         *
         * @param application the application to get the link from
         */
        private void openPlayStoreListing(AppsPlusApplication application) {
            // Building the intent
            try {
                itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(application.link)));
                AppsPlusLogger.d("AppsPlusAdapter - Install button tap - Store redirection success - Link: " + application.link);
            } catch (ActivityNotFoundException anfe) {
                try {
                    itemView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + application.mid)));
                    AppsPlusLogger.d("AppsPlusAdapter - Install button tap - Store redirection success - Link: market://details?id=" + application.mid);
                } catch (Exception e2) {
                    // Reached when the market fallback fails as well.
                    showErrorSnackBar(R.string.appsplus_store_error_snackbar_text);
                    AppsPlusLogger.e("AppsPlusAdapter - Install button tap - Store redirection failed - App: " + application.mid);
                }
            } catch (Exception e) {
                // This kind of error should never happen...
                showErrorSnackBar(R.string.appsplus_store_error_snackbar_text);
                AppsPlusLogger.e("AppsPlusAdapter - Install button tap - Store redirection failed - App: " + application.mid);
            }
        }


        /**
         * Show SnackBar when tap push button on a disabled app
         *
         * @param packageName package of the app to handle
         */

        private void showDisabledSnackBar(final String packageName) {
            // A long snackbar whose action opens the system settings for the disabled package.
            Snackbar
                    .make(itemView, R.string.appsplus_disabled_snackbar_text, Snackbar.LENGTH_LONG)
                    .setAction(R.string.appsplus_disabled_snackbar_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Open the app details settings, falling back to the generic app list
                            try {
                                // The "package:" URI targets this package's details screen. If no
                                // activity handles it, the generic application list is opened
                                // instead, and that second start has no handler of its own.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + packageName));
                                itemView.getContext().startActivity(intent);
                                AppsPlusLogger.d("AppsPlusAppsPlusAdapter - App disabled SnackBar: open application details settings - success - app: " + packageName);
                            } catch (ActivityNotFoundException anfe) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                itemView.getContext().startActivity(intent);
                                AppsPlusLogger.d("AppsPlusAppsPlusAdapter - App disabled SnackBar: open application details settings - failed (opening generic settings instead) - app: " + packageName);
                            }
                        }
                    })
                    .show();
        }


        /**
         * Show an error SnackBar on the ViewHolder for App
         *
         * @param errorTextId R.string id for SnackBar text
         */
        private void showErrorSnackBar(int errorTextId) {
            // A long snackbar on this cell's view that shows only the given text, with no action.
            Snackbar
                    .make(itemView, errorTextId, Snackbar.LENGTH_LONG)
                    .show();
        }
    }
}
