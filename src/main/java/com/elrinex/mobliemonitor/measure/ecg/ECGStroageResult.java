/*
 * Holds a compact per-beat ECG diagnosis and moves it between an ECGResult, a seven-int array and
 * a byte block. The int form, written by generateResult and read by the int[] constructor, keeps
 * only rhythm, classification, waveform, peak, heart rate and beat type. The byte form has a
 * 40-byte layout and a longer one, chosen by _block_size, and getByte and the byte[] constructor
 * must keep the same field order.
 */
package com.elrinex.mobliemonitor.measure.ecg;

public class ECGStroageResult {

	public int _Peak;
	public short _hr;
	public BeatResult _beat_result;
	public short _Axis;
	public short _RR;
	public short _QRS_Width;
	/**
	 * Selects the byte layout: 40 means the short form, and any other value, which is set only
	 * from a byte array's length, selects the 70-byte long form.
	 */
	private short _block_size = 40;
	/**
	 * Byte-order flag for the 40-byte layout; the longer layout passes true instead.
	 */
	public static final boolean _LE = false;

	public ECGStroageResult() {
	}

	/**
	 * Writes seven ints at res[start] through res[start+6] in the order the int[] constructor
	 * reads them. ST values, axis, RR and QRS width are not carried.
	 */
	public void generateResult(int[] res, int start) {
		int index = start;
		res[index++] = (int) _Rhythm;
		res[index++] = (int) _Classify2;
		res[index++] = (int) _Waveform;
		res[index++] = (int) _Rhythm2;
		res[index++] = _Peak;
		res[index++] = (int) _hr;
		res[index++] = (int) _beat_type;

	}

	public short getBlockSize() {
		return _block_size;
	}

	public byte[] getByte() {
		byte[] result = new byte[_block_size];
		int index = 0;
		// 40-byte layout: 24 bytes of ST, then Rhythm, Classify2 and Waveform up to offset 30, the
		// int peak at 30 to 33, then hr, beat type and Rhythm2 filling bytes 34 to 39.
		if (_block_size == 40) {
			for (int i = 0; i < 12; i++) {
				Utils.short2bytes(_ST[i], result, index, _LE);
				index += 2;
			}
			Utils.short2bytes(_Rhythm, result, index, _LE);
			index += 2;
			Utils.short2bytes(_Classify2, result, index, _LE);
			index += 2;
			Utils.short2bytes(_Waveform, result, index, _LE);
			index += 2;
			Utils.int2bytes(_Peak, result, index, _LE);
			index += 4;

			Utils.short2bytes(_hr, result, index, _LE);
			index += 2;
			Utils.short2bytes(_beat_type, result, index, _LE);
			index += 2;
			Utils.short2bytes(_Rhythm2, result, index, _LE);

		} else {
			// The ST values and all following fields use the true byte order,
			// matching the byte constructor.
			for (int i = 0; i < 12; i++) {
				Utils.short2bytes(_ST[i], result, index, true);
				index += 2;
			}
			Utils.short2bytes(_Rhythm, result, index, true);
			index += 2;
			Utils.short2bytes(_Axis, result, index, true);
			index += 2;
			Utils.short2bytes(_Waveform, result, index, true);
			index += 2;
			Utils.short2bytes(_Rhythm2, result, index, true);
			index += 2;
			Utils.short2bytes(_beat_type, result, index, true);
			index += 2;
			Utils.short2bytes(_Classify2, result, index, true);
			index += 2;
			Utils.int2bytes(_Peak, result, index, true);
			index += 4;
			Utils.short2bytes(_hr, result, index, true);
			index += 2;
			Utils.short2bytes(_RR, result, index, true);
			index += 2;
			for (int i = 0; i < 12; i++) {
				Utils.short2bytes(_ST_VALUE[i], result, index, true);
				index += 2;
			}
			// The last field takes offsets 68 and 69, so this layout needs a _block_size of at
			// least 70.
			Utils.short2bytes(_QRS_Width, result, index, true);
		}

		return result;
	}

