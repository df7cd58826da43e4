/*
 * User section; field names must match ini keys, all default empty.
 */
package com.elrinex.ecgfile;

class user_info implements CanGenerateInterface {
	protected String name = "";
	protected String age = "";
	protected String sex = "";
	protected String height = "";
	protected String weight = "";

}
