/*
 * Plain mutable holder for one notification: message text, banner and icon addresses, a store
 * link, an app name, an int priority and a time kept as a String. Each setter only stores its
 * argument and each getter only returns the field, so nothing is checked, parsed or defaulted
 * here.
 */
package update.download.adhar.correction.aadharcardseva.gcm;

public class NotificationApp {

    private String message;
    private String bannerUrl;
    private String iconUrl;
    private String playLink;
    private String appName;
    private int priority;
    /**
     * Kept as a String, so no numeric range or format is enforced on it.
     */
    private String milliTime;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getMilliTime() {
        return milliTime;
    }

    public void setMilliTime(String milliTime) {
        this.milliTime = milliTime;
    }

}
