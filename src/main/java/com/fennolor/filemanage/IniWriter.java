/*
 * Writes the given sections to a UTF-8 file inside the constructor, replacing its contents; lines
 * end in CRLF and follow the maps' iteration order, and the file is closed even if a write fails.
 */
package com.fennolor.filemanage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

/**
 * 写 ini 文件：每个 section 写成 [section]，其下每项写成 key=value
 */
public class IniWriter {

	public IniWriter(String path, Map<String, Map<String, String>> sections) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			for (Map.Entry<String, Map<String, String>> section : sections.entrySet()) {
				writer.write("[" + section.getKey() + "]\r\n");
				for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
					writer.write(entry.getKey() + "=" + entry.getValue() + "\r\n");
				}
			}
		} finally {
			writer.close();
		}
	}
}
