/*
 * Lazily created singleton whose init stores an Android Context in a static field and returns the
 * instance for chaining. NetworkInterceptor reads that field to test connectivity, so init must be
 * called before any request runs.
 */
package com.belrafen.vcinemalibrary.singleton;

import android.content.Context;

public class PumpkinManager
{
	public static Context mContext;
	
	private static PumpkinManager mInstance;
	
    private PumpkinManager() {};
    
    public static PumpkinManager getInstance() {
        if (mInstance == null) {
            synchronized (PumpkinManager.class) {
                if (mInstance == null) {
                	PumpkinManager instance = new PumpkinManager();
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }
    
    public PumpkinManager init(Context context)
    {
        this.mContext = context;
    	return this;
    }
}
