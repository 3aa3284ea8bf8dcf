/*
 * Turns a feed JSON string into three static, index-aligned arrays: entry titles, thumbnail URLs
 * and content text. The caller builds an instance with the raw text, calls parseJSON, then reads
 * titles, links and contents directly. Each call replaces the arrays for every user of the class.
 */
package mra.vijay.songs.video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSON {
    public static String[] titles;
    public static String[] links;
    public static String[] contents;

    public static final String KEY_FEED = "feed";
    public static final String KEY_TITLE = "title";
    public static final String KEY_THUMBNAIL = "media$thumbnail";
    public static final String KEY_CONTENT = "content";

    private JSONArray blog_feed = null;
    private String json;
    public ParseJSON(String json){
        this.json = json;
    }

    /**
     * Expects a top-level "feed" object. A feed without "entry" gives three empty arrays. On a
     * JSONException the stack trace is printed and the arrays keep whatever state they reached:
     * the earlier arrays if parsing failed before allocation, or partly filled new ones if an
     * entry lacked a field.
     */
    protected void parseJSON(){
        try {
            JSONObject jsonObject=new JSONObject(json);
            JSONObject feed=jsonObject.getJSONObject(KEY_FEED);
            if (feed.has("entry")){
                blog_feed = feed.getJSONArray("entry");
                titles = new String[blog_feed.length()];
                links = new String[blog_feed.length()];
                contents = new String[blog_feed.length()];


                // Index i in all three arrays refers to the same entry.
                for(int i=0;i<blog_feed.length();i++){
                    JSONObject jo = blog_feed.getJSONObject(i);
                    // Each field's text sits under "$t"; the thumbnail's link under "url".
                    titles[i] = jo.getJSONObject(KEY_TITLE).getString("$t");
                    links[i] = jo.getJSONObject(KEY_THUMBNAIL).getString("url");
                    contents[i] = jo.getJSONObject(KEY_CONTENT).getString("$t");

                }
            }else {
                titles = new String[0];
                links = new String[0];
                contents = new String[0];
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
