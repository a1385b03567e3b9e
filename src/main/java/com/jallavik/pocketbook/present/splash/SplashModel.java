/*
 * Empty interface in the splash package; it declares no methods.
 */
package com.jallavik.pocketbook.present.splash;

public interface SplashModel {
}
