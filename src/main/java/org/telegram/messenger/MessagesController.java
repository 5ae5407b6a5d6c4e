/*
 * Opens the private preference file "mainconfig" through the application context. The update
 * settings and the NNGramConfig keys all live in this one file.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

public class MessagesController {

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }
}
