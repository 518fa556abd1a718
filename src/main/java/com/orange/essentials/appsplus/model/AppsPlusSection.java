/*
 * Groups applications under one section with a description; the type defaults to "unknown".
 */
package com.orange.essentials.appsplus.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AppsPlusSection implements Serializable {
    public final ArrayList<AppsPlusApplication> appsPlusApplications = new ArrayList<>();
    public String desc = "";
    public String type = "unknown";
}
