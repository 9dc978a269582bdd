/*
 * Part of the stand-in for the app's backend (see StandInBackend.kt): what each endpoint does.
 * Field errors answer 400 with the app's error bodies; their texts are phrase keys from seed.json.
 */
package stubs

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import mvg.dragonmoney.app.data.models.http.*
import mvg.dragonmoney.app.presentation.ui.loans.LoanStatusType
import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadAllRequestDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateDTO
import mvg.dragonmoney.app.presentation.ui.notification.model.ReadStateRequestDTO
import stubs.StandInBackend.Companion.json

/** One account: its user (as the app's model), password, files, loans, notifications and stages. */
class Account(var user: UserModel, internal var password: String?) {
    val files = mutableListOf<FileResponse>()
    val loans = mutableListOf<LoansResponseModel>()
    val notes = mutableListOf<Note>()
    val stages = mutableListOf<String>()
    internal var pendingEmail: String? = null
}

/** A notification; title and description are phrase keys or plain texts. */
class Note(val id: Int, val title: String, val description: String, val created: String, var read: Boolean = false)

private val REQUIRED = listOf("this_field_is_required")
private val INVALID_CODE = listOf("invalid_code")
private val PROTECTED = setOf(
    "id", "email", "is_active", "is_phone_active", "is_email_active", "need_phone_validation", "free_days",
    "customer_level", "max_loan_amount", "userFileListResponse"
)

private fun isEmail(s: String) = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(s.trim())
private fun isPhone(s: String) = '@' !in s && s.count(Char::isDigit) in 7..15 && s.all { it.isDigit() || it in "+-() " }
private fun kind(login: String) = if ('@' in login) AuthType.EMAIL else AuthType.PHONE
private fun passwordError(p: String) = when {
    p.isEmpty() -> REQUIRED
    p.length < 6 -> listOf("password_too_short")
    else -> null
}

private fun now() = LocalDateTime.now().withNano(0).toString()

/** Accepts yyyy-MM-dd (optionally with a time), dd.MM.yyyy, dd/MM/yyyy and dd-MM-yyyy. */
private fun parseDate(s: String): LocalDate? = runCatching { LocalDate.parse(s.take(10)) }.getOrNull()
    ?: listOf("dd.MM.yyyy", "dd/MM/yyyy", "dd-MM-yyyy").firstNotNullOfOrNull {
        runCatching { LocalDate.parse(s.take(10), DateTimeFormatter.ofPattern(it)) }.getOrNull()
    }

private fun money(x: Double): String = if (x % 1.0 == 0.0) x.toLong().toString() else String.format(Locale.US, "%.2f", x)

internal fun StandInBackend.find(login: String): Account? {
    val a = address(login)
    if (a.isEmpty()) return null
    return accounts.firstOrNull { acc ->
        listOfNotNull(acc.user.email, acc.user.phone).any { address(it) == a }
    }
}

internal fun StandInBackend.register(login: String, password: String?): Account {
    val email = login.trim().takeIf { '@' in it }?.lowercase()
    val user = UserModel(
        id = newId(), email = email, phone = if (email == null) login.trim() else null, isActive = false,
        freeDays = 0, customerLevel = CustomerLevel(1, "level-start", "Start"),
        maxLoanAmount = seed.settings["max_amount"]?.toFloatOrNull()
    )
    return Account(user, password).also { accounts += it }
}

/** Marks the account active and the channel the code went to (email or phone) verified. */
internal fun StandInBackend.activate(a: Account, login: String) {
    val first = a.user.isActive != true
    a.user.isActive = true
    if ('@' in login) a.user.isEmailActive = true else a.user.run { isPhoneActive = true; needPhoneValidation = false }
    if (first) putNote(a, "notification_welcome_title", "notification_welcome_text")
}

internal fun StandInBackend.issueToken(a: Account): String =
    java.util.UUID.randomUUID().toString().replace("-", "").also { tokens[it] = a }

/** Generates a one-time code for [to], logs it and keeps it in the outbox. */
internal fun StandInBackend.send(to: String, purpose: String): String {
    val code = (100000..999999).random().toString()
    codes[purpose to address(to)] = code
    outbox.messages += Message(address(to), purpose, code)
    log("message to $to: your $purpose code is $code")
    return code
}

private fun StandInBackend.checkCode(purpose: String, to: String?, code: String?, consume: Boolean): Boolean {
    val key = purpose to address(to.orEmpty())
    val ok = code != null && codes[key] == code.trim()
    if (ok && consume) codes.remove(key)
    return ok
}

