/*
 * Sends HTTP requests on a cached thread pool, reads each reply as a JSON envelope and delivers
 * the outcome to an APICallback on the main thread. request and requestForCommonResponse both go
 * through send. send adds the Authorization and Content-Type headers, lets the customizer edit the
 * request and tracks the request in pending so that cancel can stop its delivery. outcomeOf and
 * execute do the network work and turn retcodes, parse failures and I/O failures into ErrorInfo.
 * The login methods write tokens, the current user id and the profile to QiWuStorage, and a new
 * instance reads them back into its fields.
 */
package com.dravavio.qiwuservice

import android.os.Handler
import android.os.Looper
import com.dravavio.registry.RegistryManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.renberia.lib.utils.ThreadFactory
import java.io.Serializable
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

/**
 * Client of the backend: sends the requests of the API groups, unwraps the response envelope
 * ([CommonResponse]) and keeps the login (tokens, current user) and the system and per-user store.
 * The API host is the system property [PROPERTY_API_URL] (default [DEFAULT_API_URL]).
 */
class QiWuService private constructor() {

    /** Lets the app change headers, query params and body of every request before it is sent. */
    fun interface CustomizeRequestArgument {
        /**
         * Runs on the thread that called request, before the work is queued. The edited headers
         * and params, and any new value put in body, are what execute sends.
         */
        fun customize(
            method: String,
            url: String,
            headers: MutableMap<String, Any?>,
            params: MutableMap<String, Any?>,
            body: AtomicReference<Any?>
        )
    }

    /**
     * Called on the main thread after the token has been cleared. It fires when a reply with
     * RETCODE_TOKEN_INVALID arrives for the token still held, or when no token was sent or none is
     * held.
     */
    interface OnTokenInvalidListener {
        fun onTokenInvalid()
    }

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val storage = QiWuStorage()
    /**
     * One instance per API class, built on first use by getRequestAPI.
     */
    private val apis = ConcurrentHashMap<Class<*>, Any>()
    /**
     * Maps a request id to its Future, or to the id itself until the Future exists. Delivery and
     * cancel both remove the entry, and whichever comes first wins. A request cancelled before its
     * delivery runs therefore never reaches its callback.
     */
    private val pending = ConcurrentHashMap<String, Any>()
    private val tokenInvalidListeners = CopyOnWriteArrayList<OnTokenInvalidListener>()
    private var customizeRequestArgument: CustomizeRequestArgument? = null

    /**
     * These fields are read from system storage when the instance is built, so a login stored by
     * setCurrentUser, setToken and setUserInfo is picked up again.
     */
    var currentUserId: String? = storage.getOfSystem(KEY_CURRENT_USER) as String?
        private set
    var userInfo: UserInfo? = storage.getOfSystem(KEY_USER_INFO) as UserInfo?
        private set
    private var accessToken: String? = storage.getOfSystem(KEY_ACCESS_TOKEN) as String?
    private var tokenType: String? = storage.getOfSystem(KEY_TOKEN_TYPE) as String?

    val channelId: String
        get() = RegistryManager.getInstance().get(KEY_CHANNEL_ID) ?: ""

    fun getAccessToken(): String? = accessToken

    /**
     * The property is read on every call, so changing it redirects the requests that follow.
     */
    fun getPrefix(): String = System.getProperty(PROPERTY_API_URL, DEFAULT_API_URL)

    /**
     * apiClass needs a public constructor taking a QiWuService. If two threads ask at once, both
     * may build an instance, and the first one stored is kept.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getRequestAPI(apiClass: Class<T>): T =
        apis.getOrPut(apiClass) {
            apiClass.getConstructor(QiWuService::class.java).newInstance(this) as Any
        } as T

    fun setCustomizeRequestArgument(customizeRequestArgument: CustomizeRequestArgument?) {
        this.customizeRequestArgument = customizeRequestArgument
    }

    fun registerOnTokenInvalid(listener: OnTokenInvalidListener) {
        tokenInvalidListeners.add(listener)
    }

    /**
     * Sends a request and hands the envelope's payload, parsed as [classOfT], to the callback on
     * the main thread. Returns an id for [cancel].
     */
    fun <T> request(
        method: String,
        requestURL: String,
        needAuth: Boolean,
        headers: Map<String, *>?,
        params: Map<String, *>?,
        body: Any?,
        needSign: Boolean,
        classOfT: Type,
        callback: APICallback<T>?
    ): String = send(method, requestURL, needAuth, headers, params, body, callback) { envelope ->
        @Suppress("UNCHECKED_CAST")
        parsePayload(envelope.get("payload"), classOfT) as T
    }

