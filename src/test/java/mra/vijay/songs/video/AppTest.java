/*
 * Robolectric tests for the launcher list and the collection screen. The collection tests go
 * through openCollection2, which may start a loopback HttpServer on port 8080 that serves a given
 * feed body at the vijay_col2 path. It then taps launcher row 1 to get the real Intent and
 * launches Main2Activity with it. Because the feed download runs on a real background thread, the
 * helper sleeps and drains the paused main looper until an adapter or a toast appears. ParseJSON's
 * arrays are static and shared across tests, so some tests seed them first.
 */
package mra.vijay.songs.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static Intent tap(Activity activity, int row) {
        ((ListView) activity.findViewById(R.id.list)).performItemClick(null, row, row);
        // Robolectric records the started Intent instead of launching it, and this call takes it
        // off that queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Main2Activity openCollection2(String feed) throws Exception {
        HttpServer server = null;
        // A null feed starts no server, so the download fails and the error path runs.
        if (feed != null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
            server.createContext("/feeds/posts/default/-/vijay_col2", exchange -> {
                // Anything other than the exact "alt=json" query gets a 404, so dropping that
                // suffix breaks the test. A length of 0 means the body is sent chunked.
                exchange.sendResponseHeaders("alt=json".equals(exchange.getRequestURI().getQuery()) ? 200 : 404, 0);
                exchange.getResponseBody().write(feed.getBytes());
                exchange.close();
            });
            server.start();
        }
        var intent = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), 1);
        var activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // Up to 100 rounds of 50 ms gives about 5 s. Each idle() runs whatever the background task
        // has posted, such as onPostExecute.
        for (int i = 0; i < 100 && list(activity) == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (server != null) {
            // Stopped after the wait so the next test can bind port 8080 again.
            server.stop(0);
        }
        return activity;
    }

    private static ListAdapter list(Activity activity) {
        return ((ListView) activity.findViewById(R.id.list)).getAdapter();
    }

    @Test
    public void launcherListsCollectionsWithBanner() {
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("mra.vijay.songs.video");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        var controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        var activity = controller.get();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(8, list(activity).getCount());
        var row = list(activity).getView(7, null, null);
        assertEquals("Song Collection 8", ((TextView) row.findViewById(R.id.mytext)).getText().toString());
        assertEquals("Theri, Bairavaa, Mersal", ((TextView) row.findViewById(R.id.mytext2)).getText().toString());

        // The footer's first child is the banner. The check below shows it holds a loaded ad after
        // setup and that destroying the activity empties it.
        var ad = (AdView) ((ViewGroup) activity.findViewById(R.id.footer)).getChildAt(0);
        assertEquals(1, ad.getChildCount());
        controller.destroy();
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void tappingRowOpensItsCollection() {
        var intent = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), 4);
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Vijay Song Collection 5", intent.getStringExtra("app_title"));
        assertEquals("vijay_col5", intent.getStringExtra("category"));
    }

    @Test
    public void collectionListsFeedTitlesAndPlaysLink() throws Exception {
        var activity = openCollection2("{'feed':{'entry':[{'title':{'$t':'A'},'content':{'$t':'a'},'media$thumbnail':{'url':'http://a'}},"
                + "{'title':{'$t':'B'},'content':{'$t':'b'},'media$thumbnail':{'url':'http://b'}}]}}");
        assertEquals("Vijay Song Collection 2", activity.getSupportActionBar().getTitle());
        assertEquals(2, list(activity).getCount());
        assertEquals("B", list(activity).getItem(1));

        var play = tap(activity, 1);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://b", play.getDataString());
    }

    @Test
    public void feedWithoutEntryGivesEmptyList() throws Exception {
        // The stale "old" title proves an empty feed replaces the shared array rather than leaving
        // the previous one on screen.
        ParseJSON.titles = new String[] {"old"};
        assertEquals(0, list(openCollection2("{'feed':{}}")).getCount());
    }

    @Test
    public void unreachableFeedIsToldWithoutCrash() throws Exception {
        var activity = openCollection2(null);
        assertNull(list(activity));
        assertEquals(activity.getString(R.string.feed_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedJsonLeavesArrays() {
        // assertSame checks identity: a failed parse must not even swap in an equal copy.
        String[] titles = ParseJSON.titles = new String[] {"kept"};
        new ParseJSON("{'feed':").parseJSON();
        assertSame(titles, ParseJSON.titles);
    }
}
