/*
 * Receives each item that a CallbackList visits.
 */
package com.meldadex.scorecard.bet.util;

public interface Callback {
	
void accept(Object item);

}
