package feed;

/**
 * One entry of an RSS 2.0 feed: an item, or the channel itself when it heads FeedReader's list.
 */
public class FeedItem {

    /**
     * Fields start empty, so an element missing from the feed reads as an empty string, not null.
     */
    private String title = "";
    private String link = "";
    private String pubDate = "";

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        // Surrounding whitespace from the XML text is removed.
        this.title = title.trim();
    }

    public String getLink() {
        return link;
    }

    void setLink(String link) {
        this.link = link.trim();
    }

    public String getPubDate() {
        return pubDate;
    }

    void setPubDate(String pubDate) {
        this.pubDate = pubDate.trim();
    }
}
