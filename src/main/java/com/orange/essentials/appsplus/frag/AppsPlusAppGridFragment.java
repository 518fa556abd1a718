package com.orange.essentials.appsplus.frag;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.orange.essentials.appsplus.R;
import com.orange.essentials.appsplus.handler.AppsPlusReceivedAppListHandler;
import com.orange.essentials.appsplus.manager.AppsPlusManager;
import com.orange.essentials.appsplus.manager.AppsPlusNetworkChangeReceiver;
import com.orange.essentials.appsplus.model.AppsPlusSection;
import com.orange.essentials.appsplus.util.AppsPlusLogger;

import java.util.ArrayList;

/**
 * Fragment for the grid. It requests the app list from AppsPlusManager and displays it
 * in a RecyclerView
 */

public class AppsPlusAppGridFragment extends Fragment
        implements AppsPlusReceivedAppListHandler {
    // Private Adapter for RecyclerView
    private AppsPlusAppGridAdapter mAdapter;
    // Root View (inflated with Fragment)
    private View rootView;
    // RecyclerView used to display the grid
    private RecyclerView appsPlusRecyclerView;
    // View used as PlaceHolder (when AppsPlus list is empty)
    private View appsPlusPlaceHolder;
    // Loader shown while waiting for the list
    private View appsPlusLoader;

    // BroadcastReceiver to check Network connectivity updates
    private final AppsPlusNetworkChangeReceiver networkChangeReceiver =
            new AppsPlusNetworkChangeReceiver(this);

    // used to avoid registering more than once the AppsPlusNetworkChangeReceiver
    private boolean isReceiverAlreadyRegisteredOnce = false;

    /**
     * Sends the "viewList" marker each time the view is created. The adapter and RecyclerView are
     * set up later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.appsplus_main_fragment_layout,
                container, false);
        // Send marker for viewList
        AppsPlusManager.getInstance().sendMarker("viewList");

        appsPlusPlaceHolder = rootView.findViewById(R.id.empty_list_logo);

        appsPlusLoader = rootView.findViewById(R.id.ap_appsplus_loader);
        ProgressBar progressBar = (ProgressBar) appsPlusLoader.findViewById(R.id.ap_appsplus_spinner);
        // Tints the spinner with the theme accent colour.
        progressBar.getIndeterminateDrawable().setColorFilter(fetchAccentColor(), PorterDuff.Mode.SRC_IN);
        return rootView;
    }

    /**
     * onStart hook
     */
    @Override
    public void onStart() {
        super.onStart();
        // mAdapter exists here because onActivityCreated runs before onStart. The list is
        // requested only while the adapter is empty, so returning with rows already loaded shows
        // them without a new request.
        if (mAdapter.getItemCount() == 0) {
            appsPlusLoader.setVisibility(View.VISIBLE);
            AppsPlusManager.getInstance().refresh(this);
        }
        AppsPlusLogger.d("AppsPlusFragment - onStart - Request Apps Plus List refresh");
    }

    /**
     * onResume hook
     */
    @Override
    public void onResume() {
        // Rebinds every cell so each app's installed state and button label are checked again, for
        // example after installing from the store.
        mAdapter.notifyDataSetChanged(); // rebind cells so the installed state is up to date
        super.onResume();
    }

    @Override
    public void onStop() {
        unregisterConnectivityChangeReceiver();
        // Cleared here so that a network error after the next start can register the receiver
        // again. unregisterConnectivityChangeReceiver itself leaves the flag set.
        isReceiverAlreadyRegisteredOnce = false;
        super.onStop();
    }

    /**
     * onActivityCreated hook for Fragment during Acticity onCreate method
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Context context = getContext();
        appsPlusRecyclerView = (RecyclerView) rootView.findViewById(R.id.appsplus_reyclerview);

        final AppsPlusCustomGridLayoutManager manager = new AppsPlusCustomGridLayoutManager(context,
                320);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Section rows fill the whole row; each application takes one column.
                switch (mAdapter.getItemViewType(position)) {
                    case 1:
                        // Here showing the section
                        return manager.getSpanCount();
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });

        appsPlusRecyclerView.setLayoutManager(manager);
        appsPlusRecyclerView.setHasFixedSize(true);

        // init adapter with null (reset by Handle information)
        mAdapter = new AppsPlusAppGridAdapter(null);
        appsPlusRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Managing the refresh of the UI
     */
    private void refreshUI() {
        AppsPlusLogger.d("AppsPlusFragment - RefreshUI");
        appsPlusLoader.setVisibility(View.GONE);
        // Reads the current row count, so it must run after setAppList. An empty list shows the
        // placeholder and hides the grid.
        if (mAdapter.getItemCount() == 0) {
            appsPlusPlaceHolder.setVisibility(View.VISIBLE);
            appsPlusRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            appsPlusPlaceHolder.setVisibility(View.GONE);
            appsPlusRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implementation of AppsPlusReceivedAppListHandler
     */
    @Override
    public void onRequestAppListUpdate() {
        AppsPlusLogger.d("AppsPlusFragment - onRequestAppListUpdate");
        // Also unregisters the receiver. The flag stays set, so a later error before onStop does
        // not register it again.
        appsPlusLoader.setVisibility(View.VISIBLE);
        // unregister the AppsPlusNetworkChangeReceiver if needed
        unregisterConnectivityChangeReceiver();
    }

    /**
     * Implementation of AppsPlusReceivedAppListHandler
     *
     * @param appsPlusSections list of new sections to display
     * @param isOfflineMode    offline mode flag (not used here)
     */
    @Override
    public void onReceivedAppList(ArrayList<AppsPlusSection> appsPlusSections, boolean isOfflineMode) {
        AppsPlusLogger.d("AppsPlusFragment - new AppList received");
        // get fresh data and refresh UI
        mAdapter.setAppList(appsPlusSections);
        refreshUI();
        // refresh adapter
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Implementation of AppsPlusReceivedAppListHandler: handling errors
     */
    @Override
    public void onReceivedAppListErrorHandler(int errorCode) {
        if (this.isVisible()) { // avoid snackbar on hidden fragment
            showSnackBar(this);
        }

        // Only error code 1 on a visible fragment registers the network receiver, at most once
        // until onStop clears the flag.
        if (!isReceiverAlreadyRegisteredOnce && errorCode == 1 && this.isVisible()) { //avoid registering on hidden fragment
            synchronized (AppsPlusAppGridFragment.class) {
                registerConnectivityChangeReceiver();
            }
        }
    }

    /**
     * Register ConnectivityChangeReceiver (only if not already registered)
     */
    private void registerConnectivityChangeReceiver() {
        if (!isReceiverAlreadyRegisteredOnce) {
            try {
                // The flag is set only after registration succeeds, so a failed attempt is retried
                // on the next error.
                getContext().registerReceiver(networkChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                isReceiverAlreadyRegisteredOnce = true;
                AppsPlusLogger.d("AppsPlusFragment - Register AppsPlusConnectivityChangeReceiver - Success");
            } catch (Exception e) {
                AppsPlusLogger.e("AppsPlusFragment - Register AppsPlusConnectivityChangeReceiver - Failed: " + e);
            }
        }
    }

    /**
     * Unregister ConnectivityChangeReceiver (only if already registered)
     */
    private void unregisterConnectivityChangeReceiver() {
        if (isReceiverAlreadyRegisteredOnce) {
            try {
                getContext().unregisterReceiver(networkChangeReceiver);
                AppsPlusLogger.d("AppsPlusFragment - Unregister AppsPlusConnectivityChangeReceiver - Success");
            } catch (Exception e) {
                AppsPlusLogger.e("AppsPlusFragment - Unregister AppsPlusConnectivityChangeReceiver - Failed: " + e);
            }
        }
    }

    /**
     * Show SnackBar on the root view with possibility to
     * request a refresh of the AppsPlus list
     *
     */
    private void showSnackBar(final AppsPlusReceivedAppListHandler handler) {
        Snackbar
                .make(rootView, R.string.appsplus_error_snackbar_text, Snackbar.LENGTH_LONG)
                .setAction(R.string.appsplus_error_snackbar_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry requests the list again for the handler passed in, which is this
                        // fragment.
                        AppsPlusManager.getInstance().refresh(handler);
                    }
                })
                .show();
        AppsPlusLogger.d("AppsPlusFragment - SnackBar Internet Error showed");
    }

    private int fetchAccentColor() {
        TypedValue typedValue = new TypedValue();

        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        // Index 0 is the only requested attribute, and 0 is returned when it cannot be resolved.
        // recycle must come after the colour is read.
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }
}
