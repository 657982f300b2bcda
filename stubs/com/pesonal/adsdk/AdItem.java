package com.pesonal.adsdk;

/**
 * Stand-in for the ad SDK's app-list entry: one of the config's more_apps or exit_apps.
 */
public class AdItem {
    private final String title;
    private final String iconUrl;
    private final String link;

    public AdItem(String title, String iconUrl, String link) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
