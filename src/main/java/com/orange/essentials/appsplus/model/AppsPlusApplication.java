/*
 * Holds one listed application's fields with non-null defaults, builds a share message from its
 * title and link, and turns an HTML description into plain text of at most 400 characters.
 */
package com.orange.essentials.appsplus.model;

import android.content.Context;
import android.text.Html;

import com.orange.essentials.appsplus.R;

import java.util.Date;

public class AppsPlusApplication {
    public String type = "application";
    public String title = "";
    public String mid = "";
    public String iconUrl = "";
    public String link = "";
    public String desc = "";
    public Date published = new Date();

    public String getShareString(Context context) {
        // A null or empty title falls back to the default share text, and the link is appended
        // after a space in both cases.
        if (title == null || title.equalsIgnoreCase("")) {
            return context.getString(R.string.appsplus_app_share_default) + " " + link;
        }
        return context.getString(R.string.appsplus_app_share, title) + " " + link;
    }

    public void generateDescriptionFromHtml(String htmlDescription) {
        desc = Html.fromHtml(htmlDescription).toString();
        // The limit counts characters after the HTML is stripped, so 450 characters of text keeps
        // the first 400.
        int textSize = 400;
        if (desc.length() > textSize) {
            desc = desc.substring(0, textSize);
        }
    }
}
