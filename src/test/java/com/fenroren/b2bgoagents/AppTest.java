/*
 * Runs under Robolectric against the generated R class and its resources. The tests check that
 * MainActivity starts with its title and runtime theme, that configuration values resolve, that
 * every R field maps back to its own resource, and that bundled font and drawable assets load.
 */
package com.fenroren.b2bgoagents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Shared by the resource checks and taken from the Robolectric application built for each test.
   */
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void launchesMainActivity() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertEquals("B2B Go Agents", activity.getTitle().toString());
    // The theme set in onCreate differs from the manifest theme checked next, so both are
    // asserted.
    assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
    assertEquals(R.style.Theme_App_SplashScreen,
        activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).theme);
  }

  @Test
  public void settingsResolveThroughR() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Entry names may contain dots that field names cannot, so dots become underscores before
        // comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) assertNotNull(res.getDrawable(id, null));
      }
    }
  }

  @Test
  public void iconFontsAndBackIconComeFromNpm() throws Exception {
    try (DataInputStream font = new DataInputStream(
        res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign))) {
      // Reads the first four bytes big-endian to check the raw resource's font header.
      assertEquals(0x00010000, font.readInt());
    }
    assertTrue(BitmapFactory.decodeResource(res, R.drawable.node_modules_reactnavigation_elements_src_assets_backicon).getWidth() > 1);
  }
}