internal fun StandInBackend.putNote(a: Account, title: String, description: String) {
    a.notes += Note(newId().toInt(), title, description, now())
}

private fun StandInBackend.phrase(lang: String, key: String) =
    seed.phrases[lang]?.get(key) ?: seed.phrases["en"]?.get(key) ?: key

private fun StandInBackend.setting(key: String) = seed.settings[key]?.replace("{base}", url).orEmpty()

/** Interest and total to return for [amount] over [days], from the daily "percent" setting. */
private fun StandInBackend.returnOf(amount: Double, days: Int): Pair<Double, Double> {
    val interest = amount * (seed.settings["percent"]?.toDoubleOrNull() ?: 0.0) / 100 * days
    return interest to amount + interest
}

internal fun StandInBackend.putLoan(a: Account, amount: Long, days: Int, status: String, lang: String = "en"): LoansResponseModel {
    val total = returnOf(amount.toDouble(), days).second
    val paid = if (status == LoanStatusType.ENDED.value) total else 0.0
    val loan = LoansResponseModel(
        id = newId(), status = LoanStatusType.values().first { it.value == status },
        statusValue = phrase(lang, "loan_status_$status"), createdAt = now(),
        termDate = LocalDate.now().plusDays(days.toLong()).toString(), receivedAmount = money(amount.toDouble()),
        debt = money(total - paid), returnAmount = money(total), paidAmount = money(paid),
        amount = money(amount.toDouble()), penalty = "0"
    )
    a.loans += loan
    return loan
}

private fun StandInBackend.userView(a: Account) = a.user.also { it.userFileListResponse = ArrayList(a.files) }

private fun StandInBackend.signIn(r: SignInRequestModel): SignInResponseModel {
    val login = r.emailOrPhone.trim()
    val a = find(login)
    val e = SignInError(
        emailOrPhone = if (login.isEmpty()) REQUIRED else if (a == null) listOf("user_not_found") else null,
        password = if (r.password.isEmpty()) REQUIRED else if (a != null && a.password != r.password) listOf("invalid_password") else null
    )
    if (e != SignInError()) bad(e)
    if (a!!.user.isActive != true) bad(SignInError(detail = listOf("account_not_activated")))
    return SignInResponseModel(issueToken(a), userView(a))
}

/**
 * Google/Facebook: the token names the account, as its email or phone or as a JWT whose payload has an
 * "email" claim (Google's id token); an account not known yet is created active.
 */
private fun StandInBackend.social(token: String): SignInResponseModel {
    val login = token.trim().split('.').takeIf { it.size == 3 && '@' !in token }?.let {
        runCatching { json.parseToJsonElement(String(Base64.getUrlDecoder().decode(it[1]))).jsonObject["email"]!!.jsonPrimitive.content }.getOrNull()
    } ?: token.trim()
    if (!isEmail(login) && !isPhone(login)) bad(SignInError(detail = listOf("invalid_token")))
    val a = find(login) ?: register(login, null)
    if (a.user.isActive != true) activate(a, login)
    return SignInResponseModel(issueToken(a), userView(a))
}

private fun StandInBackend.signUp(r: SignUpRequestModel): SignUpResponseModel {
    val login = r.emailOrPhone.trim()
    val e = SignUpError(
        emailOrPhone = when {
            login.isEmpty() -> REQUIRED
            !isEmail(login) && !isPhone(login) -> listOf("invalid_email_or_phone")
            find(login)?.user?.isActive == true -> listOf("user_already_exists")
            else -> null
        },
        password = passwordError(r.password),
        confirmPassword = if (r.password != r.confirmPassword) listOf("passwords_do_not_match") else null
    )
    if (e != SignUpError()) bad(e)
    // An account not yet activated may sign up again (the app's "resend code" does so).
    val a = find(login)?.also { it.password = r.password } ?: register(login, r.password)
    send(login, "sign_up")
    return SignUpResponseModel(userView(a), "code_sent", kind(login), issueToken(a))
}

private fun StandInBackend.activateUser(r: VerifySignUpRequestModel): VerifySignUpResponseModel {
    val login = r.emailOrPhone.orEmpty()
    if (r.code.isNullOrBlank()) bad(VerifySignUpError(code = REQUIRED))
    val a = find(login)
    if (a == null || !checkCode("sign_up", login, r.code, true)) bad(VerifySignUpError(code = INVALID_CODE))
    activate(a, login)
    return VerifySignUpResponseModel(userView(a), issueToken(a))
}

