/*
 * Final class with no fields or methods, and it cannot be subclassed.
 */
package com.valberex.tomato;

public final class EmptyHolder {
}
