/*
 * Heartbeat section; field names must match ini keys, both default "0".
 */
package com.elrinex.ecgfile;

class heartbeat implements CanGenerateInterface {
	String max_heart_rpeak = "0";
	String min_heart_rpeak = "0";
	
}
