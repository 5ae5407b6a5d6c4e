/*
 * Checks NNGramConfig's three settings: their defaults before any write, that writes land in the
 * global preferences under fixed keys, and that the id display mode is clamped.
 */
package org.telegram.messenger;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NNGramConfigTest {

    @Test
    public void settingsHaveDefaultsLastAndClampIdMode() {
        assertFalse(NNGramConfig.isClientPremiumEnabled());
        assertTrue(NNGramConfig.isBottomTabsEnabled());
        assertEquals(1, NNGramConfig.getIdDisplayMode());
        NNGramConfig.setClientPremiumEnabled(true);
        NNGramConfig.setBottomTabsEnabled(false);
        NNGramConfig.setIdDisplayMode(0);
        var settings = MessagesController.getGlobalMainSettings();
        // Defaults are never written, so the preferences hold exactly the three values that were
        // set.
        assertEquals(Map.of("nngram_client_premium", true, "nngram_bottom_tabs", false, "nngram_id_mode", 0), settings.getAll());

        // An out-of-range mode gives 1 both when written (5) and when read back from the
        // preferences (-1).
        NNGramConfig.setIdDisplayMode(5);
        assertEquals(1, settings.getInt("nngram_id_mode", 0));
        settings.edit().putInt("nngram_id_mode", -1).apply();
        assertEquals(1, NNGramConfig.getIdDisplayMode());
    }
}
