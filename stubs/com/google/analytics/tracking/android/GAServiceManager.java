// Stand-in for Google Analytics' GAServiceManager: nothing is ever dispatched.
package com.google.analytics.tracking.android;

public class GAServiceManager
{
	private static final GAServiceManager instance = new GAServiceManager();

	public static GAServiceManager getInstance()
	{
		return instance;
	}

	public void setDispatchPeriod(int dispatchPeriod)
	{
	}
}
