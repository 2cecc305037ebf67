// Stand-in for the Waps (AppConnect) offer-wall SDK's points callback, which can't be had here:
// the interface the app's points listener implements to hear the result of getPoints.
package com.waps;

public interface UpdatePointsNotifier {

	/** The points total and the name of the currency they are counted in. */
	void getUpdatePoints(String currencyName, int points);

	/** The points could not be read. The stand-in never calls this. */
	void getUpdatePointsFailed(String error);
}
