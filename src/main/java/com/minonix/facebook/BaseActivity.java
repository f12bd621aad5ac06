/*
 * Abstract activity base that requires subclasses to supply a Handler and three sendMessage
 * overloads, and adds no behavior of its own.
 */
package com.minonix.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public abstract class BaseActivity extends Activity implements IActivityHandler{
	
	public abstract Handler getHandler();
	public abstract void sendMessage();
	public abstract void sendMessage(int messageType);
	public abstract void sendMessage(Message msg);
	
}
