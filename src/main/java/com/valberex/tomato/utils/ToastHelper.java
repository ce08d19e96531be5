package com.valberex.tomato.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with a message.
 */
public class ToastHelper {

    /**
     * The context is used as given to Toast.makeText.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
