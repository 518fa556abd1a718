package com.orange.essentials.appsplus.handler;

import com.orange.essentials.appsplus.model.AppsPlusApplication;
import com.orange.essentials.appsplus.model.AppsPlusSection;

import java.util.ArrayList;

/**
 * Receives the AppsPlus application list asked for with AppsPlusManager.refresh. The handler of the
 * AppsPlusConfig also hears what the user does with the listed applications.
 */
public interface AppsPlusReceivedAppListHandler {

    /**
     * @param appsPlusSections the sections of the list, in display order
     * @param isOfflineMode    true when the list comes from the cache instead of the server
     */
    void onReceivedAppList(ArrayList<AppsPlusSection> appsPlusSections, boolean isOfflineMode);

    /**
     * @param errorCode AppsPlusManager.ERROR_NETWORK when the server could not be reached, else the
     *                  HTTP status of the answer (0 when there is none)
     */
    void onReceivedAppListErrorHandler(int errorCode);

    /**
     * The list is being requested.
     */
    void onRequestAppListUpdate();

    /**
     * An installed application was opened from the list.
     */
    default void appListDidShowApplications(AppsPlusApplication application) {
    }

    /**
     * An application's store listing was opened from the list.
     */
    default void appListDidSelectApplication(AppsPlusApplication application) {
    }

    /**
     * An application is about to be shared from the list.
     */
    default void appListWillShareApplication(AppsPlusApplication application) {
    }
}
