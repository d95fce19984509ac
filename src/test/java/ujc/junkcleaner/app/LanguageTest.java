/*
 * Checks, under Robolectric, that choosing a country in the settings dialog stores its code in the
 * MyLanguage preferences, recreates MainActivity and shows the main screen in that country's
 * language, and that MainActivity.toLanguageCode turns country codes into language codes. The
 * first test keeps one ActivityController throughout because, after recreation, controller.get()
 * hands back the new instance. That lets it compare the old and the new activity and read the
 * locale the new one applied.
 */
package ujc.junkcleaner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ujc.junkcleaner.app.activity.MainActivity;
import ujc.junkcleaner.app.fragmentclasses.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Reads the first locale of the activity's own resource configuration, so it shows what the
     * activity applied to its resources rather than the JVM default.
     */
    private static String language(MainActivity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Job 7: the settings button opens the country dialog; the chosen country is stored in
     * "MyLanguage" and the recreated activity shows the main screen in its language.
     */
    @Test
    public void chosenCountryIsStoredAndTheRecreatedActivityUsesItsLanguage() {
        ActivityController<MainActivity> controller = TestSupport.startMain();
        MainActivity first = controller.get();
        // The start state is English; the English title is kept so the last check can prove that
        // the text really changed.
        assertEquals("en", language(first));
        String english = first.getString(R.string.page_title_boost);

        first.findViewById(R.id.settings_button).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        ListAdapter items = list.getAdapter();
        // Stays -1 if no row ends with "(KZ)"; if several rows match, the last one wins.
        int kazakh = -1;
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().endsWith("(KZ)")) {
                kazakh = i;
            }
        }
        // Clicks the row through the list's item-click path, which the dialog's choice listener
        // answers; the idle then lets the stored choice and the recreation run on the main looper.
        list.performItemClick(null, kazakh, kazakh);
        TestSupport.idle(1000);

        MainActivity recreated = controller.get();
        // A different instance from the same controller shows that the activity was rebuilt, not
        // updated in place.
        assertNotSame(first, recreated);
        assertEquals("KZ", recreated.getSharedPreferences("MyLanguage", 0).getString("country", null));
        assertEquals("kk", language(recreated));
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MainFragment);
        // The toolbar shows the Kazakh title of the first page, not the English one.
        String title = ((TextView) recreated.findViewById(R.id.toolbar_title)).getText().toString();
        // The expected title is read from the recreated activity, so it resolves in the Kazakh
        // locale.
        assertEquals(recreated.getString(R.string.page_title_boost), title);
        assertNotEquals(english, title);
    }

    /** The five countries of the dialog map to their languages; any other code is lowercased. */
    @Test
    public void countryCodesMapToLanguageCodes() {
        assertEquals("en", MainActivity.toLanguageCode("US"));
        assertEquals("ru", MainActivity.toLanguageCode("RU"));
        assertEquals("kk", MainActivity.toLanguageCode("KZ"));
        assertEquals("uk", MainActivity.toLanguageCode("UA"));
        assertEquals("es", MainActivity.toLanguageCode("ES"));
        assertEquals("de", MainActivity.toLanguageCode("DE"));
    }
}
