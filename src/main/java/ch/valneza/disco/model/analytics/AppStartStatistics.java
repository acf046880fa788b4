/*
 * Holder of four public string fields describing an app start, with a toString that lists all of
 * them.
 */
package ch.valneza.disco.model.analytics;

public class AppStartStatistics {
    public String appOpenStatus;
    public String categoryId;
    public String itemId;
    public String videoId;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the text null, so a
        // null appOpenStatus gives appOpenStatus='null'.
        StringBuilder sb = new StringBuilder();
        sb.append("AppStartStatistics{appOpenStatus='");
        sb.append(this.appOpenStatus);
        sb.append("', categoryId='");
        sb.append(this.categoryId);
        sb.append("', itemId='");
        sb.append(this.itemId);
        sb.append("', videoId='");
        sb.append(this.videoId);
        sb.append("'}");
        return sb.toString();
    }
}
