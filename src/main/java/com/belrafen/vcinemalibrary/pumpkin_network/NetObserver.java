/*
 * Callbacks for network changes: switched to mobile, switched to wifi, or connectivity state.
 */
package com.belrafen.vcinemalibrary.pumpkin_network;

/**
 * function:网络动态观察者
 */
public interface NetObserver {

   public void nowNetIsMobile();

   public void nowNetIsWifi();

   public void netChange(boolean netState);
}
