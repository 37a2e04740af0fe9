/*
 * Application subclass with nothing added to the framework Application.
 */
package com.jalririo.knowyourdevices;

import android.app.Application;

public final class App extends Application {}
