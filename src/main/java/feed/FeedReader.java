package feed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed over HTTP on its own thread and parses it with the platform's pull
 * parser. The first entry of getItems() is the channel (its title and link), followed by one
 * entry per item in feed order. loading is true from construction until run() has finished, so a
 * caller may wait on it right after start(). A feed that cannot be fetched or parsed leaves the
 * list empty.
 */
public class FeedReader extends Thread {

    private static final int TIMEOUT_MS = 15000;

    public volatile boolean loading = true;

    private final String url;
    private volatile List<FeedItem> items = new ArrayList<>();

    public FeedReader(String url, Context ctx) {
        this.url = url;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            InputStream in = connection.getInputStream();
            try {
                items = parse(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // parse returns only a complete list, so a partly read feed never shows.
            items = new ArrayList<>();
        } finally {
            if (connection != null)
                connection.disconnect();
            // Cleared last, after items is set, so a caller that sees false reads the final list.
            loading = false;
        }
    }

    /**
     * rss (depth 1) holds channel (2), whose children (3) are the channel's own fields and its
     * items; an item's fields sit at depth 4. Other nested elements, such as the channel image,
     * are skipped.
     */
    private List<FeedItem> parse(InputStream in) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, names keep their prefix, so an "atom:link" child does not match
        // "link".
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser take it from the XML declaration.
        parser.setInput(in, null);

        List<FeedItem> result = new ArrayList<>();
        FeedItem channel = null;
        FeedItem item = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                int depth = parser.getDepth();
                if (depth == 2 && name.equals("channel")) {
                    channel = new FeedItem();
                    result.add(channel);
                } else if (depth == 3 && channel != null && name.equals("item")) {
                    item = new FeedItem();
                } else if (depth == 3 && channel != null) {
                    setField(channel, name, parser);
                } else if (depth == 4 && item != null) {
                    setField(item, name, parser);
                }
            } else if (event == XmlPullParser.END_TAG && item != null
                    && parser.getDepth() == 3 && parser.getName().equals("item")) {
                // An item is added only at its own end tag, so items follow feed order.
                result.add(item);
                item = null;
            }
            event = parser.next();
        }
        // The exception lands in run(), which stores an empty list as for a failed fetch.
        if (channel == null)
            throw new IllegalStateException("RSS feed without a channel");
        return result;
    }

    private static void setField(FeedItem target, String name, XmlPullParser parser) throws Exception {
        // nextText throws on an element with child elements, and then the whole feed is dropped.
        if (name.equals("title"))
            target.setTitle(parser.nextText());
        else if (name.equals("link"))
            target.setLink(parser.nextText());
        else if (name.equals("pubDate"))
            target.setPubDate(parser.nextText());
    }
}
