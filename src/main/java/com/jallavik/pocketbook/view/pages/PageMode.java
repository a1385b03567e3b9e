/*
 * Lists five page display modes: simulation, cover, slide, none and scroll.
 */
package com.jallavik.pocketbook.view.pages;

public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
