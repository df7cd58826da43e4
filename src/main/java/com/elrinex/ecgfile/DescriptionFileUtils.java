/*
 * Writes and reads ".ini" description files for measurement data, each held as section objects in
 * fields declared on DescriptionFile. createFile gives a writer whose sections all start as fresh
 * default objects, while getFile gives a reader that fills sections by parsing an existing
 * "<path>.ini" in its constructor. Setters store every value as a String in the matching section.
 * generateFile walks DescriptionFile's declared fields by reflection, passes each section to
 * DescriptionFile.writeString, and then replaces the file on disk. Nothing reaches disk until
 * generateFile is called.
 */
package com.elrinex.ecgfile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 描述文件生成工具类
 * 使用方法：
 * 详见main（）；
 * 
 * 1、读<测量数据描述文件>
 * 2、写测试数据描述文件
 *
 */
public class DescriptionFileUtils {
	/**
	 * 检测文件路径是否为空
	 * @param path 
	 * @return true：该路径可用
	 */
	private static boolean checkFile(String path) {
		// A null path throws instead of returning false. An empty path returns false, which makes
		// createFile return null.
		if (path == null) {
			throw new NullPointerException("path is null");
		}
		return path.equals("") ? false : true;
	}
	
	/**
	 * 检测当前文件夹是否有<测量数据描述文件>
	 * @param path 检测的文件，不包括后缀
	 * @return true：存在该文件
	 */
	private static boolean checkIsNewFile(String path){
		if(path == null){
			throw new NullPointerException("path is null");
		}
		// An empty path counts as a missing file, so getFile returns null rather than probing a
		// file named just ".ini".
		if(path.equals("")){
			return false;
		}
		// Callers pass the path without a suffix. ".ini" is appended here, giving the same name
		// that init and generateFile use.
		String recFilePathStr = path+".ini";
		File file = new File(recFilePathStr);
		return file.exists();
	}
	
	/**
	 * 创建<测量数据描述文件>
	 * @param path	<测量数据描述文件>路径，不包括后缀
	 */
	public static DescriptionFile createFile(String path) {
		// Callers must null-check the result before calling setters, because an empty path yields
		// null.
		if (checkFile(path)) {
			return new DescriptionFileWrite(path);
		}
		return null;
	}
	
	/**
	 * 读取<测量数据描述文件>
	 * @param path	<测量数据描述文件>路径，不包括后缀
	 */
	public static DescriptionFile getFile(String path) throws Exception {
		// Returns null when "<path>.ini" does not exist. If the file exists but cannot be opened,
		// the exception from init propagates.
		if (checkIsNewFile(path)) {
			return new DescriptionFileRead(path);
		}
		return null;
	}

