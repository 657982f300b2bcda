package com.beldelin.airvpn.myAds;

/**
 * Holds one ad or app entry. Every field is a String, including flags and counts such as rating,
 * installs and size, so readers compare or parse them themselves.
 */
public class AdInfo {
    public String id;
    public String title;
    public String link;
    public String shareUrl;

    public String appLanguage;

    public String splashUrl;
    public String nativeUrl;
    public String iconUrl;
    public String bannerUrl;
    public String interstitialUrl;

    public String appNote;
    public String videoUrl;
    public String screenshotUrl;
    public String description;

    public String developer;
    public String category;
    public String version;
    public String size;
    public String publishDate;

    public String rating;
    public String installs;
    public String contentRating;

    public String packageName;

    /**
     * Ad unit IDs are kept as plain strings, with no format check.
     */
    public String startAdId;
    public String bannerAdId;
    public String exitAdId;

    public String adMobId;
    public String facebookId;
    /**
     * The enabled flags are stored as text, not booleans. Any value is kept as given.
     */
    public String bannerAdEnabled;
    public String exitAdEnabled;
    public String appTag;

    public String secondAfterInterAds;
    public String exitInterAds;
    public String defaultCountry;
    public String speedUpMillis;
    public String vipServer;

    /**
     * The setters only assign. Nothing is checked, so null or empty values are stored unchanged.
     */
    public void setId(String id){
        this.id = id;
    }
    public void setTitle(String title){
        this.title = title;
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
    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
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
    public void setDescription(String description){
        this.description = description;
    }
    public void setDeveloper(String developer){
        this.developer = developer;
    }
    public void setCategory(String category){
        this.category = category;
    }
    public void setVersion(String version){
        this.version = version;
    }
    public void setSize(String size){
        this.size = size;
    }
    public void setPublishDate(String publishDate){
        this.publishDate = publishDate;
    }
    public void setRating(String rating){
        this.rating = rating;
    }
    public void setInstalls(String installs){
        this.installs = installs;
    }
    public void setContentRating(String contentRating){
        this.contentRating = contentRating;
    }
    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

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
     * iconUrl is the only field with a getter. The other fields are read directly because they are
     * public.
     */
    public String getIconUrl(){
        return iconUrl;
    }
}
