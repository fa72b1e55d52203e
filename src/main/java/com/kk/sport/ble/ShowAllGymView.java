package com.kk.sport.ble;

/**
 * The channel a SportHandler is registered on; FrameDispatcher is the one that delivers frames to
 * its ports.
 */
public interface ShowAllGymView {
}
