/*
 * Builds and reads byte frames for a device protocol whose frames start with 0x02 0xFD and end
 * with 0xFD 0x02. getCmdWithCrc writes a CRC8 from Crc8Util into the slot just before that
 * trailer, and getCMD_ACK_GOLD patches three bytes of a shared template before signing it. The
 * parse and prefix methods read replies given as bytes or as uppercase hex strings. The template
 * and the public command arrays are static and mutable, so a write into one is seen by every later
 * caller.
 */
package com.ixrarel.user.utils;

import com.ixrarel.user.utils.cardread.Crc8Util;
import com.ixrarel.user.utils.lx.ByteUtils;

public class FCmdUtils {

    // 计算整个数组的CRC8校验字节
    public static byte getByteWithCrc(byte[] value) {
        Integer[] values = new Integer[value.length];
        for(int i = 0; i < values.length; i++) {
            values[i] = ByteUtils.byteToInt(value[i]);
        }
        int crc = Crc8Util.getInstance().compute(values);
        return ByteUtils.int2Byte(crc);
    }

    // 获取发送的指令
    public static byte[] getCMD_ACK_GOLD(byte cmd, byte cfd, byte csfd) {
        // Indices 5, 6 and 7 take the caller's bytes and the CRC then lands at index 8; the
        // returned array is the static template itself, so a later call overwrites what an earlier
        // caller holds.
        CMD_ACK_GOLD_UNCHECk[5] = cmd;

        CMD_ACK_GOLD_UNCHECk[6] = cfd;

        CMD_ACK_GOLD_UNCHECk[7] = csfd;

        CMD_ACK_GOLD_UNCHECk = getCmdWithCrc(CMD_ACK_GOLD_UNCHECk);

        return CMD_ACK_GOLD_UNCHECk;
    }

    private static byte[] CMD_ACK_GOLD_UNCHECk = new byte[]{
            (byte) 0x02, (byte)0xFD, (byte)0x10, (byte)0xAC,
            (byte)0x03, (byte)0xFF, (byte)0xFF, (byte)0x00,
            (byte)0xFF, (byte)0xFD, (byte)0x02};

    // 字节累加和取低8位，转成三位ASCII数字
    public static byte[] getAsciiCheck(byte[] buffer) {
        int sum=0;
        for (byte b : buffer) {
            sum+=b;
        }
        // Adding signed bytes and masking with 0xFF gives the same low 8 bits as an unsigned sum,
        // so position is 0 to 255 and always fits three digits. Example: 0x31 and 0x32 sum to 99,
        // giving "0", "9", "9"; a lone 0xFF adds -1, which masks to 255 and gives "2", "5", "5".
        int position = sum&0xFF;
       // 1,2,3,4,5 + 0x30 = 0x31,0x32,0x33,0x34,0x35
        byte[] valuse = new byte[3];
        valuse[0] = (byte) (0x30 +(position/100));
        valuse[1] = (byte) (0x30 +(position/10%10));
        valuse[2] = (byte) (0x30 +(position%10));
        return valuse;
    }

    // 十六进制指令转字节后的第5,6个字节就是checkCodeResult
    public static byte[] getCheckCodeResult(String hexCmd) {
        byte[] returnBy = new byte[2];
        // The hex string must decode to at least seven bytes, fourteen hex digits, or reading
        // index 6 throws.
        byte[] cmd = ByteUtils.hexStringToBytes(hexCmd);

        returnBy[0] = cmd[5];
        returnBy[1] = cmd[6];
        return returnBy;
    }

    public static boolean isChangeModeResp(String cmd) {
        // A plain prefix test on the hex text, so only uppercase digits match.
        return cmd.startsWith("02FD01030100AFFD02");
    }

    public static byte[] getCmdWithCrc(byte[] value) {
        // The CRC covers everything after the two header bytes except the last three, which are
        // the CRC slot and the two trailer bytes. Example: for the 11-byte template the loop reads
        // indices 2 to 7 and writes index 8; for a 9-byte frame it reads 2 to 5 and writes index
        // 6.
        Integer[] values = new Integer[value.length - 4 - 1];
        for(int i = 0; i < values.length; i++) {
            values[i] = ByteUtils.byteToInt( value[i + 2] );
        }

        int crc = Crc8Util.getInstance().compute(values);

        // The array is changed in place and also returned, so the caller's own array already holds
        // the CRC.
        value[value.length - 3] = ByteUtils.int2Byte(crc);

        return value;
    }

    public static byte[] getCmdWithMaxImCrc(byte[] hexCmd) {
        Integer[] values = new Integer[hexCmd.length - 4 - 1];
        for(int i = 0; i < values.length; i++) {
            values[i] = ByteUtils.byteToInt( hexCmd[i + 2] );
        }

        int crc = Crc8Util.getInstance().compute(values);

        hexCmd[hexCmd.length - 3] = ByteUtils.int2Byte(crc);

        return hexCmd;
    }

    public static String parseCodeId(byte[] codeId) {
        if(codeId == null || codeId.length == 0) {
            return "";
        }


        String displayCodeStr = "";

        // Bytes 0-1 and then 2-3 each give one part of the code. When the second byte is above
        // zero and the first below 100, the second is written before the first with no padding;
        // when the second is zero, the first is zero-padded to three digits; otherwise nothing is
        // added. Example: 5 and 0 give "005", 12 and 3 give "312".
        int t_displayCodeA =  ByteUtils.byte2Int(codeId[0]);
        int t_displayCodeB =  ByteUtils.byte2Int(codeId[1]);
        if (t_displayCodeB>0)
        {
            if (t_displayCodeA<100)
            {
                displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeB) + String.valueOf(t_displayCodeA);
            }
        }
        else
        {
            if (t_displayCodeA<10)
            {
                displayCodeStr = displayCodeStr+ "00"+String.valueOf(t_displayCodeA);
            }
            else
            {
                displayCodeStr = displayCodeStr+ "0"+ String.valueOf(t_displayCodeA);
            }
        }

