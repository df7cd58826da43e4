package com.elrinex.ecgfile;

/**
 * [result] section: the analysis results file (.dat), whose beat records are 40 bytes
 * (ECGStroageResult). Fields stay String because the reader assigns raw text.
 */
class result implements CanGenerateInterface {
	String algorithm_version = "";
	String last_modify_time = "";
	String last_modify_user = "";
	String is_twice = "0";
	String blocksize = "40";
}
