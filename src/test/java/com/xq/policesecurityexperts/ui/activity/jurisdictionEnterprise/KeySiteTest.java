/*
 * Drives the key-site list for one company, then two detail screens opened from it, and checks the
 * row texts, a photo written to external storage and the banner's visibility. The list is opened
 * with a companyId extra through Screens.open. Each detail is built from the intent the list
 * itself started, so it sees exactly the extras the list put in. Photo bytes are compared with the
 * base64 data held in Data for that photo's path, so the check does not depend on a fixed file
 * size.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Data;

/** 重点部位 (api 0) and one key site's detail with its photos (api 22, "path*base64"). */
@RunWith(RobolectricTestRunner.class)
public class KeySiteTest {

    @Test
    public void listsKeySitesAndShowsOneWithItsPhotos() throws Exception {
        TestSupport.signIn("13812345678");
        KeySiteActivity list = open(KeySiteActivity.class, "companyId", "u0001");
        // The list loads asynchronously, so the row count is polled rather than read once; two
        // rows are what the data holds for this company.
        waitUntil(() -> rows(list, R.id.lv_key_site) == 2);
        View first = row(list.findViewById(R.id.lv_key_site), 0);
        assertEquals("一号危化品仓库", text(first, R.id.tv_keysite));
        assertEquals("孙强,周敏", text(first, R.id.tv_keysite_person));   // one trailing comma dropped
        assertEquals("有", text(first, R.id.tv_keysite_coordinate));
        assertEquals("无", text(list, R.id.lv_key_site, 1, R.id.tv_keysite_coordinate));

        tapRow(list.findViewById(R.id.lv_key_site), 0);
        KeySiteDetailActivity detail = open(KeySiteDetailActivity.class, started(list, KeySiteDetailActivity.class));
        assertEquals("一号危化品仓库", text(detail, R.id.tv_keysite));
        assertEquals("厂区东北角", text(detail, R.id.tv_keysite_location));
        assertEquals("有", text(detail, R.id.tv_keysite_coordinate));
        assertEquals("孙强,周敏", text(detail, R.id.tv_keysite_person));
        assertEquals("监控摄像头、防爆灯、灭火器", text(detail, R.id.tv_protecte));
        // The detail screen saves the photo under the external storage root, named by the last
        // segment of its path.
        File photo = new File(Environment.getExternalStorageDirectory(), "ks01-2.png");
        byte[] sent = Base64.getDecoder().decode(Data.str(Data.find("keySitePhotos", "path", "/upload/keysite/ks01-2.png"), "data"));
        // The file arrives in the background, so the test polls until its length equals the
        // decoded size before it compares the bytes.
        waitUntil(() -> photo.length() == sent.length);
        assertArrayEquals(sent, Files.readAllBytes(photo.toPath()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fun_banner).getVisibility());

        // The tap goes to the list again, not to the first detail, so the second detail is built
        // from a fresh intent for row 1.
        tapRow(list.findViewById(R.id.lv_key_site), 1);   // 财务室 has no photos: no banner
        KeySiteDetailActivity bare = open(KeySiteDetailActivity.class, started(list, KeySiteDetailActivity.class));
        waitUntil(() -> bare.findViewById(R.id.fun_banner).getVisibility() == View.GONE);
        assertEquals("吴刚", text(bare, R.id.tv_keysite_person));
    }
}