private fun StandInBackend.resetPassword(r: ResetPasswordRequestModel): ResetPasswordResponseModel {
    val login = r.emailOrPhone.trim()
    when {
        login.isEmpty() -> bad(ResetPasswordError(emailOrPhone = REQUIRED))
        find(login) == null -> bad(ResetPasswordError(emailOrPhone = listOf("user_not_found")))
    }
    send(login, "reset_password")
    return ResetPasswordResponseModel(login, null, kind(login))
}

private fun StandInBackend.enterNewPassword(r: EnterNewPasswordRequestModel): PasswordResetModel {
    val e = EnterNewPasswordError(
        newPassword = passwordError(r.newPassword),
        confirmPassword = if (r.newPassword != r.confirmPassword) listOf("passwords_do_not_match") else null
    )
    if (e != EnterNewPasswordError()) bad(e)
    val a = find(r.emailOrPhone)
    if (a == null || !checkCode("reset_password", r.emailOrPhone, r.code, true)) bad(EnterNewPasswordError(detail = INVALID_CODE))
    a.password = r.newPassword
    activate(a, r.emailOrPhone)
    return PasswordResetModel("password_changed", issueToken(a), userView(a))
}

private fun StandInBackend.phoneTaken(phone: String, self: Account?) =
    accounts.any { it !== self && it.user.phone?.let(::address) == address(phone) && it.user.isPhoneActive }

/**
 * Merges the non-null fields of a (partial) user into the account; a new phone must be verified
 * (activateUser with the code sent to it).
 * Nested address/work/passport/pay-account objects get an id.
 */
private fun StandInBackend.updateUser(a: Account, patch: JsonObject): UserModel {
    val errors = buildJsonObject {
        listOf("first_name", "last_name").forEach { k ->
            if ((patch[k] as? JsonPrimitive)?.contentOrNull?.isBlank() == true) put(k, JsonArray(REQUIRED.map(::JsonPrimitive)))
        }
        (patch["phone"] as? JsonPrimitive)?.contentOrNull?.let { p ->
            val key = when {
                p.isBlank() -> "this_field_is_required"
                !isPhone(p) -> "invalid_phone"
                phoneTaken(p, a) -> "phone_already_used"
                else -> null
            }
            if (key != null) put("phone", JsonArray(listOf(JsonPrimitive(key))))
        }
    }
    if (errors.isNotEmpty()) bad(errors)
    val current = json.parseToJsonElement(json.encodeToString(UserModel.serializer(), a.user)).jsonObject
    val merged = JsonObject(current + patch.filter { (k, v) -> v !is JsonNull && k !in PROTECTED }.mapValues { (k, v) ->
        if (k in listOf("address", "living_address", "work", "passport", "pay_account") && v is JsonObject &&
            (v["id"] == null || v["id"] is JsonNull)) JsonObject(v + ("id" to JsonPrimitive(newId()))) else v
    })
    val oldPhone = a.user.phone
    val files = a.user.userFileListResponse
    a.user = json.decodeFromString(UserModel.serializer(), merged.toString()).also { u ->
        u.userFileListResponse = files
        if (u.phone != null && address(u.phone!!) != oldPhone?.let(::address)) {
            u.isPhoneActive = false
            u.needPhoneValidation = true
            send(u.phone!!, "sign_up")
        }
    }
    return userView(a)
}

private fun StandInBackend.createLoan(a: Account, r: CreateLoanModel, lang: String): CreateLoanResponseModel {
    val amount = r.amount?.toDoubleOrNull()
    val min = seed.settings["min_amount"]!!.toDouble()
    val max = seed.settings["max_amount"]!!.toDouble()
    val term = r.termDate?.let(::parseDate)
    val days = term?.let { ChronoUnit.DAYS.between(LocalDate.now(), it).toInt() }
    val e = CreateLoanError(
        amount = when {
            r.amount.isNullOrBlank() -> REQUIRED
            amount == null || amount < min || amount > max -> listOf("invalid_amount")
            else -> null
        },
        termDate = when {
            r.termDate.isNullOrBlank() -> REQUIRED
            // One day of slack either way: the app counts the days from its own "today".
            days == null || days < seed.settings["min_term"]!!.toInt() - 1 || days > seed.settings["max_term"]!!.toInt() + 1 -> listOf("invalid_term")
            else -> null
        }
    )
    if (e != CreateLoanError()) bad(e)
    val loan = putLoan(a, amount!!.toLong(), days!!, LoanStatusType.NEW.value, lang)
    putNote(a, "notification_loan_created_title", "notification_loan_created_text")
    return CreateLoanResponseModel(
        r.amount, r.userData, loan.termDate, r.pictures, r.payAccount, r.loanSource ?: "android_app",
        LoanStatusType.NEW, loan.statusValue
    )
}

