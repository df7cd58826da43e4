/*
 * Creates zip archives from a list of files or from a directory tree, and extracts archives to a
 * directory, using the Apache Ant zip classes with GBK-encoded entry names. Every operation reads
 * and writes through the same instance buffer mBuf and count mReadedBytes and keeps its stream in
 * mZipOut or mZipFile, so calls on one instance must not overlap. Extraction turns '-' into '_' in
 * entry names and skips any entry whose resolved path falls outside the target directory.
 */
package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.Others.Utils.Logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.Deflater;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class ZipUtil {

	/**
	 * Size used to allocate mBuf in the constructor; setBufSize changes only this value.
	 */
	private int mBufSize;
	private byte[] mBuf;
	private int mReadedBytes;
	private ZipOutputStream mZipOut;
	private ZipFile mZipFile;

	public ZipUtil() {
		this(1024);
	}

	public ZipUtil(int bufSize) {
		mBufSize = bufSize;
		mBuf = new byte[mBufSize];
	}

	/**
	 * Recursively writes dirFile's contents with entry names prefixed by base; an empty directory
	 * becomes a single entry named base, so it still appears in the archive.
	 */
	private void handleDir(File dirFile, ZipOutputStream out, String base)
			throws IOException {
		File[] files = dirFile.listFiles();
		if (files.length == 0) {
			out.putNextEntry(new ZipEntry(base));
			out.closeEntry();
		} else {
			for (File file : files) {
				if (file.isDirectory()) {
					// Sub-directory bases end with File.separator, so files under them get no
					// extra separator.
					handleDir(file, out, base + File.separator + file.getName()
							+ File.separator);
				} else {
					FileInputStream in = new FileInputStream(file);
					try {
						// Entry names join base and file name with File.separator, added only
						// when base does not already end with it.
						out.putNextEntry(new ZipEntry(base
								+ (base.endsWith(File.separator) ? "" : File.separator)
								+ file.getName()));
						// read returns -1 at end of stream, which ends the copy loop.
						while ((mReadedBytes = in.read(mBuf)) > 0) {
							out.write(mBuf, 0, mReadedBytes);
						}
					} finally {
						in.close();
					}
					out.closeEntry();
				}
			}
		}
	}

	/**
	 * Writes each existing file as a flat entry named by its file name alone, with no directory
	 * part, and skips missing files. Any archive already at zipFileName is deleted first.
	 */
	public File doZip(File[] files, String zipFileName) throws Exception {
		File zipFile = new File(zipFileName);
		if (zipFile.exists()) {
			zipFile.delete();
		}
		mZipOut = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(zipFile)));
		mZipOut.setComment("comment");
		mZipOut.setEncoding("GBK");
		mZipOut.setLevel(Deflater.DEFAULT_COMPRESSION);
		try {
			for (File f : files) {
				if (f.exists()) {
					FileInputStream in = new FileInputStream(f);
					try {
						ZipEntry zipEntry = new ZipEntry((f.getName()));
						// The entry time is fixed at 0 instead of the file's modification time.
						zipEntry.setTime(0);
						mZipOut.putNextEntry(zipEntry);
						while ((mReadedBytes = in.read(mBuf)) > 0) {
							mZipOut.write(mBuf, 0, mReadedBytes);
						}
					} finally {
						in.close();
					}
					mZipOut.closeEntry();
				}
			}
			mZipOut.close();
		} catch (IOException e) {
			// The stream is closed quietly and the exception rethrown, so the caller sees the
			// failure and no file handle stays open.
			IOUtils.closeSlient(mZipOut);
			throw e;
		}
		return zipFile;
	}

	/**
	 * Archives the whole tree under dirPath, with entry names starting with the directory's own
	 * name: "/sd/logs" holding "a.txt" gives the entry "logs/a.txt" where the separator is "/".
	 * Errors are logged, not thrown, so the caller cannot tell whether the archive is complete.
	 */
	public void doZip(String dirPath, String mZipFileName) {
		File dir = new File(dirPath);
		String baseDirName = dir.getName();
		try {
			mZipOut = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(mZipFileName)));
			mZipOut.setComment("comment");
			mZipOut.setEncoding("GBK");
			mZipOut.setLevel(Deflater.BEST_COMPRESSION);
			handleDir(dir, mZipOut, baseDirName);
			mZipOut.close();
		} catch (IOException e) {
			Logger.e(e, null);
			IOUtils.closeSlient(mZipOut);
		}
	}

	public void setBufSize(int bufSize) {
		this.mBufSize = bufSize;
	}

	/** Writes one entry of mZipFile to outFile; both streams are closed on any path. */
	private void copyEntry(ZipEntry entry, File outFile) throws IOException {
		try (InputStream in = mZipFile.getInputStream(entry);
				FileOutputStream out = new FileOutputStream(outFile)) {
			while ((mReadedBytes = in.read(mBuf)) > 0) {
				out.write(mBuf, 0, mReadedBytes);
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
	 * check.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(dirPath)) {
			return true;
		}
		if (!dirPath.endsWith(File.separator)) {
			// The trailing separator stops a sibling with a longer name from matching: without it,
			// "/data/out" would be treated as containing "/data/outside/x".
			dirPath = dirPath + File.separator;
		}
		return filePath.startsWith(dirPath);
	}

	/**
	 * Extracts every entry below extPlace; entries resolving outside it are skipped without any
	 * log, and IO errors are logged rather than thrown.
	 */
	public void unZip(String zipFileName, String extPlace) {
		try {
			mZipFile = new ZipFile(zipFileName);
			Enumeration<?> entries = mZipFile.getEntries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String fileName = entry.getName();
				// Dashes are replaced across the whole entry path, directory parts included,
				// before the containment check.
				if (fileName.contains("-")) {
					fileName = fileName.replaceAll("-", "_");
				}
				File outFile = new File(extPlace + File.separator + fileName);
				if (!isInsideDir(new File(extPlace + File.separator), outFile)) {
					continue;
				}
				if (entry.isDirectory()) {
					outFile.mkdirs();
				} else {
					// The parent is created here because a file entry may come before its
					// directory entry, or the directory may have no entry at all.
					File parent = outFile.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					copyEntry(entry, outFile);
				}
			}
			mZipFile.close();
		} catch (IOException e) {
			Logger.e(e, null);
			ZipFile.closeQuietly(mZipFile);
		}
	}

	public void unZipECGFile(String zipFileName, String extPlace,
			String deviceId) {
		try {
			mZipFile = new ZipFile(zipFileName);
			Enumeration<?> entries = mZipFile.getEntries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String fileName = entry.getName();
				if (fileName.contains("-")) {
					fileName = fileName.replaceAll("-", "_");
				}
				// "name.ext" entries are renamed to "<deviceId>.ext"
				if (fileName.contains(".")) {
					String[] splits = fileName.split("\\.");
					// Only names with exactly one dot are renamed: "ecg-1.dat" becomes "ecg_1.dat"
					// and then "<deviceId>.dat", while "a.b.dat" keeps its name. A directory part
					// is dropped too, as "rec/x.dat" also becomes "<deviceId>.dat".
					if (splits.length == 2) {
						fileName = deviceId + "." + fileName.split("\\.")[1];
					}
				}
				File outFile = new File(extPlace + File.separator + fileName);
				if (!isInsideDir(new File(extPlace + File.separator), outFile)) {
					continue;
				}
				if (entry.isDirectory()) {
					outFile.mkdirs();
				} else {
					File parent = outFile.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					copyEntry(entry, outFile);
				}
			}
			mZipFile.close();
		} catch (IOException e) {
			Logger.e(e, null);
			// Closes the archive quietly when reading or writing fails partway through.
			ZipFile.closeQuietly(mZipFile);
		}
	}

}
