/*
 * requestCode is public and mutable, and stays 0 until it is written just before delivery.
 */
package com.kk.resources.net;

/**
 * Base of every parsed server answer. The fields the server sends are declared by each subclass;
 * requestCode is set by NetworkManager to the code of the request that asked for it.
 */
public class BaseResponse {
    public int requestCode;
}
