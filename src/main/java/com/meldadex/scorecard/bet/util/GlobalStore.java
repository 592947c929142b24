/*
 * A single process-wide slot: each setValue replaces the previous value, and it is null until
 * first set.
 */
package com.meldadex.scorecard.bet.util;

public final class GlobalStore {
	
private static Object value;

public static Object getValue() {
      return value;
   }

public static void setValue(Object value) {
      GlobalStore.value = value;
   }

}
