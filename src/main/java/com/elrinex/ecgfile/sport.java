package com.elrinex.ecgfile;

/**
 * [sport] section: the motion data file. Fields stay String because the reader assigns raw text.
 */
class sport implements CanGenerateInterface {
	String sampling_rate = "0";
	String compress = "";
}
