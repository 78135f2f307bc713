/*
 * Builds MD5 signatures over request parameters. Values are ordered by key in descending string
 * order, joined with ":" and followed by the salt, and the hex MD5 of that string is the sig.
 * signCommon and signWithPackage sign a fixed set of client fields. signMap signs an arbitrary map
 * plus ts, client and an optional session, and returns all of them with sig added.
 * ApiClient.encryptSignedBody calls signMap before encrypting.
 */
package app.net;

import android.text.TextUtils;

import com.renvito.base.model.ClientInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SignUtil {

    /**
     * 使用md5生成摘要
     *
     * @param origin_md5_str 明文字符串
     * @return md5摘要的十六进制字符串
     */
    public static String md5Hex(String origin_md5_str) {
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            byte data[] = origin_md5_str.getBytes("UTF-8");
            byte[] md = mdInst.digest(data);
            int j = md.length;
            StringBuilder sb = new StringBuilder(2 * j);
            for (byte digestByte : md) {
                // The byte is widened to int and shifted into 0 to 255, then padded to two hex
                // digits, so the 16-byte digest yields 32 characters.
                int k = digestByte;
                if (k < 0)
                    k += 256;
                if (k < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(k));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable.
        return null;
    }
    
    /**
     * 组装外面传进来的参数，并生成签名
     *
     * @param session    session对应的value
     * @param salt       salt对应的value
     * @param clientInfo clientInfo对应的value
     * @param timestamp  timestamp对应的value
     * @param pv         pv对应的value
     * @param useUuid 是否使用uuid
     * @return 签名sig
     */
    public static String signCommon(String session, String salt, ClientInfo clientInfo, String timestamp, int pv, boolean useUuid) {
            // Eight fields are signed. session is filed under the key uuid or session depending on
            // useUuid, which also changes its place after sorting.
            List<SignParam> list = new ArrayList<>();
            if(useUuid){
                list.add(new SignParam("uuid", session));
            }else{
            	list.add(new SignParam("session", session));
            }
    		list.add(new SignParam("version", clientInfo.getVersion()));
    		list.add(new SignParam("device_id", clientInfo.getDevice_id()));
    		list.add(new SignParam("model", clientInfo.getModel()));
    		list.add(new SignParam("os", clientInfo.getSystem()));
    		list.add(new SignParam("timestamp", timestamp));
    		list.add(new SignParam("p_ver", pv));
    		list.add(new SignParam("lang", clientInfo.getLang()));
    		
    		// Descending order gives version, timestamp, session, p_ver, os, model, lang,
    		// device_id. With uuid it gives version, uuid, timestamp, and then the same tail.
    		Collections.sort(list, (o1, o2) -> SignUtil.compareParams(o1, o2));


            return buildSignString(list, salt);

    }

    /**
     * 组装外面传进来的参数（含包名），并生成签名
     *
     * @param session    session对应的value
     * @param salt       salt对应的value
     * @param clientInfo clientInfo对应的value
     * @param timestamp  timestamp对应的value
     * @param pv         pv对应的value
     * @param useUuid 是否使用uuid
     * @return 签名sig
     */
    public static String signWithPackage(String session, String salt, ClientInfo clientInfo, String timestamp, int pv, boolean useUuid) {
        List<SignParam> list = new ArrayList<>();
        if(useUuid){
            list.add(new SignParam("uuid", session));
        }else{
        	list.add(new SignParam("session", session));
        }
		list.add(new SignParam("version", clientInfo.getVersion()));
		list.add(new SignParam("device_id", clientInfo.getDevice_id()));
		list.add(new SignParam("model", clientInfo.getModel()));
		list.add(new SignParam("os", clientInfo.getSystem()));
		list.add(new SignParam("timestamp", timestamp));
		list.add(new SignParam("p_ver", pv));
		list.add(new SignParam("lang", clientInfo.getLang()));
		// package_name sorts just above p_ver because '_' is below 'a'. With the session key this
		// gives version, timestamp, session, package_name, p_ver, os, model, lang, device_id.
		list.add(new SignParam("package_name", clientInfo.getAppPackage()));
		
		Collections.sort(list, (o1, o2) -> SignUtil.compareParamsWithPackage(o1, o2));

		return buildSignString(list, salt);
    }

    /**
     * 组装外面传进来的参数，并加入签名
     *
     * @param paramMap 参数集合
     * @param salt     salt对应的value
     * @param session  session对应的value
     * @return 包含签名sig的参数集合
     */
    public static Map signMap(Map paramMap, String salt, String session) {
        // ts is the current time in milliseconds, so the same params signed in different
        // milliseconds get different signatures.
        List<SignParam> list = new ArrayList<>();
        list.add(new SignParam("ts", String.valueOf(System.currentTimeMillis())));
        list.add(new SignParam("client", "native"));
        if (!TextUtils.isEmpty(session)) {
            list.add(new SignParam("session", session));
        }
        if (paramMap != null && !paramMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : (Iterable<Map.Entry<String, Object>>) paramMap.entrySet()) {
                // Null or empty values are written back as "" into the caller's own map through
                // setValue and are signed as empty fields.
                if (entry.getValue() == null || TextUtils.isEmpty(entry.getValue().toString())) {
                    entry.setValue("");
                }
                list.add(new SignParam(entry.getKey(), entry.getValue()));
            }
        }
        // Collections.sort is stable, so a caller key equal to ts, client or session sorts after
        // the built-in entry. Both values enter the signature, and the caller's value wins in the
        // result map.
        Collections.sort(list, (o1, o2) -> SignUtil.compareMapParams(o1, o2));
        // For {a=1} with no session, the hashed string is the millisecond time, then ":native:1:",
        // then the salt, since t > c > a.
        String sign = buildSignString(list, salt);

        // sig is added only after signing, so it is never part of its own input, and it replaces
        // any sig key passed in.
        list.add(new SignParam("sig", sign));

        // The result is a HashMap, so the sorted order is not kept; only the signature depends on
        // it.
        Map<String, Object> result = new HashMap<>();

        for (SignParam param : list) {
            result.put(param.key, param.value);
        }
        return result;
    }

    /**
     * 构建签名字符串，<br>
     * 各value以":"连接并追加salt后使用md5生成消息摘要
     *
     * @param list 参数集合
     * @param salt salt对应的value
     * @return 生成的消息摘要
     */
    private static String buildSignString(List<SignParam> list, String salt) {
        StringBuffer sb = new StringBuffer();
        for (SignParam param : list) {
            // A null value appends "null", and a colon always separates the last value from the
            // salt.
            sb.append(param.value).append(":");
        }
        sb.append(salt);
        return md5Hex(sb.toString());
    }

    /**
     * 按照key倒序来排列
     *
     * @param lhs 第一个参数
     * @param rhs 第二个参数
     * @return 比较结果
     */
    private static int compareParams(SignParam lhs, SignParam rhs) {
        // Swapping the arguments reverses natural String order, so "version" sorts before
        // "device_id".
        return rhs.compareKey(lhs);
    }

    /**
     * 按照key倒序来排列
     *
     * @param lhs 第一个参数
     * @param rhs 第二个参数
     * @return 比较结果
     */
    private static int compareParamsWithPackage(SignParam lhs, SignParam rhs) {
        return rhs.compareKey(lhs);
    }

    /**
     * 按照key倒序来排列map中的元素
     *
     * @param lhs 第一个参数
     * @param rhs 第二个参数
     * @return 比较结果
     */
    private static int compareMapParams(SignParam lhs, SignParam rhs) {
        return rhs.compareKey(lhs);
    }

    public static class SignParam implements Comparable {

        String key;
        Object value;

        SignParam(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        public int compareKey(SignParam signParam) {
            return key.compareTo(signParam.key);
        }

        @Override
        public int compareTo(Object o) {
            // The cast makes comparing against anything other than a SignParam throw
            // ClassCastException.
            return compareKey((SignParam) o);
        }
    }

}
