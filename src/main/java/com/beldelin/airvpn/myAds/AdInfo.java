/*
 * A plain holder for one app configuration whose fields are all public Strings. Each setter only
 * stores its argument in the field of the same name. t_ExitActivity reads the first entry of
 * t_SplashActivity.appConfigs and compares its exitAdEnabled and bannerAdEnabled fields with "on".
 * Because it calls equalsIgnoreCase directly on those fields, they must be non-null before that
 * screen opens.
 */
package com.beldelin.airvpn.myAds;

/**
 * Holds the extra data of the remote app config, one key per field (see t_SplashActivity). Every
 * field is a String, including the on/off switches, so readers compare or parse them themselves.
 */
public class AdInfo {
    /**
     * Display text and link targets, stored exactly as received with no length or format check.
     */
    public String skipText;
    public String tapToStartText;
    public String link;
    public String shareUrl;

    public String appLanguage;

    /**
     * URL and colour fields are plain text too, and nothing here checks that a value is a
     * well-formed URL or colour.
     */
    public String splashUrl;
    public String nativeUrl;
    public String buttonColor;
    public String bannerUrl;
    public String interstitialUrl;

    public String appNote;
    public String videoUrl;
    public String screenshotUrl;
    /**
     * Switch fields like this one hold words rather than booleans. In t_ExitActivity the test is
     * equalsIgnoreCase("on"), so "ON" or "On" count as on, and any other text, including an empty
     * string, counts as off.
     */
    public String privacyPolicyEnabled;

    public String tapToStartBannerAdEnabled;
    public String skipInterAdEnabled;
    public String tapToStartNativeAdEnabled;
    public String tapToStartInterAdEnabled;
    public String publishDate;

    public String privacyPolicyInterAdEnabled;
    public String skipNativeAdEnabled;
    public String contentRating;

    public String packageName;

    /**
     * Ad unit ids for the start, banner and exit placements, kept as raw strings.
     */
    public String startAdId;
    public String bannerAdId;
    public String exitAdId;

    /**
     * Network ids and the banner and exit switches. The exit screen reads bannerAdEnabled and
     * exitAdEnabled from the first config only.
     */
    public String adMobId;
    public String facebookId;
    public String bannerAdEnabled;
    public String exitAdEnabled;
    public String appTag;

    /**
     * Values that look numeric, such as a delay in seconds or milliseconds, are still Strings, so
     * any reader that needs a number has to parse them and cope with text that does not parse.
     */
    public String secondAfterInterAds;
    public String exitInterAds;
    public String defaultCountry;
    public String speedUpMillis;
    public String vipServer;

    /**
     * Every setter assigns its argument as given, with no trimming, validation or null check, so a
     * later call simply overwrites an earlier one.
     */
    public void setSkipText(String skipText){
        this.skipText = skipText;
    }
    public void setTapToStartText(String tapToStartText){
        this.tapToStartText = tapToStartText;
    }
    public void setLink(String link){
        this.link = link;
    }
    public void setShareUrl(String shareUrl){
        this.shareUrl = shareUrl;
    }

    public void setAppLanguage(String appLanguage){
        this.appLanguage = appLanguage;
    }
    public void setSplashUrl(String splashUrl){
        this.splashUrl = splashUrl;
    }
    public void setNativeUrl(String nativeUrl){
        this.nativeUrl = nativeUrl;
    }
    public void setButtonColor(String buttonColor){
        this.buttonColor = buttonColor;
    }
    public void setBannerUrl(String bannerUrl){
        this.bannerUrl = bannerUrl;
    }
    public void setInterstitialUrl(String interstitialUrl){
        this.interstitialUrl = interstitialUrl;
    }
    public void setAppNote(String appNote){
        this.appNote = appNote;
    }
    public void setVideoUrl(String videoUrl){
        this.videoUrl = videoUrl;
    }
    public void setScreenshotUrl(String screenshotUrl){
        this.screenshotUrl = screenshotUrl;
    }
    public void setPrivacyPolicyEnabled(String privacyPolicyEnabled){
        this.privacyPolicyEnabled = privacyPolicyEnabled;
    }
    public void setTapToStartBannerAdEnabled(String tapToStartBannerAdEnabled){
        this.tapToStartBannerAdEnabled = tapToStartBannerAdEnabled;
    }
    public void setSkipInterAdEnabled(String skipInterAdEnabled){
        this.skipInterAdEnabled = skipInterAdEnabled;
    }
    public void setTapToStartNativeAdEnabled(String tapToStartNativeAdEnabled){
        this.tapToStartNativeAdEnabled = tapToStartNativeAdEnabled;
    }
    public void setTapToStartInterAdEnabled(String tapToStartInterAdEnabled){
        this.tapToStartInterAdEnabled = tapToStartInterAdEnabled;
    }
    public void setPublishDate(String publishDate){
        this.publishDate = publishDate;
    }
    public void setPrivacyPolicyInterAdEnabled(String privacyPolicyInterAdEnabled){
        this.privacyPolicyInterAdEnabled = privacyPolicyInterAdEnabled;
    }
    public void setSkipNativeAdEnabled(String skipNativeAdEnabled){
        this.skipNativeAdEnabled = skipNativeAdEnabled;
    }
    public void setContentRating(String contentRating){
        this.contentRating = contentRating;
    }
    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    /**
     * The id setters accept any text, including null, just like the rest.
     */
    public void setStartAdId(String startAdId){
        this.startAdId = startAdId;
    }
    public void setBannerAdId(String bannerAdId){
        this.bannerAdId = bannerAdId;
    }
    public void setExitAdId(String exitAdId){
        this.exitAdId = exitAdId;
    }

    public void setAdMobId(String adMobId){
        this.adMobId = adMobId;
    }
    public void setFacebookId(String facebookId){
        this.facebookId = facebookId;
    }
    public void setBannerAdEnabled(String bannerAdEnabled){
        this.bannerAdEnabled = bannerAdEnabled;
    }
    public void setExitAdEnabled(String exitAdEnabled){
        this.exitAdEnabled = exitAdEnabled;
    }
    public void setAppTag(String appTag){
        this.appTag = appTag;
    }

    /**
     * The numeric settings are stored unparsed, for example "5" stays the String "5".
     */
    public void setSecondAfterInterAds(String secondAfterInterAds){
        this.secondAfterInterAds = secondAfterInterAds;
    }
    public void setExitInterAds(String exitInterAds){
        this.exitInterAds = exitInterAds;
    }
    public void setDefaultCountry(String defaultCountry){
        this.defaultCountry = defaultCountry;
    }
    public void setSpeedUpMillis(String speedUpMillis){
        this.speedUpMillis = speedUpMillis;
    }
    public void setVipServer(String vipServer){
        this.vipServer = vipServer;
    }

    /**
     * buttonColor is the only field with a getter. The other fields are read directly because they
     * are public.
     */
    public String getButtonColor(){
        return buttonColor;
    }
}
