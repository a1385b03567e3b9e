/*
 * Empty final class: no fields or methods, and it cannot be subclassed.
 */
package com.jallavik.pocketbook.bean;

public final class Void {
}
