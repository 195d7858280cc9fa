/*
 * Declares an empty final class with no fields or methods.
 */
package com.draletec.footquizzrealmadrid;

public final class Constants {
}
