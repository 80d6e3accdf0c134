/*
 * Walks the dangerous-goods drill-down from the category screen to per-chemical totals, then to
 * the companies holding one chemical, then to one company's ledger, reading each list through
 * Rows.of. Each step clicks or taps on the current screen, takes the intent that screen started
 * and opens the next screen from it, so every screen sees only the extras its parent set. classify
 * builds the start screen from an id and a name: an empty id with "个人" counts every company, while
 * a division id counts only that division's companies. Each row shows a quantity and a unit picked
 * from 克, 千克 and 吨.
 */
package com.xq.policesecurityexperts.ui.activity.endangeredManagement;

import static com.xq.policesecurityexperts.TestSupport.loaded;
import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Category, per-chemical totals, companies holding one, one company's ledger. */
@RunWith(RobolectricTestRunner.class)
public class DangerousClassifyActivityTest {

    /**
     * Each test runs signed in with the same phone number, set before any screen is built.
     */
    @Before
    public void signIn() {
        TestSupport.signIn("13812345678");
    }

    private static DangerousClassifyActivity classify(String id, String name) {
        // The category screen reads both extras, and the id decides which companies count toward
        // the totals.
        Intent intent = new Intent().putExtra("id", id).putExtra("name", name);
        // setClassName names the package and class, so the intent explicitly targets the category
        // screen.
        return Robolectric.buildActivity(DangerousClassifyActivity.class,
                intent.setClassName("com.xq.policesecurityexperts", DangerousClassifyActivity.class.getName()))
                .setup().get();
    }

    @Test
    public void homeTileDrillsDownToTheLedger() {
        DangerousClassifyActivity classify = classify("", "个人");
        classify.findViewById(R.id.rl_precursor).performClick();
        SumHighlyToOxicActivity sum = open(SumHighlyToOxicActivity.class, started(classify, SumHighlyToOxicActivity.class));
        assertEquals("易制毒化学品", ((TextView) sum.findViewById(R.id.toolbar_title)).getText().toString());
        ListView totals = loaded(sum.findViewById(R.id.lv_highly));
        // 50000 - 12500 at one company plus 800 at another, in grams
        assertEquals(Arrays.asList("高锰酸钾|38.3|千克"), Rows.of(totals));

        tapRow(totals, 0);
        SumSingleHighlyActivity holders = open(SumSingleHighlyActivity.class, started(sum, SumSingleHighlyActivity.class));
        assertEquals("易制毒化学品—高锰酸钾", ((TextView) holders.findViewById(R.id.toolbar_title)).getText().toString());
        ListView companies = loaded(holders.findViewById(R.id.lv_single_highly));
        // Units are chosen per row, not per chemical: 50000 - 12500 = 37500 g shows as 37.5 千克,
        // while 800 g stays 800.0 克.
        assertEquals(Arrays.asList("城关化工贸易有限公司|37.5|千克", "东城医药化工厂|800.0|克"), Rows.of(companies));

        tapRow(companies, 0);
        SingleStandingBookActivity book = open(SingleStandingBookActivity.class, started(holders, SingleStandingBookActivity.class));
        ListView ledger = loaded(book.findViewById(R.id.lv_company_book));
        // This company has two movements: the 50 kg receipt and the 12.5 kg issue.
        assertEquals(2, ledger.getAdapter().getCount());
        String out = Rows.of(ledger).get(0);
        // Passing the row as the message prints its full text on failure. Row 0 is the issue, with
        // a minus sign and the three operators joined by spaces.
        assertTrue(out, out.startsWith("出库|高锰酸钾|-12.5千克|") && out.contains("孙强 周敏 吴刚|"));
        assertTrue(Rows.of(ledger).get(1).startsWith("入库|高锰酸钾|+50.0千克|"));
    }

    @Test
    public void policeStationSeesOnlyItsDivision() {
        // This is a police station's division id. Only companies in that division feed the totals,
        // so 高锰酸钾 drops to the 800 g held by 东城医药化工厂.
        DangerousClassifyActivity classify = classify("00001000010002", "派出所");
        classify.findViewById(R.id.rl_precursor).performClick();
        SumHighlyToOxicActivity sum = open(SumHighlyToOxicActivity.class, started(classify, SumHighlyToOxicActivity.class));
        ListView totals = loaded(sum.findViewById(R.id.lv_highly));
        assertEquals(Arrays.asList("高锰酸钾|800.0|克"), Rows.of(totals));

        tapRow(totals, 0);
        SumSingleHighlyActivity holders = open(SumSingleHighlyActivity.class, started(sum, SumSingleHighlyActivity.class));
        assertEquals(Arrays.asList("东城医药化工厂|800.0|克"), Rows.of(loaded(holders.findViewById(R.id.lv_single_highly))));
    }

    @Test
    public void quantitiesShowInGramsKilogramsOrTons() {
        DangerousClassifyActivity classify = classify("", "个人");
        // The explosive tile's totals mix a ton-scale and a gram-scale chemical: 1200000 g reaches
        // one million and shows as 1.2 吨, while 600 g stays 600.0 克.
        classify.findViewById(R.id.rl_explosive).performClick();
        SumHighlyToOxicActivity sum = open(SumHighlyToOxicActivity.class, started(classify, SumHighlyToOxicActivity.class));
        // 1500000 - 300000 g; 600 g
        assertEquals(Arrays.asList("硝酸铵|1.2|吨", "硝酸钾|600.0|克"), Rows.of(loaded(sum.findViewById(R.id.lv_highly))));

        classify.findViewById(R.id.rl_highly_to_oxic).performClick();
        // A second tile on the same category screen opens a totals screen for the highly toxic
        // class. Here 20000 - 5000 + 1000 = 16000 g shows as 16.0 千克, so returned stock adds to
        // the total.
        sum = open(SumHighlyToOxicActivity.class, started(classify, SumHighlyToOxicActivity.class));
        // 20000 in, 5000 out, 1000 returned
        assertEquals(Arrays.asList("氰化钠|16.0|千克"), Rows.of(loaded(sum.findViewById(R.id.lv_highly))));
    }
}