private fun StandInBackend.upload(call: StandInBackend.Call, acc: Account): FileResponse {
    val type = PhotoType.values().firstOrNull { it.value == call.param("pic_type") }
        ?: bad(buildJsonObject { put("pic_type", JsonArray(REQUIRED.map(::JsonPrimitive))) })
    val bytes = call.parts.entries.firstOrNull { it.key != "pic_type" }?.value
        ?: bad(buildJsonObject { put("file", JsonArray(REQUIRED.map(::JsonPrimitive))) })
    acc.files.removeAll { it.picType == type }
    val id = newId()
    media["media/$id.jpg"] = bytes
    return FileResponse(id, type, "${url}media/$id.jpg").also { acc.files += it }
}

private fun StandInBackend.notes(a: Account, lang: String) = a.notes.sortedByDescending { it.id }.map {
    NotificationDTO(it.id, a.user.id.toInt(), it.read, phrase(lang, it.title), phrase(lang, it.description), it.created)
}

private fun StandInBackend.percent(amount: Double?, days: Int?): LoanPercentResponse {
    if (amount == null || days == null) bad(buildJsonObject { put("detail", "amount_and_term_required") })
    val (interest, total) = returnOf(amount, days)
    return LoanPercentResponse(interest.toFloat(), total.toFloat())
}

private infix fun String.by(f: StandInBackend.Call.() -> Any?) = this to f