    /** Like [request], but hands the whole envelope, its payload parsed as [classOfT]. */
    fun <T> requestForCommonResponse(
        method: String,
        requestURL: String,
        needAuth: Boolean,
        headers: Map<String, *>?,
        params: Map<String, *>?,
        body: Any?,
        needSign: Boolean,
        classOfT: Type,
        callback: APICallback<CommonResponse<T>>?
    ): String = send(method, requestURL, needAuth, headers, params, body, callback) { envelope ->
        val type = if (classOfT == CommonResponse::class.java) classOfT
        else TypeToken.getParameterized(CommonResponse::class.java, classOfT).type
        // classOfT is wrapped as CommonResponse<classOfT> unless it already is CommonResponse. The
        // whole envelope is then parsed, so the token fields at its top level reach signIn.
        gson.fromJson<CommonResponse<T>>(envelope, type)
    }

    fun cancel(requestId: String?) {
        // A cancel that comes before send stores the Future finds only the id string. Removing it
        // still stops the callback, although the pool thread keeps running.
        if (requestId != null) {
            (pending.remove(requestId) as? Future<*>)?.cancel(true)
        }
    }

    /**
     * Signs in as a guest: the envelope brings the tokens, its payload the user. Like logout and
     * queryUserInfo it is generic, so that Kotlin callers may type the result nullable or not.
     */
    fun <T : Void?> guestLogin(callback: APICallback<T>?) {
        // The body is JSON with one field, channelId, read from the registry on each call.
        signIn("/api/v2/guest/token", gson.toJson(mapOf("channelId" to channelId)), callback)
    }

    /**
     * Signs in with the token of the one-key (carrier) login SDK; like guestLogin, the envelope
     * brings the tokens and its payload the user.
     */
    fun oneKeyLogin(loginToken: String, callback: APICallback<Void>?) {
        signIn(PATH_ONE_KEY_LOGIN, gson.toJson(mapOf("token" to loginToken, "channelId" to channelId)), callback)
    }

    /** Posts a sign-in; the envelope brings the tokens, its payload the user, who becomes current. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Void?> signIn(path: String, body: String, callback: APICallback<T>?) {
        // Sent without Authorization. The CommonResponse form is used because accessToken and
        // tokenType sit beside payload in the envelope.
        requestForCommonResponse(
            "POST", getPrefix() + path, false, null, null, body, true,
            UserInfo::class.java, object : APICallback<CommonResponse<UserInfo>> {
                override fun onSuccess(t: CommonResponse<UserInfo>?) {
                    val user = t?.payload
                    // A reply that lacks accessToken or a user id is reported as CODE_DATA_ERROR,
                    // and nothing is stored.
                    if (t?.accessToken == null || user?.id == null) {
                        callback?.onError(ErrorInfo(CODE_DATA_ERROR, "登录失败", null, null))
                        return
                    }
                    // Tokens are stored first, then the current user id, the user's entry and the
                    // profile. The callback runs only after all of them are stored, with null
                    // because T is Void?.
                    setToken(t.tokenType, t.accessToken)
                    setCurrentUser("User", user.id)
                    addUser(user.id)
                    setUserInfo(user)
                    callback?.onSuccess(null as T)
                }

                override fun onError(error: ErrorInfo?) {
                    callback?.onError(error)
                }
            })
    }

    /** Signs out at the server, then drops the tokens and the current user. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Void?> logout(callback: APICallback<T>?) {
        // Sent with the token. Local login state is dropped only on success, so a failed logout
        // leaves it as it was, except that a token-invalid reply clears the token in outcomeOf.
        request("POST", getPrefix() + PATH_LOGOUT, true, null, null, "{}", true,
            Void::class.java, object : APICallback<Void> {
                override fun onSuccess(t: Void?) {
                    setToken(null, null)
                    setCurrentUser("User", null)
                    setUserInfo(null)
                    callback?.onSuccess(null as T)
                }

                override fun onError(error: ErrorInfo?) {
                    callback?.onError(error)
                }
            })
    }

    /** Fetches the current user's profile and keeps it as [userInfo]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : UserInfo?> queryUserInfo(callback: APICallback<T>?) {
        request("GET", getPrefix() + PATH_USER_INFO, true, null, null, null, true,
            UserInfo::class.java, object : APICallback<UserInfo> {
                override fun onSuccess(t: UserInfo?) {
                    // A missing payload parses to null, which also removes the stored profile.
                    setUserInfo(t)
                    callback?.onSuccess(t as T)
                }

                override fun onError(error: ErrorInfo?) {
                    callback?.onError(error)
                }
            })
    }

    /**
     * A null userId removes the stored id instead of storing null.
     */
    fun setCurrentUser(kind: String?, userId: String?) {
        currentUserId = userId
        if (userId == null) storage.removeOfSystem(KEY_CURRENT_USER) else storage.putOfSystem(KEY_CURRENT_USER, userId)
    }

