/*
 * Abstract base for bound services. onBind hands every client the single InitializationBinder made
 * for each instance, and its getService returns the enclosing service so the client can call it
 * directly. mTask holds a long-running AsyncTask for subclasses.
 */
package com.valvirix.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

public abstract class
_Service extends Service
{
    /*****************************************************************
     * Variables and Constants
     *----------------------------------------------------------------
     */
    
    protected final IBinder mBinder = new InitializationBinder();
    
    /**
     * AsyncTask objects for long-running tasks go here.
     */
    protected AsyncTask mTask;
    
    
    /*****************************************************************
     * Overridden base methods
     *----------------------------------------------------------------
     */
    
    @Override
    public void
    onCreate()
    {
    }
    
    @Override
    public int
    onStartCommand(final Intent intent, final int flags, final int startId)
    {
    	// Once this returns, a service killed by the system is not restarted until it is started
    	// again.
    	return START_NOT_STICKY;
    }
    
    // Service binder to manage application initialization.
    public class
    InitializationBinder extends Binder
    {
        public _Service
        getService()
        {
            // Returns the outer instance, so a client in the same process can cast the IBinder and
            // reach the service.
            return _Service.this;
        }
    }
    
	@Override
	public IBinder
	onBind(final Intent arg0)
    {
		return mBinder;
    }
	
    @Override
    public void
    onDestroy()
    {
    	// Releases the service's hold on the task object.
    	if (mTask != null)
    		mTask = null;
    }
}
