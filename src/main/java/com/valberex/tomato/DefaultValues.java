/*
 * Holds a single shared integer constant, ZERO, equal to 0.
 */
package com.valberex.tomato;

public class DefaultValues {

    public static final int ZERO = 0;
}
