/*
 * Stand-in for the app's backend (https://backend.example/), which cannot be reached here.
 * It runs in the JVM of the tests and the start command, on 127.0.0.1, and serves every endpoint the
 * app's Retrofit interfaces (data/api) declare, at the paths they declare. Accounts, one-time codes,
 * tokens, profiles, files, loans, notifications and stages live in memory; phrases, settings,
 * languages, banks, cities, relationships and stages come from stubs/seed.json. Codes are
 * "delivered" by logging them and keeping them in [StandInBackend.outbox].
 */
package stubs

import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import mvg.dragonmoney.app.data.models.http.BankModel
import mvg.dragonmoney.app.data.models.http.CityResponseModel
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel
import mvg.dragonmoney.app.data.models.http.LoansResponseModel
import mvg.dragonmoney.app.data.models.http.ProcessStageModel
import mvg.dragonmoney.app.data.models.http.RelationshipResponseModel
import mvg.dragonmoney.app.data.models.http.UserModel
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInBackend private constructor(internal val seed: Seed) {
    private val server = MockWebServer()
    val outbox = Outbox()

    /** Version code the update check offers; null offers none. */
    @Volatile
    var offeredVersion: Int? = null

    internal val accounts = mutableListOf<Account>()
    internal val tokens = mutableMapOf<String, Account>()
    internal val codes = mutableMapOf<Pair<String, String>, String>()
    internal val media = mutableMapOf<String, ByteArray>()
    private var nextId = 1L
    internal fun newId() = nextId++

    val url: String get() = "http://127.0.0.1:${server.port}/"

    private val routes: List<Route> = API_INTERFACES
        .mapNotNull { runCatching { Class.forName("mvg.dragonmoney.app.data.api.$it") }.getOrNull() }
        .flatMap { it.methods.toList() }
        .mapNotNull { routeOf(it) }
        .distinctBy { it.verb + " " + it.regex.pattern }

    private val handlers = endpoints()

    init {
        media["media/update.apk"] = ByteArray(64)
        routes.filter { it.method.name !in handlers }
            .forEach { log("no handler for ${it.method.declaringClass.simpleName}.${it.method.name}") }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(this@StandInBackend) { answer(request) }
        }
    }

    /** Creates an account that can sign in at once (email or phone, activated). */
    fun createAccount(emailOrPhone: String, password: String, active: Boolean = true): UserModel =
        synchronized(this) { register(emailOrPhone, password).also { if (active) activate(it, emailOrPhone) }.user }

    /** Signs the account in directly and returns its token (for the app's stored session). */
    fun tokenFor(emailOrPhone: String): String = synchronized(this) { issueToken(find(emailOrPhone)!!) }

    /** Adds a notification for the account; [title] and [description] may be phrase keys. */
    fun notify(emailOrPhone: String, title: String, description: String) =
        synchronized(this) { putNote(find(emailOrPhone)!!, title, description) }

    /** Adds a loan in the given status (a LoanStatusType value such as "crt") for the account. */
    fun addLoan(emailOrPhone: String, amount: Long, days: Int, status: String = "new"): LoansResponseModel =
        synchronized(this) { putLoan(find(emailOrPhone)!!, amount, days, status) }

    /** The account's current state, for assertions. */
    fun account(emailOrPhone: String): Account? = synchronized(this) { find(emailOrPhone) }

    fun shutdown() = server.shutdown()

    private fun answer(req: RecordedRequest): MockResponse {
        val path = req.requestUrl!!.encodedPath.trim('/')
        if (req.method == "GET") {
            media[path]?.let { return MockResponse().setBody(Buffer().write(it)) }
            // Privacy policy, agreement, support chat and photo rules pages named by the settings.
            if (path.startsWith("pages/")) return MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body><h1>${path.substringAfter('/')}</h1></body></html>")
        }
        for (r in routes) {
            if (r.verb != req.method) continue
            val m = r.regex.matchEntire(path) ?: continue
            val handler = handlers[r.method.name] ?: return MockResponse().setResponseCode(501)
            val call = Call(req, r, r.names.zip(m.groupValues.drop(1)).toMap())
            return try {
                reply(200, encode(handler(call), r.type))
            } catch (f: Fail) {
                reply(f.code, encode(f.body, f.body.javaClass))
            } catch (e: Exception) {
                log("${r.method.name} failed: ${e.stackTraceToString()}")
                MockResponse().setResponseCode(500)
            }
        }
        log("no route for ${req.method} /$path")
        return MockResponse().setResponseCode(404)
    }

    private fun reply(code: Int, body: String) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

    private fun encode(value: Any?, type: Type): String = when (value) {
        null, is Unit -> "{}"
        is JsonElement -> value.toString()
        else -> json.encodeToString(serializer(type), value)
    }

    /** One request: path values, query, form or multipart fields, JSON body, caller's account. */
    inner class Call(val req: RecordedRequest, private val route: Route, private val pathValues: Map<String, String>) {
        private val bytes = req.body.readByteArray()
        val text = String(bytes)
        inline fun <reified T> body(): T = json.decodeFromString(text)
        fun bodyJson(): JsonElement = json.parseToJsonElement(text.ifBlank { "{}" })

        /** Multipart parts by name; a file part's bytes are under its name too. */
        val parts: Map<String, ByteArray> by lazy {
            val type = req.getHeader("Content-Type")?.toMediaType()
            val boundary = type?.parameter("boundary") ?: return@lazy emptyMap()
            val reader = MultipartReader(Buffer().write(bytes), boundary)
            buildMap {
                while (true) {
                    val p = reader.nextPart() ?: break
                    put(partName(p.headers), p.body.readByteArray())
                }
            }
        }

        private val form: Map<String, String> by lazy {
            if (req.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) emptyMap()
            else text.split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }

        fun param(name: String): String? = pathValues[name] ?: req.requestUrl!!.queryParameter(name)
            ?: form[name] ?: parts[name]?.toString(Charsets.UTF_8)?.trim('"') ?: req.getHeader(name)

        /** The value sent for the endpoint's i-th parameter (a @Path/@Query/@Field/@Part/@Header one). */
        fun arg(i: Int): String? = route.params.getOrNull(i)?.let { param(it) }

        val token: String? get() = req.getHeader("Authorization")?.trim()?.substringAfterLast(' ')

        /** The caller's account, or a 401 when the token is missing or unknown. */
        val user: Account get() = userOrNull ?: throw Fail(401, json.parseToJsonElement("""{"detail":"invalid_token"}"""))
        val userOrNull: Account?
            get() = token?.let { tokens[it] }

        /** Language from a query/path value naming a seeded language, else Accept-Language, else "en". */
        val lang: String
            get() = req.requestUrl!!.let { u -> pathValues.values + u.queryParameterNames.map { u.queryParameter(it) } }
                .plus(req.getHeader("Accept-Language")?.take(2)).firstOrNull { it in seed.phrases } ?: "en"
    }

    private fun partName(h: Headers) =
        Regex("name=\"([^\"]*)\"").find(h["Content-Disposition"].orEmpty())?.groupValues?.get(1).orEmpty()

    internal fun log(msg: String) = println("[stand-in backend] $msg")

    class Route(val verb: String, val regex: Regex, val names: List<String>, val method: Method, val type: Type) {
        val params = method.parameterAnnotations.map { a ->
            a.firstNotNullOfOrNull {
                when (it) {
                    is retrofit2.http.Path -> it.value
                    is retrofit2.http.Query -> it.value
                    is retrofit2.http.Field -> it.value
                    is retrofit2.http.Part -> it.value
                    is retrofit2.http.Header -> it.value
                    else -> null
                }
            }
        }
    }

    private fun routeOf(m: Method): Route? {
        val (verb, path) = m.annotations.firstNotNullOfOrNull {
            when (it) {
                is retrofit2.http.GET -> "GET" to it.value
                is retrofit2.http.POST -> "POST" to it.value
                is retrofit2.http.PUT -> "PUT" to it.value
                is retrofit2.http.PATCH -> "PATCH" to it.value
                is retrofit2.http.DELETE -> "DELETE" to it.value
                is retrofit2.http.HTTP -> it.method to it.path
                else -> null
            }
        } ?: return null
        val template = path.substringBefore('?').trim('/')
        val names = Regex("\\{([^}]+)}").findAll(template).map { it.groupValues[1] }.toList()
        val regex = Regex(template.split(Regex("\\{[^}]+}")).joinToString("([^/]+)") { Regex.escape(it) })
        return Route(verb, regex, names, m, responseType(m))
    }

    /** T of a `suspend fun ...: Response<T>` (or of a plain `Response<T>`/`Call<T>` return). */
    private fun responseType(m: Method): Type {
        val last = m.genericParameterTypes.lastOrNull()
        val wrapper = if (last is ParameterizedType && last.rawType == Continuation::class.java) {
            last.actualTypeArguments[0].let { if (it is WildcardType) it.lowerBounds[0] else it }
        } else m.genericReturnType
        return (wrapper as? ParameterizedType)?.actualTypeArguments?.get(0)
            ?.let { if (it is WildcardType) it.upperBounds[0] else it } ?: wrapper
    }

    companion object {
        private val API_INTERFACES = listOf(
            "AuthApi", "UserApi", "LoansApi", "AppCommonApi", "LocalizationAndSettingsApi", "NotificationsApi"
        )
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; isLenient = true }

        /**
         * Starts the stand-in on a free port of 127.0.0.1 and points the app at it through the system
         * property `backend.url`. The seed is the file named by the system property `backend.seed`, else
         * seed.json on the test class path (stubs/ is a test resource folder), else stubs/seed.json.
         */
        fun start(): StandInBackend {
            val seedText = System.getProperty("backend.seed")?.let { File(it).readText() }
                ?: StandInBackend::class.java.getResource("/seed.json")?.readText()
                ?: File("stubs/seed.json").readText()
            val backend = StandInBackend(json.decodeFromString(seedText))
            backend.server.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
            System.setProperty("backend.url", backend.url)
            backend.log("listening at ${backend.url}")
            return backend
        }
    }
}

/** An error answer: the HTTP code and the body the app decodes (e.g. SignInError for a 400). */
class Fail(val code: Int, val body: Any) : Exception(null, null, false, false)

fun bad(body: Any): Nothing = throw Fail(400, body)

/** A message the stand-in "sent": the normalized address, what it is for and the one-time code. */
data class Message(val to: String, val purpose: String, val code: String)

class Outbox {
    val messages = CopyOnWriteArrayList<Message>()

    /** The latest message to [to] (email in any case, or phone in any formatting). */
    fun last(to: String): Message? = messages.lastOrNull { it.to == address(to) }
}

/** Emails compare in lower case, phones by their digits. */
fun address(s: String): String = s.trim().let { if ('@' in it) it.lowercase() else it.filter(Char::isDigit) }

@Serializable
internal class Seed(
    val languages: List<LanguageResponseModel>,
    val settings: Map<String, String>,
    val banks: List<BankModel>,
    val cities: List<CityResponseModel>,
    val relationships: List<RelationshipResponseModel>,
    val stages: List<ProcessStageModel>,
    /** Language tag to phrase key to text. */
    val phrases: Map<String, Map<String, String>>,
)
