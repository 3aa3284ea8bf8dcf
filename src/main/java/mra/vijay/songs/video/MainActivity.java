/*
 * Shows eight song collections in a list, each row split into a heading and a film list, and opens
 * Main2Activity for the tapped row. onCreate sets up the toolbar, the adapter over values, the
 * click listener that picks a title and category for the tapped position, and a banner ad in the
 * footer. onDestroy releases that banner. The row position is the only link between an entry in
 * values and its category, so the order of values must match the switch cases.
 */
package mra.vijay.songs.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends AppCompatActivity {
    ListView listView;
    private AdView adView;
    private LayoutInflater mInflater;

    /**
     * Each entry holds a heading and a comma-joined film list, separated by ":~:". The adapter
     * splits on that marker, so every entry needs it or strings[1] is out of range.
     */
    private String[] values = new String[] {
            "Song Collection 1:~:Thulladha Manamum Thullum, Poove Unakkaga, Kadhalukku Mariyadhai, Ninaithen Vandhai, Minsara Kanna",
            "Song Collection 2:~:Priyamaanavale, Kushi, Friends, Badri, Shahjahan ",
            "Song Collection 3:~:Bagavathi, Youth, Thamizhan, Vaseegara, Thirumalai",
            "Song Collection 4:~:Ghilli, Madhurey, Thirupaachi, Sivakasi, Sachein",
            "Song Collection 5:~:Aathi, Azhagiya Tamil Magan, Pokkiri, Kuruvi, Vettaikaaran",
            "Song Collection 6:~:Villu, Sura, Kaavalan, Velayudham, Thuppakki",
            "Song Collection 7:~:Nanban, Thalaivaa, Kaththi, Jilla, Puli",
            "Song Collection 8:~:Theri, Bairavaa, Mersal"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.list);

        // Kept in a field so the anonymous adapter below can inflate rows with it.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled row views are reused as they are. Only a missing row is inflated, with
                // no parent, and the ListView attaches it.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.simple_list, null);
                }

                TextView text1 = convertView.findViewById(R.id.mytext);
                TextView text2 = convertView.findViewById(R.id.mytext2);

                // Each entry is "title:~:subtitle"
                String item = getItem(position);
                // For example, "Song Collection 8:~:Theri, Bairavaa, Mersal" gives ["Song
                // Collection 8", "Theri, Bairavaa, Mersal"].
                String[] strings = item.split(":~:");
                text1.setText(strings[0]);
                text2.setText(strings[1]);
                return convertView;
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);

                // These defaults stand for any position the switch does not cover, so such a row
                // opens collection 1.
                String title = "Vijay Song Collection 1";
                String category = "vijay_col1";
                // Position 3, the fourth row, gives "Vijay Song Collection 4" and "vijay_col4".
                // The case number plus one is the collection number.
                switch (position) {

                    case 0:
                        title = "Vijay Song Collection 1";
                        category = "vijay_col1";
                        break;
                    case 1:
                        title = "Vijay Song Collection 2";
                        category = "vijay_col2";
                        break;
                    case 2:
                        title = "Vijay Song Collection 3";
                        category = "vijay_col3";
                        break;
                    case 3:
                        title = "Vijay Song Collection 4";
                        category = "vijay_col4";
                        break;
                    case 4:
                        title = "Vijay Song Collection 5";
                        category = "vijay_col5";
                        break;
                    case 5:
                        title = "Vijay Song Collection 6";
                        category = "vijay_col6";
                        break;
                    case 6:
                        title = "Vijay Song Collection 7";
                        category = "vijay_col7";
                        break;
                    case 7:
                        title = "Vijay Song Collection 8";
                        category = "vijay_col8";
                        break;

                }
                // These two extras are the only data handed to Main2Activity.
                intent.putExtra("app_title", title);
                intent.putExtra("category", category);
                startActivity(intent);
            }

        });
        RelativeLayout container = findViewById(R.id.footer);
        // A 50 dp banner is added to the footer container before loadAd starts the request.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // The banner is torn down before super.onDestroy, so it is released while the activity is
        // still being destroyed.
        if(adView != null) {
            adView.removeAllViews();
            adView.destroy();
        }
        super.onDestroy();
    }
}
