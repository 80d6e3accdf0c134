/*
 * Checks one company's chemical ledger and stock screens, both opened with the
 * "companyMessageName" and "companyMessageId" extras. The ledger lists movements newest first with
 * a signed quantity, and its look button opens the stock screen with the same company id. The
 * second test saves four ledger entries for a company of its own through Data.save and records
 * them in added. @After removes them again, so later tests see the original chemicalLedger list.
 * Those four amounts sit on both sides of the unit thresholds that choose 克/g, 千克/kg or 吨/T.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Data;

/** 危化品台账 (ledger, api 13) and 危化品库存 (stock, api 20), both showing grams as g/kg/T (克/千克/吨). */
@RunWith(RobolectricTestRunner.class)
public class ChemistryTest {
    /**
     * Must equal u0001's company name, because the toolbar title is checked against it.
     */
    private static final String NAME = "城关化工贸易有限公司";

    @Before
    public void signIn() {
        TestSupport.signIn("13812345678");
    }

    @Test
    public void ledgerShowsMovementsAndLeadsToTheStock() {
        ChemistryBookActivity book = open(ChemistryBookActivity.class, "companyMessageName", NAME, "companyMessageId", "u0001");
        assertEquals(NAME, text(book, R.id.toolbar_title));
        waitUntil(() -> rows(book, R.id.lv_chemistry_book) == 5);
        // newest first: 高锰酸钾 out 12500 g
        assertEquals("出库 高锰酸钾 -12.5千克", movement(book, 0));
        // Row 4, the oldest, is a receipt large enough to be shown in 吨.
        assertEquals("入库 硝酸铵 +1.5吨", movement(book, 4));
        assertEquals("孙强 周敏 吴刚", text(book, R.id.lv_chemistry_book, 0, R.id.tv_operating_personnel));

        click(book.findViewById(R.id.btn_look));
        Intent toStock = started(book, ChemistryInventoryActivity.class);
        assertEquals("u0001", toStock.getStringExtra("companyMessageId"));
        ChemistryInventoryActivity stock = open(ChemistryInventoryActivity.class, toStock);
        waitUntil(() -> rows(stock, R.id.gv_inventory) == 3);
        // The stock grid uses Latin unit letters (g, kg, T), while the ledger uses Chinese ones.
        assertEquals("硝酸铵 1.2T,硝酸钾 600.0g,高锰酸钾 37.5kg", stockRows(stock));
    }

    /**
     * Holds the rows this test adds to the shared chemicalLedger list; dropAdded removes exactly
     * these after each test.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Test
    public void unitsChangeAtOneThousandAndOneMillionGrams() {
        // Each entry gets a later time than the one before, so the 1000000 g entry is newest and
        // heads the ledger.
        long time = 1525000000000L;
        // Values on each side of 1000 and 1000000: 999 stays 999.0 克, 1000 becomes 1.0 千克, 999999
        // is 999.999 千克, and 1000000 becomes 1.0 吨.
        for (double grams : new double[] {999, 1000, 999999, 1000000}) {
            JsonObject e = new JsonObject();
            e.addProperty("companyId", "ut01");
            e.addProperty("name", "换算" + (long) grams);
            e.addProperty("type", "单位换算");
            // operatingType 1 is shown as 入库 with a plus sign, as the ledger checks below expect.
            e.addProperty("operatingType", 1);
            e.addProperty("operatingQuality", grams);
            e.addProperty("time", time++);
            added.add(Data.save("chemicalLedger", "pkOperating", e));
        }
        ChemistryInventoryActivity stock = open(ChemistryInventoryActivity.class, "companyMessageName", "换算", "companyMessageId", "ut01");
        waitUntil(() -> rows(stock, R.id.gv_inventory) == 4);
        // The grid lists the entries in saving order, while the ledger below lists them newest
        // first.
        assertEquals("换算999 999.0g,换算1000 1.0kg,换算999999 999.999kg,换算1000000 1.0T", stockRows(stock));

        ChemistryBookActivity book = open(ChemistryBookActivity.class, "companyMessageName", "换算", "companyMessageId", "ut01");
        waitUntil(() -> rows(book, R.id.lv_chemistry_book) == 4);
        assertEquals("入库 换算1000000 +1.0吨", movement(book, 0));
        assertEquals("入库 换算999999 +999.999千克", movement(book, 1));
        assertEquals("入库 换算1000 +1.0千克", movement(book, 2));
        assertEquals("入库 换算999 +999.0克", movement(book, 3));
    }

    @After
    public void dropAdded() {
        // The shared list is changed while holding the Data.class lock.
        synchronized (Data.class) {
            for (JsonElement e : added) {
                Data.all("chemicalLedger").remove(e);
            }
        }
    }

    private static String movement(ChemistryBookActivity a, int i) {
        int lv = R.id.lv_chemistry_book;
        return text(a, lv, i, R.id.tv_cause) + " " + text(a, lv, i, R.id.tv_chemistry_name) + " " + text(a, lv, i, R.id.tv_chemistry_weight);
    }

    private static String stockRows(ChemistryInventoryActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(a, R.id.gv_inventory); i++) {
            out.add(text(a, R.id.gv_inventory, i, R.id.tv_chemistry_name) + " " + text(a, R.id.gv_inventory, i, R.id.tv_chemistry_quality));
        }
        return String.join(",", out);
    }
}
