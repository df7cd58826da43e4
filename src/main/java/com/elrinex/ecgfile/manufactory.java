package com.elrinex.ecgfile;

/**
 * [manufactory] section: who made the recording device. Fields stay String because the reader
 * assigns raw text.
 */
class manufactory implements CanGenerateInterface {
	String corporation = "";
	String device = "";
	String electrodeName = "";
}
