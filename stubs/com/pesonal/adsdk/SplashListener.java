package com.pesonal.adsdk;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's splash callbacks (the SDK is served by no registry); checkAppStatus
 * calls these once the config is read.
 */
public interface SplashListener {
    void onReload();

    void onRedirect(String url);

    void onUpdate(String url);

    void onExtraData(JSONObject extraData);

    void onSuccess();
}