	public ECGStroageResult(ECGResult result) {

		if (result == null)
			return;

		_Rhythm = (short) result._diagnose._Rhythm;

		_Classify2 = (short) result._diagnose._Classify2;
		_Waveform = (short) result._diagnose._Waveform;
		// The stored peak is the beat's main-peak position moved back by 61 and narrowed to int;
		// for example, a Main_Peak of 1061 gives 1000.
		_Peak = (int) (result._beat.Main_Peak - 61);
		_Rhythm2 = (short) result._diagnose._Rhythm2;
		_hr = result._beat.MeanHR;

		_beat_type = (short) result._diagnose._Classify;

		// ST values are copied only when exactly 12 are present; otherwise _ST keeps its zeros,
		// and _Axis, _RR and _QRS_Width stay zero in every case.
		if (result._diagnose._ST != null && result._diagnose._ST.length == 12) {
			for (int i = 0; i < _ST.length; i++) {
				_ST[i] = (short) result._diagnose._ST[i];
			}
		}

		// Refers to the same BeatResult object as the source, and neither serialized form includes
		// it.
		_beat_result = result._beat;

		_block_size = (short) 40;

	}

	/**
	 * Reverses generateResult, and a null array leaves every field at its default.
	 */
	public ECGStroageResult(int[] result, int start) {
		if (result == null)
			return;

		int index = start;
		_Rhythm = (short) result[index++];
		_Classify2 = (short) result[index++];
		_Waveform = (short) result[index++];

		_Rhythm2 = (short) result[index++];

		_Peak = result[index++];
		_hr = (short) result[index++];
		_beat_type = (short) result[index++];

		_block_size = 40;
	}

	public ECGStroageResult(byte[] result, int start) {
		// The layout is chosen from the whole array's length, not from the bytes after start. The
		// 40-byte form is therefore read only when the array is exactly 40 long, and start must
		// then be 0 for all fields to fit.
		_block_size = (short) result.length;
		int index = start;
		if (_block_size == 40) {

			for (int i = 0; i < 12; i++) {
				_ST[i] = Utils.bytes2short(result, index, _LE);
				index += 2;
			}
			_Rhythm = Utils.bytes2short(result, index, _LE);
			index += 2;
			_Classify2 = Utils.bytes2short(result, index, _LE);
			index += 2;
			_Waveform = Utils.bytes2short(result, index, _LE);
			index += 2;
			_Peak = Utils.bytes2int(result, index, _LE);
			index += 4;
			_hr = Utils.bytes2short(result, index, _LE);
			index += 2;
			_beat_type = Utils.bytes2short(result, index, _LE);
			index += 2;
			_Rhythm2 = Utils.bytes2short(result, index, _LE);

		}

		else {
			for (int i = 0; i < 12; i++) {
				_ST[i] = Utils.bytes2short(result, index, true);
				index += 2;
			}
			_Rhythm = Utils.bytes2short(result, index, true);
			index += 2;
			_Axis = Utils.bytes2short(result, index, true);
			index += 2;
			_Waveform = Utils.bytes2short(result, index, true);
			index += 2;
			_Rhythm2 = Utils.bytes2short(result, index, true);
			index += 2;
			_beat_type = Utils.bytes2short(result, index, true);
			index += 2;
			_Classify2 = Utils.bytes2short(result, index, true);
			index += 2;
			_Peak = Utils.bytes2int(result, index, true);
			index += 4;

			_hr = Utils.bytes2short(result, index, true);
			index += 2;
			_RR = Utils.bytes2short(result, index, true);
			index += 2;
			for (int i = 0; i < 12; i++) {
				_ST_VALUE[i] = Utils.bytes2short(result, index, true);
				index += 2;
			}
			_QRS_Width = Utils.bytes2short(result, index, true);
		}

	}

	public short[] _ST = new short[12];
	public short[] _ST_VALUE = new short[12];
	public short _Rhythm;
	public short _Rhythm2;
	public short _Classify2;
	public short _Waveform;
	public short _beat_type;
}
