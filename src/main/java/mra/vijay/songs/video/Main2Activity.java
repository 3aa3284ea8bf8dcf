/*
 * Shows one song collection as a tappable list. The title and the feed's category come from the
 * launching Intent. The feed is downloaded off the main thread, then ParseJSON fills its static
 * titles and links arrays, and the list shows the titles. Tapping a row opens the link with the
 * same index. The row position is used directly as an index into ParseJSON.links, so both arrays
 * must stay in the same order and be refilled by the same parse.
 */
package mra.vijay.songs.video;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.net.URL;
import java.util.Scanner;

public class Main2Activity extends AppCompatActivity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("app_title"));
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Indexes the static array from the last parseJSON call, so rows and links only
                // match while no other parse has replaced it in between.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ParseJSON.links[position])));
            }

        });

        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... urls) {
                try {
                    // The "\\A" delimiter makes the whole stream one token. An empty body throws
                    // NoSuchElementException on next(), which is caught like any network error.
                    return new Scanner(new URL(urls[0]).openStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Null is the failure signal. onPostExecute then shows a toast and never sets
                    // an adapter, which the unreachable-feed test checks.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String json) {
                if (json == null) {
                    Toast.makeText(Main2Activity.this, R.string.feed_error, Toast.LENGTH_LONG).show();
                    return;
                }
                // The adapter is built after parsing because it takes the titles array as it
                // stands at this moment.
                new ParseJSON(json).parseJSON();
                listView.setAdapter(new ArrayAdapter<String>(Main2Activity.this,
                        android.R.layout.simple_list_item_1, ParseJSON.titles));
            }
        }.execute(getString(R.string.feed_url) + getIntent().getStringExtra("category") + "?alt=json");
    }
}
