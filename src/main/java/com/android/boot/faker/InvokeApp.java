/*
 * An Application subclass that adds no behaviour of its own.
 */
package com.android.boot.faker;

import android.app.Application;

public class InvokeApp extends Application {
}
