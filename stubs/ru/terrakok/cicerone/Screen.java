// Stand-in for Cicerone's Screen (navigation library, not served): a destination with a key.
package ru.terrakok.cicerone;

public abstract class Screen {
    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