    fun addUser(userId: String?) {
        if (userId != null) storage.addUser(userId)
    }

    fun getOfSystem(key: String): Serializable? = storage.getOfSystem(key)

    fun putOfSystem(key: String, value: Serializable?) = storage.putOfSystem(key, value)

    fun removeOfSystem(key: String) = storage.removeOfSystem(key)

    /**
     * Returns null while no user is current.
     */
    fun getOfCurrentUser(key: String): Serializable? = currentUserId?.let { storage.getOfUser(it, key) }

    /**
     * Does nothing while no user is current.
     */
    fun putOfCurrentUser(key: String, value: Serializable?) {
        currentUserId?.let { storage.putOfUser(it, key, value) }
    }

    /**
     * Each key and value is URL-encoded as UTF-8, and null becomes nothing. For example, {q=a b,
     * n=1} gives q=a+b&n=1.
     */
    fun mapToFromString(data: Map<*, *>?): String =
        data.orEmpty().entries.joinToString("&") { (k, v) -> encode(k) + "=" + encode(v) }

    fun mapToJsonString(data: Map<*, *>?): String = gson.toJson(data)

    /**
     * Memory and storage are updated together. A null value removes its stored key rather than
     * storing null.
     */
    private fun setToken(type: String?, token: String?) {
        tokenType = type
        accessToken = token
        if (token == null) storage.removeOfSystem(KEY_ACCESS_TOKEN) else storage.putOfSystem(KEY_ACCESS_TOKEN, token)
        if (type == null) storage.removeOfSystem(KEY_TOKEN_TYPE) else storage.putOfSystem(KEY_TOKEN_TYPE, type)
    }

    private fun setUserInfo(info: UserInfo?) {
        userInfo = info
        if (info == null) storage.removeOfSystem(KEY_USER_INFO) else storage.putOfSystem(KEY_USER_INFO, info)
    }

    private fun encode(value: Any?): String = URLEncoder.encode(value?.toString() ?: "", "UTF-8")

    /**
     * Void gives null and Unit gives Unit, whatever the payload. A missing or JSON-null payload
     * gives null. A String target with an object or array payload gets its JSON text, so {"a":1}
     * becomes the string {"a":1}. Everything else goes to Gson.
     */
    private fun parsePayload(payload: JsonElement?, type: Type): Any? = when {
        type == Void::class.java -> null
        type == Unit::class.java -> Unit
        payload == null || payload.isJsonNull -> null
        type == String::class.java && !payload.isJsonPrimitive -> payload.toString()
        else -> gson.fromJson<Any>(payload, type)
    }

    private fun <R> send(
        method: String,
        url: String,
        needAuth: Boolean,
        headers: Map<String, *>?,
        params: Map<String, *>?,
        body: Any?,
        callback: APICallback<R>?,
        convert: (JsonObject) -> R
    ): String {
        // Random id, returned to the caller for cancel and used as the key in pending.
        val requestId = UUID.randomUUID().toString()
        // These are copies, so the added headers and the customizer change these maps and not the
        // caller's.
        val allHeaders = LinkedHashMap<String, Any?>(headers.orEmpty())
        val allParams = LinkedHashMap<String, Any?>(params.orEmpty())
        // Lets the customizer replace the body. execute sends whatever value this holds.
        val bodyRef = AtomicReference<Any?>(body)
        // The type defaults to Bearer. For example, tokenType null and token abc give "Bearer
        // abc". Without a token the header is left out even when needAuth is true.
        if (needAuth && accessToken != null) {
            allHeaders["Authorization"] = (tokenType ?: "Bearer") + " " + accessToken
        }
        // Set before customizing, so the customizer can override it. It depends on the original
        // body, not on a replacement.
        if (body != null) allHeaders["Content-Type"] = "application/json"
        customizeRequestArgument?.customize(method, url, allHeaders, allParams, bodyRef)
        // Listed before it runs: a request sent off the main thread may call back before submit returns.
        pending[requestId] = requestId
        // The network call and the conversion both run on the pool. Only the resulting Runnable is
        // posted to the main thread.
        val future = ThreadFactory.getCachedThreadPool().submit {
            val outcome = outcomeOf(method, url, allHeaders, allParams, bodyRef.get(), callback, convert)
            mainHandler.post {
                // Delivery first removes the entry. If cancel already removed it, the outcome is
                // dropped.
                if (pending.remove(requestId) != null) outcome.run()
            }
        }
        // Swaps in the Future only while the placeholder is still present. After delivery or
        // cancel the key is gone, and nothing is added back.
        pending.replace(requestId, requestId, future)
        return requestId
    }

