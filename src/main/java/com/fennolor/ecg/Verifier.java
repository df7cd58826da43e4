/*
 * Counts complete frames whose CRC checks out, deleting stray or failed bytes from the buffer so
 * the scan resyncs on the next 0xA5 header.
 */
package com.fennolor.ecg;

import com.fennolor.base.BaseProtocol;

import java.util.Vector;

public class Verifier extends BaseProtocol{
	
	private static byte HEAD3 = (byte)0xA5;

	@Override
	public int checkIntactCnt(Vector<Byte> buffer) {
		int i = 0;
		int nCnt = 0;
		
		try {
			while (i < buffer.size() - 4) {
				
				if (buffer.get(i) != HEAD3) {
					buffer.remove(i);
					continue;
				}

				// 包尾位置 = 包头 + 3 + 长度字节(第3字节)
				int end = i + 3 + (buffer.get(i + 2) & 0xFF);
				// With length byte 1 at i=0, end is 4, so five bytes are needed; a shorter frame
				// ends the scan.
				if (buffer.size() > end) {
					try {						
						if (checkCRC(buffer, i, end)) {					
							nCnt++;
							i = end + 1;	
							continue;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}		
				}
				else {
					break;
				}
				// Drops a header whose CRC fails, so the search resumes one byte later.
				buffer.remove(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nCnt;
	}
}