	/**
	 * 测试demo
	 */
	public static void main(String[] args) {
		// Only the fields set below are changed. Every other key keeps the default from its
		// section class, e.g. "0" in heartbeat and "" in user_info.
		DescriptionFile descriptionFile = DescriptionFileUtils.createFile("D://2016_04_19_15_51_00");
		descriptionFile.setChan(12);
		descriptionFile.setAlgorithmVersion("v1.0.0");
		descriptionFile.setDeviceName("TKECG-70");
		descriptionFile.setAdunit(81.243f);
		descriptionFile.setSampling(250);
		descriptionFile.setSportSamplingRate(10);
		descriptionFile.setLastModifyUser("phone");
		descriptionFile.setSportCompress("none");
		descriptionFile.setLastModifyTime("2016-04-19 15:51:00");
		descriptionFile.generateFile();//必须调用，否则“.ini”文件不会生成
		
		//读取本地<测量数据描述文件>并打印信息到控制台
		try {
			// Reads a separately stored file and prints its parsed sections to the console.
			descriptionFile = DescriptionFileUtils.getFile("D://2017_05_12_17_14_32");
			descriptionFile.print();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 读<测量数据描述文件>
	 *
	 */
	private final static class DescriptionFileRead extends DescriptionFile{

		/**
		 * Parsing runs inside the constructor, so the object is fully populated once construction
		 * returns.
		 */
		DescriptionFileRead(String filePath) throws Exception {
			super(filePath);
			init();
		}
		
		private void init() throws Exception {

			BufferedReader reader = new BufferedReader(new FileReader(path + ".ini"));

			try {
				String str = null;
				String noSpaceStr = null;
				Object obj = null;
				// obj holds the section created by the latest header line. Key lines before any
				// header are therefore ignored, and each key goes to the most recent section.
				while ((str = reader.readLine()) != null) {
					//去除字符串中的空格
					noSpaceStr = str.trim().replaceAll(" ", "");
					// [manufactory]标签行
					if (noSpaceStr.indexOf("[") == 0 && noSpaceStr.lastIndexOf("]") == noSpaceStr.length() - 1) {
						// Strips the brackets, e.g. "[rawdata]" becomes "rawdata". The name must
						// equal a field declared on DescriptionFile. If it does not, the exception
						// is printed and obj keeps the previous section.
						noSpaceStr = noSpaceStr.substring(1, noSpaceStr.length() - 1);
						try {
							Field field = this.getClass().getSuperclass().getDeclaredField(noSpaceStr);
							// Each header replaces that field with a new instance built by its
							// no-arg constructor. Keys missing from the file therefore keep that
							// class's defaults.
							obj = field.getType().newInstance();
							field.set(this, obj);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					// Spaces were already removed, so "channel = 12" splits into "channel" and
					// "12". "key=" gives one part and is skipped. "a=b=c" stores only "b".
					if (noSpaceStr.contains("=")) {
						String[] editStr = noSpaceStr.split("=");
						if (obj != null) {
							try {
								if (editStr.length > 1) {
									// getDeclaredField sees only fields declared on the section
									// class itself. The set works without setAccessible because
									// the sections are in this package. A field whose type is not
									// String would throw, and that exception is caught below.
									Field field = obj.getClass().getDeclaredField(editStr[0]);
									field.set(obj, editStr[1]);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} finally {
				// Per-line errors are caught inside the loop. Only an IOException from readLine
				// ends parsing early, and the reader is still closed here.
				reader.close();
			}
		}
		
		@Override
		public boolean generateFile() {
			StringBuilder sb = new StringBuilder();
			BufferedWriter bWriter = null;
			try {
				// Reflects on DescriptionFile, not on this subclass. A field is written only if
				// its type's first implemented interface is CanGenerateInterface. Sections follow
				// getDeclaredFields order, which Java does not specify.
				Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
				Class<?> clazz = null;
				for (Field f : fields) {
					clazz = f.getType();
					if (clazz.getInterfaces().length > 0
							&& clazz.getInterfaces()[0].equals(CanGenerateInterface.class)) {
						Object obj = f.get(this);
						DescriptionFile.writeString(sb, obj);
					}
				}
				
				// The old file is deleted and recreated, so the file read at construction is fully
				// replaced by the current section contents.
				File file = new File(path + ".ini");
				if (file.exists()) {
					file.delete();
				}
				// getParentFile is null for a bare file name in the working directory. In that
				// case no directories are created.
				if (file.getParentFile() != null && !file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				
				bWriter = new BufferedWriter(new FileWriter(file));
				bWriter.write(sb.toString());
				
				// Closing here flushes the buffer, so a failure while saving is caught below and
				// false is returned. The finally block closing it again has no effect.
				bWriter.close();
				return true;
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bWriter != null) {
					try {
						bWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Reached only after an exception has been printed, e.g. an unwritable directory.
			return false;
		}

		@Override
		public void print() {
			// Builds the same text that generateFile would write, but prints it to standard output
			// instead of saving it.
			StringBuilder sb = new StringBuilder();
			try {
				Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
				Class<?> clazz = null;
				for (Field f : fields) {
					clazz = f.getType();
					if(clazz.getInterfaces().length > 0 && clazz.getInterfaces()[0].equals(CanGenerateInterface.class)){
						Object obj = f.get(this);
						DescriptionFile.writeString(sb, obj);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			System.out.println("read-ini---->\n"+sb.toString());
		}

		@Override
		public void setCompanyCode(String companyCode) {
			// Setters on a reader change the parsed sections in memory only. The file changes only
			// when generateFile rewrites it.
			manufactory.corporation = companyCode;
		}

		@Override
		public void setDeviceName(String deviceName) {
			manufactory.device = deviceName;
		}

		@Override
		public void setElectrodeName(String electrodeName) {
			manufactory.electrodeName = electrodeName;
		}

		@Override
		public void setUserName(String name) {
			user_info.name = name;
		}

		@Override
		public void setAge(int age) {
			// Numbers are stored as decimal strings, e.g. age 30 becomes "30".
			user_info.age = age + "";
		}

		@Override
		public void setGender(int gender) {
			user_info.sex = gender + "";
		}

		@Override
		public void setUserHeight(int userHeight) {
			user_info.height = userHeight + "";
		}

		@Override
		public void setUserWeight(int userWeight) {
			user_info.weight = userWeight + "";
		}

		@Override
		public void setChan(int chan) {
			rawdata.channel = chan + "";
		}

		@Override
		public void setSampling(int sampling) {
			rawdata.sampling_rate = sampling + "";
		}

		@Override
		public void setCompress(String compress) {
			rawdata.compress = compress;
		}

		@Override
		public void setAdunit(float adunit) {
			// Float concatenation uses Float.toString, e.g. 81.243f becomes "81.243".
			rawdata.ad_unit = adunit + "";
		}

		@Override
		public void setEcgDataBlockSize(int blocksize) {
			rawdata.blocksize = blocksize + "";
		}

		@Override
		public void setFilerName(String filerName) {
			rawdata.filter = filerName;
		}
		
		@Override
		public void setMeasureTime(int measureTime) {
			rawdata.measure_time = measureTime + "";
		}

		@Override
		public void setAlgorithmVersion(String algorithmVersion) {
			result.algorithm_version = algorithmVersion;
		}

		@Override
		public void setLastModifyTime(String time) {
			result.last_modify_time = time;
		}

		@Override
		public void setLastModifyUser(String user) {
			result.last_modify_user = user;
		}

		@Override
		public void setHaveTwice(boolean haveTwice) {
			// true is stored as "1" and false as "0".
			result.is_twice = haveTwice ? 1 + "" : 0 + "";
		}

		@Override
		public void setDatDataBlockSize(int blocksize) {
			result.blocksize = blocksize + "";
		}

		@Override
		public void setSportSamplingRate(int samplingRate) {
			sport.sampling_rate = samplingRate + "";
		}

		@Override
		public void setSportCompress(String compress) {
			sport.compress = compress;
		}

	}
	
	/**
	 * 写<测量数据描述文件>
	 *
	 */
	private final static class DescriptionFileWrite extends DescriptionFile{

		/**
		 * Every section object is created before any setter runs, so setters called right after
		 * createFile have a section to write into.
		 */
		DescriptionFileWrite(String filePath) {
			super(filePath);
			setDefaultValue();
		}
		
		private void setDefaultValue() {
			// The seven sections created here are the ones generateFile can serialize. Each starts
			// with its class field defaults.
			manufactory = new manufactory();
			user_info = new user_info();
			rawdata = new rawdata();
			result = new result();
			sport = new sport();
			annotation = new annotation();
			heartbeat = new heartbeat();
		}
		
		@Override
		public boolean generateFile() {
			StringBuilder sb = new StringBuilder();
			BufferedWriter bWriter = null;
			try {
				Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
				Class<?> clazz = null;
				for (Field f : fields) {
					clazz = f.getType();
					if (clazz.getInterfaces().length > 0
							&& clazz.getInterfaces()[0].equals(CanGenerateInterface.class)) {
						Object obj = f.get(this);
						DescriptionFile.writeString(sb, obj);
					}
				}
				
				File file = new File(path + ".ini");
				if (file.exists()) {
					file.delete();
				}
				if (file.getParentFile() != null && !file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				
				bWriter = new BufferedWriter(new FileWriter(file));
				bWriter.write(sb.toString());
				// Closing flushes the buffer, so a write failure is caught and false is returned.
				// The second close in finally then has no effect.
				bWriter.close();
				
				return true;
				
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bWriter != null) {
					try {
						bWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			return false;
		}

		@Override
		public void setCompanyCode(String companyCode) {
			manufactory.corporation = companyCode;
		}

		@Override
		public void setDeviceName(String deviceName) {
			manufactory.device = deviceName;
		}

		@Override
		public void setElectrodeName(String electrodeName) {
			manufactory.electrodeName = electrodeName;
		}

		@Override
		public void setUserName(String name) {
			user_info.name = name;
		}

		@Override
		public void setAge(int age) {
			user_info.age = age+"";
		}

		@Override
		public void setGender(int gender) {
			user_info.sex = gender+"";
		}

		@Override
		public void setUserHeight(int userHeight) {
			user_info.height = userHeight+"";
		}

		@Override
		public void setUserWeight(int userWeight) {
			user_info.weight = userWeight+"";
		}

		@Override
		public void setChan(int chan) {
			rawdata.channel = chan+"";
		}

		@Override
		public void setSampling(int sampling) {
			rawdata.sampling_rate = sampling+"";
		}

		@Override
		public void setCompress(String compress) {
			rawdata.compress = compress;
		}

		@Override
		public void setAdunit(float adunit) {
			rawdata.ad_unit = adunit+"";
		}

		@Override
		public void setEcgDataBlockSize(int blocksize) {
			rawdata.blocksize = blocksize+"";
		}

		@Override
		public void setFilerName(String filerName) {
			rawdata.filter = filerName;
		}
		
		@Override
		public void setMeasureTime(int measureTime) {
			rawdata.measure_time = measureTime + "";
		}

		@Override
		public void setAlgorithmVersion(String algorithmVersion) {
			result.algorithm_version = algorithmVersion;
		}

		@Override
		public void setLastModifyTime(String time) {
			result.last_modify_time = time;
		}

		@Override
		public void setLastModifyUser(String user) {
			result.last_modify_user = user;
		}

		@Override
		public void setHaveTwice(boolean haveTwice) {
			// Uses the same "1"/"0" mapping as the reader, so a file round-trips consistently.
			result.is_twice = haveTwice?1+"":0+"";
		}

		@Override
		public void setDatDataBlockSize(int blocksize) {
			result.blocksize = blocksize+"";
		}

		@Override
		public void setSportSamplingRate(int samplingRate) {
			sport.sampling_rate = samplingRate+"";
		}

		@Override
		public void setSportCompress(String compress) {
			sport.compress = compress;
		}

	}
}
