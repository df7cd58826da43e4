/*
 * Holds the measurements of one detected heartbeat and converts them to and from a fixed 199-byte
 * record. Read fills the fields from a stream and Write emits them in exactly the same order and
 * widths: 8 bytes for each long position, 2 for each short, 4 for the float coeff and 1 for each
 * char type or count. Every multi-byte value goes through Utils with the same true flag. Adding or
 * moving a field means changing both methods and the buffer size together, or records written by
 * one are misread by the other.
 */
package com.elrinex.mobliemonitor.measure.ecg;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class BeatResult {
	/**
	 * These codes fall in the range a char field can hold after Read, because a byte is
	 * sign-extended when cast to char: a stored 0xFE reads back as 0xFFFE (rS, T_Negative2) and
	 * 0xFC as 0xFFFC (QS).
	 */
	public static int qRS = 0;
	public static int qRrs = 2;
	public static int qRs = 1;
	public static int rS = 0xFFFE;
	public static int RS = 0xFFFF;
	public static int Q_normal = 0;
	public static int Q_exception = 0xFFFF;
	public static int QS = 0xFFFC;
	public static int P_None = 0;
	public static int P_Positive = 1;
	public static int P_Negative = 0xFFFF;
	public static int T_None = 0;
	public static int T_Positive = 0x01;
	public static int T_Positive2 = 0x02;
	public static int T_Negative = 0xFFFF;
	public static int T_Negative2 = 0xFFFE;

	/**
	 * Declared first but stored near the end of the record, at offsets 164 to 167, right after
	 * BaseLine.
	 */
	public float coeff;

	public long Beat_Start;
	public long Beat_End;

	public long P_Start;
	public long P_End;
	public long P_Peak;
	public short P_Height;
	public char P_Orientation;

	public long QRS_Start;
	public long Main_Peak;
	public long QRS_End;
	public char QRS_Type;
	public long Q_Peak;
	public long Q_End;
	public long R_Peak;
	public short R_Height;
	public short Q_Height;
	public char Q_Type;
	public char R_Type;
	
	public long S_Start;
	public long S_Peak;
	public short S_Height;
	public char S_Type;

	public long T_Start;
	public long T_End;
	public long T_Peak;
	public short T_Height;
	public char T_Type;

	public short RR;
	public short PR;
	public short QRS_Width;
	public short QT;
	public short QTc;
	public short ST_Max;
	public short Axis;
	public short HeartRate;
	public short MeanHR;
	public short BaseLine;
	public char PaceNum;
	public long PaceLoc0, PaceLoc1, PaceLoc2;
	public short PaceType0, PaceType1, PaceType2;

	/**
	 * Decodes one record into this object, and a null stream returns with nothing changed. Offsets
	 * advance by each field's width, so PaceType2 takes the last two bytes, 197 and 198.
	 */
	public void Read(InputStream in) {
		if (in == null)
			return;

		byte[] buf = new byte[199];
		try {
			// Reads repeat until 199 bytes arrive or the stream ends; an unread tail stays zero
			// and decodes as zero fields.
			int got = 0;
			while (got < buf.length) {
				int n = in.read(buf, got, buf.length - got);
				if (n < 0)
					break;
				got += n;
			}
			int offset = 0;
			this.Beat_Start = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.Beat_End = Utils.bytes2long(buf, offset, true);
			offset += 8;

			this.P_Start = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.P_End = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.P_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;

			this.P_Height = Utils.bytes2short(buf, offset, true);
			offset += 2;
			// Casting a byte to char sign-extends it: byte 0x01 becomes 1 and byte 0xFF becomes
			// 0xFFFF, so bytes from 0x80 up land in 0xFF80 to 0xFFFF.
			this.P_Orientation = (char) buf[offset++];

			this.QRS_Start = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.Main_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.QRS_End = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.QRS_Type = (char) buf[offset++];

			this.Q_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.Q_End = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.Q_Height = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.Q_Type = (char) buf[offset++];

			this.R_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.R_Height = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.R_Type = (char) buf[offset++];

			this.S_Start = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.S_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.S_Height = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.S_Type = (char) buf[offset++];

			this.T_Start = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.T_End = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.T_Peak = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.T_Height = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.T_Type = (char) buf[offset++];

			// The ten interval and rate shorts start at offset 144 and run through 163.
			this.RR = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.PR = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.QRS_Width = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.QT = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.QTc = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.ST_Max = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.Axis = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.HeartRate = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.MeanHR = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.BaseLine = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.coeff = Utils.bytes2float(buf, offset, true);
			offset += 4;
			// PaceNum is the single byte at offset 168; the three pace locations follow at 169,
			// 177 and 185, and the three pace types at 193, 195 and 197.
			this.PaceNum = (char) buf[offset++];

			this.PaceLoc0 = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.PaceLoc1 = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.PaceLoc2 = Utils.bytes2long(buf, offset, true);
			offset += 8;
			this.PaceType0 = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.PaceType1 = Utils.bytes2short(buf, offset, true);
			offset += 2;
			this.PaceType2 = Utils.bytes2short(buf, offset, true);
		} catch (IOException e) {
			// No field is assigned until the read loop ends, so a read failure is printed and
			// leaves every field as it was; the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Writes the record in the order Read expects, and a null stream writes nothing. If a later
	 * write fails, the bytes already written stay in the stream.
	 */
	public void Write(OutputStream out) {
		if (out == null)
			return;

		try {
			out.write(Utils.long2bytes(this.Beat_Start, true));
			out.write(Utils.long2bytes(this.Beat_End, true));

			out.write(Utils.long2bytes(this.P_Start, true));
			out.write(Utils.long2bytes(this.P_End, true));
			out.write(Utils.long2bytes(this.P_Peak, true));
			out.write(Utils.short2bytes(this.P_Height, true));
			// OutputStream.write(int) keeps only the low 8 bits of the char, so 0xFFFE goes out as
			// byte 0xFE and Read turns it back into 0xFFFE; a char such as 0x0100 goes out as 0
			// and reads back as 0.
			out.write(this.P_Orientation);

			out.write(Utils.long2bytes(this.QRS_Start, true));
			out.write(Utils.long2bytes(this.Main_Peak, true));
			out.write(Utils.long2bytes(this.QRS_End, true));
			out.write(this.QRS_Type);

			out.write(Utils.long2bytes(this.Q_Peak, true));
			out.write(Utils.long2bytes(this.Q_End, true));
			out.write(Utils.short2bytes(this.Q_Height, true));
			out.write(this.Q_Type);

			out.write(Utils.long2bytes(this.R_Peak, true));
			out.write(Utils.short2bytes(this.R_Height, true));
			out.write(this.R_Type);

			out.write(Utils.long2bytes(this.S_Start, true));
			out.write(Utils.long2bytes(this.S_Peak, true));
			out.write(Utils.short2bytes(this.S_Height, true));
			out.write(this.S_Type);

			out.write(Utils.long2bytes(this.T_Start, true));
			out.write(Utils.long2bytes(this.T_End, true));
			out.write(Utils.long2bytes(this.T_Peak, true));
			out.write(Utils.short2bytes(this.T_Height, true));
			out.write(this.T_Type);

			out.write(Utils.short2bytes(this.RR, true));
			out.write(Utils.short2bytes(this.PR, true));
			out.write(Utils.short2bytes(this.QRS_Width, true));
			out.write(Utils.short2bytes(this.QT, true));
			out.write(Utils.short2bytes(this.QTc, true));
			out.write(Utils.short2bytes(this.ST_Max, true));
			out.write(Utils.short2bytes(this.Axis, true));
			out.write(Utils.short2bytes(this.HeartRate, true));
			out.write(Utils.short2bytes(this.MeanHR, true));
			out.write(Utils.short2bytes(this.BaseLine, true));
			out.write(Utils.float2bytes(this.coeff, true));
			out.write(this.PaceNum);

			out.write(Utils.long2bytes(this.PaceLoc0, true));
			out.write(Utils.long2bytes(this.PaceLoc1, true));
			out.write(Utils.long2bytes(this.PaceLoc2, true));
			out.write(Utils.short2bytes(this.PaceType0, true));
			out.write(Utils.short2bytes(this.PaceType1, true));
			out.write(Utils.short2bytes(this.PaceType2, true));
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike Read, a write failure is both printed and rethrown unchecked, leaving the
			// record partly written.
			throw new RuntimeException(e);
		}
	}

}