    /** Runs the request on this (background) thread; the result is delivered by the Runnable. */
    private fun <R> outcomeOf(
        method: String,
        url: String,
        headers: Map<String, Any?>,
        params: Map<String, Any?>,
        body: Any?,
        callback: APICallback<R>?,
        convert: (JsonObject) -> R
    ): Runnable {
        try {
            val envelope = execute(method, url, headers, params, body)
            // An envelope without retcode counts as success.
            val retcode = envelope.get("retcode")?.asInt ?: RETCODE_OK
            val message = envelope.get("message")?.takeIf { it.isJsonPrimitive }?.asString
            if (retcode == RETCODE_OK) {
                // A conversion failure becomes a DataException, so it is reported as a data error
                // rather than a network error.
                val result = try {
                    convert(envelope)
                } catch (e: RuntimeException) {
                    throw DataException(e)
                }
                return Runnable { callback?.onSuccess(result) }
            }
            // The server's retcode and message fill both the app fields and the source fields. For
            // example, retcode 500 gives code "500".
            val error = ErrorInfo(retcode.toString(), message, retcode.toString(), message)
            if (retcode != RETCODE_TOKEN_INVALID) {
                return Runnable { callback?.onError(error) }
            }
            // The header actually sent, used to tell whether the reply concerns the token still
            // held.
            val sentAuth = headers["Authorization"]?.toString()
            return Runnable {
                val current = accessToken
                // Clears the login only if the sent header ends with the current token. For
                // example, if "Bearer a" was sent and the token is now b, nothing is cleared and
                // only the callback runs.
                if (current == null || sentAuth == null || sentAuth.endsWith(" $current")) {
                    setToken(null, null)
                    tokenInvalidListeners.forEach { it.onTokenInvalid() }
                }
                callback?.onError(error)
            }
        } catch (e: DataException) {
            val error = ErrorInfo(CODE_DATA_ERROR, "数据错误", null, e.cause?.message)
            return Runnable { callback?.onError(error) }
        } catch (e: Exception) {
            // Connection failures, I/O failures and a missing response stream end up here as
            // CODE_NET_ERROR, with the exception message as sourceInfo.
            val error = ErrorInfo(CODE_NET_ERROR, "网络错误", null, e.message)
            return Runnable { callback?.onError(error) }
        }
    }

    private class DataException(cause: Throwable) : Exception(cause)

    private fun execute(method: String, url: String, headers: Map<String, Any?>, params: Map<String, Any?>, body: Any?): JsonObject {
        /**
         * Params are appended as a query string, joined with & when the URL already has a query.
         */
        val fullUrl = if (params.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + mapToFromString(params)
        val connection = URL(fullUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            headers.forEach { (k, v) -> if (v != null) connection.setRequestProperty(k, v.toString()) }
            // A GET never sends a body, even when one is given.
            if (body != null && method != "GET") {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            // Codes of 400 and above are read from errorStream, so an error envelope with a
            // retcode still gets parsed.
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: throw java.io.IOException("HTTP " + connection.responseCode)
            // Text that is not JSON, and JSON that is not an object, both count as data errors.
            val element = try {
                JsonParser.parseString(text)
            } catch (e: RuntimeException) {
                throw DataException(e)
            }
            if (!element.isJsonObject) throw DataException(IllegalStateException("not an envelope"))
            return element.asJsonObject
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** System property naming the API host, e.g. http://127.0.0.1:8080 for the stand-in. */
        const val PROPERTY_API_URL = "renberia.api.url"
        const val DEFAULT_API_URL = "https://api.example"
        const val RETCODE_OK = 0
        /** retcode of an envelope whose access token is missing, expired or unknown. */
        const val RETCODE_TOKEN_INVALID = 401
        /** ErrorInfo codes of a failed connection and of an answer that could not be read (ErrorCode.ERROR_NET, ERROR_DATA). */
        const val CODE_NET_ERROR = "-20"
        const val CODE_DATA_ERROR = "-21"
        const val KEY_CHANNEL_ID = "/QiWu/Service/ChannelId"
        const val PATH_USER_INFO = "/api/v2/sdk/user/info"
        const val PATH_LOGOUT = "/api/v2/sdk/user/logout"
        const val PATH_ONE_KEY_LOGIN = "/api/v2/sdk/user/onekey/login"
        private const val KEY_CURRENT_USER = "CurrentUserId"
        private const val KEY_USER_INFO = "CurrentUserInfo"
        private const val KEY_ACCESS_TOKEN = "AccessToken"
        private const val KEY_TOKEN_TYPE = "TokenType"
        private const val TIMEOUT_MILLIS = 15000

        @Volatile
        private var instance: QiWuService? = null

        @JvmStatic
        fun getInstance(): QiWuService =
            instance ?: synchronized(this) { instance ?: QiWuService().also { instance = it } }
    }
}
