/*
 * Walks the registration flow. enterPhone launches the app, types a local number into the
 * formatted phone field and returns the code screen. Each test then feeds that screen codes read
 * back from the server with lastSmsCode and checks what the preferences hold afterwards. Single
 * endpoints are steered through server.intercept, which is reset to null so later requests get the
 * normal answers.
 */
package uz.bringo.app

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import uz.bringo.app.widget.delegation.progress_dialog.ProgressDialogDelegate
import uz.bringo.app.ui.map.MapFragment
import uz.bringo.app.ui.registration.ConfirmCodeFragment
import uz.bringo.app.ui.registration.PhoneFragment

/** Phone entry, SMS code and password, against the stand-in server. */
class RegistrationTest : AppTest() {

    /**
     * This is the full number with country code and no plus; only the nine local digits are typed,
     * and the code screen shows the number as "+998901234567".
     */
    private val phone = "998901234567"

    /** Phone entry up to the code screen. */
    private fun enterPhone(): ConfirmCodeFragment {
        launch()
        waitForScreen<PhoneFragment>()
        view<EditText>(R.id.etPhone).setText("901234567")
        // Nine digits fill the field's 2-3-2-2 pattern, so the space and hyphens come from the
        // field, not from the typed text.
        assertEquals("90 123-45-67", view<EditText>(R.id.etPhone).text.toString())
        view<Button>(R.id.btContinue).performClick()
        return waitForScreen()
    }

    @Test
    fun registersWithTypedCodeAndGoesToMap() {
        // what the app's HTTP client logs (this build is not debuggable)
        val logged = ArrayList<String>()
        // Because it is added to the root logger, it receives the records of every logger that
        // passes them up to the root; it is removed in finally so it does not outlive this test.
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(log)
        try {
            enterPhone()
            assertTrue(view<TextView>(R.id.tvPhone).text.contains("+$phone"))
            // Only the code is typed and no button is pressed, so a complete code has to submit by
            // itself.
            view<EditText>(R.id.etCode).setText(server.lastSmsCode(phone).toString())
            waitForScreen<MapFragment>()
        } finally {
            Logger.getLogger("").removeHandler(log)
        }
        assertEquals(phone, prefs.getString("phone", ""))
        // a password of its own, which the server took: not a piece of the phone number
        val password = prefs.getString("password", "")!!
        assertTrue(password.length >= 16 && !phone.contains(password))
        assertEquals(1L, prefs.getLong("userId", 0))
        // The check runs after the handler is gone, over the messages from the whole flow; the
        // failure message lists them all.
        assertTrue(logged.toString(), logged.none { phone in it || password in it })
    }

    @Test
    fun shortPhoneShowsErrorAndSendsNothing() {
        launch()
        waitForScreen<PhoneFragment>()
        view<EditText>(R.id.etPhone).setText("90123456")
        view<Button>(R.id.btContinue).performClick()
        waitFor("a moment") { true }
        assertEquals("Введите действующий номер телефона", view<EditText>(R.id.etPhone).error)
        // null means no code was ever sent to this number, so the short number never reached the
        // server.
        assertNull(server.lastSmsCode(phone))
        assertEquals(PhoneFragment::class.java, screen()!!.javaClass)

        // a leading 8 takes the longer format, whose "8 (" is not part of the number
        view<EditText>(R.id.etPhone).setText("8901234567")
        // The nine digits after the 8 fill slots of 3, 3, 2 and 1: 901, 234, 56 and 7.
        assertEquals("8 (901) 234-56-7", view<EditText>(R.id.etPhone).text.toString())
        view<Button>(R.id.btContinue).performClick()
        waitForScreen<ConfirmCodeFragment>()
        assertTrue(view<TextView>(R.id.tvPhone).text.contains("+$phone"))
        view<EditText>(R.id.etCode).setText(server.lastSmsCode(phone).toString())
        waitForScreen<MapFragment>()
    }

    @Test
    fun secondLoadingDialogReplacesTheFirst() {
        launch()
        val progress = ProgressDialogDelegate()
        // One hideDialog has to leave nothing showing after two showDialog calls, so the first
        // dialog must not stay open behind the second.
        repeat(2) { progress.showDialog(activity, R.string.loading, false) }
        progress.hideDialog()
        assertTrue(ShadowDialog.getShownDialogs().size >= 2)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun shortCodeWrongCodeAndResend() {
        enterPhone()
        val code = view<EditText>(R.id.etCode)
        // the button with three digits
        code.setText("123")
        view<Button>(R.id.btConfirm).performClick()
        waitFor("the short code message") { shows(app.getString(R.string.error_sms_code)) }
        // a wrong code (the server's codes have four digits from 1000)
        val sent = server.lastSmsCode(phone)!!
        // The test waits for the message to go first, so the next wait sees a new message and not
        // the one still on screen.
        waitFor("the message to go") { !shows(app.getString(R.string.error_sms_code)) }
        code.setText("")
        // The sent code plus one, wrapped from 9999 to 1000: 4321 becomes 4322 and 9999 becomes
        // 1000, so the result always has four digits and is never the sent code.
        code.setText(if (sent == 9999) "1000" else (sent + 1).toString())
        waitFor("the wrong code message") { shows(app.getString(R.string.error_sms_code)) }
        assertEquals(ConfirmCodeFragment::class.java, screen()!!.javaClass)
        // the right code, but setting the password fails: the offline message
        server.intercept = { if (it == "set/password") MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else null }
        code.setText("")
        code.setText(sent.toString())
        waitFor("the offline message") { shows(app.getString(R.string.user_offline)) }
        assertEquals(ConfirmCodeFragment::class.java, screen()!!.javaClass)
        server.intercept = null
        // resend: the server makes a new registration, the old code no longer counts
        val token = prefs.getString("token", "")
        activity.findViewById<TextView>(R.id.tvResendCode).performClick()
        // A changed token in the preferences marks that the resend's new registration has been
        // stored.
        waitFor("the new code") { prefs.getString("token", "") != token }
        assertEquals("", code.text.toString())
        code.setText(server.lastSmsCode(phone).toString())
        waitForScreen<MapFragment>()
        assertNotEquals("", prefs.getString("password", ""))
    }
}
