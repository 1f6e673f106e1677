/*
 * Supplies a JSONObject on demand to code that needs the raw JSON.
 */
package app.template;

import org.json.JSONObject;

public interface JsonSource {
    JSONObject getJson();
}
