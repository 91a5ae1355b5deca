/*
 * A plain holder that is filled through its setters and read by MoreApps_custom_adapter when it
 * binds a row. Every field starts null and nothing here checks the values, so a missing link or
 * icon address reaches the adapter as null.
 */
package com.example.system1.myapplication.models;

/**
 * One app of the server's list: its title, description, icon address and store link.
 */
public class MoreAppModel {
    private String title;
    private String description;
    private String appicon;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
