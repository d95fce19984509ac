/*
 * Wraps each activity's base context in one whose configuration carries the saved language. This
 * happens before the activity is created, so its strings and layouts resolve in that language.
 */
package ujc.junkcleaner.app.activity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Applies the language chosen in the country dialog: the "country" kept in the "MyLanguage"
 * preferences (the device's country until one is chosen) sets the locale of the activity's
 * resources. The dialog recreates the activity, so a new choice shows at once.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        String country = newBase.getSharedPreferences("MyLanguage", Context.MODE_PRIVATE)
                .getString("country", Locale.getDefault().getCountry());
        // Only a language is set, with no country. MainActivity.toLanguageCode maps the saved
        // country code to that language.
        Locale locale = new Locale(MainActivity.toLanguageCode(country));
        // A copy, so the configuration of the context passed in stays unchanged.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(configuration));
    }
}
