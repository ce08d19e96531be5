// Stand-in for Umeng share (com.umeng.socialize.media.UMWeb), which no registry serves.
package com.umeng.socialize.media;

/** A web page to share as a link with its title and description. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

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

    /** Kept with the link; an ordinary share Intent carries no thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
