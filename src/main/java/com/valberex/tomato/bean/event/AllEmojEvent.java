/*
 * Empty marker type: only its class carries meaning, no data.
 */
package com.valberex.tomato.bean.event;

public class AllEmojEvent {
}
