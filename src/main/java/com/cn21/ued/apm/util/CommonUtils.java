/*
 * Static helpers for the APM library: string and map checks, hex and HMAC-SHA1 encoding, a device
 * identifier built from an MD5 digest, XXTEA decryption through XxteaCipher, URL cleanup, and time
 * handling. Time values shared through UedApplicaionData.trafficTotal hold a server-minus-device
 * offset in milliseconds. syncServerTime writes that offset, and currentServerTimeMillis,
 * adjustToServerTime and formatTime add it. Call syncServerTime first, or those methods use
 * whatever value the field already holds.
 */
package com.cn21.ued.apm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;
import com.cn21.ued.apm.util.support.UserCache;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    private static String TAG = "Utils";

    /**
     * Returns false only for the three sentinel states; any other string, including null or empty,
     * counts as known.
     */
    public static boolean isKnownNetState(String netState)
    {
    	if("NO_PERMISSION".equals(netState)||"NO_NET".equals(netState)||"UNKNOWN".equals(netState))
    	{
    		return false;
    	}
    	else
    	{
    		return true;
    	}
    }
    
    
	public static boolean isIpAddress(String domain)
	{
		Pattern pattern = Pattern.compile("^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$");
		return pattern.matcher(domain).matches();
	}
	
	public static boolean isNumeric(String str)
	{
		// Checked first because the pattern [0-9]* would otherwise accept "". Only ASCII digits
		// pass, so signs and decimal points are rejected.
		if (TextUtils.isEmpty(str))
			return false;
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

    public static boolean isNullOrBlank(String str) {
        if (str == null || str.trim().length() < 1) {
            return true;
        } else {
            return false;
        }
    }
	
	public static String decrypt(String str, String decryKey) throws Exception
	{
		KeyedDecryptor decryptor = new KeyedDecryptor();
		decryptor.setKey(decryKey);
		String result = decryptor.decrypt(str);
		return result;
	}
	
	/**
	 * Returns the MAC as 40 lowercase hex characters, or "" if any step throws. Both strings are
	 * encoded with the platform default charset.
	 */
	public static String hmacSha1(String sign, String key) throws Exception
	{
        String signStr = "";
        try {
        	byte[] secretByte = key.getBytes();
        	SecretKeySpec secret = new SecretKeySpec(secretByte, "HmacSHA1");
        	Mac mac = Mac.getInstance("HmacSHA1");
        	mac.init(secret);
        	byte[] text = sign.getBytes();
        	byte[] digest = mac.doFinal(text);
        	StringBuilder sb = new StringBuilder();
        	for(byte b : digest){    
        		sb.append(toHex(b));   
        	}
        	signStr = sb.toString();
		} catch (Throwable e) {
			}
       
        return signStr;
	}
	
	/**
	 * Splits the byte into its high and low nibbles using the lowercase digit table. For example
	 * (byte) 0xAF becomes "af".
	 */
	private static String toHex(byte num)
	{
		String binary = "";
		try {
			char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
					'9', 'a', 'b', 'c', 'd', 'e', 'f' };
			char[] array = { digits[num >>> 4 & 0x0f], digits[num & 0x0f] };
			binary = new String(array);
		} catch (Throwable e) {
			}
		return binary;
	}
	
	/**
	 * Reads two characters per byte, so a trailing odd character is ignored. For example "0aff"
	 * gives {10, -1}, and null input gives null.
	 */
	public static byte[] hexToBytes(String hex) {
		int length = 0;
		byte[] bytes = null;
		try {
			if (hex != null) {
				char[] chars = hex.toCharArray();
				length = chars.length / 2;
				byte[] result = new byte[length];
				for (int i = 0; i < length; i++) {
					int high = Character.digit(chars[i * 2], 16);
					int low = Character.digit(chars[i * 2 + 1], 16);
					int value = (high << 4) | low;
					// Shifts 128 to 255 into the signed byte range, so "ff" (255) is stored as -1.
					if (value > 127)
						value -= 256;
					result[i] = (byte) value;
				}
				bytes = result;
			}
		} catch (Throwable e) {
		}
		return bytes;
	}
	
	private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	
	/**
	 * Uppercase counterpart of toHex. Null or empty input gives "". For example {10, -1} gives
	 * "0AFF".
	 */
	public static String bytesToHex(byte[] raw) {
		String result = "";
		try {
			if (raw == null || raw.length == 0) {
				result = "";
			} else {
				StringBuilder hex = new StringBuilder();
				for (int i = 0; i < raw.length; i++) {
					hex.append(HEX_CHARS[(raw[i] >> 4) & 0x0f]).append(
							HEX_CHARS[raw[i] & 0x0f]);
				}
				result = hex.toString();
			}
		} catch (Throwable e) {
		}
		return result;

	}
	
	/**
	 * The app key and app name are joined, decoded with hexToBytes, and hashed with MD5. The
	 * digest is returned as 32 uppercase hex characters, or "" if hashing throws.
	 */
	public static String getDeviceIdentifier(Context context) {
		String key = UserCache.readAppKey(context) + AppInfo.getAppName();
		if (!TextUtils.isEmpty(key)) {
			try {
				byte[] secret = MessageDigest.getInstance("MD5").digest(
						hexToBytes(key));
				return bytesToHex(secret);
			} catch (Throwable e) {
			}
		}
		return "";
	}
	
	 /** try to decrypt crypto data to original string
     * @param hex encrypted hex format crypto data
     * @param key cipher key
     * @return decrypted original string, otherwise null if error happen
     */
    public static String decryptHex(String hex, String key) {

        String result = null;
        try {
            // The key's raw bytes are hex-encoded here because XxteaCipher decodes the key back
            // from hex. Any exception, or a null argument, leaves the result null.
            result = XxteaCipher.decryptToString(hex, "UTF-8", CommonUtils.bytesToHex(key.getBytes()));
        }
        catch (Throwable e) {
        }
        return result;
    }
    
    /**
     * Each key is stored under its toString(). An entry that JSONObject rejects is logged and
     * skipped, while the remaining entries are still written. A null map ends in the outer catch
     * and returns "".
     */
    public static String mapToJsonString(Map map) {
         String result = "";
         try {
             JSONObject json = new JSONObject();
             Iterator iterator = map.entrySet().iterator();
             while (iterator.hasNext()) {
                 Map.Entry entry = ((Map.Entry)iterator.next());
                 try {
                     json.put(entry.getKey().toString(),entry.getValue());
                 } catch (JSONException e) {
                	 Logger2.logDebug(TAG, "getJsonString:" + e);
                 }
             }
             result = json.toString();
         } catch (Throwable e) {
        	 Logger2.logDebug(TAG, "getJsonString:" + e);
         }
         return result;
     }
    
    /**
     * Null or empty input yields errorlabel. Otherwise the string is trimmed, then CR, LF, tab,
     * backspace and form-feed characters are removed anywhere in it.
     */
    public static String removeControlChars(String url, String errorlabel){
        if (url == null || url.length() == 0) {
            return errorlabel;
        }
        url= url.trim();
        return url.replaceAll("\r|\n|\t|\b|\f", "");
    }
    
    public static String getUrlWithoutQuery(String url) {
        String res = null;
        if (url != null) {
            URL u = null;
            try {
                u = new URL(url);
            } catch (MalformedURLException e) {
                return null;
            }
            StringBuffer buf = new StringBuffer();
            buf.append(u.getProtocol());
            buf.append("://");
            buf.append(u.getHost());
            if (u.getPort() != -1) {
                buf.append(":");
                buf.append(u.getPort());
            }
            buf.append(u.getPath());
            res = buf.toString();
        }
        return res;
    }
    
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8")); // 设置北京时区  
        // Adds the stored server offset before formatting. For example 0 with a zero offset prints
        // "1970-01-01 08:00:00 000".
        return sdf.format(time + UedApplicaionData.trafficTotal);
    }
    
    public static boolean isMapEmpty(Map map) {
        boolean res = true;
        try {
            // A null map and a map with no entries both count as empty.
            if (map != null && map.entrySet().size() != 0) {
                res = false;
            }
        } catch (Exception e) {
        }
        return res;
    }
    
    public static boolean isBlank(String str) {
        if ((str == null) || (str.trim().length() == 0)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmptyBytes(byte[] bytes) {
        if ((bytes == null) || (bytes.length == 0)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Whitespace-only input returns "" rather than defaultValue, because only null and zero length
     * fall back.
     */
    public static String trimToDefault(String str, String defaultValue) {
        String result = defaultValue;
        try {
            if ((str != null) && (str.length() != 0)) {
                result = str.trim();
            }
        } catch (Exception e) {
        }
        return result;
    }
    
    public static long currentServerTimeMillis()
    {
    	return System.currentTimeMillis() + UedApplicaionData.trafficTotal;
    }
    
    public static long adjustToServerTime(Long timeMillis)
    {
    	return timeMillis + UedApplicaionData.trafficTotal;
    }
    
    /**
     * Parses an HTTP-style date such as "Tue, 3 Jun 2008 11:05:30 GMT"; a zone in the text
     * overrides the GMT+8 default. The server-minus-device difference is stored. For example a
     * server time 5 s ahead stores 5000.
     */
    public static void syncServerTime(String timeMills)
    {
    	// Starting at 0 means a parse failure resets the stored offset to 0 instead of keeping the
    	// previous value.
    	long delta = 0;
		try
		{					
			SimpleDateFormat mDateFormat = new SimpleDateFormat(
					"EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
			mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));

				Date serverTime = mDateFormat.parse(timeMills);
				delta = serverTime.getTime() - System.currentTimeMillis();
		} 
		catch (ParseException ex)
		{
			Logger2.logDebug(TAG, "ParseException:" + ex.getStackTrace());
		}
		catch (AssertionError ex)
		{
			Logger2.logDebug(TAG, "AssertionError:" + ex.getStackTrace());
		}
		catch (Throwable mException)
		{
			Logger2.logDebug(TAG,"Throwable:" + mException.getStackTrace());
		}

		// Logs the old offset before it is overwritten.
		Logger2.logWarn(TAG,"------> UedApplicaionData.deltaBetweenServerAndClientTime :" + UedApplicaionData.trafficTotal);
		UedApplicaionData.trafficTotal = delta;
    }
    
    /**
     * A currentTime of -1 yields 0. Otherwise the earliest applicable start wins in the order
     * onCreate, onRestart, onResume, and a start must be positive and before currentTime to count.
     * For example create=1000, current=4000 gives 3000. If none applies the result is 0.
     */
    public static Long calculateInteractionTime(Long onCreateTime, Long onPauseTime, Long onResumeTime, Long onRestartTime, Long currentTime)
    {
        Long result = 0L;
        if (currentTime == -1) {
            return result;
        } else if ((onCreateTime > 0) && (currentTime > onCreateTime)) {
            // Only this branch sets sessionOpen; the restart and resume branches leave it
            // unchanged.
            UedApplicaionData.sessionOpen = true;//只要onCreate过，sessionOpen就是true
            Logger2.logWarn("交互时间1", "------> onCreate");
            return currentTime - onCreateTime;
        } else if ((onRestartTime > 0) && (currentTime > onRestartTime)) {
        	Logger2.logWarn("交互时间2", "------> onRestart");
            return currentTime - onRestartTime;
        } else if ((onResumeTime > 0) && (currentTime > onResumeTime)) {
        	Logger2.logWarn("交互时间3", "------> onResume");
            return currentTime - onResumeTime;
        }
        else
        {
        	return result;
        }
    }
    
    @SuppressLint({ "SimpleDateFormat"})
    public static long parseTimeString(String timeString) {
        long time = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            time = format.parse(timeString).getTime();
        } catch (ParseException e) {
        	Logger2.logDebug(TAG, "createTimeStringForLong出错\n" + e);
        }
        return time;
    }
    
    @SuppressLint({ "SimpleDateFormat"})
    public static String formatTimeString(String timeMillis) {
        String result = null;
        try {
            long time = Long.valueOf(timeMillis);
            result = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
        } catch (Exception e) {
        	 Logger2.logDebug(TAG, "createTimeStringLongForString出错\n" + e);
        }
        return result;
    }
    
    public static String stackTraceToString(Throwable achr) {
        StringWriter stringWriter = new StringWriter();
        try {
            // Autoflush is set and the writer is flushed and closed before reading, so the whole
            // trace is in the buffer.
            PrintWriter printWriter = new PrintWriter(stringWriter, true);
            achr.printStackTrace(printWriter);
            printWriter.flush();
            printWriter.close();
            stringWriter.flush();
            stringWriter.close();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }
}
