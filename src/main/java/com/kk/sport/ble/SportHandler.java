package com.kk.sport.ble;

/**
 * Base for handlers bound to a ShowAllGymView and an index that process message ids with byte
 * payloads.
 */
public abstract class SportHandler {

	protected int index;
	protected ShowAllGymView channel;

	public SportHandler(ShowAllGymView channel, int index) {
		this.channel = channel;
		this.index = index;
}
	public abstract void handMessage(int msgId, byte[] data);
	
	public abstract void handCacheData();
}