/** Handlers by the name of the API interface method they serve. */
internal fun StandInBackend.endpoints(): Map<String, StandInBackend.Call.() -> Any?> = mapOf(
    "checkUser" by {
        val r = body<CheckUserRequest>()
        val login = r.email?.takeIf { it.isNotBlank() } ?: r.phone
        if (login.isNullOrBlank()) bad(CheckUserError(REQUIRED))
        CheckUserResponse(find(login)?.user?.isActive == true)
    },
    "signIn" by { signIn(body()) },
    "signUp" by { signUp(body()) },
    "activateUser" by { activateUser(body()) },
    "resetPassword" by { resetPassword(body()) },
    "verifyResetPassword" by {
        val login = arg(2).orEmpty()
        if (arg(0).isNullOrBlank()) bad(VerifyResetPasswordError(code = REQUIRED))
        if (!checkCode("reset_password", login, arg(0), false)) bad(VerifyResetPasswordError(code = INVALID_CODE))
        VerifyResetPasswordResponseModel("code_valid", kind(login))
    },
    "enterNewPassword" by { enterNewPassword(body()) },
    "signInWithGoogle" by { social(body<GoogleAuthRequestModel>().accessToken) },
    "signInWithFacebook" by { social(body<FacebookAuthRequestModel>().accessToken) },
    "logOut" by {
        val a = user
        tokens.remove(token)
        body<LogOutRequestModel>().notificationToken?.let { if (a.user.pushToken == it) a.user.pushToken = null }
        MessageResponse("logged_out")
    },
    "activatePhoneNumber" by {
        val r = body<PhoneActivationModel>()
        val phone = r.emailOrPhone.orEmpty()
        val key = when {
            phone.isBlank() -> "this_field_is_required"
            !isPhone(phone) -> "invalid_phone"
            phoneTaken(phone, userOrNull) -> "phone_already_used"
            else -> null
        }
        if (key != null) bad(PhoneActivateError(arrayListOf(key)))
        send(phone, "phone")
        r
    },
    "verifyPhone" by {
        val a = user
        val r = body<PhoneVerifyModel>()
        if (r.code == null) bad(PhoneVerifyError(REQUIRED))
        if (!checkCode("phone", r.phone, r.code.toString(), true)) bad(PhoneVerifyError(INVALID_CODE))
        a.user.phone = r.phone
        a.user.isPhoneActive = true
        a.user.needPhoneValidation = false
        r
    },
    "getUser" by { userView(user) },
    "updateUser" by { updateUser(user, bodyJson().jsonObject) },
    "sendPushToken" by { updateUser(user, bodyJson().jsonObject) },
    "changeEmail" by {
        val a = user
        val email = body<ChangeEmailRequestModel>().email.trim()
        val key = when {
            email.isEmpty() -> "this_field_is_required"
            !isEmail(email) -> "invalid_email"
            find(email)?.let { it !== a } == true -> "email_already_used"
            else -> null
        }
        if (key != null) bad(ChangeEmailError(listOf(key)))
        a.pendingEmail = email
        send(email, "email")
        ChangeEmailSuccess("code_sent", userView(a))
    },
    "verifyEmail" by {
        val a = user
        val target = a.pendingEmail ?: a.user.email
        if (!checkCode("email", target, body<VerifyEmailRequestModel>().code.toString(), true)) bad(VerifyEmailError(INVALID_CODE))
        a.user.email = target
        a.user.isEmailActive = true
        a.pendingEmail = null
        VerifyEmailResponse(userView(a), token!!)
    },
    "changePassword" by {
        val a = user
        val r = body<ChangePasswordRequestModel>()
        val e = ChangePasswordError(
            currentPassword = if (r.currentPassword.isEmpty()) REQUIRED else if (r.currentPassword != a.password) listOf("invalid_password") else null,
            newPassword = passwordError(r.newPassword)
        )
        if (e != ChangePasswordError()) bad(e)
        a.password = r.newPassword
        ChangePasswordResponse("password_changed")
    },
    "getFiles" by { user.files.toList() },
    "uploadFile" by { upload(this, user) },
    "deleteFile" by {
        val id = arg(0)?.toLongOrNull()
        if (!user.files.removeAll { it.id == id }) throw Fail(404, MessageResponse("not_found"))
        media.remove("media/$id.jpg")
        Unit
    },
    "updateContacts" by {
        val a = user
        val list = bodyJson().jsonArray.map { c ->
            val o = c.jsonObject
            val guid = o["relationship_guid"]?.jsonPrimitive?.contentOrNull
            val name = seed.relationships.firstOrNull { it.guid == guid }?.name
            JsonObject(o + ("id" to (o["id"]?.takeIf { it !is JsonNull } ?: JsonPrimitive(newId()))) +
                ("relationship" to (name?.let(::JsonPrimitive) ?: o["relationship"] ?: JsonNull)))
        }
        val errors = list.map { o ->
            buildJsonObject {
                if (o["full_name"]?.jsonPrimitive?.contentOrNull.isNullOrBlank()) put("full_name", JsonArray(REQUIRED.map(::JsonPrimitive)))
                val phone = o["phone"]?.jsonPrimitive?.contentOrNull
                if (phone.isNullOrBlank() || !isPhone(phone)) put("phone", JsonArray(listOf(JsonPrimitive(if (phone.isNullOrBlank()) REQUIRED[0] else "invalid_phone"))))
                if (o["relationship_guid"]?.jsonPrimitive?.contentOrNull.isNullOrBlank()) put("relationship", JsonArray(REQUIRED.map(::JsonPrimitive)))
            }
        }
        if (errors.any { it.isNotEmpty() }) bad(JsonArray(errors))
        updateUser(a, JsonObject(mapOf("contacts" to JsonArray(list)))).userContacts
    },
    "getProcessStages" by { seed.stages },
    "updateStage" by {
        val id = body<UpdateStage>().id
        val stage = seed.stages.firstOrNull { it.id == id }
            ?: bad(buildJsonObject { put("stage_id", JsonArray(listOf(JsonPrimitive("invalid_stage")))) })
        user.stages += stage.name
        Unit
    },
    "getLoans" by { user.loans.sortedByDescending { it.id } },
    "createLoan" by { createLoan(user, body(), lang) },
    "getLoanPercent" by { percent(arg(0)?.toDoubleOrNull(), arg(1)?.toIntOrNull()) },
    "getBanks" by { seed.banks },
    "getCities" by { seed.cities },
    "getRelationships" by { seed.relationships },
    "checkUpdate" by { UpdateAppResponse(offeredVersion != null, "${url}media/update.apk", offeredVersion) },
    "getLanguages" by { seed.languages },
    "getPhrases" by { seed.phrases[lang]!!.map { (k, v) -> PhraseAndSettingModel(k, v) } },
    "getSettings" by { seed.settings.keys.map { PhraseAndSettingModel(it, setting(it)) } },
    "getNotifications" by { notes(user, lang) },
    "setReadState" by {
        val note = user.notes.firstOrNull { it.id == arg(0)?.toIntOrNull() } ?: throw Fail(404, MessageResponse("not_found"))
        note.read = body<ReadStateRequestDTO>().markAsRead
        ReadStateDTO(note.read)
    },
    "readAll" by {
        val last = body<ReadAllRequestDTO>().lastNotificationId
        user.notes.filter { n -> last.toIntOrNull()?.let { n.id <= it } ?: true }.forEach { it.read = true }
        ReadAllDTO(last)
    },
)
