/*
 * Empty interface with no members, implemented by BaseActivity.
 */
package com.minonix.facebook;

public interface IActivityHandler {
	
}
