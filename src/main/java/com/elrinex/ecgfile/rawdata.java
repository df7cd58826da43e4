package com.elrinex.ecgfile;

/**
 * [rawdata] section: the format of the sample file. Fields stay String because the reader assigns
 * raw text.
 */
class rawdata implements CanGenerateInterface {
	String channel = "0";
	String sampling_rate = "0";
	String compress = "";
	String ad_unit = "0";
	String blocksize = "0";
	String filter = "";
	String measure_time = "0";
}
