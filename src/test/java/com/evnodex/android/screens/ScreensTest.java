/*
 * Logs in as admin through the shared test support, opens the reviews dashboard from the home
 * screen and waits for its department tiles to be laid out. It then clicks the second tile and
 * checks the department details screen that the click opens: its pie chart, its four call rows,
 * and that the back button finishes it.
 */
package com.evnodex.android.screens;

import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.inneractivity.DepartmentDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First-commit screens that nothing opened, joined where their caller was a missing class. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void reviewsDashboardDepartmentTileOpensItsDetails() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        home.findViewById(R.id.tv_reviews).performClick();
        // Polls until the recycler is present and has laid out at least one tile. Reading it
        // straight after the click could find it absent or still empty.
        waitFor(() -> home.findViewById(R.id.departmentRecycler) != null
                && ((RecyclerView) home.findViewById(R.id.departmentRecycler)).getChildCount() > 0);
        RecyclerView tiles = home.findViewById(R.id.departmentRecycler);
        // Index 1 is the second tile in layout order, so the expected name depends on the order of
        // the departments the home screen is given.
        TextView tile = tiles.getChildAt(1).findViewById(R.id.tvDepartment);
        assertEquals("Concierge", tile.getText().toString());
        tile.performClick();
        DepartmentDetailsActivity details = AppTestSupport.next(home, DepartmentDetailsActivity.class);
        assertNotNull(details.findViewById(R.id.pieChart));
        // The tv_call view is a LinearLayout container here, and the check counts its direct
        // children rather than reading any text.
        assertEquals(4, ((LinearLayout) details.findViewById(R.id.tv_call)).getChildCount());
        details.findViewById(R.id.backBtnLL).performClick();
        assertTrue(details.isFinishing());
    }
}
