/*
 * Computes the MD5 digest of a file and returns it as 32 uppercase hex characters, or null when
 * the file cannot be opened, read or hashed.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util
{
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6' ,'7' ,'8' ,'9' ,'A' ,'B',
            'C', 'D', 'E', 'F'};

    public static String fileMd5(String filePath)
    {

        byte[] buffer = new byte[1024];
        int len;
        try {
            InputStream fis = new FileInputStream(filePath);
            MessageDigest  md = MessageDigest.getInstance("MD5");
            while ((len = fis.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            fis.close();
            byte[] digestBytes  = md.digest();
            StringBuilder sb = new StringBuilder(2 * digestBytes .length);
            for (int i= 0; i< digestBytes .length; i++) {
                // Each byte becomes two digits, high nibble first; for example 0x3C gives '3' then
                // 'C', and masking with 0xf0 before shifting keeps negative bytes in range.
                sb.append(HEX_DIGITS[(digestBytes[i] & 0xf0) >>> 4]);
                sb.append(HEX_DIGITS[digestBytes [i] & 0x0f]);
            }
            return sb.toString();
        } catch (Exception ex)
        {
            // Any failure, including a missing file, falls through to the null return below.
            System.out.println("error");
        }

        return null;

    }

}
