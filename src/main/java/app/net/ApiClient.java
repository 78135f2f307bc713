/*
 * Builds one shared OkHttp and Retrofit client and routes every call through an interceptor that
 * signs and AES-encrypts request parameters and decrypts successful response bodies. getInstance
 * creates the instance on first use, and each call refreshes the key and secret that the
 * interceptor reads. For non-GET calls other than image upload, intercept turns the body into a
 * parameter map and hands it to encryptSignedBody (SignUtil.signMap, then AES, wrapped as a data__
 * JSON field). decryptResponse undoes the response side. downloadFile streams a body into a file
 * through an Observable filled by ResponseWriter.
 */
package app.net;

import android.text.TextUtils;
import android.util.Base64;

import app.crypto.CryptoKeys;
import app.download.ResponseWriter;
import core.AppConfig;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Streaming;

import com.google.gson.reflect.TypeToken;

/**
 * 网络请求的基本访问类
 */
public class ApiClient {

	/**
	 * JSON field name that carries the Base64 ciphertext in each encrypted request body.
	 */
	private static final String DATA_PARAM_NAME = "data__";
	private ApiService api;
	private Retrofit retrofit;
	private OkHttpClient client;

	/**
	 * Set by setCredentials on every getInstance call and read by intercept per request, so a
	 * later getInstance changes how the following calls are signed.
	 */
	private String appSecret;
	private String appKey;
	/** 线程安全的HashMap*/
	private ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();

	/**
	 * 单例实例
	 */
	private static ApiClient instance;

