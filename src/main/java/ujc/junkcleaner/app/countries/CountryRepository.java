/*
 * Builds the fixed list of five selectable countries once per process, with names read from string
 * resources, and hands the same list to every caller of getInstance.
 */
package ujc.junkcleaner.app.countries;

import android.content.Context;

import java.util.ArrayList;

import ujc.junkcleaner.app.R;

/**
 * The countries whose language MainActivity.toLanguageCode knows, each with its language's name
 * and its flag.
 */
public class CountryRepository {
    /**
     * Created on the first getInstance call and kept for the process; later calls ignore the
     * Context they pass.
     */
    private static CountryRepository instance;
    private final ArrayList<Country> countries = new ArrayList<>();

    private CountryRepository(Context context) {
        countries.add(new Country("US", context.getString(R.string.country_us), R.drawable.flag_us));
        countries.add(new Country("RU", context.getString(R.string.country_ru), R.drawable.flag_ru));
        countries.add(new Country("KZ", context.getString(R.string.country_kz), R.drawable.flag_kz));
        countries.add(new Country("UA", context.getString(R.string.country_ua), R.drawable.flag_ua));
        countries.add(new Country("ES", context.getString(R.string.country_es), R.drawable.flag_es));
    }

    public static synchronized CountryRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the singleton does not hold the first caller's
            // activity; the names stay in the locale in effect at that first call.
            instance = new CountryRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Every caller gets this same list object, not a copy.
     */
    public ArrayList<Country> getCountries() {
        return countries;
    }
}
