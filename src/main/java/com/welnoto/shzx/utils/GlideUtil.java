/*
 * Declares an empty class with no fields or methods.
 */
package com.welnoto.shzx.utils;

public class GlideUtil {
}
