/*
 * Holds one fixed choice of the country dialog: a code, a name to show and the int passed as
 * iconRes. None of these can change after construction.
 */
package ujc.junkcleaner.app.countries;

/**
 * A choice of the country dialog. The code is what the "MyLanguage" preferences keep under
 * "country" and what MainActivity.toLanguageCode turns into a language.
 */
public class Country {
    private final String code;
    private final String name;
    private final int iconRes;

    public Country(String code, String name, int iconRes) {
        this.code = code;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The code as the dialog shows it after the name, e.g. "(US)".
     */
    public String getDisplayCode() {
        // The code is not checked, so a null code shows as "(null)".
        return "(" + code + ")";
    }

    public int getIconRes() {
        return iconRes;
    }
}
