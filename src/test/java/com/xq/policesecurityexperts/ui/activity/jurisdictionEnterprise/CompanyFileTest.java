/*
 * Builds one company record from the units entry u0001 by deserializing it with Gson, opens the
 * basic-data screen with it and checks its fields. It then follows the detail button to the file
 * hub. Each of the nine hub tiles is clicked in turn, and the intent it starts is checked for the
 * company's key. The two chemical screens get the company's name and id, the spot-inspection
 * screen gets the whole record, and every other screen gets a "companyId" extra.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.spotInspection.BaseEnterpriseManagementActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitInspectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Data;
import standin.StandIn;

/** An enterprise's basic data (企业基本信息) and its file hub (详细信息) with the nine sections. */
@RunWith(RobolectricTestRunner.class)
public class CompanyFileTest {

    @Test
    public void basicDataLeadsToTheHubWhoseTilesOpenEachSection() {
        StandIn.ensureStarted();   // for its data; these screens make no request
        // the row the enterprise list hands on: one api 30 element
        NewEnterpriseList company = new Gson().fromJson(Data.find("units", "id", "u0001"), NewEnterpriseList.class);
        BaseCompanyManagementActivity base = open(BaseCompanyManagementActivity.class, "companyMessage", company);
        assertEquals("城关化工贸易有限公司", text(base, R.id.tv_ci_company_name));
        assertEquals("城关镇解放路18号", text(base, R.id.tv_ci_address));
        assertEquals("重点单位，涉危单位", text(base, R.id.tv_ci_enterprise_type));
        assertEquals("赵建国", text(base, R.id.tv_ci_registed_capital));
        assertEquals("13700000001", text(base, R.id.tv_ci_telephone_number));
        assertEquals("危险化学品批发、零售", text(base, R.id.tv_ci_business_scope));
        click(base.findViewById(R.id.btn_detail_information));
        Intent toHub = started(base, DetailedInformationCompanyActivity.class);

        DetailedInformationCompanyActivity hub = open(DetailedInformationCompanyActivity.class, toHub);
        // Each tile pairs a clickable view id with the activity it must start; each click is
        // checked right after it, so the order of tiles does not matter.
        Object[][] tiles = {
                {R.id.ll_information_officer_management, InformationOfficerActivity.class},
                {R.id.ll_company_personnel, CompanyPersonnelActivity.class},
                {R.id.ll_security_personnel_management, SecurityPersonnelActivity.class},
                {R.id.ll_key_site, KeySiteActivity.class},
                {R.id.ll_check_record, CheckRecordActivity.class},
                {R.id.ll_electronic_patrolling, UnitInspectionActivity.class},
                {R.id.ll_chemistry_inventory, ChemistryInventoryActivity.class},
                {R.id.ll_chemistry_book, ChemistryBookActivity.class},
                {R.id.ll_spot_inspection, BaseEnterpriseManagementActivity.class}};
        for (Object[] tile : tiles) {
            click(hub.findViewById((Integer) tile[0]));
            Intent next = started(hub, (Class<?>) tile[1]);
            // The chemical screens also need the name for their title, so they get two extras; the
            // spot-inspection screen takes the serializable record; every other tile passes only
            // "companyId".
            if (tile[1] == ChemistryInventoryActivity.class || tile[1] == ChemistryBookActivity.class) {
                assertEquals("城关化工贸易有限公司", next.getStringExtra("companyMessageName"));
                assertEquals("u0001", next.getStringExtra("companyMessageId"));
            } else if (tile[1] == BaseEnterpriseManagementActivity.class) {
                assertEquals("u0001", ((NewEnterpriseList) next.getSerializableExtra("companyMessage")).getId());
            } else {
                assertEquals("u0001", next.getStringExtra("companyId"));
            }
        }
        click(hub.findViewById(R.id.toolbar_back));
        // Back on the hub finishes it as well.
        assertTrue(hub.isFinishing());
    }
}
