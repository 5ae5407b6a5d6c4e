/*
 * Resolves a string resource through the global context, so ApplicationLoader.onCreate must have
 * run first.
 */
package org.telegram.messenger;

public class LocaleController {

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
