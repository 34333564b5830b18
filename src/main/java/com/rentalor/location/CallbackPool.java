package com.rentalor.location;

import com.ex.sdk.util.CollectionUtils;

import java.util.ArrayList;

/**
 * Keeps registered callbacks in registration order so the oldest can be released.
 */
public class CallbackPool {
	public interface Releasable{
		public void release();
	}
	/**
	 * singleton instance
	 */
	private static CallbackPool instance;
	
	/**
	 * get singleton instance
	 */
	public static CallbackPool getInstance(){
		// Lazy creation without locking; meant for use from a single thread.
		if(instance == null){
			instance = new CallbackPool();
		}
		return instance;
	}
	/**
	 * when more than 8 callbacks are registered, releaseOldest() releases one of them.
	 */
	private final int maxSize = 8;
	/**
	 * listeners
	 */
	private ArrayList<Releasable> callbacks;
	
	/**
	 * private constructor
	 */
	private CallbackPool(){
		callbacks = new ArrayList<>();
	}
	/**
	 * 注册回调
	 */
	public void register(Releasable callback){
		if(callback != null){
			// Duplicates are not filtered, so one callback can be added twice.
			callbacks.add(callback);
		}
	}
	/**
	 * 反注册
	 */
	public void unregister(Releasable callback){
		if(callback != null){
			callbacks.remove(callback);
		}
	}
	/**
	 * if size be bigger than max size, will release the oldest one.
	 */
	public void releaseOldest(){
		if(callbacks.size() > maxSize){
			// With 10 callbacks and maxSize 8 this picks index 1; only one callback is released
			// per call and it stays in the list.
			Releasable callback = CollectionUtils.get(callbacks, callbacks.size() - maxSize - 1);
			if(callback != null){
				callback.release();
			}
		}
	}
}