	/**
	 * Called only from getInstance. The base URL gets a trailing slash so Retrofit accepts it, and
	 * a null converter factory falls back to Gson.
	 */
	private ApiClient(String baseUrl, Converter.Factory converterFactory) {
		// Keeps up to 8 idle connections for 15 seconds. intercept is registered as an application
		// interceptor, so it runs before any network interceptor.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
				.addInterceptor(chain -> intercept(chain));
		// Debug builds log headers and then full bodies. Being network interceptors, they see
		// requests after intercept has encrypted them.
		if (AppConfig.debug) {
			builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));
			builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
		}

		client = builder.build();

		String api_host = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";

		Converter.Factory factory = converterFactory == null ? GsonConverterFactory.create() : converterFactory;

		retrofit = new Retrofit.Builder().client(client)
				.baseUrl(api_host)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.addConverterFactory(factory).build();

		api = retrofit.create(ApiService.class);
	}

	/**
	 * Writes the body into an okio Buffer and reads it back as UTF-8. A null body yields an empty
	 * string, which intercept treats as having no parameters.
	 */
	public static String bodyToString(final RequestBody request){
		try {
			final Buffer buffer = new Buffer();
			if(request != null) {
				request.writeTo(buffer);
			}else {
				return "";
			}
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "did not work";
		}
	}

	/**
	 * Expects Base64 text, decodes it, then decrypts with AES/ECB/PKCS7Padding from the Bouncy
	 * Castle provider, keyed by createMD5.
	 */
	private static byte[] decryptAes(byte[] encryptData, String encryptKey) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		final Cipher	cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
		cipher.init(Cipher.DECRYPT_MODE, createMD5(encryptKey));
		return cipher.doFinal(Base64.decode(encryptData, Base64.NO_WRAP));
	}

	private static String encryptAes(byte[] data, String encryptKey) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
		cipher.init(Cipher.ENCRYPT_MODE, createMD5(encryptKey));
		return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
	}
	/**
	 * The key bytes are the 32 hex characters of the MD5 of the key string, so the cipher receives
	 * a 256-bit AES key.
	 */
	private static Key createMD5(final String encryptKey) {
		return new SecretKeySpec(md5Hex(encryptKey).getBytes(), "AES");
	}

	/**
	 * Return a singlton instance.
	 *
	 * @param appKey appKey
	 * @param appSecret appSecret
	 * @param baseUrl base url
	 * @param converterFactory converter factory
	 * @return ApiClient
	 */
	public static synchronized ApiClient getInstance(String appKey, String appSecret, String baseUrl, Converter.Factory converterFactory) {
		// The first call fixes baseUrl and converterFactory. Later calls ignore both and only
		// replace the credentials.
		if (instance == null)
			instance = new ApiClient(baseUrl, converterFactory);
		instance.setCredentials(appKey, appSecret);
		return instance;
	}

	/**
	 * Splits a form body on & and = and URL-decodes both sides. "a=1&b" gives {a=1, b=""}, "a=1=2"
	 * keeps only "1", and a repeated key keeps its last value.
	 */
	private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
		Map<String, String> maps = new HashMap<>();
		for (String q : query.split("&")) {
			String[] pairs = q.split("=");
			if (pairs.length > 1) {
				maps.put(URLDecoder.decode(pairs[0], "utf-8"), URLDecoder.decode(pairs[1], "utf-8"));
			} else {
				maps.put(URLDecoder.decode(pairs[0], "utf-8"), "");
			}
		}
		return maps;
	}

	/**
	 * 非GET且非上传图片的请求参数签名并加密后发送，响应统一解密
	 */
	private Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		String urlString = request.url().toString();

		Request.Builder builder = request.newBuilder();

		// Replaces any existing User-Agent rather than adding a second header.
		builder.removeHeader("User-Agent").addHeader("User-Agent", ToastUtils.getUserAgent());

		// GET requests and URLs ending in upload_image only get the new header before response
		// decryption.
		if (!urlString.endsWith("upload_image") && !"GET".equals(request.method())) {
			String body = bodyToString(request.body());
			// An empty body is still replaced by a signed, encrypted body, so the common signed
			// fields are always sent. builder.post turns the call into a POST.
			if (TextUtils.isEmpty(body)) {
				RequestBody newBody = encryptSignedBody(null, appKey, appSecret);
				builder.post(newBody);
				return decryptResponse(builder.build(), chain);
			}
			try {
				String contentType = request.body().contentType().toString().toLowerCase();
				// Form bodies are parsed into a map and re-sent as an encrypted JSON body.
				if (contentType.contains("x-www-form-urlencoded")) {
					builder.post(encryptSignedBody(parseQuery(body), appKey, appSecret));
					return decryptResponse(builder.build(), chain);
				}
				if (contentType.contains("application/json")) {
					final Type mapType = new TypeToken<Map<String, String>>() {}.getType();
					final Map<String, String> map = new Gson().fromJson(body, mapType);
					// A JSON body that already holds sig is sent as it is, as is any other content
					// type.
					if (!map.containsKey("sig")) {
						builder.post(encryptSignedBody(map, appKey, appSecret));
						return decryptResponse(builder.build(), chain);
					}
				}
			} catch (Exception e) {
				// Any failure while reading the content type or parsing the body, such as a body
				// with no content type, reaches the caller as an IOException.
				e.printStackTrace();
				throw new IOException("Params Error");
			}
			return decryptResponse(builder.build(), chain);
		} else {
			return decryptResponse(builder.build(), chain);
		}
	}

	/**
	 * Runs on the io scheduler. Because the service method is Streaming, decryptResponse does not
	 * buffer the body, and downloadMapper writes it to destination.
	 */
	public Observable downloadFile(String url, File destination) {
		return api.downloadFile(url)
				.flatMap(downloadMapper(destination))
				.subscribeOn(Schedulers.io());
	}

	private Observable saveResponse(File destination, retrofit2.Response<ResponseBody> response) {
		return createDownloadObservable(response, destination);
	}

	/**
	 * A failed response, or one without a body, ends the stream with onError carrying the status
	 * message and the error body text. Otherwise the body is written and the emitter completes.
	 */
	private static void writeResponseToFile(retrofit2.Response<ResponseBody> response, File destination, ObservableEmitter emitter) throws IOException {
		if (!response.isSuccessful()|| response.body() == null) {
			emitter.onError(new Throwable(response.message() + ":" + response.errorBody().string()));
			return;
		}

		new ResponseWriter(emitter, destination)
				.write(response.body());

		emitter.onComplete();
	}

	/**
	 * HTML escaping is off, so characters such as = and & in values stay literal in the JSON.
	 */
	public static RequestBody toJsonBody(final Map params) {
		return RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
				new GsonBuilder().disableHtmlEscaping().create().toJson(params));
	}

	private Observable createDownloadObservable(retrofit2.Response<ResponseBody> response, File destination) {
		// Observable.create defers the write until subscription, so the file is written on the
		// subscribing scheduler.
		return Observable.create(em -> writeResponseToFile(response, destination, em));
	}

	/**
	 * Each digest byte becomes two hex digits. Negative bytes are shifted into 0 to 255, and
	 * values under 16 get a leading zero, so -1 gives "ff" and 10 gives "0a".
	 */
	private static String md5Hex(final String str) {
		try {
			final MessageDigest mdInst = MessageDigest.getInstance("MD5");
			final byte data[] = str.getBytes("UTF-8");
			final byte[] md = mdInst.digest(data);
			final int j = md.length;
			final StringBuilder sb = new StringBuilder(2 * j);
			for (int digestByte : md) {
				int k = digestByte;
				if (k < 0) {
					k += 256;
				}
				if (k < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(k));
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Signs params via SignUtil.signMap, serialises the signed map to JSON, encrypts it with the
	 * encrypt key, and sends only {data__: ciphertext}.
	 */
	public static RequestBody encryptSignedBody(final Map params, String appKey, String appSecret) {
		final Map<String, Object> newMap = SignUtil.signMap(params, appKey, appSecret);
		final String json = new GsonBuilder().disableHtmlEscaping().create().toJson(newMap);
		try {
			final String encrypted = encryptAes(json.getBytes(), CryptoKeys.getEncryptKey());
			final Map<String, String> dataMap = new HashMap<>();
			dataMap.put(DATA_PARAM_NAME, encrypted);
			return toJsonBody(dataMap);
		} catch (Exception e) {
			e.printStackTrace();
			return toJsonBody(newMap);
		}
	}

	/**
	 * 获取对应的ApiService
	 *
	 * @return ApiService
	 */
	public ApiService getApi() {
		return api;
	}

	/**
	 * Decrypts only successful, non-streaming responses that have a body. The whole body is read
	 * into memory, decrypted and re-wrapped with its original content type.
	 */
	public Response decryptResponse(final Request request, final Interceptor.Chain chain) throws IOException {
		final Response oldResp = chain.proceed(request);
		// a @Streaming call (a download) is handed on unread, so the file is never held whole in memory
		final Invocation invocation = request.tag(Invocation.class);
		if (oldResp.isSuccessful() && (invocation == null || !invocation.method().isAnnotationPresent(Streaming.class))) {
			final ResponseBody body = oldResp.body();
			if (null != body) {
				final byte[] raw = body.bytes();
				try {
					final byte[] bytes = decryptAes(raw, CryptoKeys.getDecryptKey());
					final ResponseBody decryptRspBody = ResponseBody.create(body.contentType(), bytes);
					return oldResp.newBuilder().body(decryptRspBody).build();
				} catch (Exception e) {
					// body.bytes() has already consumed the stream, so when decryption throws, the
					// raw bytes are wrapped again and passed on as they arrived.
					e.printStackTrace();
					return oldResp.newBuilder().body(ResponseBody.create(body.contentType(), raw)).build();
				}
			}
		}
		return oldResp;
	}

	/**
	 * Caches one Retrofit proxy per interface class. The isInstance check guards the cast, and a
	 * miss creates and stores a new proxy.
	 */
	public <T> T getService(Class<T> serviceName) {
		Object service = serviceCache.get(serviceName);
		if (service != null && serviceName.isInstance(service))
			return serviceName.cast(service);

		T created = retrofit.create(serviceName);
		serviceCache.put(serviceName, created);
		return created;
	}

	/**
	 * Returns a raw Function for flatMap that treats each item as a Retrofit Response of
	 * ResponseBody and maps it to the download Observable.
	 */
	public Function downloadMapper(final File destination) {
		return response -> saveResponse(destination, (retrofit2.Response<ResponseBody>) response);
	}

	public void setCredentials(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}
}
