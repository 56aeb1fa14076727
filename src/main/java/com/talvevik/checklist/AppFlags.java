/*
 * Holds a single package-visible static switch, enabled, which starts as true.
 */
package com.talvevik.checklist;

public class AppFlags {
	
	static boolean enabled = true;
	
}
