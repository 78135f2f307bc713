/*
 * Drives the app's ApiClient over HTTP against the StubServer that TestApp starts. Each test logs
 * a new device in, then calls account, follow, wallet, pay and upload routes with the secret and
 * session that the login returned. Every AccountCalls method posts its form to the base URL and
 * names its route in the req_path__ field. That lets the interface reach the same server routes as
 * the app's account API. One test builds an encrypted, signed body directly and reads it back with
 * StubServer.decrypt to check the fields and the signature.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.renvito.base.BaseApplication;
import com.renvito.http.model.CommonLoginData;
import com.renvito.http.rsp.CommonRsp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.AppConfig;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import stubserver.StubServer;
import stubserver.TestApp;

/**
 * The app's HTTP client against the stand-in server, set up as PisooApplication.initRetrofit sets
 * it up. The account API (api.ApiService, reached as RenvitoApi) waits for its model classes, so
 * its calls go through getService with the same declarations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiClientTest {

    /** The declarations of api.ApiService that these tests use, payloads left as JSON. */
    interface AccountCalls {
        /**
         * Every call posts to "." under the base URL, and the route travels as the req_path__
         * field. The signature test shows that this field is signed along with the others.
         */
        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<CommonLoginData>> loginDevice(@Field("client_info") String client_info, @Field("req_path__") String path);

        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> follow(@Field("target_uid") long target_uid, @Field("req_path__") String path);

        /**
         * As the follows test uses them, page counts from 1 and page_size limits the records
         * returned per page.
         */
        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> userFollows(@Field("uid") long uid, @Field("page") int page, @Field("page_size") int page_size, @Field("req_path__") String path);

        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> qiniuToken(@Field("req_path__") String path);

        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> payOrder(@Field("pay_mode") int pay_mode, @Field("option_id") long option_id, @Field("extra") String extra, @Field("req_path__") String path);

        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> payCheck(@Field("pay_mode") int pay_mode, @Field("order_id") long order_id, @Field("receipt_info") String receipt_info, @Field("req_path__") String path);

        @FormUrlEncoded
        @POST(".")
        Observable<CommonRsp<JsonObject>> getUserBalance(@Field("type") int type, @Field("req_path__") String path);
    }

    /**
     * Set once in startServer and shared by all tests in the class.
     */
    private static StubServer server;
    /**
     * Counts logins so that each one gets its own device id, device-N. A test that needs the
     * device of the latest login rebuilds the id from this value without incrementing it.
     */
    private static int devices;

    @BeforeClass
    public static void startServer() throws Exception {
        TestApp.startServers();
        server = TestApp.http;
    }

    /** As initRetrofit builds it, then as onLoggedIn and logout refresh its credentials. */
    private static ApiClient client(String secret, String session) {
        // Hands the credentials to getInstance together with the configured base URL and a Gson
        // converter. Callers that only need the credentials updated ignore the returned client.
        return ApiClient.getInstance(secret, session, AppConfig.getBaseUrl(), GsonConverterFactory.create());
    }

    private static CommonLoginData login() {
        // Starts from the default secret and an empty session, which are the credentials a client
        // has before any login.
        ApiClient client = client(AppConfig.getDefaultSecretKey(), "");
        CommonRsp<CommonLoginData> rsp = client.getService(AccountCalls.class)
                .loginDevice("{\"device_id\":\"device-" + (++devices) + "\"}", "/login/device").blockingFirst();
        // The response message is the assertion's failure text, so a refused login reports the
        // server's reason.
        assertEquals(rsp.getMsg(), 0, rsp.getCode());
        // Rebuilds the client with the new secret and session before returning. The returned
        // instance is not kept.
        client(rsp.getData().getSecret(), rsp.getData().getSession());
        return rsp.getData();
    }

    @Test
    public void deviceLoginThenUserInfoThenAPage() {
        CommonLoginData login = login();
        ApiClient client = client(login.getSecret(), login.getSession());

        // userInfo comes from the app's own service through getApi, not from AccountCalls. It must
        // report the uid that the login returned.
        CommonRsp<CommonLoginData> me = client.getApi().userInfo("/user_info").blockingFirst();
        assertEquals(0, me.getCode());
        assertEquals(login.getUser().getUid(), me.getData().getUser().getUid());

        AccountCalls api = client.getService(AccountCalls.class);
        // Two follows are read back in pages of size 1. Page 1 holds 2001 with has_more true, and
        // page 2 holds 2003 with has_more false. So the records keep the order of following, and
        // the last page reports nothing more.
        api.follow(2001, "/follow/yes").blockingFirst();
        api.follow(2003, "/follow/yes").blockingFirst();
        JsonObject first = api.userFollows(login.getUser().getUid(), 1, 1, "/user_info/follows").blockingFirst().getData();
        JsonObject second = api.userFollows(login.getUser().getUid(), 2, 1, "/user_info/follows").blockingFirst().getData();
        assertTrue(first.get("has_more").getAsBoolean());
        assertEquals(2001, first.getAsJsonArray("records").get(0).getAsJsonObject().get("uid").getAsLong());
        assertEquals(2003, second.getAsJsonArray("records").get(0).getAsJsonObject().get("uid").getAsLong());
        assertEquals(false, second.get("has_more").getAsBoolean());
    }

    @Test
    public void callsWithoutAPathReachTheRoutesOfTheDefaultArgsHelpers() {
        CommonLoginData login = login();
        // RenvitoApi calls here pass no route argument. Each one only has to come back with code
        // 0.
        app.api.RenvitoApi api = client(login.getSecret(), login.getSession()).getService(app.api.RenvitoApi.class);
        assertEquals(0, api.follow(2002).blockingFirst().getCode());
        assertEquals(0, api.userFollows(login.getUser().getUid(), 1, 20).blockingFirst().getCode());
        // UserApi.userInfo and RenvitoApi.sysNotifyLatestInfo are static helpers that take the
        // service instance as their first argument.
        assertEquals(0, app.api.UserApi.userInfo(api, 2002).blockingFirst().getCode());
        assertEquals(0, app.api.RenvitoApi.sysNotifyLatestInfo(api).blockingFirst().getCode());

        dialogue.SysNotifyApi replies = client(login.getSecret(), login.getSession()).getService(dialogue.SysNotifyApi.class);
        // The cast reaches getCode on whatever the helper's Observable emits.
        assertEquals(0, ((CommonRsp<?>) dialogue.SysNotifyApi.DefaultArgs
                .sendGifMessageDefault(replies, 9, 5L, 77L, null, 8, null).blockingFirst()).getCode());
        // A 404 comes back as a code in the response body through blockingFirst, not as an error
        // thrown by the Observable.
        assertEquals(404, replies.sendDeleteMessage(-1, "/sys_notify/delete_user_reply").blockingFirst().getCode());
    }

    @Test
    public void signedEncryptedBodyCarriesTheFormFieldsAndTheSignature() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("uid", "7");
        form.put("req_path__", "/user_info");
        Buffer body = new Buffer();
        // Encodes the form with secret "salt" and session "session-1". The body is written into an
        // okio Buffer so it can be read back as UTF-8 text.
        ApiClient.encryptSignedBody(form, "salt", "session-1").writeTo(body);
        // The body is a JSON object whose data__ field holds the encrypted form.
        JsonObject wire = com.google.gson.JsonParser.parseString(body.readUtf8()).getAsJsonObject();

        // The decrypted form also carries client, ts, session and sig alongside the two fields
        // given.
        JsonObject plain = com.google.gson.JsonParser.parseString(StubServer.decrypt(wire.get("data__").getAsString())).getAsJsonObject();
        assertEquals("7", plain.get("uid").getAsString());
        // The encoder adds client itself. Of the plain fields, only uid and client are checked by
        // value.
        assertEquals("native", plain.get("client").getAsString());
        // values by key, descending: uid, ts, session, req_path__, client
        String expected = SignUtil.md5Hex("7:" + plain.get("ts").getAsString() + ":session-1:/user_info:native:salt");
        // ts is read from the decrypted form because the encoder stamps it. With ts T, the signed
        // text is 7:T:session-1:/user_info:native:salt, with the secret joined last.
        assertEquals(expected, plain.get("sig").getAsString());
    }

    @Test
    public void aWrongSecretAndAReplacedSessionAreRefusedAndReachTheObserverAsFailures() {
        CommonLoginData login = login();
        AccountCalls api = client("not-the-secret", login.getSession()).getService(AccountCalls.class);
        // The session is valid here but the secret is wrong, and the server answers 403 in the
        // body.
        assertEquals(403, api.getUserBalance(1, "/wallet/account").blockingFirst().getCode());

        // logging in again on the same device ends the first session
        client(AppConfig.getDefaultSecretKey(), "");
        // devices is not incremented, so this is the device id that the login at the top of the
        // test used.
        String device = "{\"device_id\":\"device-" + devices + "\"}";
        client(AppConfig.getDefaultSecretKey(), "").getService(AccountCalls.class).loginDevice(device, "/login/device").blockingFirst();
        List<String> failures = new ArrayList<>();
        // onSuccess sends any response that isFailure flags on to onFailure, and failures records
        // each message.
        ApiObserver<CommonRsp<JsonObject>> observer = new ApiObserver<CommonRsp<JsonObject>>() {
            @Override
            public void onSuccess(CommonRsp<JsonObject> data) {
                if (isFailure(data)) {
                    onFailure(data.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        };
        // Uses the first session, which the second login replaced. The assertions follow
        // subscribeWith with no wait and expect code 401 and one recorded failure.
        client(login.getSecret(), login.getSession()).getService(AccountCalls.class)
                .getUserBalance(1, "/wallet/account").subscribeWith(observer);
        assertEquals(401, observer.mErrorCode);
        assertEquals(1, failures.size());

        // a server that does not answer reaches onFailure through onError
        ApiObserver<CommonRsp<JsonObject>> offline = new ApiObserver<CommonRsp<JsonObject>>() {
            @Override
            public void onSuccess(CommonRsp<JsonObject> data) {
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        };
        // Observable.error signals its IOException as soon as it is subscribed, so onError has run
        // before the asserts. The test expects code -1 and the network-error text as the second
        // recorded message.
        Observable.<CommonRsp<JsonObject>>error(new java.io.IOException("offline")).subscribeWith(offline);
        assertEquals(-1, offline.mErrorCode);
        assertEquals("Network error, please try again", failures.get(1));
    }

    @Test
    public void anUploadIsStoredAndItsPlainDownloadSurvivesTheFailedDecryption() throws Exception {
        CommonLoginData login = login();
        ApiClient client = client(login.getSecret(), login.getSession());
        // The upload token is the image_token field of the /qiniu_token answer.
        String token = client.getService(AccountCalls.class).qiniuToken("/qiniu_token").blockingFirst()
                .getData().get("image_token").getAsString();
        byte[] image = {1, 2, 3, 4, 5};
        // The upload bypasses ApiClient and posts the raw bytes with a plain OkHttpClient, passing
        // the token and key in the query.
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "qiniu/upload?token=" + token + "&key=photo-1")
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), image)).build())
                .execute().body().string();
        assertTrue(answer.contains("\"key\":\"photo-1\""));

        File file = File.createTempFile("download", ".bin");
        // blockingSubscribe waits for the download to end before the file is read and compared
        // byte for byte with the upload.
        client.downloadFile(server.baseUrl() + "files/photo-1", file).blockingSubscribe();
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        // the upload declaration of app.net.ApiService is one Retrofit accepts
        client.getApi().upLoadFile(RequestBody.create(MediaType.parse("image/png"), image), "/upload");
    }

    @Test
    public void anOrderStaysUnpaidUntilPaidAndIsCreditedOnce() {
        CommonLoginData login = login();
        AccountCalls api = client(login.getSecret(), login.getSession()).getService(AccountCalls.class);
        // Creates an order with pay mode 4 and option 101, then reads order_id from the order
        // object in the answer.
        long order = api.payOrder(4, 101, "{}", "/pay/order").blockingFirst().getData()
                .getAsJsonObject("order").get("order_id").getAsLong();
        // Before the server marks the order paid, the check's result is "0".
        assertEquals("0", api.payCheck(4, order, "receipt", "/pay/check").blockingFirst().getData().get("result").getAsString());

        // Marks the order paid on the server directly, without any client call.
        server.payOrder(order);
        assertEquals("1", api.payCheck(4, order, "receipt", "/pay/check").blockingFirst().getData().get("result").getAsString());
        // A repeated check still answers "1". The balance is read after both checks, so a second
        // credit would show in it.
        assertEquals("1", api.payCheck(4, order, "receipt", "/pay/check").blockingFirst().getData().get("result").getAsString());
        assertEquals(100, api.getUserBalance(1, "/wallet/account").blockingFirst().getData()
                .getAsJsonObject("account").get("amount").getAsInt());
    }
}
