package com.jallavik.pocketbook.bean.local;

/**
 * Marker type for callbacks that carry no value.
 */
public final class Void {
}
