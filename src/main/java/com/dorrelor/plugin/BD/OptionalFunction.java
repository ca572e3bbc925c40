/*
 * Declares an empty class with no fields or methods.
 */
package com.dorrelor.plugin.BD;

public class OptionalFunction {
}
