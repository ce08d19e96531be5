/*
 * Declares an empty final class with no fields, methods or constants.
 */
package com.valberex.tomato.ui.task;

public final class TaskConstants {
}
