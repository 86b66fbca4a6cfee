/*
 * Registration side of the network observer pattern: adds and removes NetObserver instances.
 */
package com.belrafen.vcinemalibrary.pumpkin_network;

/**
 * function:网络动态观察者
 */
public interface NetObserved {

    public void addNetObserver(NetObserver observer);

    public void removeNetObserver(NetObserver observer);

}
