package com.xq.policesecurityexperts.ui.activity.spotInspection;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.DebouncingOnClickListener;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** This area's way in (the search screen), the device camera, and RecyclerView rows. */
final class Spot {
    private Spot() {
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** ButterKnife's one-click-per-turn flag is static: a test that ended right after a click leaves it off. */
    static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The search screen (home tile 查验), the enterprise's row tapped: the intent it starts. */
    static Intent enterprise(String name) {
        SearchEnterpriseActivity search = open(SearchEnterpriseActivity.class, intent(SearchEnterpriseActivity.class));
        AdapterView<?> list = search.findViewById(R.id.lv_all_enterprise);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(TestSupport.row(list, i), R.id.tv_company_name))) {
                list.performItemClick(null, i, i);
            }
        }
        return started(search, BaseEnterpriseManagementActivity.class);
    }

    /**
     * The device's media store as an app of targetSdk 27 with storage access sees it: a new image row may name its
     * file (_data). Robolectric's own fake refuses that, as Android 10+ does for apps that target 29 and up.
     */
    static class LegacyMediaStore extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        static void install() {
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /** Answers the camera request the screen made: a JPEG in the file its media row names, then RESULT_OK. */
    static void takePhoto(Activity a) throws Exception {
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        int row = (int) ContentUris.parseId(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File file = new File(LegacyMediaStore.paths.get(row - 1));
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** A RecyclerView row, laid out in full. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
