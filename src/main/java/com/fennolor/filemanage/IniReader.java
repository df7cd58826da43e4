/*
 * Reads a whole UTF-8 ini file in the constructor into sections keyed by name, each mapping keys
 * to values in file order; the accessors then answer from memory.
 */
package com.fennolor.filemanage;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 读取 ini 文件：[section] 下的 key=value
 */
public class IniReader {

	private final Map<String, Map<String, String>> mSections = new LinkedHashMap<String, Map<String, String>>();

	public IniReader(String path) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		try {
			Map<String, String> current = null;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					current = new LinkedHashMap<String, String>();
					mSections.put(line.substring(1, line.length() - 1).trim(), current);
				} else if (current != null) {
					int eq = line.indexOf('=');
					// eq > 0 drops lines with no '=' or with an empty key; a repeated key or
					// section replaces the earlier one.
					if (eq > 0) {
						current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
					}
				}
			}
		} finally {
			reader.close();
		}
	}

	public Set<String> sectionKeys() {
		return mSections.keySet();
	}

	public Map<String, String> getValues(String section) {
		return mSections.get(section);
	}
}
