/*
 * Checks the home screen's contacts tab through several steps. The full list loads on open, a
 * search narrows it, paging reports no more data, and a tap dials. When two searches are typed
 * quickly, only the latest result is shown. Scrolling and pull-to-refresh are driven through
 * private RecyclerView and SwipeRefreshLayout members by reflection, in place of touch gestures.
 * Request counts are taken from StandIn's log from a mark set before the searches.
 */
package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.requests;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Data;
import standin.StandIn;

/** Contacts (api 6) load on open, search, page to the end, and dial. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationFragmentTest {

    @Test
    public void contactsLoadOnOpenSearchPageToTheEndAndDial() throws Exception {
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 1);
        RecyclerView list = v.findViewById(R.id.lv_communication);
        // The expected count is the size of the users fixture table, so the whole table comes back
        // in the first load.
        waitUntil(() -> list.getAdapter().getItemCount() == Data.all("users").size());
        // The progress bar is hidden once the first load is done.
        assertEquals(View.GONE, v.findViewById(R.id.pb_in).getVisibility());

        ((EditText) v.findViewById(R.id.et_communication_search)).setText("王强");
        // Typing in the search field sends a new request; exactly one contact matches.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the row is laid out
        Method scrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        scrollState.setAccessible(true); // a drag that ends at the last row
        // Going from dragging to idle makes RecyclerView report a scroll-state change to its
        // listeners. That is the point where the next page is asked for, with the last row in
        // view.
        scrollState.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        scrollState.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        // The single match fills the first page, so the paging request finds nothing more; the
        // hint text says so and the count stays at one.
        waitUntil(() -> "没有更多的数据了！".equals(text(v, R.id.tv_hint)));
        assertEquals(1, list.getAdapter().getItemCount());

        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent dial = shadowOf(home).getNextStartedActivity();
        // Action and data are joined into one string, so a single assert checks both the dial
        // action and the contact's number.
        assertEquals(Intent.ACTION_DIAL + " tel:13534567890", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void onlyTheLastSearchTypedShowsAndAPullDownAsksAgain() throws Exception {
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 1);
        RecyclerView list = v.findViewById(R.id.lv_communication);
        waitUntil(() -> list.getAdapter().getItemCount() == Data.all("users").size());
        // Marks the log's length here, so later counts cover only requests made from this point
        // on.
        int logStart = StandIn.log().length();
        EditText search = v.findViewById(R.id.et_communication_search);
        search.setText("王");
        search.setText("王强"); // typed before the first reply comes
        // Both typed searches go out as separate api 6 requests.
        waitUntil(() -> requests(StandIn.log().substring(logStart), "PSEMBServices?api=6") == 2);
        // Half a second gives the first search's reply time to land. The count check after it
        // shows that reply did not replace the second search's result.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(1, list.getAdapter().getItemCount());

        // The refresh listener is a private field; calling it directly does what a pull-down
        // gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true); // a pull-down
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v.findViewById(R.id.sr_all_enterprise))).onRefresh();
        // The pull sends a third api 6 request, and the list again shows one row, the same count
        // as the search.
        waitUntil(() -> requests(StandIn.log().substring(logStart), "PSEMBServices?api=6") == 3);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
