/*
 * Checks the rows of the more-apps grid: the first shows its title and a loaded icon and opens its
 * link in a fixed browser package, the second opens a store page, and with activity checking on
 * neither click starts anything.
 */
package com.beldelin.airvpn.myAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldelin.airvpn.AppTest;
import com.vpntaffybrowse.vpngdie.R;

import org.junit.Test;

public class AppListAdapterTest extends AppTest {

    @Test
    public void rowsShowIconAndTitleAndOpenTheirLinks() throws Exception {
        t_MoreActivity more = screen(t_MoreActivity.class);
        // Runs pending work so that the grid's rows are bound before they are read.
        next();
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        View web = grid.findViewHolderForAdapterPosition(0).itemView;
        View store = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fast Browser", ((TextView) web.findViewById(R.id.txtAppName)).getText().toString());
        assertNotNull(((ImageView) web.findViewById(R.id.appicon)).getDrawable());

        web.performClick();
        Intent tab = next();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(Uri.parse("https://apps.example/browser"), tab.getData());
        store.performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoeditor"), next().getData());

        // With checking on, starting an intent that no activity resolves throws; the clicks still
        // pass and next() finds nothing, so the adapter must absorb that failure.
        shadowOf(app).checkActivities(true);
        web.performClick();
        store.performClick();
        assertNull(next());
    }
}