        t_displayCodeA =ByteUtils.byte2Int(codeId[2]);
        t_displayCodeB =ByteUtils.byte2Int(codeId[3]);
        if (t_displayCodeB>0)
        {
            if (t_displayCodeA<100)
            {
                displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeB) + String.valueOf(t_displayCodeA);
            }
        }
        else
        {
            if (t_displayCodeA<10)
            {
                displayCodeStr = displayCodeStr+ "00"+String.valueOf(t_displayCodeA);
            }
            else
            {
                displayCodeStr = displayCodeStr+ "0"+ String.valueOf(t_displayCodeA);
            }
        }

        int t_displayCodeC=ByteUtils.byte2Int(codeId[4]);
        int t_displayCodeD=ByteUtils.byte2Int(codeId[5]);

        // Bytes 4 and 5 are appended as plain decimals with no padding, so 1 and 23 give "123".
        displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeC) + String.valueOf(t_displayCodeD);


        // Needs at least 20 input bytes: six code bytes plus a 14-byte lot field from index 6,
        // which ByteUtils turns into hex text and then into an ASCII string appended after the
        // code.
        byte[] lotNumoo=new byte[14];

        System.arraycopy(codeId,6,lotNumoo , 0,14);

        String lotString=ByteUtils.bytesToHexString(lotNumoo,"");
        lotString=ByteUtils.hex2ASCIIStr(lotString);


        return displayCodeStr + lotString;
    }
    /**
     * Builds the same code part as parseCodeId from the first six bytes only, with no null or
     * length check, so a shorter array throws.
     */
    public static String parseCodeIdPre(byte[] codeId) {
        String displayCodeStr = "";

        int t_displayCodeA =  ByteUtils.byte2Int(codeId[0]);
        int t_displayCodeB =  ByteUtils.byte2Int(codeId[1]);
        if (t_displayCodeB>0)
        {
            if (t_displayCodeA<100)
            {
                displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeB) + String.valueOf(t_displayCodeA);
            }
        }
        else
        {
            if (t_displayCodeA<10)
            {
                displayCodeStr = displayCodeStr+ "00"+String.valueOf(t_displayCodeA);
            }
            else
            {
                displayCodeStr = displayCodeStr+ "0"+ String.valueOf(t_displayCodeA);
            }
        }

        t_displayCodeA =ByteUtils.byte2Int(codeId[2]);
        t_displayCodeB =ByteUtils.byte2Int(codeId[3]);
        if (t_displayCodeB>0)
        {
            if (t_displayCodeA<100)
            {
                displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeB) + String.valueOf(t_displayCodeA);
            }
        }
        else
        {
            if (t_displayCodeA<10)
            {
                displayCodeStr = displayCodeStr+ "00"+String.valueOf(t_displayCodeA);
            }
            else
            {
                displayCodeStr = displayCodeStr+ "0"+ String.valueOf(t_displayCodeA);
            }
        }

        int t_displayCodeC=ByteUtils.byte2Int(codeId[4]);
        int t_displayCodeD=ByteUtils.byte2Int(codeId[5]);

        displayCodeStr = displayCodeStr + String.valueOf(t_displayCodeC) + String.valueOf(t_displayCodeD);
        return displayCodeStr ;
    }


    /**
     * Fixed nine-byte frames laid out the way getCmdWithCrc expects, with index 6 in the CRC slot.
     */
    public static byte[] CMD_DRY_CHEMISTRY_CHECK_FIXED = new byte[] {(byte)0x02, (byte)0xFD, (byte)0x01, (byte)0x05, (byte)0x01, (byte)0x00, (byte)0x7E, (byte)0xFD, (byte)0x02};

    public static byte[] CMD_DRY_CHEMISTRY_TO_MODEL_3 = new byte[] {(byte)0x02, (byte)0xFD, (byte)0x01, (byte)0x03, (byte)0x01, (byte)0x02, (byte)0x13, (byte)0xFD, (byte)0x02};

    public static byte[] CMD_DRY_CHEMISTRY_TO_MODEL_4 = new byte[] {(byte)0x02, (byte)0xFD, (byte)0x01, (byte)0x03, (byte)0x01, (byte)0x01, (byte)0xF1, (byte)0xFD, (byte)0x02};

    public static byte[] CMD_DRY_CHEMISTRY_QUERY_FIXED_FOUR = new byte[] {(byte)0x02, (byte)0xFD, (byte)0x01, (byte)0x06, (byte)0x01, (byte)0x01, (byte)0xC4, (byte)0xFD, (byte)0x02};

    public static byte[] CMD_DRY_CHEMISTRY_QUERY_FIXED_THREE = new byte[] {(byte)0x02, (byte)0xFD, (byte)0x01, (byte)0x06, (byte)0x01, (byte)0x02, (byte)0x26, (byte)0xFD, (byte)0x02};

    public static boolean isCheckCodeCmdResp(String cmd) {
        return cmd.startsWith("02FD010602");
    }
}
